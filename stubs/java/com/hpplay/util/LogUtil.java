package com.hpplay.util;

import android.util.Log;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the SDK's log switch. */
public final class LogUtil {
    private static boolean debug;

    private LogUtil() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void logInfo(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
