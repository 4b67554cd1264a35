/*
 * Gates all logcat output by one static threshold: a message goes out only when the threshold is
 * at or below the message's level. LEVEL_NONE therefore silences every method, and the default
 * LEVEL_ERROR lets only the error methods through.
 */
package com.huawei.ott.sdk.log;

import android.util.Log;

/**
 * The SDK's log: messages at or above the logcat level go to logcat; several message parts are
 * joined with spaces.
 */
public class DebugLog {
    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_ERROR = 2;
    public static final int LEVEL_NONE = 3;

    /**
     * Shared by every caller and not synchronized, so initLogcatLevel changes the level for all
     * later calls.
     */
    private static int logcatLevel = LEVEL_ERROR;

    /**
     * @param level LEVEL_DEBUG, LEVEL_INFO, LEVEL_ERROR or LEVEL_NONE
     */
    public static void initLogcatLevel(int level) {
        logcatLevel = level;
    }

    public static void debug(String tag, String... msgs) {
        if (logcatLevel <= LEVEL_DEBUG) {
            Log.d(tag, join(msgs));
        }
    }

    public static void info(String tag, String... msgs) {
        if (logcatLevel <= LEVEL_INFO) {
            Log.i(tag, join(msgs));
        }
    }

    public static void error(String tag, String msg) {
        if (logcatLevel <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, Throwable tr) {
        if (logcatLevel <= LEVEL_ERROR) {
            // Uses the throwable's text as the message and passes it on, so its stack trace is
            // logged too.
            Log.e(tag, String.valueOf(tr), tr);
        }
    }

    /**
     * Example: join("a", "b") gives "a b"; a null part comes out as the text null, and no parts
     * give an empty string.
     */
    private static String join(String... msgs) {
        StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        return sb.toString();
    }
}
