/*
 * Horizontal progress bar drawn by hand: a reached line, an icon at the current position, then an
 * unreached line. Colors, heights, icon, icon gap and icon visibility are read from styled
 * attributes at construction, and the icon is rescaled to the reached bar's height. onMeasure
 * records the width that onDraw divides by getProgress()/getMax(). setRollProgress starts a thread
 * that posts stepped values to a Handler, which applies them with setProgress on the view's
 * thread.
 */
package com.unicom.common.download;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 自定义水平进度条，包含一个进度完成图标
 */
public class HorizontalProgressBarWithImage extends ProgressBar {

	private static final int DEFAULT_REACHED_COLOR = 0xFFFC00D1;

	private static final int DEFAULT_UNREACHED_COLOR = 0xFFd3d6da;

	private static final int DEFAULT_BAR_HEIGHT = 0;

	private static final int DEFAULT_MARGIN = 0;

	protected static final int MODE_STATIC = 0;

	protected static final int MODE_ANIMATED = 1;

	private static final int DEFAULT_IMAGE_OFFSET = 10;

	private final int rollMode = MODE_ANIMATED;

	protected boolean showImage = true;

	protected Paint paint = new Paint();

	protected Bitmap progressImage;

	/**
	 * These initializers call getResources() via dpToPx. They run after the ProgressBar
	 * constructor, so the context is already set.
	 */
	protected int imageOffset = dpToPx(DEFAULT_IMAGE_OFFSET);

	protected int reachedBarHeight = dpToPx(DEFAULT_BAR_HEIGHT);

	protected int reachedColor = DEFAULT_REACHED_COLOR;

	protected int unreachedColor = DEFAULT_UNREACHED_COLOR;

	protected int unreachedBarHeight = dpToPx(DEFAULT_BAR_HEIGHT);

	protected int contentWidth;

