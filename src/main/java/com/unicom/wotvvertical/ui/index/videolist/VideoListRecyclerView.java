/*
 * A RecyclerView that can be told to ignore touches and that tells an OnSizeChangeListener how
 * much of a fixed 160-unit offset is left as the list scrolls. Vertical scroll deltas from
 * onScrolled are summed into scrolledDistance, and the listener receives maxOffset minus that sum,
 * clamped to the range 0 to maxOffset. getScollYDistance gives a separate estimate of the scroll
 * position from the first visible item, treating every item as the same height as that one.
 */
package com.unicom.wotvvertical.ui.index.videolist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.unicom.common.utils.LogUtil;

public class VideoListRecyclerView extends RecyclerView {
    private final String tag = VideoListRecyclerView.class.getSimpleName();

    public VideoListRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public VideoListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public VideoListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    private void initScrollListener() {
        this.addOnScrollListener(new ScrollDispatcher());
    }

    public void setDispatch(boolean dispatch) {
        // Passing true blocks all touch handling by the list; false restores normal behaviour.
        this.touchBlocked = dispatch;
    }

    // While set, touch events are neither intercepted nor handled by the list.
    private boolean touchBlocked = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While blocked, the list returns false so that it neither intercepts touches nor consumes
        // them.
        return touchBlocked ? !touchBlocked : super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return touchBlocked ? !touchBlocked : super.onTouchEvent(e);
    }

    private class ScrollDispatcher extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // Reports the remaining offset, from maxOffset down to 0, as the list scrolls.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (sizeListener != null) {
                // With maxOffset 160, a total of 40 reports 120, a total of 200 reports 0, and
                // scrolling back to -10 reports 160.
                scrolledDistance += dy;
                if (scrolledDistance <= 0) {
                    sizeListener.onSizeChanged(maxOffset);
                } else if (scrolledDistance > 0 && scrolledDistance <= maxOffset) {
                    sizeListener.onSizeChanged(maxOffset - scrolledDistance);
                } else {
                    sizeListener.onSizeChanged(0);
                }
            }
        }
    }

    private int maxOffset =  160;
    /**
     * Only accumulated while a listener is set, so scrolling before setOnChangeSizeListener is not
     * counted.
     */
    private int scrolledDistance = 0;

    public int getScollYDistance() {
        int position = 0;
        try {
            LinearLayoutManager linearManager = (LinearLayoutManager) getLayoutManager();
            position = linearManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = linearManager.findViewByPosition(position);
            int itemHeight = firstVisibleChildView.getHeight();
            // Example: first visible position 3, item height 200 and top -50 give 3 * 200 + 50 =
            // 650.
            position = (position) * itemHeight - firstVisibleChildView.getTop();
        } catch (Exception e) {
            LogUtil.errorWithException(tag, e);
            position = 0;
        }
        return position;
    }

    private OnSizeChangeListener sizeListener;

    public void setOnChangeSizeListener(OnSizeChangeListener listener) {
        sizeListener = listener;
    }

    public interface OnSizeChangeListener {
        /**
         * changePadding is the remaining offset, between 0 and maxOffset.
         */
        void onSizeChanged(int changePadding);
    }
}
