/*
 * A LinearLayout whose touch interception override only defers to LinearLayout, so it intercepts
 * touches exactly as a plain LinearLayout does.
 */
package com.ralnozo.xfxc.customserver.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MultVideoSlidingLinearLayout extends LinearLayout {

	public MultVideoSlidingLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return super.onInterceptTouchEvent(e);
	}

}
