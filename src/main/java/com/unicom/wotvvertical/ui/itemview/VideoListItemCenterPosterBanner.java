/*
 * Shows a list of videos as an auto-rotating poster carousel built on PosterBannerView, with a
 * five-second page delay and no indicator. Callers store a navigator and parameters with
 * setDetailsCallback, then pass the data to setAdapterData. That method copies the data into the
 * videos list, rebuilds the pages with a new PosterViewHolder per page and starts rotation. A page
 * click looks up the video in that same list by position and opens it through the stored
 * navigator, so the list and the pages must stay in step. isDataChanged lets callers skip a
 * rebuild when the ids match.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * 多图视频列表Item轮播视图
 */
public class VideoListItemCenterPosterBanner extends PosterBannerView  {

    private VideoNavigator callback;
    private List<Video> videos;
    private VideoDetailsParams detailsParams;

    public VideoListItemCenterPosterBanner(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoListItemCenterPosterBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemCenterPosterBanner(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(final Context context){
        // Backs both the pages and the click lookup. It is cleared and refilled, never reassigned
        // after init.
        videos =new ArrayList<>();
        // The delay is in milliseconds, so 5 * 1000 shows each page for five seconds.
        setDelayedTime(5*1000);
        setIndicatorVisible(false);
        setFocusable(false);
        setPageClickListener();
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
        // A null or empty list keeps the previous videos, so the pages are rebuilt from the old
        // data and rotation restarts.
        if (DeviceUtils.isListNotEmpty(data)) {
            videos.clear();
            videos.addAll(data);
        }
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
        // Returns true when data is null while videos is non-empty, when the sizes differ, or when
        // an entry with a non-empty cid differs from the cid at the same index. Entries whose cid
        // is null or empty are skipped. Example: stored cids A,B against incoming A,C returns true
        // at index 1.
        boolean dataChanged = false;
        if (data == null && videos.size() > 0) {
            dataChanged = true;
            return dataChanged;
        } else if (data != null && data.size() != videos.size()) {
            dataChanged = true;
            return dataChanged;
        } else if (DeviceUtils.isListNotEmpty(data)) {
            // This loop is reached only when both lists have the same size, so videos.get(i) stays
            // in range.
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getCid())
                        && !data.get(i).getCid().equals(videos.get(i).getCid())) {
                    return true;
                }
            }
        }
        return dataChanged;
    }
    private void setPageClickListener() {
        setBannerPageClickListener(new BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The position indexes videos directly, so it must follow the page order given to
                // setPages. setDetailsCallback must have been called before the first click.
                callback.openVideoWithParams(videos.get(position), detailsParams);
            }
        });
    }
    /**
     * 清空数据
     */
    @Override
    public void clear() {
        // Drops the local list before the base view resets, so later clicks and isDataChanged see
        // it empty.
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
        }
        super.clear();
    }

    /**
     * Inner class. Each instance holds the views of one page: createView fills them and onBind
     * writes into them.
     */
    private class PosterViewHolder implements BannerViewHolder {
        private ImageView posterView;
        private ImageView shadeView;
        private TextView nameView;
        private TextView descView;

        @Override
        public void onBind(Context context, int position, Object data) {
            // The cast requires setPages to have been given Video objects.
            bindVideo(context, position, (Video) data);
        }

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the root's layout attributes are not applied against
            // a container here.
            View root = LayoutInflater.from(context).inflate(R2.layout.list_item_video_list_mutli_ad_poster,null);
            posterView = (ImageView) root.findViewById(R2.id.video_poster_iv);
            shadeView = (ImageView) root.findViewById(R2.id.video_poster_shade);
            nameView= (TextView) root.findViewById(R2.id.video_poster_name_tv);
            descView = (TextView) root.findViewById(R2.id.video_poster_desc_tv);
            // The shade view is given a tag string here; this class never reads it.
            shadeView.setTag("shadowView");
            return root;
        }

        /**
         * 绑定视频数据
         * @param context         Context
         * @param position        位置
         * @param video 视频对象
         */
        public void bindVideo(final Context context, final int position, final Video video) {
            // Loads the screenshot with the arguments 480 and 270, then sets the name and
            // description text.
            ImageLoader.getInstance().loadImageView(context,video.getScreenShotUrl(),posterView,480,270, false);
            nameView.setText(video.getVideoName());
            descView.setText(video.getDescription());
        }
    }

}
