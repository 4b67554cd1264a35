package com.bumptech.glide.g.b;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

/**
 * The drawable target that ImageLoader.loadImageViewHasResult loads into: a Glide Target of
 * GlideDrawable under the name the code uses.
 */
public interface e_2 extends Target<GlideDrawable> {
}
