/*
 * Shows discover banners as an auto-cycling slider: setAdapterData turns each banner into a slide
 * whose poster is loaded through this view and whose click opens the banner's web page through the
 * injected navigator. Slides and the banner list only grow until clearBanners stops the cycle and
 * empties both, so replacing the banners means clearing first and then setting data.
 */
package com.unicom.wotvvertical.ui.discover.normalV3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotv.custom.view.slider.SliderLayout;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.unicom.wotv.custom.view.slider.item.BaseSlider;
import com.unicom.wotv.custom.view.slider.item.BaseSliderView;
import com.unicom.wotvvertical.model.network.DiscoverBanner;

import java.util.ArrayList;
import java.util.List;

public class BannerListSliderView extends SliderLayout implements BaseSlider.ImageLoadListener {
    private VideoNavigator pageJumpHelper;
    /**
     * Mirrors the banners added as slides; appended in setAdapterData and emptied in clearBanners.
     */
    private List<DiscoverBanner> banners;

    public BannerListSliderView(Context context) {
        super(context);
        init(context);
    }

    public BannerListSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerListSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        // Created in init so every constructor path leaves the list non-null before setAdapterData
        // or clearBanners touch it.
        banners = new ArrayList<>();
    }

    public void setPageJumpHelper(VideoNavigator pageJumpHelper) {
        this.pageJumpHelper = pageJumpHelper;
    }

    /**
     * Appends rather than replaces: calling it twice with the same two banners yields four slides.
     * The indicator, animation, transformer and duration are set even for a null or empty list.
     */
    public void setAdapterData(List<DiscoverBanner> values) {
        if (DeviceUtils.isListNotEmpty(values)) {
            banners.addAll(values);
            for (final DiscoverBanner banner : values) {
                BaseSliderView textSliderView = new BaseSliderView(getContext());
                textSliderView.image(banner.getBannerPoster());
                textSliderView.title(banner.getBannerTitle());
                textSliderView.setScaleType(BaseSlider.ScaleType.Fit);
                textSliderView.setOnSliderClickListener(new BaseSlider.OnSliderClickListener() {

                    @Override
                    public void onSliderClick(BaseSlider slider) {
                        // Reads pageJumpHelper at click time, so setPageJumpHelper must have run
                        // before any slide is tapped.
                        pageJumpHelper.openWebPage(banner.getBannerH5(), banner.getBannerTitle(), true);
                    }
                });
                // Hands image loading back to this view, which answers in onImageLoadBySelf.
                textSliderView.setImageLoadBySelfListener(this);
                addSlider(textSliderView);
            }
        }
        setPresetIndicator(PresetIndicators.Right_Bottom);
        setCustomAnimation(new DescriptionAnimation());
        setPresetTransformer(PresetTransformer.Default);
        setDuration(3000);
    }

    @Override
    public void onImageLoadBySelf(String url, ImageView imageView) {
        // Called by each slide with its poster url; the size arguments are the same for every
        // banner.
        ImageLoader.getInstance().loadImageView(mContext, url, imageView, 600, 224, false);
    }

    @Override
    public void onResLoadBySelf(int resId, ImageView imageView) {

    }

    public void clearBanners() {
        if (DeviceUtils.isListNotEmpty(banners))
            banners.clear();
        // The cycle is stopped before the slides are removed.
        stopAutoCycle();
        removeAllSliders();
    }
}
