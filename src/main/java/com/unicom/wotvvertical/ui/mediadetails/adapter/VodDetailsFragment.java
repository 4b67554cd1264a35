/*
 * Shows an on-demand video's details as a main card list beside a right-hand drawer. showVideoInfo
 * puts an intro card built from VideoInfo at the top of the main list. It adds an episode card
 * when more than one episode is given, then asks mPresenter for more cards, which arrive through
 * setCardItems and addCardItems and are paged by a running offset. Tapping a card opens the
 * drawer, which holds the intro panel, an episode grid or a paged video list filled by setVideos
 * and addVideos. Thumb and collect state sit in playRecord and collectionRecord and are written to
 * local stores, while EventBus events switch episodes, update params or play the next video.
 */
package com.unicom.wotvvertical.ui.mediadetails.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.AppManager;
import com.unicom.common.base.recyclerview.OnGlideScrollListener;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortFooterLoadMoreFactory;
import com.unicom.wotv.custom.view.animators.adapters.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrDefaultHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.model.network.VideoInfoEpisode;
import com.unicom.wotvvertical.model.network.VideoIntroInfo;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.itemview.BaseGridLayoutManager;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves both as the click listener for the drawer's close view and as the MVP view, so presenter
 * results come in through the overridden view methods near the end.
 */
public class VodDetailsFragment extends BaseMvpFragment<MediaDetailsContract.MediaDetailsView, CardPresenter> implements View.OnClickListener, MediaDetailsContract.MediaDetailsView {

    /**
     * Log tag passed to CrashLogger with each caught exception below.
     */
    private final String tag = VodDetailsFragment.class.getSimpleName();


    /**
     * Milliseconds given to both AnimationAdapters, so item animations in the main list and the
     * drawer list each run two seconds with an overshoot.
     */
    private static final int ANIM_DURATION = 2000;


    /**
     * Becomes introType when the page style is 10; any non-empty introType switches the intro
     * panel to the compact play-count and thumbs layout, and this value also hides the poster.
     */
    public static final String INTRO_HOT = "intro_hot";

    /**
     * Becomes introType when the page style is 8; it gets the same compact layout as INTRO_HOT but
     * keeps the poster visible.
     */
    public static final String INTRO_REALITY = "intro_reality";

    /**
     * Outermost adapter of the main list, wrapping an AnimationAdapter that wraps mainListAdapter;
     * the HF notify calls below go through this wrapper.
     */
    private com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper mainAdapter;

    /**
     * Same wrapping chain for the drawer list around hideListAdapter.
     */
    private com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper hideAdapter;

    /**
     * End footer of the drawer list; null means the normal loading footer is in place, which lets
     * each card install the end footer just once.
     */
    private PortFooterLoadMoreFactory emptyFooter;
    /**
     * Loading footer reused every time a different card is opened in the drawer.
     */
    private com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView cardFooter;
    /**
     * Stored collection entry of the current video, or null when it is not collected;
     * bindIntroInfo loads it and updateCollect creates or deletes it.
     */
    private VideoCollectionRecord collectionRecord;
    private VideoCollectionStore recordDao;
    /**
     * Per-video thumb state read and written by every thumb path; the thumbs row's click listeners
     * read it directly, so it must be set before that row can be tapped.
     */
    private PlayVideoRecord playRecord;
    private VideoInfo videoInfo;
    /**
     * introLoaded makes bindIntroInfo build the intro card once per video, and episodeCardAdded
     * does the same for addEpisodeCard; resetState clears both.
     */
    private boolean introLoaded, episodeCardAdded;
    private VideoDetailsParams detailsParams;
    /**
     * Grid card reused in the drawer for all episodes; it shares the episodes list, so refilling
     * that list updates it too.
     */
    private CardItem episodeCard;
    /**
     * Id of the card the drawer shows, or episodeCardId for the episode grid; comparing a tapped
     * card's id with it decides whether data is reloaded.
     */
    private String currentCardId;
    private String currentCardStyle;
    /**
     * INTRO_HOT, INTRO_REALITY or null, chosen by bindIntroInfo from the page style.
     */
    private String introType;

    /**
     * Model handed to the main list's intro card; holds the counts and flags it shows, and is
     * synced from videoInfo when the drawer closes.
     */
    private VideoIntroInfo introInfo;

    private MediaDetailsAdapter mainListAdapter, hideListAdapter;

    private VideoNavigator videoPlayHelper;

    /**
     * A card tap only records pendingCard and sets this flag; the request runs in onDrawerOpened,
     * so loading begins once the drawer is fully open.
     */
    private boolean pendingDrawerLoad;
    private VideoShowConfig pendingCard;
    private OnGlideScrollListener mainScrollListener, hideScrollListener;

    DrawerLayout drawerLayout;

    ViewGroup introLayout;

    ImageView posterImage;

    TextView nameText;

    TextView gradeText;

    TextView directText;

    TextView protagonistText;

    TextView typeText;

    TextView areaText;

    TextView timeText;

    TextView descText;

    CardView posterCard;

    TextView playText;
    LinearLayout upDownGroup;
    TextView thumbsUpText;
    TextView thumbsDownText;
    ImageView thumbsUpIcon;
    ImageView thumbsDownIcon;
    LinearLayout thumbsUpLayout;
    LinearLayout thumbsDownLayout;

    PtrClassicFrameLayout mainRefreshLayout;

    RecyclerView mainRecyclerView;

    TextView hideTitleText;

    RecyclerView hideRecyclerView;

    View hideCloseView;

    PtrClassicFrameLayout hideRefreshLayout;

    /**
     * Shared id of both episode cards, letting currentCardId tell the episode grid apart from
     * server cards.
     */
    private final String episodeCardId = "app_episode";
    private List<VideoShowConfig> mainItems = new ArrayList<>();

    private List<VideoShowConfig> hideItems = new ArrayList<>();

    /**
     * Episode list held by the main episode card and the drawer grid card, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<VideoInfoEpisode> episodes = new ArrayList<>();

    /**
     * Start value of the next drawer request; setVideos and addVideos move it past each batch
     * received.
     */
    private int pageNumber = 1;

    /**
     * pageNumber as of the last drawer request; if the two are still equal no new data arrived,
     * and loadMore shows the end footer instead of asking again.
     */
    private int lastLoadedPage = 0;

    private Handler handler = new Handler();

    /**
     * Main-list paging flag, set false once a batch of fewer than five cards arrives; loadMore
     * then only completes.
     */
    private boolean hasMore = true;
    private PortFooterLoadMoreFactory emptyFooterView;


