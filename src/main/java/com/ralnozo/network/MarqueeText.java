package com.ralnozo.network;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that keeps scrolling as a marquee although it never holds the focus.
 */
public class MarqueeText extends TextView {

	public MarqueeText(Context context) {
		super(context);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
