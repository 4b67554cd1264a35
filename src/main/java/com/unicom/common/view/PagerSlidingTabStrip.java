/*
 * Builds one TextView tab per pager page inside a horizontal LinearLayout, and draws a faint
 * underline plus an indicator under the current tab. currentPosition and currentPositionOffset are
 * written by setViewPager and the page callbacks, and read by onDraw and updateTabColors.
 * setShouldExpand and setTextSize only affect tabs built later, so they must be called before
 * setViewPager; the color setters act at once.
 */
package com.unicom.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签条：每页一个标签（页标题），点击切换页面，选中的标签用选中色并画指示线。
 * 页面事件由使用者转给onPageScrolled、onPageSelected、onPageScrollStateChanged
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final Paint underlinePaint = new Paint();
    private ViewPager pager;
    private boolean shouldExpand = false;
    /**
     * Text size is in pixels, since tabs apply it with COMPLEX_UNIT_PX.
     */
    private int textSize = 28;
    private int checkedTextColor = 0xFFFF0000;
    private int unCheckedTextColor = 0xFF666666;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the strip's width, which equal-width tabs need.
        // setWillNotDraw(false) is required because a ViewGroup skips onDraw by default, and the
        // indicator is drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(checkedTextColor);
        // The underline is black at about 10% opacity.
        underlinePaint.setColor(0x1A000000);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        // With no adapter the strip stays empty.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only moves the pager; colors and scrolling change when the owner
                    // forwards onPageSelected.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, so they share the row equally; otherwise
            // each tab wraps its text and the strip scrolls.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        currentPosition = pager.getCurrentItem();
        updateTabColors();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlinePaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    public void setCheckedTextColorResource(int resId) {
        checkedTextColor = getResources().getColor(resId);
        updateTabColors();
    }

    public void setUnCheckedTextColorResource(int resId) {
        unCheckedTextColor = getResources().getColor(resId);
        updateTabColors();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * The offset is cleared so the indicator sits fully under the selected tab. The strip then
     * scrolls to put that tab's left edge at its own left, as far as the scroll range allows.
     */
    public void onPageSelected(int position) {
        currentPosition = position;
        currentPositionOffset = 0f;
        updateTabColors();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Every child is cast to TextView, which holds as long as tabs come only from setViewPager.
     */
    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? checkedTextColor : unCheckedTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        canvas.drawRect(0, height - 2, tabsContainer.getWidth(), height, underlinePaint);
        // A position with no tab, as before any pages exist, draws only the underline.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0f) {
            // While swiping, both edges move toward the next tab by the offset: with tab 0 at 0 to
            // 100, the next at 100 to 250 and offset 0.4, the indicator runs from 40 to 160.
            left = left + currentPositionOffset * (next.getLeft() - left);
            right = right + currentPositionOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, height - 6, right, height, indicatorPaint);
    }
}
