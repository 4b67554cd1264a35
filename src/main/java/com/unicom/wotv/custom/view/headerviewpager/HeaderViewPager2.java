package com.unicom.wotv.custom.view.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The header pager under the name some pages use for their scrollable view.
 */
public class HeaderViewPager2 extends HeaderViewPager {

    public interface ScrollableView extends ScrollableHelper.ScrollableContainer {
    }

    public HeaderViewPager2(Context context) {
        super(context);
    }

    public HeaderViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
