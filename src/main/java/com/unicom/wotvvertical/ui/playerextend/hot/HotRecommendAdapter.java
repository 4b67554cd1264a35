/*
 * Binds Video rows for a ListView through CommonAdapter: convert casts each item and delegates to
 * bindItem. bindItem sets the row's number and name and shows either the content layout or the
 * add-to-favorites layout. It wires both layouts to one click callback that reports the row
 * position. In collect mode row 0 is reserved for the add entry, so numbering and visibility both
 * depend on the collectMode flag given at construction.
 */
package com.unicom.wotvvertical.ui.playerextend.hot;

import android.content.Context;
import android.view.View;

import com.unicom.common.base.listview.BaseListViewHolder;
import com.unicom.common.base.listview.CommonAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class HotRecommendAdapter extends CommonAdapter {

    private OnItemClickListener listener;
    /**
     * Fixed at construction; the fragment in this package passes true only for its favorites tab.
     */
    private boolean collectMode;

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        Video video = (Video) item;
        bindItem(helper, video, position);
    }

    public HotRecommendAdapter(Context ctx, List<Video> modules, boolean collectMode) {
        super(ctx, modules, R2.Layout.player_hottest_list_item_recommend_item);
        this.collectMode = collectMode;
    }

    public void bindItem(BaseListViewHolder helper, Video video, final int position) {
        View contentLayout = helper.getView(R2.Id.list_item_player_recommend_content_layout);
        View enshrineLayout = helper.getView(R2.Id.list_item_player_recommend_add_enshrine_layout);
        // In collect mode the first row is the "add to favorites" entry
        if (collectMode && (position == 0)) {
            contentLayout.setVisibility(View.GONE);
            enshrineLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            enshrineLayout.setVisibility(View.GONE);
        }
        // Example: in collect mode row 0 is the add entry and is labelled "0.", so the first real
        // video at position 1 shows "1."; without collect mode position 0 shows "1.".
        if (collectMode) {
            helper.setText(R2.Id.list_item_player_recommend_position_tv, position + ".");
        } else {
            helper.setText(R2.Id.list_item_player_recommend_position_tv, (position + 1) + ".");
        }
        helper.setText(R2.Id.list_item_player_recommend_name_tv, video.getVideoName());
        helper.setVisible(R2.Id.list_item_player_recommend_desc_tv, false);
        // Each bind sets fresh listeners that capture this bind's position. The listener field is
        // read at click time, so setOnItemClickListener may be called after rows are bound, and a
        // null listener makes clicks do nothing.
        enshrineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
