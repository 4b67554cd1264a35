/*
 * Shows the live-related card list on the media details page and pages in more live items as the
 * user scrolls. The first load needs both the lazy-load callback and a VideoInfoHolder event,
 * whichever comes last, before it asks LivePresenter for cards. showCards replaces the list and
 * records the card id, style and offset that loadMore later sends to loadCardContent, whose
 * results return through appendVideos. Pull-to-refresh, the retry button and reset() each zero
 * offset and lastOffset before starting over. The one videoList instance backs LiveAdapter and is
 * only cleared and refilled, never reassigned.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.details;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.event.VideoInfoHolder;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.PortFooterLoadMoreFactory;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.adapter.HeaderAdapterWrapper;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.itemview.BaseGridLayoutManager;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class LiveFragment extends BaseMvpFragment<MediaDetailsLiveContract.View2, LivePresenter> implements MediaDetailsLiveContract.View2 {

    private final String TAG = LiveFragment.class.getSimpleName();
    RecyclerView recyclerView;
    private HeaderAdapterWrapper adapter;
    /**
     * Same list object handed to LiveAdapter in initViews, so every load mutates it in place with
     * clear and addAll instead of assigning a new list.
     */
    private List<VideoShowConfig> videoList = new ArrayList<>();
    private LiveAdapter liveAdapter;
    PtrClassicFrameLayout refreshLayout;
    PortNotDataView notDataView;
    private PortFooterLoadMoreFactory footerView;
    private VideoDetailsParams params;
    private GifImageView refreshHeader;
    /**
     * Used both as the item animation duration and as the delay before the no-more-data footer is
     * shown.
     */
    private static final int DELAY_MS = 2000;
    private Handler handler = new Handler();
    private String cardId;
    private String cardStyle;
    /**
     * Start index of the next page request; grows with each appended page.
     */
    private int offset = 0;
    /**
     * Offset of the last page request sent; -1 means none yet, so the first loadMore always passes
     * the offset != lastOffset check.
     */
    private int lastOffset = -1;
    private VideoInfo videoInfo;
    /**
     * Set once the lazy-load hook has run; onVideoInfoEvent only loads when this is true, so a
     * video info event that arrives early waits for initLazyLoad.
     */
    private boolean lazyLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_details_live_more;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty params object so later setters in onVideoDetialEvent and the
        // adapter never get null.
        params = getArguments().getParcelable("params");
        if (params == null) {
            params = new VideoDetailsParams();
        }
        // Registered here and unregistered first thing in onDestroy, so the events below reach
        // only a live fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        lazyLoaded = true;
        // Loads only when video info is already known and the list is still empty; otherwise
        // onVideoInfoEvent starts the load when the info arrives.
        if (mPresenter != null && videoInfo != null && !DeviceUtils.isListNotEmpty(videoList)) {
            showLoadingDialog();
            mPresenter.loadCards("page:video", false, videoInfo.getCid());
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recycler_view);
        refreshLayout = (PtrClassicFrameLayout) getRootView().findViewById(R.id.video_refresh_view);
        notDataView = (PortNotDataView) getRootView().findViewById(R.id.video_not_data_view);
        // Built before the list holds any data; setEmptyState below marks that starting state.
        liveAdapter = new LiveAdapter(mContext, videoList, new VideoListItemTypeSupport(), params);
        refreshHeader = new GifImageView(mContext);
        refreshHeader.setImageResource(R.drawable.z_gif_pulltorefresh);
        liveAdapter.setEmptyState(true);
        BaseGridLayoutManager gridLayoutManager = new BaseGridLayoutManager(mContext);
        gridLayoutManager.setCardSpanSizes(videoList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter chain is LiveAdapter inside AnimationAdapter inside HeaderAdapterWrapper, so
        // list changes are announced on the outer wrapper.
        AnimationAdapter animAdapter = new AnimationAdapter(liveAdapter);
        // Animates every bind, not just the first appearance of each position.
        animAdapter.setFirstOnly(false);
        animAdapter.setDuration(DELAY_MS);
        animAdapter.setInterpolator(new OvershootInterpolator(1f));
        adapter = new HeaderAdapterWrapper(animAdapter);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // 下拉刷新
        refreshLayout.setLoadMoreEnable(false);
        // Load more stays disabled until showCards has data, so no page request can go out before
        // a cardId and cardStyle exist.
        refreshLayout.autoRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setHeaderView(refreshHeader);
        // Header height is four sevenths of a third of the screen width in integer math, e.g.
        // width 1080 gives 1080/3=360, 360*4=1440, 1440/7=205 px.
        ViewSizeUtils.heightFixed(refreshHeader, (ScreenUtils.getScreenWidth(mContext) / 3 * 4) / 7);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshLayout != null) {
                    // Swaps out any no-more-data footer so paging can show its loading footer
                    // again after the refresh.
                    refreshLayout.setFooterView(new LoadMoreFooterView());
                }
                // showCards adds to offset, so it must be zero before a full reload, or the next
                // page would start past the refreshed list.
                offset = 0;
                lastOffset = -1;
                if (mPresenter != null && videoInfo != null) {
                    mPresenter.loadCards("page:video", false, videoInfo.getCid());
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages only while every item is a live item and the current offset has not been
                // requested yet; an empty page leaves offset unchanged, so the next scroll falls
                // to the else branch.
                if (isAllLiveCards() && offset != lastOffset) {//滚到底加载下一页
                    // Recorded before the request, so repeated scroll callbacks for the same
                    // offset do not send duplicate requests.
                    lastOffset = offset;
                    if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(cardStyle) && videoInfo != null) {
                        // Asks for five items from offset, e.g. offset 5 sends start 5 and end 10.
                        mPresenter.loadCardContent(cardId, offset, offset + 5, cardStyle, videoInfo.getCid());
                    }
                } else {
                    // Ends the load-more spinner and shows the no-more-data footer after DELAY_MS;
                    // the null checks cover the fragment being destroyed before the delay runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.loadMoreComplete(true);
                            }
                            if (footerView == null) {
                                footerView = new PortFooterLoadMoreFactory();
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setFooterView(footerView);
                            }
                        }
                    }, DELAY_MS);
                }
            }
        });
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Hides the empty view and repeats the same full reload as pull-to-refresh, but
                // with a loading dialog.
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                showLoadingDialog();
                offset = 0;
                lastOffset = -1;
                if (mPresenter != null && videoInfo != null) {
                    mPresenter.loadCards("page:video", false, videoInfo.getCid());
                }
            }

            @Override
            public void onChangeNetWork() {

            }
        });
    }

    // 重置所有页面状态
    public void reset() {
        // Cleared so the next empty page creates and sets a fresh no-more-data footer.
        footerView = null;
        if (refreshLayout != null) {
            refreshLayout.setFooterView(new LoadMoreFooterView());
        }
        // Notifies through the outer wrapper only when there was something to remove.
        if (DeviceUtils.isListNotEmpty(videoList)) {
            videoList.clear();
            adapter.notifyDataSetChangedHF();
        }
        offset = 0;
        lastOffset = -1;
        cardId = null;
        cardStyle = null;
    }

    /**
     * Left empty; this screen gets its list through showCards and appendVideos.
     */
    @Override
    public void showVideos(List<? extends VideoShowConfig> contentList) {

    }

    @Override
    public void appendVideos(List<Video> appendList, String cardStyle) {
        // A null or empty page means the card has no more items, so the no-more-data footer is set
        // once, the first time footerView is null.
        if (DeviceUtils.isListNotEmpty(appendList)) {
            videoList.addAll(appendList);
            // Notifies each appended position, e.g. 10 existing plus 5 new gives 10 to 14.
            for (int i = videoList.size() - appendList.size(); i < videoList.size(); i++) {
                adapter.notifyItemInsertedHF(i);
            }
            // Moves the next request past the appended items, e.g. offset 5 plus 5 items gives 10;
            // an empty page leaves it unchanged.
            this.offset = this.offset + appendList.size();
        } else {
            if (footerView == null) {
                footerView = new PortFooterLoadMoreFactory();
                if (refreshLayout != null) {
                    refreshLayout.setFooterView(footerView);
                }
            }
        }
        // Called on both branches, so the load-more state always ends whether or not items
        // arrived.
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDetialEvent(VideoChangeEvent videoChangeEvent) {
        // Acts only on parameter-update events meant for the live page that carry params.
        if (videoChangeEvent != null && videoChangeEvent.getOptionType() == VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS && videoChangeEvent.isLivePage()
                && videoChangeEvent.getParams() != null) {
            if (params == null) {
                params = new VideoDetailsParams();
            }
            // Copies the six fields into the existing params object, the same object initViews
            // passed to LiveAdapter, rather than replacing the reference.
            params.setContentId(videoChangeEvent.getParams().getContentId());
            params.setGotoWhere(videoChangeEvent.getParams().getGotoWhere());
            params.setVideoType(videoChangeEvent.getParams().getVideoType());
            params.setEpisodeId(videoChangeEvent.getParams().getEpisodeId());
            params.setColumnId(videoChangeEvent.getParams().getColumnId());
            params.setMenuId(videoChangeEvent.getParams().getMenuId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInfoEvent(VideoInfoHolder videoInfoHolder) {
        if (videoInfoHolder != null && videoInfoHolder.getVideoInfo() != null) {
            videoInfo = videoInfoHolder.getVideoInfo();
            // Second trigger for the first load: it runs once lazy load has happened, and only if
            // the list is still empty, so a repeat info event does not reload a filled list.
            if (lazyLoaded && mPresenter != null && videoInfo != null && !DeviceUtils.isListNotEmpty(videoList)) {
                mPresenter.loadCards("page:video", false, videoInfo.getCid());
            }
        }
    }

    @Override
    public void showEmpty(boolean isShow) {
        dismissDialog();
        // showEmpty(false) only dismisses the loading dialog; showCards decides which view to
        // show.
        if (isShow) {
            refreshLayout.setVisibility(View.GONE);
            notDataView.show();
        }
    }

    @Override
    public void onDestroy() {
        // Stops event delivery before views are released below.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // Cancels in-flight requests so their callbacks do not act on released views.
            mPresenter.httpClient.cancelRequest();
        }
        // Any failure while tearing down views is logged instead of thrown, so super.onDestroy
        // still runs.
        try {
            refreshLayout.release();
            refreshLayout = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
            // The RecyclerView is cleared and its adapter detached only when the list held items.
            if (DeviceUtils.isListNotEmpty(videoList)) {
                videoList.clear();
                recyclerView.clearFocus();
                recyclerView.clearAnimation();
                recyclerView.clearOnScrollListeners();
                recyclerView.removeAllViewsInLayout();
                recyclerView.removeAllViews();
                recyclerView.clearDisappearingChildren();
                adapter.notifyDataSetChangedHF();
                recyclerView.setAdapter(null);
                adapter = null;
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        super.onDestroy();
    }

    @Override
    public void showCards(List<? extends VideoShowConfig> videoList, String cardId, String cardStyle) {
        // Dismisses the loading dialog from either initLazyLoad or the retry button.
        showEmpty(false);
        if (DeviceUtils.isListNotEmpty(videoList)) {
            refreshLayout.setVisibility(View.VISIBLE);
            notDataView.dismiss();
            // Replaces rather than appends, so a refresh does not duplicate items.
            this.videoList.clear();
            this.videoList.addAll(videoList);
            adapter.notifyDataSetChanged();
            // With offset reset to 0 and 4 items, the next page starts at 0 + 4 + 1 = 5.
            this.offset = this.offset + this.videoList.size() + 1;
            // cardId and cardStyle come from the first card and are what loadMore sends to
            // loadCardContent.
            this.cardId = cardId;
            this.cardStyle = cardStyle;
            // Load more is turned on only after a non-empty card list arrives.
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.setFooterView(new LoadMoreFooterView());
        } else {
            refreshLayout.setVisibility(View.GONE);
            notDataView.show();
        }
        // Ends the pull-to-refresh animation on both branches.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    // 判断列表是否都是直播
    private boolean isAllLiveCards() {
        // An empty list returns false, so loadMore never pages before the first cards arrive.
        if (DeviceUtils.isListNotEmpty(videoList)) {
            for (int i = 0; i < videoList.size(); i++) {
                // A single item whose card type is not 26 stops paging for the whole list.
                if (videoList.get(i).getVideoCardType() != 26) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void reLogin(String message) {
        // Dismisses any loading dialog first so it does not stay above the logout dialog.
        dismissDialog();
        showLogoutDialog(message);
    }
}
