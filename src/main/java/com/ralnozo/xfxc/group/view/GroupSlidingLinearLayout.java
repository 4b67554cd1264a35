/*
 * A LinearLayout subclass that adds only the constructor used for XML inflation, and passes touch
 * interception straight to the parent's default behaviour.
 */
package com.ralnozo.xfxc.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class GroupSlidingLinearLayout extends LinearLayout {

    public GroupSlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
