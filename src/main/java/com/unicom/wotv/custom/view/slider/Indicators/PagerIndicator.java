package com.unicom.wotv.custom.view.slider.Indicators;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slider's page dots, placed in a layout and handed to SliderLayout.setCustomIndicator.
 */
public class PagerIndicator extends com.daimajia.slider.library.Indicators.PagerIndicator {

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
