package com.ralnozo.xfxc.contacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形头像: a filled circle in the background colour with a short text (the last two characters of
 * a name) in its middle, used where a contact has no photo.
 */
public class CircleView extends View {

	private String text = "";
	private int circleColor = Color.GRAY;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	/** The colour fills the circle, not the whole view. */
	@Override
	public void setBackgroundColor(int color) {
		circleColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		paint.setColor(circleColor);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(radius * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
	}
}
