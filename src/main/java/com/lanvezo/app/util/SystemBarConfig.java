/*
 * Reads the status and navigation bar sizes once, in the constructor, from the platform's own
 * dimension and boolean resources looked up by name in the "android" package. It caches them with
 * the orientation and the smallest screen width. The getters answer from these fields, so an
 * object describes the screen as it was when it was built, and a rotation needs a new one.
 */
package com.lanvezo.app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes and placement of the system bars of an activity's screen, read from the platform's
 * dimensions.
 */
public class SystemBarConfig {
	private final boolean translucentStatus;
	private final boolean translucentNav;
	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean hasNavigationBar;
	private final boolean inPortrait;
	private final float smallestWidthDp;

	public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		this.translucentStatus = translucentStatus;
		this.translucentNav = translucentNav;
		inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Smallest side in dp: 1080x1920 px at density 3 gives 360, whereas 1600x2560 px at
		// density 2 gives 800, which counts as a tablet.
		smallestWidthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
		statusBarHeight = dimension(res, "status_bar_height");
		// Landscape has its own height resource, so the height read here depends on the current
		// orientation.
		navigationBarHeight = dimension(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
		navigationBarWidth = dimension(res, "navigation_bar_width");
		int show = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// The platform flag decides when it exists; otherwise a nonzero bar height is taken to
		// mean that a bar is present.
		hasNavigationBar = show != 0 ? res.getBoolean(show) : navigationBarHeight > 0;
	}

	private static int dimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// A resource name the device lacks yields 0 instead of throwing.
		return id != 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	/** The navigation bar is at the bottom on tablets (600dp and wider) and in portrait. */
	public boolean isNavigationAtBottom() {
		return smallestWidthDp >= 600 || inPortrait;
	}

	public int getNavigationBarHeight() {
		// Returns 0 when there is no bar, so callers can add the value as padding without checking
		// first.
		return hasNavigationBar ? navigationBarHeight : 0;
	}

	public int getNavigationBarWidth() {
		return hasNavigationBar ? navigationBarWidth : 0;
	}
}
