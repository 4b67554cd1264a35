/*
 * Turns the platform SeekBar on its side by swapping width and height in the measure and size
 * callbacks and rotating the canvas before drawing. Touches are mapped from the vertical position,
 * so the top is the maximum and the bottom is zero. Each mapped value is set as progress and
 * passed to an optional OnProgressChangedListener. setProgress re-runs onSizeChanged after each
 * update.
 */
package com.unicom.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        // Passes the dimensions swapped, so the base class lays out its track as if the bar were
        // horizontal.
        super.onSizeChanged(h, w, oh, ow);
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measures with the specs swapped, then reports the result swapped back, so a bar measured
        // 300 wide by 40 tall ends up 40 wide by 300 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    //安卓绘图坐标系左上角是原点，从左到右，x轴增大，向下为y轴的正方向
    //先逆时针旋转90度，再调用下列语句
    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // After the -90 degree turn, shifting by the view height brings the drawing back inside
        // the view bounds.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int i = 0;
                // Example: max 100, height 400 and a touch at y 100 give 100 - 25 = 75. A touch
                // beyond the view gives a value outside 0..max, which setProgress clamps.
                i = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(i);
                if (listener != null) {
                    listener.onProgressChanged(i);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;

        }
        // Returns true for every action while enabled, so the base class's own touch handling
        // never runs.
        return true;
    }


    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private OnProgressChangedListener listener;

    /**
     * Takes this class's own listener type, which is separate from SeekBar's
     * OnSeekBarChangeListener.
     */
    public void setOnSeekBarChangeListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-sending the current size makes the base class update its layout for the new progress
        // using the swapped dimensions.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

}
