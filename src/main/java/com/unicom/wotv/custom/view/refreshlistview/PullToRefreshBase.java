/*
 * A vertical LinearLayout holds a hidden header tip, the subclass's refreshable view and a hidden
 * footer tip. onInterceptTouchEvent records the press and takes the gesture once a drag passes
 * threshold in a direction the subclass reports as ready. onTouchEvent then updates that
 * direction's tip and, on a release past threshold, sets refreshing and calls the listener. While
 * refreshing, nothing is intercepted until onRefreshComplete clears the flag and hides both tips.
 */
package com.unicom.wotv.custom.view.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A refreshable view between a header and a footer line: pulling it down at its top, or up at its
 * bottom, past the threshold and letting go starts a refresh, which shows until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Four touch slops: a slop of 8 px gives a threshold of 32 px.
     */
    private final int threshold;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    private float downY;
    /**
     * 1 for a pull down at the top, -1 for a pull up at the bottom, 0 otherwise. Nonzero means
     * this view owns the gesture.
     */
    private int pullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        headerView = makeTip(context, "下拉刷新");
        footerView = makeTip(context, "上拉加载");
        // Called from the constructor, before the subclass's own fields are initialized, so an
        // override must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the view fill whatever height the two tips leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView makeTip(Context context, String text) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setText(text);
        tip.setVisibility(GONE);
        return tip;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its first item at the top.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the refreshable view shows its last item at the bottom.
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Must be called after each refresh; until then every pull is ignored.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Example: threshold 32 and a press at y 100. A move to y 140 gives dy 40, which is a
            // pull down if the top is ready. A move to y 110 leaves the direction at 0.
            if (dy > threshold && isReadyForPullStart()) {
                pullDirection = 1;
            } else if (dy < -threshold && isReadyForPullEnd()) {
                pullDirection = -1;
            }
        }
        // Returning true takes the rest of the gesture from the child.
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        TextView tip = pullDirection > 0 ? headerView : footerView;
        float dy = ev.getY() - downY;
        // Judged from the current position, so dragging back inside the threshold before lifting
        // ends the gesture without a refresh.
        boolean past = pullDirection > 0 ? dy > threshold : dy < -threshold;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            tip.setVisibility(VISIBLE);
            if (past) {
                tip.setText(pullDirection > 0 ? "松开刷新" : "松开加载");
            } else {
                tip.setText(pullDirection > 0 ? "下拉刷新" : "上拉加载");
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && past) {
            // Set before the listener runs, so the listener may call onRefreshComplete at once.
            refreshing = true;
            tip.setText(pullDirection > 0 ? "正在刷新..." : "正在加载...");
            if (onRefreshListener != null) {
                if (pullDirection > 0) {
                    onRefreshListener.onPullDownToRefresh(this);
                } else {
                    onRefreshListener.onPullUpToRefresh(this);
                }
            }
            pullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL
                || ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A lift short of threshold, or a cancel: the tip hides and no refresh starts.
            tip.setVisibility(GONE);
            pullDirection = 0;
        }
        return true;
    }
}
