/*
 * Feeds a list of member rows to a list view and builds the alphabet index that the quick
 * alphabetic bar uses to jump to a letter section. The constructor keeps the caller's list
 * reference, so remove and any outside change act on the same list. The constructor maps each sort
 * key to the first position that has it and hands that map to the bar. getView reuses each row's
 * MemberViewHolder through the view tag and passes the previous row's key, so the holder can
 * decide whether the row starts a new section.
 */
package com.ralnozo.xfxc.customserver.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.audio.MultAudioSelectMemberActivity;
import com.ralnozo.xfxc.customserver.audio.holder.MemberViewHolder;
import com.ralnozo.xfxc.customserver.audio.view.MultAudioQuickAlphabeticBar;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.HashMap;
import java.util.List;

/**
 * 通讯录Adapter
 */
public class MemberListAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    public MultAudioSelectMemberActivity groupSelectListActivity;
    /**
     * 通讯录内的字母索引
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * 通讯录列表
     */
    private List<UserInfo> list;

    /**
     * 图片缓存
     */
    public ThumbnailCache bitmapCache;

    /**
     * 构造函数
     */
    public MemberListAdapter(MultAudioSelectMemberActivity activity, List<UserInfo> list,
                             MultAudioQuickAlphabeticBar alpha) {
        this.groupSelectListActivity = activity;
        this.list = list;
        alphaIndexer = new HashMap<String, Integer>();
        bitmapCache = new ThumbnailCache(activity);
        //数据预处理(通讯录内的字母索引)
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).getSortKey();
            if (!alphaIndexer.containsKey(key)) {
                alphaIndexer.put(key, i);
            }
        }
        //数据绑定到alpha
        alpha.setAlphaIndexer(alphaIndexer);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only changes the shared list and does not notify observers, so the caller must refresh the
     * list view itself.
     */
    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // On an empty list nothing is bound and convertView comes back unchanged, which may be
            // null.
            if (list.size() > 0) {
                MemberViewHolder viewHolder;
                UserInfo item = list.get(position);
                if (convertView != null) {
                    viewHolder = (MemberViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(groupSelectListActivity).inflate(R.layout.group_select_list_item, parent, false);
                    viewHolder = new MemberViewHolder(groupSelectListActivity, convertView, this);
                    convertView.setTag(viewHolder);
                }
                String key = item.getSortKey();
                // The first row compares against a single space, so it always shows its letter
                // header unless its key is that space.
                String preKey = " ";
                if (position - 1 >= 0) {
                    preKey = list.get(position - 1).getSortKey();
                }
                viewHolder.setData(item, key, preKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
