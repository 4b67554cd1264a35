/*
 * A LinearLayout that can be built from XML and whose touch interception defers to the parent
 * class.
 */
package com.ralnozo.xfxc.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SlidingLinearLayout extends LinearLayout {
    public SlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Override point for touch interception; it returns the LinearLayout decision unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
