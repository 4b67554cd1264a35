package com.devbrackets.android.exomedia.ui.a;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a side panel in from the left edge (show) or out to it (hide); the panel is visible
 * while it moves and gone once hidden.
 */
public class LeftSlideAnimation extends TranslateAnimation {

    public LeftSlideAnimation(final View view, final boolean show, int duration) {
        super(Animation.RELATIVE_TO_SELF, show ? -1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        setDuration(duration);
        setAnimationListener(new PanelVisibility(view, show));
    }

    /**
     * Shows the panel when the animation starts and hides it when a hiding animation ends.
     */
    public static class PanelVisibility implements AnimationListener {
        private final View view;
        private final boolean show;

        public PanelVisibility(View view, boolean show) {
            this.view = view;
            this.show = show;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
