/*
 * Builds the VIP page as a tab strip over a ViewPager, with one VipListFragment per column
 * returned by VipPresenter. Views, tabs and listeners are set up and a load is requested either
 * straight from onActivityCreated or from initLazyLoad, chosen by the uiType argument. The
 * presenter answers through showSetContents, which rebuilds the pager items and tab views from the
 * shared setContents list. selectTab recolors tabs by tracking selectedTabIndex. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, scrolls the current page to the
 * top.
 */
package com.unicom.wotvvertical.ui.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unicom.common.AppManager;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.vip.viplist.VipListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP 页面，按栏目分 tab 展示
 */
public class VipFragment extends BaseMvpFragment<VipContract.MenuView,VipPresenter> implements View.OnClickListener, VipContract.MenuView {

    private final String TAG = VipFragment.class.getSimpleName();
    /**
     * 为 false 时在 onActivityCreated 中立即加载数据
     */
    private boolean loadOnCreate = true;
    /**
     * Created in onActivityCreated and used by onClick for the more-columns view.
     */
    private VideoNavigator menuHelper;
    private LayoutInflater inflater;
    /**
     * Bundle key whose boolean value becomes loadOnCreate.
     */
    public static final String UI_TYPE_KEY    = "uiType";

    SmartTabLayout tabLayout;
    TextView moreColumnView;
    ViewPager viewPager;
    CardView menuLayout;
    private PortNotDataView emptyDataView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMenuEvent receives events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without a uiType argument the default stays true, which defers setup and loading to
            // initLazyLoad.
            loadOnCreate = getArguments().getBoolean(UI_TYPE_KEY, true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        menuHelper = new VideoNavigator(mContext);
        checkNetworkStatus();
        // With uiType false, views are bound and the load starts now instead of in initLazyLoad.
        if (!loadOnCreate) {
            bindViews();
            setupTabs();
            setupListeners();
            mPresenter.loadSetContents();
        }
    }
    /**
     * Runs the same setup and load as the immediate path in onActivityCreated, for the case where
     * loadOnCreate is true.
     */
    @Override
    protected void initLazyLoad() {
        bindViews();
        setupTabs();
        setupListeners();
        mPresenter.loadSetContents();
    }

    /**
     * Must run before setupTabs and setupListeners, which use the views looked up here. It also
     * routes more-column clicks to onClick.
     */
    private void bindViews() {
        tabLayout = (SmartTabLayout) getRootView().findViewById(R.id.viewpagertab);
        moreColumnView = (TextView) getRootView().findViewById(R.id.vip_menu_more_column_iv);
        viewPager = (ViewPager) getRootView().findViewById(R.id.vip_wotv_main_viewpager);
        menuLayout = (CardView) getRootView().findViewById(R.id.vip_menu_layout);
        emptyDataView = (PortNotDataView) getRootView().findViewById(R.id.video_not_data_view);
        moreColumnView.setOnClickListener(VipFragment.this);
    }

