/*
 * make builds a padded, white-on-gray TextView. show adds it at the top of the parent and calls
 * onShown. Unless the duration is LENGTH_INDEFINITE, show also posts a main-thread task that
 * removes the view and calls onDismissed with DISMISS_EVENT_TIMEOUT. For onShown to fire,
 * setCallback must come before show.
 */
package com.unicom.wotv.custom.view.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line message shown across the top of a parent layout for a while, then removed.
 */
public class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    /**
     * These are codes, not times: LENGTH_SHORT waits 1500 ms and LENGTH_LONG waits 2750 ms. Any
     * other value except LENGTH_INDEFINITE is taken as milliseconds, so 4000 waits 4000 ms.
     */
    public static final int LENGTH_LONG = 0;

    public static abstract class Callback {
        public static final int DISMISS_EVENT_TIMEOUT = 2;

        public void onDismissed(TSnackbar snackbar, int event) {
        }

        public void onShown(TSnackbar snackbar) {
        }
    }

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    /**
     * Bound to the main looper, so the removal runs on the UI thread whichever thread called show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new TextView(context);
        // 12 dp converted to pixels: density 2.0 gives 24.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setText(text);
    }

    /**
     * A message over the top of parent; duration is LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or
     * milliseconds.
     */
    public static TSnackbar make(ViewGroup parent, CharSequence text, int duration) {
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return view;
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        // Gravity TOP applies only when the parent is a FrameLayout; other parents place the view
        // by their own rules.
        ViewGroup.LayoutParams params = parent instanceof FrameLayout
                ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view can only have one parent, so a second show while it is still attached throws
        // IllegalStateException.
        parent.addView(view, params);
        if (callback != null) {
            callback.onShown(this);
        }
        // An indefinite message stays until the caller removes getView from the parent, and no
        // onDismissed call comes.
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.removeView(view);
                    // callback is read when the delay ends, so a callback set after show still
                    // receives onDismissed.
                    if (callback != null) {
                        callback.onDismissed(TSnackbar.this, Callback.DISMISS_EVENT_TIMEOUT);
                    }
                }
            }, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }
}
