/*
 * Lazily created singleton through which the host app starts, logs into and logs out of the video
 * module, all through AppManager. startSDK configures AppManager and starts config loading.
 * loginSDK runs startSDK first, so the init config exists before the login listener and the phone
 * number are set.
 */
package com.unicom.common;

import android.content.Context;

import com.dalsaria.WatchDogHttpImp;
import com.ralnozo.network.IMApplication;
import com.unicom.common.auth.InitConfigManager;

/**
 * 宿主应用启动、登录、退出沃视频模块的入口
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    private WatchDogHttpImp watchDog;

    private SdkInitializer() {
    }

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    /**
     * 初始化模块：用户、崩溃日志、网络、数据库、认证、播放统计上报，已登录时下载配置；每个应用进程只执行一次
     */
    public synchronized void startSDK() {
        Context context = IMApplication.getInstance();
        // Once AppManager holds the application context, later calls return at once.
        if (AppManager.getInstance().getApplicationContext() == context) {
            return;
        }
        // initConfig runs before the calls below, which read AppManager's config and init objects.
        AppManager.getInstance().initConfig(context, context.getPackageName());
        // 宿主应用只带竖版模块：详情、直播等页面按竖版打开
        AppManager.getInstance().getAppCommonConfig().setPortSetting(true);
        AppManager.getInstance().initSDKOnMainCourse();
        // 看门狗播放统计（每个进程一个）：向其服务器注册后按下发的策略收取播放器的广播并上报
        if (watchDog == null) {
            watchDog = new WatchDogHttpImp(context);
        }
        AppManager.getInstance().getInitConfig().startInitConfig();
    }

    /**
     * 以宿主应用的账号（手机号）登录模块，结果通过listener返回
     */
    public void loginSDK(String phone, InitConfigManager.LoginListener listener) {
        startSDK();
        InitConfigManager initConfig = AppManager.getInstance().getInitConfig();
        // The listener is set before the phone number, so the login result that the number
        // triggers reaches it.
        initConfig.setOnLoginListener(listener);
        initConfig.setWhiteListUser(phone);
    }

    /**
     * 退出模块的登录
     */
    public void logoutSDK() {
        // A null context means startSDK never ran, so there is no session to end.
        if (AppManager.getInstance().getApplicationContext() == null) {
            return;
        }
        AppManager.getInstance().getInitConfig().logout();
        AppManager.getInstance().getUser().logout();
    }

    /**
     * 投屏SDK的AppID；宿主应用没有单独配置，返回null时使用默认AppID
     */
    public String getHpplayId() {
        return null;
    }

    /**
     * 宿主应用带有语音搜索页面（IntentActions.ACTION_PORT_APP_SEARCH）
     */
    public boolean isUseSearchSDK() {
        return true;
    }
}
