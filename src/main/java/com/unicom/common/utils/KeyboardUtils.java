/*
 * Hides the soft keyboard for an Activity's focused window.
 */
package com.unicom.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(Context context) {
        // The keyboard is closed through a window token taken from the focused view. A
        // non-Activity context, no focused view or no input manager means nothing is done.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
