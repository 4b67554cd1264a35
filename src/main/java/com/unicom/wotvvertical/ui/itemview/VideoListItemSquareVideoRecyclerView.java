/*
 * Shows videos as a three-column grid of square posters, each with a description, a name and a
 * corner mark, and opens a video's details on tap. Data arrives through setAdapterData, which
 * refills this view's own list in place and creates the adapter on the first non-empty list.
 * isDataChanged compares a candidate list by size and cid, so callers can skip refills that change
 * nothing. Taps read the navigator and params stored by setClickListener, and the poster width is
 * computed once and kept in a static field shared by every instance.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class VideoListItemSquareVideoRecyclerView extends RecyclerView {
    private Context context;
    private SquareVideoAdapter adapter;
    private List<Video> videos;
    private VideoNavigator clickListener;
    private VideoDetailsParams detailsParams;
    /**
     * Poster width in pixels, shared by every instance of this class. Zero means it has not been
     * computed yet.
     */
    private static int cachedItemWidth = 0;

    public VideoListItemSquareVideoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemSquareVideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemSquareVideoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from each constructor. It sets up a three-column grid with nested scrolling off, so an
     * enclosing scroller handles scrolling, and keeps six offscreen item views cached.
     */
    private void init(Context context) {
        this.context = context;
        if (videos == null) {
            videos = new ArrayList<>();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    /**
     * Creates the adapter once over the same videos list that setAdapterData refills. The size
     * check drops taps on positions that are no longer in that list.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new SquareVideoAdapter(context, videos);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                     if (videos.size()>position){
                         // setClickListener has to be called before the first tap, because
                         // clickListener is dereferenced without a check.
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
     * An empty or null list leaves the current items in place but still refreshes an existing
     * adapter. The first non-empty list creates the adapter.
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
     * Returns true for null against a non-empty list, for differing sizes, or for a non-empty new
     * cid that does not equal the old cid at the same index. An empty new cid is never compared,
     * so [a, b] followed by [a, ""] counts as unchanged.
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
     * Has no effect before the adapter exists, and does not rebind rows that are already shown.
     */
    public void setVip(boolean isVip) {
        if (adapter != null) {
            adapter.setVip(isVip);
        }
    }

    /**
     * Notifies the adapter only if the list had items to remove.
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
     * Fills each grid cell from a Video and sizes its poster with the shared width.
     */
    private class SquareVideoAdapter extends SimpleRecyclerViewAdapter {

        private boolean isVip;
        private CornerMarkHelper cornerMarkHelper = new CornerMarkHelper();

        SquareVideoAdapter(Context context, List<Video> lists) {
            super(context, R2.Layout.list_item_video_list_mutli_square_video, lists);
        }


        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindVideo(holder, (Video) item, position);
        }

        protected void bindVideo(BaseRecyclerViewHolder holder, Video video, int position) {
            // In VIP mode the description is cleared to an empty string.
            if (isVip) {
                holder.setText(R2.Id.video_poster_desc_tv, "");
            } else {
                holder.setText(R2.Id.video_poster_desc_tv, video.getDescription());
            }
            holder.setText(R2.Id.video_poster_name_tv, video.getVideoName());
           CornerMarkViewPort vip_iv= (CornerMarkViewPort) holder.getView(R2.Id.video_poster_vip_iv);
           vip_iv.showCorner(video,cornerMarkHelper.getCornerMark(video));
            ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(),
                    holder.getImageView(R2.Id.video_poster_iv), 1,
                    1, true);

        }


        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
            // Unlike the horizontal row, here the width is computed and applied directly while the
            // holder is created, not posted.
            if (cachedItemWidth <= 0) {

                // Screen width less the x16 margin, divided across the three columns, less two x8
                // gaps. For example, 1080px with x16 at 30px and x8 at 15px gives (1080 - 30) / 3
                // - 30 = 320.
                cachedItemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R2.dimen.x16)) / 3 - context.getResources().getDimension(R2.dimen.x8) * 2);
            }
            ViewSizeUtils.widthFixed((ImageView) holder.getView(R2.Id.video_poster_iv), cachedItemWidth,
                    1, 1);

        }


        public void setVip(boolean isVip) {
            this.isVip = isVip;
        }

    }
}
