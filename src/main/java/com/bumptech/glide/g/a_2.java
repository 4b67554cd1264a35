package com.bumptech.glide.g;

import com.bumptech.glide.request.FutureTarget;

/**
 * Glide's FutureTarget under the name d_2 uses.
 */
public interface a_2<R> extends FutureTarget<R> {
}
