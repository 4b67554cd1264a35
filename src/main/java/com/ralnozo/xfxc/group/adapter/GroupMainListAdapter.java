/*
 * Binds each GroupBaseInfo in the given list to a GroupItemViewHolder inflated from
 * group_main_list_item. Recycled rows reuse their holder from the view tag, and the holder gets
 * this adapter so it can use the shared thumbnail cache.
 */
package com.ralnozo.xfxc.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.group.items.GroupItemViewHolder;

import java.util.List;

public class GroupMainListAdapter extends BaseAdapter {
    private Context context;
    private List<GroupBaseInfo> list;
    public ThumbnailCache bitmapCache;

    public GroupMainListAdapter(Context context, List<GroupBaseInfo> list) {
        this.context = context;
        // Holds the caller's list itself, so changes made to that list show up once the adapter is
        // notified.
        this.list = list;
        bitmapCache = new ThumbnailCache(context);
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
     * Changes only the list; refreshing the view is left to the caller.
     */
    public void remove(int position) {
        list.remove(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            // With an empty list nothing is bound, and the incoming view is returned unchanged.
            if (list.size() > 0) {
                GroupBaseInfo group = list.get(position);
                GroupItemViewHolder holder;

                if (view != null) {
                    holder = (GroupItemViewHolder) view.getTag();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.group_main_list_item, parent, false);
                    // The holder receives this adapter so it can reach bitmapCache when loading
                    // group images.
                    holder = new GroupItemViewHolder(context, view, this);
                    view.setTag(holder);
                }
                holder.setData(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
