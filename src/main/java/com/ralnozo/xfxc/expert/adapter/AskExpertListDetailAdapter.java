/*
 * Lists expert replies through ReplyViewHolder rows that are cached in each view's tag. All
 * holders share one ThumbnailCache and one AskExpertMarker, which are passed in only when a row is
 * first inflated. The adapter itself is passed on each bind. The list is held by reference, so
 * remove shrinks the caller's list, and rows update after notifyDataSetChanged.
 */
package com.ralnozo.xfxc.expert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.listener.AskExpertMarker;
import com.ralnozo.xfxc.expert.model.ExpertReply;
import com.ralnozo.xfxc.expert.model.ReplyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AskExpertListDetailAdapter extends BaseAdapter {

    private Context context;
    private List<ExpertReply> list = new ArrayList<ExpertReply>();

    private ThumbnailCache bitmapCache;
    /**
     * This is given to each holder at creation and is not changed afterwards, so every row uses
     * the same instance.
     */
    private AskExpertMarker askExpertListDetailInterface;

    public AskExpertListDetailAdapter(Context context, List<ExpertReply> list, AskExpertMarker askExpertListDetailInterface) {

        this.context = context;
        this.list = list;

        this.askExpertListDetailInterface = askExpertListDetailInterface;

        bitmapCache = new ThumbnailCache(context);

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
     * Only the backing list changes here; visible rows stay as they are until notifyDataSetChanged
     * is called.
     */
    public void remove(int location) {
        list.remove(location);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            // When the list is empty, convertView is returned without being inflated or bound.
            if (list.size() > 0) {

                ExpertReply expertReply = list.get(position);

                ReplyViewHolder holder;
                if (convertView != null) {

                    holder = (ReplyViewHolder) convertView.getTag();

                } else {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.ask_expert_list_detail_item, parent, false);

                    // The shared cache and marker reach a row only here, so a recycled row keeps
                    // the ones it was created with.
                    holder = new ReplyViewHolder(context, convertView, bitmapCache,askExpertListDetailInterface);

                    convertView.setTag(holder);
                }

                // Data is rebound for every position, so recycled rows are refreshed with this
                // position's reply.
                holder.setData(expertReply, AskExpertListDetailAdapter.this);
            }

        } catch (Exception e) {
            // A failed bind is printed, and the view is returned as it stands.
            e.printStackTrace();
        }

        return convertView;
    }

}
