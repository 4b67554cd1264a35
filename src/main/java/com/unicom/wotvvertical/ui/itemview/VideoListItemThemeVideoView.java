/*
 * Shows a themed card for the first video of a list: a background image, a title, and a video area
 * holding a poster, sized from the screen width. setThemeData stores the list, loads both images,
 * colours the title from a type code, and passes the video area, the poster and the first video to
 * an optional callback. A tap anywhere on the card opens the first stored video with the params
 * from setClickListener. isDataChanged and clearData work on the same stored list, and clearing it
 * leaves the shown images and title in place.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemThemeVideoView extends RelativeLayout {
    private View rootLayout;
    private ImageView backgroundView;
    private TextView titleView;
    private FrameLayout videoContainer;
    private ImageView posterView;
    private ViewGroup videoRootLayout;
    private List<Video> videos;
    private VideoNavigator clickListener;
    private VideoDetailsParams detailsParams;
    private final String tag = VideoListItemLandVideoNotDescRecyclerView.class.getSimpleName();

    public VideoListItemThemeVideoView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemThemeVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemThemeVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view itself and looks up the child views once. It then sizes
     * the video area from the screen width less two x30 margins: on a 1080px screen with x30 at
     * 30px, the width is 1020px.
     */
    protected void init(final Context context) {
        LayoutInflater.from(context).inflate(R2.Layout.list_item_video_list_theme_video_view_layout, this);
        rootLayout = findViewById(R2.Id.video_theme_root_layout);
        backgroundView = (ImageView) findViewById(R2.Id.video_theme_bg_iv);
        titleView = (TextView) findViewById(R2.Id.video_theme_title_tv);
        videoContainer = (FrameLayout) findViewById(R2.Id.video_theme_videoview);
        posterView = (ImageView) findViewById(R2.Id.video_theme_videoview_poster_iv);
        videoRootLayout = (ViewGroup) findViewById(R2.Id.video_theme_videoview_root_layout);
        int width = ScreenUtils.getScreenWidth(context) - (int) (context.getResources().getDimension(R2.dimen.x30) * 2);
        //适配
        ViewSizeUtils.widthFixed(videoRootLayout, width, 16,
                9);
        if (videos == null) {
            videos = new ArrayList<>();
        }

        // Only the first video is opened. With an empty list a tap does nothing, and on a filled
        // card setClickListener must already have been called.
        rootLayout.setOnClickListener(new OnClickListener() {
            //进入视频详情页面
            @Override
            public void onClick(View v) {
                if (DeviceUtils.isListNotEmpty(videos)) {
                    clickListener.openVideoWithParams(videos.get(0), detailsParams);
                }
            }
        });
        setFocusable(false);
    }


    public void setClickListener(VideoNavigator clickListener, VideoDetailsParams params) {
        this.clickListener = clickListener;
        this.detailsParams = params;
    }


    /**
     * A null or empty list changes nothing, so the previous video stays shown. Only the first
     * video drives the display, while the whole list is stored so isDataChanged compares against
     * it.
     */
    public void setThemeData(List<Video> videoList, String themeBgImgUrl, VideoListAdapter.PosterClickListener posterClickListener, String theme_title_type_code) {

        if (DeviceUtils.isListNotEmpty(videoList)) {
            videos.clear();
            videos.addAll(videoList);
            Video video = videoList.get(0);
            // A null first element leaves the new list stored but the display unchanged.
            if (video != null) {
                ImageLoader.getInstance().loadImageView(getContext(), themeBgImgUrl, backgroundView, 750, 730, false);
                ImageLoader.getInstance().loadImageView(getContext(), video.getScreenShotUrl(), posterView, 480, 270, false);

                posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                titleView.setText(video.getVideoName());
                // Only the exact type code "5" selects the port_theme_title_red colour. Any other
                // value, including null or empty, selects the white colour.
                if (!TextUtils.isEmpty(theme_title_type_code) && "5".equals(theme_title_type_code)) {
                    titleView.setTextColor(getContext().getResources().getColor(R2.color.port_theme_title_red));
                } else {
                    titleView.setTextColor(getContext().getResources().getColor(R2.color.common_white));
                }
                // The callback is optional and runs last, after the images and title are set. It
                // receives the video area, the poster view and the first video.
                if (null != posterClickListener) {
                    posterClickListener.onPosterClick(videoContainer, posterView, video);
                }
            }
        }
    }



    /**
     * Uses the same rule as the list views: null against a non-empty list, a size difference, or a
     * non-empty new cid that differs at the same index counts as changed, and empty new cids are
     * skipped.
     */
    public boolean isDataChanged(List<Video> newVideos) {
        boolean changed = false;
        if (newVideos == null && videos.size() > 0) {
            changed = true;
        } else if (newVideos != null && newVideos.size() != videos.size()) {
            changed = true;
        } else if (DeviceUtils.isListNotEmpty(newVideos)) {
            for (int i = 0; i < newVideos.size(); i++) {
                if (!TextUtils.isEmpty(newVideos.get(i).getCid()) && !newVideos.get(i).getCid().equals(videos.get(i).getCid())) {
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }


    /**
     * Empties only the stored list. The views keep showing the last video, but taps do nothing
     * until new data arrives.
     */
    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
        }
    }

}
