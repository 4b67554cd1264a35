/*
 * LinearLayout for XML inflation whose touch interception defers unchanged to LinearLayout, so it
 * behaves exactly like its parent class.
 */
package com.ralnozo.xfxc.customserver.allchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MultAllSlidingLinearLayout extends LinearLayout {

    public MultAllSlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
