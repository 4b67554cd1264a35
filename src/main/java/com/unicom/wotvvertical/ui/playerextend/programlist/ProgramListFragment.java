/*
 * Shows the programme schedule of one channel for one day, the day given by the "offest" argument
 * relative to today. loadProgramList makes sure that day's schedule is in the database,
 * downloading and parsing a schedule file when the cached file or the stored rows are missing;
 * refreshProgramList then reads the channel's programmes for that date and tags each as catch-up,
 * live or bookable from the current time. Row taps post VideoChangeEvent on EventBus to switch
 * playback, or send a booking request that is recorded in SubscribedVideo. The fragment also
 * listens for VideoChangeEvent to move the "playing" mark, so a tap posted by one day's page comes
 * back to every registered page.
 */
package com.unicom.wotvvertical.ui.playerextend.programlist;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.base.callback.SuccessCallback;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.cache.ProgramDataManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.SubscribedVideo;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.common.view.ScrollTabFragment;
import com.unicom.greendao.gen.SubscribedVideoDao;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotv.custom.view.refreshlistview.PullToRefreshBase;
import com.unicom.wotv.custom.view.refreshlistview.PullToRefreshListView;
import com.unicom.wotvvertical.R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回看分类的某天节目列表
 */

public class ProgramListFragment extends ScrollTabFragment {
    /**
     * Tag passed to the request helper and the crash logger.
     */
    private final String logTag = ProgramListFragment.class.getSimpleName();

    /**
     * Backing list owned by programAdapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps the same reference.
     */
    private List<LiveChannelProgram> programs;//当前列表数据源
    private ProgramListAdapter programAdapter;//当前列表的适配器
    PullToRefreshListView listView;
    TextView noDataView;//无数据时显示

    private HttpRequestHelper httpClient;
    private ProgramDataManager programDataManager = new ProgramDataManager();
    PermissionHelper permissionChecker;
    private String contentId;//频道contentId
    private String programDate;//日期
    /**
     * Cid of the programme now playing; kept even while the list is empty so refreshProgramList
     * can mark it once data arrives.
     */
    private String selectedCid;//点击节目的id

    private int fragmentId;//当前fragment的编号
    private int dayOffset;//相对今天的天数偏移

