/*
 * Binds a list of DateTimeOffset entries into rows that show each entry's time and date. The row
 * whose position equals selectedPosition is drawn in red and every other row in white. Changing
 * the selection only stores the index, so the caller must get the rows rebound, for example with
 * notifyDataSetChanged, before the colors change.
 */
package com.unicom.wotvvertical.ui.playerextend.programlist;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.DateTimeOffset;
import com.unicom.wotvvertical.R;

import java.util.List;

public class BackToSeeListAdapter extends SimpleRecyclerViewAdapter {

    /**
     * Adapter positions start at 0, so -1 means no row is selected and every row renders white
     * until a selection is set.
     */
    private int selectedPosition = -1;

    public BackToSeeListAdapter(Context context, List<DateTimeOffset> objects) {
        super(context, R.layout.player_program_back_to_see_list_item, objects);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        // The cast assumes every object in the list given to the constructor is a DateTimeOffset;
        // any other type throws ClassCastException here.
        bindItem(holder, (DateTimeOffset) item, position);
    }

    protected void bindItem(BaseRecyclerViewHolder holder, DateTimeOffset item, int position) {

        DateTimeOffset bean = item;
        holder.setText(R.id.local_tv_week_tv, bean.getTime());
        holder.setText(R.id.local_tv_week_data_tv, bean.getDate());

        // Both branches set both text views because holders are recycled. Without the white
        // branch, a row reused after showing the selection would stay red.
        if (selectedPosition == position) {
            holder.setTextColor(R.id.local_tv_week_tv, context.getResources().getColor(R.color.exomedia_red_color));
            holder.setTextColor(R.id.local_tv_week_data_tv, context.getResources().getColor(R.color.exomedia_red_color));
        } else {
            holder.setTextColor(R.id.local_tv_week_tv, context.getResources().getColor(R.color.common_white));
            holder.setTextColor(R.id.local_tv_week_data_tv, context.getResources().getColor(R.color.common_white));
        }
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index. Rows already on screen keep their old colors until the adapter
     * rebinds them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


}
