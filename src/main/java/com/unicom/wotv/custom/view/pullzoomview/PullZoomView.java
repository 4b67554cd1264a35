/*
 * When the view is at its top and pulled down, move events are consumed and the zoom view's layout
 * height is set to its first height plus the pull distance divided by sensitive. On release, the
 * height is animated back over zoomTime. onScrollChanged moves the zoom view by half the scroll
 * when parallax is on. It also splits scroll reports into a header range and a content range at
 * the header's height. The tagged views are looked up once, after inflation.
 */
package com.unicom.wotv.custom.view.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view whose zoom view (the child tagged "zoom") grows when the view is pulled down at
 * its top and springs back on release. The header is the child tagged "header", or the zoom
 * view; the content is the child tagged "content".
 */
public class PullZoomView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);

        void onHeaderScroll(int currentY, int maxY);

        void onContentScroll(int l, int t, int oldl, int oldt);
    }

    public interface OnPullZoomListener {
        void onPullZoom(int originHeight, int currentHeight);

        void onZoomFinish();
    }

    private boolean isParallax = true;
    private boolean isZoomEnable = true;
    private float sensitive = 1.5f;
    private int zoomTime = 500;
    private OnScrollListener onScrollListener;
    private OnPullZoomListener onPullZoomListener;
    private View zoomView;
    private View headerView;
    private View contentView;
    /**
     * -1 until the first pull records the zoom view's height. Later pulls and spring-backs reuse
     * that first value.
     */
    private int zoomOriginHeight = -1;
    /**
     * -1 outside a gesture. If ACTION_DOWN does not reach this view, the first move sets it
     * instead.
     */
    private float downY = -1;
    private boolean zooming;
    private ValueAnimator animator;

    public PullZoomView(Context context) {
        super(context);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setIsZoomEnable(boolean isZoomEnable) {
        this.isZoomEnable = isZoomEnable;
    }

    public void setSensitive(float sensitive) {
        this.sensitive = sensitive;
    }

    public void setZoomTime(int zoomTime) {
        this.zoomTime = zoomTime;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        zoomView = findViewWithTag("zoom");
        headerView = findViewWithTag("header");
        contentView = findViewWithTag("content");
        if (headerView == null) {
            headerView = zoomView;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isZoomEnable && zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0) {
                        downY = ev.getY();
                    }
                    // Example: with sensitive 1.5, a 150px pull gives dy 100, so the zoom view
                    // becomes 100px taller than its first height.
                    float dy = (ev.getY() - downY) / sensitive;
                    // Pulls while scrolled, or upward moves, fall through to normal ScrollView
                    // scrolling. A running spring-back is cancelled so it does not fight the
                    // finger.
                    if (getScrollY() == 0 && dy > 0) {
                        if (animator != null) {
                            animator.cancel();
                        }
                        if (zoomOriginHeight < 0) {
                            zoomOriginHeight = zoomView.getHeight();
                        }
                        zooming = true;
                        setZoomHeight(zoomOriginHeight + (int) dy);
                        // The event is not passed to super, so the ScrollView does not scroll
                        // while zooming.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (zooming) {
                        zooming = false;
                        springBack();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
        if (onPullZoomListener != null) {
            onPullZoomListener.onPullZoom(zoomOriginHeight, height);
        }
    }

    private void springBack() {
        // Animates from the current height to the first one, and each frame goes through
        // setZoomHeight, so the listener hears every step.
        animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomOriginHeight);
        animator.setDuration(zoomTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
                // The fraction reaches 1 only on the final frame, so a spring-back cancelled by a
                // new pull never reports onZoomFinish.
                if (animation.getAnimatedFraction() >= 1f && onPullZoomListener != null) {
                    onPullZoomListener.onZoomFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isParallax && zoomView != null) {
            // Example: a scroll of 200 moves the zoom view down 100, so it leaves the screen at
            // half speed.
            zoomView.setTranslationY(t / 2f);
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
            // Example with a 400px header: a scroll of 300 reports onHeaderScroll(300, 400), and a
            // scroll of 500 reports content offsets of 100. Without a content view, scrolls past
            // the header report only onScroll.
            int maxY = headerView == null ? 0 : headerView.getHeight();
            if (t <= maxY) {
                onScrollListener.onHeaderScroll(t, maxY);
            } else if (contentView != null) {
                onScrollListener.onContentScroll(l, t - maxY, oldl, oldt - maxY);
            }
        }
    }
}
