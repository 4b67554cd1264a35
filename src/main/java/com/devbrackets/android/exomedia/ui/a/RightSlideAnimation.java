package com.devbrackets.android.exomedia.ui.a;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a side panel in from the right edge (show) or out to it (hide); the panel is visible
 * while it moves and gone once hidden.
 */
public class RightSlideAnimation extends TranslateAnimation {

    public RightSlideAnimation(View view, boolean show, int duration) {
        super(Animation.RELATIVE_TO_SELF, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        setDuration(duration);
        setAnimationListener(new LeftSlideAnimation.PanelVisibility(view, show));
    }
}
