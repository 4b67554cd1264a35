/*
 * Supplies the rows of an episode picker list, showing one number per episode and drawing the row
 * at selectedPosition in blue and every other row in white. The list base class calls convert for
 * each row, which casts the item and hands it to bindEpisode. The highlighted index comes from the
 * constructor and can later be moved with setSelectedPosition.
 */
package com.unicom.wotvvertical.ui.mediadetails;

import android.content.Context;

import com.unicom.common.base.listview.BaseListViewHolder;
import com.unicom.common.base.listview.CommonAdapter;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.VideoInfoEpisode;

import java.util.List;

public class EpisodeAdapter extends CommonAdapter {

    /**
     * Index in the list, not an episode order value, of the row drawn as selected.
     */
    private int selectedPosition = 0;
    @Override
    public void convert(BaseListViewHolder holder, Object item, int position) {
        bindEpisode(holder, (VideoInfoEpisode) item, position);
    }

    public EpisodeAdapter(Context context, List list, int selectedPosition) {
        super(context, list, R.layout.list_item_teleplay_set_full_screen);
        this.selectedPosition = selectedPosition;
    }

    public void bindEpisode(BaseListViewHolder holder, VideoInfoEpisode episode, int position) {
        if (position == this.selectedPosition) {
            holder.setBackgroundRes(R.id.list_item_teleplay_set_num_tv, R.drawable.rounded_rectangle_blue_episode);//点亮
            holder.setTextColor(R.id.list_item_teleplay_set_num_tv, mContext.getResources().getColor(R.color.common_blue));
        } else {
            holder.setBackgroundRes(R.id.list_item_teleplay_set_num_tv, R.drawable.rounded_rectangle_white_episode);
            holder.setTextColor(R.id.list_item_teleplay_set_num_tv, mContext.getResources().getColor(R.color.common_white));
        }
        int order = episode.getOrder();
        // Only orders from 1 to 199 are shown as is; otherwise the row falls back to its 1-based
        // position, so an order of 0 or 250 at position 4 shows "5".
        if (order > 0 && order < 200) {
            holder.setText(R.id.list_item_teleplay_set_num_tv, order+"");
        } else {
            holder.setText(R.id.list_item_teleplay_set_num_tv, (position + 1)+"");
        }
    }

    /**
     * Only stores the index; rows pick it up the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
