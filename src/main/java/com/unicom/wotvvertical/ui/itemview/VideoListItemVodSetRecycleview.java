/*
 * Lists videos vertically, each row showing a poster two fifths of the screen wide, a name, a
 * description, a play count and a corner mark, and opens a video's details on tap. setAdapterData
 * refills this view's own list in place and creates the adapter on the first non-empty list.
 * isDataChanged compares a candidate list by size and cid, so callers can skip refills that change
 * nothing. The navigator and params from setClickListener are read when a row is tapped, and the
 * poster width is kept in a static field shared by every instance.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.auth.CornerMarkHelper;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.view.CornerMarkViewPort;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemVodSetRecycleview extends RecyclerView {
    private Context context;
    private List<Video> videos;
    private VodSetAdapter adapter;
    private VideoNavigator clickListener;
    private VideoDetailsParams detailsParams;
    /**
     * Poster width in pixels, computed once and shared by all instances of this class. Zero means
     * it has not been computed yet.
     */
    private static int cachedItemWidth = 0;

    public VideoListItemVodSetRecycleview(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemVodSetRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemVodSetRecycleview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. It sets up a vertical list with nested scrolling disabled and
     * six offscreen item views cached.
     */
    private void init(Context context) {
        this.context = context;
        if (videos == null) {
            videos = new ArrayList<>();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    /**
     * Builds the adapter once, over the same list that setAdapterData and clearData modify. The
     * size guard ignores a tap on a position the list no longer holds.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new VodSetAdapter(context, videos);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (videos.size()>position){
                        // clickListener must be set through setClickListener before any row is
                        // tapped, as it is not null-checked.
                        clickListener.openVideoWithParams(videos.get(position),detailsParams);
                    }
                }
            });
            setAdapter(adapter);
        }
    }

    public void setClickListener(VideoNavigator clickListener,VideoDetailsParams params) {
        this.clickListener = clickListener;
        this.detailsParams=params;
    }

    /**
     * A null or empty list keeps the old rows but still refreshes an existing adapter. The adapter
     * is created on the first non-empty list.
     */
    public void setAdapterData(List<Video> videoList) {
        if (DeviceUtils.isListNotEmpty(videoList)) {
            videos.clear();
            videos.addAll(videoList);
            setupAdapter();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when null replaces a non-empty list, when the sizes differ, or when a non-empty
     * new cid differs from the old cid at the same index. For example, [a, b] then [a, c] counts
     * as changed, while [a, b] then [a, ""] does not.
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
     * Only stores the flag on an existing adapter, and nothing is rebound. Calls made before the
     * first data are dropped.
     */
    public void setVip(boolean isVip) {
        if (adapter != null) {
            adapter.setVip(isVip);
        }
    }

    /**
     * The adapter is refreshed only when the list actually had items.
     */
    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each Video into the row layout and gives every poster the shared width.
     */
    private class VodSetAdapter extends SimpleRecyclerViewAdapter {

        private boolean isVip;
        private CornerMarkHelper cornerMarkHelper = new CornerMarkHelper();

        VodSetAdapter(Context context, List<Video> lists) {
            super(context, R2.Layout.list_item_video_list_mutli_reclvance_video, lists);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindVideo(holder, (Video) item, position);
        }

        protected void bindVideo(BaseRecyclerViewHolder holder, Video video, int position) {
            holder.setText(R2.Id.video_poster_name_tv, video.getVideoName());
            holder.setText(R2.Id.video_poster_desc_tv, video.getDescription());
            // Shows the raw getWatchs value followed by the Chinese suffix for "plays".
            holder.setText(R2.Id.video_poster_watch_tv, video.getWatchs() + "次播放");
            ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(),
                    holder.getImageView(R2.Id.video_poster_iv), 16,
                    9, true);
            CornerMarkViewPort cornerMarkViewPort = (CornerMarkViewPort) holder.getView(R2.Id.video_poster_vip_iv);
            cornerMarkViewPort.showCorner(video, cornerMarkHelper.getCornerMark(video));
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
            // Computed once for all instances: a 1080px screen gives 1080 * 2 / 5 = 432px,
            // truncated toward zero by the int cast.
            if (cachedItemWidth <= 0) {
                // Poster takes two fifths of the screen width
                cachedItemWidth = (int) (ScreenUtils.getScreenWidth(context) * 2.0F / 5.0F);
            }
            // Every row gets the same poster width, so the rows line up.
            ViewSizeUtils.widthFixed((ImageView) holder.getView(R2.Id.video_poster_iv),
                    cachedItemWidth, 16, 9);

        }

        public void setVip(boolean isVip) {
            this.isVip = isVip;
        }
    }
}
