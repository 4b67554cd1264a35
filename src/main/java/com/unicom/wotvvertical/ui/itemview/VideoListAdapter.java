/*
 * Binds a list of VideoShowConfig items into RecyclerView rows, choosing one of many card layouts
 * for each position from the view type that VideoListItemTypeSupport returns. Each row goes
 * through convert, then bindItemByType, then a per-type binder that fills header text and hands
 * the card's video list to a custom child view. onCreateView sees only a holder and a type, so it
 * sizes posters and connects child views to the shared VideoNavigator and VideoDetailsParams. Card
 * binders share adapter-wide state: isEmptyState picks between the refresh control and an empty
 * view, isCleared makes them empty both child views and card lists, and themeCode recolors some
 * headers. Tapping a card's refresh control asks the server for the next slice through
 * loadCardContent, replaces the card's contents and reports the row to DataLoadedListener, while
 * clear() cancels the shared HTTP client before clearing.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.unicom.common.auth.CornerMarkHelper;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CornerMarkViewPort;
import com.unicom.common.view.StarBar;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.callback.CardListCallback;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.FootBallSchedulesData;
import com.unicom.wotvvertical.model.network.News;
import com.unicom.wotvvertical.ui.filter.FilterActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Overrides convert, which receives one item and its position, and onCreateView, which receives a
 * holder and a view type. Apart from those two overrides and clear, the class holds per-type
 * binders, listener and state accessors, and two network calls that share one HttpRequestHelper.
 */
public class VideoListAdapter extends MultiRecyclerViewAdapter {
    /**
     * This is the same object given to the superclass. bindItemByType asks it, not the holder,
     * which view type a position has. The binders cast the holder's child views according to that
     * answer, so both sources of the view type have to agree.
     */
    protected VideoListItemTypeSupport typeProvider;
    /**
     * clear() turns this flag on and nothing in this class turns it off. While it is true, each
     * card binder that checks it empties its child view after binding and also clears the card's
     * contents or sub-column list. That in turn makes bindCardPaging's refresh listener do nothing
     * for that card.
     */
    private boolean isCleared;

    /**
     * Called from loadCardContent with the row position once a refresh has put new videos into a
     * card. This adapter makes no notify call of its own for that row. May be null, in which case
     * nothing is reported.
     */
    protected DataLoadedListener dataLoadedListener;
    /**
     * Created on the first refresh in loadCardContent and reused after that. It is used only to
     * look up the last play record.
     */
    protected PlayRecordManager playRecordManager;
    /**
     * Set through setThemeCode. bindNotDescCard maps it to a header icon and title color, and
     * bindThemeCard forwards it to the theme view. A null or empty code gives the default look.
     */
    protected String themeCode;
    /**
     * Receives taps on a card's description or load-more area: the card, the position captured
     * when the row was bound, and the holder's current view type.
     */
    public interface ItemClickListener {
        void onItemClick(VideoShowConfig item, int position, int viewType);
    }
    /**
     * Handed to the theme card view in bindThemeCard; this class stores it and calls it nowhere
     * itself.
     */
    public interface PosterClickListener{
        void onPosterClick(ViewGroup container, ImageView jzvdStd, Video video);
    }


    /**
     * Receives the adapter position of a card whose contents were just replaced by a successful
     * refresh.
     */
    public interface DataLoadedListener {
        void onDataLoaded(int position);
    }
    /**
     * Read only when a theme card's data changes. A listener set after that bind reaches the view
     * only once new data arrives.
     */
    protected PosterClickListener posterClickListener;
    /**
     * Tags the HttpRequestHelper and every log and crash entry this adapter writes.
     */
    private final String logTag = VideoListAdapter.class.getSimpleName();
    /**
     * One client is shared by card refreshes, reservations and the VideoNavigator built in the
     * constructor; clear() calls cancelRequest on it.
     */
    protected HttpRequestHelper httpClient;
    /**
     * Holds the cid of the most recent play record and is sent as videoId with refresh requests.
     * It is overwritten only when a record is found, so an earlier value stays in use if a later
     * lookup returns null.
     */
    protected String lastVideoId;

    /**
     * true : data loaded is empty
     */
    protected boolean isEmptyState = false;
    /**
     * Given to the child views in onCreateView, and used directly here to open search, personal
     * pages and videos.
     */
    protected VideoNavigator videoPlayHelper;
    /**
     * In bindFilterHeader only the value 1 shows the filter button; 0 and every other value hide
     * it.
     */
    private int filterMode;
    /**
     * Set through setItemClickListener. The click handlers check it for null at tap time, so it
     * can be set or changed after rows are bound.
     */
    protected ItemClickListener navigator;

    /**
     * Forwarded as the "menuName" extra when the filter screen is opened.
     */
    private String menuName;
    /**
     * Passed to each child view in onCreateView, to every openVideoWithParams call and as the
     * "params" extra of the filter Intent.
     */
    protected VideoDetailsParams detailsParams;
    /**
     * Computes the corner mark that the single-video binders pass to CornerMarkViewPort.
     */
    protected CornerMarkHelper cornerMarkHelper;

    /**
     * Keeps the type support in two places, the superclass and typeProvider. Also builds the HTTP
     * client and the navigator that every card shares.
     */
    public VideoListAdapter(Context context, List<VideoShowConfig> datas,
                            VideoListItemTypeSupport typeSupport,
                            VideoDetailsParams params) {
        super(context, datas, typeSupport);
        this.typeProvider = typeSupport;
        // Created before videoPlayHelper because the navigator is constructed with it; swapping
        // these two lines would hand the navigator null.
        this.httpClient = new HttpRequestHelper(logTag);
        this.videoPlayHelper = new VideoNavigator(context, httpClient);
        this.detailsParams = params;
        this.cornerMarkHelper = new CornerMarkHelper();

    }

    /**
     * Read only when the filter button is tapped, so a new value reaches headers that are already
     * bound without a rebind.
     */
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isEmptyState() {
        return isEmptyState;
    }

    /**
     * Only stores the flag. Cards switch between the refresh control and the empty view the next
     * time they are bound, so the caller has to trigger a rebind for the change to show.
     */
    public void setEmptyState(boolean emptyState) {
        isEmptyState = emptyState;
    }

