/*
 * Wraps a ViewPager in a frame and moves it vertically with translationY; the frame itself stays
 * in place. A translation of 0 is the expanded state, and collapsedTranslation is the collapsed
 * one. Touch interception decides when a vertical drag starts. onTouchEvent moves the pager with
 * the finger and, on release, calls animateToState. Drags and animations both go through moveTo,
 * which reports the slide fraction to the listener.
 */
package com.unicom.wotv.custom.view.expandablepager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.unicom.wotv.custom.view.expandablepager.listener.SlideListener;

/**
 * A view pager that slides up and down between two states: expanded (0), filling this layout, and
 * collapsed (1), moved down so that only limitY of it shows. A vertical drag moves it while
 * scrolling is allowed (with the area limited, only a drag that starts in the shown strip of a
 * collapsed pager); on release it settles in the nearer state.
 */
public class ExpandablePager extends FrameLayout {

    public static final int STATE_EXPANDED = 0;
    public static final int STATE_COLLAPSED = 1;

    private final ViewPager pager;
    /**
     * The distance a finger must move before a gesture counts as a drag.
     */
    private final int touchSlop;
    private int state = STATE_EXPANDED;
    private int duration = 300;
    private boolean canScroll = true;
    private boolean limitArea;
    private float limitY;
    private SlideListener slideListener;
    /**
     * Where the finger went down, and the pager's translation at that moment; a drag moves the
     * pager by the finger's offset from downY.
     */
    private float downY;
    private float downTranslation;
    private boolean dragging;
    /**
     * Kept so a new animation or a drag can cancel one still running.
     */
    private ValueAnimator animator;

    public ExpandablePager(Context context) {
        this(context, null);
    }

    public ExpandablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A ViewPager needs an id of its own, for example for fragment pager adapters.
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setLimitArea(boolean limitArea) {
        this.limitArea = limitArea;
    }

    /**
     * How much of a collapsed pager still shows, in pixels.
     */
    public void setLimitY(float limitY) {
        this.limitY = limitY;
        // A collapsed pager is moved at once to the new position; an expanded one is not affected.
        if (state == STATE_COLLAPSED) {
            pager.setTranslationY(collapsedTranslation());
        }
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public int getSliderState() {
        return state;
    }

    public void animateToState(final int newState) {
        float target = newState == STATE_COLLAPSED ? collapsedTranslation() : 0;
        // A running animation is cancelled so two animators don't both drive the translation.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current translation, so a release in mid-drag animates on from where the
        // finger left it.
        animator = ValueAnimator.ofFloat(pager.getTranslationY(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        // The state changes before the animation runs, so getSliderState and onOpen report the
        // target state at once.
        state = newState;
        animator.start();
        if (slideListener != null) {
            slideListener.onOpen(newState == STATE_EXPANDED);
        }
    }

    private float collapsedTranslation() {
        // With height 1000 and limitY 200, the collapsed translation is 800; a limitY above the
        // height gives 0.
        return Math.max(0, getHeight() - limitY);
    }

    private void moveTo(float translation) {
        pager.setTranslationY(translation);
        if (slideListener != null) {
            float range = collapsedTranslation();
            // The fraction runs from 0 when expanded to 1 when collapsed; 400 of 800 gives 0.5,
            // and a zero range reports 0.
            slideListener.onSlide(range > 0 ? translation / range : 0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The collapsed position depends on the height, so it is set again at each resize, with no
        // animation.
        pager.setTranslationY(state == STATE_COLLAPSED ? collapsedTranslation() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTranslation = pager.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Since && binds before ||, an unlimited area always passes. Otherwise the down
                // point must fall within the pager's visible part: collapsed at 800 with limitY
                // 200, that is 800 to 1000.
                boolean inArea = !limitArea || downY >= pager.getTranslationY()
                        && downY <= pager.getTranslationY() + (state == STATE_COLLAPSED ? limitY : getHeight());
                if (inArea && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (animator != null) {
                        animator.cancel();
                    }
                    // The start translation is taken again after the cancel, since the animation
                    // may have moved the pager since the down event.
                    downTranslation = pager.getTranslationY();
                }
                break;
            default:
                break;
        }
        // Once true, later events go to this view's onTouchEvent instead of the pager.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Before a drag starts, the frame's default touch handling applies.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + ev.getY() - downY;
                // The pager is kept between expanded (0) and collapsed, so it can't be dragged
                // above the top or below its collapsed place.
                moveTo(Math.max(0, Math.min(collapsedTranslation(), translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The pager settles in the nearer state: with a range of 800, a release at 401
                // collapses it and one at 400 expands it.
                animateToState(pager.getTranslationY() > collapsedTranslation() / 2 ? STATE_COLLAPSED : STATE_EXPANDED);
                return true;
            default:
                // Other actions during a drag are consumed with no effect.
                return true;
        }
    }
}
