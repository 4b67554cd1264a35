/*
 * Base activity that bundles shared lifecycle chores. onCreate registers with the crash logger and
 * the authentication manager and builds a swipe-back layout that onPostCreate attaches; onDestroy
 * undoes those registrations, releases the dialogs and clears mContext. Glide requests follow the
 * start/stop and resume/pause callbacks. Subclasses can opt into network monitoring with
 * setNeedNetworkState before onStart and then get onNetworkRecover when a new Wi-Fi or mobile
 * connection appears. For app type "0002", showLogoutDialog first retries login silently up to
 * three times, then falls back to a modal dialog whose app-wide flag blocks Back in onKeyDown.
 */
package com.unicom.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DebugLog2;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.ProgressDialog2;
import com.unicom.wotv.custom.changeskin.base.BaseSkinActivity;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotvvertical.R2;

/**-------------------------------------------------
 * @Function: 所有Activity的基类
 ---------------------------------------------------*/
public class BaseCommonActivity extends BaseSkinActivity {
    /**
     * Tag used both for log output and for catch logs saved through CrashLogger.
     */
    private final String TAG =BaseCommonActivity.class.getSimpleName();
    /**
     * Set to this in onCreate and nulled in onDestroy; the nested listener, the network receiver
     * and the dialog handlers all read it, so they depend on running between those two calls.
     */
    protected Context mContext;

    /**
     * A single instance is kept so that onDestroy can remove exactly the listener that onCreate
     * added.
     */
    private AuthenticationListener myAuthentication = new AuthenticationListener();

    //登录次数
    int loginTime = 0;

    /**
     * Built in onSwipeBackActivityCreate during onCreate, so onPostCreate and the swipe-back
     * accessors dereference it only after onCreate has run.
     */
    private SwipeBackLayout mSwipeBackLayout;

    //加载dialog
    protected ProgressDialog2 mDialog;
    /**
     * Built lazily by checkNetworkStatus and then reused, so whichever variant the first call
     * chose stays for the activity's lifetime.
     */
    private AlertDialog2 mWifiTipsDialog;
    /**
     * Built on the first call that reaches the dialog branch of showLogoutDialog; later calls only
     * replace its message.
     */
    private AlertDialog2 mLogoutDialog;


    /**
     * Passed to AppManager.reLogin and stays null unless a subclass calls setOnReLoginListener.
     */
    protected SuccessNotifier onReLoginListener;
    /**
     * Drawable resource id that stays 0 until setDefaultFragmentBackground is called.
     */
    private int mDefaultFragmentBackground = 0;
    /**
     * Created in onStart only when network monitoring is enabled, and kept across stop/start so it
     * is registered at most once; onDestroy unregisters it.
     */
    private BroadcastReceiver mNetworkBroadcastReceiver;
    //网络连接的类型名称  以便防止网络多次连接
    private String mConnectionNetName;

    //是否需要监听网络切换
    private boolean isNeedNetworkState = false;

