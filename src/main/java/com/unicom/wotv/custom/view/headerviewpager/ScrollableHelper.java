package com.unicom.wotv.custom.view.headerviewpager;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Tells whether the scrollable view of the current page is at its top.
 */
public class ScrollableHelper {

    /**
     * A page whose view scrolls inside a HeaderViewPager.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !ViewCompat.canScrollVertically(view, -1);
    }
}
