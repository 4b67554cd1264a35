/*
 * Binds each LiveChannelProgram row of a channel's schedule list. It shows the start hour and the
 * name, plus an icon or a text label chosen by the program's UI type: playback, living or reserve.
 * Which row looks current depends on selectedPosition and autoSelectLive, which the owning
 * fragment sets before it triggers a refresh. Every item type inflates the same row layout, so the
 * type only sorts rows and never changes the views used.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program.schedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.utils.DateUtils;
import com.unicom.wotvvertical.R;

import java.util.List;

public class ProgramAdapter extends MultiRecyclerViewAdapter {
    private static final String TAG = ProgramAdapter.class.getSimpleName();

    /**
     * These values are compared with getUiType() both here and in the fragment's click handling,
     * so a row's type decides its look and what a tap does.
     */
    public static int TYPE_PLAYBACK = 1;
    public static int TYPE_LIVING = 2;
    public static int TYPE_RESERVE = 3;


    /**
     * -1 means no row is selected; otherwise this is the adapter position that each bound row
     * compares with its own position.
     */
    private int  selectedPosition = -1;
    /**
     * When true and nothing is selected, the living row is drawn as the current item even though
     * no position points at it.
     */
    private boolean autoSelectLive = true;

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object object, int position) {
        // The cast assumes the data list holds only LiveChannelProgram objects.
        LiveChannelProgram program = (LiveChannelProgram) object;
        bindProgram(holder, program, position);
    }

    public ProgramAdapter(Context context, List datas) {
        super(context, datas, new MultiItemTypeSupport() {
            @Override
            public int getItemViewType(int position, Object o) {
                return resolveItemType(position, (LiveChannelProgram) o);
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.fragment_live_program_right_item;
            }

            // Example: an empty play type gives 0 whatever the UI type is; UI type 1 gives 1; 2
            // gives 2; any other value, including 3 or 0, falls through to 3.
            public int resolveItemType(int position, LiveChannelProgram program) {
                int itemType = 0;
                if (TextUtils.isEmpty(program.getPlayType()))
                    itemType = 0;
                else if (program.getUiType() == TYPE_PLAYBACK) {
                    itemType = 1 ;
                } else if(program.getUiType() == TYPE_LIVING){
                    itemType = 2 ;
                }else{
                    itemType = 3 ;
                }
                return itemType;
            }
        });
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int type) {

    }


    protected void bindProgram(BaseRecyclerViewHolder holder, final LiveChannelProgram program, int position) {
        // The label is whatever getHourByTimeStamp returns with a fixed ":00" appended.
        holder.setText(R.id.port_program_item_time, DateUtils.getHourByTimeStamp(program.getStartTime())+":00");
        holder.setText(R.id.port_program_item_name, program.getName());
        ImageView playLogo = (ImageView) holder.getView(R.id.port_program_play_iv);
        TextView playText = (TextView) holder.getView(R.id.port_program_play_tv);
        // Each handled branch sets both views' visibility and the image because holders are
        // recycled, and a row last bound as another type would otherwise keep its old state; a UI
        // type outside the three constants leaves the views as they were.
        if (program.getUiType() == TYPE_PLAYBACK) {
            // A selected playback row hides its icon and shows the text label instead.
            if (selectedPosition == position) {
                playLogo.setVisibility(View.INVISIBLE);
                playText.setVisibility(View.VISIBLE);
                playLogo.setImageResource(R.drawable.z_btn_huikan);
                playText.setText(context.getString(R.string.port_media_detials_program_item_text));
            }else {
                playLogo.setVisibility(View.VISIBLE);
                playText.setVisibility(View.INVISIBLE);
                playLogo.setImageResource(R.drawable.z_btn_huikan);
            }
        } else if(program.getUiType() == TYPE_LIVING){
            // Example: after a channel switch the fragment sets autoSelectLive to true and the
            // selection to -1, so the living row shows the label; once any row is selected, the
            // living row shows it only if it is that row.
            if(autoSelectLive &&  selectedPosition == -1){
                playLogo.setVisibility(View.INVISIBLE);
                playText.setVisibility(View.VISIBLE);
                playLogo.setImageResource(R.drawable.z_icon_living);
                playText.setText(context.getString(R.string.port_media_detials_program_item_text));
            }else if (selectedPosition == position) {
                playLogo.setVisibility(View.INVISIBLE);
                playText.setVisibility(View.VISIBLE);
                playLogo.setImageResource(R.drawable.z_icon_living);
                playText.setText(context.getString(R.string.port_media_detials_program_item_text));
            } else {
                playLogo.setVisibility(View.VISIBLE);
                playText.setVisibility(View.INVISIBLE);
                playLogo.setImageResource(R.drawable.z_icon_living);
            }
        }else if(program.getUiType() == TYPE_RESERVE){
            // Reserve rows show the icon and switch it between reserved and not reserved.
            playLogo.setVisibility(View.VISIBLE);
            playText.setVisibility(View.INVISIBLE);
            // The reservation flag picks between the reserved and the not-reserved icon;
            // onReserveSuccess in the fragment flips it and redraws the row.
            if (program.isReservation()){
                playLogo.setImageResource(R.drawable.z_btn_yuyue_ok);
            }else{
                playLogo.setImageResource(R.drawable.z_btn_yuyue);
            }
        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the value; the caller must notify the adapter for rows to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isAutoSelectLive() {
        return autoSelectLive;
    }

    public void setAutoSelectLive(boolean autoSelectLive) {
        this.autoSelectLive = autoSelectLive;
    }
}
