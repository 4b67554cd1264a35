/*
 * Builds the discover screen: a banner slider above a horizontal strip of sub-column tabs and a
 * pager with one list page per sub-column, all inside a header pager that can sit in an outer
 * expandable panel. On lazy load it asks the presenter for sub-columns, and the presenter calls
 * onRequestFinished and then showCard, which rebuilds the tab data and scrollableContainers. That
 * list is shared by the pager adapter, the page-change listener and scrollToTop, while
 * currentColumnIndex keeps tab and page selection in step. Views are found in onCreateView;
 * onActivityCreated then wires pager, tab list and listeners in that order.
 */
package com.unicom.wotvvertical.ui.discover.normalV3;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.OnGlideScrollListener;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.expandablepager.ExpandablePager;
import com.unicom.wotv.custom.view.expandablepager.listener.SlideListener;
import com.unicom.wotv.custom.view.headerviewpager.HeaderViewPager;
import com.unicom.wotv.custom.view.headerviewpager.HeaderViewPager2;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.DiscoverBanner;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：视界首页综合
 */

public class DiscoverFragment extends BaseMvpFragment<DiscoverContract.View2, DiscoverPresenterImpl> implements View.OnClickListener, DiscoverContract.View2 {

    BannerListSliderView bannerSlider;
    private final String TAG = DiscoverFragment.class.getSimpleName();
    View bannerLayout;
    View bannerBackground;
    View drawTipsLayout;
    RelativeLayout discoverLayout;
    View searchIcon;
    View searchLayout;

    View topHeader;

    View searchHistoryIcon;

    private PortNotDataView noDataView;

    private VideoNavigator pageJumpHelper;
    private VideoDetailsParams videoParams;
    private OnGlideScrollListener scrollListener;
    /**
     * Holds only a weak reference to this fragment; created in onCreate, before any view exists.
     */
    private BannerHandler handler;
    ExpandablePager expandablePager;
    RecyclerView columnList;
    SmartTabLayout tabLayout;
    private HeaderViewPager headerViewPager;
    private ViewPager viewPager;
    private ColumnPagerAdapter pagerAdapter;

