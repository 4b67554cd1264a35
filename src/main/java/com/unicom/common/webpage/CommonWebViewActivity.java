/*
 * Hosts a WebPageFragment and adds a four-button menu for scanning, sharing, reloading and opening
 * the page URL in another app. onCreate must set window features and the theme before
 * super.onCreate and setContentView. It then applies the orientation, inflates the layout and
 * wires the views, copies the Intent extras into fields, and passes them to the fragment as
 * arguments. The back key and both back buttons first ask the fragment to step back in its
 * history, and finish the activity only when it cannot. onActivityResult routes file-picker and
 * QR-scan results back into the fragment.
 */
package com.unicom.common.webpage;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.base.BaseUmengActivity;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ShareDialogHelper;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotv.custom.statusbar.StatusBarUtil;
import com.unicom.wotv.custom.view.boommenu.BoomMenuBuilders;
import com.unicom.wotv.custom.view.boommenu.BoomMenuButton;
import com.unicom.wotv.custom.view.boommenu.ButtonEnum;
import com.unicom.wotv.custom.view.boommenu.animation.BoomEnum;
import com.unicom.wotv.custom.view.boommenu.buttons.ButtonPlaceAlignmentEnum;
import com.unicom.wotv.custom.view.boommenu.buttons.ButtonPlaceEnum;
import com.unicom.wotv.custom.view.boommenu.buttons.OnBoomButtonClickListener;
import com.unicom.wotv.custom.view.boommenu.piece.PiecePlaceEnum;
import com.unicom.wotvvertical.R;

import java.io.Serializable;

/**
 * 通用Activity，将WebpageFragment置入有BoomMenu的Activity容器中<br>
 *
 */
