/*
 * Binds each SetContent row to a name, an icon and a selection state, highlighting the row at
 * selectedPosition. The position is set from outside, and the caller must notify the changed rows
 * for the highlight to move.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;

import java.util.List;

public class TvTypeAdapter extends SimpleRecyclerViewAdapter {

    /**
     * Starts at 0, so the first row is highlighted before any tap, matching the first fragment
     * shown.
     */
    private int selectedPosition = 0;

    public TvTypeAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public TvTypeAdapter(Context mContext, int layoutId, List datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int position) {

    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object o, int position) {
        // Every item in the list must be a SetContent or this cast throws.
        SetContent typeItem = (SetContent) o;
        bindView(holder,typeItem,position);
    }

    protected void bindView(BaseRecyclerViewHolder holder, SetContent item, int position) {

        // A blank name clears the text view so a recycled row shows no earlier name.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.type_name,item.getName());
        } else {
            holder.setText(R.id.type_name,"");
        }
        ImageLoader.getInstance().loadImageView(context,item.getIcon(), (ImageView) holder.getView(R.id.type_logo),1,1,true);
        View selectIndicator = holder.getView(R.id.select_indicator);
        View typeItemRootView = holder.getView(R.id.tv_type_item);
        // Both branches set the indicator and background so a recycled row drops its old state;
        // INVISIBLE keeps the indicator's space so the row layout does not shift.
        if (position == selectedPosition) {
            selectIndicator.setVisibility(View.VISIBLE);
            typeItemRootView.setBackgroundColor(context.getResources().getColor(R.color.port_common_white));
        } else {
            selectIndicator.setVisibility(View.INVISIBLE);
            typeItemRootView.setBackgroundColor(context.getResources().getColor(R.color.port_transparent));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw anything; the fragment calls notifyItemChanged for the old and new rows
     * after setting it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