    /**
     * Backing list of the tab adapter, filled by showCard; its size also gates loadCards.
     */
    ArrayList<SetContent> subColumns = new ArrayList<>();
    SubColumnAdapter subColumnAdapter;
    /**
     * Index of the highlighted tab, updated by both tab taps and page swipes so the previous row
     * can be redrawn when the selection moves.
     */
    int currentColumnIndex;
    private int tabIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new BannerHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initViews reads getRootView(), so it has to run after super.onCreateView has built
        // the layout.
        initViews();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_discover_normal_v3;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters for later callbacks: the page listener registered here uses
        // subColumnAdapter from initColumnList, and initListeners needs pageJumpHelper from
        // initPager plus the views found in initViews.
        initPager();
        initColumnList();
        initListeners();
    }

    private void initViews() {
        // Views such as columnList, viewPager, headerViewPager and the search icons are used later
        // without null checks, so the layout must contain these ids.
        bannerSlider = (BannerListSliderView) getRootView().findViewById(R2.Id.video_poster_banner_slider);
        bannerLayout = getRootView().findViewById(R2.Id.video_poster_banner_slider_layout);
        bannerBackground = getRootView().findViewById(R2.Id.banner_bg);
        drawTipsLayout = getRootView().findViewById(R2.Id.draw_tips_layout);
        discoverLayout = (RelativeLayout) getRootView().findViewById(R2.Id.discover_normal_recyclerview_layout);
        searchIcon = getRootView().findViewById(R2.Id.search_iv);
        searchLayout = getRootView().findViewById(R2.Id.video_search_layout);
        topHeader = getRootView().findViewById(R2.Id.video_discover_top_hide_header);
        searchHistoryIcon = getRootView().findViewById(R2.Id.search_history_iv);
        headerViewPager = (HeaderViewPager) getRootView().findViewById(R2.Id.header_viewpager);
        viewPager = (ViewPager) getRootView().findViewById(R2.Id.viewPager);
        columnList = (RecyclerView) getRootView().findViewById(R2.Id.column_list);
        tabLayout = (SmartTabLayout) getRootView().findViewById(R2.Id.viewpagertab);
        noDataView = (PortNotDataView) getRootView().findViewById(R2.Id.no_data_view);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; pageJumpHelper is created in initPager, which runs
        // before initListeners registers this listener, so it exists by the time a click arrives.
        if (view.getId() == R2.Id.search_history_iv) {
            pageJumpHelper.openPersonItem(3);
        } else if (view.getId() == R2.Id.search_collected_iv) {
            pageJumpHelper.openPersonItem(2);
        } else if (view.getId() == R2.Id.search_iv) {
            pageJumpHelper.openSearch();
        } else if (view.getId() == R2.Id.video_discover_top_hide_header) {
            // The panel is optional, so tapping the hidden header does nothing until
            // setExpandablePager has supplied one.
            if (expandablePager != null)
                expandablePager.animateToState(1);
        }
    }

    /**
     * One scrollable page per sub-column, in the same order as subColumns, so an index means the
     * same column in the tab strip, the pager and this list.
     */
    public List<HeaderViewPager2.ScrollableView> scrollableContainers = new ArrayList<>();

    @Override
    public void showCard(CardItem card) {
        // A null card or one without sub-columns shows the no-data view and hides the pager;
        // subColumns is left untouched, so a retry from the no-data view still loads if nothing
        // was shown before.
        if (card != null && DeviceUtils.isListNotEmpty(card.getSubColumns())) {
            if(noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }

            if(headerViewPager != null) {
                headerViewPager.setVisibility(View.VISIBLE);
            }

            // The tab strip is refreshed before the pages are rebuilt, so its rows already match
            // the new columns.
            subColumns.clear();
            subColumns.addAll(card.getSubColumns());
            subColumnAdapter.notifyDataSetChanged();

            // Pages are rebuilt from scratch on every call, one per sub-column.
            scrollableContainers.clear();
            for (int i = 0; i < subColumns.size(); i++) {
                // Style "1" gets the index video list, configured by scene, style, menu name and a
                // hidden search bar; every other style gets this package's video list, configured
                // by style and setId.
                if ("1".equals(subColumns.get(i).getStyle())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("scene", subColumns.get(i).getSetId());
                    bundle.putString("style", subColumns.get(i).getStyle());
                    bundle.putString("menuName", subColumns.get(i).getName());
                    bundle.putBoolean("search_bar", false);
                    com.unicom.wotvvertical.ui.index.videolist.VideoListFragment videoListFragment = new com.unicom.wotvvertical.ui.index.videolist.VideoListFragment();
                    videoListFragment.setArguments(bundle);
                    scrollableContainers.add(videoListFragment);
                } else {
                    com.unicom.wotvvertical.ui.discover.normalV3.videolist.VideoListFragment videoListFragment2 = new com.unicom.wotvvertical.ui.discover.normalV3.videolist.VideoListFragment();
                    Bundle args = new Bundle();
                    args.putString("style", subColumns.get(i).getStyle());
                    args.putString("setId", subColumns.get(i).getSetId());
                    videoListFragment2.setArguments(args);
                    scrollableContainers.add(videoListFragment2);
                }
            }


            // Only with at least one page: the first page becomes the header's scroll target and
            // the offscreen limit equals the page count, so with five sub-columns all five pages
            // stay created instead of only the adjacent ones.
            if (scrollableContainers.size() > 0) {
                headerViewPager.setCurrentScrollableContainer(scrollableContainers.get(0));
                pagerAdapter.notifyDataSetChanged();
                viewPager.setOffscreenPageLimit(scrollableContainers.size());
            }
        } else {
            if(noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
            }
            if(headerViewPager != null) {
                headerViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Brings the header back and the selected column's list to its first item.
     */
    public void scrollToTop() {
        if (headerViewPager != null) {
            headerViewPager.scrollTo(0, 0);
        }
        // The size check keeps the pager's current index valid before pages exist; only a page
        // whose scrollable view is a RecyclerView is scrolled back.
        if (viewPager != null && scrollableContainers.size() > viewPager.getCurrentItem()) {
            View list = scrollableContainers.get(viewPager.getCurrentItem()).getScrollableView();
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(0);
            }
        }
    }

    /**
     * Does nothing when no expandable panel has been set.
     */
    public void collapsePanel() {
        if (expandablePager != null) {
            expandablePager.animateToState(1);
        }
    }

    /**
     * Serves pages straight from scrollableContainers, so every element must be a Fragment or
     * getItem fails on the cast.
     */
    private class ColumnPagerAdapter extends FragmentPagerAdapter {

        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) scrollableContainers.get(i);
        }

        @Override
        public int getCount() {
            // Follows scrollableContainers; showCard calls notifyDataSetChanged after filling it.
            return scrollableContainers.size();
        }
    }

    /**
     * Creates the navigator shared with the banner slider, sizes the banner area from the screen
     * width, and attaches the column pager with its selection listener.
     */
    private void initPager() {
        videoParams = new VideoDetailsParams();
        videoParams.setMenuId("look");
        pageJumpHelper = new VideoNavigator(mContext);
        ViewSizeUtils.widthFixed(bannerLayout, ScreenUtils.getScreenWidth(mContext), 750, 168);
        ViewSizeUtils.widthFixed(bannerSlider, ScreenUtils.getScreenWidth(mContext), 750, 168);
        bannerSlider.setPageJumpHelper(pageJumpHelper);
        // The panel is set from outside; if setExpandablePager runs after this point, these scroll
        // limits are not applied to it.
        if (expandablePager != null) {
            expandablePager.setCanScroll(true);
            expandablePager.setLimitArea(true);
            expandablePager.setLimitY(mContext.getResources().getDimension(R2.dimen.y320));
        }

        // Pages are added to this fragment's child manager, not to the activity's fragment
        // manager.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Keeps the tab strip and the header's scroll target in step when the user swipes between
        // pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Points the header pager at the newly visible page's scrollable container.
                headerViewPager.setCurrentScrollableContainer(scrollableContainers.get(i));


                // 切换效果
                subColumnAdapter.setSelectedPosition(i);
                // Both the new and the previous row are redrawn so the old tab loses its
                // highlight; moving from 0 to 2 rebinds rows 2 and 0.
                subColumnAdapter.notifyItemChanged(i);
                subColumnAdapter.notifyItemChanged(currentColumnIndex);


                // Updated only after the two notifies, which still need the previous index.
                currentColumnIndex = i;

                // Brings the selected tab into view in the horizontal strip.
                columnList.scrollToPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Lays the sub-column tabs out horizontally over subColumns; tapping a tab moves the pager.
     */
    private void initColumnList() {
        subColumnAdapter = new SubColumnAdapter(getActivity(), R2.Layout.discover_sub_column_item, subColumns);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        columnList.setLayoutManager(linearLayoutManager);
        columnList.setAdapter(subColumnAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        subColumnAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 切换效果
                if (currentColumnIndex != position) {
                    // Taps on the current tab are ignored. setCurrentItem then fires
                    // onPageSelected, which scrolls the strip; currentColumnIndex already equals
                    // the new position there, so its two notifies both hit the same row.
                    subColumnAdapter.setSelectedPosition(position);
                    subColumnAdapter.notifyItemChanged(position);
                    subColumnAdapter.notifyItemChanged(currentColumnIndex);
                    currentColumnIndex = position;
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * Registers the click targets, the header scroll handler and the no-data retry; runs after
     * initPager so pageJumpHelper exists for clicks.
     */
    private void initListeners() {
        searchHistoryIcon.setOnClickListener(this);
        topHeader.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        // Created only once, so a second run keeps the existing listener.
        if (scrollListener == null)
            scrollListener = new OnGlideScrollListener(mContext);

        setOnReLoginListener(new SuccessNotifier() {

            @Override
            public void onSuccess() {

            }
        });
        // Lets the outer panel drag only while the header pager is at the top: scrolling away with
        // the panel in state 1 locks it, returning to 0 unlocks it, and other states leave the
        // flag as it was.
        headerViewPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if (expandablePager != null) {
                    if (currentY == 0) {
                        expandablePager.setCanScroll(true);
                    } else if (expandablePager.getSliderState() == 1) {
                        expandablePager.setCanScroll(false);
                    }
                }
            }
        });

        // Retry goes through loadCards, which only requests again when no sub-columns are held.
        noDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                loadCards();
            }

            @Override
            public void onChangeNetWork() {
            }
        });

    }


    /**
     * Needs a non-null pager, since the slide listener is attached at once; that listener swaps
     * the search layout and the hidden top header as the panel closes and opens.
     */
    public void setExpandablePager(ExpandablePager expandablePager) {
        this.expandablePager = expandablePager;
        this.expandablePager.setSlideListener(new SlideListener() {
            @Override
            public void onSlide(float v) {

            }

            @Override
            public void onOpen(boolean b) {
                try {
                    // On close the search layout is hidden and the top header fades in; on open
                    // the swap back only happens while the top header is showing, so a repeated
                    // open leaves the views alone.
                    if (!b) {
                        if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
                            searchLayout.setVisibility(View.GONE);
                        }
                        setTopHeaderVisible(true);
                    } else {
                        if (topHeader != null && topHeader.getVisibility() == View.VISIBLE) {
                            if (searchLayout != null)
                                searchLayout.setVisibility(View.VISIBLE);
                            setTopHeaderVisible(false);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while toggling views is logged instead of leaving the panel
                    // callback.
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
            }

        });
    }


    private void setTopHeaderVisible(boolean isVisible) {
        if (topHeader != null) {
            if (isVisible) {
                topHeader.setVisibility(View.VISIBLE);
                // Fades from transparent to opaque over 500 ms after being made visible; hiding is
                // immediate.
                ObjectAnimator.ofFloat(topHeader, "alpha", 0f, 1f).setDuration(500).start();
            } else {
                topHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty list resizes the banner area and adds the banners to the slider; a null or empty
     * list calls the sizing helper with all-ones arguments instead. Slides are appended, as
     * setAdapterData does not clear.
     */
    public void updateBanners(List<DiscoverBanner> banners) {
        if (bannerLayout != null) {
            if (DeviceUtils.isListNotEmpty(banners)) {
                ViewSizeUtils.widthFixed(bannerLayout, ScreenUtils.getScreenWidth(mContext), 750, 168);
                bannerSlider.setAdapterData(banners);
            } else {
                ViewSizeUtils.widthFixed(bannerLayout, 1, 1, 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled first so no callback reaches this view while it is torn
        // down; the slider's cycle is stopped before its slides go.
        if (mPresenter != null)
            mPresenter.httpClient.cancelRequest();
        if (scrollListener != null)
            scrollListener.clear();
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
            bannerSlider.removeAllSliders();
        }
        try {
            if (expandablePager != null) {
                expandablePager.clearDisappearingChildren();
                expandablePager.destroyDrawingCache();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        super.onDestroy();
    }

    /**
     * Loading starts when the base class triggers lazy load rather than at view creation.
     */
    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        loadCards();
    }

    @Override
    public void reLogin(String message) {
        // Closes the loading dialog before the logout dialog, so the two are not shown together.
        dismissDialog();
        showLogoutDialog(message);
    }

    public void loadCards() {
        // Only fetches while subColumns is empty, so once columns have been shown further calls,
        // retries included, do nothing.
        if (mPresenter != null && subColumns.size() == 0) {
            showLoadingDialog();
            mPresenter.loadSubColumns("look");
        }
    }

    /**
     * Main-thread handler for banner messages; the weak reference lets the fragment be collected
     * while messages are pending, and a collected fragment turns a message into a no-op.
     */
    private static class BannerHandler extends Handler {
        static final int MSG_BANNERS = 120;
        private WeakReference<DiscoverFragment> fragmentRef;

        public BannerHandler(DiscoverFragment fragment) {
            this.fragmentRef = new WeakReference<DiscoverFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DiscoverFragment discoverFragment = fragmentRef.get();
            if (discoverFragment != null) {
                switch (msg.what) {
                    case MSG_BANNERS:
                        if (discoverFragment.bannerLayout != null) {
                            // The banner area is hidden first and shown again by
                            // onRequestFinished.
                            discoverFragment.bannerLayout.setVisibility(View.GONE);
                            List<DiscoverBanner> sets = null;
                            // A missing payload is treated like an empty list and collapses the
                            // banner area through the all-ones sizing call.
                            if (msg.obj != null) {
                                sets = (List<DiscoverBanner>) msg.obj;
                            }
                            if (DeviceUtils.isListNotEmpty(sets)) {
                                discoverFragment.bannerSlider.setAdapterData(sets);
                            } else {
                                ViewSizeUtils.widthFixed(discoverFragment.bannerLayout, 1, 1, 1);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRequestFinished() {
        // Called by the presenter before showCard, so the banner area is visible and the loading
        // dialog closed whether or not sub-columns arrived.
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        dismissDialog();
    }
}
