package com.bumptech.glide;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

interface d_2 {
    FutureTarget<File> downloadOnly(int width, int height);

    <Y extends Target<File>> Y downloadOnly(Y target);
}
