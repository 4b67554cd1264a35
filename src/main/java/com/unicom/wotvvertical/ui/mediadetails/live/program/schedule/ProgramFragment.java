/*
 * Shows one day's schedule for a live channel in a RecyclerView backed by ProgramAdapter, with the
 * day picked by the offset argument. The lazy load asks the presenter for programs, and the
 * presenter answers through loadFromDb, onLoadFailed or showPrograms; the last two move onto the
 * UI thread. Tapping a row posts a VideoChangeEvent or asks for a reservation. EventBus events
 * keep the highlighted row in step with what is playing and reload the list after a channel
 * switch. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramFragment extends BaseMvpFragment<ProgramContract.ProgramView, ProgramPresenterImpl> implements ProgramContract.ProgramView {
    RecyclerView recyclerView;
    PortNotDataView notDataView;
    ProgramAdapter adapter;

    /**
     * Read from the arguments under OFFSET_KEY and passed unchanged to every presenter call.
     */
    private int offset;
    private VideoDetailsParams params;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and click
     * positions index it directly.
     */
    private ArrayList<LiveChannelProgram> programs;
    private final String TAG = ProgramFragment.class.getSimpleName();
    public static final String OFFSET_KEY = "offest";
    private Handler handler = new Handler();


    /**
     * The fragment's own copy, used only inside showPrograms to pick the row to scroll to.
     */
    private int  selectedPosition = -1;
    /**
     * Key under which programId is read from the arguments; when the entry is missing, programId
     * stays -1.
     */
    public static String programIdKey;
    /**
     * -1 means no program to preselect; otherwise showPrograms looks for a row with this id.
     */
    private long programId = -1;
    /**
     * Cid of the program being played back, stored by selectCid; it is null after a switch to
     * live.
     */
    private String selectedCid;
    /**
     * Set by the first lazy load, so a channel switch reloads the list only once this fragment has
     * loaded.
     */
    boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_details_live_program_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Arguments are required; a fragment created without them fails here.
        offset = getArguments().getInt(OFFSET_KEY);
        params = getArguments().getParcelable("params");
        if (params == null) {
            params = new VideoDetailsParams();
        }
        programId = getArguments().getLong(programIdKey,-1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: initAdapter needs recyclerView from initViews, and initListeners
        // needs both the adapter and notDataView.
        initViews();
        initAdapter();
        initListeners();


    }

    private void initViews() {
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.port_program_recyclerView);
        notDataView = (PortNotDataView) getRootView().findViewById(R.id.video_not_data_view);
    }

    @Override
    protected void initLazyLoad() {
        // If the presenter is not attached yet, nothing is requested, but loaded still becomes
        // true.
        if(mPresenter!=null) {
            showLoadingDialog();
            mPresenter.loadPrograms(params.getContentId(), offset);
        }
        loaded = true;
    }

    private void initAdapter() {
        programs = new ArrayList<>();
        adapter = new ProgramAdapter(mContext, programs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                int type = programs.get(position).getUiType();
                if(type == ProgramAdapter.TYPE_PLAYBACK){
                    VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_PROGRAM);
                    event.setLiveChannelProgram(programs.get(position));
                    EventBus.getDefault().post(event);
                }else if(type  == ProgramAdapter.TYPE_LIVING ){
                    VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_LIVE);
                    EventBus.getDefault().post(event);
                }else if(type == ProgramAdapter.TYPE_RESERVE&&!programs.get(position).isReservation()){
                    mPresenter.subscribeProgram(programs.get(position).getContentId(),
                            DateUtils.getDataByTimeStamp(programs.get(position).getStartTime()),
                            programs.get(position).getCid(),programs.get(position).getName());
                }

                // The selection is applied for every row type; onReserveSuccess relies on this to
                // find the row to mark as reserved.
                selectPosition(position);
            }
        });

        notDataView.setShowButton(false);
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                //网络监听
                checkNetworkStatus();
                // Retrying hides the empty view and runs the same load path as the first lazy
                // load, including the loading dialog.
                notDataView.setVisibility(View.GONE);
                initLazyLoad();
            }

            @Override
            public void onChangeNetWork() {

            }

        });
    }

    private void selectPosition(int position){
        adapter.setSelectedPosition(position);
        // A full refresh is needed because both the old and the new selected rows change how they
        // look.
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onDestroy() {
        // Unregistering first keeps events from reaching the fragment while its views are torn
        // down.
        EventBus.getDefault().unregister(this);
        // The teardown is wrapped so that any failure is logged and super.onDestroy still runs.
        try {
            // This drops any delayed reload posted after a channel switch before the handler
            // reference is cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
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


    /**
     * 节目单变化touch
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDetialEvent(VideoChangeEvent event) {
        if (event != null) {
            switch (event.getOptionType()) {
                case VideoChangeEvent.TYPE_CHANGE_PROGRAM:
                    // Highlights the row whose cid matches the program now being played back.
                    selectCid(event.getLiveChannelProgram().getCid());
                    break;
                case VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS:
                    //切台
                    if (event.isLivePage()&&event.getParams()!= null) {
                        if(params == null){
                            params = new VideoDetailsParams();
                        }
                        // The new channel's fields are copied one by one into the existing params
                        // object, which the delayed reload reads when it runs.
                        params.setContentId(event.getParams().getContentId());
                        params.setGotoWhere(event.getParams().getGotoWhere());
                        params.setVideoType(event.getParams().getVideoType());
                        params.setEpisodeId(event.getParams().getEpisodeId());
                        params.setColumnId(event.getParams().getColumnId());
                        params.setMenuId(event.getParams().getMenuId());

                        // Clearing the selection and turning on auto-select makes the new
                        // channel's living row show as current.
                        if(adapter!= null) {
                            adapter.setAutoSelectLive(true);
                            adapter.setSelectedPosition(-1);
                        }
                        if(loaded) {
                            // The reload waits 1000 ms and reads params.getContentId() only when
                            // the runnable runs.
                            handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mPresenter != null) {
                                                            mPresenter.loadPrograms(params.getContentId(), offset);
                                                        }
                                                    }
                                                }
                                    ,1000);
                        }
                    }
                    break;
                case VideoChangeEvent.TYPE_CHANGE_LIVE:
                    // The cast picks the String overload; a null cid means live playback.
                    selectCid((String) null);
                    break;
            }
        }
    }

    @Override
    public void onReserveSuccess() {
        ToastUtils.showPortToast(mContext,getResources().getString(R.string.port_programs_yuyue_ok));
        // The reserve tap set the adapter's selection to the tapped row, so that selected row is
        // the one marked reserved and redrawn; the bounds check covers a list that was cleared or
        // reloaded shorter.
        if (adapter.getSelectedPosition() != -1 && programs.size() > adapter.getSelectedPosition()) {
            int selected = adapter.getSelectedPosition();
            programs.get(selected).setReservation(true);
            adapter.notifyItemChanged(selected);
        }
    }

    @Override
    public void loadFromDb() {
        if (mPresenter != null) {
            // The local query result comes back through showPrograms.
            mPresenter.queryProgramByContent(params.getContentId(), offset);
        }
    }

    @Override
    public void onLoadFailed() {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.queryProgramByContent(params.getContentId(), offset);
                }
            }
        });
    }

    @Override
    public void showPrograms(final List<LiveChannelProgram> programList) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                // A null or empty list hides the RecyclerView and shows the no-data view instead.
                if (DeviceUtils.isListNotEmpty(programList)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    notDataView.dismiss();
                    programs.clear();


                    // The selection is reset on each load, and a search runs only when a programId
                    // was passed in. Each row is checked for a matching id first and then for a
                    // matching selectedCid, and the first match of either wins. Example: programId
                    // 42 and row 3 has id 42, so selectedPosition becomes 3 and the list scrolls
                    // to row 3.
                    selectedPosition = -1;
                    if(programId!= -1){
                        for (int i = 0; i < programList.size(); i++) {
                            if(programId == programList.get(i).getId()) {
                                selectedPosition = i;
                                adapter.setSelectedPosition(selectedPosition);
                                break;
                            }else if(!TextUtils.isEmpty(selectedCid)&& selectedCid.equals(programList.get(i).getCid())){
                                 selectedPosition = i;
                                adapter.setSelectedPosition(selectedPosition);
                                break;
                            }
                        }
                    }


                    // The rows are added after the search; because programs was just cleared,
                    // indices in programList and programs line up.
                    programs.addAll(programList);


                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // A cid match is searched only inside the programId branch, so the scroll
                    // happens only when a programId was given and a row matched.
                    if(programId!= -1 && selectedPosition!= -1){
                        recyclerView.scrollToPosition(selectedPosition);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    notDataView.show("暂无节目单");
                }
            }
        });
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }

    /**
     * 还原直播选中状态
     */
    public void resetSelection() {
        // Turns auto-select off as well as clearing the selection, so no row, not even the living
        // one, is drawn as current.
        if (adapter != null) {
            adapter.setAutoSelectLive(false);
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 设置选中节目单为当前播放节目
     */
    private void selectCid(final String cid){
        // The cid is stored even when the list is empty, so a later showPrograms can still match
        // it, though only when a programId was given.
        selectedCid = cid;
        if(DeviceUtils.isListNotEmpty(programs)){
            int previousSelectedPosition = adapter.getSelectedPosition();
            // Any valid earlier selection is cleared before a new match is searched.
            if(previousSelectedPosition < programs.size() && previousSelectedPosition > -1){
                adapter.setSelectedPosition(-1);
            }
            if(cid == null){
                adapter.setAutoSelectLive(true);
            }else{
                adapter.setAutoSelectLive(false);
            }
             // notifyData turns true once an earlier selection existed. A cid match overwrites it
             // with whether the match differs from the earlier row, and later rows set it true
             // again when an earlier selection existed. Example: earlier row 2 and a match at row
             // 5 give true, so the list refreshes.
             boolean notifyData = false;
            for (int i = 0; i < programs.size(); i ++){
                 notifyData =notifyData || previousSelectedPosition>-1;
                 // For live playback on a day other than offset 0, a refresh is also forced when
                 // any row is flagged as selected.
                 if(selectedCid == null && offset != 0) {
                     if (programs.get(i).isSelected()) {
                         notifyData = true;
                     }
                 }
                 if(!TextUtils.isEmpty(selectedCid) && selectedCid.equals(programs.get(i).getCid())){
                      adapter.setSelectedPosition(i);
                      notifyData = previousSelectedPosition != i;
                 }
            }
            if(notifyData)adapter.notifyDataSetChanged();
        }
    }
}
