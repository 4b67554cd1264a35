/*
 * Backs the member picker: each UserInfo is bound to a GroupSelectItemViewHolder inflated from
 * group_select_list_item. At construction, the index of the first member for each sort key is
 * collected into a map and handed to the alphabetic bar, which uses it to scroll to a section.
 * Those indexes mark section starts only when the list arrives sorted by sort key. Each row also
 * receives the previous row's key so the holder can decide whether to show a section title.
 */
package com.ralnozo.xfxc.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.GroupSelectListActivity;
import com.ralnozo.xfxc.group.items.GroupSelectItemViewHolder;
import com.ralnozo.xfxc.group.view.GroupQuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;

public class GroupSelectListAdapter extends BaseAdapter {
    private List<UserInfo> list;
    /**
     * Public so the view holder, which is given this adapter, can reach the activity and the
     * thumbnail cache.
     */
    public GroupSelectListActivity groupSelectListActivity;
    public ThumbnailCache bitmapCache;
    /**
     * Sort key to first position. It is filled once in the constructor and later list changes do
     * not update it.
     */
    private HashMap<String, Integer> alphaIndexer;

    public GroupSelectListAdapter(GroupSelectListActivity groupSelectListActivity, List<UserInfo> list, GroupQuickAlphabeticBar groupQuickAlphabeticBar) {
        this.groupSelectListActivity = groupSelectListActivity;
        this.list = list;

        alphaIndexer = new HashMap<>();

        bitmapCache = new ThumbnailCache(groupSelectListActivity);
        //预处理首字母，放到hashmap里
        for (int i = 0; i < list.size(); i++) {
            String currentStr = list.get(i).getSortKey();

            // Only the first occurrence of a key is recorded. For example, keys B, C, C, D map to
            // {B=0, C=1, D=3}.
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
     * Removes from the backing list only; notifying the adapter and rebuilding the key map are
     * left to the caller.
     */
    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            // Guards the list lookup. When the list is empty, the incoming view, which may be
            // null, is returned untouched.
            if (list.size() > 0) {
                UserInfo userInfo = list.get(position);
                GroupSelectItemViewHolder holder;

                // A recycled row keeps its holder in the tag set below, so inflation happens only
                // for new rows.
                if (view != null) {
                    holder = (GroupSelectItemViewHolder) view.getTag();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(groupSelectListActivity);
                    view = inflater.inflate(R.layout.group_select_list_item, parent, false);
                    holder = new GroupSelectItemViewHolder(groupSelectListActivity, view, this);
                    view.setTag(holder);
                }

                //首次进来要显示第一个ListView item的sectionName
                String currentItemSortKey = userInfo.getSortKey();
                // Position 0 uses a single space as its previous key instead of reading index -1.
                // For example, with keys B, C, C, position 1 passes C and B, and position 2 passes
                // C and C.
                String previousItemSortKey = (position - 1) >= 0 ? list.get(position - 1).getSortKey() : " ";

                holder.setData(userInfo, currentItemSortKey, previousItemSortKey);
            }
        } catch (Exception e) {
            // Binding errors are logged and swallowed, and the view is returned as it stands.
            e.printStackTrace();
        }

        return view;
    }

}
