package com.ralnozo.xfxc.view;

/**
 * Screen sizes measured at login for the views that lay themselves out by them.
 */
public class ViewDimens {
	/** The screen's width in pixels. */
	public static int WIDTH;
}
