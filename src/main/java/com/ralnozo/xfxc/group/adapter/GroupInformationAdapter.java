/*
 * Lists a group's members, then adds extra cells after them: one extra cell normally, or two when
 * isGroupMain is true. Each cell is bound through a GroupInfoItemViewHolder. Positions past the
 * member list get a null UserInfo, and the holder is also told whether the position is the final
 * cell, so it can draw those cells differently.
 */
package com.ralnozo.xfxc.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.items.GroupInfoItemViewHolder;

import java.util.List;

public class GroupInformationAdapter extends BaseAdapter {
    private Context context;
    public boolean isGroupMain = false;
    private List<UserInfo> list;
    public ThumbnailCache bitmapCache;

    public GroupInformationAdapter(Context context, List<UserInfo> list, boolean isGroupMain) {
        this.context = context;
        this.list = list;
        this.isGroupMain = isGroupMain;
        bitmapCache = new ThumbnailCache(context);
    }

    @Override
    public int getCount() {
        // For example, 3 members with isGroupMain true give 5 cells: positions 3 and 4 have no
        // member, and position 4 is the last cell.
        return isGroupMain ? (list.size() + 2) : (list.size() + 1);
    }

    @Override
    public Object getItem(int i) {
        // Valid only below list.size(); the extra cells have no backing item.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            UserInfo userInfo = null;
            // Extra cells keep userInfo null instead of indexing past the end of the list.
            if (position < list.size()) {
                userInfo = list.get(position);
            }
            GroupInfoItemViewHolder holder;

            if (view != null) {
                holder = (GroupInfoItemViewHolder) view.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.group_information_item, parent, false);
                holder = new GroupInfoItemViewHolder(context, view, this);
                view.setTag(holder);
            }
            // The third argument is true only for the final cell, whether or not isGroupMain is
            // set.
            holder.setData(userInfo, isGroupMain, position == (this.getCount() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
