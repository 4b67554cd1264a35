package com.unicom.wotv.custom.view.slider.item;

import android.content.Context;

/**
 * The slide with image, title and description under the name some screens use.
 */
public class BaseSliderView extends BaseSlider {

    public BaseSliderView(Context context) {
        super(context);
    }
}
