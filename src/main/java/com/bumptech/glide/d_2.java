package com.bumptech.glide;

import java.io.File;

interface d_2 {
    com.bumptech.glide.g.a_2<File> downloadOnly(int width, int height);

    <Y extends com.bumptech.glide.g.b.m<File>> Y downloadOnly(Y target);
}
