package com.ralnozo.xfxc.customserver.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnozo.xfxc.customserver.allchat.view.MultAllQuickAlphabeticBar;

/**
 * The letter bar of the group voice call's member list (the same bar as MultAllQuickAlphabeticBar).
 */
public class MultAudioQuickAlphabeticBar extends MultAllQuickAlphabeticBar {

	public MultAudioQuickAlphabeticBar(Context context) {
		super(context);
	}

	public MultAudioQuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
