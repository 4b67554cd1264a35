/*
 * Lazily created singleton that starts the SdkTracker playback tracker with a listener that only
 * logs the outcome.
 */
package com.unicom.common;

import android.content.Context;

import com.lanvezo.app.SdkTracker;
import com.lanvezo.app.SdkTrackerListener;
import com.unicom.common.utils.LogUtil;

/**
 * 第三方播放统计SDK的初始化
 */
public class SdkModuleManager {

    private static final String TAG = SdkModuleManager.class.getSimpleName();
    private static SdkModuleManager instance;

    private SdkModuleManager() {
    }

    public static synchronized SdkModuleManager getInstance() {
        if (instance == null) {
            instance = new SdkModuleManager();
        }
        return instance;
    }

    /**
     * 初始化播放跟踪SDK（SdkTracker），完成后MediaDetailsActivity上报播放事件
     */
    public void initBesTVSDK(Context context) {
        // Success and failure are only logged; the caller gets no result back and nothing retries.
        SdkTracker.getInstance().InitSdkTracker(context, new SdkTrackerListener() {
            @Override
            public void onInitComplete() {
                LogUtil.d(TAG, "SdkTracker init complete");
            }

            @Override
            public void onInitFailed() {
                LogUtil.e(TAG, "SdkTracker init failed");
            }
        });
    }
}
