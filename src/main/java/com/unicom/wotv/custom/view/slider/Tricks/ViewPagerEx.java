package com.unicom.wotv.custom.view.slider.Tricks;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slider's view pager; screens use its OnPageChangeListener.
 */
public class ViewPagerEx extends com.daimajia.slider.library.Tricks.ViewPagerEx {

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
