/*
 * Shows play-history records as a horizontally scrolling row of poster cards and opens a tapped
 * record through VideoNavigator. init creates one records list and hands it to the adapter;
 * setAdapterData later clears and refills that list and notifies the adapter. hasChanged checks a
 * newly fetched list against the displayed one by size and per-position cid.
 */
package com.unicom.wotvvertical.ui.person;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的播放历史视频列表
 */

public class VideoListItemHistoryRecyclerView extends RecyclerView {
    /**
     * Same list instance the adapter was built with, so its contents are replaced rather than the
     * reference.
     */
    private List<PlayVideoRecord> records;
    private PlayRecordAdapter adapter;
    private VideoNavigator navigator;

    public VideoListItemHistoryRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemHistoryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemHistoryRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. It configures a horizontal layout with eight prefetched items
     * and six cached off-screen views. It disables nested scrolling and focus so the row does not
     * grab focus in an enclosing layout. It then creates the adapter and its click handler.
     */
    private void init(Context context) {
        navigator = new VideoNavigator(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(8);
        setItemViewCacheSize(6);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Both fields are null at this point, so the list exists before the adapter that wraps it.
        if (records == null) {
            records = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new PlayRecordAdapter(context, records);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Drops clicks whose position is past the end of records, such as a tap at
                    // index 5 delivered after a refresh left three items.
                    if (DeviceUtils.isListNotEmpty(records) && records.size() > position) {
                        navigator.openPlayRecord(records.get(position));
                    }
                }
            });
        }
        setAdapter(adapter);
    }

    /**
     * A null or empty argument empties the row. Scrolling back to index 0 happens only when items
     * remain.
     */
    public void setAdapterData(List<PlayVideoRecord> data) {
        records.clear();
        if (DeviceUtils.isListNotEmpty(data)) {
            records.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (DeviceUtils.isListNotEmpty(records)) {
            scrollToPosition(0);
        }
    }

    /**
     * Returns true if null replaces a non-empty list or if the sizes differ. For equal sizes, it
     * returns true only when some non-empty cid differs from the displayed cid at the same index;
     * empty cids in the new list are skipped. Null against an empty records returns false.
     */
    public boolean hasChanged(List<PlayVideoRecord> newRequestVideos) {
        boolean hasChanged = false;
        if (newRequestVideos == null && records.size() > 0) {
            hasChanged = true;
        } else if (newRequestVideos != null && newRequestVideos.size() != records.size()) {
            hasChanged = true;
        } else if (DeviceUtils.isListNotEmpty(newRequestVideos)) {
            // Sizes match on this branch, so indexing records with i cannot go out of range.
            for (int i = 0; i < newRequestVideos.size(); i++) {
                if (!TextUtils.isEmpty(newRequestVideos.get(i).getCid()) && !newRequestVideos.get(i).getCid().equals(records.get(i).getCid())) {
                    hasChanged = true;
                    break;
                }
            }
        }
        return hasChanged;
    }

    private class PlayRecordAdapter extends SimpleRecyclerViewAdapter {


        PlayRecordAdapter(Context context, List<PlayVideoRecord> data) {
            super(context, R2.Layout.list_item_video_list_mutli_history, data);
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder viewHolder, int layoutId) {

        }

        @Override
        protected void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
            // The list holds only PlayVideoRecord because setAdapterData accepts only that type.
            bindItem(viewHolder, (PlayVideoRecord) object, position);
        }

        protected void bindItem(BaseRecyclerViewHolder viewHolder, PlayVideoRecord item, int position) {
            // One quarter of the screen width, truncated to int: a 720-pixel screen gives 180.
            int posterWidth = (int) (ScreenUtils.getScreenWidth(context) / 4f);
            ViewSizeUtils.widthFixed((ImageView) viewHolder.getView(R2.Id.video_poster_iv), posterWidth, 16, 9);
            viewHolder.setText(R2.Id.video_poster_name_tv, item.getVideoName());
            // History cards use the video poster URL, whereas collection cards use a screenshot
            // URL with the same layout.
            ImageLoader.getInstance().loadImageView(context, item.getVideoPoster(), viewHolder.getImageView(R2.Id.video_poster_iv), 16, 9, false);
        }
    }
}
