/*
 * LinearLayout subclass whose touch interception does exactly what LinearLayout does, and which
 * declares only the constructor used when inflating from XML.
 */
package com.ralnozo.xfxc.customserver.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MultAudioSlidingLinearLayout extends LinearLayout {

    public MultAudioSlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
