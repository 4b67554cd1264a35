/*
 * Shows a pull-to-refresh, paged list of education cards for one scene and talks to
 * EducationPresenter through the view contract. onCreate reads scene, background, style and
 * hasChild from the arguments; onActivityCreated then builds views, the adapter chain and
 * listeners in that order, and the lazy-load hook asks for the first page. Refresh, retry and
 * re-login all reset hasMore and loadedCount and reload from the start, while load-more asks for
 * the page after loadedCount. The presenter answers with showCards, appendCards or insertCard,
 * which change the one shared cards list that backs both the adapter and the grid layout manager.
 */
package com.unicom.wotvvertical.ui.index.videolist.education.column;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.base.recyclerview.OnGlideScrollListener;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.PortFooterLoadMoreFactory;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.index.videolist.VideoListRecyclerView;
import com.unicom.wotvvertical.ui.itemview.BaseGridLayoutManager;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 教育-专栏
 */

public class EducationFragment extends BaseMvpFragment<CastMenu.EducationView, EducationPresenter> implements CastMenu.EducationView {

    private final String TAG = EducationFragment.class.getSimpleName();

    private static final int ANIMATION_DURATION = 2000;

    /**
     * Argument keys; all four are read in onCreate.
     */
    public static final String SCENE = "scene";
    public static final String BACKGROUND = "background";
    public static final String STYLE = "style";
    public static final String HAS_CHILD = "hasChild";

    PtrClassicFrameLayout refreshLayout;
    VideoListRecyclerView recyclerView;
    PortNotDataView notDataView;

    private ImageView topEmptyImage;

    private VideoDetailsParams detailsParams;
    private String scene;
    private String background;
    private String style;
    /**
     * Only the value 1, together with a matching style, triggers the extra column load in
     * showCards.
     */
    private int hasChild;

    /**
     * One list instance is shared with the adapter and the layout manager; it is cleared and
     * refilled, never reassigned, so both keep seeing it.
     */
    private List cards = new ArrayList();
    /**
     * Cleared when a page returns fewer than 5 cards; set back to true by refresh, retry and
     * re-login.
     */
    private boolean hasMore = true;
    /**
     * Count of cards received so far; the presenter turns it into the next range, e.g. 0 asks for
     * 1–5 and 5 asks for 6–10.
     */
    private int loadedCount = 0;

    private PortFooterLoadMoreFactory footerFactory;
    private VideoNavigator navigator;
    private EducationAdapter educationAdapter;
    private HeaderAdapterWrapper headerAdapter;