    /**
     * Kept from onCreateView because initViews runs later, in onActivityCreated, and looks up its
     * views here.
     */
    private View rootView;//缓存的根视图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R2.Layout.player_program_fragment_list_item, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the subscriber is sticky, so the latest
        // VideoChangeEvent is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            fragmentId = arguments.getInt("fragmentId");
            // The argument key is spelled "offest"; a missing key leaves dayOffset at 0, which is
            // today.
            dayOffset = arguments.getInt("offest");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and listeners are built here because onCreateView has already set rootView by this
        // point.
        setFragmentId(fragmentId);
        httpClient = new HttpRequestHelper(logTag);
        initViews();
        initListeners();
    }

    /**
     * Loads only when the channel actually changes; before the lazy load has run, the id is just
     * stored for initLazyLoad to use. A null argument would throw on equals.
     */
    public void setContentId(String contentId) {
        if (!contentId.equals(this.contentId)) {
            this.contentId = contentId;
            if (isInitLazyLoad) {
                loadProgramList();
            }
        }
    }

    @Override
    public void adjustScroll(int paddingTop) {
    }

    @Override
    protected void initLazyLoad() {
        loadProgramList();
    }

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R2.Id.local_tv_program_listview);
        noDataView = (TextView) rootView.findViewById(R2.Id.local_tv_program_no_data_tv);
        programs = new ArrayList<>();
        programAdapter = new ProgramListAdapter(getActivity(), programs);
        listView.setAdapter(programAdapter);
        // The list starts empty, so the no-data text shows until a refresh finds rows.
        if (!DeviceUtils.isListNotEmpty(programs)) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down re-reads only the database; it does not download the schedule again.
                refreshProgramList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // Called when asynInsertData finishes, off the main thread, so the refresh is posted to
        // the UI thread; if the fragment is already detached, getActivity returns null and the
        // resulting exception is only logged.
        programDataManager.setonAsynTaskCallback(new SuccessCallback() {
            @Override
            public void onSuccess() {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshProgramList(false);
                        }
                    });
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }
            }
        });

        programAdapter.setOnPlayListener(new ProgramListAdapter.OnPlayListener() {
            @Override
            public void onPlay(int position) {
                // The position comes from a row binding, so it is checked against the current
                // list, which may have been refilled since.
                if (DeviceUtils.isListNotEmpty(programs) && programs.size() > position) {
                    // The uiType here was set by refreshProgramList, so the branch matches what
                    // the row showed.
                    switch (programs.get(position).getUiType()) {//类型：1.回看；2.直播；3.预约；
                        case 1://回看，播放该节目
                            VideoChangeEvent videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_PROGRAM);
                            videoChangeEvent.setLiveChannelProgram(programs.get(position));
                            // Posting reaches this fragment and every other registered page too,
                            // which then mark this program as playing through updateSelection.
                            EventBus.getDefault().post(videoChangeEvent);
                            break;
                        case 2://直播
                            videoChangeEvent = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_LIVE);
                            EventBus.getDefault().post(videoChangeEvent);
                            break;
                        case 3://预约
                            // Start time is formatted by DateUtils before it is sent as the
                            // booking time.
                            subscribeVideo(DateUtils.getDataByTimeStamp(programs.get(position).getStartTime()), programs.get(position).getCid(), programs.get(position).getName());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 预约节目
     *
     * @param time        预约时间
     * @param programId   预约节目ID
     * @param programName 节目名称
     */
    private void subscribeVideo(String time, String programId, String programName) {
        // Without a channel id no request is sent, and no feedback is shown.
        if (!TextUtils.isEmpty(contentId)) {
            // Form field names and values are matched by index, so both arrays must stay in the
            // same order.
            final String[] keys = new String[]{"cid", "time", "programId", "programName"};
            final String[] values = new String[]{contentId, time, programId, programName};

            try {
                httpClient.post("http://api.example:8090/wovideo/3.0.0/record/orderVideo", keys, values, new BaseDataCallback() {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleSubscribeResponse(response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The reminder toast is shown before the request goes out, whatever the
                        // outcome.
                        showSubscribeToast(R2.Drawable2.player_toast_bts_remind);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves no local record, so the next refresh shows the
                        // programme as not booked again.
                        e.printStackTrace();
                    }

                    public void handleSubscribeResponse(BaseBean result, int id) {
                        // Only status "0" counts as success; the booking is then saved locally so
                        // later refreshes show it as booked.
                        if (result != null && "0".equals(result.getStatus())) {
                            saveSubscription(programId);
                        }
                    }
                });
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }
        }
    }

    /**
     * Builds a custom toast from a layout holding a single image, shown with the default duration.
     */
    public void showSubscribeToast(int resId) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R2.Layout.player_program_toast_subscription_layout, (ViewGroup) getActivity().findViewById(R2.Id.imageToast));

        ImageView image = (ImageView) layout.findViewById(R2.Id.imageToast_iv);
        image.setImageResource(resId);

        Toast toast = new Toast(getActivity());
        toast.setView(layout);
        toast.show();
    }

    /**
     * 加载当天节目单：本地文件或数据库无数据时下载节目单文件
     */
    private void loadProgramList() {
        // Created on first use with the application context, so it does not hold on to the
        // activity.
        if (permissionChecker == null) {
            permissionChecker = new PermissionHelper(AppManager.getInstance().getApplicationContext());
        }
        // Without storage permission no file can be cached, so only the database is read;
        // refreshProgramList does nothing until programDate has been set by an earlier load.
        if (!permissionChecker.hasStoragePermissions()) {
            refreshProgramList(false);
        } else {
            // Today's date shifted by dayOffset, for example offset -2 gives the date two days
            // back; it names both the database rows and the schedule file.
            programDate = DateUtils.getDataToDay(DateUtils.currentDate(), dayOffset);
            // Stored schedules are kept apart by the 1 or 0 API flag, and every query and insert
            // in this class passes the same flag.
            List<LiveChannelProgram> programList = programDataManager.queryProgramListByFileTime(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, programDate);
            String downLoadFileName = programDate + "program.txt";

            // 是否需要下载文件（若文件存在说，明节目单数据已存在数据库中，则无需更新文件，若文件不存在，则需要更新）
            if (!new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + downLoadFileName).exists() || !DeviceUtils.isListNotEmpty(programList)) {
                String requestUrl;
                // The file name stays the same; only the server path differs between the two API
                // modes.
                if (AppManager.getInstance().getAuthentication().isUserNewAPI()) {
                    requestUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/v6program/" + downLoadFileName;
                } else {
                    requestUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/program/" + downLoadFileName;
                }

                httpClient.downloadFile(requestUrl, new FileCallBack(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + downLoadFileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed download may leave a partial file; deleting it means the
                        // existence check fails and the next load downloads again.
                        File file = new File(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdateProgramKey() + downLoadFileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        CrashLogger.getInstance().saveCatchLog(logTag, e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        handleDownloadedFile((File) response, id);
                    }

                    public void handleDownloadedFile(File response, int id) {
                        if (response != null && response.exists()) {
                            BufferedReader reader = null;
                            try {
                                FileInputStream is = new FileInputStream(response);
                                reader = new BufferedReader(new InputStreamReader(is));
                                StringBuffer sb = new StringBuffer();
                                String line = null;
                                // Lines are joined without separators, which is fine for JSON
                                // because line breaks there are only whitespace.
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }

                                if (!TextUtils.isEmpty(sb.toString())) {
                                    List<LiveChannelProgramInfo> dataInfoList = new ArrayList<LiveChannelProgramInfo>();
                                    Type type = new TypeToken<ArrayList<LiveChannelProgramInfo>>() {
                                    }.getType();
                                    // The file is expected to hold a JSON array of
                                    // LiveChannelProgramInfo; bad JSON throws and is logged,
                                    // leaving the database unchanged.
                                    dataInfoList = (List<LiveChannelProgramInfo>) new Gson().fromJson(sb.toString(), type);
                                    if (DeviceUtils.isListNotEmpty(dataInfoList))
                                        programDataManager.asynInsertData(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, dataInfoList, programDate);
                                }
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(logTag, e);
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (Exception e) {
                                        CrashLogger.getInstance().saveCatchLog(logTag, e);
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                refreshProgramList(false);
            }
        }
    }

    /**
     * 刷新列表(主要通过数据库获取数据)
     */
    private void refreshProgramList(boolean isPullRefresh) {
        // Nothing happens until both the channel id and the date are known, so a refresh before
        // the first load or channel set is ignored.
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(programDate)) {
            programs.clear();
            List<LiveChannelProgram> result = null;
            try {
                // A query failure leaves result null and is handled as no data.
                result = programDataManager.queryProgramListByContentAndTime(AppManager.getInstance().getAuthentication().isUserNewAPI() ? 1 : 0, programDate, contentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DeviceUtils.isListNotEmpty(result)) {
                listView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                programs.addAll(result);
                // Each row is typed by the current time: with the time at 20:30, a 19:00–20:00
                // programme becomes catch-up, a 20:00–21:00 one live and a 21:00–22:00 one
                // bookable. Both bounds count as live, so a programme ending exactly now is still
                // live.
                for (int i = 0; i < programs.size(); i++) {
                    long currentTimeMillis = DateUtils.currentTimeMillis();
                    if (currentTimeMillis > programs.get(i).getEndTime()) {
                        programs.get(i).setUiType(ProgramListAdapter.TYPE_PLAYBACK);
                    } else {
                        if (programs.get(i).getStartTime() <= currentTimeMillis && currentTimeMillis <= programs.get(i).getEndTime()) {
                            programs.get(i).setUiType(ProgramListAdapter.TYPE_LIVE);
                        } else {
                            programs.get(i).setUiType(ProgramListAdapter.TYPE_RESERVE);
                            // Booking state is read from SubscribedVideo only for programmes still
                            // ahead.
                            boolean isSubscribe = isSubscribed(programs.get(i).getCid());
                            programs.get(i).setReservation(isSubscribe);
                        }
                    }

                    // Re-marks the playing programme after the list is rebuilt from fresh database
                    // objects, which carry no selection of their own.
                    if (!TextUtils.isEmpty(selectedCid) && selectedCid.equals(programs.get(i).getCid())) {
                        programs.get(i).setSelected(true);
                    }
                }
                programAdapter.notifyDataSetChanged();
            } else {
                if (!DeviceUtils.isListNotEmpty(programs)) {
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            // The pull indicator is closed one second later, so it stays visible even when the
            // database read returns at once.
            if (isPullRefresh) {
                if (listView.isRefreshing()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * 保存预约节目信息
     */
    private void saveSubscription(String cid) {
        // Saves or updates one record per programme cid; actionTime is set to the time of this
        // call.
        SubscribedVideo subscription = new SubscribedVideo();
        subscription.setCid(cid);
        subscription.setActionTime(DateUtils.currentTimeMillis());

        try {
            SubscribedVideoDao subscribedVideoDao = DatabaseManager.getInstance().getDaoSession().getSubscribedVideoDao();
            // unique() returns null when no row matches and throws when more than one does; that
            // exception is logged and nothing is saved.
            SubscribedVideo vsSubscription = subscribedVideoDao.queryBuilder().where(SubscribedVideoDao.Properties.Cid.eq(cid)).build().unique();

            if (vsSubscription == null) {//不存在
                subscribedVideoDao.insert(subscription);
            } else {
                // Reusing the stored id turns the new object into an update of the existing row,
                // refreshing its action time instead of adding a duplicate.
                subscription.setId(vsSubscription.getId());
                subscribedVideoDao.update(subscription);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }

    }

    /**
     * 节目是否已预约
     *
     * @param cid 节目ID
     */
    private boolean isSubscribed(String cid) {
        try {
            SubscribedVideoDao subscribedVideoDao = DatabaseManager.getInstance().getDaoSession().getSubscribedVideoDao();
            SubscribedVideo vsSubscription = subscribedVideoDao.queryBuilder().where(SubscribedVideoDao.Properties.Cid.eq(cid)).build().unique();
            return vsSubscription != null ? true : false;
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Moves the playing mark to the programme with this cid; null means live playback, and then no
     * row of another day stays marked.
     */
    public void updateSelection(String cid) {
        selectedCid = cid;
        if (DeviceUtils.isListNotEmpty(programs)) {
            // The previous selection is read before it is cleared and is then used to decide
            // whether to redraw.
            int selectedPosition = programAdapter.getSelectedPosition();
            if (selectedPosition < programs.size() && selectedPosition > -1) {
                programAdapter.setSelectedPosition(-1);
            }
            boolean needRefresh = false;
            for (int i = 0; i < programs.size(); i++) {
                boolean wasSelected = programs.get(i).isSelected();
                programs.get(i).setSelected(false);
                // Any earlier selection calls for a redraw, because its flag was just cleared.
                if (!needRefresh && selectedPosition > -1)
                    needRefresh = true;
                if (cid == null && dayOffset != 0) {//直播中时，不是当天所有的节目都不应该选中
                    if (wasSelected) {
                        needRefresh = true;
                    }
                }
                // A match at the old position turns the redraw off, but a later row can turn it on
                // again; with three rows, old selection 1 and a match at 1, rows 0 and 2 still set
                // it, so the list is redrawn.
                if (!TextUtils.isEmpty(cid) && cid.equals(programs.get(i).getCid())) {
                    programs.get(i).setSelected(true);
                    if (selectedPosition != i) {
                        needRefresh = true;
                    } else {
                        needRefresh = false;
                    }
                }
            }

            if (needRefresh) programAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, and sticky, so a page created after playback changed still
     * gets the current selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRecommendVideoEvent(VideoChangeEvent videoChangeEvent) {
        if (videoChangeEvent != null) {
            switch (videoChangeEvent.getOptionType()) {
                case VideoChangeEvent.TYPE_CHANGE_PROGRAM:
                    // A catch-up programme started playing, here or on another day's page.
                    updateSelection(videoChangeEvent.getLiveChannelProgram().getCid());
                    break;
                case VideoChangeEvent.TYPE_CHANGE_LIVE://回看结束，回到直播中
                    updateSelection(null);
                    break;
                case VideoChangeEvent.TYPE_INIT_PROGRAM://切换频道
                    // On a channel switch with no rows loaded yet, the cid is only stored and
                    // applied at the next refresh.
                    if (DeviceUtils.isListNotEmpty(programs)) {
                        updateSelection(videoChangeEvent.getProgramId());

                    } else {
                        selectedCid = videoChangeEvent.getProgramId();
                    }
                    break;
            }
        }
    }

}
