/*
 * Hides the header by scrolling the layout itself, with its scroll kept between 0 and the header's
 * measured height. The page area under the header is measured at the layout's full height, so once
 * the header is scrolled away the pages fill the view. onInterceptTouchEvent decides whether a
 * vertical drag belongs to the layout or to the page, using the ScrollableHelper, which callers
 * must keep pointed at the current page. onTouchEvent then turns finger movement into scrollBy,
 * and scrollTo clamps the offset and reports it.
 */
package com.unicom.wotv.custom.view.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header above a pager of scrollable pages. Dragging up
 * first scrolls the header away, then the page; dragging down first scrolls the page to its top,
 * then brings the header back. The listener hears the header's scroll and its maximum.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper scrollableHelper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private float lastY;
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        scrollableHelper.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Upper bound of the layout's scroll; it is 0 when there are no children.
     */
    private int maxY() {
        View header = getChildAt(0);
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildAt(0);
        if (header != null && getChildCount() > 1) {
            // The pages get the whole height, so they fill the layout once the header is gone.
            View content = getChildAt(1);
            measureChild(content, widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
            // Example: a spec of 1000 and a header of 300 give 1300 of stacked children in a
            // 1000-tall layout, so scrolling by 300 shows the whole page area.
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative dy means the finger moves up. An upward drag is taken while part of
                // the header still shows. A downward drag is taken only if the header is partly
                // hidden and the page is at its top.
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop && (dy < 0 ? getScrollY() < maxY()
                        : getScrollY() > 0 && scrollableHelper.isTop())) {
                    dragging = true;
                    // Moving lastY to this point means the first scroll step starts here, so the
                    // content does not jump by the slop distance.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once true, this stays true for the rest of the gesture, so the remaining events go to
        // onTouchEvent; the next ACTION_DOWN resets it.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // lastY minus the current y is positive when the finger moves up, which scrolls the
            // content up; scrollBy passes through the clamping scrollTo below.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = maxY();
        // Example with max 300: y 350 gives 300 and y -20 gives 0. The listener is called on every
        // scrollTo, even when the position does not change.
        int clamped = Math.max(0, Math.min(max, y));
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, max);
        }
    }
}
