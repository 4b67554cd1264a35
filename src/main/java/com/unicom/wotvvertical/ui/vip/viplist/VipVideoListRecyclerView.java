/*
 * A RecyclerView that can be switched to ignore touches and that reports a shrinking size value as
 * it scrolls vertically. A private scroll listener sums each dy into scrollY and maps the running
 * total to a value from threshold down to 0 for the registered SizeChangeListener.
 * getScollYDistance separately estimates the scroll offset from the first visible item.
 */
package com.unicom.wotvvertical.ui.vip.viplist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.unicom.common.utils.LogUtil;

public class VipVideoListRecyclerView extends RecyclerView {
    private final String tag = VipVideoListRecyclerView.class.getSimpleName();

    /**
     * When true, the list neither intercepts nor handles touch events.
     */
    private boolean dispatch = false;
    private int threshold = 160; // 触发阈值
    private SizeChangeListener sizeChangeListener;
    /**
     * Grows only while a listener is set, so scrolling done before setOnChangeSizeListener is not
     * counted.
     */
    private int scrollY = 0;


    public VipVideoListRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public VipVideoListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public VipVideoListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    //滚动监听
    private void initScrollListener() {
        this.addOnScrollListener(new ScrollListener());
    }

    public void setDispatch(boolean dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returns false when dispatch is set, letting events pass to children; touches the list is
        // handed directly go back to the parent unconsumed.
        if (dispatch) {
            return !dispatch;
        } else {
            return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatch) {
            return !dispatch;
        } else {
            return super.onTouchEvent(e);
        }
    }

    /**
     * Assumes every item is as tall as the first visible one. For example, position 3 with height
     * 200 and top -50 gives 3*200+50 = 650.
     */
    public int getScollYDistance() {
        loop:
        {
            try {
                LinearLayoutManager layoutManager = (LinearLayoutManager) this
                        .getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();
                return (position) * itemHeight - firstVisiableChildView.getTop();

            } catch (Exception e) {
                LogUtil.errorWithException(tag, e);
                break loop;
            }
        }

        return 0;
    }

    private class ScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (sizeChangeListener != null) {

                // scrollY maps to threshold minus scrollY, clamped to the range 0 to threshold.
                // For example, 40 gives 120, 200 gives 0, and any value of 0 or below gives 160.
                scrollY += dy;
                if (scrollY <= 0) {
                    sizeChangeListener.onSizeChange(threshold);
                } else if (scrollY > 0 && scrollY <= threshold) {
                    sizeChangeListener.onSizeChange(threshold - scrollY);
                } else {
                    sizeChangeListener.onSizeChange(0);
                }
            }
        }
    }

    public void setOnChangeSizeListener(SizeChangeListener listen) {
        sizeChangeListener = listen;
    }

    /**
     * 高度变化的listener
     */
    public interface SizeChangeListener {
        /**
         * Receives a value from 0 to threshold on each scroll step, which is largest at the top of
         * the list.
         */
        void onSizeChange(int heightChange);
    }
}
