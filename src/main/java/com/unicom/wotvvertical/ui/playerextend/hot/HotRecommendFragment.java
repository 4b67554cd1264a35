/*
 * Shows one tab of a hot-recommend list, picked by the channelName argument. The all tab fetches
 * videos over HTTP and caches them, the history tab reads played videos from VideoRepository, and
 * the favorites tab lists a placeholder add entry followed by stored favorites. The adapter shares
 * the videos list instance, so loads change that list in place and then call notifyDataSetChanged.
 * Arguments are read and views built in onActivityCreated, which must happen before initLazyLoad
 * or a pull-down refresh calls loadVideos. Clicks publish VideoChangeEvent on EventBus, and the
 * fragment also subscribes to that event so it can reload favorites after the add dialog closes.
 */
package com.unicom.wotvvertical.ui.playerextend.hot;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.common.cache.VideoRepository;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.view.ScrollTabFragment;
import com.unicom.wotv.custom.view.refreshlistview.PullToRefreshBase;
import com.unicom.wotv.custom.view.refreshlistview.PullToRefreshListView;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotRecommendFragment extends ScrollTabFragment {

    private final String tag = HotRecommendFragment.class.getSimpleName();
    private int fragmentId;
    private String channelName;
    PullToRefreshListView listView;
    TextView noDataView;
    private HotRecommendAdapter adapter;
    private List<Video> videos;

    private View rootView;
    /**
     * These tab titles are compared with channelName; because they are final fields initialised
     * with constants, the switch statements can use them as case labels.
     */
    private final String tabHistory = "历史";
    private final String tabAll = "全部";
    private final String tabFavorite = "收藏";
    private HttpRequestHelper httpClient;

    private HottestRecommendDialog dialog;
    private VideoRepository videoDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R2.Layout.player_hottest_fragment_recommend_item, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life, including while its view is torn down.
        EventBus.getDefault().register(this);
        videoDao = new VideoRepository();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fragmentId = args.getInt("fragmentId");
            channelName = args.getString("channelName");
        }
        // When no arguments were supplied, fragmentId keeps its default of 0 and channelName stays
        // null.
        setFragmentId(fragmentId);
        initViews();
        bindListeners();
    }

    @Override
    protected void initLazyLoad() {
        // Passes false so the pull-to-refresh indicator is not touched on the first load.
        loadVideos(false);
    }

    private void loadVideos(boolean isRefresh) {
        // A channelName that matches none of the three tabs loads nothing and only reaches the
        // refresh-completion check below.
        switch (channelName) {
            case tabAll:
                loadLiveVideos();
                break;
            case tabHistory:
                // The list is cleared and refilled from the database on every load, so repeated
                // refreshes do not duplicate rows.
                if (videos != null) {
                    videos.clear();
                }
                List<Video> history = videoDao.queryAllPlayedHotRecommendVideos();// 历史
                // When the database returns nothing, the empty view is shown, and the adapter is
                // still notified so the cleared list is drawn empty.
                if (DeviceUtils.isListNotEmpty(history)) {
                    videos.addAll(history);
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            case tabFavorite:
                if (videos != null) {
                    videos.clear();
                }
                // Placeholder entry that opens the add-to-favorites dialog
                Video addEnshrine = new Video();
                addEnshrine.setCid("-100");
                videos.add(addEnshrine);
                // The empty view is hidden even when no favorites are stored, because the
                // placeholder still fills row 0.
                noDataView.setVisibility(View.GONE);
                List<Video> favorite = videoDao.queryHotRecommendVideos(3);
                if (DeviceUtils.isListNotEmpty(favorite)) {
                    videos.addAll(favorite);
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // For the all tab the request is asynchronous, so this delayed call does not wait for its
        // response; it only ends the refresh animation after one second.
        if (isRefresh && listView.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1000);
        }
    }

    private void loadLiveVideos() {
        // Created on first use and reused for later refreshes.
        if (httpClient == null) {
            httpClient = new HttpRequestHelper<Video>(tag);
        }
        try {
            httpClient.post("http://video.example:8090/wovideo/3.0.0/video/queryHotLive", null, null, new ResultCallback<List<Video>>() {

                @Override
                public void onResponse(List<Video> data, int id) {
                    handleResponse(data, id);
                }

                @Override
                public void onErrorData(String errorCode, String errorMsg) {
                    LogUtil.error(tag, "status:" + errorCode + ",message:" + errorMsg);
                    // These status codes require the user to log in again
                    if ("98".equals(errorCode) || "97".equals(errorCode) || "99".equals(errorCode)) {
                        showLogoutDialog(errorMsg);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }

                // A response that isListNotEmpty rejects leaves the current videos untouched and
                // only shows the empty view. Non-empty data replaces the list and is also written
                // to VideoRepository.
                public void handleResponse(List<Video> data, int id) {
                    try {
                        if (DeviceUtils.isListNotEmpty(data)) {
                            if (videos != null) {
                                videos.clear();
                                videos.addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                            noDataView.setVisibility(View.GONE);
                            videoDao.saveOrUpdateHotRecommendVideos(data);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R2.Id.player_recommend_content_listview);
        noDataView = (TextView) rootView.findViewById(R2.Id.player_recommend_hottest_no_data_tv);
        videos = new ArrayList<>();
        // Collect mode is turned on only for the favorites tab, which makes the adapter draw row 0
        // as the add entry.
        adapter = new HotRecommendAdapter(getActivity(), videos, tabFavorite.equals(channelName));
        listView.setAdapter(adapter);
        // videos was just created empty, so the empty view starts visible until a load hides it.
        if (!DeviceUtils.isListNotEmpty(videos)) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadVideos(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        adapter.setOnItemClickListener(new HotRecommendAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                try {
                    switch (channelName) {
                        case tabAll:
                        case tabHistory:
                            // Raises actionStatus to 2 when it is 1 or lower, leaving higher
                            // values as they are, then saves the video before posting the change
                            // event. Example: a status of 0 becomes 2, while a status of 3 stays
                            // 3.
                            if (videos.get(position).getActionStatus() <= 1) {
                                videos.get(position).setActionStatus(2);
                            }
                            videoDao.saveOrUpdateVideo(videos.get(position));
                            if (DeviceUtils.isListNotEmpty(videos) && videos.get(position) != null) {
                                VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE);
                                event.setVideo(videos.get(position));
                                EventBus.getDefault().post(event);
                            }
                            break;
                        case tabFavorite:
                            // The "-100" cid marks the placeholder row that loadVideos puts first.
                            // Clicking it opens the dialog instead of posting a TYPE_CHANGE event.
                            if ("-100".equals(videos.get(position).getCid())) {
                                // The dialog is built once and reused. Its dismiss listener posts
                                // TYPE_UPDATE_COLLECT with the favorites title, which
                                // onRecommendVideoEvent on the favorites fragment turns into a
                                // reload.
                                if (dialog == null) {
                                    dialog = new HottestRecommendDialog(getActivity());
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_UPDATE_COLLECT);
                                            event.setTitle(tabFavorite);
                                            EventBus.getDefault().post(event);
                                        }
                                    });
                                }
                                // Stops a second click from showing the dialog again while it is
                                // already open.
                                if (!dialog.isShowing()) {
                                    dialog.show(videoDao);
                                }
                            } else {
                                if (DeviceUtils.isListNotEmpty(videos)) {
                                    VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE);
                                    event.setVideo(videos.get(position));
                                    EventBus.getDefault().post(event);
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendVideoEvent(VideoChangeEvent event) {
        // Events with no title are dropped before any comparison.
        if (event == null || TextUtils.isEmpty(event.getTitle())) {
            return;
        }
        // Only the favorites-tab instance reacts, so other tabs that receive the same broadcast do
        // nothing. The reload rebuilds the placeholder row and then the stored favorites.
        if (tabFavorite.equals(event.getTitle()) && tabFavorite.equals(channelName)
                && event.getOptionType() == VideoChangeEvent.TYPE_UPDATE_COLLECT) {
            //刷新收藏
            loadVideos(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
