/*
 * Drives a poster carousel for a video list and keeps an optional external TextView showing the
 * name of the video on the current page. setDetailsCallback stores the navigator and parameters.
 * setAdapterData copies the data, sets the first title, turns on setAccordant, rebuilds the pages
 * and starts five-second rotation. A page-change listener registered in init maps each selected
 * pager position back onto the videos list and updates the title. Page clicks open the video at
 * the clicked position through the stored navigator. The title view can be set before or after the
 * data, but its text changes only on the next data set or page selection.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotv.custom.view.posterbanner.BannerHolderCreator;
import com.unicom.wotv.custom.view.posterbanner.BannerViewHolder;
import com.unicom.wotv.custom.view.posterbanner.PosterBannerView;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育培训栏目顶部动态模块
 */
public class VideoListItemCenterPosterBannerEducation extends PosterBannerView {

    private VideoNavigator callback;
    private List<Video> videos;
    private VideoDetailsParams detailsParams;
    /**
     * Optional label supplied by the caller. Every use checks it for null first.
     */
    private TextView titleView;

    public VideoListItemCenterPosterBannerEducation(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoListItemCenterPosterBannerEducation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemCenterPosterBannerEducation(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        videos =new ArrayList<>();
        // 5 * 1000 milliseconds, so each page stays for five seconds.
        setDelayedTime(5*1000);
        setIndicatorVisible(false);
        setFocusable(false);
        setListeners();
    }

    /**
     * 设置回调及参数
     * @param callback 回调
     * @param params 回调参数
     */
    public void setDetailsCallback(final VideoNavigator callback, final VideoDetailsParams params) {
        this.detailsParams = params;
        this.callback = callback;
    }

    /**
     * 创建图片轮播适配器
     * @param data 视频数据
     */
    public void setAdapterData(final List<Video> data) {
        if (DeviceUtils.isListNotEmpty(data)) {
            videos.clear();
            videos.addAll(data);

            // Writes the first video's name directly, before any page-change event arrives.
            if(titleView != null){
                titleView.setText(videos.get(0).getVideoName());
            }

        }
        setAccordant(true);
        setPages(videos, new BannerHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new PosterViewHolder();
            }
        });
        start();
    }

    /**
     * 检测视频数据是否发生变化
     * @param data 视频数据
     */
    public boolean isDataChanged(final List<Video> data) {
        // Reports a change when data is null against stored videos, when the sizes differ, or when
        // a non-empty cid differs at the same index. Null or empty cids are not compared. Example:
        // stored X,Y against incoming X,Y returns false, and against X,Z returns true at index 1.
        boolean dataChanged = false;
        if (data == null && videos.size() > 0) {
            dataChanged = true;
            return dataChanged;
        } else if (data != null && data.size() != videos.size()) {
            dataChanged = true;
            return dataChanged;
        } else if (DeviceUtils.isListNotEmpty(data)) {
            // The sizes are equal here, so indexing videos by i stays in range.
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getCid())
                        && !data.get(i).getCid().equals(videos.get(i).getCid())) {
                    return true;
                }
            }
        }
        return dataChanged;
    }


    /**
     * 设置标题控件
     */
    public void setText(TextView titleView) {
        // Only stores the reference. The text is written on the next setAdapterData call or page
        // selection.
        this.titleView = titleView;
    }

    /**
     * 设置点击及翻页监听
     */
    private void setListeners() {
        setBannerPageClickListener(new BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The clicked position indexes videos directly. The navigator from
                // setDetailsCallback must already be set.
                callback.openVideoWithParams(videos.get(position), detailsParams);
            }
        });

        addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The modulo maps a pager position onto the videos list. With 3 videos, position 7
                // gives 7 % 3 = 1, which shows the second video's name.
                int realPos = position % videos.size();
                if(titleView != null){
                    titleView.setText(videos.get(realPos).getVideoName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 清空数据
     */
    @Override
    public void clear() {
        // Empties the local list, then lets the base view reset. The title view keeps its last
        // text.
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
        }
        super.clear();
    }

    /**
     * Static nested holder, so it reaches none of the banner's fields and only binds the views it
     * inflates.
     */
    private static class PosterViewHolder implements BannerViewHolder {
        private ImageView posterView;
        private ImageView shadeView;

        @Override
        public void onBind(Context context, int position, Object data) {
            bindVideo(context, position, (Video) data);
        }

        @Override
        public View createView(Context context) {
            // Only the poster and shade views are looked up in this layout, and no text is bound.
            View root = LayoutInflater.from(context).inflate(R2.layout.list_item_video_list_mutli_ad_poster_education, null);
            posterView = (ImageView) root.findViewById(R2.id.video_poster_iv);
            shadeView = (ImageView) root.findViewById(R2.id.video_poster_shade);
            shadeView.setTag("shadowView");
            return root;
        }

        /**
         * 绑定视频数据
         *
         * @param context  Context
         * @param position 位置
         * @param video    视频对象
         */
        public void bindVideo(final Context context, final int position, final Video video) {

            // Passes 16 and 9 where the plain banner passes 480 and 270. Both pairs have the same
            // 16:9 ratio.
            ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(), posterView, 16, 9, false);

        }
    }
}
