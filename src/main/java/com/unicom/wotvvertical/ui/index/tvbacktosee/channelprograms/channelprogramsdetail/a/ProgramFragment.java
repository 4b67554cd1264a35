/*
 * Shows one day's programs for a channel in a RecyclerView and routes each tap to replay, live
 * play or a reservation. The arguments give the day offset, the channel video as JSON and the
 * detail params, and the first lazy load asks the presenter to fetch that day for the params'
 * content id. The presenter answers through loadLocalPrograms or retryLoad, which both end in
 * loadCachedPrograms, or through showPrograms, which refills the programs list that the adapter
 * reads. A channel-change event on the event bus swaps the params and video and refetches after a
 * delay. onOrderSuccess marks the tapped row as reserved.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee.channelprograms.channelprogramsdetail.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramFragment extends BaseMvpFragment<ProgramContract.ProgramView, ProgramPresenterImpl> implements ProgramContract.ProgramView {
    private final String TAG = ProgramFragment.class.getSimpleName();

    /**
     * Key for the day offset that is later passed to the presenter as dayNum; it must match the
     * key used when the arguments are written.
     */
    public static final String ARG_OFFSET = "offest";
    public static final String ARG_VIDEO_JSON = "videoJson";
    /**
     * Read only in onCreate, so every fetch and cache query of one fragment instance uses the same
     * relative day.
     */
    private int offset;
    private VideoNavigator playHelper;
    /**
     * Runs the delayed refetch after a channel change; onDestroy drops its pending posts.
     */
    private Handler handler = new Handler();
    ProgramListAdapter adapter;

    RecyclerView recyclerView;

    PortNotDataView notDataView;
    private String videoJson;
    private Video video;
    /**
     * Given to the adapter at creation and afterwards cleared and refilled in place, never
     * reassigned; click handling and onOrderSuccess index into it by adapter position.
     */
    private final ArrayList<LiveChannelProgram> programs = new ArrayList<>();
    /**
     * Falls back to an empty instance so later params.getContentId() calls have an object to read;
     * channel-change events overwrite its fields.
     */
    private VideoDetailsParams params;

    /**
     * Set by initLazyLoad; before that, a channel change schedules no refetch because the first
     * lazy load will read the updated params itself.
     */
    boolean lazyLoaded = false;

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_media_details_live_program_content;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing offset reads as 0.
        offset = getArguments().getInt(ARG_OFFSET);
        videoJson = getArguments().getString(ARG_VIDEO_JSON);
        // video stays null when the JSON argument is empty or absent.
        if (!TextUtils.isEmpty(videoJson))
            video = new Gson().fromJson(videoJson, Video.class);
        params = getArguments().getParcelable("params");
        if (params == null) {
            params = new VideoDetailsParams();
        }
        playHelper = new VideoNavigator(getActivity());
        // Registered here and unregistered in onDestroy, so the subscription lasts the fragment's
        // whole life, not just its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initAdapter and initListeners dereference recyclerView and notDataView,
        // and initListeners also needs the adapter.
        initViews();
        initAdapter();
        initListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) getRootView().findViewById(R2.Id.port_program_recyclerView);
        notDataView = (PortNotDataView) getRootView().findViewById(R2.Id.video_not_data_view);
    }

    @Override
    protected void initLazyLoad() {
        // With no presenter attached, nothing is fetched, but the load still counts as done. The
        // empty view's retry calls this again.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.fetchPrograms(params.getContentId(), offset);
        }
        lazyLoaded = true;
    }

    private void initAdapter() {
        adapter = new ProgramListAdapter(mContext, programs);

        LinearLayoutManager layoutControl = new LinearLayoutManager(mContext);
        layoutControl.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutControl);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Stored before acting so onOrderSuccess can find the row to mark; nothing is
                // redrawn here.
                adapter.setSelectedPosition(position);

                // Example: uiType 1 replays that program, 2 opens the live channel detail, 3 asks
                // for a reservation, and any other value does nothing.
                int uiType = programs.get(position).getUiType();
                if (uiType == ProgramListAdapter.TYPE_PLAYBACK) {
                    playHelper.openVideoWithProgram(video, programs.get(position));
                } else if (uiType == ProgramListAdapter.TYPE_LIVE) {
                    playHelper.openVideoDetail(video);
                } else if (uiType == ProgramListAdapter.TYPE_RESERVATION) {
                    // Rows already reserved are not ordered again; the start time is sent as a
                    // date string built by DateUtils, not as the raw timestamp.
                    if (!programs.get(position).isReservation())
                        mPresenter.orderProgram(programs.get(position).getContentId(),
                                DateUtils.getDataByTimeStamp(programs.get(position).getStartTime()),
                                programs.get(position).getCid(),
                                programs.get(position).getName()
                        );
                }
            }
        });

        notDataView.setShowButton(false);
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Retry hides the empty view and repeats the lazy load, which shows the loading
                // dialog again.
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                initLazyLoad();
            }

            @Override
            public void onChangeNetWork() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing queued posts first keeps events and the delayed fetch from
        // reaching a fragment that is being destroyed.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Teardown errors are logged instead of thrown so super.onDestroy() still runs; for
        // example recyclerView is null here if onActivityCreated never ran.
        try {
            programs.clear();
            recyclerView.clearFocus();
            recyclerView.clearAnimation();
            recyclerView.clearOnScrollListeners();
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            recyclerView.clearDisappearingChildren();
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(null);
            adapter = null;
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDetialEvent(VideoChangeEvent changeEvent) {
        // Only option type 8 for a live page with params and its channel (a channel tap on this
        // replay page) of this page's set is handled here. Every other event is ignored.
        if (changeEvent != null && changeEvent.getOptionType() == 8) {
            if (changeEvent.isLivePage() && changeEvent.getParams() != null && changeEvent.getVideo() != null
                    && TextUtils.equals(changeEvent.getParams().getColumnId(), params.getColumnId())) {
                if (params == null) {
                    params = new VideoDetailsParams();
                }
                // Fields are copied into the existing params object, so later fetches and cache
                // queries pick up the new content id.
                params.setContentId(changeEvent.getParams().getContentId());
                params.setGotoWhere(changeEvent.getParams().getGotoWhere());
                params.setVideoType(changeEvent.getParams().getVideoType());
                params.setEpisodeId(changeEvent.getParams().getEpisodeId());
                params.setColumnId(changeEvent.getParams().getColumnId());
                params.setMenuId(changeEvent.getParams().getMenuId());
                // a tapped program opens the channel chosen last
                video = changeEvent.getVideo();
                // Clears the tapped row and makes the live row the default highlight again; the
                // redraw comes with the next data change.
                if (adapter != null) {
                    adapter.setLiveDefaultSelected(true);
                    adapter.setSelectedPosition(-1);
                }
                // The posted task reads params and offset when it runs, 1000 ms later, not when it
                // is posted.
                if (lazyLoaded)
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPresenter != null)
                                mPresenter.fetchPrograms(params.getContentId(), offset);
                        }
                    }, 1000);
            }
        }
    }

    @Override
    public void onOrderSuccess() {
        ToastUtils.showPortToast(mContext, getResources().getString(R2.StringRes.port_programs_yuyue_ok));
        // Skips the row update when nothing is selected (-1) or the position is past the list
        // after a reload, e.g. selection 5 with 4 rows; the toast shows either way.
        if (adapter.getSelectedPosition() != -1 && programs.size() > adapter.getSelectedPosition()) {
            int position = adapter.getSelectedPosition();
            programs.get(position).setReservation(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void loadLocalPrograms() {
        // Called when the day's file and database rows already exist, so this channel's rows come
        // straight from the cache.
        if (mPresenter != null)
            mPresenter.loadCachedPrograms(params.getContentId(), offset);
    }

    @Override
    public void retryLoad() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                if (mPresenter != null)
                    mPresenter.loadCachedPrograms(params.getContentId(), offset);
            }
        });
    }

    @Override
    public void showPrograms(final List<LiveChannelProgram> newPrograms) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                // Closes the loading dialog opened by initLazyLoad, whether or not rows arrived.
                dismissDialog();
                // A null or empty result hides the list and shows the empty view with its text;
                // programs keeps its earlier rows in that case.
                if (DeviceUtils.isListNotEmpty(newPrograms)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    notDataView.dismiss();
                    programs.clear();
                    programs.addAll(newPrograms);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    notDataView.show("暂无节目单");
                }
            }
        });
    }

    @Override
    public void reLogin(String error) {
        dismissDialog();
        showLogoutDialog(error);
    }

    public void resetSelection() {
        // Unlike the channel-change handler, this turns the live default off, so after the redraw
        // no row shows as selected.
        if (adapter != null) {
            adapter.setLiveDefaultSelected(false);
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }
}
