package com.bumptech.glide.g.b;

import com.bumptech.glide.request.target.Target;

/**
 * Glide's Target under the name d_2 uses.
 */
public interface m<R> extends Target<R> {
}
