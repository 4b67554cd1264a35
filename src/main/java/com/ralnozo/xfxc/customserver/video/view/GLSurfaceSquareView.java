/*
 * A GLSurfaceView that measures with its width spec in both directions, so its height follows its
 * width and the view stays square.
 */
package com.ralnozo.xfxc.customserver.video.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * a surface view which looks like a square
 */
public class GLSurfaceSquareView extends GLSurfaceView {

    public GLSurfaceSquareView(Context context) {
        super(context);
    }

    public GLSurfaceSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
