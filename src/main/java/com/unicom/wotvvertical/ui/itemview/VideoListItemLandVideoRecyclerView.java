/*
 * Shows videos in a two-column grid. Each cell has a 16:9 poster, a left-aligned title and
 * description, and a corner mark. setAdapterData replaces the items and creates the adapter on the
 * first non-empty list, and a tap opens the video through the VideoNavigator from
 * setClickListener. The poster width is computed once from the screen width and stored in a static
 * field shared by every instance of this class. setVip switches titles to white, and otherwise the
 * default title colors captured at the first bind are restored.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.auth.CornerMarkHelper;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CornerMarkViewPort;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemLandVideoRecyclerView extends RecyclerView {
    private Context context;
    private List<Video> videos;
    private LandVideoAdapter adapter;

    private VideoNavigator clickListener;
    private VideoDetailsParams detailsParams;

    /**
     * Static, so every instance uses the width computed by whichever one created a cell first; it
     * stays 0 until then.
     */
    private static int cachedItemWidth = 0;


    public VideoListItemLandVideoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemLandVideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public VideoListItemLandVideoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets a fixed two-column grid; the row count follows the number of videos.
     */
    protected void init(Context context) {
        this.context = context;
        if (videos == null) {
            videos = new ArrayList<>();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    /**
     * Created once, on the first non-empty setAdapterData. The click handler expects
     * setClickListener to have been called, and ignores positions past the end of the list.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new LandVideoAdapter(context, videos);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (videos.size() > position) {
                        clickListener.openVideoWithParams(videos.get(position), detailsParams);
                    }
                }
            });
            setAdapter(adapter);
        }
    }

    public void setClickListener(VideoNavigator clickListener, VideoDetailsParams detailsParams) {
        this.clickListener = clickListener;
        this.detailsParams = detailsParams;
    }

    /**
     * Null or empty data keeps the previous items but still refreshes an existing adapter.
     */
    public void setAdapterData(List<Video> data) {
        if (DeviceUtils.isListNotEmpty(data)) {
            videos.clear();
            videos.addAll(data);
            setupAdapter();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null origin counts as changed only while something is shown, and different sizes count as
     * changed. Otherwise cids are compared by index, and origin entries with an empty cid are
     * skipped. For example, origin [a, b] against shown [a, c] returns true, while an equal list
     * returns false.
     */
    public boolean isDataChanged(List<Video> origin) {
        boolean isChanged = false;

        if (origin == null && videos.size() > 0) {
            isChanged = true;
        } else if (origin != null && origin.size() != videos.size()) {
            isChanged = true;
        } else if (DeviceUtils.isListNotEmpty(origin)) {
            for (int i = 0; i < origin.size(); i++) {
                if (!TextUtils.isEmpty(origin.get(i).getCid()) && !origin.get(i).getCid().equals(videos.get(i).getCid())) {
                    return true;
                }
            }
        }
        return isChanged;
    }

    private class LandVideoAdapter extends SimpleRecyclerViewAdapter {
        private CornerMarkHelper cornerMarkProvider = new CornerMarkHelper();
        private ColorStateList defaultNameColors;

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object model, int position) {
            bindVideo(holder, (Video) model, position);
        }

        LandVideoAdapter(Context context, List<Video> dataList) {
            super(context, R2.Layout.list_item_video_list_mutli_common_video, dataList);
        }

        protected void bindVideo(BaseRecyclerViewHolder holder, Video video, int position) {
            TextView video_poster_name_tv = holder.getTextView(R2.Id.video_poster_name_tv);
            video_poster_name_tv.setGravity(Gravity.LEFT);
            TextView video_poster_desc_tv = holder.getTextView(R2.Id.video_poster_desc_tv);
            video_poster_desc_tv.setGravity(Gravity.LEFT);

            // Captured at the first bind, before this method changes any color, so it holds the
            // layout's own title colors.
            if (defaultNameColors == null)
                defaultNameColors = video_poster_name_tv.getTextColors();
            // Always sets a color, so a recycled cell that was white for VIP returns to the
            // default colors when VIP is off.
            if (isVip)
                video_poster_name_tv.setTextColor(context.getResources().getColor(R2.color.port_common_white));
            else
                video_poster_name_tv.setTextColor(defaultNameColors);

            video_poster_name_tv.setText(video.getVideoName());
            video_poster_desc_tv.setText(video.getDescription());

            ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(), holder.getImageView(R2.Id.video_poster_iv), 16, 9, true);

            CornerMarkViewPort cornerMarkView = (CornerMarkViewPort) holder.getView(R2.Id.video_poster_vip_iv);
            cornerMarkView.showCorner(video, cornerMarkProvider.getCornerMark(video));
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int position) {
            if (cachedItemWidth <= 0) {
                int displayWidth = ScreenUtils.getScreenWidth(context);
                float paddingLeft = context.getResources().getDimension(R2.dimen.x16);
                float itemPaddingLeft = context.getResources().getDimension(R2.dimen.x8);

                // Half the screen minus the left padding, less an item padding on each side. At
                // 1080 px, with x16 at 16 px and x8 at 8 px, this gives (1080 - 16) / 2 - 16 =
                // 516.
                cachedItemWidth = (int) ((displayWidth - paddingLeft) / 2.0f - itemPaddingLeft * 2.0f);
            }

            ViewSizeUtils.widthFixed((ImageView) holder.getView(R2.Id.video_poster_iv), cachedItemWidth, 16, 9);
        }

        private boolean isVip;

        void setVip(boolean isVip) {
            this.isVip = isVip;
        }
    }

    /**
     * Has no effect before the adapter exists. Once it does, the new flag is only used as cells
     * are bound again, because no refresh is sent here.
     */
    public void setVip(boolean isVip) {
        if (adapter != null) {
            adapter.setVip(isVip);
        }
    }

    /**
     * Empties the grid; no refresh is sent if it was already empty.
     */
    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
