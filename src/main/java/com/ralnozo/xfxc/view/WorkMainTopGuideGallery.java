/*
 * Gallery strip whose single tap reports the tapped banner's index to the registered
 * ImageClickListener, then passes the tap on to Gallery's own handling.
 */
package com.ralnozo.xfxc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The home page's banner strip; a tap tells the host which banner was tapped.
 */
public class WorkMainTopGuideGallery extends Gallery {
	private ImageBarnnerFramlayout.ImageClickListener imageActivity;

	public WorkMainTopGuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageActivity(ImageBarnnerFramlayout.ImageClickListener imageActivity) {
		this.imageActivity = imageActivity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		int banners = BannerStore.getMain_Top_Banners().size();
		if (imageActivity != null && banners > 0) {
			// The modulo maps a position past the list's end back onto it (position 7 with 3
			// banners reports index 1), and the banners > 0 check keeps it from dividing by zero.
			imageActivity.clickImageIndex(getSelectedItemPosition() % banners);
		}
		return super.onSingleTapUp(e);
	}
}
