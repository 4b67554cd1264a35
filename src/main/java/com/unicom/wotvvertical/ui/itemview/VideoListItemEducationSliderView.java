/*
 * Shows a list of videos as an auto-cycling image slider inside a FrameLayout, and keeps a caption
 * TextView in step with the page on screen. setup creates the backing list and inflates the
 * layout, and onFinishInflate then looks up the slider and its indicator. setVideos builds one
 * slide per video from its screenshot and registers a single page listener that copies the current
 * video's name into introView. Tapping a slide hands that slide's Video, with the params from
 * setListener, to the VideoNavigator. isDataChanged compares cids so callers can skip a rebuild,
 * and clearSlider stops cycling and empties the slider.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotv.custom.view.slider.Indicators.PagerIndicator;
import com.unicom.wotv.custom.view.slider.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.unicom.wotv.custom.view.slider.types.BaseSlider;
import com.unicom.wotv.custom.view.slider.types.BaseSliderView;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemEducationSliderView extends FrameLayout implements View.OnClickListener {

    /**
     * Slide clicks are sent here, together with params, through openVideoWithParams; both are set
     * by setListener.
     */
    private VideoNavigator listener;
    private VideoDetailsParams params;
    private SliderLayout sliderLayout;
    private PagerIndicator indicator;

    /**
     * Holds the videos from the last non-empty setVideos call, so index i matches slide i and the
     * page position given to onPageSelected.
     */
    private List<Video> videos;

    private TextView introView;

    /**
     * Created on the first setVideos call and then reused, so later calls do not add another
     * listener to the slider.
     */
    private ViewPagerEx.OnPageChangeListener pageChangeListener;

    public VideoListItemEducationSliderView(Context context) {
        super(context);
        setup(context);
    }

    public VideoListItemEducationSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public VideoListItemEducationSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        // Created before anything else so isDataChanged and clearSlider can read it even if
        // setVideos has never run.
        videos = new ArrayList<>();
        setFocusable(false);
        // Inflates with this view as the root, so the slider layout's views become children of
        // this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.list_item_video_education_slider_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // sliderLayout and indicator stay null until this runs, which is why clearSlider checks
        // sliderLayout before using it.
        bindViews();
    }

    private void bindViews() {
        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        indicator = (PagerIndicator) findViewById(R.id.custom_indicator);
    }

    /**
     * A null or empty list keeps the current slides and list. The indicator, transformer, 5000 ms
     * duration and a single page listener are still applied.
     */
    public void setVideos(List<Video> videos) {
        // The caller's items are copied into this.videos rather than the list being kept, so later
        // changes to the caller's list do not shift slide indices.
        if (DeviceUtils.isListNotEmpty(videos)) {
            this.videos.clear();
            //清除集合
            sliderLayout.removeAllSliders();
            this.videos.addAll(videos);
            for (int i = 0; i < this.videos.size(); i++) {
                BaseSliderView textSliderView = new BaseSliderView(getContext());
                textSliderView.hideDescription(true);
                // Each slide shows the video's screenshot URL, with its description text hidden.
                textSliderView.image(this.videos.get(i).getScreenShotUrl());
                if (i == 0) {
                    // Only the first video's name is set here; later names come from
                    // onPageSelected. introView is used without a null check, so setIntroView has
                    // to come before a non-empty setVideos.
                    introView.setText(this.videos.get(i).getVideoName());
                }

                textSliderView.setScaleType(BaseSlider.ScaleType.Fit);
                // Each slide gets its own listener holding its own Video, so a click opens that
                // slide's video even after the list is rebuilt.
                textSliderView.setOnSliderClickListener(new SliderClickListener(this.videos.get(i)));
                sliderLayout.addSlider(textSliderView);
            }
        }
        sliderLayout.setCustomIndicator(indicator);
        sliderLayout.setPresetTransformer(SliderLayout.PresetTransformer.Default);
        sliderLayout.setDuration(5000);
        if (pageChangeListener == null) {
        pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (introView != null) {
                    // position indexes videos, which holds the same items in the same order as the
                    // slides added above.
                    introView.setText(videos.get(position).getVideoName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        sliderLayout.addOnPageChangeListener(pageChangeListener);
        }
    }

    public void setIntroView(TextView introView) {
        this.introView = introView;
    }

    public void setListener(VideoNavigator listener, VideoDetailsParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
    }

    private class SliderClickListener implements BaseSlider.OnSliderClickListener {
        private Video video;

        SliderClickListener(Video video) {
            this.video = video;
        }

        @Override
        public void onSliderClick(BaseSlider slider) {
            // Reads listener and params when the click happens, so a later setListener call
            // applies to slides that already exist.
            listener.openVideoWithParams(video, params);
        }
    }

    /**
     * Returns true when new is null but old is not empty, when the sizes differ, or when some new
     * entry has a non-empty cid unlike the one at the same index. Entries with an empty cid are
     * skipped. For example, old [a,b] and new [a,c] gives true at i=1, new [a,""] gives false, and
     * null against an empty list gives false.
     */
    public boolean isDataChanged(List<Video> newVideos) {
        if (newVideos == null && videos.size() > 0) {
            return true;
        } else if (newVideos != null && newVideos.size() != videos.size()) {
            return true;
        } else if (DeviceUtils.isListNotEmpty(newVideos)) {
            for (int i = 0; i < newVideos.size(); i++) {
                if (!TextUtils.isEmpty(newVideos.get(i).getCid()) && !newVideos.get(i).getCid().equals(videos.get(i).getCid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the list and, once the views are bound, stops auto-cycling and removes every slide.
     * The page listener stays registered, so the next setVideos reuses it.
     */
    public void clearSlider() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
        }

        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
            sliderLayout.removeAllSliders();
        }
    }
}
