/*
 * Runs the portrait main screen: four pages in a NoScrollViewPager (IndexFragment,
 * DiscoverFragment, VipFragment, PersonCenterFragment), a custom SmartTabLayout that draws the
 * tabs, and a chain of start-up work. onCreate registers with EventBus, stores the static
 * instance, builds views and helpers in initAppState, then wires listeners in bindListeners.
 * Deferred start-up tasks are posted to MainHandler as delayed messages that call the presenter,
 * and the presenter's results come back through the MainContract.MainView callbacks at the end,
 * which mostly open dialogs. currentTab and menuItems hold the tab state shared by the tab view
 * provider, selectTab and postTabClickEvent. onDestroy drops pending messages, logs out and clears
 * the static instance.
 */
package com.unicom.wotvvertical.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.auth.OrderChecker;
import com.unicom.common.auth.DeepLinkJumper;
import com.unicom.common.base.IntentActions;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.UserActionStore;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.model.TabStyle;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserActionRecord;
import com.unicom.common.model.network.EnjoyTypeItem;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.PermissionHelper;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.AppNoticeDialog;
import com.unicom.common.view.ImageDialog;
import com.unicom.common.view.NoScrollViewPager;
import com.unicom.common.view.UpdateVersionDialog;
import com.unicom.wotv.custom.permission.PermissionChecker;
import com.unicom.wotv.custom.statusbar.StatusBarUtil;
import com.unicom.wotv.custom.changeskin.SkinManager;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.dialogs.ChangshiDialog;
import com.unicom.wotvvertical.ui.dialogs.InterestsDialog;
import com.unicom.wotvvertical.ui.dialogs.OrientationHintDialog;
import com.unicom.wotvvertical.ui.discover.DiscoverFragment;
import com.unicom.wotvvertical.ui.index.IndexFragment;
import com.unicom.wotvvertical.ui.person.PersonCenterFragment;
import com.unicom.wotvvertical.ui.vip.VipFragment;
import com.dalsaria.metrics.PerformanceStats;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PortMainActivity extends MVPBaseActivity<MainContract.MainView, MainPresenter> implements View.OnClickListener, PermissionChecker.PermissionCallback, MainContract.MainView {

    private final String TAG = PortMainActivity.class.getSimpleName();
    /**
     * Filled from the launch intent's "isChangeScreen" extra in insertLaunchAction; when true, the
     * launch action is not recorded.
     */
    private boolean isChangeScreen = false;
    /**
     * Index of the tab currently drawn as selected. It starts at 0 to match the tab provider,
     * which draws position 0 as selected, and the setCurrentItem(0) call in initViews.
     */
    private int currentTab = 0;
    private LinearLayout personTipsLayout;
    private View rootLayout;
    NoScrollViewPager viewPager;
    SmartTabLayout tabLayout;
    private FragmentPagerItemAdapter pagerAdapter;
    private LayoutInflater inflater;
    /**
     * Style of each bottom tab, indexed by page position. Its order must match fragmentTabAdapter,
     * because both lists are filled in the same sequence in initViews and index i of one describes
     * page i of the other.
     */
    private List<TabStyle> menuItems;
    /**
     * Set to null in onDestroy after its queue is emptied, which is why onNewIntent checks it
     * before posting.
     */
    private MainHandler mainHandler;
    private AppNoticeDialog productDialog;
    /**
     * Created in initAppState and read in onResume to decide whether the ChangshiDialog is shown.
     * checkOrderRecord builds its own separate OrderChecker instead.
     */
    private OrderChecker orderProductHelper;
    private UserActionStore userActionHelper;
    public JsonCacheManager jsonCacheDBHandler;
    private PermissionHelper permissionHelper;
    /**
     * Static handle to the live screen, assigned in onCreate and reset to null in onDestroy, so
     * getInstance returns null outside that window.
     */
    private static PortMainActivity instance;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Set only when a second back press finishes the screen; logoutOnExit then uploads data.
     */
    private boolean isExiting = false;
    /**
     * Status bar colour chosen by the latest theme event; 0 means no theme colour, and the white
     * or black fallback is used instead.
     */
    private int statusBarColor = 0;
    /**
     * Set in onResume when no user is logged in. logoutOnExit then records the logout action and
     * clears the init config.
     */
    private boolean needRelogin = false;
    /**
     * Time of the last tab tap, used by postTabClickEvent to detect a repeat tap within one
     * second.
     */
    private long lastTabClickTime = 0;
    UpdateVersionDialog updateDialog;
    private InterestsDialog enjoyTypeDialog;
    /**
     * Latest intent to route. onNewIntent replaces it, and MSG_OPEN_INTENT reads it only when the
     * message runs.
     */
    private Intent intent;
    private ChangshiDialog changShiDialog;
    /**
     * The list of page entries (title plus fragment class) that pagerAdapter is built from, not an
     * adapter itself.
     */
    private FragmentPagerItems fragmentTabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister at the top of onDestroy; without it onMainEvent never receives
        // theme events.
        EventBus.getDefault().register(this);
        instance = this;
        intent = getIntent();
        //禁用滑动退出
        setSwipeBackEnable(false);
        checkNetworkStatus();
        // Must come before bindListeners, which dereferences personTipsLayout and tabLayout that
        // initViews assigns inside initAppState.
        initAppState();
        bindListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        if (mainHandler != null) {
            mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_OPEN_INTENT, 1000);
        }
    }

    /**
     * A null intent is ignored; otherwise a new DeepLinkJumper opens the target with its flag set
     * to false.
     */
    private void openIntent(Intent intent) {
        if (intent != null) {
            final DeepLinkJumper jumper = new DeepLinkJumper();
            jumper.openActivity(mContext, intent, false);
        }
    }

    /**
     * 更换皮肤时调用
     */
    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        // The constant-first equals also covers a null suffix. Any suffix other than "white"
        // switches the image loader's white mode off.
        if ("white".equals(SkinManager.getInstance().getCurrentSkinSuffix())) {
            ImageLoader.getInstance().setIsWhite(true);
        } else {
            ImageLoader.getInstance().setIsWhite(false);
        }
    }

    /**
     * Builds the helpers, asks for missing permissions, builds the views and schedules the
     * start-up messages. It runs once from onCreate.
     */
    private void initAppState() {
        mainHandler = new MainHandler(mContext);
        permissionHelper = new PermissionHelper(mContext);
        userActionHelper = new UserActionStore();
        jsonCacheDBHandler = new JsonCacheManager();
        // Reads mPresenter.httpClient, so the presenter must already exist when onCreate reaches
        // this method.
        orderProductHelper = new OrderChecker(mPresenter.httpClient, mContext);
        changShiDialog = new ChangshiDialog(this);
        // Each check only asks for a permission that is not yet held. The answers come back
        // through onPermissionsGranted or onPermissionsDenied.
        if (!permissionHelper.hasReadPhoneStatePermission()) {
            permissionHelper.setPermissions(PermissionHelper.REQUEST_CODE_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }
        if (!permissionHelper.hasLocationPermissions()) {
            permissionHelper.setPermissions(PermissionHelper.REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!permissionHelper.hasStoragePermissions()) {
            permissionHelper.showStoragePermissionDialog(getString(R.string.write_settings_storage));
        }
        //加载布局
        initViews();
        //插入启动操作日志
        insertLaunchAction();
        updateInstallMobile();

        // prepareAppTypeFeatures runs only when the app type is neither "0004" nor "0007".
        if (!"0004".equals(AppManager.getInstance().getAppInfo().getAppType())
                && !"0007".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            prepareAppTypeFeatures();
        }
        // Also called again from the re-login listener set in bindListeners, so the order record
        // is refreshed after a successful re-login.
        checkOrderRecord();
        if (!AppManager.getInstance().getAppInfo().isShowColumnTips()) {
            // The flag is written before the message is posted, so the interests dialog is
            // scheduled only on the first run, while the flag is still false.
            AppManager.getInstance().getAppInfo().setShowColumnTips(true);
            // MSG_INIT_ENJOY_DIALOG must run before showSelectEnjoyDialog, because enjoyTypeDialog
            // is only created in initEnjoyDialog.
            mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_INIT_ENJOY_DIALOG, 400);
        }
        // Start-up tasks are spread from 100 ms to 2500 ms after creation. Messages with equal
        // delays run in the order they were posted, so MSG_CLEAN_EXPIRED_LIVE_PROGRAM runs before
        // MSG_OPEN_INTENT at 1000 ms.
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CHECK_IMAGE_MESSAGE, 100);
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CHECK_TEXT_MESSAGE, 200);
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_LOAD_RECOMMEND_PRODUCTS, 300);
        // The update check is scheduled only for app type "0001"; other types never receive
        // MSG_CHECK_APP_UPDATE from here.
        if ("0001".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CHECK_APP_UPDATE, 500);
        }
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CLEAN_EXPIRED_LIVE_PROGRAM, 1000);
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_OPEN_INTENT, 1000);
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_SYNC_LOCAL_DATA, 1500);
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CHECK_PRIVILEGE, 2000);
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_DOWNLOAD_START_GIF, 2500);

        // 横屏引导提示
        if (!AppManager.getInstance().getAppInfo().isLandscapeIndexTips()) {
            // As with the column tips, the flag is written before the dialog is shown, so the hint
            // appears at most once per stored app info.
            AppManager.getInstance().getAppInfo().setLandscapeIndexTips(true);
            new OrientationHintDialog(mContext).show();
        }
    }

    private void bindListeners() {
        personTipsLayout.setOnClickListener(this);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The status bar is recoloured before the tab icons are restyled, and selectTab
                // then moves currentTab to the new page.
                updateStatusBar(position);
                selectTab(position);
                // The personal-center tips overlay appears only the first time page 3 is selected;
                // the stored flag stops it after that.
                if (position == 3 && !AppManager.getInstance().getAppInfo().getPortPersonalTips()) {
                    personTipsLayout.setVisibility(View.VISIBLE);
                    AppManager.getInstance().getAppInfo().setPortPersonalTips(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Every tab tap, including a tap on the tab already shown, goes to
                // postTabClickEvent, which detects repeat taps.
                postTabClickEvent(position);
            }
        });

        setOnReLoginListener(new SuccessNotifier() {
            @Override
            public void onSuccess() {
                // After a successful re-login the order record is rebuilt with a fresh checker.
                checkOrderRecord();
            }
        });

    }

    public static PortMainActivity getInstance() {
        return instance;
    }

    @Override
    public void toUpdatePrivilege() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mPresenter.downloadPrivilege();
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
            }
        });
    }

    private void initViews() {
        personTipsLayout = (LinearLayout) findViewById(R.id.person_tips_layout);
        rootLayout = findViewById(R.id.home_root_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.home_content_viewpager);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // tab item
        viewPager.setNoScroll(false);
        inflater = LayoutInflater.from(this);
        fragmentTabAdapter = new FragmentPagerItems(this);
        menuItems = new ArrayList<>();
        TabStyle tabItem1 = new TabStyle();
        tabItem1.setName(getString(R.string.home_bottom_menu_item1));
        tabItem1.setDefaultRes(R.drawable.z_icon_home_menu1_n);
        tabItem1.setSelectedRes(R.drawable.z_icon_home_menu1_s);
        tabItem1.setDefaultTxtColor(R.color.port_fragment_tab_text_unselected);
        tabItem1.setSelectedTxtColor(R.color.port_fragment_tab_text_selected);
        menuItems.add(tabItem1);
        // Each page is added right after its TabStyle, which keeps menuItems and
        // fragmentTabAdapter aligned index for index.
        fragmentTabAdapter.add(FragmentPagerItem.of(tabItem1.getName(),
                IndexFragment.class));

        TabStyle tabItem2 = new TabStyle();
        tabItem2.setName(getString(R.string.home_bottom_menu_item2));
        tabItem2.setDefaultRes(R.drawable.z_icon_home_menu2_n);
        tabItem2.setSelectedRes(R.drawable.z_icon_home_menu2_s);
        tabItem2.setDefaultTxtColor(R.color.port_fragment_tab_text_unselected);
        tabItem2.setSelectedTxtColor(R.color.port_fragment_tab_text_selected);
        menuItems.add(tabItem2);
        fragmentTabAdapter.add(FragmentPagerItem.of(tabItem2.getName(),
                DiscoverFragment.class));
        TabStyle tabItem3 = new TabStyle();
        tabItem3.setName(getString(R.string.home_bottom_menu_item3));
        tabItem3.setDefaultRes(R.drawable.z_icon_home_menu3_n);
        tabItem3.setSelectedRes(R.drawable.z_icon_home_menu3_s);
        tabItem3.setDefaultTxtColor(R.color.port_fragment_tab_text_unselected);
        // The VIP tab is the only one whose selected text colour is not
        // port_fragment_tab_text_selected.
        tabItem3.setSelectedTxtColor(R.color.port_vip_card_title_text);
        menuItems.add(tabItem3);
        fragmentTabAdapter.add(FragmentPagerItem.of(tabItem3.getName(),
                VipFragment.class));
        TabStyle tabItem4 = new TabStyle();
        tabItem4.setName(getString(R.string.home_bottom_menu_item4));
        tabItem4.setDefaultRes(R.drawable.z_icon_home_menu4_n);
        tabItem4.setSelectedRes(R.drawable.z_icon_home_menu4_s);
        tabItem4.setDefaultTxtColor(R.color.port_fragment_tab_text_unselected);
        tabItem4.setSelectedTxtColor(R.color.port_fragment_tab_text_selected);
        menuItems.add(tabItem4);
        fragmentTabAdapter.add(FragmentPagerItem.of(tabItem4.getName(),
                PersonCenterFragment.class));

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentTabAdapter);

        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.index_tab_item_layout, container, false);
                TextView nameTv = (TextView) view.findViewById(R.id.home_tab_menu_txt_tv);
                ImageView iconIv = (ImageView) view.findViewById(R.id.home_tab_menu_iv);
                if (position == 0) {
                    iconIv.setImageResource(menuItems.get(position).getSelectedRes());
                    nameTv.setTextColor(mContext.getResources().getColor(menuItems.get(position).getSelectedTxtColor()));
                } else {
                    iconIv.setImageResource(menuItems.get(position).getDefaultRes());
                    nameTv.setTextColor(mContext.getResources().getColor(menuItems.get(position).getDefaultTxtColor()));
                }
                nameTv.setText(menuItems.get(position).getName());
                return view;
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive instead of rebuilding it
        // when the user switches away.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void selectTab(int position) {
        // Does nothing when the position is already current. Otherwise it restyles the new tab as
        // selected and the previous one as unselected. For example, going from 0 to 2 gives tab 2
        // its selected icon and VIP text colour and gives tab 0 its default icon, then sets
        // currentTab to 2.
        if (position != currentTab) {
            View view = tabLayout.getTabAt(position);
            if (view != null) {
                TextView nameTV = (TextView) view.findViewById(R.id.home_tab_menu_txt_tv);
                nameTV.setText(menuItems.get(position).getName());
                nameTV.setTextColor(mContext.getResources().getColor(menuItems.get(position).getSelectedTxtColor()));
                ImageView iconIV = (ImageView) view.findViewById(R.id.home_tab_menu_iv);
                iconIV.setImageResource(menuItems.get(position).getSelectedRes());
            }
            View lastTabView = tabLayout.getTabAt(currentTab);
            if (lastTabView != null) {
                TextView nameTV = (TextView) lastTabView.findViewById(R.id.home_tab_menu_txt_tv);
                nameTV.setText(menuItems.get(currentTab).getName());
                nameTV.setTextColor(mContext.getResources().getColor(menuItems.get(position).getDefaultTxtColor()));
                ImageView iconIV = (ImageView) lastTabView.findViewById(R.id.home_tab_menu_iv);
                iconIV.setImageResource(menuItems.get(currentTab).getDefaultRes());
            }
            // Updated last because the block above still needs the old index to find the previous
            // tab's view.
            this.currentTab = position;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tips overlay hides it and sets the status bar to the same yellow used for
        // page 3 without tips. Errors from the colour change are ignored.
        if (v.getId() == R.id.person_tips_layout) {
            personTipsLayout.setVisibility(View.GONE);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.port_main_activity_status_bar_yellow));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 更新状态栏颜色
     *
     * @param position
     */
    private void updateStatusBar(int position) {
        // Applies only on KitKat and later. Page 3 is gray while the tips overlay is visible and
        // yellow otherwise; page 2 uses the VIP black. Page 0 uses the theme colour stored by
        // onMainEvent when it is non-zero. Page 0 without a theme, and page 1, use white with the
        // extra true flag on Marshmallow and later, and black on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                if (position == 3) {
                    if (personTipsLayout.getVisibility() == View.VISIBLE) {
                        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.port_main_activity_status_bar_gray));
                    } else {
                        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.port_main_activity_status_bar_yellow));
                    }
                } else if (position == 2) {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.port_vip_black_color2));
                } else if (position == 0) {
                    //首页
                    if (statusBarColor != 0) {
                        StatusBarUtil.setStatusBarColor(this, statusBarColor, true);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
                        } else {
                            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_black));
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
                    } else {
                        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_black));
                    }
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(TAG, e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit needs two back presses within one second. With lastBackPressTime = 0, a press at
        // 5000 ms is 5000 ms later, so the toast shows and 5000 is stored. A second press at 5600
        // ms is only 600 ms later, so isExiting is set and the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentBackPressTime = DateUtils.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime > 1 * 1000) {
                ToastUtils.showPortToast(mContext, getString(R.string.two_times_back_finish));
                lastBackPressTime = currentBackPressTime;
                return true;
            } else {
                isExiting = true;
                finish();
                return false;
            }
        }
        // Keys other than back are not handled here and return false.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(IndexEvent event) {
        if (event == null) {
            return;
        }
        // Only event type 108 is handled. Its theme 1 to 4 selects red, black, blue or green, and
        // any other theme resets statusBarColor to 0.
        switch (event.getType()) {
            case 108:
                try {
                    switch (event.getTheme()) {
                        case 1:
                            statusBarColor = getResources().getColor(R.color.port_nav_theme_red);
                            break;
                        case 2:
                            statusBarColor = getResources().getColor(R.color.port_nav_theme_black);
                            break;
                        case 3:
                            statusBarColor = getResources().getColor(R.color.port_nav_theme_blue);
                            break;
                        case 4:
                            statusBarColor = getResources().getColor(R.color.port_nav_theme_green);
                            break;
                        default:
                            statusBarColor = 0;
                            break;
                    }
                    // The colour is applied at once, whatever page is showing, and kept in
                    // statusBarColor so that updateStatusBar can restore it when page 0 is
                    // selected again.
                    if (statusBarColor != 0) {
                        StatusBarUtil.setStatusBarColor(this, statusBarColor, true);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
                        } else {
                            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_black));
                        }
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void checkOrderRecord() {
        // Builds a new checker on each call, with the presenter's cache manager and the static
        // instance as context, then starts the order record update. The checker used in onResume
        // is a different object.
        OrderChecker orderProductHelper = new OrderChecker(mPresenter.httpClient, instance);
        orderProductHelper.setJsonCacheDBHandler(mPresenter.cacheManager);
        orderProductHelper.setOnChangeShiCheckListener(new OrderChecker.ChangeShiCheckListener() {
            @Override
            public void checkOrder() {

            }
        });
        orderProductHelper.updateOrderRecordInfo();
    }

    private void updateInstallMobile() {
        userActionHelper.updateInstallMoblie();
    }

    private void insertLaunchAction() {
        try {
            // Reads the activity's original intent, not the field that onNewIntent replaces. If
            // reading the extra throws, the error is logged and the flag stays false.
            isChangeScreen = getIntent().getBooleanExtra("isChangeScreen", false);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        if (isChangeScreen) {
            return;
        }
        // Records user action 100 once per creation, except when the screen was recreated with
        // isChangeScreen set.
        userActionHelper.insertUserAction(100);
    }

    private void prepareAppTypeFeatures() {

    }

    private void checkUid() {
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
        }
    }

    private void prepareExtraFeatures() {
    }

    public void removeAlias() {
        if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
        }
    }

    private void showEmptyTip(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Codes 0 and below are ignored. The storage code also downloads the program lists, with
        // -1 and then 0, before the helper is told of success.
        if (requestCode > 0 && permissionHelper != null) {
            if (requestCode == PermissionHelper.REQUEST_CODE_EXTERNAL_STORAGE) {
                // 下载节目列表并存入数据库
                AppManager.getInstance().getInitConfig().downloadProgramListAndInsertToDB(-1);
                AppManager.getInstance().getInitConfig().downloadProgramListAndInsertToDB(0);
            }
            permissionHelper.setPermissionSuccess(requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Uses the same guard as the granted case: codes of 0 or below, or a missing helper, are
        // ignored.
        if (requestCode > 0 && permissionHelper != null) {
            permissionHelper.setPermissionFailure(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (mContext != null) {
            // Results are handed to PermissionChecker, and this activity implements its
            // PermissionCallback. When mContext is null the result is dropped.
            PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults, mContext);
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a delayed message does not keep a
     * finished activity reachable. Each message code maps to one start-up task.
     */
    private static class MainHandler extends Handler {
        private WeakReference<Context> activityRef;
        /**
         * Message codes only need to differ from one another; their values carry no order, since
         * execution order comes from the delays used when posting.
         */
        static final int MSG_CHECK_PRIVILEGE = 10;
        static final int MSG_CLEAN_EXPIRED_LIVE_PROGRAM = 11;
        static final int MSG_DOWNLOAD_START_GIF = 12;
        static final int MSG_SYNC_LOCAL_DATA = 13;
        static final int MSG_CHECK_APP_UPDATE = 14;
        static final int MSG_CHECK_IMAGE_MESSAGE = 15;
        static final int MSG_CHECK_TEXT_MESSAGE = 16;
        static final int MSG_LOAD_RECOMMEND_PRODUCTS = 17;
        static final int MSG_INIT_ENJOY_DIALOG = 18;
        static final int MSG_OPEN_INTENT = 19;

        public MainHandler(Context activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The context passed in must be a PortMainActivity or this cast throws. Messages are
            // dropped once the activity has been collected or while its presenter is null.
            PortMainActivity activity = (PortMainActivity) activityRef.get();
            if (activity == null || activity.mPresenter == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CHECK_PRIVILEGE:
                    activity.mPresenter.checkPrivilege();// 检测权益包更新
                    break;
                case MSG_CLEAN_EXPIRED_LIVE_PROGRAM:
                    activity.mPresenter.cleanExpiredLiveProgram();// 删除过期的直播数据
                    break;
                case MSG_DOWNLOAD_START_GIF:
                    activity.mPresenter.downloadStartGif();// 下载启动动画
                    break;
                case MSG_SYNC_LOCAL_DATA:
                    // Errors from the data sync are swallowed so that a failed sync cannot break
                    // the handler.
                    try {
                        // 同步本地数据到远程
                        AppManager.getInstance().getSyncLocalDataToRemote().syncDataToRemote(false, null, false);
                    } catch (Exception e) {

                    }
                    break;
                case MSG_CHECK_APP_UPDATE:
                    activity.mPresenter.checkAppUpdate(); // 检测应用更新
                    break;
                case MSG_CHECK_IMAGE_MESSAGE:
                    // 检测首页弹窗消息
                    activity.mPresenter.checkImageMessage();
                    break;
                case MSG_CHECK_TEXT_MESSAGE:
                    //检测文本消息
                    activity.mPresenter.checkTextMessage();
                    break;
                case MSG_LOAD_RECOMMEND_PRODUCTS:
                    //推荐产品
                    activity.mPresenter.loadRecommendProducts();
                    break;
                case MSG_INIT_ENJOY_DIALOG:
                    activity.initEnjoyDialog();
                    break;
                case MSG_OPEN_INTENT:
                    // Reads the activity's intent field when the message runs, so it opens
                    // whatever onNewIntent stored last.
                    activity.openIntent(activity.intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user is sent to the login screen: authentication is cleared, needRelogin is
        // set so logoutOnExit takes its re-login branch, and this screen finishes.
        if (!AppManager.getInstance().getUser().isLogined()) {
            AppManager.getInstance().getAuthentication().logout();
            needRelogin = true;
            Intent intent = new Intent(IntentActions.ACTION_PORT_APP_LOGIN);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            instance.finish();
        } else {
            // Shows the text for key "TXT_CS_7" in the ChangshiDialog when either order check is
            // true. The dialog is rebuilt only if it is null; initAppState normally creates it
            // already.
            if (orderProductHelper.isOrderChangShiProduct() || orderProductHelper.isOrderWuXianChangShiProduct()) {
                if (changShiDialog == null) {
                    changShiDialog = new ChangshiDialog(this);
                    changShiDialog.showContent(AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CS_7"));
                } else {
                    changShiDialog.showContent(AppManager.getInstance().getTextInfoUtils().getTextByKey("TXT_CS_7"));
                }
            }
        }
        // Runs on every resume, so a skin changed on another screen is applied to the image loader
        // when the user comes back.
        onSkinChanged();
        PerformanceStats.AppFinishStartUp();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: events stop first, then the update dialog closes, then pending messages
        // are removed and the handler is nulled so that no delayed start-up task runs against a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // Runs before the views are cleared and before instance is reset; it can record a user
        // action and upload data.
        logoutOnExit();
        // View and list teardown sits inside one try, so a failure in any step is logged and skips
        // only the steps after it in this block.
        try {
            if(tabLayout!=null) {
                tabLayout.removeAllViewsInLayout();
                tabLayout.removeAllViews();
            }
            menuItems.clear();
            if(fragmentTabAdapter!=null) {
                fragmentTabAdapter.clear();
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

        ScreenCastController.getInstance().release();
        // Cleared before super.onDestroy, so getInstance returns null from here on.
        instance = null;
        super.onDestroy();
    }

    /**
     * 退出时记录日志并注销登录
     */
    private void logoutOnExit() {
        // On re-login it records user action 101 and clears the init config; on a double-back exit
        // it uploads data instead. Authentication logout happens in every case.
        if (needRelogin) {
            userActionHelper.insertUserAction(101);
            removeAlias();
            AppManager.getInstance().getInitConfig().logout();
        } else if (isExiting) {
            // 同步数据到远程
            AppManager.getInstance().uploadData(false);
        }
        //授权退出
        AppManager.getInstance().getAuthentication().logout();
    }

    /**
     * Creates the interests dialog and its selection listener, then asks the presenter for
     * options. They arrive later through showSelectEnjoyDialog.
     */
    private void initEnjoyDialog() {
        enjoyTypeDialog = new InterestsDialog(mContext);
        enjoyTypeDialog.setListener(new InterestsDialog.OnSelectListener() {
            @Override
            public void onSelected(List<String> ids) {
                // Runs only when DeviceUtils.isListNotEmpty accepts the list. Each chosen id
                // becomes one record with operate id 600, importance 1 and its list index as the
                // record id; for example, ids ["a", "b"] give records 0 and 1. All records go to
                // the remote in one submit.
                if (DeviceUtils.isListNotEmpty(ids)) {
                    List<UserActionRecord> userActions = new ArrayList<>();
                    for (int i = 0; i < ids.size(); i++) {
                        UserActionRecord action = new UserActionRecord();
                        action.setId((long) i);
                        action.setOperateId(600);
                        action.setMobile(AppManager.getInstance().getUser().getUid());
                        action.setVersion(DeviceUtils.getAppVersionName(mContext));
                        action.setActionTime(DateUtils.getCurrentTime());
                        action.setOperateValue(ids.get(i));
                        action.setImportant(1);
                        userActions.add(action);
                    }
                    AppManager.getInstance().getSyncLocalDataToRemote().submitDataToRemote(userActions);
                }
            }
        });
        mPresenter.loadPersonalOptions();
    }

    private void postTabClickEvent(int position) {
        // A tap on another tab only stamps the time. A tap on the current tab posts a page event
        // if the previous tap was under 1000 ms earlier. For example, a tap at 10000 ms and a
        // repeat on page 1 at 10600 ms measure 600 ms and post event 103. Math.abs keeps a clock
        // that stepped backwards from giving a negative gap.
        if (position != currentTab) {
            lastTabClickTime = DateUtils.currentTimeMillis();
        } else {
            long time = Math.abs(DateUtils.currentTimeMillis() - lastTabClickTime);
            lastTabClickTime = DateUtils.currentTimeMillis();
            if (time < 1000) {
                // Each page has its own event type: 102 for page 0, 103 for page 1, 104 for page 2
                // and 105 for page 3.
                switch (position) {
                    case 0:
                        //首页被再次点击
                        IndexEvent indexTabEvent = new IndexEvent(102);
                        EventBus.getDefault().post(indexTabEvent);
                        break;
                    case 1:
                        //发现页被再次点击
                        IndexEvent enjoyTabEvent = new IndexEvent(103);
                        EventBus.getDefault().post(enjoyTabEvent);
                        break;
                    case 3:
                        //个人中心被再次点击
                        IndexEvent personalTabEvent = new IndexEvent(105);
                        EventBus.getDefault().post(personalTabEvent);
                        break;
                    case 2:
                        //会员页面
                        IndexEvent vipEvent = new IndexEvent(104);
                        EventBus.getDefault().post(vipEvent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showRecommendOrderInfo(ArrayList<Product> recommendList) {
        // Only the first product is shown. An empty list or a null first entry shows nothing, and
        // each call builds a new dialog that replaces productDialog.
        if (DeviceUtils.isListNotEmpty(recommendList)) {
            if (recommendList.get(0) != null) {
                productDialog = new AppNoticeDialog(this);
                productDialog.showProduct(recommendList.get(0));
            }
        }
    }

    @Override
    public void checkVersionResult(boolean needUpdate, MessageListBean message) {
        // The update dialog is reused between calls. message and its getMsgData() are dereferenced
        // without checks, so both must be non-null.
        if (updateDialog == null) {
            updateDialog = new UpdateVersionDialog(mContext);
        }
        // The version URL and name are used only when both are non-empty; otherwise fixed
        // placeholder values are passed together with needUpdate.
        if (!TextUtils.isEmpty(message.getMsgData().getVersionUrl()) && !TextUtils.isEmpty(message.getMsgData().getVersionName())) {
            updateDialog.setDownloadMsg(message.getMsgData().getVersionUrl(),
                    message.getMsgData().getVersionName(), needUpdate);
        } else {
            updateDialog.setDownloadMsg("http://news.example", "更新中", needUpdate);
        }
        updateDialog.setUpdateVersionTips(message.getMsgData().getText());
        updateDialog.setUpdateVersionListener(new UpdateVersionDialog.UpdateVersionListener() {
            @Override
            public void cancel(boolean noRemind) {
                // Cancelling or updating with "no remind" set saves that version name, so the
                // presenter can skip it later. Leaving a forced update finishes this screen.
                if (noRemind) {
                    mPresenter.saveNoRemindVersion(message.getMsgData().getVersionName());
                }
            }

            @Override
            public void onUpdate(boolean noRemind) {
                if (noRemind) {
                    mPresenter.saveNoRemindVersion(message.getMsgData().getVersionName());
                }
            }

            @Override
            public void onForceUpdate() {

            }

            @Override
            public void existForceUpdate() {
                finish();
            }
        });
        updateDialog.show();
    }

    @Override
    public void checkImageMessageResult(MessageListBean imageMessage) {
        // The image dialog opens only when both the message and its data are present.
        if (imageMessage != null && imageMessage.getMsgData() != null) {
            new ImageDialog(this).show(imageMessage.getMsgData().getImg());
        }
    }

    @Override
    public void checkTextMessageResult(MessageListBean textMessage) {
        // Shows the message title and text in an alert with a single "知道啦" button.
        if (textMessage != null && textMessage.getMsgData() != null) {
            new AlertDialog2(textMessage.getMsgData().getTitle(),
                    textMessage.getMsgData().getText(),
                    "知道啦", null, null, mContext, AlertDialog2.DialogType.Alert, null).show();
        }
    }

    @Override
    public void showSelectEnjoyDialog(List<EnjoyTypeItem> enjoyTypeItems) {
        // Receives the options requested by loadPersonalOptions in initEnjoyDialog and passes them
        // to the dialog that method created.
        enjoyTypeDialog.setData(enjoyTypeItems);
    }

    @Override
    public void reLogin(String message) {
        // Any dialog already shown is dismissed before the logout dialog opens with the given
        // message.
        dismissDialog();
        showLogoutDialog(message);
    }

}
