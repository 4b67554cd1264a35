/*
 * Binds sub-column tab rows: each row shows the column name, and the row at selectedPosition gets
 * the selected text colour and a visible indicator while the others get the common text colour and
 * a hidden one.
 */
package com.unicom.wotvvertical.ui.discover.normalV3;

import android.content.Context;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.SetContent;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class SubColumnAdapter extends SimpleRecyclerViewAdapter {
    /**
     * Starts at 0 so the first tab is highlighted before any selection. Changing it does not
     * redraw; callers notify both the old and the new row.
     */
    private int selectedPosition = 0;
    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object model, int position) {
        bindSubColumn(holder, (SetContent) model, position);
    }

    public SubColumnAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }

    protected void bindSubColumn(BaseRecyclerViewHolder viewHolder, SetContent setContent, int position) {
        viewHolder.setText(R2.Id.sub_column_name, setContent.getName());
        View view = viewHolder.getView(R2.Id.indicator);
        // Unselected rows use INVISIBLE rather than GONE, so the indicator keeps its space and row
        // sizes do not shift when the selection moves.
        if(position == selectedPosition) {
            viewHolder.setTextColor(R2.Id.sub_column_name, context.getResources().getColor(R2.color.port_fragment_tab_text_selected));
            view.setVisibility(View.VISIBLE);
        }else {
            viewHolder.setTextColor(R2.Id.sub_column_name, context.getResources().getColor(R2.color.port_common_black));
            view.setVisibility(View.INVISIBLE);
        }

    }



    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int position) {

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
