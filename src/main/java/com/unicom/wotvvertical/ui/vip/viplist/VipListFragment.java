/*
 * Shows one channel's cards as a paged grid with pull-to-refresh and load-more, using
 * VipListPresenter for data. onCreate reads the scene, style and hasChild arguments.
 * onActivityCreated then builds params, views, adapter and listeners in that order. The presenter
 * calls back showList for a first page, which replaces the contents, and appendList for later
 * pages. It calls showCard to insert a sub-column card after a first page arrives when the style
 * asks for one. The offset and hasMore fields carry paging state between these calls. Refresh,
 * retry and re-login reset offset to zero, and each delivered page advances it.
 */
package com.unicom.wotvvertical.ui.vip.viplist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.unicom.common.SdkInitializer;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.base.recyclerview.OnGlideScrollListener;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.PortFooterLoadMoreFactory;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.animators.adapters.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrClassicFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrFrameLayout;
import com.unicom.wotv.custom.view.refreshandloadmore.PtrHandler;
import com.unicom.wotv.custom.view.refreshandloadmore.adapter.HeaderAdapterWrapper;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.LoadMoreFooterView;
import com.unicom.wotv.custom.view.refreshandloadmore.loadmore.OnLoadMoreListener;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.itemview.BaseGridLayoutManager;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class VipListFragment extends BaseMvpFragment<VipContract.View2, VipListPresenter> implements VipContract.View2 {
    public final static String KEY_SCENE = "scene";
    public final static String KEY_STYLE = "style";
    public final static String KEY_HAS_CHILD = "hasChild";
    private final String LOG_TAG = VipListFragment.class.getSimpleName();
    /**
     * Passed to setDuration of the AnimationAdapter that wraps the card adapter in initAdapter.
     */
    private final static int ANIMATION_DURATION = 2000;

    PtrClassicFrameLayout refreshLayout;
    PortNotDataView notDataView;
    VipVideoListRecyclerView recyclerView;
    View emptyView;

    private String scene;//频道ID
    private String style;//频道样式，为"2"时加载二级目录
    private int hasChild;//是否有二级目录，1为有

    private HeaderAdapterWrapper wrapperAdapter;
    private VipCardAdapter cardAdapter;
    /**
     * The same list object is given to the grid layout manager and to VipCardAdapter. Afterwards
     * it is changed only in place, through clear, addAll and add, and is never reassigned.
     */
    private List cardList = new ArrayList();

    private VideoNavigator cardClickHandler;
    private GifImageView headerGifView;//刷新
    int itemSpacing;//video list item spacing
    /**
     * Becomes false once a page comes back shorter than a full page. While false, load-more
     * completes at once without a request.
     */
    private boolean hasMore = true;
    /**
     * Counts the real cards received so far and is sent as pageOffset. The presenter turns it into
     * the request window offset+1 to offset+5, so offset 0 asks for 1..5 and offset 5 asks for
     * 6..10.
     */
    private int offset = 0;
    private VideoDetailsParams detailsParams;//视频详情参数

    private OnGlideScrollListener glideScrollListener;//图片滑动监听事件
    private PortFooterLoadMoreFactory endFooterView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_column_video_list_vip;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing string key gives null, and a missing
        // hasChild gives 0, which means no sub-column card is requested.
        scene = getArguments().getString(KEY_SCENE);
        style = getArguments().getString(KEY_STYLE);
        hasChild = getArguments().getInt(KEY_HAS_CHILD);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. detailsParams must exist before initAdapter hands it to the adapter,
        // views must exist before the adapter is attached, and initListeners uses cardAdapter and
        // wrapperAdapter built by initAdapter.
        initParams();
        initViews();
        initAdapter();
        initListeners();
    }

    @Override
    protected void initLazyLoad() {
        showLoadingDialog();
        // The first request always uses append=false, so the result arrives through showList.
        mPresenter.loadPage(scene, false, offset);
    }

    private void initParams() {
        detailsParams = new VideoDetailsParams();
        // The channel id becomes the menu id carried into card detail navigation and into the
        // adapter.
        detailsParams.setMenuId(scene);
    }

    private void initViews() {
        emptyView = getRootView().findViewById(R.id.video_refresh_view_empty);
        refreshLayout = getRootView().findViewById(R.id.video_refresh_view);
        recyclerView = getRootView().findViewById(R.id.page_recyclerview);
        notDataView = getRootView().findViewById(R.id.video_not_data_view);
        headerGifView = new GifImageView(mContext);
        headerGifView.setImageResource(R.drawable.z_gif_pulltorefresh_black);
        cardClickHandler = new VideoNavigator(mContext);
        itemSpacing = (int) getContext().getResources().getDimension(R.dimen.y80);

        BaseGridLayoutManager gridLayoutManager = new BaseGridLayoutManager(mContext);
        // The layout manager takes its span sizes from the shared cardList, so it sees the cards
        // that showList and appendList add.
        gridLayoutManager.setCardSpanSizes(cardList);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setNestedScrollingEnabled(false);
        notDataView.setVIP(false);
    }

    private void initListeners() {
        // Load-more stays off until showList receives a non-empty page and turns it on.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.autoRefresh(false);
        refreshLayout.setResistance(3.5f);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setHeaderView(headerGifView);
        // The header height is computed in integer steps: a 1080-wide screen gives 1080/3 = 360,
        // times 4 = 1440, divided by 7 = 205.
        ViewSizeUtils.heightFixed(headerGifView, (ScreenUtils.getScreenWidth(mContext) / 3 * 4) / 7);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh restarts paging. It resets hasMore, swaps the end-of-list
                // footer back to a LoadMoreFooterView, and requests the first page again from
                // offset 0.
                hasMore = true;
                refreshLayout.setFooterView(new LoadMoreFooterView());
                offset = 0;
                mPresenter.loadPage(scene, false, offset);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // When no more pages exist, loadMoreComplete is called straight away so the footer
                // does not wait on a request that was never sent.
                if (hasMore) {
                    mPresenter.loadPage(scene, true, offset);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.loadMoreComplete(true);
                    }
                }
            }
        });

        recyclerView.setOnChangeSizeListener(new VipVideoListRecyclerView.SizeChangeListener() {
            @Override
            public void onSizeChange(int measuredHeight) {
            }
        });
        cardAdapter.setDataLoadedListener(new VideoListAdapter.DataLoadedListener() {
            @Override
            public void onDataLoaded(int position) {
                // The adapter reports a position, and that position is passed unchanged to the
                // outer wrapper, because the RecyclerView observes the wrapper.
                wrapperAdapter.notifyItemChanged(position);
            }
        });
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // A retry from the no-data view hides that view, shows the loading dialog and
                // reloads the first page from offset 0.
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                showLoadingDialog();
                offset = 0;
                mPresenter.loadPage(scene, false, offset);
            }

            @Override
            public void onChangeNetWork() {

            }
        });

        cardAdapter.setItemClickListener(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(VideoShowConfig config, int position, int index) {
                // Only CardItem configs open the details screen. Any other VideoShowConfig is
                // ignored.
                if (config != null && (config instanceof CardItem)) {
                    cardClickHandler.openCardDetails((CardItem) config, detailsParams);
                }
            }
        });

        // The listener is created only once and reused if this method runs again. onDestroy calls
        // clear on it.
        if (glideScrollListener == null) {
            glideScrollListener = new OnGlideScrollListener(mContext);
        }
        recyclerView.addOnScrollListener(glideScrollListener);

        // A successful re-login resets paging the same way a pull-to-refresh does, and also shows
        // the loading dialog.
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                showLoadingDialog();
                hasMore = true;
                refreshLayout.setFooterView(new LoadMoreFooterView());
                offset = 0;
                mPresenter.loadPage(scene, false, offset);
            }
        });
    }

    private void initAdapter() {
        VideoListItemTypeSupport videoTypeSupport = new VideoListItemTypeSupport();
        // The adapter chain is VipCardAdapter inside AnimationAdapter inside HeaderAdapterWrapper.
        // The RecyclerView holds only the wrapper, so data-change notifications go through
        // wrapperAdapter and its HF methods.
        cardAdapter = new VipCardAdapter(mContext, cardList, videoTypeSupport, detailsParams);
        AnimationAdapter animationAdapter = new AnimationAdapter(cardAdapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(ANIMATION_DURATION);
        animationAdapter.setInterpolator(new OvershootInterpolator(1.f));
        wrapperAdapter = new HeaderAdapterWrapper(animationAdapter);
        wrapperAdapter.setHasStableIds(true);
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // In-flight presenter requests are cancelled before the views are torn down below.
            mPresenter.httpClient.cancelRequest();
        }

        if (glideScrollListener != null) {
            glideScrollListener.clear();
        }

        // Teardown runs inside try so that an exception is logged and super.onDestroy still runs.
        // refreshLayout is set to null here, which is what the later null checks on it guard
        // against.
        try {
            refreshLayout.release();
            refreshLayout = null;
            cardAdapter.clear();
            recyclerView.clearFocus();
            recyclerView.clearAnimation();
            recyclerView.clearOnScrollListeners();
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            recyclerView.clearDisappearingChildren();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
        }
        super.onDestroy();
    }

    @Override
    public void showList(List<CardItem> cardItemList) {
        // At least one real card is required. With the search SDK on, a page with no real cards still
        // holds the prepended card, so its size of 1 falls through to the no-data view.
        if (DeviceUtils.isListNotEmpty(cardItemList)
                && cardItemList.size() > (SdkInitializer.getInstance().isUseSearchSDK() ? 1 : 0)) {
            refreshLayout.setVisibility(View.VISIBLE);
            notDataView.dismiss();
            refreshLayout.setLoadMoreEnable(true);
            // The first page replaces everything shown, so a refresh does not keep cards from
            // older pages.
            cardList.clear();
            cardList.addAll(cardItemList);
            wrapperAdapter.notifyDataSetChangedHF();

            // Only style "2" combined with hasChild 1 asks for the sub-column card. It arrives
            // later through showCard, after this list is in place.
            if ("2".equals(style) && hasChild == 1) {
                mPresenter.loadList(scene);
            }

            // A full page is 5 cards, matching the presenter's five-card window. With the search
            // SDK on, the list also holds the prepended search card, so a full page is 6 and
            // offset adds size minus 1. For example, 6 items add 5 and keep hasMore, while 4 items
            // add 3 and end paging.
            int size = 5;
            if(!SdkInitializer.getInstance().isUseSearchSDK()){
                offset = offset + cardItemList.size();
            }else{
                offset = offset + cardItemList.size() - 1;
                size = 6;
            }

            // A short page means the server has nothing further, so paging stops and the
            // end-of-list footer replaces the load-more footer.
            if (cardItemList.size() < size) {
                hasMore = false;
                if (endFooterView == null) {
                    endFooterView = new PortFooterLoadMoreFactory();
                }
                refreshLayout.setFooterView(endFooterView);
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            notDataView.show();
        }
        if (refreshLayout != null) {
            // The refresh is completed in both branches, so the header retracts even when the
            // no-data view is shown.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void appendList(List<CardItem> cardItemList) {
        if (DeviceUtils.isListNotEmpty(cardItemList)) {
            cardList.addAll(cardItemList);
            offset += cardItemList.size();
            // The insert position is the old size. With 5 cards shown and 5 more arriving, the new
            // items are announced from position 5.
            wrapperAdapter.notifyItemInsertedHF(cardList.size() - cardItemList.size());
        }

        // A null list or fewer than 5 cards ends paging. Unlike showList, no search card is
        // counted here.
        if (cardItemList == null || cardItemList.size() < 5) {
            hasMore = false;
            if (endFooterView == null) {
                endFooterView = new PortFooterLoadMoreFactory();
            }
            refreshLayout.setFooterView(endFooterView);
        }

        if (refreshLayout != null) {
            // Load-more is completed in every case, including for an empty page.
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void showCard(CardItem cardItem) {
        // The sub-column card goes after the first card, at index 1. With the search SDK on, index
        // 0 holds the search card, so it goes at index 2 and needs more than 2 cards present.
        if(!SdkInitializer.getInstance().isUseSearchSDK()) {
            if (cardItem != null && DeviceUtils.isListNotEmpty(cardList)) {
                cardList.add(1, cardItem);
                wrapperAdapter.notifyItemInsertedHF(1);
            }
        }else{
            if (cardItem != null && DeviceUtils.isListNotEmpty(cardList) && cardList.size() > 2) {
                cardList.add(2, cardItem);
                wrapperAdapter.notifyItemInsertedHF(2);
            }
        }
    }

    @Override
    public void showEmpty() {
        // The presenter calls this at the start of every onAfter in loadPage, so here it only
        // dismisses the loading dialog. Views are switched by showList or appendList.
        dismissDialog();
    }

    public void scrollToTop() {
        // recyclerView is null until initViews has run.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }
}
