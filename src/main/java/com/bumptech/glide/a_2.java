package com.bumptech.glide;

interface a_2 {
    h_2<?, ?, ?, ?> centerCrop();

    h_2<?, ?, ?, ?> fitCenter();
}
