/*
 * Sends the player's error messages to the Android log at error level.
 */
package com.devbrackets.android.exomedia.c;

import android.util.Log;

/**
 * The player's error log.
 */
public class ErrorLogger {

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log.e.
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
