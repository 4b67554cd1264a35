/*
 * Abstract slide whose click listener type names this class. setOnSliderClickListener wraps the
 * given listener in the types.BaseSlider listener, passes it this object and returns this for
 * chaining.
 */
package com.unicom.wotv.custom.view.slider.item;

import android.content.Context;

/**
 * The slide under the name some screens use; its listeners name this class.
 */
public abstract class BaseSlider extends com.unicom.wotv.custom.view.slider.types.BaseSliderView {

    protected BaseSlider(Context context) {
        super(context);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSlider slider);
    }

    /**
     * Adds nothing, so an ImageLoadListener can be passed to setImageLoadBySelfListener.
     */
    public interface ImageLoadListener extends ImageLoadBySelfListener {
    }

    public BaseSlider setOnSliderClickListener(final OnSliderClickListener listener) {
        setOnSliderClickListener(new com.unicom.wotv.custom.view.slider.types.BaseSlider.OnSliderClickListener() {
            @Override
            public void onSliderClick(com.unicom.wotv.custom.view.slider.types.BaseSlider slider) {
                listener.onSliderClick(BaseSlider.this);
            }
        });
        return this;
    }
}
