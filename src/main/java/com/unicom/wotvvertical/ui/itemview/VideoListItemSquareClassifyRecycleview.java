/*
 * Shows a horizontally scrolling row of square video posters, each with a name, a description and
 * a corner mark, and opens a video's details when a poster is tapped. Callers pass data through
 * setAdapterData, which refills this view's own videos list in place and builds the inner adapter
 * on the first non-empty list. Callers can use isDataChanged first to skip a refill when the cids
 * already match. The navigator and params given to setClickListener are read at tap time. The VIP
 * flag reaches the adapter only once it exists, and the poster width is computed once and shared
 * by every instance through a static field.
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

public class VideoListItemSquareClassifyRecycleview extends RecyclerView {
    private Context context;
    private List<Video> videos;
    private ClassifyVideoAdapter adapter;
    private VideoNavigator clickListener;
    private VideoDetailsParams detailsParams;
    /**
     * Poster width in pixels, shared by all instances of this class. Zero means it has not been
     * computed yet, so the first item view to be adjusted computes it and every later one reuses
     * it.
     */
    private static int cachedItemWidth = 0;

    public VideoListItemSquareClassifyRecycleview(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemSquareClassifyRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemSquareClassifyRecycleview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. The row scrolls horizontally, asks for six items to be
     * prefetched and keeps six offscreen item views cached. Nested scrolling is off, so an
     * enclosing scroll container does the vertical scrolling.
     */
    private void init(Context context) {
        this.context = context;
        if (videos == null) {
            videos = new ArrayList<>();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setInitialPrefetchItemCount(6);
        setLayoutManager(linearLayoutManager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    /**
     * The adapter is built only once, over this view's own videos list, so later updates work by
     * clearing and refilling that list. The tap handler checks the position against the current
     * size because a refill or clearData can shrink the list.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new ClassifyVideoAdapter(context, videos);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                   if (videos.size()>position){
                       // setClickListener must have run before the first tap, since clickListener
                       // is used here without a null check.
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
     * A null or empty list keeps the old items but still refreshes an existing adapter. The first
     * non-empty list creates the adapter.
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
     * Returns true when null replaces a non-empty list, when the sizes differ, or when a new item
     * has a non-empty cid that differs from the old item at the same index. New items with empty
     * cids are skipped, so old [a, b] against new [a, c] counts as changed, while old [a, b]
     * against new [a, ""] does not.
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
     * Only stores the flag on an existing adapter and does not refresh, so rows keep their text
     * until they are rebound. A call made before the first data does nothing.
     */
    public void setVip(boolean isVip) {
        if (adapter != null) {
            adapter.setVip(isVip);
        }
    }

    /**
     * The adapter is notified only when items were actually removed.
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
     * Binds each Video into the square poster layout and gives every poster the shared width.
     */
    private class ClassifyVideoAdapter extends SimpleRecyclerViewAdapter {

        private boolean isVip;
        private CornerMarkHelper cornerMarkHelper = new CornerMarkHelper();

        ClassifyVideoAdapter(Context context, List<Video> lists) {
            super(context, R2.Layout.list_item_video_list_mutli_square_video, lists);
        }


        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindVideo(holder, (Video) item, position);
        }

        protected void bindVideo(BaseRecyclerViewHolder holder, Video video, int position) {
            holder.setText(R2.Id.video_poster_name_tv, video.getVideoName());
            // VIP mode sets the description to an empty string rather than hiding the view.
            if (isVip) {
                holder.setText(R2.Id.video_poster_desc_tv, "");
            } else {
                holder.setText(R2.Id.video_poster_desc_tv, video.getDescription());
            }
            CornerMarkViewPort vip_iv= (CornerMarkViewPort) holder.getView(R2.Id.video_poster_vip_iv);
            vip_iv.showCorner(video,cornerMarkHelper.getCornerMark(video));
            ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(),
                    holder.getImageView(R2.Id.video_poster_iv), 1,
                    1, true);

        }


        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
            // The width change is posted to this RecyclerView's message queue, so it runs after
            // the current view creation finishes rather than during it.
            post(new Runnable() {
                @Override
                public void run() {
                    adjustPosterWidth(holder);
                }
            });
        }


        private void adjustPosterWidth(BaseRecyclerViewHolder holder) {
            if (cachedItemWidth <= 0) {

                // Screen width minus the x16 margin, split into three, minus two x8 gaps. For a
                // 1080px screen where x16 is 30px and x8 is 15px, this gives (1080 - 30) / 3 - 30
                // = 320.
                cachedItemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R2.dimen.x16)) / 3 - context.getResources().getDimension(R2.dimen.x8) * 2);
            }

            // Every holder gets the same width, so all posters in the row match.
            ViewSizeUtils.widthFixed((ImageView) holder.getView(R2.Id.video_poster_iv), cachedItemWidth,
                    1, 1);
        }

        public void setVip(boolean isVip) {
            this.isVip = isVip;
        }

    }
}
