/*
 * Shows one menu scene as a paged grid of cards with pull-to-refresh, load-more and an inline
 * video player. The presenter loads pages by offset and calls back into showCards, showMoreCards,
 * showCard and showSchedules, which edit the shared cardList and notify the header/footer wrapper.
 * Tapping a poster moves a single EMVideoView into that poster's container and asks
 * PlayUrlDispatcher for sources; scrolling past the first row moves the player into a draggable
 * floating mini layout, and back again at the top. offset, canLoadMore, refreshEnabled and the
 * current video, cover and container are shared by the listeners. onActivityCreated must run
 * initData, initViews and initAdapter before initListeners, because the listeners use
 * urlDispatcher, the views and cardAdapter.
 */
package com.unicom.wotvvertical.ui.index.videolist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.SdkInitializer;
import com.unicom.common.auth.PlayUrlDispatcher;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.base.recyclerview.OnGlideScrollListener;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.PortFooterLoadMoreFactory;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotv.custom.view.animators.adapters.AnimationAdapter;
import com.unicom.wotv.custom.view.headerviewpager.HeaderViewPager2;
import com.unicom.wotv.custom.view.refreshandloadmore.adapter.HeaderAdapterWrapper;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.FootBallSchedulesData;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.index.videolist.education.EducationActivity;
import com.unicom.wotvvertical.ui.itemview.BaseGridLayoutManager;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as both the MVP view that the presenter calls and the scrollable child that
 * HeaderViewPager2 queries through getScrollableView.
 */
