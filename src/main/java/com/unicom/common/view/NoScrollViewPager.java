/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll. The flag starts false, so
 * it acts as a normal pager until it is set. While it is true, touch events are neither consumed
 * nor intercepted, so they go on to child or parent views.
 */
package com.unicom.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When noScroll is true, the super call is skipped and false is returned, so the pager
        // ignores the touch.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercept while scrolling is disabled; errors from the pager are swallowed.
        boolean isIntercept = false;
        try {
            if(!noScroll)
            isIntercept = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIntercept;
    }
}