    /**
     * The authentication reset check runs before the listener is added, and the swipe-back layout
     * is built last so that onPostCreate can attach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        CrashLogger.getInstance().addActivity(mContext);

        // When no authentication manager exists, listener registration is skipped here and the
        // removal in onDestroy is skipped the same way.
        if (AppManager.getInstance().getAuthentication() != null) {
            AppManager.getInstance().getAuthentication().checkIsNeedResetAuthentication();
            AppManager.getInstance().getAuthentication().addListener(myAuthentication);
        }
        onSwipeBackActivityCreate();

    }

    //鉴权改变的时候会回调
    protected void onAnthenticationChangeListener(){
    }

    //设置重新登录回调
    protected void setOnReLoginListener(SuccessNotifier onReLoginListener) {
        this.onReLoginListener = onReLoginListener;
    }

    // 防止字体统一变大
    @Override
    public Resources getResources() {
        // Each call overwrites the configuration with defaults, so the user's font scale is
        // discarded: a system scale of 1.3, for example, is applied as 1.0.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onStart() {
        // Glide is bound to mContext, which is only valid from onCreate until onDestroy.
        Glide.with(mContext).onStart();

        // The null check stops a later stop/start cycle from registering a second receiver, and
        // setNeedNetworkState has an effect only if called before the first onStart.
        if(isNeedNetworkState && mNetworkBroadcastReceiver == null) {
            mNetworkBroadcastReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetworkBroadcastReceiver, intentFilter);
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        Glide.with(mContext).onStop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        Glide.with(mContext).resumeRequests();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Glide.with(mContext).pauseRequests();
        super.onPause();
    }

    @Override
    public void finish() {
        // Asks Glide to trim its memory before the activity finishes.
        Glide.with(mContext).onLowMemory();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (AppManager.getInstance().getAuthentication() != null) {
            AppManager.getInstance().getAuthentication().removeListener(myAuthentication);
        }

        // Uses the same flag as the registration in onStart.
        if(isNeedNetworkState && mNetworkBroadcastReceiver != null) {
            unregisterReceiver(mNetworkBroadcastReceiver);
        }
        //进行释放操作
        if (mDialog != null) {
            mDialog.clear();
            mDialog = null;
        }
        mWifiTipsDialog = null;
        if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
            mLogoutDialog.dismiss();
            AppManager.getInstance().setShowLogoutDialog(false);
        }

        // Removal uses mContext, so it must come before mContext is nulled.
        CrashLogger.getInstance().removeActivity(mContext);
        mContext = null;

        // Swaps in an empty layout so the old view hierarchy is detached before super.onDestroy.
        setContentView(R2.Layout.clear_empty);
        super.onDestroy();
    }


    /**
     * 检测网络状态
     */
    protected void checkNetworkStatus() {
        // Does nothing while connected; when disconnected it builds the tips dialog on first need
        // and shows it.
        if (!DeviceUtils.isNetworkConnected(mContext)) {
            // Debug builds, and every app type other than "0002", get a dialog with a settings
            // button; a release build of app type "0002" gets a plain alert.
            if (LogUtil.DEBUG || !"0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                if (mWifiTipsDialog == null) {
                    mWifiTipsDialog = new AlertDialog2(getString(R2.StringRes.play_video_tips_title),
                            getString(R2.StringRes.not_connect_internet_dialog_tips), getString(R2.StringRes.play_video_tips_ok),
                            new String[]{getString(R2.StringRes.play_video_to_setting)}, null, this, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object object, int position) {
                            // Position -1 is the close button; any other position is the settings
                            // button.
                            if (position == -1) {//关闭
                                if (mWifiTipsDialog.isShowing()) {
                                    mWifiTipsDialog.dismiss();
                                }
                                return;
                            }
                            // App type "0005" opens the settings app by package name, with a toast
                            // if it is missing; the others use the standard settings intent.
                            if ("0005".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                                String packageName = "com.android.settings";
                                if (DeviceUtils.isInstallApp(mContext, packageName)) {
                                    DeviceUtils.openApp(mContext, packageName);
                                } else {
                                    ToastUtils.showPortToast(mContext, "无法打开设置!");
                                }
                            } else {
                                mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            }
                        }
                    });
                }
            } else {
                if (mWifiTipsDialog == null) {
                    mWifiTipsDialog = new AlertDialog2(
                            getString(R2.StringRes.not_connect_internet_dialog_tips),
                            getString(R2.StringRes.play_video_tips_ok),
                            mContext);
                }

            }
            // Stops a repeated call from showing the same dialog twice.
            if (!mWifiTipsDialog.isShowing()) {
                mWifiTipsDialog.show();
            }
        }
    }

    /**
     * 显示加载的Dialog
     */
    public void showLoadingDialog(){
        // Any exception while creating or showing the dialog is saved by CrashLogger instead of
        // reaching the caller.
        try{
            if (mDialog == null) {
                mDialog = new ProgressDialog2(this);
            }
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }catch (Exception e1) {
            CrashLogger.getInstance().saveCatchLog(TAG, e1);
        }
    }

    /**
     * 关闭加载的Dialog
     */
    public void dismissDialog(){
        // Dismiss failures are logged the same way, and nothing happens if no dialog was ever
        // created.
        try{
            if(mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }
        }catch (Exception e1) {
            CrashLogger.getInstance().saveCatchLog(TAG, e1);
        }
    }

    /**
     * Handles a forced logout, first trying silent recovery and then asking the user through a
     * modal dialog.
     */
    public void showLogoutDialog(String msg) {

        // loginTime counts per activity and is never reset: for app type "0002", calls with
        // loginTime 0, 1 and 2 retry silently and the fourth call shows the dialog; other app
        // types always show it.
        if (loginTime < 3 && "0002".equals(AppManager.getInstance().getAppInfo().getAppType())) {
            loginTime++;
            // 重新登录
            if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
                AppManager.getInstance().getUser().logout();
                CrashLogger.getInstance().finishActivitysAndReLogin(mContext);

            } else {
                AppManager.getInstance().reLogin(onReLoginListener);
            }
        } else {
            if(mLogoutDialog == null) {
                // Position -1 is the exit button and logs out; the re-login button follows the
                // same uid check as the silent branch.
                mLogoutDialog = new AlertDialog2("温馨提示", msg, "退出", new String[]{"重新登录"}, null, mContext, AlertDialog2.DialogType.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        // The flag is cleared before either branch runs, so Back works again
                        // whichever button was pressed.
                        AppManager.getInstance().setShowLogoutDialog(false);
                        if (position == -1) {
                            AppManager.getInstance().getUser().logout();
                            CrashLogger.getInstance().finishActivitysAndReLogin(mContext);
                        } else {
                            if(TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())){
                                AppManager.getInstance().getUser().logout();
                                CrashLogger.getInstance().finishActivitysAndReLogin(mContext);
                            }else{
                                AppManager.getInstance().reLogin(onReLoginListener);
                            }
                        }
                    }
                });
                // The dialog is not cancelable, so it can only close through a button or onDestroy.
                // The button handler and onDestroy clear the logout flag.
                mLogoutDialog.setCancelable(false);
            }
            if (!mLogoutDialog.isShowing()) {
                // The dialog is reused, so the new message must replace the one from an earlier
                // call.
                mLogoutDialog.setMsg(msg);
                mLogoutDialog.show();
                // This app-wide flag makes onKeyDown swallow Back in every activity until a dialog
                // button or onDestroy clears it.
                AppManager.getInstance().setShowLogoutDialog(true);
            }
        }
    }

    /**
     * 返回按钮的处理
     */
    @Override
    public void onBackPressed() {
        // Because finish follows super, the activity closes even when super only popped a fragment
        // back stack entry.
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching at this point wraps the content that was set during onCreate.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public View findViewById(int id) {
        // Falls back to searching the swipe-back layout when the normal window lookup finds
        // nothing.
        View v = super.findViewById(id);
        if (v == null && mSwipeBackLayout != null)
            return mSwipeBackLayout.findViewById(id);
        return v;
    }

    void onSwipeBackActivityCreate() {
        // Clears the window and decor backgrounds so that whatever lies behind this window can
        // show through.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);

        //加载侧滑
        mSwipeBackLayout = new SwipeBackLayout(this);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeBackLayout.setLayoutParams(p);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        // Requires onCreate to have built the layout.
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public boolean swipeBackEnable() {
        return mSwipeBackLayout.getEnableGesture();
    }

    public boolean swipeBackPriority() {
        // True when the fragment back stack has 0 or 1 entries, for example, and false at 2 or
        // more.
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    //设置默认的背景色
    protected void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDefaultFragmentBackground = backgroundRes;
    }

    /**
     * Package-private accessor that returns 0 when no background was set.
     */
    int getDefaultFragmentBackground() {
        return mDefaultFragmentBackground;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is swallowed while the app-wide logout-dialog flag is set; every other key, and
        // Back at other times, goes to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && AppManager.getInstance().isShowLogoutDialog()){
            DebugLog2.e(TAG, "正在展示重新登录对话框，无法关闭页面");
            result= true;
        }else{
            result= super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Read in onStart and onDestroy, so it must be set before the first onStart for the receiver
     * to be registered.
     */
    public void setNeedNetworkState(boolean needNetworkState) {
        this.isNeedNetworkState = needNetworkState;
    }

    /**
     * Empty hook called by the network receiver each time it detects a connection different from
     * the last one it recorded.
     */
    protected void onNetworkRecover() {
    }

    private class AuthenticationListener implements AuthenticationManager.AuthenticationListener {

        @Override
        public void onFail(String msg) {
            // Failures are only logged and do not reach subclasses.
            LogUtil.e(TAG, msg);
        }

        @Override
        public void onChange() {
            // Changes that arrive while the app is in the background are dropped, not queued for
            // later.
            if(!DeviceUtils.isBackground(mContext)){
                onAnthenticationChangeListener();
            }
        }
    }



    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Wi-Fi state and network-state actions are only logged in debug builds, and the
            // switch cases do nothing.
            if(LogUtil.DEBUG) {
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // When the extra is missing, 0 is logged.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                    LogUtil.e(TAG, "wifiState:" + wifiState);
                    switch (wifiState) {
                        case WifiManager.WIFI_STATE_DISABLING:
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            break;
                        case WifiManager.WIFI_STATE_ENABLING:
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            break;
                    }
                }

                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        NetworkInfo.State state = networkInfo.getState();
                        boolean isConnected = state == NetworkInfo.State.CONNECTED;
                        LogUtil.e(TAG, "isConnected:" + isConnected);
                    }
                }
            }

            // Only connectivity broadcasts can trigger onNetworkRecover.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals( intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    // Counts as connected only when the state is CONNECTED and the network also
                    // reports itself available.
                    boolean isConnected = NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable();
                    if(isConnected){//网络连接
                        if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                            // For Wi-Fi, the hook fires when no name is recorded or the extra info
                            // differs; going from "mobile" to a Wi-Fi whose extra info is X fires
                            // once and records X, and a repeat broadcast for X does not fire.
                            if(TextUtils.isEmpty(mConnectionNetName) || !mConnectionNetName.equals(networkInfo.getExtraInfo())){
                                mConnectionNetName = networkInfo.getExtraInfo();
                                onNetworkRecover();
                                LogUtil.e(TAG, getNetworkTypeName(networkInfo.getType()) + "连上");
                            }
                        }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                            // Mobile uses the fixed marker "mobile", so consecutive mobile
                            // broadcasts fire the hook only once.
                            if(TextUtils.isEmpty(mConnectionNetName) || !"mobile".equals(mConnectionNetName)){
                                mConnectionNetName = "mobile";
                                onNetworkRecover();
                                LogUtil.e(TAG, getNetworkTypeName(networkInfo.getType()) + "连上");
                            }
                        }
                    }else{  //网络断开
                        // A disconnect only logs and leaves mConnectionNetName as it was, so
                        // reconnecting to the same network does not call onNetworkRecover.
                        LogUtil.e(TAG, getNetworkTypeName(networkInfo.getType()) + "断开网络");
                    }

                }
            }
        }

        /**
         * Returns an empty string for any type other than mobile or Wi-Fi.
         */
        private String getNetworkTypeName(int netType) {
            String typeName = "";
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                typeName = "移动网络数据";
            } else if (netType == ConnectivityManager.TYPE_WIFI) {
                typeName = "WIFI网络";
            }
            return typeName;
        }
    }


}
