/*
 * Binds each program row with its start hour, its name and a play indicator whose icon and text
 * depend on the row's uiType and on two fields set by the fragment. selectedPosition marks the
 * tapped row, and liveDefaultSelected lets live rows show as selected while no row is tapped.
 * Reservation rows ignore both fields and show a reserved or not-reserved icon from the program's
 * own flag. The setters do not redraw, so callers notify the adapter themselves.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.utils.DateUtils;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class ProgramListAdapter extends MultiRecyclerViewAdapter {
    private static final String TAG = ProgramListAdapter.class.getSimpleName();
    /**
     * Values of getUiType() that pick each row's look here and each tap's action in the fragment.
     */
    public static int TYPE_PLAYBACK = 1;
    public static int TYPE_LIVE = 2;
    public static int TYPE_RESERVATION = 3;
    /**
     * -1 means no row has been tapped.
     */
    private int selectedPosition = -1;
    /**
     * Starts true so live rows show as selected on first display; it only matters while
     * selectedPosition is -1.
     */
    private boolean liveDefaultSelected = true;

    public ProgramListAdapter(Context context, List datas) {
        super(context, datas, new MultiItemTypeSupport() {

            @Override
            public int getLayoutId(int itemType) {
                // Every view type uses the same layout; the type only keeps holders apart.
                return R2.Layout.day_program_item_layout;
            }

            @Override
            public int getItemViewType(int position, Object item) {
                LiveChannelProgram program = (LiveChannelProgram) item;
                return itemTypeOf(position, program);
            }

            // Example: an empty playType gives 0; with playType set, uiType 2 gives 2 and uiType 7
            // gives 3, so any unknown uiType shares the reservation type.
            public int itemTypeOf(int position, LiveChannelProgram program) {
                int viewType = 0;
                if (TextUtils.isEmpty(program.getPlayType())) {
                    viewType = 0;
                } else {
                    if (program.getUiType() == TYPE_PLAYBACK)
                        viewType = 1;
                    else if (program.getUiType() == TYPE_LIVE)
                        viewType = 2;
                    else
                        viewType = 3;
                }
                return viewType;
            }
        });

    }


    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        bindProgramView(holder, (LiveChannelProgram) item, position);
    }

    protected void bindProgramView(BaseRecyclerViewHolder holder, final LiveChannelProgram program, int position) {

        holder.setText(R2.Id.port_program_item_time, DateUtils.getHourByTimeStamp(program.getStartTime()));
        holder.setText(R2.Id.port_program_item_name, program.getName());

        ImageView ivPlay = (ImageView) holder.getView(R2.Id.port_program_play_iv);
        TextView tvPlay = (TextView) holder.getView(R2.Id.port_program_play_tv);

        // A tapped replay row swaps its icon for the text; other replay rows show only the replay
        // icon.
        if (program.getUiType() == TYPE_PLAYBACK) {
            if (selectedPosition == position) {
                ivPlay.setVisibility(View.INVISIBLE);
                tvPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R2.Drawable.z_btn_huikan);
                tvPlay.setText(context.getString(R2.StringRes.port_media_detials_program_item_text));
            } else {
                ivPlay.setVisibility(View.VISIBLE);
                tvPlay.setVisibility(View.INVISIBLE);
                ivPlay.setImageResource(R2.Drawable.z_btn_huikan);
            }
        } else if (program.getUiType() == TYPE_LIVE) {
            // With no tap yet and the default on, every live row is shown as selected; once a row
            // is tapped, only that row is.
            if (liveDefaultSelected && selectedPosition == -1) {
                ivPlay.setVisibility(View.INVISIBLE);
                tvPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R2.Drawable.z_icon_living);
                tvPlay.setText(context.getString(R2.StringRes.port_media_detials_program_item_text));
            } else if (selectedPosition == position) {
                ivPlay.setVisibility(View.INVISIBLE);
                tvPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R2.Drawable.z_icon_living);
                tvPlay.setText(context.getString(R2.StringRes.port_media_detials_program_item_text));
            } else {
                ivPlay.setVisibility(View.VISIBLE);
                tvPlay.setVisibility(View.INVISIBLE);
                ivPlay.setImageResource(R2.Drawable.z_icon_living);
            }
        } else if (program.getUiType() == TYPE_RESERVATION) {
            ivPlay.setVisibility(View.VISIBLE);
            tvPlay.setVisibility(View.INVISIBLE);
            if (program.isReservation()) {
                ivPlay.setImageResource(R2.Drawable.z_btn_yuyue_ok);
            } else {
                ivPlay.setImageResource(R2.Drawable.z_btn_yuyue);
            }
        }


    }

    /**
     * No per-holder setup; all binding happens in convert.
     */
    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public boolean getLiveDefaultSelected() {
        return liveDefaultSelected;
    }

    public void setLiveDefaultSelected(boolean liveDefaultSelected) {
        this.liveDefaultSelected = liveDefaultSelected;
    }
}
