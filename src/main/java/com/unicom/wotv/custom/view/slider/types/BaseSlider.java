package com.unicom.wotv.custom.view.slider.types;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * A slide of the image slider. Its image is loaded by the slider's own loader, or, when an
 * ImageLoadBySelfListener is set, its url or resource is handed to that listener to load (a file
 * image, which the listener has no call for, still goes to the slider's own loader).
 */
public abstract class BaseSlider extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    private ImageLoadBySelfListener imageLoadBySelfListener;
    private int res;
    private File file;

    protected BaseSlider(Context context) {
        super(context);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSlider slider);
    }

    public interface ImageLoadBySelfListener {
        void onImageLoadBySelf(String url, ImageView imageView);

        void onResLoadBySelf(int resId, ImageView imageView);
    }

    public BaseSlider setOnSliderClickListener(final OnSliderClickListener listener) {
        setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                listener.onSliderClick(BaseSlider.this);
            }
        });
        return this;
    }

    @Override
    public com.daimajia.slider.library.SliderTypes.BaseSliderView image(int res) {
        super.image(res);
        this.res = res;
        return this;
    }

    @Override
    public com.daimajia.slider.library.SliderTypes.BaseSliderView image(File file) {
        super.image(file);
        this.file = file;
        return this;
    }

    public void setImageLoadBySelfListener(ImageLoadBySelfListener imageLoadBySelfListener) {
        this.imageLoadBySelfListener = imageLoadBySelfListener;
    }

    /**
     * Binds the click and shows the image, through the listener when one loads images itself.
     */
    protected void bindAndShow(View view, ImageView imageView) {
        if (imageLoadBySelfListener == null || file != null) {
            bindEventAndShow(view, imageView);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSlider.this);
                }
            }
        });
        View loading = view.findViewById(com.daimajia.slider.library.R.id.loading_bar);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        imageView.setScaleType(getScaleType() == ScaleType.CenterCrop ? ImageView.ScaleType.CENTER_CROP
                : getScaleType() == ScaleType.CenterInside ? ImageView.ScaleType.CENTER_INSIDE
                : ImageView.ScaleType.FIT_XY);
        if (getUrl() != null) {
            imageLoadBySelfListener.onImageLoadBySelf(getUrl(), imageView);
        } else if (res != 0) {
            imageLoadBySelfListener.onResLoadBySelf(res, imageView);
        }
    }
}
