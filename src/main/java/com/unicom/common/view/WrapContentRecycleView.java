/*
 * A RecyclerView that always measures its height against an AT_MOST bound far larger than any
 * screen, so it grows to fit all of its content instead of the parent's limit.
 */
package com.unicom.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

public class WrapContentRecycleView extends RecyclerView {
    private int downX;
    private int downY;
    private int mTouchSlop;

    public WrapContentRecycleView(Context context) {
        super(context);
        // Scaled touch slop is the distance a touch may move before it counts as a scroll; the
        // three-argument constructor leaves it at 0.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WrapContentRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WrapContentRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting Integer.MAX_VALUE right by 2 keeps the size within the 30 bits a MeasureSpec
        // holds, since the top two bits carry the mode.
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
