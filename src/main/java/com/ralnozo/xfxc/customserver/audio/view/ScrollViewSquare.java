/*
 * ScrollView that takes its height constraint from the width constraint, so it measures with equal
 * sides.
 */
package com.ralnozo.xfxc.customserver.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewSquare extends ScrollView {
    /**
     * ScrollView重写，使其宽、高一样
     */
    public ScrollViewSquare(Context context) {
        super(context);
    }

    public ScrollViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because the width spec is passed twice, the height spec from the parent is ignored. A
        // width of at most 400 px also caps the height at 400 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
