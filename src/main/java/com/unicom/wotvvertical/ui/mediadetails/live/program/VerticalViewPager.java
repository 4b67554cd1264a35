/*
 * A ViewPager that shows page changes as a vertical slide with a fade. Its touch handlers consume
 * nothing, so pages change only through setCurrentItem. The constructor turns off overscroll and
 * installs SlideTransformer.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 关闭越界滚动效果
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        // 设置切换动画
        this.setPageTransformer(false, new SlideTransformer());
    }

    /**
     * 触摸事件的处理，交换X，Y轴
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Maps each coordinate proportionally onto the other axis: in a 1080x1920 view, a touch at
        // (108, 960) becomes (540, 192).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    class SlideTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // 抵消横向位移改为纵向位移，并随位置渐隐
            float alpha = 0;
            // Alpha is 1 - |position| inside (-1, 1] and 0 elsewhere, including exactly -1.
            // Example: at position 0.25 the page is 75% opaque, its X shift is -0.25 of its width,
            // and it moves down a quarter of its height.
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }
            page.setAlpha(alpha);
            page.setTranslationX(page.getWidth() * -position);
            float yPosition = position * page.getHeight();
            page.setTranslationY(yPosition);
        }
    }
}
