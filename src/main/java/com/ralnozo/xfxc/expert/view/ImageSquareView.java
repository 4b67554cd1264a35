/*
 * An ImageView whose height is measured from its width, so it lays out as a square whose side
 * follows the width its parent offers.
 */
package com.ralnozo.xfxc.expert.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 专家控件正方向
 */

public class ImageSquareView extends ImageView {

    public ImageSquareView(Context context) {
        super(context);
    }

    public ImageSquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped; for an exact 300px width spec the height spec is
        // also exactly 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);// custom view is a square
    }
}
