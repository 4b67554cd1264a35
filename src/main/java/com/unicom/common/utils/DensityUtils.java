/*
 * Converts dp to px and px to sp using the context's display metrics, and reads the status bar
 * height.
 */
package com.unicom.common.utils;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusHeight(context);
    }
}