    /**
     * Count of server cards added to the main list, sent as the paging offset with each card
     * request; resetState sets it back to 0.
     */
    private int offset = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_detials_vod;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must exist; a missing "params" parcel falls back to empty params so later
        // getters on detailsParams still work.
        detailsParams = getArguments().getParcelable("params");
        if (detailsParams == null) {
            detailsParams = new VideoDetailsParams();
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views are bound before lists and listeners are attached to them, and the
        // two list setups create the adapters that the listeners and resetState notify.
        bindViews();
        initDao();
        initMainList();
        initHideList();
        initListeners();
    }


    /**
     * Looks up every view from the root view; the drawer close view also gets this fragment as
     * click listener, which routes taps to onClick.
     */
    private void bindViews() {
        drawerLayout = (DrawerLayout) getRootView().findViewById(R.id.media_detials_drawerlayout);
        introLayout = (ViewGroup) getRootView().findViewById(R.id.media_detials_intro_layout);
        posterImage = (ImageView) getRootView().findViewById(R.id.media_detials_intro_video_poster_iv);
        nameText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_name_tv);
        gradeText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_grade_tv);
        directText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_direct_tv);
        protagonistText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_protagonist_tv);
        typeText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_type_tv);
        areaText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_area_tv);
        timeText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_time_tv);
        descText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_desc_tv);
        mainRefreshLayout = (PtrClassicFrameLayout) getRootView().findViewById(R.id.video_refresh_view);
        mainRecyclerView = (RecyclerView) getRootView().findViewById(R.id.media_detials_content_recyclerview);
        hideTitleText = (TextView) getRootView().findViewById(R.id.media_detials_content_hide_layout_title_tv);
        hideRecyclerView = (RecyclerView) getRootView().findViewById(R.id.media_detials_content_hide_recyclerview);
        hideRefreshLayout = (PtrClassicFrameLayout) getRootView().findViewById(R.id.video_hide_refresh_view);

        posterCard = (CardView) getRootView().findViewById(R.id.media_detials_intro_video_poster_layout);
        playText = (TextView) getRootView().findViewById(R.id.media_detials_intro_video_play_tv);
        upDownGroup = (LinearLayout) getRootView().findViewById(R.id.media_detials_intro_video_up_down_group);
        thumbsUpText = (TextView) getRootView().findViewById(R.id.media_detials_thumbs_up_txt_tv);
        thumbsDownText = (TextView) getRootView().findViewById(R.id.media_detials_thumbs_down_txt_tv);
        thumbsUpIcon = (ImageView) getRootView().findViewById(R.id.media_detials_thumbs_up_txt_iv);
        thumbsDownIcon = (ImageView) getRootView().findViewById(R.id.media_detials_thumbs_down_txt_iv);
        thumbsUpLayout = (LinearLayout) getRootView().findViewById(R.id.media_detials_thumbs_up_layout);
        thumbsDownLayout = (LinearLayout) getRootView().findViewById(R.id.media_detials_thumbs_down_layout);
        hideCloseView = getRootView().findViewById(R.id.media_detials_content_hide_layout_close_iv);
        hideCloseView.setOnClickListener(this);
    }

    private void initDao() {
        recordDao = new VideoCollectionStore();
    }

    /**
     * Returns the fragment to its state before showVideoInfo: lists emptied and notified, paging
     * counters and flags reset, loading footers restored and the drawer closed. The adapters are
     * touched only when their lists hold items, and the layouts and drawer are null-checked.
     */
    public void resetState() {
        if (DeviceUtils.isListNotEmpty(mainItems)) {
            mainItems.clear();
            mainAdapter.notifyDataSetChanged();
        }
        introLoaded = false;
        episodeCardAdded = false;
        videoInfo = null;
        collectionRecord = null;
        playRecord = null;
        currentCardId = null;
        pageNumber = 1;
        lastLoadedPage = 0;
        hasMore = true;
        offset = 0;
        if (DeviceUtils.isListNotEmpty(hideItems)) {
            hideItems.clear();
            hideAdapter.notifyDataSetChanged();
        }
        if (DeviceUtils.isListNotEmpty(episodes)) {
            episodes.clear();
        }
        emptyFooter = null;
        if (mainRefreshLayout != null) {
            // Fresh loading footers replace any end footer that setCardItems, addCardItems or
            // addVideos installed.
            mainRefreshLayout.setFooterView(new com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView());
        }
        if (hideRefreshLayout != null) {
            hideRefreshLayout.setFooterView(new com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView());
        }
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                // Passing false closes the drawer at once, without the slide animation.
                drawerLayout.closeDrawer(Gravity.RIGHT, false);
            }
        }
    }

    /**
     * The layout manager is given mainItems itself for span sizes, and the adapter stack is
     * MediaDetailsAdapter inside AnimationAdapter inside HeaderAdapterWrapper.
     */
    private void initMainList() {
        mainListAdapter = new MediaDetailsAdapter(mContext, mainItems, new VideoListItemTypeSupport(), detailsParams);
        BaseGridLayoutManager layoutManager = new BaseGridLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setCardSpanSizes(mainItems);
        mainRecyclerView.setHasFixedSize(true);
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.setNestedScrollingEnabled(false);
        mainRecyclerView.setItemViewCacheSize(20);
        AnimationAdapter animationAdapter = new AnimationAdapter(mainListAdapter);
        animationAdapter.setFirstOnly(false);
        animationAdapter.setDuration(ANIM_DURATION);
        animationAdapter.setInterpolator(new OvershootInterpolator(1.f));
        mainAdapter = new HeaderAdapterWrapper(animationAdapter);
        mainRecyclerView.setAdapter(mainAdapter);
        mainListAdapter.setItemClickListener(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(VideoShowConfig item, int position, int viewType) {
                // Dispatch by view type: the intro card opens the intro panel, the episode card
                // opens the episode grid, and any other CardItem opens its video list in the
                // drawer.
                if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO) {
                    showIntroPanel();
                } else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE) {
                    hideTitleText.setText(getString(R.string.port_media_detials_vod_top_title2));
                    if (item instanceof CardItem) {
                        showEpisodeCard((CardItem) item);
                    }
                } else {
                    if (item instanceof CardItem) {
                        // A different card empties and hides the drawer list so old videos don't
                        // show while the new card loads; setVideos shows it again. Tapping the
                        // same card keeps the list.
                        if (TextUtils.isEmpty(currentCardId) || !currentCardId.equals(((CardItem) item).getCardId())) {
                            hideItems.clear();
                            hideAdapter.notifyDataSetChangedHF();
                            hideRecyclerView.setVisibility(View.GONE);
                        }
                        hideTitleText.setText(((CardItem) item).getCardName());
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        hideRefreshLayout.setVisibility(View.VISIBLE);
                        hideRefreshLayout.setLoadMoreEnable(true);
                        if (introLayout.getVisibility() != View.GONE) {
                            introLayout.setVisibility(View.GONE);
                        }
                        // Only remembers the card; onDrawerOpened sends the request once the
                        // drawer has finished opening.
                        pendingCard = item;
                        pendingDrawerLoad = true;
                    }
                }
            }
        });
        mainListAdapter.setDetailsListener(new MediaDetailsAdapter.DetailsListener() {
            @Override
            public void onShareClick() {
                // Sharing is left to whoever handles the TYPE_SHARE event posted on EventBus.
                VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_SHARE);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCollectChanged(boolean isChecked) {
                updateCollect(isChecked, videoInfo);
            }

            @Override
            public void onPraiseChanged(boolean isChecked) {
                // Copies the intro card's good count into videoInfo before storing the thumb, so
                // the drawer's thumbs row later shows the count changed in the main list; nothing
                // happens without a playRecord.
                if (playRecord != null) {
                    videoInfo.setGood(introInfo.getGood());
                    setThumbUp(isChecked);
                }
            }

            @Override
            public void onStampChanged(boolean isChecked) {
                if (playRecord != null) {
                    videoInfo.setBad(introInfo.getBad());
                    setThumbDown(isChecked);
                }
            }

            @Override
            public void onXiGuaClick() {
                // Opens a fixed web address with ACTION_VIEW; if starting the activity throws, a
                // toast is shown and the exception is logged.
                try {
                    String url = "https://s.ixigua.com/ownMh/";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showPortToast(mContext, "系统异常，请到应用市场下载APP");
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        });
    }


    /**
     * Stores the thumb-up state in playRecord and records the action with UserActionDBHandler
     * using the record's column id, cid and video type plus the app's sync setting; does nothing
     * when playRecord is null.
     */
    private void setThumbUp(boolean isThumbUp) {
        if (playRecord != null) {
            if (isThumbUp) {

                playRecord.setThumbUpStatus(PlayVideoRecord.ThumbUp);
                AppManager.getInstance().getUserActionDBHandler().thumbsUpVideo(playRecord.getColumnId(),
                        playRecord.getCid(), playRecord.getVideoType(), AppManager.getInstance().getSyncLocalDataToRemote());
            } else {
                playRecord.setThumbUpStatus(PlayVideoRecord.ThumbUpCancel);
                AppManager.getInstance().getUserActionDBHandler().cancelThumbsUpVideo(playRecord.getColumnId(),
                        playRecord.getCid(), playRecord.getVideoType(), AppManager.getInstance().getSyncLocalDataToRemote());
            }
        }
    }

    /**
     * Mirror of setThumbUp for the thumb-down state and its cancel.
     */
    private void setThumbDown(boolean isThumbDown) {
        if (playRecord != null) {
            if (isThumbDown) {
                playRecord.setThumbDownStatus(PlayVideoRecord.ThumbDown);
                AppManager.getInstance().getUserActionDBHandler().thumbsDownVideo(playRecord.getColumnId(),
                        playRecord.getCid(), playRecord.getVideoType(), AppManager.getInstance().getSyncLocalDataToRemote());
            } else {
                playRecord.setThumbDownStatus(PlayVideoRecord.ThumbDownCancel);
                AppManager.getInstance().getUserActionDBHandler().cancelThumbsDownVideo(playRecord.getColumnId(),
                        playRecord.getCid(), playRecord.getVideoType(), AppManager.getInstance().getSyncLocalDataToRemote());
            }
        }
    }

    /**
     * Drawer list built like the main list, with its own adapter stack over hideItems.
     */
    private void initHideList() {
        hideListAdapter = new MediaDetailsAdapter(mContext, hideItems, new VideoListItemTypeSupport(), detailsParams);
        BaseGridLayoutManager layoutManager = new BaseGridLayoutManager(mContext);
        layoutManager.setCardSpanSizes(hideItems);
        hideRecyclerView.setLayoutManager(layoutManager);
        hideRecyclerView.setHasFixedSize(true);
        hideRecyclerView.setItemViewCacheSize(20);
        hideRecyclerView.setNestedScrollingEnabled(false);

        AnimationAdapter animationAdapter = new AnimationAdapter(hideListAdapter);
        animationAdapter.setFirstOnly(false);
        animationAdapter.setDuration(ANIM_DURATION);
        animationAdapter.setInterpolator(new OvershootInterpolator(1.f));
        hideAdapter = new HeaderAdapterWrapper(animationAdapter);
        hideRecyclerView.setAdapter(hideAdapter);
    }


    private void initListeners() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Locking open stops the drawer from being swiped shut; only onClick on the close
                // view unlocks it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                // Runs the deferred card load once; clearing the flag keeps a later open from
                // loading the same card again.
                if (pendingDrawerLoad && pendingCard != null) {
                    showLoadingDialog();
                    openCard((CardItem) pendingCard);
                    pendingDrawerLoad = false;
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The main list starts with load-more off; setCardItems turns it on once the first batch
        // arrives and showVideoInfo turns it off again.
        mainRefreshLayout.setLoadMoreEnable(false);
        mainRefreshLayout.autoRefresh(false);
        mainRefreshLayout.setKeepHeaderWhenRefresh(true);
        mainRefreshLayout.disableWhenHorizontalMove(true);

        GifImageView headerView = new GifImageView(mContext);
        headerView.setImageResource(R.drawable.z_gif_pulltorefresh);

        mainRefreshLayout.setHeaderView(headerView);
        // Header height is derived from screen width in integer steps: for a width of 1080, 1080 /
        // 3 = 360, times 4 = 1440, divided by 7 = 205 pixels.
        ViewSizeUtils.heightFixed(headerView, (ScreenUtils.getScreenWidth(mContext) / 3) * 4 / 7);
        mainRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so pull-to-refresh never starts on the main list; it is paged only
                // by load-more.
                return false;
            }
        });
        mainRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Page style 14 sends a different page key; both pass the current offset so the
                // presenter continues after the cards already shown.
                if (hasMore) {
                    if (videoInfo != null) {
                        if (videoInfo.getPageStyle() == 14) {
                            mPresenter.reportCollectStatus("page:19big", false, videoInfo.getCid(), offset);
                        } else {
                            mPresenter.reportCollectStatus("page:video", false, videoInfo.getCid(), offset);
                        }
                    }
                } else {
                    if (mainRefreshLayout != null) {
                        mainRefreshLayout.loadMoreComplete(true);
                    }
                }
            }
        });

        hideRefreshLayout.setLoadMoreEnable(true);
        hideRefreshLayout.autoRefresh(false);
        hideRefreshLayout.setKeepHeaderWhenRefresh(true);
        hideRefreshLayout.disableWhenHorizontalMove(true);
        GifImageView hideHeaderView = new GifImageView(mContext);
        hideHeaderView.setImageResource(R.drawable.z_gif_pulltorefresh);
        hideRefreshLayout.setHeaderView(hideHeaderView);
        ViewSizeUtils.heightFixed(hideHeaderView, (ScreenUtils.getScreenWidth(mContext) / 3) * 4 / 7);
        hideRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh needs a server card; without an id and style it returns without a
                // request.
                if (TextUtils.isEmpty(currentCardId) || TextUtils.isEmpty(currentCardStyle)) {
                    return;
                }
                // Restarts the card at the first page; both counters equal 1, so load-more waits
                // until setVideos advances pageNumber.
                pageNumber = 1;
                lastLoadedPage = 1;
                if (videoInfo != null) {
                    mPresenter.reportPlayRecord(currentCardId, pageNumber, pageNumber + 12, currentCardStyle, videoInfo.getCid());
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is blocked while the drawer shows the episode grid, which is
                // detected through the drawer title text.
                if (hideTitleText != null) {
                    if (getString(R.string.port_media_detials_vod_top_title2).equals(hideTitleText.getText())) {
                        return false;
                    }
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        hideRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Trace: openCard sets both to 1, setVideos with 13 videos moves pageNumber to 15,
                // and loadMore sees 1 != 15, records 15 and requests from 15. If that returns
                // nothing, pageNumber stays 15 and the next call takes the else branch.
                if (lastLoadedPage != pageNumber) {
                    lastLoadedPage = pageNumber;
                    if (videoInfo != null) {
                        mPresenter.reportPlayRecord(currentCardId, pageNumber, pageNumber + 12, currentCardStyle, videoInfo.getCid());
                    }
                } else {
                    // The end footer is installed once per card; openCard and resetState set
                    // emptyFooter back to null.
                    if (emptyFooter == null) {
                        emptyFooter = new PortFooterLoadMoreFactory();
                        if (hideRefreshLayout != null) {
                            hideRefreshLayout.setFooterView(emptyFooter);
                        }
                    }
                    if (hideRefreshLayout != null) {
                        hideRefreshLayout.loadMoreComplete(true);
                    }
                }
            }
        });

        thumbsUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two known thumb-up values, then updates the icon, local good
                // count and stored state for the new value.
                if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUp) {
                    playRecord.setThumbUpStatus(PlayVideoRecord.ThumbUpCancel);
                } else if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUpCancel) {
                    playRecord.setThumbUpStatus(PlayVideoRecord.ThumbUp);
                }
                if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUp) {
                    thumbsUpIcon.setImageResource(R.drawable.z_icon_thumbs_up);
                    videoInfo.setGood(videoInfo.getGood() + 1);
                    thumbsUpText.setText(videoInfo.getGood() + "人赞过");
                    // Up and down exclude each other: with good 10 and bad 4 and a thumb-down set,
                    // tapping up gives good 11, then the down handler flips down to cancelled and
                    // gives bad 3. It does not click back, because its cancel branch never calls
                    // thumbsUpLayout.
                    if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDown) {
                        thumbsDownLayout.performClick();
                    }
                    setThumbUp(true);
                } else {
                    thumbsUpIcon.setImageResource(R.drawable.z_icon_cancel_thumbs_up);
                    videoInfo.setGood(videoInfo.getGood() - 1);
                    thumbsUpText.setText(videoInfo.getGood() + "人赞过");
                    setThumbUp(false);
                }
            }
        });

        thumbsDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two known thumb-down values, then updates the icon, bad count
                // and stored state the same way as the thumb-up handler.
                if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDown) {
                    playRecord.setThumbDownStatus(PlayVideoRecord.ThumbDownCancel);
                } else if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDownCancel) {
                    playRecord.setThumbDownStatus(PlayVideoRecord.ThumbDown);
                }
                if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDown) {
                    thumbsDownIcon.setImageResource(R.drawable.z_icon_thumbs_down);
                    videoInfo.setBad(videoInfo.getBad() + 1);
                    thumbsDownText.setText(videoInfo.getBad() + "人踩过");
                    // Clearing an active thumb-up through its own handler keeps the good count and
                    // stored state in step with the new thumb-down.
                    if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUp) {
                        thumbsUpLayout.performClick();
                    }
                    setThumbDown(true);
                } else {
                    thumbsDownIcon.setImageResource(R.drawable.z_icon_cancel_thumbs_down);
                    videoInfo.setBad(videoInfo.getBad() - 1);
                    thumbsDownText.setText(videoInfo.getBad() + "人踩过");
                    setThumbDown(false);
                }
            }
        });
        // Scroll listeners are created once and reused; onDestroy clears them.
        if(mainScrollListener == null){
            mainScrollListener = new OnGlideScrollListener(mContext);
        }
        mainRecyclerView.addOnScrollListener(mainScrollListener);
        if(hideScrollListener == null){
            hideScrollListener = new OnGlideScrollListener(mContext);
        }
        hideRecyclerView.addOnScrollListener(hideScrollListener);
    }

    // Widens the right drawer's edge drag area to the given fraction of the screen width.
    private void setDrawerRightEdgeSize(Activity activity, DrawerLayout drawer, float rightEdgePercent) {
        // Reads DrawerLayout's private right ViewDragHelper and its edge size by reflection, then
        // keeps the larger of the current size and the fraction of display width: for a 1080-pixel
        // display and 0.3 that is 324. A missing field prints a stack trace and changes nothing.
        if (activity == null || drawer == null) return;
        try {
            Field dragEdge = drawer.getClass().getDeclaredField("mRightDragger");
            dragEdge.setAccessible(true);
            ViewDragHelper rightDragEdge = (ViewDragHelper) dragEdge.get(drawer);

            Field edgeWidth = rightDragEdge.getClass().getDeclaredField("mEdgeSize");
            edgeWidth.setAccessible(true);
            int edge = edgeWidth.getInt(rightDragEdge);

            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            edgeWidth.setInt(rightDragEdge, Math.max(edge, (int) (point.x * rightEdgePercent)));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Unlocks first because onDrawerOpened locked the drawer open. For the compact intro it
        // then syncs counts and flags into introInfo and redraws item 0, the intro card, so the
        // main list reflects thumbs tapped in the drawer.
        if (v.getId() == R.id.media_detials_content_hide_layout_close_iv) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLayout.closeDrawers();
            if (!TextUtils.isEmpty(introType)) {
                updateIntroThumbStatus();
                if (mainListAdapter != null) {
                    mainListAdapter.notifyItemChanged(0);
                }
            }
        }
    }


    /**
     * Runs on the main thread, so the adapter notifies below can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDetialEvent(VideoChangeEvent event) {
        if (event != null) {
            if (event.getOptionType() == VideoChangeEvent.TYPE_CHANGE_EPISODE) {
                // Refresh type 1 skips the main list and type 2 skips the drawer grid; other
                // values update both. The main episode card is expected at index 1, right after
                // the intro card.
                if (event.getRefreshEpisodeType() != 1) {
                    if (mainItems.size() > 1 && mainItems.get(1) instanceof CardItem) {
                        ((CardItem) mainItems.get(1)).setNeedNotifyEpisodeItem(event.getEpisodePosition());
                        mainAdapter.notifyItemChangedHF(1);
                    }
                }
                if (episodeCard != null && hideItems.contains(episodeCard)) {
                    if (event.getRefreshEpisodeType() != 2) {
                        episodeCard.setNeedNotifyEpisodeItem(event.getEpisodePosition());
                        hideAdapter.notifyDataSetChanged();
                    }
                }
            } else if (event.getOptionType() == VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS) {
                // Copies the new values into the existing detailsParams object, the same object
                // that was passed to both adapters, instead of replacing it.
                if (!event.isLivePage()) {
                    if (event.getParams() != null) {
                        if (detailsParams == null) {
                            detailsParams = new VideoDetailsParams();
                        }
                        detailsParams.setContentId(event.getParams().getContentId());
                        detailsParams.setGotoWhere(event.getParams().getGotoWhere());
                        detailsParams.setVideoType(event.getParams().getVideoType());
                        detailsParams.setEpisodeId(event.getParams().getEpisodeId());
                        detailsParams.setColumnId(event.getParams().getColumnId());
                        detailsParams.setMenuId(event.getParams().getMenuId());
                    }
                }
            } else if (event.getOptionType() == VideoChangeEvent.TYPE_PLAY_NEXT_VIDEO) {
                // Plays the first content of the first CardItem in mainItems whose contents are
                // not empty, using the current params.
                if (videoPlayHelper == null) {
                    videoPlayHelper = new VideoNavigator(mContext);
                }
                if (DeviceUtils.isListNotEmpty(mainItems)) {
                    for (int index = 0; index < mainItems.size(); index++) {
                        VideoShowConfig card = mainItems.get(index);
                        if (card instanceof CardItem) {
                            if (DeviceUtils.isListNotEmpty(((CardItem) card).getContents())) {
                                videoPlayHelper.openVideoWithParams(((CardItem) card).getContents().get(0), detailsParams);
                                break;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Copies the counts from videoInfo into introInfo and derives the praised and stamped flags
     * from playRecord; any exception while reading the record is logged.
     */
    private void updateIntroThumbStatus() {
        if (introInfo != null && videoInfo != null) {
            introInfo.setGood(videoInfo.getGood());
            introInfo.setBad(videoInfo.getBad());
            if (playRecord != null) {
                try {
                    if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUp) {
                        introInfo.setPraiseed(true);
                    } else {
                        introInfo.setPraiseed(false);
                    }
                    if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDown) {
                        introInfo.setStamped(true);
                    } else {
                        introInfo.setStamped(false);
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        }
    }

    /**
     * For a new card it resets paging to 1 and 1, remembers the id and style, restores the loading
     * footer and requests the first page. For the same card the data is already there, so it only
     * dismisses the loading dialog shown in onDrawerOpened and shows the list.
     */
    private void openCard(CardItem item) {
        if (TextUtils.isEmpty(currentCardId) || !currentCardId.equals(item.getCardId())) {
            pageNumber = 1;
            lastLoadedPage = 1;
            currentCardId = item.getCardId();
            currentCardStyle = item.getCardStyle();
            if (cardFooter == null) {
                cardFooter = new com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView();
            }
            hideRefreshLayout.setFooterView(cardFooter);
            emptyFooter = null;
            if (videoInfo != null) {
                mPresenter.reportPlayRecord(item.getCardId(), pageNumber, pageNumber + 12, item.getCardStyle(), videoInfo.getCid());
            }
        } else {
            if (currentCardId.equals(item.getCardId())) {
                showEmptyState();
                hideRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the drawer with load-more off and shows one grid card of all episodes. The drawer list
     * is rebuilt only when switching from another card, and the grid card is created once and then
     * reused.
     */
    private void showEpisodeCard(CardItem item) {
        drawerLayout.openDrawer(Gravity.RIGHT);
        hideRefreshLayout.setLoadMoreEnable(false);
        introLayout.setVisibility(View.GONE);
        hideRefreshLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(currentCardId) || !currentCardId.equals(episodeCardId)) {
            currentCardId = episodeCardId;
            if (item != null && !hideItems.contains(episodeCard)) {
                hideItems.clear();
                if (episodeCard == null) {
                    episodeCard = new CardItem();
                    episodeCard.setCardId(episodeCardId);
                    episodeCard.setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE_GRID);
                    episodeCard.setVideoInfoEpisodes(episodes);
                }
                hideItems.add(episodeCard);
                hideAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refreshes the thumbs row from videoInfo when the compact layout is active, then opens the
     * drawer on the intro panel with the card list hidden.
     */
    private void showIntroPanel() {
        if (DeviceUtils.isListNotEmpty(mainItems) && !TextUtils.isEmpty(introType)) {
            updateThumbStatus();
        }

        drawerLayout.openDrawer(Gravity.RIGHT);
        introLayout.setVisibility(View.VISIBLE);
        hideRefreshLayout.setVisibility(View.GONE);
        hideTitleText.setText(getString(R.string.port_media_detials_vod_top_title1));
    }

    /**
     * Entry point for a video. mainItems is cleared first, and bindIntroInfo adds the intro card
     * again only while introLoaded is false, which resetState clears.
     */
    public void showVideoInfo(VideoInfo info, PlayVideoRecord record, List<VideoInfoEpisode> videos) {
        if (mainRefreshLayout != null) {
            mainRefreshLayout.setLoadMoreEnable(false);
        }
        this.videoInfo = info;
        this.playRecord = record;
        if (playRecord != null) {
            playRecord.getThumbUpStatus();
        }
        mainItems.clear();
        bindIntroInfo();

        // An episode card appears only for two or more episodes; the list is refilled in place
        // because both episode cards hold it.
        if (DeviceUtils.isListNotEmpty(videos) && videos.size() > 1) {
            episodes.clear();
            episodes.addAll(videos);
            addEpisodeCard();
        }
        // Shows the loading dialog and requests the first batch at the current offset;
        // setCardItems answers it.
        if (info != null) {
            showLoadingDialog();
            if (info.getPageStyle() == 14) {
                mPresenter.reportCollectStatus("page:19big", false, info.getCid(), offset);
            } else {
                mPresenter.reportCollectStatus("page:video", false, info.getCid(), offset);
            }
        }

        // The adapter's extra link entry is enabled only when the video's cp equals the given
        // value.
        if (info != null && "xgspc2".equals(info.getCp()) && mainListAdapter != null) {
            mainListAdapter.setXiGuaEnabled(true);
        } else {
            mainListAdapter.setXiGuaEnabled(false);
        }
    }

    private void bindIntroInfo() {
        if (introLoaded || videoInfo == null) {
            return;
        } else {
            if (videoInfo.getPageStyle() == 10) {
                introType = INTRO_HOT;
            } else if (videoInfo.getPageStyle() == 8) {
                introType = INTRO_REALITY;
            } else {
                introType = null;
            }
        }
        introLoaded = true;
        introLayout.setVisibility(View.VISIBLE);
        hideRefreshLayout.setVisibility(View.GONE);
        hideTitleText.setText(getString(R.string.port_media_detials_vod_top_title1));
        // Poster uses the screen URL and falls back to the screenshot URL when that is empty.
        String imgUrl = videoInfo.getScreenUrl();
        String imgInfo = "";
        if (TextUtils.isEmpty(imgUrl)) {
            imgInfo = videoInfo.getScreenShotUrl();
        } else {
            imgInfo = imgUrl;
        }
        ImageLoader.getInstance().loadImageView(mContext, imgInfo, posterImage, 71, 100, true);
        introInfo = new VideoIntroInfo();
        nameText.setText(videoInfo.getVideoName());
        introInfo.setName(videoInfo.getVideoName());
        introInfo.setBad(videoInfo.getBad());
        introInfo.setGood(videoInfo.getGood());
        introInfo.setWatchs(videoInfo.getWatchs() + "");
        // Tags and sort are trimmed and split on single spaces into arrays for the intro card.
        if (!TextUtils.isEmpty(videoInfo.getTags())) {
            introInfo.setTags(videoInfo.getTags().trim().split(" "));
        }
        if (!TextUtils.isEmpty(videoInfo.getSort())) {
            introInfo.setSort(videoInfo.getSort().trim().split(" "));
        }
        String grade = "";
        // A mark of 0 is shown as 80, both in the panel text and in introInfo.
        if (videoInfo.getMark() == 0) {
            grade = 80 + "分";
            introInfo.setMark(80 + "");
        } else {
            grade = videoInfo.getMark() + "分";
            introInfo.setMark(videoInfo.getMark() + "");
        }

        gradeText.setText(grade);

        if (!TextUtils.isEmpty(videoInfo.getDirector())) {
            grade = getString(R.string.port_media_detials_direct) + " " + videoInfo.getDirector().trim();
        } else {
            grade = getString(R.string.port_media_detials_direct) + " " + getString(R.string.port_media_detials_vod_not_data);
        }
        directText.setText(grade);

        if (!TextUtils.isEmpty(videoInfo.getActor())) {
            grade = getString(R.string.port_media_detials_protagonist) + " " + videoInfo.getActor().trim();
        } else {
            grade = getString(R.string.port_media_detials_protagonist) + " " + getString(R.string.port_media_detials_vod_not_data);
        }
        protagonistText.setText(grade);

        if (!TextUtils.isEmpty(videoInfo.getSort())) {
            String types = buildTypeText();
            if (!TextUtils.isEmpty(types)) {
                grade = getString(R.string.port_media_detials_type) + " " + types;
            } else {
                grade = getString(R.string.port_media_detials_type) + " " + videoInfo.getSort().trim().replaceAll(" ", "/");
            }
        } else {
            grade = getString(R.string.port_media_detials_type) + " " + getString(R.string.port_media_detials_vod_not_data);
        }
        typeText.setText(grade);

        if (!TextUtils.isEmpty(videoInfo.getRegion())) {
            grade = getString(R.string.port_media_detials_area) + " " + videoInfo.getRegion().trim();
        } else {
            grade = getString(R.string.port_media_detials_area) + " " + getString(R.string.port_media_detials_vod_not_data);
        }
        areaText.setText(grade);

        // Menu ids "112" and "113" take the time label; every other menu id takes the age label.
        if ("112".equals(detailsParams.getMenuId()) || "113".equals(detailsParams.getMenuId())) {
            grade = getString(R.string.port_media_detials_time);
        } else {
            grade = getString(R.string.port_media_detials_age);
        }
        if (!TextUtils.isEmpty(videoInfo.getOnlineTime())) {
            grade = grade + " " + videoInfo.getOnlineTime();
            introInfo.setOnlimeTime(videoInfo.getOnlineTime());
        } else {
            introInfo.setOnlimeTime("");
            grade = grade + " " + getString(R.string.port_media_detials_vod_not_data);
        }
        timeText.setText(grade);

        descText.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(videoInfo.getDescription())) {
            // A present description is indented by four spaces; the view scrolls within itself
            // through ScrollingMovementMethod.
            descText.setText("    " + videoInfo.getDescription());
        } else {
            descText.setText(getString(R.string.port_media_detials_no_desc));
        }
        // An existing entry marks the video collected; its stored fields are rewritten from the
        // current info and params and saved, so the stored copy follows the latest details.
        collectionRecord = recordDao.queryCollectionRecordByCid(videoInfo.getCid());
        if (collectionRecord != null) {
            introInfo.setCollected(true);
            try {
                collectionRecord.setVideoType(videoInfo.getVideoType());
                collectionRecord.setVideoName(videoInfo.getVideoName());
                collectionRecord.setGoToWhere(videoInfo.getGoToWhere());
                collectionRecord.setPageStyle(videoInfo.getPageStyle());
                collectionRecord.setLogo(videoInfo.getLogo());
                collectionRecord.setScreenShotUrl(videoInfo.getScreenShotUrl());
                collectionRecord.setScreenUrl(videoInfo.getScreenUrl());
                collectionRecord.setVideoDes(videoInfo.getDescription());
                if (detailsParams != null) {
                    if (!TextUtils.isEmpty(detailsParams.getColumnId())) {
                        collectionRecord.setColumnId(detailsParams.getColumnId());
                    }
                    collectionRecord.setParamsJson(new Gson().toJson(detailsParams));
                }
                recordDao.saveOrUpdateVideoRecord(collectionRecord);
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        } else {
            introInfo.setCollected(false);
        }

        if (playRecord != null) {
            try {
                if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUp) {
                    introInfo.setPraiseed(true);
                } else {
                    introInfo.setPraiseed(false);
                }
                if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDown) {
                    introInfo.setStamped(true);
                } else {
                    introInfo.setStamped(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Any non-empty introType shows the play count and thumbs and hides director, actor, area
        // and grade; INTRO_HOT also hides the poster.
        if (!TextUtils.isEmpty(introType)) {
            if (introType.equals(INTRO_HOT)) {
                posterCard.setVisibility(View.GONE);
            } else if (introType.equals(INTRO_REALITY)) {
            }
            playText.setVisibility(View.VISIBLE);
            upDownGroup.setVisibility(View.VISIBLE);

            directText.setVisibility(View.GONE);
            protagonistText.setVisibility(View.GONE);
            areaText.setVisibility(View.GONE);
            gradeText.setVisibility(View.GONE);


            // Above 10000 plays the count is shown in units of ten thousand with one decimal,
            // truncated: 25678 / 1000 = 25 by integer division, then / 10.0 = 2.5. Up to 10000 the
            // plain count is shown.
            String watchs
                    = videoInfo.getWatchs() > 10000 ? "播放: " + videoInfo.getWatchs() / 1000 / 10.0 + "万次" : "播放: " + videoInfo.getWatchs() + "次";
            playText.setText(watchs);

            // Replaces the time line with a publish-time label; when the time is empty, the
            // no-data text set above stays.
            if (!TextUtils.isEmpty(videoInfo.getOnlineTime())) {
                grade = "发布时间: " + videoInfo.getOnlineTime();
                introInfo.setOnlimeTime(videoInfo.getOnlineTime());
                timeText.setText(grade);
            } else {
                introInfo.setOnlimeTime("");
            }

            updateThumbStatus();


        } else {
            playText.setVisibility(View.GONE);
            upDownGroup.setVisibility(View.GONE);
            directText.setVisibility(View.VISIBLE);
            protagonistText.setVisibility(View.VISIBLE);
            areaText.setVisibility(View.VISIBLE);
            gradeText.setVisibility(View.VISIBLE);
        }

        CardItem cardItem = new CardItem();
        if (introInfo != null && videoInfo != null) {
            // The cp is copied into introInfo only for video type "7".
            if ("7".equals(videoInfo.getVideoType())) {
                introInfo.setCp(videoInfo.getCp());
            }
        }

        // Page style 14 picks the second intro card type; the card always takes index 0 and is
        // notified there.
        if (videoInfo.getPageStyle() == 14) {
            cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO_2);
        } else {
            cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO);
        }
        cardItem.setVideoIntroInfo(introInfo);
        mainItems.add(cardItem);
        mainAdapter.notifyItemInsertedHF(0);

    }

    /**
     * Joins the sort words with "/", keeping only the last three: "a b c d e" gives "c/d/e" and "a
     * b" gives "a/b". It returns null only when the array is empty, and bindIntroInfo then falls
     * back to the raw sort text.
     */
    private String buildTypeText() {
        String[] types = videoInfo.getSort().trim().split(" ");
        String result = null;
        if (DeviceUtils.isArrayNotEmpty(types)) {
            if (types.length > 3) {
                result = types[types.length - 3] + "/" + types[types.length - 2] + "/" + types[types.length - 1];
            } else {
                result = "";
                for (int i = 0; i < types.length; i++) {
                    if (i == types.length - 1) {
                        result = result + types[i];
                    } else {
                        result = result + types[i] + "/";
                    }
                }
            }
        }
        return result;
    }

    /**
     * Fills the drawer's thumbs counts from videoInfo and the icons from playRecord, so videoInfo
     * must be set before calling; icon errors are logged.
     */
    private void updateThumbStatus() {
        thumbsUpText.setText(videoInfo.getGood() + "人赞过");
        thumbsDownText.setText(videoInfo.getBad() + "人踩过");
        if (playRecord != null) {
            try {
                if (playRecord.getThumbUpStatus() == PlayVideoRecord.ThumbUp) {
                    thumbsUpIcon.setImageResource(R.drawable.z_icon_thumbs_up);
                } else {
                    thumbsUpIcon.setImageResource(R.drawable.z_icon_cancel_thumbs_up);
                }
                if (playRecord.getThumbDownStatus() == PlayVideoRecord.ThumbDown) {
                    thumbsDownIcon.setImageResource(R.drawable.z_icon_thumbs_down);
                } else {
                    thumbsDownIcon.setImageResource(R.drawable.z_icon_cancel_thumbs_down);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }

    /**
     * Builds the main-list episode card once per video. It is inserted at index 1 when the list
     * already has more than one item, otherwise appended, which after bindIntroInfo places it
     * right after the intro card.
     */
    private void addEpisodeCard() {
        if (!episodeCardAdded) {
            episodeCardAdded = true;
            CardItem episodeCard = new CardItem();
            episodeCard.setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE);
            episodeCard.setVideoInfoEpisodes(episodes);
            episodeCard.setCardName(getString(R.string.port_media_detials_vod_top_title2));
            episodeCard.setCardId(episodeCardId);
            episodeCard.setCardDesc("共" + episodes.size() + "集");
            if (mainItems.size() > 1) {
                mainItems.add(1, episodeCard);
                mainAdapter.notifyItemInsertedHF(1);
            } else {
                mainItems.add(episodeCard);
                mainAdapter.notifyDataSetChangedHF();
            }
        }
    }

    @Override
    public void setCardItems(List<CardItem> items) {
        // Appends the batch, grows offset and notifies each new position: with 2 items already
        // there and 6 arriving, positions 2 through 7 are notified and offset grows by 6.
        if (DeviceUtils.isListNotEmpty(items)) {
            mainItems.addAll(items);
            offset += items.size();
            for (int i = mainItems.size() - items.size(); i < mainItems.size(); i++) {
                mainAdapter.notifyItemInsertedHF(i);
            }
            // Scrolls back to the top so the intro card stays in view after the insertions.
            mainRecyclerView.scrollToPosition(0);
            if (mainRefreshLayout != null) {
                mainRefreshLayout.setLoadMoreEnable(true);
            }

            // A batch under five cards is taken as the end: hasMore turns false and the end footer
            // replaces the loading footer.
            if (items.size() < 5) {
                hasMore = false;
                if (emptyFooterView == null) {
                    emptyFooterView = new PortFooterLoadMoreFactory();
                }
                mainRefreshLayout.setFooterView(emptyFooterView);
            }
        }
        // Completes the refresh even for an empty batch so the indicator stops.
        if (mainRefreshLayout != null) {
            mainRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void addCardItems(List<CardItem> items) {
        if (DeviceUtils.isListNotEmpty(items)) {
            mainItems.addAll(items);
            offset += items.size();
            for (int i = mainItems.size() - items.size(); i < mainItems.size(); i++) {
                mainAdapter.notifyItemInsertedHF(i);
            }
        }
        // A null or short batch ends main-list paging; unlike setCardItems this check also covers
        // null.
        if (items == null || items.size() < 5) {
            hasMore = false;
            if (emptyFooterView == null) {
                emptyFooterView = new PortFooterLoadMoreFactory();
            }
            mainRefreshLayout.setFooterView(emptyFooterView);
        }
        if (mainRefreshLayout != null) {
            mainRefreshLayout.loadMoreComplete(true);
        }
    }


    @Override
    public void setVideos(List<Video> videos, String param) {
        // Dismisses the loading dialog from onDrawerOpened and shows the list that was hidden when
        // the card changed.
        showEmptyState();
        hideRecyclerView.setVisibility(View.VISIBLE);
        if (DeviceUtils.isListNotEmpty(videos)) {
            hideItems.clear();
            hideItems.addAll(videos);
            // Moves the cursor past the first batch: from 1 with 13 videos it becomes 1 + 13 + 1 =
            // 15. An empty batch leaves pageNumber unchanged, so the next loadMore shows the end
            // footer.
            pageNumber = pageNumber + hideItems.size() + 1;
            hideAdapter.notifyDataSetChanged();
        }
        if (hideRefreshLayout != null) {
            hideRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void addVideos(List<Video> videos, String param) {
        if (DeviceUtils.isListNotEmpty(videos)) {
            hideItems.addAll(videos);
            // Adds only the new batch size. From 14 with 12 more, the cursor becomes
            // 14 + 12 + 1 = 27.
            pageNumber = pageNumber + videos.size() + 1;
            for (int i = hideItems.size() - videos.size(); i < hideItems.size(); i++) {
                hideAdapter.notifyItemInsertedHF(i);
            }
        } else {
            // An empty batch installs the end footer once per card.
            if (emptyFooter == null) {
                emptyFooter = new PortFooterLoadMoreFactory();
                hideRefreshLayout.setFooterView(emptyFooter);
            }
        }
        if (hideRefreshLayout != null) {
            hideRefreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void showEmptyState() {
        // Only dismisses the loading dialog; openCard and setVideos call it as well.
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: unregister events, drop pending handler messages, cancel
        // the presenter's request and clear the scroll listeners. Layouts and adapters are then
        // released inside a try, so a failure is logged and super.onDestroy still runs.
        EventBus.getDefault().unregister(this);

        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (mPresenter != null) {
            mPresenter.httpClient.cancelRequest();
        }
        if (mainScrollListener != null) {
            mainScrollListener.clear();
        }
        if (hideScrollListener != null) {
            hideScrollListener.clear();
        }
        try {
            hideRefreshLayout.release();
            hideRefreshLayout = null;
            mainRefreshLayout.release();
            mainRefreshLayout = null;
            if (DeviceUtils.isListNotEmpty(mainItems)) {
                mainListAdapter.clear();
                mainRecyclerView.clearFocus();
                mainRecyclerView.clearAnimation();
                mainRecyclerView.clearOnScrollListeners();
                mainRecyclerView.removeAllViewsInLayout();
                mainRecyclerView.removeAllViews();
                mainRecyclerView.clearDisappearingChildren();
            }

            if (DeviceUtils.isListNotEmpty(hideItems)) {
                hideListAdapter.clear();

                hideRecyclerView.clearFocus();
                hideRecyclerView.clearAnimation();
                hideRecyclerView.clearOnScrollListeners();
                hideRecyclerView.removeAllViewsInLayout();
                hideRecyclerView.removeAllViews();
                hideRecyclerView.clearDisappearingChildren();
            }
            episodes.clear();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }


        super.onDestroy();
    }

    /**
     * Adds or removes the collection entry. Type "7" only shows a toast and changes nothing, and a
     * null info or detailsParams returns at once.
     */
    protected void updateCollect(boolean isChecked, VideoInfo info) {

        try {
            if (info == null || detailsParams == null) {
                return;
            }
            if ("7".equals(info.getVideoType())) {
                ToastUtils.showPortToast(mContext, "外部视频不支持收藏");
            } else {
                if (isChecked) {
                    // Reuses the entry that bindIntroInfo loaded, so collecting again updates the
                    // same stored record.
                    if (collectionRecord == null) {
                        collectionRecord = new VideoCollectionRecord();
                    }
                    collectionRecord.setCid(info.getCid());
                    collectionRecord.setVideoType(info.getVideoType());
                    collectionRecord.setVideoName(info.getVideoName());
                    collectionRecord.setGoToWhere(info.getGoToWhere());
                    collectionRecord.setPageStyle(info.getPageStyle());
                    collectionRecord.setLogo(info.getLogo());
                    collectionRecord.setScreenShotUrl(info.getScreenShotUrl());
                    collectionRecord.setScreenUrl(info.getScreenUrl());
                    collectionRecord.setVideoDes(info.getDescription());
                    if (!TextUtils.isEmpty(detailsParams.getColumnId())) {
                        collectionRecord.setColumnId(detailsParams.getColumnId());
                    }
                    collectionRecord.setParamsJson(new Gson().toJson(detailsParams));
                    recordDao.saveOrUpdateVideoRecord(collectionRecord);
                    AppManager.getInstance().getUserActionDBHandler().collectVideo(detailsParams.getColumnId(),
                            info.getCid(), info.getVideoType());
                    ToastUtils.showPortToast(mContext, getString(R.string.port_media_detials_collect));
                } else {
                    // Deletes and logs the cancel only when an entry is known, but the cancel
                    // toast is shown in either case.
                    if (collectionRecord != null) {
                        recordDao.deleteRecord(collectionRecord);
                        collectionRecord = null;
                        AppManager.getInstance().getUserActionDBHandler().cancelCollectVideo(detailsParams.getColumnId(),
                                info.getCid(), info.getVideoType());
                    }
                    ToastUtils.showPortToast(mContext, getString(R.string.port_media_detials_collect_cancel));
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);

        }
    }

    @Override
    public void reLogin(String msg) {
        // Dismisses any loading dialog before showing the logout dialog with the given message.
        dismissDialog();
        showLogoutDialog(msg);
    }
}
