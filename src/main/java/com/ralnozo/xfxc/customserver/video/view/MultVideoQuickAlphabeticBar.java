package com.ralnozo.xfxc.customserver.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnozo.xfxc.customserver.allchat.view.MultAllQuickAlphabeticBar;

/**
 * The letter bar of the group video call's member list (the same bar as MultAllQuickAlphabeticBar).
 */
public class MultVideoQuickAlphabeticBar extends MultAllQuickAlphabeticBar {

	public MultVideoQuickAlphabeticBar(Context context) {
		super(context);
	}

	public MultVideoQuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
