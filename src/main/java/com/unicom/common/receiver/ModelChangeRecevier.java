/*
 * Copies a boolean extra from a debug-mode broadcast into the shared app config's debug flag. The
 * config is changed only after AppManager.isInitConfig is set, so a broadcast that arrives before
 * initialisation is dropped. Any exception from the config lookup is logged, not allowed to escape
 * onReceive.
 */
package com.unicom.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unicom.common.AppManager;
import com.unicom.common.utils.LogUtil;

/**
 * 切换调试模式的广播接收器
 */
public class ModelChangeRecevier extends BroadcastReceiver {

    public static final String ACTION = "com.unicom.wotv.aciton.AppDebug";//调试模式开启或者关闭的通知action

    public static final String EXTRA_KEY_MODEL = "padDebug";//在intent通过这个key获取true或者false的切换模式
    private final String logTag = ModelChangeRecevier.class.getSimpleName();

    public ModelChangeRecevier() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            // A missing extra defaults to false, so a broadcast that carries only the action turns
            // debug mode off.
            if (intent.getBooleanExtra(EXTRA_KEY_MODEL, false)) {
                try {
                    if (AppManager.isInitConfig) {
                        AppManager.getInstance().getAppCommonConfig().setDebugModel(true);
                    }
                } catch (Exception e) {
                    LogUtil.errorWithException(logTag, e);
                }
            } else {
                try {
                    if (AppManager.isInitConfig) {
                        AppManager.getInstance().getAppCommonConfig().setDebugModel(false);
                    }
                } catch (Exception e) {
                    LogUtil.errorWithException(logTag, e);
                }
            }
        }
    }

}