    /**
     * 初始化TAB所对应的Fragment
     */
    private FragmentPagerItems tabItems;
    /**
     * Adapter over tabItems. showSetContents refills tabItems and then notifies this adapter.
     */
    private FragmentPagerItemAdapter tabAdapter;
    /**
     * Starts with an empty item list, so pages appear only after showSetContents fills tabItems.
     * The inflater saved here is used by the custom tab provider.
     */
    private void setupTabs() {
        inflater = LayoutInflater.from(mContext);
        tabItems = new FragmentPagerItems(mContext);
        tabAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), tabItems);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.tab_item_layout, container, false);
                TextView tab_name_tv = (TextView) view.findViewById(R.id.tab_name_tv);
                ImageView tab_bottom_line_iv = (ImageView) view.findViewById(R.id.tab_bottom_line_iv);
                tab_bottom_line_iv.setImageResource(R.drawable.z_icon_vip_tab_line);
                // Only the first tab is drawn highlighted when created, which matches
                // selectedTabIndex being reset to 0 in showSetContents.
                if (position == 0) {
                    tab_bottom_line_iv.setVisibility(View.VISIBLE);
                    tab_name_tv.setTextColor(mContext.getResources().getColor(R.color.port_vip_theme));
                } else {
                    tab_bottom_line_iv.setVisibility(View.INVISIBLE);
                    tab_name_tv.setTextColor(mContext.getResources().getColor(R.color.port_common_white));
                }
                // Tab titles are read from setContents, so it must hold the same columns, in the
                // same order, as tabItems.
                tab_name_tv.setText(setContents.get(position).getName());
                return view;
            }
        });
    }
    /**
     * Column list shared by the tab provider, the page listener and showSetContents. It is cleared
     * and refilled on each non-empty load.
     */
    private List<SetContent> setContents = new ArrayList<SetContent>();
    private void setupListeners() {
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Recolors the tabs first, then logs the column click by its setId and clears
                // Glide's in-memory image cache.
                selectTab(position);
                AppManager.getInstance().getUserActionDBHandler().clickMenu(setContents.get(position).getSetId());
                Glide.get(mContext).clearMemory();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        emptyDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                checkNetworkStatus();
                emptyDataView.setVisibility(View.GONE);
                showLoadingDialog();
                mPresenter.loadSetContents();
            }
            @Override
            public void onChangeNetWork() {
            }
        });
        // 重新登录成功后重新加载栏目
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                showLoadingDialog();
                mPresenter.loadSetContents();
            }
        });
    }

    /***
     * 切换选中 tab 的文字颜色和底部指示线
     */
    private int selectedTabIndex = 0;
    /**
     * Highlights the tab at position and resets the previously selected one. It returns at once
     * when position equals selectedTabIndex, and skips either tab view if it is null. Example:
     * with selectedTabIndex 0 and position 2, tab 2 gets the theme color and line, tab 0 turns
     * white, and the index becomes 2.
     */
    private void selectTab(int position) {
        if (position == selectedTabIndex) {
            return;
        }

        View tab = tabLayout.getTabAt(position);
        if (tab != null) {
            TextView tab_name_tv = (TextView) tab.findViewById(R.id.tab_name_tv);
            ImageView tab_bottom_line_iv = (ImageView) tab.findViewById(R.id.tab_bottom_line_iv);
            tab_name_tv.setTextColor(mContext.getResources().getColor(R.color.port_vip_theme));
            tab_bottom_line_iv.setVisibility(View.VISIBLE);
        }
        View lastTab = tabLayout.getTabAt(selectedTabIndex);
        if (lastTab != null) {
            TextView tab_name_tv = (TextView) lastTab.findViewById(R.id.tab_name_tv);
            ImageView tab_bottom_line_iv = (ImageView) lastTab.findViewById(R.id.tab_bottom_line_iv);
            tab_name_tv.setTextColor(mContext.getResources().getColor(R.color.port_common_white));
            tab_bottom_line_iv.setVisibility(View.INVISIBLE);
        }
        selectedTabIndex = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_menu_more_column_iv) {
            //更多栏目页
            menuHelper.openPersonItem(1);
        }
    }

    @Override
    public void showSetContents(List<SetContent> setContentList) {
        dismissDialog();
        if (DeviceUtils.isListNotEmpty(setContentList)) {
            emptyDataView.dismiss();
            setContents.clear();
            setContents.addAll(setContentList);
            tabItems.clear();
            for (int i = 0; i < setContents.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("scene", setContents.get(i).getSetId());
                bundle.putString("style", setContents.get(i).getStyle());
                bundle.putInt("hasChild", setContents.get(i).getHasChild());
                tabItems.add(FragmentPagerItem.of(setContents.get(i).getName(), VipListFragment.class, bundle));
            }
            tabAdapter.notifyDataSetChanged();
            // Keeps every column page alive; with 5 columns the limit is 5.
            viewPager.setOffscreenPageLimit(setContents.size());
            // Reset before setViewPager recreates the tab views, whose first tab is drawn
            // selected. If the pager is still on page 0, selectTab returns early; on page 3 it
            // moves the highlight from tab 0 to tab 3.
            selectedTabIndex = 0;
            tabLayout.setViewPager(viewPager);
            selectTab(viewPager.getCurrentItem());
        } else {
            emptyDataView.show();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Asks the presenter's HTTP helper to cancel its request while the presenter still exists.
        if (mPresenter != null) mPresenter.httpClient.cancelRequest();
        // View and list cleanup is wrapped so that an exception is logged through CrashLogger and
        // super.onDestroy still runs.
        try {
            if (tabLayout != null) {
                tabLayout.removeAllViewsInLayout();
                tabLayout.removeAllViews();
            }
            if (DeviceUtils.isListNotEmpty(setContents)) {
                setContents.clear();
            }
            if (tabItems != null) {
                tabItems.clear();
            }
            if (viewPager != null) {
                viewPager.clearDisappearingChildren();
                viewPager.destroyDrawingCache();
                viewPager.removeAllViewsInLayout();
                viewPager.removeAllViews();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only events of type 104 act, and they scroll the visible page
     * to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(IndexEvent entity) {
        if (entity != null) {
            if (entity.getType() == 104) {
                refreshCurrentPage();
            }
        }
    }

    public void refreshCurrentPage() {
        // Both fields are null until bindViews and setupTabs have run, so an event that arrives
        // earlier is ignored.
        if (tabAdapter == null || viewPager == null) {
            return;
        }
        // getPage may return null for a page not yet created. The cast holds because
        // showSetContents adds only VipListFragment pages.
        VipListFragment findFragment = (VipListFragment) tabAdapter.getPage(viewPager.getCurrentItem());
        if (findFragment != null) {
            findFragment.scrollToTop();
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