    /**
     * Every item in this adapter must be a VideoShowConfig, or this cast throws
     * ClassCastException. The binders then narrow further with instanceof and bind nothing for
     * items of the wrong subclass.
     */
    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        bindItemByType(holder, (VideoShowConfig) item, position);
    }

    /**
     * Looks up the view type for this position and item, then calls the matching binder. A type
     * with no branch here binds nothing, and the holder keeps whatever it last showed.
     */
    protected void bindItemByType(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        int viewType = typeProvider.getCardViewType(position, item);
        if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SEARCH) {
            bindFilterHeader(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_FOUR_VIDEO) {
            bindLandCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CENTER_POSTER) {
            bindBannerCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_VIDEO) {
            bindPortCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_SQUARE_VIDEO) {
            bindSquareCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SLIDER_VIDEO) {
            bindSliderCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY) {
            bindClassifyLandCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_SQUARE_VIDEO) {
            bindSquareClassifyCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_THREE_VIDEO) {
            bindLiveSetCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_LAND_VIDEO) {
            bindRecyclerCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE) {
            bindClassifyCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_HIGH_MARK) {
            bindHighMarkCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_NEWS) {
            bindNewsHeadlineCard(holder, item, position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_RANKING_VIDEO){
            bindRankingCard(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SEE_BACK_VIDEO){
            bindSeeBackCard(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_TWO_LAND_VIDEO){
            bindHiddenRefreshCard(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_SLIDER){
            bindSliderBannerCard(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT){
            bindVideoPoster(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND || viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC){
            bindVideoPosterAlt(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE){
            bindProgramPoster(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD){
            bindWatchPoster(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_VOD) {
            bindVodSetCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_LIVE) {
            bindLiveSetBriefCard(holder, item, position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_LIVE){
            bindVideoProgramItem(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_FOUR_VIDEO_360){
            bindLandCardLoadMore(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_DEFAULT_LIVE){
            bindLogoPoster(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_EDUCATION_SLIDER){
            bindEducationSliderCard(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_EDUCATION_CENTER_POSTER){
            bindEducationBannerCard(holder,item,position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_VIDEO) {
            bindNotDescCard(holder, item, position);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_THEME_VIDEO) {
            bindThemeCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_FOOTBALL_MATCH) {
            bindFootballCard(holder,item,position);
        }
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
        if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CENTER_POSTER) {
            VideoListItemCenterPosterBanner centerPosterBanner = (VideoListItemCenterPosterBanner) holder.getView(R.id.video_poster_ad_viewPager);
            // The banner is sized from the full screen width. The slider branch below passes the
            // same 75 and 36, while the column-detail slider passes 2 and 1.
            ViewSizeUtils.widthFixed(centerPosterBanner, ScreenUtils.getScreenWidth(context), 75, 36);
            centerPosterBanner.setDetailsCallback(videoPlayHelper,detailsParams);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SLIDER_VIDEO) {
            VideoListItemSliderBannerView sliderBanner =
                    (VideoListItemSliderBannerView) holder.getView(R.id.video_poster_banner_slider);
            ViewSizeUtils.widthFixed(sliderBanner, ScreenUtils.getScreenWidth(context), 75, 36);
            sliderBanner.setClickCallback(videoPlayHelper,detailsParams);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_FOUR_VIDEO) {
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            itemLandVideoRecyclerView.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_VIDEO) {
            VideoListItemPortVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemPortVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            itemLandVideoRecyclerView.setClickCallback(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_SQUARE_VIDEO) {
            VideoListItemSquareVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemSquareVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            itemLandVideoRecyclerView.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY) {
            VideoListItemClassifyRecycleview itemClassifyRecycleview =
                    (VideoListItemClassifyRecycleview) holder.getView(R.id.video_poster_subject_recyclerview_land_layout);
            itemClassifyRecycleview.setDetailsCallback(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_SQUARE_VIDEO) {
            VideoListItemSquareClassifyRecycleview recycleView =
                    (VideoListItemSquareClassifyRecycleview) holder.getView(R.id.video_poster_subject_recyclerview_land_layout);
            recycleView.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_THREE_VIDEO) {
            VideoListItemLiveSetRecycleview itemLiveSetRecycleview =
                    (VideoListItemLiveSetRecycleview) holder.getView(R.id.video_poster_recyclerview);
            itemLiveSetRecycleview.setClickHelper(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_LAND_VIDEO) {
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            itemLandVideoRecyclerView.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE) {
            VideoListItemClassifyRecycleview itemClassifyRecycleview =
                    (VideoListItemClassifyRecycleview) holder.getView(R.id.video_poster_subject_recyclerview_land_layout);
            itemClassifyRecycleview.setDetailsCallback(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_HIGH_MARK) {
            VideoListItemHighMarkRecycleview highMarkRecycleview =
                    (VideoListItemHighMarkRecycleview) holder.getView(R.id.video_poster_high_mark_recyclerview);
            highMarkRecycleview.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_NEWS) {
            VideoListItemNewsHeadlineRecyclerView newsHeadlineRecyclerView =
                    (VideoListItemNewsHeadlineRecyclerView) holder.getView(R.id.video_news_recyclerview);
            // The news list receives only the navigator, not detailsParams.
            newsHeadlineRecyclerView.setPageJumpHelper(videoPlayHelper);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_TWO_LAND_VIDEO){
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            itemLandVideoRecyclerView.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_SLIDER){
            VideoListItemSliderBannerView sliderBanner =
                    (VideoListItemSliderBannerView) holder.getView(R.id.video_poster_banner_slider);
            ViewSizeUtils.widthFixed(sliderBanner, ScreenUtils.getScreenWidth(context), 2, 1);
            sliderBanner.setClickCallback(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT){
            // Fits three posters per row: the screen width minus x16 is split into thirds, and 2 ×
            // x8 is taken off each. For example, on a 1080-pixel screen with x16 = 32 and x8 = 16
            // pixels, (1080 − 32) / 3 = 349.33, minus 32 gives 317.33, cast down to 317.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16)) / 3.0f - context.getResources().getDimension(R.dimen.x8) * 2);
            ImageView imageView = (ImageView) holder.getView(R.id.video_poster_iv);
            ViewSizeUtils.widthFixed(imageView, itemWidth, 71, 100);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND){
            // Same formula with two per row; with the figures above, (1080 − 32) / 2 = 524, minus
            // 32 gives 492.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16)) /2.0f - context.getResources().getDimension(R.dimen.x8) * 2);
            ImageView imageView = (ImageView) holder.getView(R.id.video_poster_iv);
            ViewSizeUtils.widthFixed(imageView, itemWidth, 16, 9);
            ((TextView)holder.getView(R.id.video_poster_name_tv)).setGravity(Gravity.LEFT);
            ((TextView)holder.getView(R.id.video_poster_desc_tv)).setGravity(Gravity.LEFT);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC ){
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16)) /2.0f - context.getResources().getDimension(R.dimen.x8) * 2);
            ImageView imageView = (ImageView) holder.getView(R.id.video_poster_iv);
            ViewSizeUtils.widthFixed(imageView, itemWidth, 16, 9);
            // The name may wrap to exactly two lines because the description view is hidden for
            // this type.
            TextView nameTv =((TextView)holder.getView(R.id.video_poster_name_tv));
            nameTv.setGravity(Gravity.LEFT);
            nameTv.setSingleLine(false);
            nameTv.setLines(2);
            ((TextView)holder.getView(R.id.video_poster_desc_tv)).setVisibility(View.GONE);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE){
            // Five per row gives (1080 − 32) / 5 − 32 = 177.6, cast to 177 with the example
            // figures. This value is passed to heightFixed, not widthFixed.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16)) /5.0f - context.getResources().getDimension(R.dimen.x8) * 2);
            ImageView imageView = (ImageView) holder.getView(R.id.video_poster_iv);
            ViewSizeUtils.heightFixed(imageView, itemWidth, 16, 9);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD){
            // Two fifths of the screen width with no margins subtracted: 1080 × 2 / 5 = 432.
            int itemWidth = (int) (ScreenUtils.getScreenWidth(context)*2.0f / 5);
            ImageView imageView = (ImageView) holder.getView(R.id.video_poster_iv);
            ViewSizeUtils.widthFixed(imageView, itemWidth, 16, 9);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_VOD) {
            VideoListItemVodSetRecycleview itemVodSetRecycleview =
                    (VideoListItemVodSetRecycleview) holder.getView(R.id.video_poster_recyclerview);
            itemVodSetRecycleview.setClickListener(videoPlayHelper,detailsParams);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_LIVE) {
            VideoListItemLiveSetRecycleview itemLiveSetRecycleview =
                    (VideoListItemLiveSetRecycleview) holder.getView(R.id.video_poster_recyclerview);
            itemLiveSetRecycleview.setClickHelper(videoPlayHelper,detailsParams);
            // Same view class and setup as the THREE_VIDEO branch, plus setHasLooking(true), which
            // only this type turns on.
            itemLiveSetRecycleview.setHasLooking(true);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_LIVE){
            // Two cards per row sharing a single x8 gap: (1080 − 32 − 16) / 2 = 516 with the
            // example figures. The card group is sized from that width, and the watch image
            // separately from the y60 dimension.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16) - context.getResources().getDimension(R.dimen.x8)) /2.0f );
            CardView cardView = (CardView) holder.getView(R.id.video_poster_iv_group);
            ViewSizeUtils.widthFixed(cardView, itemWidth, 16, 9);
            ImageView view = (ImageView) holder.getView(R.id.video_poster_watch_iv);
            int imgHeight = (int) context.getResources().getDimension(R.dimen.y60);
            ViewSizeUtils.heightFixed(view,imgHeight,16,9);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_FOUR_VIDEO_360){
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            itemLandVideoRecyclerView.setClickListener(videoPlayHelper,detailsParams);
        }
        else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_EDUCATION_SLIDER){
            VideoListItemEducationSliderView sliderBanner =
                    (VideoListItemEducationSliderView) holder.getView(R.id.slider_view_education);
            // The education slider is connected through setListener and is not resized here,
            // unlike the other sliders.
            sliderBanner.setListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_EDUCATION_CENTER_POSTER){
            VideoListItemCenterPosterBannerEducation banner =
                    (VideoListItemCenterPosterBannerEducation) holder.getView(R.id.video_poster_ad_viewPager);
            banner.setDetailsCallback(videoPlayHelper,detailsParams);
        }
        else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_VIDEO) {
            VideoListItemLandVideoNotDescRecyclerView recyclerView =
                    (VideoListItemLandVideoNotDescRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            recyclerView.setClickListener(videoPlayHelper,detailsParams);
        }else if (viewType == VideoShowConfig.VIDEO_SHOW_TYPE_THEME_VIDEO) {
            VideoListItemThemeVideoView videoView =
                    (VideoListItemThemeVideoView) holder.getView(R.id.video_theme_layout);
            videoView.setClickListener(videoPlayHelper,detailsParams);
        }
        else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_FOOTBALL_MATCH) {
            VideoListItemFootBallRecyclerView matchRecyclerView =
                    (VideoListItemFootBallRecyclerView) holder.getView(R.id.football_match_recyclerview);
            matchRecyclerView.setDetailsCallback(videoPlayHelper,detailsParams);
        }
    }

    /**
     * Wires the search row. The history, search-field and collection views open pages through
     * videoPlayHelper, and the filter button is shown or hidden by filterMode. The item and
     * position are not used.
     */
    protected void bindFilterHeader(BaseRecyclerViewHolder holder, VideoShowConfig item, final int position) {
        holder.setOnClickListener(R.id.search_history_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 3 for the history icon, while the collection icon below passes 2;
                // VideoNavigator decides what each value opens.
                videoPlayHelper.openPersonItem(3);
            }
        });
        holder.setOnClickListener(R.id.search_edit_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayHelper.openSearch();
            }
        });
        holder.setOnClickListener(R.id.search_collected_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPlayHelper.openPersonItem(2);
            }
        });

        // Visibility is set on both branches so that a recycled header never keeps the previous
        // state.
        View view = holder.getView(R.id.filter_btn);
        if (this.filterMode == 1) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens FilterActivity from the adapter's context with detailsParams and
                    // menuName as extras. Both are read at tap time, so later setMenuName calls
                    // are seen.
                    Intent intent = new Intent(context, FilterActivity.class);
                    intent.putExtra("params", detailsParams);
                    intent.putExtra("menuName", menuName);
                    context.startActivity(intent);
                }
            });

        } else {
            view.setVisibility(View.GONE);
        }

        if (LogUtil.DEBUG) {
        }
    }

    /**
     * Four-per-page landscape card. Sets the empty-state views, title and description, then
     * attaches the description click and the refresh pager with a default start of 4. Finally
     * updates the child list and, after clear(), empties it.
     */
    protected void bindLandCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            // Exactly one of the refresh control and the empty view is visible, chosen by
            // isEmptyState. Both are set on every bind because holders are recycled.
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            // Only a non-empty name or description is written to the header.
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            // The listener captures position at bind time and keeps reporting that value until the
            // row is bound again.
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            // Must run before the clearing block below, because it records the current contents
            // size as the paging start while the list still holds its videos.
            bindCardPaging(item, holder, 4, position);
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            // The child adapter is reset only when isDataChanged returns true for this list, so
            // binding the same card again does not reload its posters.
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            // After clear(), the child view is emptied and then the list returned by getContents
            // is cleared.
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Same steps as bindLandCard, but the title goes to center_title_Name, the title layout is
     * forced visible, and the click sits on port_loadMore_layout instead of the description.
     */
    protected void bindLandCardLoadMore(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            holder.setVisible(R.id.video_poster_subject_name_layout,true);
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.center_title_Name, ((CardItem) item).getCardName());
            }
            holder.setOnClickListener(R.id.port_loadMore_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 4, position);
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Two-per-page variant of bindLandCard, with a default paging start of 2.
     */
    protected void bindHiddenRefreshCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 2, position);
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
        // Runs last and outside the instanceof check, so port_refresh_layout is hidden for this
        // type whatever isEmptyState chose. The listener that bindCardPaging attached stays on the
        // hidden view.
        holder.setVisible(R.id.port_refresh_layout, false);
    }

    /**
     * Six-per-page variant, with the same steps as bindLandCard and a default paging start of 6.
     */
    protected void bindRecyclerCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 6, position);
            VideoListItemLandVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Banner card with no header or paging, only the child's data and the clear() handling. This
     * child empties itself through clear() rather than clearData().
     */
    protected void bindBannerCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemCenterPosterBanner centerPosterBanner =
                    (VideoListItemCenterPosterBanner) holder.getView(R.id.video_poster_ad_viewPager);
            if (centerPosterBanner.isDataChanged(((CardItem) item).getContents())) {
                centerPosterBanner.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                centerPosterBanner.clear();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Portrait card with a default paging start of 6. Its child reports changes through
     * hasDataChanged instead of isDataChanged.
     */
    protected void bindPortCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 6, position);
            VideoListItemPortVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemPortVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.hasDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Square card with no empty-state toggle. Both the description and the load-more area report
     * to navigator with the same arguments.
     */
    protected void bindSquareCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            holder.setOnClickListener(R.id.port_loadMore_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 6, position);
            VideoListItemSquareVideoRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemSquareVideoRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Slider card with no header; it only feeds the child view, and change detection uses
     * hasDataChanged.
     */
    protected void bindSliderCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemSliderBannerView sliderBanner =
                    (VideoListItemSliderBannerView) holder.getView(R.id.video_poster_banner_slider);
            if (sliderBanner.hasDataChanged(((CardItem) item).getContents())) {
                sliderBanner.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                sliderBanner.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Classify card with a centered title. Unlike most cards it feeds getSubColumns, not
     * getContents, to the child, and it clears that list after clear().
     */
    protected void bindClassifyLandCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.center_title_Name, ((CardItem) item).getCardName());
            }
            VideoListItemClassifyRecycleview classifyRecycleview =
                    (VideoListItemClassifyRecycleview) holder.getView(R.id.video_poster_subject_recyclerview_land_layout);
            if (classifyRecycleview.isDataChanged(((CardItem) item).getSubColumns())) {
                classifyRecycleview.setAdapterData(((CardItem) item).getSubColumns());
            }
            if (isCleared) {
                classifyRecycleview.clearItems();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getSubColumns())) {
                    ((CardItem) item).getSubColumns().clear();
                }
            }
        }
    }

    /**
     * Same as bindClassifyLandCard but without a title.
     */
    protected void bindClassifyCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemClassifyRecycleview classifyRecycleview =
                    (VideoListItemClassifyRecycleview) holder.getView(R.id.video_poster_subject_recyclerview_land_layout);
            if (classifyRecycleview.isDataChanged(((CardItem) item).getSubColumns())) {
                classifyRecycleview.setAdapterData(((CardItem) item).getSubColumns());
            }
            if (isCleared) {
                classifyRecycleview.clearItems();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getSubColumns())) {
                    ((CardItem) item).getSubColumns().clear();
                }
            }
        }
    }

    /**
     * Square classify card: header text and description click, then the contents list, with no
     * paging.
     */
    protected void bindSquareClassifyCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            VideoListItemSquareClassifyRecycleview squareClassifyRecycleview =
                    (VideoListItemSquareClassifyRecycleview) holder.getView(R.id.video_poster_subject_recyclerview_land_layout);
            if (squareClassifyRecycleview.isDataChanged(((CardItem) item).getContents())) {
                squareClassifyRecycleview.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                squareClassifyRecycleview.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * The card id is given to the child before its data, and only when the data changed, so the
     * child always holds the id that belongs to the list it shows.
     */
    protected void bindHighMarkCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            VideoListItemHighMarkRecycleview recycleview =
                    (VideoListItemHighMarkRecycleview) holder.getView(R.id.video_poster_high_mark_recyclerview);
            if (recycleview.isDataChanged(((CardItem) item).getContents())) {
                recycleview.setCardId(((CardItem) item).getCardId());
                recycleview.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                recycleview.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Live-set card with a default paging start of 4; the description and the load-more area both
     * report to navigator.
     */
    protected void bindLiveSetCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            holder.setOnClickListener(R.id.port_loadMore_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 4, position);
            VideoListItemLiveSetRecycleview liveSetRecycleview =
                    (VideoListItemLiveSetRecycleview) holder.getView(R.id.video_poster_recyclerview);
            if (liveSetRecycleview.isDataChanged(((CardItem) item).getContents())) {
                liveSetRecycleview.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                liveSetRecycleview.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Ignores the card's contents. The first time a given child view is bound, it fills that view
     * with locally built News items and sets the child's flag, so later binds of the same view
     * leave it unchanged.
     */
    protected void bindNewsHeadlineCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            VideoListItemNewsHeadlineRecyclerView recyclerView =
                    (VideoListItemNewsHeadlineRecyclerView) holder.getView(R.id.video_news_recyclerview);
            if (!recyclerView.isNeedNotify()) {
                recyclerView.setNeedNotify(true);
                List<News> datas = new ArrayList<>();
                // The loop body runs once, for i = 0. It adds three items with types 1, 2 and 3
                // and goType 1, 2 and 2, all using the same title string resource.
                for (int i = 0; i < 1; i++) {
                    News news1 = new News();
                    news1.setTitle(context.getResources().getString(R.string.port_list_news_title));
                    news1.setTime("1分钟");
                    news1.setType(1);
                    news1.setGoType(1);
                    datas.add(news1);

                    News news2 = new News();
                    news2.setTitle(context.getResources().getString(R.string.port_list_news_title));
                    news2.setTime("1分钟");
                    news2.setType(2);
                    news2.setGoType(2);
                    datas.add(news2);

                    News news3 = new News();
                    news3.setTitle(context.getResources().getString(R.string.port_list_news_title));
                    news3.setTime("1分钟");
                    news3.setType(3);
                    news3.setGoType(2);
                    datas.add(news3);
                }
                recyclerView.setAdapterData(datas);
            }
        }
    }

    /**
     * Ranking card: header without a description, a background image, and at most the first three
     * contents. The child's callback is set on every bind here because onCreateView has no branch
     * for this type.
     */
    private void bindRankingCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            holder.setVisible(R.id.subject_desc_like_tv,false);
            holder.setVisible(R.id.subject_desc_like_iv,false);
            // The card background is loaded into ranking_poster on every bind, with no change
            // check.
            ImageLoader.getInstance().loadImageView(context,((CardItem)item).getBackground(),holder.getImageView(R.id.ranking_poster),300,300,true);
            VideoListItemRankingRecycleView recyclerView =  (VideoListItemRankingRecycleView)holder.getView(R.id.ranking_video_list);
            recyclerView.setDetailsCallback(videoPlayHelper,detailsParams);
            if (recyclerView.isDataChanged(((CardItem) item).getContents())) {
                // the ranking card shows at most three entries
                if (((CardItem)item).getContents().size() > 3) {
                    // subList returns a view backed by the card's list rather than a new list. For
                    // example, five contents give entries 0, 1 and 2.
                    recyclerView.setAdapterData(((CardItem) item).getContents().subList(0,3));
                } else {
                    recyclerView.setAdapterData(((CardItem) item).getContents());
                }
            }
        }
    }

    /**
     * Hands the whole CardItem to the see-back view and replaces its program click listener on
     * each bind. A tap opens the chosen video at the chosen program.
     */
    private void bindSeeBackCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemSeeBackItem seeBackItem = (VideoListItemSeeBackItem) holder.getView(R.id.see_back_card);
            seeBackItem.setCardData((CardItem) item);
            seeBackItem.setProgramItemClickListener(new VideoListItemSeeBackItem.ProgramClickListener() {
                @Override
                public void onProgramClick(Video video, LiveChannelProgram program) {
                    videoPlayHelper.openVideoWithProgram(video,program);
                }
            });
        }
    }

    private void bindEducationSliderCard(BaseRecyclerViewHolder holder, VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemEducationSliderView sliderView = (VideoListItemEducationSliderView)holder.getView(R.id.slider_view_education);
            ImageView backgroundView = holder.getImageView(R.id.slider_education_iv);
            // The background is loaded through Glide on every bind, with both source and
            // transformed images cached on disk and a fitCenter transform.
            Glide.with(context).load(((CardItem)item).getBackground()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(backgroundView);
            if (sliderView.isDataChanged(((CardItem)item).getContents())) {
                // The intro TextView is attached before the videos, so it is in place when
                // setVideos runs.
                sliderView.setIntroView(holder.getTextView(R.id.slider_video_tv));
                sliderView.setVideos(((CardItem)item).getContents());
            }
            if (isCleared) {
                sliderView.clearSlider();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    private void bindEducationBannerCard(BaseRecyclerViewHolder holder, VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemCenterPosterBannerEducation banner =
                    (VideoListItemCenterPosterBannerEducation)holder.getView(R.id.video_poster_ad_viewPager);
            // The description TextView is attached on every bind, before the change check, so a
            // recycled banner always writes to its own holder's text view.
            banner.setText(holder.getTextView(R.id.banner_video_tv));
            if (banner.isDataChanged(((CardItem) item).getContents())) {
                banner.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                banner.clear();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Football schedule card; only FootBallSchedulesData items are bound. The header always uses
     * the green theme icon and color with the description icon hidden, and subscribe taps inside
     * the child go to orderVideo.
     */
    private void bindFootballCard(BaseRecyclerViewHolder holder, VideoShowConfig item, int position) {
        if (item instanceof FootBallSchedulesData) {
            // Unlike the CardItem binders, the name is written even when it is empty.
            holder.setText(R.id.subject_name_like_tv,((FootBallSchedulesData) item).getCardName());
            holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2_theme_green);
            holder.setTextColor(R.id.subject_name_like_tv,context.getResources().getColor(R.color.port_nav_theme_green));
            holder.setVisible(R.id.subject_desc_like_iv,false);
            VideoListItemFootBallRecyclerView itemView = (VideoListItemFootBallRecyclerView)holder.getView(R.id.football_match_recyclerview);
            itemView.setSubscribeVideoListener(new VideoListItemFootBallRecyclerView.SubscribeVideoListener() {
                @Override
                public void onSubscribe(String cid, String title, String content, String startTime) {
                    orderVideo(cid,title,content,startTime);
                }
            });
            if (itemView.isDataChanged(((FootBallSchedulesData)item).getSchedules())) {
                itemView.setAdapterData(((FootBallSchedulesData)item).getSchedules());
            }
        }
    }

    /**
     * VOD set card with the same steps as bindLandCard and a default start of 4, but using the VOD
     * set child view.
     */
    protected void bindVodSetCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            bindCardPaging(item, holder, 4, position);
            VideoListItemVodSetRecycleview itemLandVideoRecyclerView =
                    (VideoListItemVodSetRecycleview) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }


    /**
     * Live-set card with empty-state toggling and a description click but no paging.
     */
    private void bindLiveSetBriefCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (isEmptyState) {
                holder.setVisible(R.id.port_refresh_layout, false);
                holder.setVisible(R.id.column_card_empty_view, true);
            } else {
                holder.setVisible(R.id.port_refresh_layout, true);
                holder.setVisible(R.id.column_card_empty_view, false);
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            VideoListItemLiveSetRecycleview itemLiveSetRecycleview =
                    (VideoListItemLiveSetRecycleview) holder.getView(R.id.video_poster_recyclerview);
            if (itemLiveSetRecycleview.isDataChanged(((CardItem) item).getContents())) {
                itemLiveSetRecycleview.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLiveSetRecycleview.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    /**
     * Live channel item. Fills three program slots, the screenshot, the name, a star rating and
     * the description, and opens the video with detailsParams on tap.
     */
    private void bindVideoProgramItem(BaseRecyclerViewHolder holder, VideoShowConfig item, int position) {
        if (item instanceof Video) {
            TextView tv1 = (TextView) holder.getView(R.id.video_poster_name_tv1);
            TextView tv2 = (TextView) holder.getView(R.id.video_poster_name_tv2);
            TextView tv3 = (TextView) holder.getView(R.id.video_poster_name_tv3);
            TextView timeTv1 = (TextView) holder.getView(R.id.video_poster_time_tv1);
            TextView timeTv2 = (TextView) holder.getView(R.id.video_poster_time_tv2);
            TextView timeTv3 = (TextView) holder.getView(R.id.video_poster_time_tv3);
            // The time views are made visible first because holders are recycled; the branches
            // below hide only the slots that have no program.
            timeTv1.setVisibility(View.VISIBLE);
            timeTv2.setVisibility(View.VISIBLE);
            timeTv3.setVisibility(View.VISIBLE);
            // Slot n shows program n's name and start hour when the list has more than n entries;
            // otherwise it shows the port_programs_data_null string with its time hidden. With two
            // programs, slots 1 and 2 are filled and slot 3 gets the fallback. When isListNotEmpty
            // rejects the list, all three slots get the fallback.
            if (DeviceUtils.isListNotEmpty(((Video) item).getProgramsThree())) {
                if (((Video) item).getProgramsThree().size() > 0) {
                    tv1.setText(((Video) item).getProgramsThree().get(0).getName());
                    timeTv1.setText(DateUtils.getHourByTimeStamp(((Video) item).getProgramsThree().get(0).getStartTime()));
                } else {
                    tv1.setText(context.getString(R.string.port_programs_data_null));
                    timeTv1.setVisibility(View.GONE);
                }
                if (((Video) item).getProgramsThree().size() > 1) {
                    tv2.setText(((Video) item).getProgramsThree().get(1).getName());
                    timeTv2.setText(DateUtils.getHourByTimeStamp(((Video) item).getProgramsThree().get(1).getStartTime()));
                } else {
                    tv2.setText(context.getString(R.string.port_programs_data_null));
                    timeTv2.setVisibility(View.GONE);
                }
                if (((Video) item).getProgramsThree().size() > 2) {
                    tv3.setText(((Video) item).getProgramsThree().get(2).getName());
                    timeTv3.setText(DateUtils.getHourByTimeStamp(((Video) item).getProgramsThree().get(2).getStartTime()));
                } else {
                    tv3.setText(context.getString(R.string.port_programs_data_null));
                    timeTv3.setVisibility(View.GONE);
                }
            } else {
                tv1.setText(context.getString(R.string.port_programs_data_null));
                tv2.setText(context.getString(R.string.port_programs_data_null));
                tv3.setText(context.getString(R.string.port_programs_data_null));
                timeTv1.setVisibility(View.GONE);
                timeTv2.setVisibility(View.GONE);
                timeTv3.setVisibility(View.GONE);
            }
            ImageView imageView = holder.getImageView(R.id.video_poster_iv);
            ImageLoader.getInstance().loadImageView(context,((Video) item).getScreenShotUrl(),imageView,16,9,false);
            holder.setText(R.id.video_poster_desc_tv1,((Video) item).getVideoName());
            StarBar starBar = (StarBar) holder.getView(R.id.starBar);
            // Divides getMark by 100 and multiplies by the bar's star count. A mark of 80 with
            // five stars gives 80 × 1.0 / 100 × 5 = 4.0. Multiplying by 1.0f first keeps the
            // division from truncating if getMark is an integer.
            float mark = ((Video)item).getMark() * 1.0f/ 100 * starBar.getStarCount();
            // A computed value of 0 is shown as 4 stars instead of an empty bar.
            if (mark != 0) {
                starBar.setStarMark(mark);
            } else {
                starBar.setStarMark(4);
            }
            LinearLayout bgLayout = (LinearLayout) holder.getView(R.id.video_list_back_bottom_layout);
            bgLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.video_poster_watch_name_tv1,((Video)item).getDescription());
            holder.setOnClickListener(R.id.video_poster_root_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item with detailsParams. The item is cast inside the listener
                    // because the parameter has the broader type.
                    videoPlayHelper.openVideoWithParams((Video) item,detailsParams);
                }
            });
        }
    }

    /**
     * Only stores the code; rows that are already bound keep their colors until they are bound
     * again.
     */
    public void setThemeCode(String code) {
        this.themeCode = code;
    }

    /**
     * Theme card. Passes the contents, background, posterClickListener and themeCode only when the
     * contents changed, then clears both views and list after clear().
     */
    protected void bindThemeCard(BaseRecyclerViewHolder holder, VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemThemeVideoView videoView = (VideoListItemThemeVideoView) holder.getView(R.id.video_theme_layout);
            if (videoView.isDataChanged(((CardItem) item).getContents())) {
                videoView.setThemeData(((CardItem) item).getContents(),((CardItem) item).getBackground(),posterClickListener,themeCode);
            }
            if (isCleared) {
                videoView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    protected void bindNotDescCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, final int position) {
        if (item instanceof CardItem) {
            if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
                holder.setText(R.id.subject_name_like_tv, ((CardItem) item).getCardName());
            }
            if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
                holder.setText(R.id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
            }
            // Codes "5", "8", "99" and "98" select the red, green, blue and black icon and title
            // color. Any other code, and a null or empty one, use the default icon and
            // port_poster_title_color. Both parts are set on every bind so that a recycled header
            // drops the previous theme.
            if (!TextUtils.isEmpty(themeCode)) {
                switch (themeCode) {
                    case "5":
                        holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2_theme_red);
                        holder
                                .setTextColor(R.id.subject_name_like_tv,
                                context.getResources().getColor(R.color.port_nav_theme_red));
                        break;
                    case "8":
                        holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2_theme_green);
                        holder
                                .setTextColor(R.id.subject_name_like_tv,
                                context.getResources().getColor(R.color.port_nav_theme_green));
                        break;
                    case "99":
                        holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2_theme_blue);
                        holder
                                .setTextColor(R.id.subject_name_like_tv,
                                context.getResources().getColor(R.color.port_nav_theme_blue));
                        break;
                    case "98":
                        holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2_theme_black);
                        holder
                                .setTextColor(R.id.subject_name_like_tv,
                                context.getResources().getColor(R.color.port_nav_theme_black));
                        break;
                    default:
                        holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2);
                        holder
                                .setTextColor(R.id.subject_name_like_tv,
                                context.getResources().getColor(R.color.port_poster_title_color));
                        break;
                }
            } else {
                holder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list2);
                holder
                        .setTextColor(R.id.subject_name_like_tv,
                                context.getResources().getColor(R.color.port_poster_title_color));
            }
            holder.setOnClickListener(R.id.subject_desc_like_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.onItemClick(item, position, holder.getItemViewType());
                    }
                }
            });
            // This card has no paging, so its list changes only through rebinding or clear().
            VideoListItemLandVideoNotDescRecyclerView itemLandVideoRecyclerView =
                    (VideoListItemLandVideoNotDescRecyclerView) holder.getView(R.id.video_poster_recyclerview);
            if (itemLandVideoRecyclerView.isDataChanged(((CardItem) item).getContents())) {
                itemLandVideoRecyclerView.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                itemLandVideoRecyclerView.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }

    protected void bindSliderBannerCard(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position) {
        if (item instanceof CardItem) {
            VideoListItemSliderBannerView sliderBanner =
                    (VideoListItemSliderBannerView) holder.getView(R.id.video_poster_banner_slider);
            if (sliderBanner.hasDataChanged(((CardItem) item).getContents())) {
                // The two top TextViews are attached just before the data, and only when the data
                // changed, so the child writes into the current holder's views.
                sliderBanner.setTextViews(holder.getTextView(R.id.port_column_top_name), holder.getTextView(R.id.port_column_top_info));
                sliderBanner.setAdapterData(((CardItem) item).getContents());
            }
            if (isCleared) {
                sliderBanner.clearData();
                if (DeviceUtils.isListNotEmpty(((CardItem) item).getContents())) {
                    ((CardItem) item).getContents().clear();
                }
            }
        }
    }


    /**
     * Portrait column item. Loads getScreenUrl with 71 and 100, sets the name and description,
     * opens the video on tap, and draws the corner mark that cornerMarkHelper computes.
     */
    protected void bindVideoPoster(BaseRecyclerViewHolder holder,final VideoShowConfig item, int position ) {
        if (item instanceof Video) {
            ImageView imageView = holder.getImageView(R.id.video_poster_iv);
            ImageLoader.getInstance().loadImageView(context,((Video) item).getScreenUrl(),imageView,71,100,false);
            holder.setText(R.id.video_poster_name_tv, ((Video) item).getVideoName());
            holder.setText(R.id.video_poster_desc_tv, ((Video) item).getDescription());
            holder.setOnClickListener(R.id.video_poster_root_layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPlayHelper.openVideoWithParams((Video) item,detailsParams);
                }
            });
            CornerMarkViewPort marker = (CornerMarkViewPort) holder.getView(R.id.video_poster_vip_iv);
            marker.showCorner((Video) item, cornerMarkHelper.getCornerMark((Video) item));
        }
    }

    /**
     * Same as bindVideoPoster but loads getScreenShotUrl with 16 and 9. It serves both the
     * landscape type and its no-description variant, where the description is still set but the
     * view is hidden.
     */
    protected void bindVideoPosterAlt(BaseRecyclerViewHolder holder,final VideoShowConfig item, int position ) {
        if (item instanceof Video) {
            ImageView imageView = holder.getImageView(R.id.video_poster_iv);
            ImageLoader.getInstance().loadImageView(context,((Video) item).getScreenShotUrl(),imageView,16,9,false);
            holder.setText(R.id.video_poster_name_tv, ((Video) item).getVideoName());
            holder.setText(R.id.video_poster_desc_tv, ((Video) item).getDescription());
            CornerMarkViewPort marker = (CornerMarkViewPort) holder.getView(R.id.video_poster_vip_iv);
            marker.showCorner((Video) item,cornerMarkHelper.getCornerMark((Video) item));
            holder.setOnClickListener(R.id.video_poster_root_layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPlayHelper.openVideoWithParams((Video) item,detailsParams);
                }
            });
        }
    }

    /**
     * Uses the same three-slot program logic as bindVideoProgramItem, plus a corner mark, with the
     * video name shown in the description view.
     */
    protected void bindProgramPoster(BaseRecyclerViewHolder holder,final VideoShowConfig item, int position) {
        if (item instanceof Video) {
            ImageView imageView = holder.getImageView(R.id.video_poster_iv);
            ImageLoader.getInstance().loadImageView(context,((Video) item).getScreenShotUrl(),imageView,16,9,false);
            TextView tv1 = (TextView) holder.getView(R.id.video_poster_name_tv1);
            TextView tv2 = (TextView) holder.getView(R.id.video_poster_name_tv2);
            TextView tv3 = (TextView) holder.getView(R.id.video_poster_name_tv3);
            TextView timeTv1 = (TextView) holder.getView(R.id.video_poster_time_tv1);
            TextView timeTv2 = (TextView) holder.getView(R.id.video_poster_time_tv2);
            TextView timeTv3 = (TextView) holder.getView(R.id.video_poster_time_tv3);
            timeTv1.setVisibility(View.VISIBLE);
            timeTv2.setVisibility(View.VISIBLE);
            timeTv3.setVisibility(View.VISIBLE);
            if (DeviceUtils.isListNotEmpty(((Video) item).getProgramsThree())) {
                if (((Video) item).getProgramsThree().size() > 0) {
                    tv1.setText(((Video) item).getProgramsThree().get(0).getName());
                    timeTv1.setText(DateUtils.getHourByTimeStamp(((Video) item).getProgramsThree().get(0).getStartTime()));
                } else {
                    tv1.setText(context.getString(R.string.port_programs_data_null));
                    timeTv1.setVisibility(View.GONE);
                }
                if (((Video) item).getProgramsThree().size() > 1) {
                    tv2.setText(((Video) item).getProgramsThree().get(1).getName());
                    timeTv2.setText(DateUtils.getHourByTimeStamp(((Video) item).getProgramsThree().get(1).getStartTime()));
                } else {
                    tv2.setText(context.getString(R.string.port_programs_data_null));
                    timeTv2.setVisibility(View.GONE);
                }
                if (((Video) item).getProgramsThree().size() > 2) {
                    tv3.setText(((Video) item).getProgramsThree().get(2).getName());
                    timeTv3.setText(DateUtils.getHourByTimeStamp(((Video) item).getProgramsThree().get(2).getStartTime()));
                } else {
                    tv3.setText(context.getString(R.string.port_programs_data_null));
                    timeTv3.setVisibility(View.GONE);
                }
            } else {
                tv1.setText(context.getString(R.string.port_programs_data_null));
                tv2.setText(context.getString(R.string.port_programs_data_null));
                tv3.setText(context.getString(R.string.port_programs_data_null));
                timeTv1.setVisibility(View.GONE);
                timeTv2.setVisibility(View.GONE);
                timeTv3.setVisibility(View.GONE);
            }
            CornerMarkViewPort marker = (CornerMarkViewPort) holder.getView(R.id.video_poster_vip_iv);
            marker.showCorner((Video) item,cornerMarkHelper.getCornerMark((Video) item));
            holder.setText(R.id.video_poster_desc_tv,((Video) item).getVideoName());
            holder.setOnClickListener(R.id.video_poster_root_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayHelper.openVideoWithParams((Video) item,detailsParams);
                }
            });
        }
    }

    protected void bindWatchPoster(BaseRecyclerViewHolder holder, final VideoShowConfig item, int position ) {
        if (item instanceof Video) {
            holder.setText(R.id.video_poster_name_tv, ((Video) item).getVideoName());
            holder.setText(R.id.video_poster_desc_tv, ((Video) item).getDescription());
            // The play count is shown with a fixed suffix joined by string concatenation.
            holder.setText(R.id.video_poster_watch_tv,((Video) item).getWatchs()+"次播放");
            ImageView imageView = holder.getImageView(R.id.video_poster_iv);
            ImageLoader.getInstance().loadImageView(context,((Video) item).getScreenShotUrl(),imageView,16,9,false);
            CornerMarkViewPort marker = (CornerMarkViewPort) holder.getView(R.id.video_poster_vip_iv);
            marker.showCorner((Video) item, cornerMarkHelper.getCornerMark((Video) item));
            holder.setOnClickListener(R.id.video_poster_root_layout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPlayHelper.openVideoWithParams((Video) item,detailsParams);
                }
            });
        }
    }

    /**
     * Logo item: loads getLogo with 1 and 1, shows no corner mark, and opens the video on tap.
     */
    private void bindLogoPoster(BaseRecyclerViewHolder holder,final VideoShowConfig item, int position) {
        if (item instanceof Video) {
            ImageView posterIv = holder.getImageView(R.id.column_details_poster);
            ImageLoader.getInstance().loadImageView(context,((Video) item).getLogo(),posterIv,1,1, false);
            holder.setText(R.id.column_details_name, ((Video) item).getVideoName());
            holder.setOnClickListener(R.id.column_details_item_root_view, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPlayHelper.openVideoWithParams((Video) item,detailsParams);
                }
            });
        }
    }

    /**
     * Sends a reservation for a scheduled match. keys and params pair by index, so the value at
     * index i is posted under keys[i], and both arrays must keep the same length and order. A
     * success toast appears only when the response status is "0"; other statuses show nothing, and
     * transport errors are only logged.
     */
    public void orderVideo(String cid,String title,String content,String startTime) {
        String[] keys = new String[]{"cid","time","programId","programName"};
        String[] params = new String[]{cid,title,content,startTime};
        // Catches exceptions thrown while the request is built or sent, so they are logged instead
        // of reaching the subscribe handler.
        try {
        httpClient.post("http://tv.videoportal.example:8090/wovideo/3.0.0/record/orderVideo", keys, params, new BaseDataCallback() {
            @Override
            public void onResponse(BaseBean response, int id) {
                handleResponse(response, id);
            }

            // A plain helper called from onResponse, not an override; a null bean is ignored.
            public void handleResponse(BaseBean bean, int id) {
                if (bean != null) {
                    if ("0".equals(bean.getStatus())) {
                        ToastUtils.showPortToast(context,"预约成功！");
                    }
                }
            }
            // Only delegates to the base callback.
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are saved to CrashLogger and nothing is shown to the user.
                CrashLogger.getInstance().saveCatchLog(logTag,e);
            }
        });
        }catch (Exception e ){
            CrashLogger.getInstance().saveCatchLog(logTag,e);
        }
    }


    /**
     * Sets the card's paging start and attaches the refresh listener that fetches the next window.
     * Callers pass only CardItem instances, because the cast is unchecked, and a default start
     * equal to the card's page size. On a first bind with contents, start becomes the contents
     * size; with contents and a start already set, it stays; with no contents, it becomes the
     * default.
     */
    private void bindCardPaging(VideoShowConfig data, BaseRecyclerViewHolder holder, int start, int pos) {
        if (data != null) {
            // Example: a four-item landscape card first bound with four videos and start 0 gets
            // start 4.
            if (((CardItem) data).getStart() == 0 && DeviceUtils.isListNotEmpty(((CardItem) data).getContents())) {
                int startRaw = ((CardItem) data).getContents().size();
                ((CardItem) data).setStart(startRaw);
            } else if (DeviceUtils.isListNotEmpty(((CardItem) data).getContents())) {
                ((CardItem) data).setStart(((CardItem) data).getStart());
            } else {
                ((CardItem) data).setStart(start);
            }
            // The listener reads start and the contents at tap time, not from bind time.
            holder.setOnClickListener(R.id.port_refresh_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty list the tap does nothing, which covers cards that clear() has
                    // emptied.
                    if (((CardItem) data).getContents().size() != 0) {
                        // Requests the next window, 1-based and inclusive. Start 4 with four items
                        // asks for "5" to "8", and start becomes 8, so the next tap asks for "9"
                        // to "12". start is advanced right after the request is sent, before any
                        // response, so a failed or empty response still moves the window forward.
                        int endPos = ((CardItem) data).getStart() + ((CardItem) data).getContents().size();
                        loadCardContent(((CardItem) data).getCardId(),
                                String.valueOf(((CardItem) data).getStart() + 1), String.valueOf(endPos), data,pos);
                        ((CardItem) data).setStart(((CardItem) data).getStart() + ((CardItem) data).getContents().size());
                    }
                }
            });
        }
    }

    /**
     * @param cardId   卡片ID
     * @param start    查询的起始位置
     * @param end      查询的结束位置
     * @param data     卡片真实数据
     */
    private void loadCardContent(String cardId, final String start, String end, final VideoShowConfig data, final int pos) {
        // The record manager is created on first use.
        if (playRecordManager == null) {
            playRecordManager = new PlayRecordManager();
        }
        // The cid of the last played video, when there is one, is stored in lastVideoId and sent
        // as videoId.
        PlayVideoRecord videoRecord = playRecordManager.queryLastRecordVideo();
        if (videoRecord != null) {
            lastVideoId = videoRecord.getCid();
        }
        String keys[];
        String[] params;
        // With a last video id the request has five fields, otherwise four, and "repeated" is
        // always "1". Keys and params pair by index.
        if (!TextUtils.isEmpty(lastVideoId)) {
            keys = new String[]{"cardId", "start", "end", "repeated", "videoId"};
            params = new String[]{cardId, String.valueOf(start), String.valueOf(end), "1", lastVideoId};
        } else {
            keys = new String[]{"cardId", "start", "end", "repeated"};
            params = new String[]{cardId, String.valueOf(start), String.valueOf(end), "1"};
        }
        try {
            // The callback is built with the card's style. Its onResponse receives an Object that
            // is cast to List<Video>, so the callback must deliver that type for this style.
            httpClient.postV2("http://tv.videoportal.example:8090/wovideo/video/1/queryCardContent", keys, params, new CardListCallback(data.getCardStyle()) {
                @Override
                public void onResponse(Object listBaseBean, int id) {
                    handleResponse((List<Video>) listBaseBean, id);

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(logTag, e);
                }

                public void handleResponse(List<Video> videoList, int id) {
                    // Only a non-empty result changes anything: the old list is cleared, the new
                    // one becomes the card's contents, and the listener is given the row position.
                    // An empty result leaves the card as it was, though start has already moved
                    // on.
                    if (DeviceUtils.isListNotEmpty(videoList)) {
                        if (data instanceof CardItem) {
                            if (DeviceUtils.isListNotEmpty(((CardItem) data).getContents())) {
                                ((CardItem) data).getContents().clear();
                            }
                            ((CardItem) data).setContents(videoList);
                            // The card's contents change here, but this adapter makes no notify
                            // call, so the row redraws only if the listener triggers it.
                            if (dataLoadedListener != null) {
                                dataLoadedListener.onDataLoaded(pos);
                            }
                        }
                    }
                }

                @Override
                public void onErrorData(String status, String message) {
                    // Errors reported by the server are only logged with their status and message.
                    LogUtil.e(logTag, "status: " + status + ",message: " + message);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while sending are saved to CrashLogger.
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    public int getFilterMode() {
        return filterMode;
    }


    /**
     * Takes effect the next time the filter header is bound.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    /**
     * Stored as navigator and read at tap time, so rows already bound use the new listener.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.navigator = itemClickListener;
    }

    /**
     * Replaces any earlier listener; null stops position reports after refreshes.
     */
    public void setDataLoadedListener(DataLoadedListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    /**
     * Reaches theme views only when their data next changes in bindThemeCard.
     */
    public void setPosterClickListener(PosterClickListener listener) {
        this.posterClickListener = listener;
    }

    /**
     * Order matters here: set the flag, cancel requests, ask rows to rebind, then clear the data
     * in the superclass.
     */
    @Override
    public void clear() {
        // Set first so that any bind after this point takes the clearing branch in each card
        // binder.
        isCleared = true;
        if (httpClient != null) {
            // Calls cancelRequest on the shared client, which serves both pending refreshes and
            // reservations.
            httpClient.cancelRequest();
        }
        // Called before super.clear(), so rows are asked to rebind while isCleared is already
        // true.
        notifyDataSetChanged();
        super.clear();
    }
}
