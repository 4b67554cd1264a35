/*
 * Shows a screen of tabbed column pages: onCreate sets up the status bar, views, an empty pager
 * and listeners, then asks the presenter for the columns of the scene id passed in the intent.
 * When loadColumnSuccess receives a non-empty list, it rebuilds one EducationFragment page per
 * column and binds the tab strip again. The custom tab views read their names from the shared
 * columns list, so that list must be filled before the strip is bound. Tab highlighting is tracked
 * by selectedTab and switched in selectTab on page changes, while the empty view's retry and the
 * relogin notifier both repeat the same load.
 */
package com.unicom.wotvvertical.ui.index.videolist.education;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unicom.common.AppManager;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.PortNotDataView;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.index.videolist.education.column.EducationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:教育
 */
public class EducationActivity extends MVPBaseActivity<EducationContract.EducationView, EducationPresenterImpl> implements View.OnClickListener, EducationContract.EducationView {

    /**
     * Tag under which exceptions caught during status bar setup and teardown are logged.
     */
    private final String logTag = EducationActivity.class.getSimpleName();

    ImageView backIv;
    TextView titleTv;
    TextView editorTv;
    SmartTabLayout tabLayout;
    ViewPager viewPager;
    CardView menuLayout;
    ImageView menuMoreShadowIv;

    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems tabItems;
    private LayoutInflater inflater;
    private PortNotDataView notDataView;

    private String sceneId;
    private String style;

    /**
     * Columns currently shown, where index i matches tab and page i, so createTabView and
     * onPageSelected index into it by position; it is replaced as a whole on each successful load.
     */
    private List<SetContent> columns = new ArrayList<>();

    /**
     * Position whose tab is drawn highlighted; it starts at 0 because createTabView highlights
     * position 0 whenever tabs are built.
     */
    private int selectedTab = 0;//选中项

    @Override
    protected int getLayoutId() {
        return R2.Layout.activity_education;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews must run before initTabs and initListeners, which use the
        // viewPager, tabLayout and notDataView fields it assigns.
        initStatusBar();
        initViews();
        initTabs();
        initListeners();
        checkNetworkStatus();
        showLoadingDialog();

        // The scene id is kept so that retry and relogin can repeat the same load, and style is
        // forwarded to every page's arguments.
        this.sceneId = getIntent().getStringExtra("scene");
        this.style = getIntent().getStringExtra("style");
        mPresenter.loadColumns(sceneId);
    }

