/*
 * Estimates the screen diagonal in inches from the default display's pixel size and densityDpi:
 * each side is divided by the density and the diagonal is the Pythagorean length. For example,
 * 1080×1920 at 480 dpi gives 2.25 and 4.0 inches, about 4.59. Any exception is printed and 0
 * returned.
 */
package com.dalsaria.metrics;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.unicom.common.utils.LogUtil;

/**
 * 计算手机屏幕大小帮助类
 */

public class ScreenSizeHelper {
    public static double getScreenDiagonalInches(Context context){
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            int densityDpi = dm.densityDpi;
            float width = dm.widthPixels;
            float height = dm.heightPixels;

            // Float division keeps fractional inches.
            width= width / densityDpi;
            height=height / densityDpi;

            double diagonalInches = Math.sqrt(width * width + height * height); //单位：英寸
            LogUtil.error("ScreenUtils",
                    "屏幕密度：" + dm.density
                            + "密度：" + densityDpi
                            + "\n宽：" + (float) dm.widthPixels + "\n高：" + (float) dm.heightPixels +"\n屏幕的英寸：" + diagonalInches);
            return diagonalInches;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
