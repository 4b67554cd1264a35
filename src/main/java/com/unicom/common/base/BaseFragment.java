/*
 * Base fragment that owns a shared loading dialog, a relogin/logout dialog, a no-network dialog
 * and skin-change registration, and turns ViewPager hints, resume and show/hide events into
 * refresh hooks for subclasses to override. Lazy loading is gated by isActivityCreate, which
 * becomes true 500 ms after onActivityCreated, and isInitLazyLoad, which keeps initLazyLoad from
 * repeating. The relogin dialog coordinates with AppManager through a global showLogoutDialog flag
 * that is set on show and cleared on any button or on destroy. onDestroy releases the dialogs,
 * unregisters from SkinManager and drops mContext.
 */
package com.unicom.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.unicom.common.AppManager;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.ProgressDialog2;
import com.unicom.wotv.custom.changeskin.SkinManager;
import com.unicom.wotv.custom.changeskin.listener.SkinChangeListener;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotv.custom.view.dialog.OnItemClickListener;
import com.unicom.wotvvertical.R2;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment implements SkinChangeListener{

    /**
     * Used as the tag when caught exceptions from the loading dialog are saved.
     */
    private String TAG = BaseFragment.class.getSimpleName();
    /** 加载框 **/
    private ProgressDialog2 mDialog;
    /** 登录框 **/
    private AlertDialog2 mLogoutDialog;
    /** 无网络，是否前往设置界面 **/
    private AlertDialog2 mWifiTipsDialog;
    protected boolean isSupportSkin = true;
    protected Context mContext;
    private boolean hidden;//fragment是否被隐藏
    private boolean isInitFragmentChange;//是否初始化fragment返回页面
    protected boolean isVisible;//fragment是否可见
    protected boolean isVisibleInViewPager;//fragment在ViewPager中是否可见
    protected  boolean isInitLazyLoad = false;//是否初始化延迟加载
    protected boolean isActivityCreate = false;//activity是否已经创建完成
    protected SuccessNotifier onReLoginListener;//重新登录后的回调
    /**
     * Counts silent relogin attempts in showLogoutDialog; it is never reset here, so after three
     * attempts the dialog path is used for the rest of this instance.
     */
    int loginTime = 0;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // The Handler is bound to the calling thread's looper, so the runnable runs on the main
        // thread after 500 ms; until then onVisible skips both lazyLoad and initLazyLoad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isInitLazyLoad){
                   // Covers a fragment already made visible by the ViewPager before the delay ran,
                   // since its onVisible call was skipped while isActivityCreate was false.
                   if (!isActivityCreate && isVisibleInViewPager){
                       isInitLazyLoad = true;
                       initLazyLoad();
                   }
                }
                isActivityCreate = true;
            }
        },500);

        if (isSupportSkin) {
            // 注册换肤监听
            SkinManager.getInstance().addChangedListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The loading dialog is cleared and dropped so a later showLoadingDialog would build a new
        // one.
        if (mDialog != null) {
            mDialog.clear();
            mDialog = null;
        }
        // The global flag is reset only when this fragment's dialog was actually showing, so
        // another screen can raise the relogin dialog again.
        if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
            mLogoutDialog.dismiss();
            AppManager.getInstance().setShowLogoutDialog(false);
        }
        if (isSupportSkin) {
            // 注销换肤监听
            SkinManager.getInstance().removeChangedListener(this);
        }
        mContext = null;
        super.onDestroy();
    }

    public void showLoadingDialog() {
        try {
            // With the port setting enabled the loading dialog is never shown, and dismissDialog
            // becomes a no-op.
            if(AppManager.getInstance().getAppCommonConfig().isPortSetting()){
                return;
            }
            if (mDialog == null) {
                mDialog = new ProgressDialog2(getActivity());
            }
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            // Any failure while creating or showing the dialog is logged and swallowed, never
            // thrown to the caller.
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

    }


    public void showLogoutDialog(String message) {
        // For app type "0002" the first three calls retry silently: loginTime goes 0→1→2→3, and
        // the fourth call shows the dialog. Every other app type shows the dialog on each call.
        if (loginTime >= 3 || !"0002".equals(AppManager.getInstance().getAppInfo().getAppType())){
            if (mLogoutDialog == null) {
                // Built once and reused; later calls only swap the message through setMsg before
                // showing.
                mLogoutDialog = new AlertDialog2("温馨提示", message, "退出",
                        new String[]{"重新登录"}, null, getActivity(),
                        AlertDialog2.DialogType.Alert,new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        AppManager.getInstance().setShowLogoutDialog(false);
                        // Position -1 logs out and restarts at login; any other position retries
                        // login unless the stored uid is empty.
                        if (position == -1) {
                            AppManager.getInstance().getUser().logout();
                            CrashLogger.getInstance().finishActivitysAndReLogin(
                                    mContext);
                        } else if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())) {
                            // 登录数据丢失
                            AppManager.getInstance().getUser().logout();
                            CrashLogger.getInstance().finishActivitysAndReLogin(
                                    mContext);
                        } else {
                            // 重新登录
                            AppManager.getInstance().reLogin(onReLoginListener);
                        }
                    }
                });
                // Not cancelable, so the user must pick one of the two actions and the global flag
                // always gets cleared.
                mLogoutDialog.setCancelable(false);
            }
            // The already-showing check keeps repeated calls from re-showing the dialog or
            // re-setting the global flag.
            if (!mLogoutDialog.isShowing()) {
                mLogoutDialog.setMsg(message);
                mLogoutDialog.show();
                // 设置全局是否弹出重新登录
                AppManager.getInstance().setShowLogoutDialog(true);
            }
        }else{
            loginTime++;
           // An empty uid means there is nothing to relogin with, so the user is logged out
           // instead.
           if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUid())){
               // 登录数据丢失
               AppManager.getInstance().getUser().logout();
               CrashLogger.getInstance().finishActivitysAndReLogin(
                       mContext);
           }else{
               // 重新登录
               AppManager.getInstance().reLogin(onReLoginListener);
           }


        }
    }

    public void dismissDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * Read in onActivityCreated to register and in onDestroy to unregister, so it needs to be set
     * before onActivityCreated.
     */
    public void setSupportSkin(boolean isSupportSkin) {
        this.isSupportSkin = isSupportSkin;
    }

    /**
     * Does nothing while connected. The dialog variant is chosen the first time the network is
     * found missing and cached after that, so later app-type or debug changes do not rebuild it.
     */
    protected void checkNetworkStatus(){
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            // Release builds of app type "0002" get the short dialog without a settings button.
            if (!LogUtil.DEBUG && "0002".equals(AppManager.getInstance().getAppInfo().getAppType())){
                if (mWifiTipsDialog == null){
                    mWifiTipsDialog = new AlertDialog2(getString(R2.StringRes.not_connect_internet_dialog_tips),getString(R2.StringRes.play_video_tips_ok),
                            mContext);
                }
            }else{
                if (mWifiTipsDialog == null) {
                    mWifiTipsDialog = new AlertDialog2(
                            getString(R2.StringRes.play_video_tips_title),
                            getString(R2.StringRes.not_connect_internet_dialog_tips), getString(R2.StringRes.play_video_tips_ok),
                            new String[] { getString(R2.StringRes.play_video_to_setting) }, null, getActivity(), AlertDialog2.DialogType.Alert,
                            new OnItemClickListener() {

                                @Override
                                public void onItemClick(Object item, int position) {
                                    if (position == -1) {
                                        if (mWifiTipsDialog.isShowing()){
                                            mWifiTipsDialog.dismiss();
                                        }
                                    } else {
                                        // App type "0005" opens the settings package directly if
                                        // it is installed, otherwise it shows a toast; all other
                                        // types start the system ACTION_SETTINGS screen.
                                        if ("0005".equals(AppManager.getInstance().getAppInfo().getAppType())){
                                            if (DeviceUtils.isInstallApp(mContext,"com.android.settings")){
                                                DeviceUtils.openApp(mContext,"com.android.settings");
                                            }else{
                                                ToastUtils.showPortToast(mContext,"无法打开设置!");
                                            }
                                        }else{
                                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                }
                            });
                }
            }

            // Shown only if not already visible, so repeated checks do not stack dialogs.
            if (!mWifiTipsDialog.isShowing()) {
                mWifiTipsDialog.show();
            }
        }
    }


    /**
     * Passed to AppManager.reLogin on each relogin attempt; null if never set.
     */
    protected void setOnReLoginListener(SuccessNotifier onReLoginListener){
        this.onReLoginListener = onReLoginListener;
    }

    /**
     * 当viewpager中fragment改变可见状态时调用
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back from super rather than using the parameter.
        if (this.getUserVisibleHint()){ // 可见的
            isVisibleInViewPager = true;
            onVisible();
        }else{ // 不可见
            isVisibleInViewPager = false;
            onInvisible();
        }
    }

    /**
     * 可见的时候调用
     */
    protected void onVisible(){
        // lazyLoad runs on every visible hint once the activity is marked created, and
        // initLazyLoad runs on the first such hint.
        if (isActivityCreate){
            lazyLoad();
        }
        // isInitLazyLoad 判断懒加载的数据有没有被加载过
        if(!isInitLazyLoad && isActivityCreate){
            initLazyLoad();
            isInitLazyLoad = true;
        }
    }


    protected void onInvisible(){}
    
    @Override
    public void onResume() {
        super.onResume();
        // hidden holds the last onHiddenChanged value; fragmentChangeRefresh runs only on the
        // first visible resume, and onHiddenChanged handles later switches.
        if (!hidden){
            isVisible = true;
            resumeRefresh();
            if (!isInitFragmentChange){
                isInitFragmentChange = true;
                fragmentChangeRefresh();
            }

        }else{
            isVisible = false;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Each time the fragment is shown again through show/hide, both resumeRefresh and
        // fragmentChangeRefresh run.
        if (!this.hidden){
            isVisible = true;
            resumeRefresh();
            fragmentChangeRefresh();
        }else{
            isVisible = false;
        }
    }

    /**
     * 在ViewPager中每次可见时加载
     */
    protected void lazyLoad() {
    }

    /**
     * 懒加载
     */
    protected void initLazyLoad() {
    }

    /**
     * 页面重新显示
     */
    protected void resumeRefresh(){

    }

    /**
     * fragment切换显示时调用
     */
    protected void fragmentChangeRefresh(){
        
    }

    @Override
    public void onSkinChanged() {
        // Reapplies the current skin to this fragment whenever SkinManager reports a change.
        SkinManager.getInstance().apply(this);
    }
}
