/*
 * Looping is produced by an adapter whose count repeats the data many times, with each adapter
 * position mapped to a data index by modulo. A main-thread Runnable turns one page at a time and
 * reposts itself while running; start, pause and the window attach and detach callbacks add or
 * remove it. setPages rebuilds the dots and the adapter and pauses turning, so start must be
 * called after it for pages to turn.
 */
package com.unicom.wotv.custom.view.posterbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping banner of pages: each page's view comes from a holder the creator makes. Once
 * started it turns to the next page every delayed time; page positions given to listeners are
 * the data's own positions. Dots under the pages show the current one unless hidden.
 */
public class PosterBannerView extends RelativeLayout {

    /**
     * With more than one page, the adapter count is the data size times this number, and the
     * banner starts halfway through, so the user can swipe about 250 rounds either way.
     */
    private static final int LOOP_ROUNDS = 500;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> pages = new ArrayList<>();
    private BannerHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    /**
     * Milliseconds between turns. It is read at each repost, so a change applies from the next
     * scheduling.
     */
    private int delayedTime = 3000;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Checking running stops a callback that was already queued when pause ran; a single
            // page or an empty list never turns.
            if (running && pages.size() > 1) {
                // Moves on by one adapter position; past the last data index this lands on the
                // next copy of the data, not back at position 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public PosterBannerView(Context context) {
        this(context, null);
    }

    public PosterBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Kept for the screens that set it; every page has the banner's size.
     */
    public void setAccordant(boolean accordant) {
    }

    public void setBannerPageClickListener(BannerPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * The listener is added directly to the ViewPager, so the positions it receives are adapter
     * positions, up to the page count times LOOP_ROUNDS.
     */
    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setPages(List<?> data, BannerHolderCreator creator) {
        // Pausing first keeps turnPage from firing while the adapter is being replaced.
        pause();
        this.creator = creator;
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        indicator.removeAllViews();
        // An 8dp dot in pixels; at density 2 the dots are 16px with 8px margins.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            indicator.addView(dot, params);
        }
        viewPager.setAdapter(new BannerAdapter());
        // Example: 4 pages give a count of 2000 and a start of 4 * 250 = 1000, and 1000 % 4 = 0,
        // so the first item shows with 1000 positions on each side. One page or none starts at 0.
        viewPager.setCurrentItem(pages.size() > 1 ? pages.size() * (LOOP_ROUNDS / 2) : 0, false);
        // Colours the dots for the starting position directly. With no pages there are no dots, so
        // showDot's loop body, and its modulo, never runs.
        showDot(viewPager.getCurrentItem());
    }

    public void start() {
        // Removing any earlier callback first keeps repeated starts from stacking turns.
        pause();
        running = true;
        handler.postDelayed(turnPage, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the callback but left running true, so turning is re-armed here with a
        // full delay.
        if (running) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    /**
     * Stops turning and removes every page.
     */
    public void clear() {
        // setPages with null pauses, empties the pages and the dots, and installs an adapter with
        // a count of 0.
        setPages(null, creator);
    }

    private void showDot(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Example: adapter position 1001 with 4 dots gives 1001 % 4 = 1, so the second dot
            // turns white. New drawables are made on every call.
            dot.setColor(i == position % count ? Color.WHITE : Color.GRAY);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size() > 1 ? pages.size() * LOOP_ROUNDS : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The adapter is asked for items only when its count is above 0, so pages.size() is
            // not zero here.
            final int realPosition = position % pages.size();
            // A new holder and view are made for each position, with no reuse. The view itself is
            // returned as the key, which is what the identity check in isViewFromObject expects.
            BannerViewHolder holder = creator.createViewHolder();
            final View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), realPosition, pages.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        // realPosition is captured when the page is made, so the click reports the
                        // data index and not the adapter position.
                        pageClickListener.onPageClick(view, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
