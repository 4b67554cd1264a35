/*
 * Binds one day's programmes to list rows, showing start time, end time, name and a status marker
 * chosen by each programme's uiType. Type 1 (catch-up) and type 2 (live) show a text label that
 * reads "playing" for the selected item, and type 3 (booking) shows an icon whose image reflects
 * whether the programme is already booked. A row click goes to the OnPlayListener with the row
 * position, except for a booked type 3 row, which only shows a toast. selectedPosition records the
 * last selected row seen while binding or clicking.
 */
package com.unicom.wotvvertical.ui.playerextend.programlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.unicom.common.base.listview.BaseListViewHolder;
import com.unicom.common.base.listview.CommonAdapter;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.utils.DateUtils;
import com.unicom.wotvvertical.R2;

import java.util.List;

/**
 * 回看分类的当天节目列表数据适配
 *
 */
public class ProgramListAdapter extends CommonAdapter {

    //类型：1.回看；2.直播；3.预约；
    public static int TYPE_PLAYBACK = 1;
    public static int TYPE_LIVE = 2;
    public static int TYPE_RESERVE = 3;

    private OnPlayListener onPlayListener;
    /**
     * Position of the selected row, or -1 when none; rows are rebound as they scroll, so it holds
     * whichever selected row was bound or clicked last.
     */
    private int selectedPosition = -1;

    private Context context;

    public ProgramListAdapter(Context context, List<LiveChannelProgram> dataList) {
        super(context, dataList, R2.Layout.player_program_channel_item);
        this.context = context;
    }

    @Override
    public void convert(BaseListViewHolder holder, Object itemData, int i) {
        bindItem(holder, (LiveChannelProgram) itemData, i);
    }

    /**
     * Called by CommonAdapter for each visible row; it resets every view it uses on each call
     * because rows are recycled, so every branch sets both the label and the icon visibility.
     */
    public void bindItem(BaseListViewHolder holder, final LiveChannelProgram program, final int position) {
        holder.setText(R2.Id.list_item_program_item_start_time, DateUtils.getHourByTimeStamp(program.getStartTime()));
        holder.setText(R2.Id.list_item_program_item_end_time, DateUtils.getHourByTimeStamp(program.getEndTime()));
        holder.setText(R2.Id.list_item_program_item_name_tv, program.getName());

        ImageView imageView = (ImageView) holder.getView(R2.Id.list_item_program_tips_iv);
        // Catch-up rows show a white label, and it reads "playing" when the item is flagged
        // selected.
        if (TYPE_PLAYBACK == program.getUiType()) {//回看
            holder.setVisible(R2.Id.list_item_program_tips_tv, true);
            imageView.setVisibility(View.GONE);
            if (program.isSelected()) {
                selectedPosition = position;
                holder.setTextColor(R2.Id.list_item_program_tips_tv, context.getResources().getColor(R2.color.column_name_color_white));
                holder.setText(R2.Id.list_item_program_tips_tv, "播放中");
            } else {
                holder.setTextColor(R2.Id.list_item_program_tips_tv, context.getResources().getColor(R2.color.common_white));
                holder.setText(R2.Id.list_item_program_tips_tv, "回看");
            }
        } else if (TYPE_LIVE == program.getUiType()) {//直播中
            holder.setVisible(R2.Id.list_item_program_tips_tv, true);
            imageView.setVisibility(View.GONE);
            if (program.isSelected()) {
                selectedPosition = position;
                holder.setTextColor(R2.Id.list_item_program_tips_tv, context.getResources().getColor(R2.color.column_name_color_white));
                holder.setText(R2.Id.list_item_program_tips_tv, "播放中");
            } else {
                holder.setTextColor(R2.Id.list_item_program_tips_tv, context.getResources().getColor(R2.color.column_name_color_white));
                holder.setText(R2.Id.list_item_program_tips_tv, "直播中");
            }
        } else {//预约
            holder.setVisible(R2.Id.list_item_program_tips_tv, false);
            imageView.setVisibility(View.VISIBLE);
            if (program.isReservation()) {
                imageView.setImageResource(R2.Drawable2.player_icon_yuyuechenggong);
            } else {
                imageView.setImageResource(R2.Drawable2.player_icon_yuyue);
            }
        }

        // The listener is read when a click happens, not when the row is bound, so a listener set
        // later still receives clicks; without one, clicks do nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayListener != null) {
                    // An already booked programme is not booked again; the user only gets a toast.
                    if (program.getUiType() == 3 && program.isReservation()) {
                        Toast.makeText(context, context.getString(R2.StringRes.subscribe_program_video_success), Toast.LENGTH_SHORT).show();
                    } else {
                        onPlayListener.onPlay(position);
                        selectedPosition = position;
                        // A booking row is marked booked and its icon changed right after onPlay
                        // returns, without waiting for any reply from the request onPlay may
                        // start.
                        if (program.getUiType() == 3) {
                            program.setReservation(true);
                            imageView.setImageResource(R2.Drawable2.player_icon_yuyuechenggong);
                        }
                    }

                }
            }
        });
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The list's owner sets -1 here to clear the selection before re-marking items.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 节目列表项点击回调
     *
     */
    public interface OnPlayListener {

        void onPlay(int position);

    }
}
