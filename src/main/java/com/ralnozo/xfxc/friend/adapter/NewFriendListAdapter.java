/*
 * Supplies rows for a list of users who can be added as friends. Each row is bound through a
 * NewFriendItemHolder that is created with a newly inflated view and later reused through the
 * view's tag. The list is kept by reference, so the caller and remove act on the same collection,
 * and every holder reads the thumbnail cache created here.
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
import com.ralnozo.xfxc.friend.holder.NewFriendItemHolder;

import java.util.List;

public class NewFriendListAdapter extends BaseAdapter {

    private Context context;// 上下文对象
    private List<UserInfo> list;// 被管理的集合

    public ThumbnailCache bitmapCache;

    /**
     * 构造方法
     */
    public NewFriendListAdapter(Context context, List<UserInfo> list) {
        super();
        this.context = context;
        this.list = list;

        bitmapCache = new ThumbnailCache(this.context);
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
        // Row ids are just positions, so they change when rows are removed.
        return position;
    }

    /**
     * 移除一个内容
     */
    public void remove(int positon) {
        list.remove(positon);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // With an empty list nothing is inflated, and the incoming convertView, which may be
            // null, is returned unchanged.
            if (list.size() > 0) {
                UserInfo item = list.get(position);
                NewFriendItemHolder holder = null;
                if (convertView != null) {
                    holder = (NewFriendItemHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.friend_new_list_item, parent, false);
                    holder = new NewFriendItemHolder(context, convertView, NewFriendListAdapter.this);
                    convertView.setTag(holder);
                }

                holder.setData(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

}