    private GifImageView loadingGif;

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_column_video_education_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes an arguments bundle was set; without one these calls throw. A missing hasChild
        // key reads as 0, which turns off the column load.
        background = getArguments().getString(BACKGROUND);
        scene = getArguments().getString(SCENE);
        style = getArguments().getString(STYLE);
        hasChild = getArguments().getInt(HAS_CHILD);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews finds the recycler view that initAdapter uses, and
        // initListeners needs the adapter that initAdapter creates.
        initParams();
        initViews();
        initAdapter();
        initListeners();
    }

    @Override
    protected void initLazyLoad() {
        showLoadingDialog();
        // loadedCount is 0 unless cards were already loaded, so this normally fetches the first
        // page.
        mPresenter.loadCards(scene, false, loadedCount);
    }

    private void initParams() {
        detailsParams = new VideoDetailsParams();
        // Used only when opening card details; the adapter gets its own params instance with the
        // same menu id.
        detailsParams.setMenuId(scene);
    }

    private void initViews() {
        refreshLayout = getRootView().findViewById(R2.Id.video_refresh_view);
        recyclerView = getRootView().findViewById(R2.Id.page_recyclerview);
        notDataView = getRootView().findViewById(R2.Id.video_not_data_view);

        topEmptyImage = getRootView().findViewById(R2.Id.top_empty_layout);
        ImageLoader.getInstance().loadImageView(getActivity(), background, topEmptyImage, 4, 3, false);

        loadingGif = new GifImageView(mContext);
        loadingGif.setImageResource(R2.Drawable2.z_gif_pulltorefresh);
        navigator = new VideoNavigator(mContext);

        BaseGridLayoutManager manager = new BaseGridLayoutManager(mContext);
        // Span sizes are read from the shared cards list, so they follow later changes without
        // being set again.
        manager.setCardSpanSizes(cards);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
    }

    private void initAdapter() {
        VideoListItemTypeSupport  typeSupport = new VideoListItemTypeSupport();
        VideoDetailsParams params = new VideoDetailsParams();
        params.setMenuId(scene);
        educationAdapter = new EducationAdapter(mContext, cards, typeSupport, params);
        AnimationAdapter animationAdapter = new AnimationAdapter(educationAdapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(ANIMATION_DURATION);
        animationAdapter.setInterpolator(new OvershootInterpolator(1f));

        // The header wrapper is the outermost adapter; every change notification in this class
        // goes through it, not through educationAdapter.
        headerAdapter = new HeaderAdapterWrapper(animationAdapter);
        headerAdapter.setHasStableIds(true);
        recyclerView.setAdapter(headerAdapter);
    }

    private void initListeners() {
        // Load-more stays off until showCards receives a non-empty first page.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.autoRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setResistance(3.5f);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setHeaderView(loadingGif);
        // Integer math, left to right: a 1080 px wide screen gives 1080/3=360, ×4=1440, /7=205 px.
        ViewSizeUtils.heightFixed(loadingGif, ScreenUtils.getScreenWidth(mContext) / 3 * 4 / 7);
        // 下拉刷新
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restores the normal footer, because an earlier short page may have put
                // the end-of-list footer in its place.
                hasMore = true;
                refreshLayout.setFooterView(new LoadMoreFooterView());
                loadedCount = 0;
                mPresenter.loadCards(scene, false, loadedCount);
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (hasMore) {
                    mPresenter.loadCards(scene, true, loadedCount);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.loadMoreComplete(true);
                    }
                }
            }
        });
        recyclerView.setOnChangeSizeListener(new VideoListRecyclerView.OnSizeChangeListener() {
            @Override
            public void onSizeChanged(int screenState) {

            }
        });
        educationAdapter.setDataLoadedListener(new VideoListAdapter.DataLoadedListener() {
            @Override
            public void onDataLoaded(int position) {
                // Forwards the adapter's position unchanged to the outer wrapper.
                headerAdapter.notifyItemChanged(position);
            }
        });

        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Retry repeats the refresh reset and also hides the empty view and shows the
                // loading dialog, since no pull gesture shows progress.
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                hasMore = true;
                refreshLayout.setFooterView(new LoadMoreFooterView());
                showLoadingDialog();
                loadedCount = 0;
                mPresenter.loadCards(scene, false, loadedCount);
            }

            @Override
            public void onChangeNetWork() {

            }
        });

        educationAdapter.setItemClickListener(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(VideoShowConfig showConfig, int columnPosition, int cardsPosition) {
                // Only CardItem entries open details, using detailsParams whose menu id is the
                // scene.
                if (showConfig != null && showConfig instanceof CardItem) {
                    navigator.openCardDetails((CardItem) showConfig, detailsParams);
                }
            }
        });

        recyclerView.addOnScrollListener(new OnGlideScrollListener(mContext));

        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                // After a successful re-login the list reloads from the first page.
                hasMore = true;
                refreshLayout.setFooterView(new LoadMoreFooterView());
                showLoadingDialog();
                loadedCount = 0;
                mPresenter.loadCards(scene, false, loadedCount);

            }
        });
    }

    @Override
    public void showCards(List<CardItem> cards) {
        // A null or empty list takes the else branch and swaps the list for the empty-data view.
        if(DeviceUtils.isListNotEmpty(cards) && cards.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            notDataView.dismiss();
            refreshLayout.setLoadMoreEnable(true);
            // Contents are replaced in place so the adapter and layout manager keep the same list.
            this.cards.clear();
            this.cards.addAll(cards);
            // After a reset loadedCount was 0, so 5 cards make it 5 and the next load-more asks
            // for 6–10.
            loadedCount += cards.size();
            headerAdapter.notifyDataSetChangedHF();
            // The column load runs only when style is "4" or "2" and hasChild is 1; its card comes
            // back later through insertCard.
            if(("4".equals(style) || "2".equals(style)) && hasChild == 1) {
                mPresenter.loadColumn(scene);
            }
            // A first page with fewer than 5 cards ends paging and shows the end-of-list footer.
            if(cards.size() < 5) {
                hasMore = false;
                if (footerFactory == null) {
                    footerFactory = new PortFooterLoadMoreFactory();
                }
                refreshLayout.setFooterView(footerFactory);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            notDataView.show();
        }
        // Called on both branches, so the refresh header closes whether or not cards arrived.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void appendCards(List<CardItem> cards) {
        if(DeviceUtils.isListNotEmpty(cards)) {
            this.cards.addAll(cards);
            loadedCount += cards.size();
            // The insert position is the old size, e.g. 5 existing plus 3 new gives 5.
            headerAdapter.notifyItemInsertedHF(this.cards.size() - cards.size());
        }
        // A null, empty or short page (e.g. 3 cards) ends paging and shows the end-of-list footer.
        if(cards == null || cards.size() < 5) {
            hasMore = false;
            if (footerFactory == null) {
                footerFactory = new PortFooterLoadMoreFactory();
            }
            refreshLayout.setFooterView(footerFactory);
        }
        if (refreshLayout != null) {
            // Called on every path, so the load-more footer always leaves its loading state.
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void insertCard(CardItem card) {
        // The card goes in at index 1, after the first card; with no cards loaded it is dropped.
        if (card != null && DeviceUtils.isListNotEmpty(cards) && cards.size() > 0) {
            cards.add(1, card);
            headerAdapter.notifyItemInsertedHF(1);
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }
}
