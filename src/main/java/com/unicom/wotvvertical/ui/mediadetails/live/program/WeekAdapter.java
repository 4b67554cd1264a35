/*
 * Binds the schedule's day rows, each showing a DateTimeOffset label in one shared layout, with a
 * line shown only on the selected row. The selection is plain state: setSelectedPosition does not
 * refresh any rows, so callers must notify the old and new positions themselves, as
 * ProgramFragment.selectDay does.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.DateTimeOffset;
import com.unicom.wotvvertical.R;

import java.util.List;

public class WeekAdapter extends MultiRecyclerViewAdapter{

    /**
     * -1 matches no row, so no line is shown until a position is set.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        bindWeekItem(holder, (DateTimeOffset) item, position);
    }

    public WeekAdapter(Context context, List datas){
        super(context, datas, new MultiItemTypeSupport() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.fragment_live_program_left_item;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                // Every row uses view type 0, and getLayoutId returns the same layout for any
                // type.
                return 0;
            }
        });
    }

    protected void bindWeekItem(BaseRecyclerViewHolder holder, DateTimeOffset item,
                      int position){

        holder.setText(R.id.port_program_item_weekday,item.getTime());

        // Rows are recycled, so the line must be hidden explicitly on unselected rows; otherwise a
        // reused row could keep an old highlight.
        if(selectedPosition == position){
            holder.setVisible(R.id.port_program_item_line,true);
        }else{
            holder.setVisible(R.id.port_program_item_line,false);
        }
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder,int position) {
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