	/**
	 * Bound to the thread that builds the view, so setProgress for message 1 runs there even when
	 * ProgressAnimator sends from its worker thread.
	 */
	private Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					setProgress(msg.arg1);
					break;
				}
				default:
					break;
			}
		}
	};

	private final int rollLimit = 2000;

	private int rollOffset = 0;

	private int rollStep, rollDelay;

	public HorizontalProgressBarWithImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	public HorizontalProgressBarWithImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight(heightMeasureSpec));
		// Width between the paddings; onDraw scales progress against it.
		contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
	}

	private int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		int result;
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			// Padding plus the thicker bar, capped by the spec under AT_MOST: padding 4+4 with
			// bars of 6 and 10 gives 18.
			result = getPaddingTop() + getPaddingBottom() + Math.max(reachedBarHeight, unreachedBarHeight);
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, size);
			}
		}
		return result;
	}

	private void applyAttributes(AttributeSet attrs) {
		final TypedArray ta = getContext()
				.obtainStyledAttributes(attrs, com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage);

		Drawable drawable = ta.getDrawable(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_over_img);
		if (drawable == null) {
			progressImage = BitmapFactory.decodeResource(getResources(), com.unicom.wotvvertical.R2.Drawable2.icon_progress_over);
		} else {
			progressImage = drawableToBitmap(drawable);
		}

		reachedColor = ta.getColor(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_reached_color, DEFAULT_REACHED_COLOR);
		unreachedColor = ta.getColor(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_unreached_color, DEFAULT_UNREACHED_COLOR);
		reachedBarHeight = (int) ta
				.getDimension(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_reached_bar_height, reachedBarHeight);
		unreachedBarHeight = (int) ta
				.getDimension(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_unreached_bar_height, unreachedBarHeight);
		imageOffset = (int) ta.getDimension(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_img_offset, imageOffset);
		// Any non-zero value hides the icon and drops the gap, leaving only the two lines.
		int visibility = ta.getInt(com.unicom.wotvvertical.R2.Styleable.HorizontalProgressBarWithImage_progress_img_visibility, 0);
		if (visibility != 0) {
			showImage = false;
			imageOffset = 0;
		} else {
			// 按已到达进度条的高度缩放图标
			int oldBmWidth = progressImage.getWidth();
			int oldBmHeight = progressImage.getHeight();
			// Both scales use the reached height, so the icon becomes a square of that side: a
			// 40x20 icon with a 10px bar becomes 10x10.
			float scaleWidth = ((float) reachedBarHeight) / oldBmWidth;
			float scaleHeight = ((float) reachedBarHeight) / oldBmHeight;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap newbm = Bitmap.createBitmap(progressImage, 0, 0, oldBmWidth, oldBmHeight, matrix, true);
			progressImage = newbm;
		}
		ta.recycle();
	}

	//	---------------------------------------------------------------------
	//			功能：drawable转换成Bitmap
	//	---------------------------------------------------------------------
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Non-opaque drawables get ARGB_8888 to keep alpha, and opaque ones get RGB_565. The
		// bitmap takes the drawable's intrinsic size.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ?
				Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		// Puts the origin at the left padding and the vertical middle, so both bars are lines
		// along y = 0.
		canvas.translate(getPaddingLeft(), getHeight() / 2);
		boolean noNeedBg = false;
		float radio = getProgress() * 1.0f / getMax();
		// For example, progress 30 of 100 on a 300px content width puts the icon's left edge at
		// 90px.
		float progressPosX = (int) (contentWidth * radio);

		float bottom = 0;
		float right = 0;
		if (showImage) {
			// bottom is the icon width and right is its height; both stay 0 when the icon is
			// hidden.
			bottom = progressImage.getWidth();
			right = progressImage.getHeight();
		}

		// 到结束位置截断
		if (progressPosX + bottom > contentWidth) {
			// Pins the icon so its right edge meets the end, and skips the unreached line.
			progressPosX = contentWidth - bottom;
			noNeedBg = true;
		}
		// imageOffset / 2 is integer division, giving half the gap on each side of the icon. The
		// reached line is drawn only when it has positive length.
		float endX = progressPosX - imageOffset / 2;
		if (endX > 0) {
			paint.setColor(reachedColor);
			paint.setStrokeWidth(reachedBarHeight);
			canvas.drawLine(0, 0, endX, 0, paint);
		}

		if (showImage) {
			// Shifted up by half its height to center it on the line.
			canvas.drawBitmap(progressImage, progressPosX, -(right / 2), null);
		}

		if (!noNeedBg) {
			float start = imageOffset / 2 + progressPosX + bottom;
			paint.setColor(unreachedColor);
			paint.setStrokeWidth(unreachedBarHeight);
			canvas.drawLine(start, 0, contentWidth, 0, paint);
		}
		canvas.restore();
	}

	protected int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 对进度进行移动
	 */
	public synchronized void setRollProgress(int serverRollOffset) {
		// Bigger targets use bigger steps and shorter delays. A target of 1500 posts values in
		// steps of 3 every 10 ms, about 500 posts over roughly 5 seconds.
		if (serverRollOffset < 100) {
			rollStep = 1;
			rollDelay = 30;
		} else if (serverRollOffset < 500) {
			rollStep = 1;
			rollDelay = 20;
		} else if (serverRollOffset >= 500 && serverRollOffset < 1000) {
			rollStep = 2;
			rollDelay = 12;
		} else if (serverRollOffset >= 1000 && serverRollOffset < 2000) {
			rollStep = 3;
			rollDelay = 10;
		} else if (serverRollOffset >= 2000 && serverRollOffset < 4000) {
			rollStep = 5;
			rollDelay = 5;
		} else if (serverRollOffset >= 4000 && serverRollOffset < 8000) {
			rollStep = 10;
			rollDelay = 3;
		} else {
			rollStep = 10;
			rollDelay = 2;
		}

		// Android UI是线程不安全的，那些工程大多数的时间不会去访问UI,那么就可安全的在后台工作。一旦你需要访问UI线程，你应该没有一个方法允许你在
		// 正确的线程，如果不这么做UI的状态可能不一致，程序可能会崩溃。Handler的核心是允许你在正确的线程保存的消息和结果以及处理他们。
		ProgressAnimator increaseProgressAnimator = new ProgressAnimator(serverRollOffset);
		// Each call starts a new thread. Running threads read the shared rollStep and rollDelay,
		// so a later call also changes the pace of earlier ones.
		increaseProgressAnimator.start();
	}

	/**
	 * 通过独立线程更新进度条，确保下载进度完成图片可以随进度走动
	 */
	private class ProgressAnimator extends Thread {
		int targetProgress;

		ProgressAnimator(int progressNow) {
			targetProgress = progressNow;
		}

		public void run() {
			// The bound lets the last step pass the target, and the clamp below makes it exact.
			// Target 10 with step 3 posts 1, 4, 7, 10; target 11 posts 1, 4, 7, 10, 11.
			for (int i = 1; i < targetProgress + rollStep; i += rollStep) {
				try {
					Thread.sleep(rollDelay);
				} catch (InterruptedException e) {
					// An interrupt only prints a trace, and the loop goes on.
					e.printStackTrace();
				}
				if (i > targetProgress) {
					i = targetProgress;
				}
				Message msg = progressHandler.obtainMessage();
				msg.arg1 = i;
				msg.what = 1;
				progressHandler.sendMessage(msg);
			}
		}
	}
}