    /**
     * 透明状态栏，顶部栏加上状态栏高度
     */
    private void initStatusBar() {
        try {
            // Stays -1 if the platform has no status_bar_height dimension.
            int stateBarHeight = -1;
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                stateBarHeight = getResources().getDimensionPixelSize(id);
            }
            // Below Lollipop nothing is changed, so the top bar keeps its layout height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Lets content draw under a transparent status bar; the top bar is then padded by
                // the bar height so its contents sit below it.
                window.getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

                RelativeLayout top_bar = (RelativeLayout) findViewById(R2.Id.port_common_top_bar);
                top_bar.setPadding(0, stateBarHeight, 0, 0);
                int defaultHeight = (int) getResources().getDimension(R2.dimen.y88);
                // The bar height is the status bar plus the default bar height, e.g. a 63px status
                // bar and a 132px y88 dimension give a 195px top bar.
                ViewSizeUtils.heightFixed(top_bar, stateBarHeight + defaultHeight);
            }
        } catch (Exception e) {
            // Any failure here is only logged, and the screen goes on with the default bar.
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    /** 初始化TAB */
    private void initTabs() {
        inflater = LayoutInflater.from(mContext);
        tabItems = new FragmentPagerItems(mContext);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabItems);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is still empty here, so no tabs are built yet; loadColumnSuccess binds the
        // pager again once columns exist.
        tabLayout.setViewPager(viewPager);//这里需要把viewPager设置一下
        // Tab views are built per position on each binding, with position 0 starting highlighted
        // to match the initial selectedTab and the text taken from columns at that position.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup parent, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R2.Layout.tab_item_layout, parent, false);
                TextView tv = (TextView) view.findViewById(R2.Id.tab_name_tv);
                ImageView line = (ImageView) view.findViewById(R2.Id.tab_bottom_line_iv);

                tv.setTextColor(getResources().getColor(R2.color.port_common_white));
                line.setImageResource(R2.Drawable2.z_icon_education_tab_line);
                if (position == 0) {
                    line.setVisibility(View.VISIBLE);
                    tv.setTextColor(mContext.getResources().getColor(R2.color.port_activity_education_tab_item_text_select));
                } else {
                    line.setVisibility(View.INVISIBLE);
                    tv.setTextColor(mContext.getResources().getColor(R2.color.port_activity_education_tab_item_text));
                }
                tv.setText(columns.get(position).getName());
                return view;
            }
        });
    }

    private void initViews() {
        this.backIv = (ImageView) findViewById(R2.Id.top_back);
        this.titleTv = (TextView) findViewById(R2.Id.top_titleName);
        this.titleTv.setText("教育");
        this.editorTv = (TextView) findViewById(R2.Id.top_editor);
        this.editorTv.setVisibility(View.GONE);
        this.backIv.setOnClickListener(this);
        this.tabLayout = (SmartTabLayout) findViewById(R2.Id.viewpagertab);
        this.viewPager = (ViewPager) findViewById(R2.Id.wotv_education_viewpager);
        this.menuLayout = (CardView) findViewById(R2.Id.education_menu_layout);
        this.menuMoreShadowIv = (ImageView) findViewById(R2.Id.education_menu_more_shadown_iv);
        this.notDataView = (PortNotDataView) findViewById(R2.Id.video_not_data_view);
    }

    private void initListeners() {
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updates the highlight first, then records the click with the column's set id and
                // clears Glide's memory cache to free images held for the previous page.
                selectTab(position);
                AppManager.getInstance().getUserActionDBHandler().clickMenu(columns.get(position).getSetId());
                //切换栏目释放内存
                Glide.get(mContext).clearMemory();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notDataView.setOnEmptyDataListenner(new PortNotDataView.OnEmptyDataListener() {
            @Override
            public void onTryAgain() {
                // Retry hides the empty view, shows loading and repeats the original load with the
                // same scene id.
                checkNetworkStatus();
                notDataView.setVisibility(View.GONE);
                showLoadingDialog();
                mPresenter.loadColumns(sceneId);
            }

            @Override
            public void onChangeNetWork() {

            }
        });
        //重新授权登录
        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                // After a successful relogin the load is repeated with the same scene id.
                showLoadingDialog();
                mPresenter.loadColumns(sceneId);
            }
        });
    }

    @Override
    public void loadColumnSuccess(List<SetContent> data) {
        // When the list fails isListNotEmpty, the existing columns and pages stay in place and
        // only the empty view is shown.
        if (DeviceUtils.isListNotEmpty(data)) {
            notDataView.dismiss();//隐藏空布局
            // Both columns and tabItems are cleared before refilling, so repeated loads do not
            // duplicate tabs.
            columns.clear();
            columns.addAll(data);//加载栏目内容
            tabItems.clear();
            for (int i = 0; i < columns.size(); i++) {
                Bundle bd = new Bundle();
                // Each page gets its column's set id under the key scene, plus the activity's
                // style, the column background and its hasChild flag.
                bd.putString("scene", columns.get(i).getSetId());
                bd.putString("style", style);
                bd.putString("background", columns.get(i).getBg());
                bd.putInt("hasChild", columns.get(i).getHasChild());
                tabItems.add(FragmentPagerItem.of(columns.get(i).getName(), EducationFragment.class, bd));
            }
            pagerAdapter.notifyDataSetChanged();
            // An offscreen limit equal to the column count keeps every page alive once it has been
            // created.
            viewPager.setOffscreenPageLimit(columns.size());
            // Binding again rebuilds the tab views through the custom provider, now that columns
            // holds the names.
            tabLayout.setViewPager(viewPager);//设置viewPager
        } else {
            notDataView.show();//显示空布局
        }
        // The shadow over the menu shows only with more than five columns: six columns show it,
        // five hide it.
        if (DeviceUtils.isListNotEmpty(columns) && columns.size() > 5) {
            menuMoreShadowIv.setVisibility(View.VISIBLE);
        } else {
            menuMoreShadowIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadColumnFromDBSuccess(List<SetContent> data) {

    }

    /**
     * 关闭加载动画
     */
    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R2.Id.top_back) {
            finish();
        }
    }

    /**
     * 选中一个TAB
     */
    private void selectTab(int position) {
        // Nothing changes when the page is already the highlighted one, e.g. a selection of
        // position 0 right after tabs are built.
        if (position != selectedTab) {
            //选中新的
            View view = tabLayout.getTabAt(position);
            // A missing tab view is skipped, but selectedTab still moves to the new position.
            if (view != null) {
                TextView tv = (TextView) view.findViewById(R2.Id.tab_name_tv);
                ImageView line = (ImageView) view.findViewById(R2.Id.tab_bottom_line_iv);

                tv.setTextColor(mContext.getResources().getColor(R2.color.port_activity_education_tab_item_text_select));
                line.setVisibility(View.VISIBLE);
            }

            //取消以前选中的
            View previousTab = tabLayout.getTabAt(selectedTab);
            if (previousTab != null) {
                TextView tv = (TextView) previousTab.findViewById(R2.Id.tab_name_tv);
                ImageView line = (ImageView) previousTab.findViewById(R2.Id.tab_bottom_line_iv);

                tv.setTextColor(mContext.getResources().getColor(R2.color.port_activity_education_tab_item_text));
                line.setVisibility(View.INVISIBLE);
            }
            selectedTab = position;
        }
    }

    @Override
    public void reLogin(String message) {
        dismissDialog();
        showLogoutDialog(message);
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending request before the views are torn down, guarded in case
        // mPresenter is null.
        if (mPresenter != null) {
            mPresenter.httpClient.cancelRequest();
        }

        // Teardown failures are logged and do not stop super.onDestroy from running.
        try {
            tabLayout.removeAllViewsInLayout();
            tabLayout.removeAllViews();
            columns.clear();
            tabItems.clear();
            viewPager.clearDisappearingChildren();
            viewPager.destroyDrawingCache();
            viewPager.removeAllViewsInLayout();
            viewPager.removeAllViews();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }

        super.onDestroy();
    }
}
