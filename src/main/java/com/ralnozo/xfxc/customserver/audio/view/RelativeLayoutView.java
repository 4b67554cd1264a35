/*
 * RelativeLayout that sizes its height from the same constraint the parent gives its width, so the
 * two sides come out equal.
 */
package com.ralnozo.xfxc.customserver.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutView extends RelativeLayout {
    /**
     * 重写RelativeLayout使其宽、高一致
     */
    public RelativeLayoutView(Context context) {
        super(context);
    }

    public RelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed in place of the height spec. For example, an exact 300 px width
        // also becomes an exact 300 px height, and the parent's height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
