package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK: the served jars are built for Android and fail the JVM's
 * bytecode verifier, and an analytics service is not rebuilt. Pages report their resume and pause
 * here; nothing is sent anywhere.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
