package com.unicom.wotv.custom.view.slider.animation;

import com.daimajia.slider.library.Animations.DescriptionAnimation;

/**
 * Slide animation: the next slide's title and description rise into place once it shows.
 */
public class SliderAnimation extends DescriptionAnimation {
}
