/*
 * Shows hot-recommended Video items as toggleable rows, each a collected or uncollected icon
 * beside a numbered name. convert hands each item to bindItem, which picks the icon from the
 * item's action status, with ThumbDown marking it collected. A row click flips that status on the
 * Video object itself and reports the new state through the OnChangeListener, which must be set
 * before clicks have any effect.
 */
package com.unicom.wotvvertical.ui.playerextend.hot;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class HottestRecommendAdapter extends SimpleRecyclerViewAdapter<Video> {


    public HottestRecommendAdapter(Context context, List<Video> data) {
        super(context, R2.Layout.player_hottest_list_item_enshrine_channel, data);
    }


    @Override
    protected void convert(BaseRecyclerViewHolder viewHolder, Video item, int position) {
        bindItem(viewHolder, item, position);
    }


    @Override
    protected void onCreateView(BaseRecyclerViewHolder viewHolder, int position) {

    }

    protected void bindItem(BaseRecyclerViewHolder viewHolder, Video model, int position) {
        ImageView okIv = viewHolder.getImageView(R2.Id.list_item_enshrine_channel_iv);

        if (model.getActionStatus() == Video.ThumbDown) {
            okIv.setImageResource(R2.Drawable2.player_icon_enshrine_channel_selected);
        } else {
            okIv.setImageResource(R2.Drawable2.player_icon_enshrine_channel_unselected);
        }

        TextView nameTv = viewHolder.getTextView(R2.Id.list_item_enshrine_channel_tv);
        // Numbering is one-based: the item at position 2 named X reads 3.X.
        nameTv.setText((position + 1) + "." + model.getVideoName());

        // The click listener is set again on every bind, so a recycled row always acts on the item
        // it currently shows.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click is ignored, and neither the status nor the icon
                // changes.
                if (listener != null) {
                    if (model.getActionStatus() == Video.ThumbDown) {
                        model.setActionStatus(Video.ThumbUp);
                    } else {
                        model.setActionStatus(Video.ThumbDown);
                    }
                    // This check reads the status just flipped: an item that was ThumbUp becomes
                    // ThumbDown, gets the selected icon and is reported with true, while the
                    // reverse case is reported with false.
                    if (model.getActionStatus() == Video.ThumbDown) {
                        okIv.setImageResource(R2.Drawable2.player_icon_enshrine_channel_selected);
                        model.setActionStatus(Video.ThumbDown);
                        listener.onChange(model, true);
                    } else {
                        okIv.setImageResource(R2.Drawable2.player_icon_enshrine_channel_unselected);
                        model.setActionStatus(Video.ThumbUp);
                        listener.onChange(model, false);
                    }
                }
            }
        });
    }

    public interface OnChangeListener {
        void onChange(Video video, boolean isCollected);
    }

    private OnChangeListener listener;

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
