/*
 * Binds group members for the delete screen: each UserInfo is shown through a
 * GroupMemberViewHolder inflated from group_select_list_item. The constructor records the position
 * of the first member for each sort key and gives that map to the alphabetic bar so the bar can
 * jump to a section. The list must already be sorted by sort key for those positions to mark where
 * sections start. getView passes the previous row's sort key so the holder can decide whether this
 * row starts a section.
 */
package com.ralnozo.xfxc.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.GroupDeleteListActivity;
import com.ralnozo.xfxc.group.items.GroupMemberViewHolder;
import com.ralnozo.xfxc.group.view.GroupQuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;

public class GroupDeleteListAdapter extends BaseAdapter {
    private List<UserInfo> list;
    /**
     * Public so the view holder, which receives this adapter, can reach the activity and the
     * shared thumbnail cache.
     */
    public GroupDeleteListActivity groupDeleteListActivity;
    public ThumbnailCache bitmapCache;
    /**
     * Maps each sort key to the index of its first member; it is built once in the constructor and
     * not updated afterwards.
     */
    private HashMap<String, Integer> alphaIndexer;
    public GroupDeleteListAdapter(GroupDeleteListActivity groupDeleteListActivity, List<UserInfo> list, GroupQuickAlphabeticBar groupQuickAlphabeticBar) {
        this.groupDeleteListActivity = groupDeleteListActivity;
        this.list = list;

        alphaIndexer = new HashMap<>();

        bitmapCache = new ThumbnailCache(groupDeleteListActivity);
        //预处理首字母，放到hashmap里
        for (int i = 0; i < list.size(); i++) {
            String currentStr = list.get(i).getSortKey();

            // Keeps only the first index for each key. For example, keys A, A, B give {A=0, B=2}.
            if (!alphaIndexer.containsKey(currentStr)) {
                alphaIndexer.put(currentStr, i);
            }
        }

        //把hashmap塞给QuickAlphabeticBar
        groupQuickAlphabeticBar.setAlphaIndexer(alphaIndexer);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only the backing list changes; the caller must notify the adapter itself, and alphaIndexer
     * keeps its original positions.
     */
    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            // With an empty list nothing is bound, and the incoming view, which may be null, is
            // returned.
            if (list.size() > 0) {
                UserInfo userInfo = list.get(position);
                GroupMemberViewHolder holder;

                // A recycled row already carries its holder in the tag set below, so only new rows
                // are inflated.
                if (view != null) {
                    holder = (GroupMemberViewHolder) view.getTag();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(groupDeleteListActivity);
                    view = inflater.inflate(R.layout.group_select_list_item, parent, false);
                    holder = new GroupMemberViewHolder(groupDeleteListActivity, view, this);
                    view.setTag(holder);
                }

                //首次进来要显示第一个ListView item的sectionName
                String currentItemSortKey = userInfo.getSortKey();
                // Row 0 has no predecessor, so a single space stands in for its previous key
                // instead of reading position -1. For example, with keys A, A, B, position 2
                // passes B and A.
                String previousItemSortKey = (position - 1) >= 0 ? list.get(position - 1).getSortKey() : " ";

                holder.setData(userInfo, currentItemSortKey, previousItemSortKey);
            }
        } catch (Exception e) {
            // A binding error is only logged, and the view is returned as it is.
            e.printStackTrace();
        }

        return view;
    }
}
