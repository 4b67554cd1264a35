/*
 * Shows videos as an auto-cycling image slider, one slide per video; tapping a slide opens its
 * video through a VideoNavigator. Slide images are loaded by this view through the
 * ImageLoadBySelfListener callback rather than by the slides themselves. When external title and
 * description TextViews are supplied through setTextViews, they show the current slide's text,
 * updated on each page change, instead of the slides' own captions. The vip flag and the text
 * views must be set before setAdapterData, because both are read only while slides are being
 * built.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotv.custom.view.slider.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.unicom.wotv.custom.view.slider.types.BaseSlider;
import com.unicom.wotv.custom.view.slider.types.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemSliderBannerView extends SliderLayout implements BaseSlider.ImageLoadBySelfListener {

    /**
     * Kept index-aligned with the slides: setAdapterData adds exactly one slider per entry, in
     * order, so onPageSelected can index this list by page position.
     */
    private List<Video> videos;
    private VideoNavigator clickCallback;
    private VideoDetailsParams detailsParams;
    private boolean vip;
    private TextView titleView;
    private TextView descView;
    private ViewPagerEx.OnPageChangeListener pageChangeListener;

    public VideoListItemSliderBannerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemSliderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemSliderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        videos = new ArrayList<>();
        setFocusable(false);
    }

    public void setClickCallback(VideoNavigator clickCallback, VideoDetailsParams detailsParams) {
        this.clickCallback = clickCallback;
        this.detailsParams = detailsParams;
    }

    /**
     * A non-empty list replaces every slide. A null or empty list keeps the current slides. Either
     * way, indicator, animation, transformer and duration are applied again; the page-change
     * listener is added once.
     */
    public void setAdapterData(List<Video> videos) {
        if (DeviceUtils.isListNotEmpty(videos)) {
            this.videos.clear();
            removeAllSliders();
            this.videos.addAll(videos);
            for (int i = 0; i < this.videos.size(); i++) {
                BaseSliderView sliderView = new BaseSliderView(getContext());
                // vip is read only here and in the indicator choice below, so changing it later
                // has no effect until setAdapterData runs again.
                sliderView.setVip(vip);
                sliderView.image(this.videos.get(i).getScreenShotUrl());
                // Without external views, each slide carries its own title. With them, only the
                // first video's text is written now; onPageSelected updates it as pages change.
                if (this.titleView == null) {
                    sliderView.title(this.videos.get(i).getVideoName());
                } else if (i == 0) {
                    this.titleView.setText(this.videos.get(i).getVideoName());
                }
                if (this.descView == null) {
                    sliderView.description(this.videos.get(i).getDescription());
                } else if (i == 0) {
                    this.descView.setText(this.videos.get(i).getDescription());
                }
                sliderView.setScaleType(BaseSlider.ScaleType.CenterCrop);
                // Each listener holds its own slide's video, so a tap does not depend on the
                // current page index.
                sliderView.setOnSliderClickListener(new SliderClickListener(this.videos.get(i)));
                sliderView.setImageLoadBySelfListener(this);

                addSlider(sliderView);
            }
        }

        // vip centers the page indicator at the bottom; otherwise it sits at the bottom right.
        if (vip) {
            setPresetIndicator(PresetIndicators.Center_Bottom);
        } else {
            setPresetIndicator(PresetIndicators.Right_Bottom);
        }
        setCustomAnimation(new DescriptionAnimation());
        setPresetTransformer(PresetTransformer.Default);
        setDuration(5000);
        // The null check adds the listener only once, so repeated setAdapterData calls do not
        // stack duplicate handlers.
        if (pageChangeListener == null) {
        pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (titleView != null) {
                    titleView.setText(VideoListItemSliderBannerView.this.videos.get(position).getVideoName());
                }
                if (descView != null) {
                    descView.setText(VideoListItemSliderBannerView.this.videos.get(position).getDescription());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        addOnPageChangeListener(pageChangeListener);
        }
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    private class SliderClickListener implements BaseSlider.OnSliderClickListener {

        private Video video;

        SliderClickListener(Video video) {
            this.video = video;
        }

        @Override
        public void onSliderClick(BaseSlider slider) {
            clickCallback.openVideoWithParams(video, detailsParams);
        }
    }

    @Override
    public void onImageLoadBySelf(String url, ImageView mImage) {
        // Uses the layout's inherited mContext and passes 480 and 270 with false to the shared
        // ImageLoader.
        ImageLoader.getInstance().loadImageView(mContext, url, mImage, 480, 270, false);
    }

    @Override
    public void onResLoadBySelf(int res, ImageView mImage) {

    }

    /**
     * Must be called before setAdapterData for the slides to skip their own captions.
     */
    public void setTextViews(TextView titleView, TextView descView) {
        this.titleView = titleView;
        this.descView = descView;
    }

    /**
     * Same rule as the grid view: differ on null versus non-empty, on size, or on a cid mismatch
     * at the same index, ignoring incoming empty cids. Example: [a,b] against [a,c] gives true.
     */
    public boolean hasDataChanged(List<Video> videos) {
        boolean result = false;
        if (videos == null && this.videos.size() > 0) {
            result = true;
        } else if (videos != null && videos.size() != this.videos.size()) {
            result = true;
        } else if (DeviceUtils.isListNotEmpty(videos)) {
            for (int i = 0; i < videos.size(); i++) {
                if (!TextUtils.isEmpty(videos.get(i).getCid())) {
                    if (!videos.get(i).getCid().equals(this.videos.get(i).getCid())) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
        }
        // Auto-cycling is stopped before the slides are removed. The external title and
        // description views keep their last text.
        stopAutoCycle();
        removeAllSliders();
    }
}
