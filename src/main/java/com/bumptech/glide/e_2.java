package com.bumptech.glide;

import android.view.animation.Animation;

interface e_2 {
    @Deprecated
    GenericRequestBuilder<?, ?, ?, ?> crossFade(Animation animation, int duration);

    GenericRequestBuilder<?, ?, ?, ?> crossFade();

    GenericRequestBuilder<?, ?, ?, ?> crossFade(int duration);

    GenericRequestBuilder<?, ?, ?, ?> crossFade(int duration,
                                              int durationPlaceholder);
}
