/*
 * Binds video rows with name, category, play count, online time and screenshot; a video without a
 * category shows a fixed fallback label, and large play counts are shortened.
 */
package com.unicom.wotvvertical.ui.discover.normalV3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class VideoAdapter extends SimpleRecyclerViewAdapter {

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object model, int position) {
        bindVideo(holder, (Video) model, position);
    }

    public VideoAdapter(Context context, int layoutResId, List datas) {
        super(context, layoutResId, datas);
    }



    protected void bindVideo(BaseRecyclerViewHolder viewHolder, Video video, int position) {
        viewHolder.setText(R2.Id.discover_video_name, video.getVideoName());
        // type
        if(!TextUtils.isEmpty(video.getSort())) {
            viewHolder.setText(R2.Id.discover_type, video.getSort());
        }else {
            viewHolder.setText(R2.Id.discover_type, "其他");
        }

        // play times
        if (video.getWatchs() > 10000) {
            // Counts above 10000 are shown in units of ten thousand with one decimal: with an
            // integer count, 123456 / 1000 gives 123 and / 10.0 gives 12.3. Exactly 10000 takes
            // the other branch and is shown as a plain count.
            viewHolder.setText(R2.Id.discover_play_times, (video.getWatchs() / 1000) / 10.0 +"万播放");
        }else {
            viewHolder.setText(R2.Id.discover_play_times, video.getWatchs() + "次播放");
        }

        viewHolder.setText(R2.Id.discover_time, video.getOnlineTime());
        // The screenshot is loaded into the poster view with the same arguments for every row.
        ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(), (ImageView) viewHolder.getView(R2.Id.discover_video_poster), 16, 9, true);
    }



    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int position) {

    }

}
