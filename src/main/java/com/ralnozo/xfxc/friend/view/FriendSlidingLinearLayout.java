/*
 * A LinearLayout whose touch-intercept override hands every event straight to the standard
 * LinearLayout behaviour, so it intercepts exactly as a plain LinearLayout does.
 */
package com.ralnozo.xfxc.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class FriendSlidingLinearLayout extends LinearLayout {

	public FriendSlidingLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
}
