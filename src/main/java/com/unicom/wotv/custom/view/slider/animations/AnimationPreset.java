package com.unicom.wotv.custom.view.slider.animations;

import com.daimajia.slider.library.Animations.DescriptionAnimation;

/**
 * Slide animation: the next slide's title and description rise into place once it shows.
 */
public class AnimationPreset extends DescriptionAnimation {
}
