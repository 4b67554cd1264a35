/*
 * Shows an episode picker as either a horizontal row or a six-column grid. setAdapterData copies
 * the episodes, takes the flagged one as the current position, builds the adapter once, picks a
 * layout manager from the grid flag and scrolls to that episode. A tap moves the selected flag
 * from the old row to the tapped row, refreshes both rows and posts a VideoChangeEvent of type
 * TYPE_CHANGE_EPISODE on the default EventBus, carrying the position and 1 for the row or 2 for
 * the grid. updateEpisodes either fills an empty picker or moves the selection to a given
 * position. The selected flags stored on each VideoInfoEpisode decide how each row is drawn, and
 * curPosition tracks the flagged index, with -1 meaning none.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.VideoInfoEpisode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 集数选择控件
 */

public class VideoListItemEpisodeRecyclerView extends RecyclerView {
    /**
     * false means a horizontal row and true means a six-column grid. It is only applied by the
     * next setAdapterData and clicks after that, not by setGrid itself.
     */
    private boolean grid = false;

    private List<VideoInfoEpisode> episodes;
    private EpisodeAdapter adapter;
    private Context context;
    /**
     * -1 means no episode is selected; otherwise it indexes episodes.
     */
    private int curPosition = -1;

    public VideoListItemEpisodeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemEpisodeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemEpisodeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    protected void init(Context context) {
        this.context = context;
        if (episodes == null) {
            episodes = new ArrayList<>();
        }
        // The row layout here is the default; setAdapterData replaces it on every call according
        // to grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(layoutManager);
        this.setHasFixedSize(true);
        this.setNestedScrollingEnabled(false);
        this.setItemViewCacheSize(6);
        this.setFocusable(false);
    }

