/*
 * The library slider with its own PresetTransformer enum, whose one constant is translated by name
 * to the library's Transformer. The constructing Context is kept in mContext.
 */
package com.unicom.wotv.custom.view.slider;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image slider (AndroidImageSlider's SliderLayout) with its page transformers under the names
 * the screens use.
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public enum PresetTransformer {
        Default
    }

    protected Context mContext;

    public SliderLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setPresetTransformer(PresetTransformer transformer) {
        // Each constant here must match a Transformer constant's name exactly, or valueOf throws
        // IllegalArgumentException.
        setPresetTransformer(Transformer.valueOf(transformer.name()));
    }
}
