package com.ralnozo.selectphoto.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The photo picker's start-up state: the application context and the screen width, which the
 * picker's helpers use to find the media store and to size the bitmaps they decode. The splash
 * screen and the login screen call init before any picker screen opens.
 */
public class PhotoHelper {

    static Context context;
    static int screenWidth = 720;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.widthPixels > 0) {
            screenWidth = metrics.widthPixels;
        }
    }
}
