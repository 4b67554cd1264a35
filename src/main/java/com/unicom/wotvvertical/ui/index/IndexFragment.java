/*
 * Builds the home screen's swipeable column tabs from a list of SetContent columns that the
 * presenter delivers, either freshly loaded or from cache. Each column's style picks a web page,
 * back-to-see page or video list page, and for one app type and package one extra fixed web tab is
 * inserted. setContents is kept index-aligned with pagerItems because the tab view provider, the
 * page-selection handler and the theme lookup all read setContents by pager position. Selecting a
 * tab repaints the tab labels, derives a theme from the column's style, repaints the header and
 * posts that theme on the EventBus. EventBus events received here can also scroll the current
 * list, lock or unlock paging, or jump to the back-to-see tab.
 */
package com.unicom.wotvvertical.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unicom.common.AppManager;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DensityUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.view.NoScrollViewPager;
import com.unicom.common.view.PortNotDataView;
import com.unicom.common.webpage.WebPageFragment;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.index.indexmenu.IndexMenuActivity;
import com.unicom.wotvvertical.ui.index.tvbacktosee.TvBackToSeeFragment;
import com.unicom.wotvvertical.ui.index.videolist.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-backed fragment that receives column lists through the IndexView callbacks and handles
 * clicks on the more-columns button itself.
 */
public class IndexFragment extends BaseMvpFragment<IndexContract.IndexView, IndexPresenterImpl> implements View.OnClickListener, IndexContract.IndexView {
    /**
     * Only a RESULT_OK reply carrying this request code triggers a menu reload in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_INDEX_MENU = 10;//跳转到首页的扩展栏目页的请求码
    /**
     * Read once in onCreate from the arguments; when absent, the compact (lazy) path is kept.
     */
    public static final String ARG_UI_TYPE = "uiType";//界面类型，

    /**
     * Used as the tag when caught exceptions are saved through CrashLogger.
     */
    private final String logTag = IndexFragment.class.getSimpleName();
    /**
     * These view references stay null until initViews runs, so any method touching them must not
     * be reached before initialization.
     */
    ViewGroup rootLayout;
    SmartTabLayout tabLayout;
    ImageView moreColumnIv;
    NoScrollViewPager viewPager;
    CardView menuCard;
    ImageView moreShadowIv;

    ImageView logoIv;

    /**
     * Created in initAdapter and backed by pagerItems, so clearing or adding items must be
     * followed by notifyDataSetChanged.
     */
    private FragmentPagerItemAdapter tabAdapter;
    /**
     * One entry per tab, in the same order as setContents, including the extra inserted web tab.
     */
    private FragmentPagerItems pagerItems;
    private LayoutInflater inflater;
    private PortNotDataView emptyView;
    private boolean isCompactUi = true;//为false时在onActivityCreated中直接初始化，不走懒加载
    /**
     * Parallel to pagerItems; an entry is added here whenever an item is added there, so index i
     * describes tab i.
     */
    private List<SetContent> setContents = new ArrayList<>();

    /**
     * -1 means the columns shown have no style "9" column.
     */
    private int backToSeePosition = -1;
    /**
     * Starts at 0, matching the tab provider, which paints position 0 as selected; updated only by
     * selectTab.
     */
    private int currentTabIndex = 0;//当前选中的tabIndex

    /**
     * Compared in applyTheme to skip repainting when the requested theme equals the current one.
     */
    int themeType = 0;//当前主题，取值为ThemeType的ordinal

