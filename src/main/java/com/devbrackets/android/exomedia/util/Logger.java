package com.devbrackets.android.exomedia.util;

import android.util.Log;

/**
 * The player's debug log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
