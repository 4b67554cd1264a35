/*
 * Shows football fixtures in a vertical list built on BaseVideoListItemRecyclerView, which
 * supplies items, the adapter and layout hooks, and callback. Each row shows both teams' logos,
 * names and points, the round, the start date and time, and a status image chosen by comparing the
 * device clock with the match's start and end times. A match found to have ended is marked
 * STATE_REPLAY on its model, so later binds skip the time check. Tapping the status image works
 * out the phase again. During the match it opens the content through callback, after the end it
 * shows a toast, and before the start it passes the match details to the SubscribeVideoListener if
 * one is set.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.ProgramSkip;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.FootBallSchedule;

import java.util.List;

public class VideoListItemFootBallRecyclerView extends BaseVideoListItemRecyclerView<FootBallSchedule> {
    /**
     * Optional and checked for null before use, so with none set, tapping a match that has not
     * started does nothing.
     */
    private SubscribeVideoListener subscribeVideoListener;

    public VideoListItemFootBallRecyclerView(Context context) {
        super(context);
    }

    public VideoListItemFootBallRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoListItemFootBallRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SimpleRecyclerViewAdapter createAdapter() {
        // Hands the base class's items list to the adapter, and bindSchedule reads the same list
        // for the click target.
        return new ScheduleAdapter(getContext(), R.layout.football_match_item, items);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected void onItemClick2(FootBallSchedule item, VideoDetailsParams params) {

    }

    private class ScheduleAdapter extends SimpleRecyclerViewAdapter {
        public ScheduleAdapter(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        public ScheduleAdapter(Context context, int itemLayoutId, List<FootBallSchedule> items) {
            super(context, itemLayoutId, items);
        }

        @Override
        protected void onCreateView(final BaseRecyclerViewHolder holder, int position) {

        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindSchedule(holder, (FootBallSchedule) item, position);
        }

        protected void bindSchedule(BaseRecyclerViewHolder holder, FootBallSchedule item, int position) {
            ImageLoader.getInstance().loadImageViewNoCrop(context, item.getTeamIconA(), (ImageView) holder.getView(R.id.team1_logo), 200, 230, true);
            ImageLoader.getInstance().loadImageViewNoCrop(context, item.getTeamIconB(), (ImageView) holder.getView(R.id.team2_logo), 200, 230, true);

            holder.setText(R.id.team1_name, item.getTeamA());
            holder.setText(R.id.team2_name, item.getTeamB());

            holder.setText(R.id.match_order, item.getTurn());
            holder.setText(R.id.team1_point, item.getAPoint());
            holder.setText(R.id.team2_point, item.getBPoint());

            // The first 10 characters of the start time are used as the date. A shorter or null
            // value throws, the exception is caught, and match_time is left unchanged for this
            // row.
            try {
                String date = item.getStartTime().substring(0, 10);
                String time = DateUtils.getDateToHour(item.getStartTime());

                holder.setText(R.id.match_time, date + "  " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rows already marked STATE_REPLAY show the ended image without comparing times.
            if (item.getState() == FootBallSchedule.STATE_REPLAY) {
                ImageLoader.getInstance().loadResImage(context, holder.getImageView(R.id.back_see),
                        R.drawable.football_match_end, 150, 50);
            } else {
                // Both times are parsed to milliseconds and compared with the clock when the row
                // is bound, so the image only changes when the row is bound again.
                long startMillis = DateUtils.strTimeToLongTime(item.getStartTime());
                long endMillis = DateUtils.strTimeToLongTime(item.getEndTime());
                long currentMillis = System.currentTimeMillis();

                // The comparisons are strict: exactly at the start counts as not started, and
                // exactly at the end counts as ended.
                if (currentMillis > startMillis) {
                    if (currentMillis < endMillis) {
                        ImageLoader.getInstance().loadResImage(context, holder.getImageView(R.id.back_see),
                                R.drawable.foot_ball_playing, 150, 50);
                    } else {
                        ImageLoader.getInstance().loadResImage(context, holder.getImageView(R.id.back_see),
                                R.drawable.football_match_end, 150, 50);
                        // Changes the model so that later binds take the STATE_REPLAY branch
                        // above.
                        item.setState(FootBallSchedule.STATE_REPLAY);
                    }
                } else {
                    ImageLoader.getInstance().loadResImage(context, holder.getImageView(R.id.back_see),
                            R.drawable.foot_ball_not_start, 150, 50);
                }
            }
            // The listener gets items.get(position), the same entry bound above.
            holder.setOnClickListener(R.id.back_see, new ScheduleClickListener(items.get(position)));
        }
    }

    public class ScheduleClickListener implements View.OnClickListener {
        FootBallSchedule item;

        public ScheduleClickListener(FootBallSchedule item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The phase is worked out again from the clock at click time rather than from the
            // image, and the model's state field is not consulted.
            if (item != null) {
                ProgramSkip programSkip = item.getContent().getProgramSkip();

                long startMillis = DateUtils.strTimeToLongTime(item.getStartTime());
                long endMillis = DateUtils.strTimeToLongTime(item.getEndTime());
                long currentMillis = System.currentTimeMillis();

                if (currentMillis > startMillis) {
                    if (currentMillis < endMillis) {
                        callback.openVideoWithParams(item.getContent(), null);
                    } else {
                        ToastUtils.showPortToast(getContext(), "亲，您来晚啦！");
                    }
                } else {
                    // An empty cid is passed when the content has no program skip.
                    String programSkipCid = "";
                    if (programSkip != null) {
                        programSkipCid = programSkip.getCid();
                    }
                    if (subscribeVideoListener != null) {
                        // The start time is passed as text made from startMillis by
                        // DateUtils.getDataByTimeStamp, along with the content's cid and video
                        // name.
                        subscribeVideoListener.onSubscribe(item.getContent().getCid(), DateUtils.getDataByTimeStamp(startMillis),
                                programSkipCid, item.getContent().getVideoName());
                    }
                }
            }
        }
    }

    public interface SubscribeVideoListener {
        void onSubscribe(String videoCid, String startTime, String programSkipCid, String videoName);
    }

    public SubscribeVideoListener getSubscribeVideoListener() {
        return subscribeVideoListener;
    }

    public void setSubscribeVideoListener(SubscribeVideoListener subscribeVideoListener) {
        this.subscribeVideoListener = subscribeVideoListener;
    }
}
