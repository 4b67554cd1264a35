package com.bumptech.glide;

import android.view.animation.Animation;

interface e_2 {
    @Deprecated
    h_2<?, ?, ?, ?> crossFade(Animation animation, int duration);

    h_2<?, ?, ?, ?> crossFade();

    h_2<?, ?, ?, ?> crossFade(int duration);

    h_2<?, ?, ?, ?> crossFade(int duration,
                                              int durationPlaceholder);
}
