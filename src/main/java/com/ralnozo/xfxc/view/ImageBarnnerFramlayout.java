package com.ralnozo.xfxc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of a picture banner; who hosts one hears which picture was tapped.
 */
public class ImageBarnnerFramlayout extends FrameLayout {

	public interface ImageClickListener {
		void clickImageIndex(int index);
	}

	public ImageBarnnerFramlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
