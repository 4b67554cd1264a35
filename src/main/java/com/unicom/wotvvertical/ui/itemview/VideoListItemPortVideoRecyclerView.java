/*
 * Shows a list of videos as a three-column grid of poster cards and opens the tapped video through
 * a VideoNavigator. The host calls setClickCallback, then setAdapterData; the adapter is created
 * on the first non-empty list and bound to this view's own videos list, which later calls clear
 * and refill in place before notifying. hasDataChanged lets the host skip rebinding when the
 * incoming list matches the current one by size and cid. The poster width is computed once and
 * kept in a static field, so every instance uses the same value.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.auth.CornerMarkHelper;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CornerMarkViewPort;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemPortVideoRecyclerView extends RecyclerView {

    private Context context;

    private List<Video> videos;

    private PortVideoAdapter adapter;

    private VideoDetailsParams detailsParams;

    private VideoNavigator clickCallback;

    /**
     * Poster width in pixels, 0 until the first holder is created. Because it is static, the first
     * computed value is reused by every instance and is never recalculated.
     */
    private static int itemWidth = 0;

    public VideoListItemPortVideoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemPortVideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemPortVideoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Three columns; the width formula in onCreateView divides by the same 3.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        setLayoutManager(manager);
        setHasFixedSize(true);
        // Nested scrolling is off, so this grid does not take part in a parent's nested scroll.
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    private void createAdapter() {
        // The adapter is built only once. Later setAdapterData calls reuse it and only notify.
        if (adapter == null) {
            adapter = new PortVideoAdapter(context, videos);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Bounds check so a tap arriving after the list shrank or was cleared does not
                    // index past the end. clickCallback must already be set by setClickCallback
                    // when a tap gets here.
                    if (videos.size() > position) {
                        clickCallback.openVideoWithParams(videos.get(position), detailsParams);

                    }
                }
            });
            setAdapter(adapter);
        }
    }

    private class PortVideoAdapter extends SimpleRecyclerViewAdapter<Video> {
        /**
         * When true, names are drawn in port_common_white. When false, the colors captured from
         * the first inflated item are restored. Restoring is needed because a recycled holder may
         * still carry the white color.
         */
        private boolean vip;
        private CornerMarkHelper cornerMarkHelper = new CornerMarkHelper();
        private ColorStateList defaultNameColors;

        PortVideoAdapter(Context context, List<Video> videos) {
            super(context, R.layout.list_item_video_list_mutli_common_video, videos);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Video video, int position) {
            TextView nameTextView = (TextView) holder.getView(R.id.video_poster_name_tv);
            nameTextView.setText(video.getVideoName());
            if (vip) {
                nameTextView.setTextColor(getResources().getColor(R.color.port_common_white));
            } else if (defaultNameColors != null) {
                nameTextView.setTextColor(defaultNameColors);
            }
            holder.setText(R.id.video_poster_desc_tv, video.getDescription());
            ImageLoader.getInstance().loadImageView(context, video.getScreenUrl(), holder.getImageView(R.id.video_poster_iv), 71, 100, true);
            CornerMarkViewPort cornerView = (CornerMarkViewPort) holder.getView(R.id.video_poster_vip_iv);
            cornerView.showCorner(video, cornerMarkHelper.getCornerMark(video));
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
            // Captured once, from the first holder's untouched layout colors, before convert can
            // recolor any name.
            if (defaultNameColors == null) {
                defaultNameColors = ((TextView) holder.getView(R.id.video_poster_name_tv)).getTextColors();
            }
            if (VideoListItemPortVideoRecyclerView.itemWidth <= 0) {
                // Width of one cell minus the horizontal margins. Example, if x16 and x8 resolved
                // to 16 and 8 px on a 1080 px screen: (1080 - 16) / 3 - 2 * 8 = 338.67, and the
                // int cast truncates it to 338.
                VideoListItemPortVideoRecyclerView.itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16)) / 3F
                        - 2F * context.getResources().getDimension(R.dimen.x8));
            }
            // Uses the same 71 and 100 that convert passes when loading the poster image.
            ViewSizeUtils.widthFixed((ImageView) holder.getView(R.id.video_poster_iv), itemWidth, 71, 100);
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }
    }

    public void setClickCallback(VideoNavigator clickCallback, VideoDetailsParams videoDetailsParams) {
        this.clickCallback = clickCallback;
        detailsParams = videoDetailsParams;
    }

    /**
     * A null or empty list leaves the current items in place, but the adapter, if it exists, is
     * still notified.
     */
    public void setAdapterData(List<Video> videos) {
        if (DeviceUtils.isListNotEmpty(videos)) {
            this.videos.clear();
            this.videos.addAll(videos);
            createAdapter();
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Compares by size first, then by cid at each index, skipping incoming items whose cid is
     * empty. Examples: null against [a] gives true; [a,b] against [a] gives true; [x with empty
     * cid] against [y] gives false.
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

    /**
     * Has no effect until setAdapterData has created the adapter, and it does not rebind rows
     * already on screen.
     */
    public void setVip(boolean vip) {
        if (adapter != null) adapter.setVip(vip);
    }

    /**
     * Notifies only when the list held items; the adapter itself is kept for reuse.
     */
    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
}