public class VideoListFragment extends BaseMvpFragment<VideoListContract.VideoListView , VideoListPresenterImpl>
        implements HeaderViewPager2.ScrollableView , VideoListContract.VideoListView {

    /**
     * These argument fields are read in onCreate. style is a code that picks the background color,
     * the paging split, the card insert position and the extra loads, and it must not be null
     * because initViews switches on it.
     */
    private String scene;
    private String style;
    private int hasChild;
    private String menuName;
    private int hasFilter;

    private final String logTag = VideoListFragment.class.getSimpleName();

    protected VideoListRecyclerView recyclerView;
    private HeaderAdapterWrapper headerFooterAdapter;
    private VideoListAdapter cardAdapter;
    /**
     * Untyped because it holds CardItem entries and, after showSchedules, a FootBallSchedulesData
     * entry as well. The adapter and the grid layout manager are both handed this same list, so
     * every change to it must be followed by a notify call on headerFooterAdapter.
     */
    private List cardList = new ArrayList<>();
    private VideoNavigator cardActionHelper;
    PortNotDataView notDataView;
    /**
     * When false, showCards drops the first item of each first page before counting it.
     */
    private boolean showSearchBar = true;

    PtrClassicFrameLayout refreshLayout;
    View emptyView;
    int rowHeight;
    /**
     * Cleared when a page comes back shorter than its page size, and set back to true only by
     * refresh or retry.
     */
    private boolean canLoadMore = true;
    /**
     * Count of items already consumed, sent to loadCards as the paging position; every fresh load
     * resets it to 0 first.
     */
    private int offset = 0;

    private PortFooterLoadMoreFactory noMoreView;
    /**
     * False only while the mini player is being dragged; both pull-to-refresh and vertical
     * scrolling of the list read it.
     */
    private boolean refreshEnabled = true;

    private VideoDetailsParams detailsParams;
    private ImageView currentCover;
    /**
     * The poster and video that were tapped last; the player callbacks toggle this cover instead
     * of the player's own state.
     */
    private Video currentVideo;
    /*---------------------视频获取地址-----------------------*/
    private PlayUrlDispatcher urlDispatcher;
    /**
     * Created once and moved between the tapped poster container and minVideoLayout, which is why
     * parents look it up by videoViewTag.
     */
    private EMVideoView videoView;
    private final String videoViewTag = "videoview";
    /**
     * These stay 0 until PlayHandler reads the real size, and onPrepared uses the 0/0 case to
     * decide whether to schedule that read.
     */
    private int videoHeight = 0;
    private int videoWidth = 0;

    /*--------------- 刷新遮障 --------------*/
    private GifImageView refreshGif;

    private FrameLayout minVideoLayout;
    private ViewGroup videoContainer;

    public static final String SCENE_KEY = "scene";
    public static final String STYLE_KEY = "style";
    public static final String HAS_CHILD_KEY = "hasChild";
    public static final String MENU_NAME_KEY = "menuName";
    public static final String SEARCH_BAR_KEY = "search_bar";
    public static final String HAS_FILTER_KEY = "hasFilter";

    /**
     * Duration handed to the AnimationAdapter for the first-appearance item animation.
     */
    private static final int ANIMATION_DURATION =  2000;

    @Override
    public int getLayoutId() {
        return R2.layout.fragment_column_video_list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scene = getArguments().getString(SCENE_KEY);
        style = getArguments().getString(STYLE_KEY);
        hasChild = getArguments().getInt(HAS_CHILD_KEY);
        menuName = getArguments().getString(MENU_NAME_KEY);
        hasFilter = getArguments().getInt(HAS_FILTER_KEY);
        showSearchBar = getArguments().getBoolean(SEARCH_BAR_KEY, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: initListeners attaches to cardAdapter from initAdapter and
        // urlDispatcher from initData.
        initData();
        initViews();
        initAdapter();
        initListeners();

    }

    @Override
    protected void initLazyLoad() {

        showLoadingDialog();
        mPresenter.loadCards(style, scene, false, offset);

    }


    /**
     * 初始化数据
     */
    private void initData() {
        urlDispatcher = new PlayUrlDispatcher(mContext);
        detailsParams = new VideoDetailsParams();
        detailsParams.setMenuId(scene);
    }

    private void initViews() {
        emptyView = getRootView().findViewById(R2.id.video_refresh_view_empty);
        refreshLayout = (PtrClassicFrameLayout) getRootView().findViewById(R2.id.video_refresh_view);
        recyclerView = (VideoListRecyclerView) getRootView().findViewById(R2.id.page_recyclerview);
        notDataView = (PortNotDataView) getRootView().findViewById(R2.id.video_not_data_view);
        minVideoLayout = (FrameLayout) getRootView().findViewById(R2.id.page_min_video_view_layout);

        // The mini player is y320 by y180 and starts y16 from the left, with its top edge placed
        // y420 above the bottom of the screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) mContext.getResources().getDimension(R2.dimen.y320), (int) mContext.getResources().getDimension(R2.dimen.y180));
        layoutParams.topMargin = ScreenUtils.getScreenHeight(mContext) - (int)mContext.getResources().getDimension(R2.dimen.y420);
        layoutParams.leftMargin = (int)mContext.getResources().getDimension(R2.dimen.y16);
        layoutParams.bottomMargin = 0;
        layoutParams.rightMargin = 0;
        minVideoLayout.setLayoutParams(layoutParams);

        refreshGif = new GifImageView(mContext);
        refreshGif.setImageResource(R2.drawable.z_gif_pulltorefresh);

        cardActionHelper = new VideoNavigator(mContext);

        rowHeight = (int) (getContext().getResources().getDimension(R2.dimen.y80));

        // Hands the layout manager the same cardList so span sizes follow the list contents as it
        // changes.
        VideoGridLayoutManager gridLayoutManager = new VideoGridLayoutManager(mContext);
        gridLayoutManager.setCardSpanSizes(cardList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize( 20 );
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        // Only codes 5, 98, 99 and 8 get a theme color; every other code, including 2 and 4, falls
        // back to the default page background.
        switch (style) {
            case "5":
                refreshLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_red));
                break;
            case "98":
                refreshLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_black));
                break;
            case "99":
                refreshLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_blue));
                break;
            case "8":
                refreshLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_green));
                break;
            default:
                refreshLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.activity_bg_port));
                break;
        }

    }

    private void initListeners() {

        // Load-more stays off until showCards receives a non-empty page and turns it on.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.autoRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setResistance( 3.5f );
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setHeaderView(refreshGif);
        // The header height uses integer steps: for a width of 1080, 1080/3 = 360, times 4 = 1440,
        // and 1440/7 = 205 pixels.
        ViewSizeUtils.heightFixed(refreshGif, ScreenUtils.getScreenWidth(mContext) / 3 * 4 / 7);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets paging. A fresh LoadMoreFooterView replaces any no-more footer
                // that a short page set earlier.
                canLoadMore = true;
                refreshLayout.setFooterView(new LoadMoreFooterView());
                offset = 0;
                mPresenter.loadCards(style, scene, false, offset);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // While a drag is in progress, refresh is refused outright; otherwise the default
                // check decides.
                return refreshEnabled ? super.checkCanDoRefresh(frame, content, header) : false;
            }

        });

        refreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // When paging has ended, the load is completed at once so the footer does not stay
                // in its loading state.
                if ( canLoadMore ) {
                    mPresenter.loadCards(style, scene, true, offset);
                } else if (refreshLayout != null){
                    refreshLayout.loadMoreComplete( true );
                }
            }
        } );
        recyclerView.setOnChangeSizeListener(new VideoListRecyclerView.OnSizeChangeListener() {
            @Override
            public void onSizeChanged(int height) {
            }
        });
        cardAdapter.setDataLoadedListener(new VideoListAdapter.DataLoadedListener() {
            @Override
            public void onDataLoaded(int position) {
                headerFooterAdapter.notifyItemChanged(position);
            }
        });

        notDataView.setOnEmptyDataListenner( new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Style code 4 opens EducationActivity instead of reloading here; other codes hide
                // the empty view and restart paging at offset 0.
                checkNetworkStatus();
                if ("4".equals(style)) {
                    Intent intent = new Intent(getActivity(), EducationActivity.class);
                    intent.putExtra(SCENE_KEY, scene);
                    intent.putExtra(STYLE_KEY, style);
                    startActivity(intent);
                } else {
                    notDataView.setVisibility(View.GONE);
                    canLoadMore = true;
                    refreshLayout.setFooterView(new LoadMoreFooterView());
                    showLoadingDialog();
                    offset = 0;
                    mPresenter.loadCards(style, scene, false, offset);
                }
            }

            @Override
            public void onChangeNetWork() {

            }
        });

        cardAdapter.setItemClickListener(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(VideoShowConfig card, int position, int clickType) {
                // Only CardItem entries open details; schedule entries and other VideoShowConfig
                // types are ignored.
                if (card != null && card instanceof CardItem) {
                    cardActionHelper.openCardDetails((CardItem) card, detailsParams);
                }

            }
        } );

        // The listener is created once and kept in a field so onDestroy can clear it.
        if (scrollListener == null) {
            scrollListener = new VideoScrollListener(mContext);
        }

        recyclerView.addOnScrollListener(scrollListener);

        // After a successful re-login the first page is reloaded from offset 0; canLoadMore is
        // left as it was.
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                showLoadingDialog();
                offset = 0;
                mPresenter.loadCards(style, scene, false, offset);
            }
        });

        /*------点击切换视频播放内容----------*/
        cardAdapter.setPosterClickListener(new VideoListAdapter.PosterClickListener() {
            @Override
            public void onPosterClick(ViewGroup video_poster_container, ImageView posterImage, Video video) {
                videoContainer = video_poster_container;
                currentCover = posterImage;
                currentVideo = video;
                initVideoView();
                if (videoContainer.findViewWithTag(videoViewTag) == null) {
                    if (videoView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                    }
                    videoContainer.addView(videoView);
                }
                urlDispatcher.dispatchVideoUrl(currentVideo, 0);
            }
        });

        // 设置播放地址获取回调
        urlDispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {

            @Override
            public void onError(String errorCode, String msg, String menuId) {

                // An error is ignored when nothing has been tapped yet. Otherwise the player is
                // paused and hidden, the mini layout is made invisible if it holds the player, and
                // the cover is shown again.
                if (currentVideo == null || videoContainer == null) {
                    return;
                }
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    videoView.setVisibility(View.GONE);
                }
                if (minVideoLayout.findViewWithTag(videoViewTag) != null) {
                    minVideoLayout.setVisibility(View.INVISIBLE);
                }
                if (currentCover != null) {
                    currentCover.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(List<VideoSource2> sources, int from, int videoType) {
                // Sources are stored only while the list is empty, so the first successful result
                // is the one kept in videoSources. updateVideoSources then passes it on only if
                // the player has no sources yet.
                if (!DeviceUtils.isListNotEmpty(videoSources)) {
                    videoSources.addAll(sources);
                }
                updateVideoSources();
                // Playback starts only once the player has a current source, so an empty result
                // leaves it stopped.
                if (videoView != null && videoView.getCurrentVideoSourceInfo() != null) {
                    videoView.start();
                }
            }

            @Override
            public void onVideoShield() {
            }
        });

        minVideoLayout.setOnTouchListener(new VideoDragListener());
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    private void initVideoView() {

        if (videoView == null) {
            videoView = new EMVideoView(mContext);
            // Keeping the player alive when it is detached lets it move between containers without
            // losing its state; it is released in onDestroy.
            videoView.setReleaseOnDetachFromWindow(false);
            videoView.setBackgroundResource(R2.color.common_black);
            videoView.setTag(videoViewTag);
            videoView.setFocusable(false);
            videoView.autoClearSurface(false);
        }

        // 准备就绪时时界面显示
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                try {
                    // When the mini layout holds the player, the mini layout is shown and the list
                    // poster keeps its cover. When it is inline, the cover is hidden so the player
                    // shows in its place.
                    if (minVideoLayout.findViewWithTag(videoViewTag) != null) {
                        minVideoLayout.setVisibility(View.VISIBLE);
                        minVideoLayout.setFocusable(true);
                        if (currentCover != null) {
                            currentCover.setVisibility(View.VISIBLE);
                        }
                    } else {
                        minVideoLayout.setFocusable(false);
                        if (currentCover != null) {
                            currentCover.setVisibility(View.GONE);
                        }
                    }
                    if (videoView != null) {
                        videoView.setVisibility(View.VISIBLE);
                        // 自动播放静音
                        videoView.setVolume(0.0f);
                    }
                    // On the first prepare the size is unknown, so it is read 500 ms later through
                    // message 1. Later prepares reuse the cached size: 1280x720 gives 1.78, which
                    // lies inside (1.5, 1.8) and switches to CENTER_CROP, while 4:3 gives 1.33 and
                    // keeps the current scale type.
                    if (videoHeight == 0 && videoWidth == 0) {
                        if (playHandler == null) {
                            playHandler = new PlayHandler(VideoListFragment.this);
                        }
                        playHandler.sendEmptyMessageDelayed(1, 500);
                    } else if (videoHeight > 0 && videoWidth > 0) {
                        final float ratio = videoWidth / (float) videoHeight;
                        // 变形处理
                        if (ratio > 1.5 && ratio < 1.8 && videoView != null) {
                            videoView.setScaleType(ScaleType.CENTER_CROP);
                        }
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }

            }
        });
        // 播放完成
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the cover is shown and the mini layout hidden, and the player
                // seeks to 0 and restarts, so the clip loops.
                if (currentCover != null) {
                    currentCover.setVisibility(View.VISIBLE);
                }
                if (minVideoLayout.findViewWithTag(videoViewTag) != null) {
                    minVideoLayout.setVisibility(View.INVISIBLE);
                }
                if (videoView != null) {
                    videoView.seekTo(0);
                    videoView.restart();
                }
            }
        });
        //播放错误
        videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e, int what, int extra) {
                // The error is logged, the player is paused if it is playing, and the cover is
                // shown again.
                CrashLogger.getInstance().saveCatchLog(logTag, e);
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
                if (currentCover != null) {
                    currentCover.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Gives the player a copy of videoSources only when the player has no source list of its own
     * and the stored list is non-empty. After that the cover visibility follows the play state:
     * hidden while playing, shown otherwise.
     */
    private void updateVideoSources() {
        String videoID = null;
        if (currentVideo != null) {
            videoID = currentVideo.getCid();
        }
        if (videoView != null && !DeviceUtils.isListNotEmpty(videoView.getVideoSourceInfoList()) && DeviceUtils.isListNotEmpty(videoSources)) {
            List<VideoSource2> sourceInfos = new ArrayList<>();
            sourceInfos.addAll(videoSources);
            videoView.setVideoSourceInfos(sourceInfos, 1, videoID);
        }
        if (currentCover != null) {
            if (videoView != null && videoView.isPlaying()) {
                currentCover.setVisibility(View.GONE);
            } else {
                currentCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With false, the player moves back from the mini layout into the poster container; nothing
     * happens unless the mini layout holds it. With true, the player moves from the container into
     * the mini layout, which is made visible only if the current source has a non-empty URL.
     */
    private void switchVideoContainer(boolean showMini) {
        if (videoView == null) {
            return;
        }
        if (!showMini) { // show big
            if (minVideoLayout.findViewWithTag(videoViewTag) != null && videoView != null) {
                minVideoLayout.removeView(videoView);
                minVideoLayout.setVisibility(View.INVISIBLE);
                if (videoContainer != null && videoContainer.findViewWithTag(videoViewTag) == null) {
                    videoContainer.addView(videoView);
                }
                updateVideoSources();
            }
        } else { // show mini
            if (videoContainer == null || videoContainer.findViewWithTag(videoViewTag) == null || videoView == null) {
                return;
            }
            videoContainer.removeView(videoView);
            if (videoView != null
                    && videoView.getCurrentVideoSourceInfo() != null
                    && !TextUtils.isEmpty(videoView.getCurrentVideoSourceInfo().getVideoUrl())) {
                minVideoLayout.setVisibility(View.VISIBLE);
            }
            if (minVideoLayout.findViewWithTag(videoViewTag) == null) {
                minVideoLayout.addView(videoView);
            }
            updateVideoSources();
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        VideoListItemTypeSupport videoListItemTypeSupport = new VideoListItemTypeSupport();
        VideoDetailsParams params = new VideoDetailsParams();
        params.setMenuId(scene);
        cardAdapter = new VideoListAdapter(mContext, cardList, videoListItemTypeSupport, params);
        cardAdapter.setThemeCode(style);
        cardAdapter.setMenuName(menuName);
        cardAdapter.setFilterMode( hasFilter );

        AnimationAdapter animationAdapter = new AnimationAdapter( cardAdapter );
        animationAdapter.setFirstOnly( true );
        animationAdapter.setDuration( ANIMATION_DURATION) ;
        animationAdapter.setInterpolator( new OvershootInterpolator( 1f ) );
        headerFooterAdapter = new HeaderAdapterWrapper(animationAdapter);

        // Stable ids are set before setAdapter, because RecyclerView rejects that change once the
        // adapter has observers.
        headerFooterAdapter.setHasStableIds(true);
        recyclerView.setAdapter(headerFooterAdapter);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && !videoView.isPlaying() && videoView.getCurrentVideoSourceInfo() != null) {
            videoView.start();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (videoView != null && videoView.getCurrentVideoSourceInfo() != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        if (playHandler != null) {
            playHandler.removeCallbacksAndMessages(null);
        }
        if (mPresenter != null) {
            mPresenter.httpClient.cancelRequest();
        }
        if (scrollListener != null) {
            scrollListener.clear();
        }
        try {

            refreshLayout.release();
            refreshLayout = null;

            if (videoView != null) {
                videoView.pause();
                videoView.release();
                videoView = null;
            }

            cardAdapter.clear();

            recyclerView.clearFocus();
            recyclerView.clearAnimation();
            recyclerView.clearOnScrollListeners();
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            recyclerView.clearDisappearingChildren();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        super.onDestroy();
    }

    @Override
    public void showCards(List<CardItem> items) {
        if(DeviceUtils.isListNotEmpty(items)) { //返回数据不为空
            notDataView.dismiss();
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setLoadMoreEnable(true);
            cardList.clear();
            // This changes the caller's list before the paging count below, so the count uses the
            // reduced size.
            if (!showSearchBar) {
                items.remove(0);
            }
            cardList.addAll(items);
            headerFooterAdapter.notifyDataSetChangedHF();
            // Style code 2 with hasChild 1 loads a set, which arrives in showCard; style code 8
            // loads schedules, which arrive in showSchedules.
            if ("2".equals(style) && hasChild == 1) {
                mPresenter.loadSet(scene);
            }
            if ("8".equals(style)) {
                mPresenter.loadSchedules();
            }
            int pageSize;
            // With the search SDK on and another style code, the first item is left out of the
            // offset and a full page is 6. For example, 6 items give an offset of 5 and keep
            // paging, and 4 items end it. Otherwise 5 items add 5 to the offset and fill a page.
            if (!SdkInitializer.getInstance().isUseSearchSDK() || "98".equals(style)
                    || "99".equals(style) || "8".equals(style)
                    || "5".equals(style)) {
                offset += items.size();
                pageSize = 5;
            } else {
                offset += items.size() - 1;
                pageSize = 6;
            }
            if (items.size() < pageSize) {
                canLoadMore = false;
                if (noMoreView == null) {
                    noMoreView = new PortFooterLoadMoreFactory();
                }
                refreshLayout.setFooterView( noMoreView );
            }
        }else { //返回数据为空
            refreshLayout.setVisibility(View.GONE);
            notDataView.show();
        }
        if (refreshLayout!= null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showMoreCards(List<CardItem> items) {
        if (DeviceUtils.isListNotEmpty(items)) {
            cardList.addAll(items);
            offset += items.size();
            headerFooterAdapter.notifyItemInsertedHF(cardList.size() - items.size());

        }
        if (items == null || items.size() < 5) {
            canLoadMore = false;
            if (noMoreView == null) {
                noMoreView = new PortFooterLoadMoreFactory();
            }
            refreshLayout.setFooterView( noMoreView );
        }
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete( true );
        }
    }

    @Override
    public void showCard(CardItem item) {
        // The insert position follows the same style split as the paging in showCards, and is
        // notified as is.
        if(SdkInitializer.getInstance().isUseSearchSDK()
                && !"5".equals(style)
                && !"98".equals(style)
                && !"99".equals(style)
                && !"8".equals(style)){
            if(item != null && DeviceUtils.isListNotEmpty(cardList) && cardList.size() > 2) {
                cardList.add(2, item);
                headerFooterAdapter.notifyItemInsertedHF(2);
            }
        }else {
            if(item != null && DeviceUtils.isListNotEmpty(cardList)) {
                cardList.add(1, item);
                headerFooterAdapter.notifyItemInsertedHF(1);
            }
        }
    }

    @Override
    public void showSchedules(FootBallSchedulesData item) {
        if(item != null) {
            item.setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_FOOTBALL_MATCH);
        } else {
            return;
        }
        // -1 means no style 28 card was found, and both branches then leave the list alone.
        int carTargetdPosition = -1;
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i) instanceof CardItem) {
                CardItem cardItem = (CardItem) cardList.get(i);
                if ("28".equals(cardItem.getCardStyle())) { // style为28，足球赛程比分卡位
                    carTargetdPosition = i;
                    break;
                }
            }

        }

        if(item != null && DeviceUtils.isListNotEmpty(cardList) && cardList.size() > 1) {
            if (carTargetdPosition != -1) {
                item.setCardId(((CardItem)cardList.get(carTargetdPosition)).getCardId());
                item.setCardName(((CardItem)cardList.get(carTargetdPosition)).getCardName());
                cardList.add(carTargetdPosition, item);
                headerFooterAdapter.notifyItemInsertedHF(carTargetdPosition);
                cardList.remove(carTargetdPosition + 1);
                headerFooterAdapter.notifyItemRemovedHF(carTargetdPosition + 1);
            }
        } else {
            if (carTargetdPosition != -1) {
                cardList.remove(carTargetdPosition);
                headerFooterAdapter.notifyItemRemovedHF(carTargetdPosition);
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Smooth-scrolls to the first item; onScrolled then moves the player back inline once position
     * 0 is first visible.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void reLogin(String message) {
        hideLoading();
        showLogoutDialog(message);
    }

    private VideoScrollListener scrollListener;

    /**
     * Extends OnGlideScrollListener and adds the player logic. When scrolling stops, a paused
     * player that has a non-empty URL is resumed. On each scroll, first visible position 0 moves
     * the player inline, any later position moves it to the mini layout, and -1 (no items) changes
     * nothing.
     */
    private class VideoScrollListener extends OnGlideScrollListener {

        private int lastFirstVisible;

        public VideoScrollListener(Context context) {
            super(context);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && videoView != null && !videoView.isPlaying()
                    && videoView.getCurrentVideoSourceInfo() != null
                    && !TextUtils.isEmpty(videoView.getCurrentVideoSourceInfo().getVideoUrl())) {
                videoView.start();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            GridLayoutManager gridLayoutManager = null;
            try {
                gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }
            lastFirstVisible = gridLayoutManager.findFirstVisibleItemPosition();
            if (lastFirstVisible == 0) {
                switchVideoContainer(false);
            } else if (lastFirstVisible > 0){
                switchVideoContainer(true);
            }

        }

    }

    /**
     * Static and holding the fragment through a WeakReference, so a delayed message does not keep
     * the fragment alive. Message 1 reads the video size from the player.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<VideoListFragment> activityRef;
        public PlayHandler(VideoListFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoListFragment tempActivity = activityRef.get();
            if (tempActivity != null && msg != null) {
                switch (msg.what) {
                    case 1:
                        if (tempActivity.videoView != null) {
                            float ratio = 0;
                            // While the size is still unknown, ratio stays 0 and the cached fields
                            // stay 0, so the next onPrepared schedules another read.
                            if (tempActivity.videoView.getVideoWidth() > 0 && tempActivity.videoView.getVideoHeight() > 0) {
                                tempActivity.videoHeight = tempActivity.videoView.getVideoHeight();
                                tempActivity.videoWidth = tempActivity.videoView.getVideoWidth();
                                ratio = tempActivity.videoWidth / (float) tempActivity.videoHeight;
                            }
                            // 变形处理
                            if (ratio > 1.5 && ratio < 1.8) {
                                tempActivity.videoView.setScaleType(ScaleType.CENTER_CROP);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sources from the first successful URL dispatch; updateVideoSources copies them into the
     * player.
     */
    private List<VideoSource2> videoSources = new ArrayList<>();
    private PlayHandler playHandler;

    /**
     * Vertical scrolling follows refreshEnabled, so the list stays still while the mini player is
     * being dragged.
     */
    private class VideoGridLayoutManager extends BaseGridLayoutManager {

        public VideoGridLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return refreshEnabled;
        }

    }

    /**
     * Moves the mini layout with the finger using raw screen coordinates, updating its margins and
     * clamping them to the screen.
     */
    private class VideoDragListener implements View.OnTouchListener {
        private int lastX, lastY;
        /**
         * maxTop uses y410 while the starting top margin uses y420, so the layout starts y10 above
         * its lowest allowed position. maxLeft keeps the y320-wide layout fully on screen
         * horizontally.
         */
        private int maxTop = ScreenUtils.getScreenHeight(mContext) - (int)mContext.getResources().getDimension(R2.dimen.y410);
        private int maxLeft = ScreenUtils.getScreenWidth(mContext) - (int)mContext.getResources().getDimension(R2.dimen.y320);
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int left;
            int top;
            int width;
            int height;
            int bottom;
            int right;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) minVideoLayout.getLayoutParams();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On touch down, pull-to-refresh and list scrolling are blocked and event 107
                    // is posted; touch up undoes both and posts 106.
                    refreshLayout.setPullToRefresh(false);
                    refreshEnabled = false;
                    EventBus.getDefault().post(new IndexEvent(107));
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    // Left is taken from the laid-out position and top from the current margin.
                    // For example, left 16 with dx 30 gives 46, while a negative result clamps to
                    // 0 and one above maxLeft clamps to maxLeft.
                    left = minVideoLayout.getLeft() + dx;
                    if (left < 0) {
                        left = 0;
                    } else if (left > maxLeft) {
                        left = maxLeft;
                    }
                    layoutParams.leftMargin = left;

                    top = layoutParams.topMargin + dy;
                    if (top < 0) {
                        top = 0;
                    } else if (top > maxTop) {
                        top = maxTop;
                    }
                    layoutParams.topMargin = top;

                    bottom = 0;
                    right = 0;
                    layoutParams.bottomMargin = bottom;
                    layoutParams.rightMargin = right;

                    // The size is pinned to the measured one so changing the margins never resizes
                    // the player.
                    width = minVideoLayout.getWidth();
                    height = minVideoLayout.getHeight();
                    layoutParams.width = width;
                    layoutParams.height = height;

                    minVideoLayout.setLayoutParams(layoutParams);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        refreshLayout.setPullToRefresh(true);
                        refreshEnabled = true;

                        EventBus.getDefault().post(new IndexEvent(106));
                    }
                    break;
            }
            // Every touch is consumed, so the list under the mini player does not receive the
            // drag.
            return true;
        }
    }

}
