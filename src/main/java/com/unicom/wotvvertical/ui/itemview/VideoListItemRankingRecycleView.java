/*
 * Shows a ranking card as a vertical list of videos, using a base class that supplies the items
 * list, the click callback and the adapter and layout-manager hooks. Each row shows the name, the
 * mark followed by the character 分, the description, and a rank badge for the first three rows. A
 * tap is forwarded to the base class's callback together with the details params it passes in.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;

import java.util.List;

public class VideoListItemRankingRecycleView extends BaseVideoListItemRecyclerView<Video> {

    public VideoListItemRankingRecycleView(Context context) {
        super(context);
    }

    public VideoListItemRankingRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoListItemRankingRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SimpleRecyclerViewAdapter createAdapter() {
        return new RankingAdapter(getContext(), R.layout.ranking_card_video_item, items);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Rows stack vertically, one video per row, so the zero-based adapter position equals the
        // rank minus one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected void onItemClick2(Video item, VideoDetailsParams detailsParams) {
        // The base class resolves the tapped item and params; this override only forwards them,
        // with no bounds or null check of its own.
        callback.openVideoWithParams(item, detailsParams);
    }

    private class RankingAdapter extends SimpleRecyclerViewAdapter<Video> {

        public RankingAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        public RankingAdapter(Context context, int layoutResId, List<Video> data) {
            super(context, layoutResId, data);
        }


        @Override
        protected void convert(BaseRecyclerViewHolder holder, Video video, int position) {
            holder.setText(R.id.video_name, video.getVideoName());
            // The mark is concatenated as-is, so a null mark would show as the text null followed
            // by 分.
            holder.setText(R.id.mark, video.getMark() + "分");
            holder.setText(R.id.video_des, video.getDescription());
            ImageView imageView = (ImageView) holder.getView(R.id.order_img);
            // Position is zero-based. Only positions 0, 1 and 2 load the no1, no2 and no3 images;
            // later positions clear the image here.
            switch (position) {
                case 0:
                    ImageLoader.getInstance().loadResImage(context, imageView, R.drawable.no1, 1, 1);
                    break;
                case 1:
                    ImageLoader.getInstance().loadResImage(context, imageView, R.drawable.no2, 1, 1);
                    break;
                case 2:
                    ImageLoader.getInstance().loadResImage(context, imageView, R.drawable.no3, 1, 1);
                    break;
                default:
                    // Needed because holders are recycled: a view that showed a badge at position
                    // 0 can later be bound to position 5 and must not keep it.
                    imageView.setImageDrawable(null);
                    break;
            }
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

        }
    }

}
