/*
 * Wraps an Activity's content so that a drag from the left edge can slide it away.
 * attachToActivity moves the decor view's first child into this layout. ViewDragHelper captures
 * that child only when an edge drag starts, keeps it between 0 and the layout width, and on
 * release settles it fully open or back. Reaching the full width finishes the Activity. Touches go
 * through the helper only while the gesture is enabled.
 */
package com.unicom.common.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回：包住Activity的内容，从左边缘向右拖过一半宽度时关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only the left edge is tracked, so drags that start elsewhere are never captured.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把Activity的内容移入本布局，再把本布局放回窗口
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // Skips when the decor has no child or this layout is already attached, so repeated calls
        // do not nest it.
        if (content == null || content == this) {
            return;
        }
        // The content must leave the decor before it can be added here, since a view has only one
        // parent.
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean getEnableGesture() {
        return enableGesture;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only while enabled and once the helper detects a drag.
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives the settle animation started on release, one frame per call.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Direct touches never capture the content; capture happens only in onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (contentView != null) {
                dragHelper.captureChildView(contentView, pointerId);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between its resting place and the right edge.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper take over horizontal drags that begin over clickable
            // children.
            return getWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Example: with width 1080, a release at left 600 is past 540, so the content settles
            // at 1080; a release at 500 returns it to 0.
            boolean close = releasedChild.getLeft() > getWidth() / 2;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The isFinishing check stops later frames at the right edge from calling finish
            // again.
            if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