public class CommonWebViewActivity extends BaseUmengActivity implements
        View.OnClickListener {

    /** 跳转时传递页面html的URL */
    public static final String PARAMS_URL = "url";

    /** 跳转时传递页面的标题 */
    public static final String PARAMS_TITLE = "title";

    /** 页面与native交互传递消息通道 */
    public static final String PARAMS_JS_MESSAGE = "jsMessage";

    /** 页面与native交互传递消息通道 */
    public static final String PARAMS_JS_PARAMS = "jsParams";

    /** 跳转时传递会话ID */
    public static final String PARAMS_SESSION_ID = "sessionId";

    /** 跳转时传递是否允许侧滑退出 */
    public static final String PARAMS_CAN_SWIPE_BACK = "can_swipe_back";

    /** ViewPager模式下,设置该值为True,则不控制SwipeBack滑动 */
    public static final String PARAMS_IS_IN_VIEWPAGER = "is_in_viewpager";

    /** 跳转时,返回结果回传使用此请求码 */
    public static final int REQUEST_CODE_AD = 10;

    /** 跳转时,设置页面方向 */
    public static final String PARAMS_ORIENTATION = "orientation";

    /** 跳转时,设置页面方向:纵向 */
    public static final int ORIENTATION_PORTRAIT = 1;

    /** 跳转时,设置页面方向:横向 */
    public static final int ORIENTATION_LANDSCAPE = 0;

    /** 跳转时,设置页面方向:未指定 */
    public static final int ORIENTATION_UNSPECIFIED = -1;

    /** 传递的执行的结果 */
    public static final String PARAMS_RESULTE = "result";

    /** 延迟关闭页面时间 */
    public static final String PARAMS_DELAY = "delay";

    /**
     * Public field. Its click goes to onClick through bindBackClick, and initViews hides it when
     * the portrait top bar is shown.
     */
    public ImageView backBtn;

    public void pageFinish() {

    }

    private BoomMenuButton boomMenu;

    /**
     * Filled from the Intent extras and used only to set the text and visibility of titleView.
     */
    private String title;

    /**
     * Created in addWebFragment and set back to null in onDestroy. The scan and reload menu
     * buttons check it for null, but the back handling and onActivityResult use it directly.
     */
    private WebPageFragment webFragment;

    /**
     * Created on the first share click and reused after that. The menu's share button and the
     * top_editor click share this one instance.
     */
    private ShareDialogHelper shareDialog;

    TextView titleView;

    ImageView topBackIcon;

    ImageView topBarIcon;

    private String url;

    private String sessionId;

    private Serializable jsMessage;

    private String jsParams;

    /**
     * Read before initViews runs, because initViews checks it to decide whether to show the
     * portrait top bar.
     */
    private int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before any content is added, so this block has to run
        // before setContentView. When the port setting is off, the window has no title and is
        // fullscreen.
        if (!AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //设置滑动返回主题
        boolean canSwipeBack = getIntent().getBooleanExtra(PARAMS_CAN_SWIPE_BACK, true);
        // setTheme has to come before super.onCreate to take effect. A missing extra defaults to
        // true, so the theme changes only when the caller passes an explicit false.
        if(!canSwipeBack) {
            setTheme(R.style.WOAppTheme);
        }

        super.onCreate(savedInstanceState);

        // When the extra is missing this gives ORIENTATION_UNSPECIFIED (-1).
        orientation = getIntent().getIntExtra(PARAMS_ORIENTATION,
                ORIENTATION_UNSPECIFIED);
        applyOrientation(orientation);

        setContentView(R.layout.z_activity_common_webview2);

        //禁用滑动返回
        if(!canSwipeBack) {
            // Follows the same explicit-false rule as the theme change above.
            setSwipeBackEnable(false);
        }

        // initViews runs before readIntentExtras, so url and title are still null at this point.
        // The menu listeners read url only when clicked, which is after the extras have been read.
        this.initViews();

        // 从Intent中获取参数
        this.readIntentExtras();

        // Needs both the fields from readIntentExtras and titleView from initViews, so it must run
        // after both calls.
        this.addWebFragment();

        this.bindBackClick();

    }

    /**
     * Maps 0 to landscape, 1 to portrait and -1 to unspecified. Any other value, such as 2, falls
     * to default and leaves the requested orientation unchanged.
     */
    private void applyOrientation(int orientation) {
        switch (orientation) {
            case ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ORIENTATION_UNSPECIFIED:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;

            default:
                break;
        }
    }

    /**
     * 根据Intent中传递的参数读取数据到Activity对象中
     */
    private void readIntentExtras() {
        // A missing extra leaves its field null. addWebFragment then leaves that key out of the
        // fragment arguments.
        this.url = this.getIntent().getStringExtra(PARAMS_URL);
        this.title = this.getIntent().getStringExtra(PARAMS_TITLE);
        this.sessionId = this.getIntent().getStringExtra(PARAMS_SESSION_ID);
        this.jsMessage = this.getIntent()
                .getSerializableExtra(PARAMS_JS_MESSAGE);
        this.jsParams = this.getIntent().getStringExtra(PARAMS_JS_PARAMS);

    }

    /**
     * 初始化UI
     */
    private void initViews() {
        // Any exception from coloring the status bar is swallowed, so the views below are still
        // set up. API 23 and later get white, API 19 to 22 get black, and older versions are left
        // unchanged.
        try {
            //设置状态栏的颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.common_black));
            }
        } catch (Exception e) {
            //避免报错
        }

        topBackIcon = (ImageView) this.findViewById(R.id.top_back);

        titleView = (TextView) this.findViewById(R.id.top_titleName);

        this.backBtn = (ImageView) this.findViewById(R.id.webview_left_back_iv);

        topBackIcon.setOnClickListener(this);

        // Only an explicit portrait request shows the top bar and hides the left back button.
        // Landscape and unspecified keep the visibility set in the layout.
        if (orientation == ORIENTATION_PORTRAIT) {
            LinearLayout bar = (LinearLayout) findViewById(R.id.top_bar_layout);
            bar.setVisibility(View.VISIBLE);
            if(backBtn.getVisibility() == View.VISIBLE) {
                backBtn.setVisibility(View.GONE);
            }
        }

        // Step 1: init boommenu

        boomMenu = (BoomMenuButton) findViewById(R.id.bmb);
        // For app type "0004" the menu is hidden, but it is still configured and its buttons are
        // still added below.
        if ("0004".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            boomMenu.setVisibility(View.GONE);
        }
        assert boomMenu != null;
        // The buttons are aligned to the top right, and the right, top and vertical margins come
        // from dimension resources.
        boomMenu.setButtonEnum(ButtonEnum.Ham);
        boomMenu.setBoomEnum(BoomEnum.LINE);
        boomMenu.setPiecePlaceEnum(PiecePlaceEnum.HAM_4);
        boomMenu.setButtonPlaceEnum(ButtonPlaceEnum.HAM_4);
        boomMenu.setButtonPlaceAlignmentEnum(ButtonPlaceAlignmentEnum.TR);
        boomMenu.setButtonRightMargin(mContext.getResources().getDimension(
                R.dimen.x290));
        boomMenu.setButtonTopMargin(mContext.getResources().getDimension(
                R.dimen.y150));
        boomMenu.setButtonVerticalMargin(mContext.getResources().getDimension(
                R.dimen.y15));
        boomMenu.setBackgroundEffect(false);

        // 设置点击boomButton时背景颜色
        boomMenu.setDimColor(getResources().getColor(
                R.color.transparent_bg));

        // Step 2: init boomButtons
        boomMenu.addBuilder(BoomMenuBuilders
                .getHamButtonBuilderWithWebview(
                        mContext,
                        R.color.white,
                        R.drawable.icon_boommenu_scan,
                        mContext.getString(R.string.webview_boommenu_scan_text),
                        R.color.port_common_top_bar_titleName_white,
                        R.color.login_hint_text_color,
                        R.color.gray,
                        new OnBoomButtonClickListener() {
                            @Override
                            public void onBoomButtonClick(
                                    int index) {
                                // Starts the scanner with COMMON_REQUEST_QR_CODE. onActivityResult
                                // then loads the scanned text into the fragment as a URL.
                                if (webFragment != null)
                                    startScanActivity();
                            }
                        }));
        boomMenu.addBuilder(BoomMenuBuilders
                .getHamButtonBuilderWithWebview(
                        mContext,
                        R.color.white,
                        R.drawable.icon_boommenu_share,
                        mContext.getString(R.string.webview_boommenu_share_text),
                        R.color.port_common_top_bar_titleName_white,
                        R.color.login_hint_text_color,
                        R.color.gray, new OnBoomButtonClickListener() {
                            @Override
                            public void onBoomButtonClick(
                                    int index) {
                                // getShareAPI is called up to twice. While it returns null, no
                                // dialog is cached, so each click shows the toast and tries again.
                                if (shareDialog == null) {
                                    if (getShareAPI() != null)
                                        shareDialog = new ShareDialogHelper(
                                                CommonWebViewActivity.this,
                                                getShareAPI());
                                }
                                if (shareDialog != null) {
                                    shareDialog.show();
                                } else {
                                    ToastUtils.showPortToast(mContext,
                                            "该功能尚未开放");
                                }
                            }
                        }));
        boomMenu.addBuilder(BoomMenuBuilders
                .getHamButtonBuilderWithWebview(
                        mContext,
                        R.color.white,
                        R.drawable.icon_boommenu_refresh,
                        mContext.getString(R.string.webview_boommenu_update_text),
                        R.color.port_common_top_bar_titleName_white,
                        R.color.login_hint_text_color,
                        R.color.gray,
                        new OnBoomButtonClickListener() {
                            @Override
                            public void onBoomButtonClick(
                                    int index) {
                                // Asks the fragment to reload its current page.
                                if (webFragment != null)
                                    webFragment.reLoad();
                            }
                        }));
        boomMenu.addBuilder(BoomMenuBuilders.getHamButtonBuilderWithWebview(
                mContext,
                R.color.white,
                R.drawable.icon_boommenu_examine,
                mContext.getString(R.string.webview_boommenu_examine_text),
                R.color.port_common_top_bar_titleName_white,
                R.color.login_hint_text_color,
                R.color.gray,
                new OnBoomButtonClickListener() {
                    @Override
                    public void onBoomButtonClick(
                            int index) {
                        // Hands the original Intent URL to any app that handles ACTION_VIEW. A
                        // null or empty url does nothing.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    }
                }));
    }

    /**
     * 将WebPageFragment放入Activity中
     */
    private void addWebFragment() {

        // A new fragment is created and added each time onCreate runs.
        this.webFragment = new WebPageFragment();

        Bundle bundle = new Bundle();

        // Only non-empty values are put in the bundle, so the fragment finds the key missing
        // rather than set to an empty string.
        if (!TextUtils.isEmpty(this.url))
            bundle.putString(PARAMS_URL, this.url);

        if (!TextUtils.isEmpty(this.sessionId)) {
            bundle.putString(PARAMS_SESSION_ID, this.sessionId);
        }

        if (this.jsMessage != null) {
            bundle.putSerializable(PARAMS_JS_MESSAGE,
                    this.jsMessage);
        }

        if (!TextUtils.isEmpty(this.jsParams)) {
            bundle.putString(PARAMS_JS_PARAMS, jsParams);
        }

        // An empty or missing title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        webFragment.setArguments(bundle);

        FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction();

        transaction.add(R.id.content_layout, this.webFragment);

        // commitAllowingStateLoss commits even if the activity state has already been saved. In
        // that case the transaction can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 绑定返回事件处理
     */
    private void bindBackClick() {
        // The left back button and the top back icon share the same onClick handling.
        this.backBtn.setOnClickListener(this);
    }

    /**
     * 按下back键时，优先尝试回退webview，否则关闭该activity。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Always consumes the back key by returning true. Other keys return false and are not
        // passed to super.onKeyDown.
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            result = true;

            // goBack returning false means the fragment has no history left to step back through,
            // so the activity closes.
            if (!this.webFragment.goBack()) {
                this.finish();
            }

        }

        return result;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Both back views behave the same way as the hardware back key.
        if (viewId == R.id.top_back || viewId == R.id.webview_left_back_iv) {
            if (!this.webFragment.goBack()) {
                this.finish();
            }
        } else if (viewId == R.id.top_editor) {

            // Repeats the menu's share logic and uses the same cached shareDialog.
            if (shareDialog == null) {
                if (getShareAPI() != null)
                    shareDialog = new ShareDialogHelper(
                            CommonWebViewActivity.this,
                            getShareAPI());
            }
            if (shareDialog != null){
                shareDialog.show();
            }else{
                ToastUtils.showPortToast(mContext, "该功能尚未开放");
            }

        }
    }

    /**
     * 启动扫描二维码Activity
     */
    private void startScanActivity() {
        // The request code 101 selects the URL-loading branch in onActivityResult.
        Intent intent = new Intent(mContext, ScanCodeActivity.class);
        startActivityForResult(intent, ScanCodeActivity.COMMON_REQUEST_QR_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_FILE_PICKER (1) comes from CustomWebChromeClient, which starts the picker on
        // this activity. The result goes to uploadFile whatever the resultCode, so a cancel
        // reaches it too.
        if (requestCode == CustomWebChromeClient.REQUEST_FILE_PICKER) {
            webFragment.uploadFile(resultCode, data);
        } else if (requestCode == ScanCodeActivity.REQUEST_QR_CODE
                && resultCode == ScanCodeActivity.RESULT_QR_CODE) {
            // 解析来自相机的二维码扫描结果
            if (data != null) {
                // Scans started with REQUEST_QR_CODE (100) and ending with RESULT_QR_CODE (102)
                // land here. If the result key is missing, qrCode is "".
                Bundle bundle = data.getExtras();
                String qrCode = bundle.getString(ScanCodeActivity.RESULT_QR_RESULT, "");
                if (LogUtil.DEBUG)
                    LogUtil.error("" + "webview" + "", "扫码结果" + qrCode);

                // In this branch the scanned text is passed to a JavaScript function rather than
                // loaded as a page.
                webFragment.callJsFunction(qrCode);
            }
        } else if (requestCode == ScanCodeActivity.COMMON_REQUEST_QR_CODE
                && resultCode == ScanCodeActivity.RESULT_QR_CODE
                && data != null) {
            Bundle bundle = data.getExtras();
            String qrCode = bundle.getString(ScanCodeActivity.RESULT_QR_RESULT, "");

            // Scans started from the menu (101) load the scanned text directly as a URL. Any other
            // request or result code is ignored.
            webFragment.loadUrl(qrCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the fragment reference before the base class tears the activity down.
        webFragment = null;
        super.onDestroy();
    }

}
