/*
 * Makes the library's circular image view usable from this package, with the code and XML
 * constructors and no behavior of its own.
 */
package com.unicom.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，同com.ralnozo.xfxc.expert.view.CircleImageView
 */
public class CircleImageView extends com.ralnozo.xfxc.expert.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