    private void setupAdapter() {
        // The adapter and its click listener are built only once. Later calls reuse them, and the
        // listener reads the episodes field each time it runs.
        if (adapter == null) {
            adapter = new EpisodeAdapter(context, episodes);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Ignores taps past the end of the list and repeat taps on the episode already
                    // selected.
                    if (episodes.size() > position && curPosition != position) {
                        if (curPosition > -1 && curPosition < episodes.size()) {
                            episodes.get(curPosition).setSelected(false);
                        }
                        adapter.notifyItemChanged(curPosition);

                        // The new index is stored before the event is posted, so a subscriber that
                        // calls getCurPosition sees the tapped episode.
                        setCurPosition(position);

                        episodes.get(position).setSelected(true);
                        adapter.notifyItemChanged(position);

                        VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_CHANGE_EPISODE);
                        // Type 1 is the row and type 2 the grid, so subscribers can tell which
                        // picker the change came from.
                        if (!grid) {
                            event.setRefreshEpisodeType(1);
                        } else {
                            event.setRefreshEpisodeType(2);
                        }
                        event.setEpisodePosition(position);
                        EventBus.getDefault().post(event);
                    }
                }
            });
            this.setAdapter(adapter);
        }
    }

    public boolean isGrid() {
        return grid;
    }

    public void setGrid(boolean grid) {
        this.grid = grid;

    }

    public void setAdapterData(List<VideoInfoEpisode> episodes) {
        // Defaults to 0 when no episode is flagged or the input is empty. When several are flagged
        // the last one wins: flags [f,t,f,t] give 3.
        int episodePosition = 0;
        // A null or empty input keeps the current episodes, but still resets curPosition to 0,
        // rebuilds the layout manager and scrolls to 0.
        if (DeviceUtils.isListNotEmpty(episodes)) {
            this.episodes.clear();
            for (int i = 0; i < episodes.size(); i++) {
                if (episodes.get(i).isSelected()) {
                    episodePosition = i;
                }
                this.episodes.add(episodes.get(i));
            }
        }
        setCurPosition(episodePosition);
        setupAdapter();
        // A new layout manager is created on every call, so a setGrid change takes effect here.
        // The grid uses 6 columns, which matches the one-sixth item width.
        if (grid) {
            this.setLayoutManager(new GridLayoutManager(context, 6));
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.setLayoutManager(layoutManager);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        scrollToPosition(episodePosition);
    }

    /**
     * With an empty picker, it resets curPosition, flags only the entry at position, appends the
     * entries and sets up the adapter; a position out of range leaves curPosition at -1. Otherwise
     * it acts only when position differs from curPosition. For example, position 2 of 5 clears
     * entries 0, 1, 3 and 4, flags entry 2 and sets curPosition to 2. The episodes argument must
     * not be null.
     */
    public void updateEpisodes(List<VideoInfoEpisode> episodes, int position) {
        if (!DeviceUtils.isListNotEmpty(this.episodes)) {
            this.curPosition = -1;
            for (int i = 0; i < episodes.size(); i++) {
                episodes.get(i).setSelected(false);
                if (i == position) {
                    episodes.get(i).setSelected(true);
                    setCurPosition(position);
                }
            }
            this.episodes.addAll(episodes);
            setupAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (position != curPosition) {
            // The flags are set on the items of the list passed in; this.episodes is not replaced
            // in this branch.
            for (int i = 0; i < episodes.size(); i++) {
                episodes.get(i).setSelected(false);
                if (i == position) {
                    episodes.get(i).setSelected(true);
                    setCurPosition(position);
                }
            }
            setupAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            scrollToPosition(position);
        }
    }


    /**
     * Static, so it is computed once and shared by every instance: one sixth of the screen width,
     * for example 1080 px gives 180.
     */
    private static int itemWidth = 0;

    private class EpisodeAdapter extends SimpleRecyclerViewAdapter {

        EpisodeAdapter(Context context, List<VideoInfoEpisode> episodes) {
            super(context, R.layout.list_item_media_detials_vod_episode_item, episodes);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            bindEpisode(holder, (VideoInfoEpisode) item, position);
        }

        protected void bindEpisode(BaseRecyclerViewHolder holder, VideoInfoEpisode episode, int position) {
            holder.setText(R.id.media_detials_episode_item_tv, episode.getOrder() + "");
            // The model's selected flag picks the background and the text colour, which is why the
            // click handler changes flags before calling notifyItemChanged.
            if (!episode.isSelected()) {
                holder.setImageResource(R.id.media_detials_episode_bg_iv, R.drawable.z_icon_media_detials_episode_unselected);
                holder.setTextColor(R.id.media_detials_episode_item_tv, context.getResources().getColor(R.color.port_media_details_episode_unselected));
            } else {
                holder.setImageResource(R.id.media_detials_episode_bg_iv, R.drawable.z_icon_media_detials_episode_selected);
                holder.setTextColor(R.id.media_detials_episode_item_tv, context.getResources().getColor(R.color.port_common_white));
            }
        }

        @Override
        protected void onCreateView(final BaseRecyclerViewHolder holder, int position) {
            if (itemWidth <= 0) {
                itemWidth = (int) (ScreenUtils.getScreenWidth(context) / 6f);
            }
            // The fixed width is applied later through post on this view, not during onCreateView
            // itself.
            VideoListItemEpisodeRecyclerView.this.post(new Runnable() {
                @Override
                public void run() {
                    ViewSizeUtils.widthFixed(holder.getView(R.id.media_detials_episode_item_layout), itemWidth, 1, 1);
                }
            });
        }
    }

    /**
     * Uses the same rule as the slider's isDataChanged. A null list against a non-empty one, a
     * size change, or a non-empty cid that differs at the same index returns true, and entries
     * with an empty cid never count. Old [x,y] and new [x,z] gives true.
     */
    public boolean isDataChanged(List<VideoInfoEpisode> newEpisodes) {
        if (newEpisodes == null && episodes.size() > 0) {
            return true;
        } else if (newEpisodes != null && newEpisodes.size() != episodes.size()) {
            return true;
        } else if (DeviceUtils.isListNotEmpty(newEpisodes)) {
            for (int i = 0; i < newEpisodes.size(); i++) {
                if (!TextUtils.isEmpty(newEpisodes.get(i).getCid()) && !newEpisodes.get(i).getCid().equals(episodes.get(i).getCid())) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCurPosition() {
        return curPosition;
    }

    /**
     * Only stores the index; it does not change any selected flag or refresh any row.
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }
}
