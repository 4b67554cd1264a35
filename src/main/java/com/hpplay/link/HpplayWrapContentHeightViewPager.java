/*
 * A ViewPager that ignores touch input and sizes its own height from its pages and the current
 * device list. Each constructor swaps the pager's private scroller, by reflection, for a
 * ScrollerWithDuration, so page changes made from code animate over a fixed time. Each constructor
 * also caps the height at three times a row-height dimension. onMeasure measures every child with
 * unbounded height, adds extra rows for the device count, clamps the sum to that cap and forces
 * the result as the pager's exact height.
 */
package com.hpplay.link;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.cast.sdk.R;
import com.hpplay.util.DeviceListManager;

import java.lang.reflect.Field;

/**
 * 高度随内容变化的ViewPager，不响应手势滑动
 */
public class HpplayWrapContentHeightViewPager extends ViewPager {

	/**
	 * Upper bound in pixels for the measured height: three times the row dimension, set in both
	 * constructors.
	 */
	private int maxHeight;
	/**
	 * Kept for the resource lookups in onMeasure.
	 */
	private Context context;

	public HpplayWrapContentHeightViewPager(Context context) {
		super(context);

		this.context = context;
		// 通过反射替换ViewPager的滚动器，固定切换时长
		try {
			Field mScroller = null;
			// If the private field is absent or cannot be set, the exceptions below are swallowed,
			// and the default scroller and its timing stay in place.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);

			Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
			ScrollerWithDuration mScrollDuration = new ScrollerWithDuration(context, sInterpolator);
			mScroller.set(this, mScrollDuration);

		} catch (NoSuchFieldException e) {

		} catch (IllegalArgumentException e) {

		} catch (IllegalAccessException e) {

		}

		maxHeight = (int) (context.getResources().getDimension(R.dimen.layout_title_height_51dp) * 3);
	}

	public HpplayWrapContentHeightViewPager(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
		maxHeight = (int) (context.getResources().getDimension(R.dimen.layout_title_height_51dp) * 3);
		// 通过反射替换ViewPager的滚动器，固定切换时长
		try {

			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);

			Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
			ScrollerWithDuration mScrollDuration = new ScrollerWithDuration(context, sInterpolator);
			mScroller.set(this, mScrollDuration);

		} catch (NoSuchFieldException e) {

		} catch (IllegalArgumentException e) {

		} catch (IllegalAccessException e) {

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false from both touch handlers means swipes never move pages; pages change
		// only from code.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = DeviceListManager.getInstance().getDeviceList().size();
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unspecified height lets each child report its full natural height rather than
			// being clipped by the parent's spec.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int h = child.getMeasuredHeight();
			height += h;
		}

		// Extra rows for the device list: none for zero or one device, one row for two, two rows
		// for three or more. With the dimension at 51px and children totalling 60px, three devices
		// give 60 + 102 = 162, which the cap below cuts to 153.
		if (size == 2) {
			height += context.getResources().getDimension(R.dimen.layout_title_height_51dp);
		} else if (size >= 3) {
			height += 2 * context.getResources().getDimension(R.dimen.layout_title_height_51dp);
		}

		if (height > maxHeight) {
			height = maxHeight;
		}

		// EXACTLY makes the pager take this height whatever the parent offered.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * 固定滚动时长的Scroller
	 */
	class ScrollerWithDuration extends Scroller {

		/**
		 * Fixed duration in milliseconds for every scroll this scroller runs.
		 */
		private int mScrollDuration = 700;

		public ScrollerWithDuration(Context context, Interpolator interpolator) {

			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {

			// Both overloads discard any duration the caller passes, so every page switch lasts
			// 700 ms.
			super.startScroll(startX, startY, dx, dy, mScrollDuration);

		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {

			super.startScroll(startX, startY, dx, dy, mScrollDuration);
		}
	}

}
