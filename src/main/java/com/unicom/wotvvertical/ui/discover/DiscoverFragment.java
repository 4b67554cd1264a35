/*
 * Top-level discover screen that hosts a one-page expandable pager holding a nested discover
 * fragment, plus a vertical list of banner posters. The presenter loads banners and pushes them to
 * showBanners, which refills the list shared with the banner adapter and forwards the same data to
 * the nested fragment; tapping a banner opens its web page. The fragment is registered on the
 * event bus from onCreate until onDestroy to handle scroll-to-top events. A flag in the app info
 * makes the tips overlay appear only once.
 */
package com.unicom.wotvvertical.ui.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.unicom.common.AppManager;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.DividerItemDecoration;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.expandablepager.ExpandablePager;
import com.unicom.wotv.custom.view.expandablepager.adapter.ExpandableFragmentPagerAdapter;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.DiscoverBanner;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseMvpFragment<DiscoverContract.View2, DiscoverPresenter>
        implements View.OnClickListener, DiscoverContract.View2 {
    public static final String UI_TYPE = "uiType";
    private final String TAG = DiscoverFragment.class.getSimpleName();

    ExpandablePager pager;
    RecyclerView recyclerView;
    View tipsLayout;
    /**
     * Read from the UI_TYPE argument and true when that is absent; when false, banners load as
     * soon as the activity is created as well as through initLazyLoad.
     */
    private boolean isDefaultUi = true;

    private VideoNavigator linkJumper;
    /**
     * The adapter and the click handler both use this same list instance, so it is refilled in
     * place and never replaced.
     */
    private List<DiscoverBanner> banners = new ArrayList<>();
    private DiscoverBannerAdapter bannerAdapter;
    private com.unicom.wotvvertical.ui.discover.normalV3.DiscoverFragment normalFragment;
    private PortNotDataView noDataView;


    @Override
    public int getLayoutId() {
        return R2.Layout.fragment_discover;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            isDefaultUi = getArguments().getBoolean(UI_TYPE, true);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        linkJumper = new VideoNavigator(mContext);
        // Order matters: the views must be found before setup, and setListeners needs the
        // bannerAdapter created in setupRecyclerView.
        findViews();
        setupViewPager();
        setupRecyclerView();
        setListeners();
        if (!isDefaultUi) {
            mPresenter.loadBanners();
        }
    }

    @Override
    protected void initLazyLoad() {
        mPresenter.loadBanners();
    }

    private void findViews() {
        pager = (ExpandablePager) getRootView().findViewById(R2.Id.discover_viewpager);
        recyclerView = (RecyclerView) getRootView().findViewById(R2.Id.discover_push_recyclerview);
        tipsLayout = getRootView().findViewById(R2.Id.discover_tips_layout);
        noDataView = (PortNotDataView) getRootView().findViewById(R2.Id.discover_not_data_view);
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // The pager has a single page, this nested fragment, which is also given the pager
        // reference below.
        normalFragment = new com.unicom.wotvvertical.ui.discover.normalV3.DiscoverFragment();
        fragments.add(normalFragment);

        FragmentManager manager = getChildFragmentManager();
        ExpandableFragmentPagerAdapter<Fragment> adapter = new ExpandableFragmentPagerAdapter<Fragment>(manager, fragments) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        pager.setAdapter(adapter);
        pager.setDuration(500);
        // The pager starts in slider state 1; toggleSliderState switches between this state and 0.
        pager.animateToState(1);

        normalFragment.setExpandablePager(pager);
        // The overlay appears only while the stored flag is false, and the flag is set straight
        // away, so it shows at most once across later setups.
        if (tipsLayout != null && !AppManager.getInstance().getAppInfo().getPortDiscoverTips()) {
            tipsLayout.setVisibility(View.VISIBLE);
            AppManager.getInstance().getAppInfo().setPortDiscoverTips(true);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, 1);
        decoration.setmDivider(mContext.getResources().getDrawable(R2.Drawable2.z_port_discover_list_item_divide));
        recyclerView.addItemDecoration(decoration);

        bannerAdapter = new DiscoverBannerAdapter(mContext, banners);
        recyclerView.setAdapter(bannerAdapter);
    }

    private void toggleSliderState() {
        // State 1 goes to 0; any other state, including 0, goes to 1.
        pager.animateToState(pager.getSliderState() == 1 ? 0 : 1);
    }

    private void setListeners() {

        tipsLayout.setOnClickListener(this);
        bannerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes banners directly, so banners must match what the adapter
                // currently shows.
                linkJumper.openWebPage(banners.get(position).getBannerH5(), banners.get(position).getBannerTitle(), true);
            }
        });
        // Retry asks the presenter to load banners again; the network-change callback does
        // nothing.
        noDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                mPresenter.loadBanners();
            }

            @Override
            public void onChangeNetWork() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (tipsLayout == null) {
            return;
        }
        if (v.getId() == R2.Id.discover_tips_layout) {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanners(List<DiscoverBanner> lists) {
        // A non-empty list shows the recycler and hides the no-data view; null or empty does the
        // reverse and passes null to the nested fragment.
        if (DeviceUtils.isListNotEmpty(lists)) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
            // clear and addAll keep the adapter's list instance, so notifyDataSetChanged is enough
            // to redraw it.
            banners.clear();
            banners.addAll(lists);
            bannerAdapter.notifyDataSetChanged();
            normalFragment.updateBanners(lists);
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
            }
            normalFragment.updateBanners((List<DiscoverBanner>) null);
        }
        // The flag is true once the tips overlay has been shown, so from then on this toast
        // appears on every banner update.
        if (AppManager.getInstance().getAppInfo().getPortDiscoverTips()) {
            ToastUtils.showPortToast(getActivity(), "下拉更多精彩！", Gravity.TOP, 0, (int) getActivity().getResources().getDimension(R2.dimen.y80));
        }
    }

    @Override
    public void setNoDataVisible(boolean visible) {
        // The loading dialog is always dismissed; a false argument changes nothing else and leaves
        // the current visibility as it is.
        dismissDialog();
        if (visible) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (noDataView != null) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Requests are cancelled before the list is emptied and the adapter detached, since a late
        // response could otherwise call showBanners on this fragment.
        if(mPresenter != null) {
            mPresenter.httpClient.cancelRequest();
        }
        // A failure here, such as recyclerView still being null when the fragment is destroyed
        // before onActivityCreated, is logged and does not stop super.onDestroy.
        try {
            banners.clear();
            recyclerView.clearFocus();
            recyclerView.clearAnimation();
            recyclerView.clearOnScrollListeners();
            recyclerView.removeAllViewsInLayout();
            recyclerView.removeAllViews();
            recyclerView.clearDisappearingChildren();
            bannerAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(null);
            bannerAdapter = null;
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(IndexEvent menuEvent) {
        if (menuEvent != null) {
            int type = menuEvent.getType();
            // Only event type 103 is handled; other types and null events are ignored.
            if (type == 103) {
                scrollToTop();
            }
        }


    }


    /**
     * Scrolls both the banner list and the nested fragment, skipping each one that has not been
     * created yet.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        if (normalFragment != null) {
            normalFragment.scrollToTop();
        }
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }
}
