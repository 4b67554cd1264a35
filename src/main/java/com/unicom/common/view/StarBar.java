/*
 * Draws five stars sized to fit the view and fills them from the left up to the current mark,
 * including part of one star. setStarMark clamps the value and requests a redraw. onDraw rebuilds
 * each star's outline in one shared Path through buildStar, paints it grey, then repaints the lit
 * share in amber through a clip.
 */
package com.unicom.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分星级条：starCount颗星，按分值点亮（可点亮半颗）
 */
public class StarBar extends View {

    private final int starCount = 5;
    private float starMark = 0;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        offPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * 设置分值，0到starCount之间
     */
    public void setStarMark(float mark) {
        // Clamps to 0..starCount, e.g. -1 becomes 0 and 7.2 becomes 5.
        starMark = Math.max(0, Math.min(mark, starCount));
        invalidate();
    }

    public void setStarMark(int mark) {
        setStarMark((float) mark);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star fills a square whose side fits both the height and a fifth of the width, e.g.
        // a 200×50 view gives 40; a view with no size draws nothing.
        float size = Math.min(getHeight(), getWidth() / (float) starCount);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < starCount; i++) {
            buildStar(i * size, size);
            canvas.drawPath(star, offPaint);
            // Fraction of star i to light: with mark 3.5, stars 0–2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float lit = Math.max(0, Math.min(1, starMark - i));
            if (lit > 0) {
                // Clipping to the left part of the star's square paints only that share in the lit
                // colour; save and restore keep the clip from affecting later stars.
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * lit, size);
                canvas.drawPath(star, onPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        // The inner radius is 40% of the outer one, which sets how deep the notches between the
        // points are.
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36° apart, starting straight up at −90° and alternating between tip and
            // notch, trace a five-pointed star.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