    /**
     * Ordinals are stored in themeType and match the second argument of each posted IndexEvent
     * (red 1, black 2, blue 3, green 4, default 0), so reordering the constants changes those
     * values.
     */
    enum ThemeType {
        THEME_DEFAULT, THEME_RED, THEME_BLACK, THEME_BLUE, THEME_GREEN
    }

    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_index;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy so that onIndexEvent stops
        // receiving events once the fragment is gone.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            isCompactUi = getArguments().getBoolean(ARG_UI_TYPE, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on both the compact and the non-compact path, before any views are looked up.
        checkNetworkStatus();
        // Non-compact screens build immediately here; compact screens defer the same four steps to
        // initLazyLoad.
        if (!isCompactUi) {
            // Order matters: listeners and adapter use views found by initViews, and the load
            // result fills the pagerItems and tab adapter created by initAdapter.
            initViews();
            initListeners();
            initAdapter();
            mPresenter.loadSetContents();
        }
    }

    @Override
    protected void initLazyLoad() {
        // Same sequence as the non-compact branch of onActivityCreated, run here for the compact
        // UI.
        initViews();
        initListeners();
        initAdapter();
        mPresenter.loadSetContents();
    }

    private void initViews() {
        rootLayout = getRootView().findViewById(R2.Id.index_menu_root_layout);
        tabLayout = getRootView().findViewById(R2.Id.viewpagertab);
        moreColumnIv = getRootView().findViewById(R2.Id.index_menu_more_column_iv);
        viewPager = getRootView().findViewById(R2.Id.wotv_main_viewpager);
        // Paging starts enabled; onPageSelected and onIndexEvent may lock or unlock it later.
        viewPager.setNoScroll(false);
        menuCard = getRootView().findViewById(R2.Id.index_menu_layout);
        moreShadowIv = getRootView().findViewById(R2.Id.index_menu_more_shadown_iv);
        emptyView = getRootView().findViewById(R2.Id.video_not_data_view);
        logoIv = getRootView().findViewById(R2.Id.index_menu_logo_iv);

        // The click lands in onClick, which opens the column menu for a result.
        moreColumnIv.setOnClickListener(this);
        // For app type "0004" the header card is transparent, sits below the status bar and the
        // logo is hidden; every other type gets a mostly opaque card and a visible square logo.
        if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            // An alpha of 0 out of 255 makes the card background fully transparent.
            menuCard.getBackground().setAlpha(0);
            int statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
            // Top padding equal to the status bar height pushes content below it, and the card is
            // made taller by the same amount so its visible part keeps the y80 height.
            rootLayout.setPadding(0, statusBarHeight, 0, 0);
            int h = (int) getResources().getDimension(R2.dimen.y80);
            h = h + statusBarHeight;
            menuCard.getLayoutParams().height = h;

            LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoIv.getLayoutParams();
            float logoWidth = mContext.getResources().getDimension(R2.dimen.y145);
            float logoHeight = mContext.getResources().getDimension(R2.dimen.y56);
            logoParams.width = (int) logoWidth;
            logoParams.height = (int) logoHeight;
            logoIv.setLayoutParams(logoParams);
            // The logo is sized and loaded even though it is hidden right after.
            ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_wotv_iot_logo, 145, 56);
            logoIv.setVisibility(View.GONE);
        } else {
            // 188 out of 255 leaves the card background about three quarters opaque.
            menuCard.getBackground().setAlpha(188);
            LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoIv.getLayoutParams();
            float logoWidth = mContext.getResources().getDimension(R2.dimen.y56);
            float logoHeight = mContext.getResources().getDimension(R2.dimen.y56);
            logoParams.width = (int) logoWidth;
            logoParams.height = (int) logoHeight;
            logoIv.setLayoutParams(logoParams);
            ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_index_top_logo_woshipin, 1, 1);
            logoIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run after initViews because it binds the adapter to viewPager and tabLayout.
     */
    private void initAdapter() {
        inflater = LayoutInflater.from(mContext);
        // Starts empty; tabs appear only after onSetContentsLoaded or onCachedSetContentsLoaded
        // fills it.
        pagerItems = new FragmentPagerItems(mContext);
        tabAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);

        // The custom provider builds each tab view from tab_item_layout and takes its label from
        // setContents at the same position, so setContents must hold at least as many entries as
        // pagerItems.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View itemView = inflater.inflate(R2.Layout.tab_item_layout, container, false);
                TextView tv_name = itemView.findViewById(R2.Id.tab_name_tv);
                ImageView line = itemView.findViewById(R2.Id.tab_bottom_line_iv);
                // Only the first tab is painted as selected, matching the initial currentTabIndex
                // of 0; later selection changes are repainted by selectTab and applyTheme.
                if (position == 0) {
                    line.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color));
                } else {
                    line.setVisibility(View.INVISIBLE);
                    tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color));
                }
                tv_name.setText(setContents.get(position).getName());
                return itemView;
            }
        });
    }


    private void initListeners() {
        // Registered on tabLayout, which reports the pager's page changes to this listener.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // selectTab runs first because applyThemeForCurrentTab reads the currentTabIndex
                // it updates.
                selectTab(position);
                applyThemeForCurrentTab();
                // The inserted extra web tab has no set id, so it is skipped here and no click is
                // recorded.
                if (!TextUtils.isEmpty(setContents.get(position).getSetId())) {
                    AppManager.getInstance().getUserActionDBHandler().clickMenu(setContents.get(position).getSetId());
                }
                // For app type "0004", paging is locked while the fixed-name extra web tab is
                // shown and unlocked on every other tab, so horizontal gestures there stay inside
                // that page.
                if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                    if ("爱奇艺".equals(setContents.get(position).getName())) {
                        viewPager.setNoScroll(true);
                    }else{
                        viewPager.setNoScroll(false);
                    }
                }
                //释放Glide资源
                Glide.get(mContext).clearMemory();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Retry re-checks the network, hides the empty view and reloads with a loading dialog;
        // onChangeNetWork does nothing.
        emptyView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                checkNetworkStatus();
                emptyView.setVisibility(View.GONE);
                showLoadingDialog();
                mPresenter.loadSetContents();
            }

            @Override
            public void onChangeNetWork() {

            }
        });
        // After a successful re-login the column list is requested again with a loading dialog.
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                showLoadingDialog();
                mPresenter.loadSetContents();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R2.Id.index_menu_more_column_iv) {
            // The menu activity's result returns through onActivityResult with
            // REQUEST_CODE_INDEX_MENU.
            startActivityForResult(new Intent(mContext, IndexMenuActivity.class), REQUEST_CODE_INDEX_MENU);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INDEX_MENU && resultCode == Activity.RESULT_OK) {
            // Reloads from the presenter's cache, which later arrives in
            // onCachedSetContentsLoaded.
            reloadMenus();
        }
    }

    /**
     * Rebuilds every tab from a freshly loaded column list; a null or empty list shows the empty
     * view and leaves the existing tabs as they are.
     */
    @Override
    public void onSetContentsLoaded(List<SetContent> contents) {
        // Any exception while rebuilding is only printed, so a partial rebuild can remain on
        // screen.
        try {
            // The loading dialog is closed first so it also closes when the list is empty.
            dismissDialog();
            if (DeviceUtils.isListNotEmpty(contents)) {
                emptyView.dismiss();
                setContents.clear();
                setContents.addAll(contents);
                pagerItems.clear();
                // Reset before the loop so a list without a style "9" column leaves the jump
                // target at -1.
                backToSeePosition = -1;
                // Ensures the extra web tab is inserted at most once, even if several columns
                // carry the fixed name.
                boolean isAddIQIYI = false;
                for (int i = 0; i < contents.size(); i++) {
                    Bundle bundle = new Bundle();
                    // Every page, whatever its type, receives the hasFilter flag from the column's
                    // hasSeekface value.
                    bundle.putInt("hasFilter", contents.get(i).getHasSeekface());
                    // Style "7" opens the column's H5 address in a web page, style "9" opens the
                    // back-to-see page, and any other style, including null, opens a video list.
                    if ("7".equals(contents.get(i).getStyle())) {
                        bundle.putString("url", contents.get(i).getH5());
                        bundle.putBoolean("is_in_viewpager", true);  //通知webviewfragment,自己是以viewpager形式添加的页面
                        pagerItems.add(FragmentPagerItem.of(contents.get(i).getName(), WebPageFragment.class, bundle));
                    } else if ("9".equals(contents.get(i).getStyle())) {
                        bundle.putString("scene", contents.get(i).getSetId());
                        bundle.putString("style", contents.get(i).getStyle());
                        bundle.putString("menuName", contents.get(i).getName());
                        pagerItems.add(FragmentPagerItem.of(contents.get(i).getName(), TvBackToSeeFragment.class, bundle));
                        // Holds the tab's pager position (an extra web tab added before it counts);
                        // if several columns have style "9", the last one wins.
                        backToSeePosition = pagerItems.size() - 1;
                    } else {
                        bundle.putString("scene", contents.get(i).getSetId());
                        bundle.putString("style", contents.get(i).getStyle());
                        bundle.putInt("hasChild", contents.get(i).getHasChild());
                        bundle.putString("menuName", contents.get(i).getName());
                        pagerItems.add(FragmentPagerItem.of(contents.get(i).getName(), VideoListFragment.class, bundle));
                    }
                    // For app type "0004" with a package for which is130Package() returns true,
                    // the extra web tab goes right after the column with the fixed name checked
                    // below, or at the end if no such column exists.
                    if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType()) && AppManager.getInstance().getUser().is130Package()) {
                        if ("大片".equals(contents.get(i).getName()) && !isAddIQIYI) {
                            SetContent tempContent = new SetContent();
                            tempContent.setName("爱奇艺");
                            // Inserting at i + 1 keeps setContents aligned with pagerItems.
                            // Example: columns A, B, C with B matching: pagerItems becomes A, B,
                            // extra, then C, and setContents becomes A, B, extra, C; if the match
                            // is the last column, i + 1 equals the size and the entry is appended
                            // instead.
                            if (i < setContents.size() - 1) {
                                setContents.add(i + 1, tempContent);
                            } else {
                                setContents.add(tempContent);
                            }
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("url", "http://m.iqiyi.com");
                            bundle2.putBoolean("is_in_viewpager", true);  //通知webviewfragment,自己是以viewpager形式添加的页面
                            pagerItems.add(FragmentPagerItem.of(tempContent.getName(), WebPageFragment.class, bundle2));
                            isAddIQIYI = true;
                        }
                    }
                }
                // Fallback when no column matched the fixed name: the extra web tab is appended as
                // the last tab.
                if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType()) && AppManager.getInstance().getUser().is130Package() && !isAddIQIYI) {
                    SetContent tempContent = new SetContent();
                    tempContent.setName("爱奇艺");
                    setContents.add(tempContent);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", "http://m.iqiyi.com");
                    bundle2.putBoolean("is_in_viewpager", true);  //通知webviewfragment,自己是以viewpager形式添加的页面
                    pagerItems.add(FragmentPagerItem.of(tempContent.getName(), WebPageFragment.class, bundle2));
                }
                tabAdapter.notifyDataSetChanged();
                // Keeps every page alive instead of rebuilding off-screen pages; the limit counts
                // the extra tab too.
                viewPager.setOffscreenPageLimit(setContents.size());
                // Rebinding makes tabLayout recreate its tab views through the custom provider
                // from the updated setContents.
                tabLayout.setViewPager(viewPager);
                // The shadow next to the more button shows only beyond 5 tabs. Example: 5 columns
                // plus the extra web tab gives 6, so it becomes visible.
                if (DeviceUtils.isListNotEmpty(setContents) && setContents.size() > 5) {
                    moreShadowIv.setVisibility(View.VISIBLE);
                } else {
                    moreShadowIv.setVisibility(View.GONE);
                }
                // Resetting to the default ordinal defeats the early return in applyTheme, so a
                // non-default theme is repainted onto the freshly created tabs; a default-theme
                // tab returns early and keeps the colors from the tab provider.
                themeType = 0;
                applyThemeForCurrentTab();
            } else {
                // The current tabs are left unchanged behind the empty view.
                emptyView.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds the tabs from cached columns with the same style mapping and extra-tab insertion as
     * onSetContentsLoaded, but without closing a dialog, without catching exceptions and without
     * showing the empty view.
     */
    @Override
    public void onCachedSetContentsLoaded(List<SetContent> cachedSetContents) {
        boolean isAddIQIYI = false;
        if (DeviceUtils.isListNotEmpty(cachedSetContents)) {
            setContents.clear();
            setContents.addAll(cachedSetContents);
            pagerItems.clear();
            // Reset so that only a style "9" column in this list sets the jump target.
            backToSeePosition = -1;
            for (int i = 0; i < cachedSetContents.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("hasFilter", cachedSetContents.get(i).getHasSeekface());
                if ("7".equals(cachedSetContents.get(i).getStyle())) {
                    bundle.putString("url", cachedSetContents.get(i).getH5());
                    bundle.putBoolean("is_in_viewpager", true);  //通知webviewfragment,自己是以viewpager形式添加的页面
                    pagerItems.add(FragmentPagerItem.of(cachedSetContents.get(i).getName(), WebPageFragment.class, bundle));
                } else if ("9".equals(cachedSetContents.get(i).getStyle())) {
                    bundle.putString("scene", cachedSetContents.get(i).getSetId());
                    bundle.putString("style", cachedSetContents.get(i).getStyle());
                    pagerItems.add(FragmentPagerItem.of(cachedSetContents.get(i).getName(), TvBackToSeeFragment.class, bundle));
                    // The menu name is written to the same Bundle after the item has been built
                    // from it.
                    bundle.putString("menuName", cachedSetContents.get(i).getName());
                    backToSeePosition = pagerItems.size() - 1;
                } else {
                    bundle.putString("scene", cachedSetContents.get(i).getSetId());
                    bundle.putString("style", cachedSetContents.get(i).getStyle());
                    bundle.putInt("hasChild", cachedSetContents.get(i).getHasChild());
                    bundle.putString("menuName", cachedSetContents.get(i).getName());
                    pagerItems.add(FragmentPagerItem.of(cachedSetContents.get(i).getName(), VideoListFragment.class, bundle));
                }
                if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType()) && AppManager.getInstance().getUser().is130Package()) {
                    if ("大片".equals(cachedSetContents.get(i).getName()) && !isAddIQIYI) {
                        SetContent tempContent = new SetContent();
                        tempContent.setName("爱奇艺");
                        // Same alignment rule as in onSetContentsLoaded: the extra entry follows
                        // the matching column in both lists.
                        if (i < setContents.size() - 1) {
                            setContents.add(i + 1, tempContent);
                        } else {
                            setContents.add(tempContent);
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", "http://m.iqiyi.com");
                        bundle2.putBoolean("is_in_viewpager", true);  //通知webviewfragment,自己是以viewpager形式添加的页面
                        pagerItems.add(FragmentPagerItem.of(tempContent.getName(), WebPageFragment.class, bundle2));
                        isAddIQIYI = true;
                    }
                }
            }
            if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType()) && AppManager.getInstance().getUser().is130Package() && !isAddIQIYI) {
                SetContent tempContent = new SetContent();
                tempContent.setName("爱奇艺");
                setContents.add(tempContent);
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://m.iqiyi.com");
                bundle2.putBoolean("is_in_viewpager", true);  //通知webviewfragment,自己是以viewpager形式添加的页面
                pagerItems.add(FragmentPagerItem.of(tempContent.getName(), WebPageFragment.class, bundle2));
            }
            // Clears views still animating out from the previous tab set before the adapter is
            // told about the new items.
            viewPager.clearDisappearingChildren();
            tabAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(setContents.size());
            tabLayout.setViewPager(viewPager);
            // Returns to the first page after a reload from the column menu.
            viewPager.setCurrentItem(0);
        }
        // Runs even when the cached list is empty, so the shadow and theme are re-evaluated
        // against whatever setContents still holds.
        if (DeviceUtils.isListNotEmpty(setContents) && setContents.size() > 5) {
            moreShadowIv.setVisibility(View.VISIBLE);
        } else {
            moreShadowIv.setVisibility(View.GONE);
        }
        themeType = 0;
        applyThemeForCurrentTab();
    }

    /**
     * Called when a request finishes, whatever its outcome, to close the loading dialog.
     */
    @Override
    public void onRequestFinished() {
        dismissDialog();
    }


    /**
     * Delivered on the main thread because the handler touches the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexEvent(IndexEvent event) {
        if (event != null) {
            // 102 scrolls the current list to the top, 106 unlocks paging, 107 locks it, 109 jumps
            // to the back-to-see tab; any other type is ignored.
            if (event.getType() == 102) {
                refreshCurrentPage();
            } else if (event.getType() == 106) {//allow viewpager to scroll
                viewPager.setNoScroll(false);
            } else if (event.getType() == 107) {
                viewPager.setNoScroll(true);
            } else if (event.getType() == 109) {//跳转到时移回看界面
                // The bound check keeps the index within the tabs shown.
                if (backToSeePosition != -1 && setContents.size() > backToSeePosition) {
                    viewPager.setCurrentItem(backToSeePosition);
                }
            }
        }

    }

    /**
     * Public so other code can ask for a rebuild; it goes through the presenter's cached list
     * rather than a network load.
     */
    public void reloadMenus() {
        mPresenter.showCachedSetContents();
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no event reaches the view teardown below.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            // Cancels any pending request so no result callback arrives after the views are
            // cleared.
            mPresenter.client.cancelRequest();
        }
        // Teardown errors are saved through CrashLogger instead of being thrown, so
        // super.onDestroy still runs.
        try {
            if (tabLayout != null) {
                tabLayout.removeAllViewsInLayout();
                tabLayout.removeAllViews();
            }
            // The null checks cover a fragment destroyed before initViews or initAdapter ran.
            if (DeviceUtils.isListNotEmpty(setContents)) {
                setContents.clear();
            }
            if (pagerItems != null) {
                pagerItems.clear();
            }

            if (viewPager != null) {
                viewPager.clearDisappearingChildren();
                viewPager.destroyDrawingCache();
                viewPager.removeAllViewsInLayout();
                viewPager.removeAllViews();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        super.onDestroy();
    }

    /**
     * 让当前tab下的列表页面回到顶部
     */
    public void refreshCurrentPage() {
        // getPage may return null for a page not yet created; instanceof is then false and nothing
        // happens.
        Fragment fragment = tabAdapter.getPage(viewPager.getCurrentItem());
        // 当前tab可能是网页或回看页面，只有列表页面才处理
        if (fragment instanceof VideoListFragment) {
            ((VideoListFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void reLogin(String message) {
        // The dialog is closed first so the logout dialog is not stacked under a loading dialog.
        dismissDialog();
        showLogoutDialog(message);
    }

    /**
     * Repaints only the newly selected and the previously selected tab, always with the default
     * colors; applyTheme later recolors them when a non-default theme applies. A repeated
     * selection of the same position does nothing.
     */
    private void selectTab(int position) {
        if (position != currentTabIndex) {
            // getTabAt can return null for a position without a tab view, so each repaint is
            // guarded.
            View tab = tabLayout.getTabAt(position);
            if (tab != null) {
                TextView tv_name = tab.findViewById(R2.Id.tab_name_tv);
                ImageView line = tab.findViewById(R2.Id.tab_bottom_line_iv);
                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color));
                line.setVisibility(View.VISIBLE);
            }
            View tabPre = tabLayout.getTabAt(this.currentTabIndex);
            if (tabPre != null) {
                TextView tv_name = tabPre.findViewById(R2.Id.tab_name_tv);
                ImageView line = tabPre.findViewById(R2.Id.tab_bottom_line_iv);
                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color));
                line.setVisibility(View.INVISIBLE);
            }
            this.currentTabIndex = position;
        }
    }

    /**
     * Maps the selected column's style to a theme: "5" red, "98" black, "99" blue, "8" green, and
     * any other, empty or null style the default. Nothing is applied while currentTabIndex is
     * outside setContents.
     */
    private void applyThemeForCurrentTab() {
        if (setContents.size() > currentTabIndex) {
            if (!TextUtils.isEmpty(setContents.get(currentTabIndex).getStyle())) {
                switch (setContents.get(currentTabIndex).getStyle()) {
                    case "5":
                        applyTheme(ThemeType.THEME_RED.ordinal());
                        break;
                    case "98":
                        applyTheme(ThemeType.THEME_BLACK.ordinal());
                        break;
                    case "99":
                        applyTheme(ThemeType.THEME_BLUE.ordinal());
                        break;
                    case "8":
                        applyTheme(ThemeType.THEME_GREEN.ordinal());
                        break;
                    default:
                        applyTheme(ThemeType.THEME_DEFAULT.ordinal());
                        break;
                }
            } else {
                applyTheme(ThemeType.THEME_DEFAULT.ordinal());
            }
        }

    }

    /**
     * 应用主题
     *
     * @param currentTheme 主题，取值为ThemeType的ordinal，未知取值按默认主题处理
     */
    public void applyTheme(int currentTheme) {
        // Skipping an unchanged theme avoids reloading images and repainting every tab on each
        // page change that keeps the same theme.
        if (this.themeType == currentTheme) {
            return;
        }
        // Stored before the emptiness check, so with no columns the theme is recorded without any
        // view being repainted.
        this.themeType = currentTheme;
        try {
            if (DeviceUtils.isListNotEmpty(setContents)) {
                // Each branch loads the themed logo, more button and shadow images, colors the
                // card and root layout, then posts IndexEvent 108 with the theme's ordinal so
                // other screens can follow the theme.
                if (currentTheme == ThemeType.THEME_RED.ordinal()) {
                    ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_index_top_logo_woshipin_theme_red, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreColumnIv, R2.drawable2.z_icon_index_top_logo_more_theme_red, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreShadowIv, R2.drawable2.z_icon_top_menu_shadown_theme_red, 20, 80);
                    menuCard.setCardBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_red));
                    rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_red));
                    EventBus.getDefault().post(new IndexEvent(108, 1));
                } else if (currentTheme == ThemeType.THEME_BLACK.ordinal()) {
                    ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_index_top_logo_woshipin_theme_black, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreColumnIv, R2.drawable2.z_icon_index_top_logo_more_theme_black, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreShadowIv, R2.drawable2.z_icon_top_menu_shadown_theme_black, 20, 80);
                    menuCard.setCardBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_black));
                    rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_black));
                    EventBus.getDefault().post(new IndexEvent(108, 2));
                } else if (currentTheme == ThemeType.THEME_BLUE.ordinal()) {
                    ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_index_top_logo_woshipin_theme_blue, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreColumnIv, R2.drawable2.z_icon_index_top_logo_more_theme_blue, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreShadowIv, R2.drawable2.z_icon_top_menu_shadown_theme_blue, 20, 80);
                    menuCard.setCardBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_blue));
                    rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_blue));
                    EventBus.getDefault().post(new IndexEvent(108, 3));
                } else if (currentTheme == ThemeType.THEME_GREEN.ordinal()) {
                    ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_index_top_logo_woshipin_theme_green, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreColumnIv, R2.drawable2.z_icon_index_top_logo_more_theme_green, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreShadowIv, R2.drawable2.z_icon_top_menu_shadown_theme_green, 20, 80);
                    menuCard.setCardBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_green));
                    rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.port_nav_theme_green));
                    EventBus.getDefault().post(new IndexEvent(108, 4));
                } else {
                    ImageLoader.getInstance().loadResImage(mContext, logoIv, R2.drawable2.z_icon_index_top_logo_woshipin, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreColumnIv, R2.drawable2.z_icon_index_top_logo_more, 1, 1);
                    ImageLoader.getInstance().loadResImage(mContext, moreShadowIv, R2.drawable2.z_icon_top_menu_shadown, 20, 80);
                    menuCard.setCardBackgroundColor(mContext.getResources().getColor(R2.color.common_white));
                    rootLayout.setBackgroundColor(mContext.getResources().getColor(R2.color.activity_bg_port));
                    EventBus.getDefault().post(new IndexEvent(108, 0));
                }
                // Walks one index per setContents entry, which matches the tab count because both
                // lists are built together; each tab gets the theme's line image, and only
                // currentTabIndex is shown as selected.
                for (int i = 0; i < setContents.size(); i++) {
                    View tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        TextView tv_name = tab.findViewById(R2.Id.tab_name_tv);
                        ImageView line = tab.findViewById(R2.Id.tab_bottom_line_iv);
                        if (themeType == ThemeType.THEME_RED.ordinal()) {
                            line.setImageResource(R2.drawable2.z_icon_index_tab_line_theme_red);
                            if (currentTabIndex == i) {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color_red));
                                line.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color_red));
                                line.setVisibility(View.INVISIBLE);
                            }
                        } else if (themeType == ThemeType.THEME_BLACK.ordinal()) {
                            line.setImageResource(R2.drawable2.z_icon_index_tab_line_theme_black);
                            if (currentTabIndex == i) {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color_black));
                                line.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color_black));
                                line.setVisibility(View.INVISIBLE);
                            }
                        } else if (themeType == ThemeType.THEME_BLUE.ordinal()) {
                            line.setImageResource(R2.drawable2.z_icon_index_tab_line_theme_blue);
                            if (currentTabIndex == i) {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color_blue));
                                line.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color_blue));
                                line.setVisibility(View.INVISIBLE);
                            }
                        } else if (themeType == ThemeType.THEME_GREEN.ordinal()) {
                            line.setImageResource(R2.drawable2.z_icon_index_tab_line_theme_green);
                            if (currentTabIndex == i) {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color_green));
                                line.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color_green));
                                line.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            line.setImageResource(R2.drawable2.z_icon_index_tab_line);
                            if (currentTabIndex == i) {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_select_color));
                                line.setVisibility(View.VISIBLE);
                            } else {
                                tv_name.setTextColor(mContext.getResources().getColor(R2.color.port_media_details_live_tab_unselected_color));
                                line.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures while repainting are saved rather than thrown, leaving the new themeType
            // stored even if the views were only partly updated.
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }
}
