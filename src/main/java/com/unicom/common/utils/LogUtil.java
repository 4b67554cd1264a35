/*
 * Wraps android.util.Log so that info, debug, error and verbose output is written only while the
 * static DEBUG flag is true. init sets that flag from the application's FLAG_DEBUGGABLE bit, so it
 * must run before any message can appear; until then every call does nothing. The error,
 * errorWithException, info and debug methods forward to the short-named methods and pass through
 * the same check.
 */
package com.unicom.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogUtil {
    /**
     * Public and writable, so any caller can switch logging on or off directly; it stays false
     * until init or such a write.
     */
    public static boolean DEBUG = false;

    public static boolean IS_TEST_VERSION = false;

    public static void init(Context context) {
        DEBUG = isApkDebugable(context);
    }

    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // A release build has the FLAG_DEBUGGABLE bit clear, so the mask yields 0 and DEBUG
            // becomes false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        // Any exception while reading the flags is swallowed and treated as not debuggable, which
        // keeps logging off.
        return false;
    }

    private LogUtil() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }
    public static void i(String tag, String msg, Exception err) {
        if (DEBUG) {
            Log.i(tag, msg, err);
        }
    }
    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
    public static void d(String tag, String msg, Exception err) {
        if (DEBUG) {
            Log.d(tag, msg, err);
        }
    }
    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
    public static void e(String tag, Exception err) {
        if (DEBUG) {
            Log.e(tag, "错误信息", err);
            // The trace is written both to logcat above and to standard error here.
            err.printStackTrace();
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    /** The same as e(tag, msg); callers across the TV module use this name. */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /** The same as e(tag, err). */
    public static void errorWithException(String tag, Exception err) {
        e(tag, err);
    }

    /** The same as i(tag, msg). */
    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** The same as d(tag, msg). */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

}
