/*
 * Supplies contact rows to a list view from its own filtered copy of the given users, keeping only
 * those whose display flag is 0. The constructor also builds a map from each sort key to the first
 * row that carries it. It hands that same map object to the alphabet bar, so remove can rebuild
 * the map in place without telling the bar. getView binds each row through a reused
 * ContactItemHolder and passes it the previous row's key, so a section header appears only where
 * the key changes.
 */
package com.ralnozo.xfxc.friend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friend.holder.ContactItemHolder;
import com.ralnozo.xfxc.friend.view.FriendQuickAlphabeticBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    private Context context;// 上下文对象
    /**
     * Filled only by the constructor, so later changes to the caller's list are not seen here.
     */
    private List<UserInfo> list = new ArrayList<>();// 被管理的集合

    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置

    public ThumbnailCache bitmapCache;

    /**
     * 构造方法
     */
    public ContactListAdapter(Context context, List<UserInfo> list, FriendQuickAlphabeticBar friendQuickAlphabeticBar) {
        super();
        this.context = context;

        // If an exception occurs while filtering, the entries copied before it are kept and the
        // adapter is still built.
        try {
            //去掉不展示的
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDisplay() == 0) {
                    this.list.add(list.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        alphaIndexer = new HashMap<String, Integer>();// 初始化存放存在的汉语拼音首字母和与之对应的列表位置

        bitmapCache = new ThumbnailCache(this.context);

        // 将位置和首字母以键值对的形式存入map
        for (int i = 0; i < this.list.size(); i++) {
            String key = this.list.get(i).getSortKey();
            if (!alphaIndexer.containsKey(key)) {
                // Only the first occurrence of each key is stored, so keys [A, A, B] give {A=0,
                // B=2}, and those positions are what the bar receives.
                alphaIndexer.put(key, i);
            }
        }

        // 将首字母索引交给字母栏
        friendQuickAlphabeticBar.setAlphaIndexer(alphaIndexer);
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
     * 移除一个内容
     */
    public void remove(int positon) {
        // Rows after the removed one shift down by one, so every stored first position must be
        // recomputed.
        list.remove(positon);
        // 重建首字母索引（字母栏持有同一个map）
        alphaIndexer.clear();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).getSortKey();
            if (!alphaIndexer.containsKey(key)) {
                alphaIndexer.put(key, i);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (list.size() > 0) {
                UserInfo item = list.get(position);
                ContactItemHolder holder = null;
                if (convertView != null) {
                    holder = (ContactItemHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_item, parent, false);
                    holder = new ContactItemHolder(context, convertView, ContactListAdapter.this);
                    convertView.setTag(holder);
                }

                //判斷是否是第一个
                int p = position - 1;
                String sortKey = item.getSortKey();
                // A single space stands in for a missing previous row, so row 0 shows its header
                // unless its own key is also a space.
                String prevSortKey = " ";
                if (p >= 0) {
                    prevSortKey = list.get(p).getSortKey();
                }

                holder.setData(item, sortKey, prevSortKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
