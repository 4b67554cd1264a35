/*
 * Styles education cards on top of the shared video list adapter by overriding each card-type bind
 * method. For entries that are CardItem, each override first sets the card layout's background to
 * the portrait activity colour, then calls the base binding, so the base adapter still fills in
 * content after the styling. The classify card also shows its empty spacer, fixes the bottom
 * view's height and switches its nested row into education mode. Every override except the
 * classify one wraps the styling in try/catch and logs failures, so a styling error never stops
 * the base binding.
 */
package com.unicom.wotvvertical.ui.index.videolist.education.column;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.itemview.VideoListItemClassifyRecycleview;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.List;

/**
 * Entries that are not CardItem are bound exactly as the base adapter would bind them.
 */
public class EducationAdapter extends VideoListAdapter {

    /**
     * The fragment passes its own cards list here and changes it in place, so the adapter sees new
     * data only after the fragment's notify calls.
     */
    public EducationAdapter(Context context, List<VideoShowConfig> datas,VideoListItemTypeSupport  typeSupport,VideoDetailsParams detailsParams) {
        super(context, datas, typeSupport, detailsParams);
    }

    @Override
    protected void bindClassifyCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Only CardItem entries get the education layout tweaks; other VideoShowConfig types fall
        // straight through to the base binding.
        if(showConfig instanceof CardItem) {
            // Unlike the other overrides, this block has no try/catch, so an exception from these
            // view lookups leaves the bind call before super runs.
            holder.setBackgroundColor(R2.Id.video_poster_layout, context.getResources().getColor(R2.color.activity_bg_port));
            holder.setVisible(R2.Id.video_poster_subject_empty_view,true);
            // getDimension returns a float; the cast truncates any fractional pixel.
            ViewSizeUtils.heightFixed(holder.getView(R2.Id.video_poster_subject_bottom_view),(int) context.getResources().getDimension(R2.dimen.y20));
            VideoListItemClassifyRecycleview classifyRecycleview = holder.getView(R2.Id.video_poster_subject_recyclerview_land_layout);
            // The flag is set before super binds the nested row, so that binding already sees
            // education mode.
            classifyRecycleview.setEducation(true);
        }
        // The base binding runs last, after the education adjustments.
        super.bindClassifyCard(holder, showConfig, position);
    }

    @Override
    protected void bindRecyclerCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Styling errors are logged under the literal "tag" and swallowed, so the base binding
        // below still runs.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        // Runs whether or not the background colour was applied.
        super.bindRecyclerCard(holder, showConfig, position);
    }

    @Override
    protected void bindSquareClassifyCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Same pattern as the recycler card: colour CardItem layouts, log and ignore failures,
        // then delegate.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        // Delegation happens outside the try, so base binding errors are not caught here.
        super.bindSquareClassifyCard(holder, showConfig, position);
    }

    @Override
    protected void bindLandCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Same colour-then-delegate pattern for land cards.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        super.bindLandCard(holder, showConfig, position);
    }

    @Override
    protected void bindLandCardLoadMore(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // The load-more variant of the land card gets the same background as the plain land card.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        super.bindLandCardLoadMore(holder, showConfig, position);
    }

    @Override
    protected void bindNewsHeadlineCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Headline cards share the video_card_layout id, so the same colour call applies.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        super.bindNewsHeadlineCard(holder, showConfig, position);
    }

    @Override
    protected void bindSquareCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Same colour-then-delegate pattern for square cards.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        super.bindSquareCard(holder, showConfig, position);
    }

    @Override
    protected void bindPortCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Same colour-then-delegate pattern for portrait cards.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        super.bindPortCard(holder, showConfig, position);
    }

    @Override
    protected void bindLiveSetCard(BaseRecyclerViewHolder holder, VideoShowConfig showConfig, int position) {
        // Same colour-then-delegate pattern for live set cards, the last card type overridden
        // here.
        try {
            if(showConfig instanceof CardItem) {
                holder.setBackgroundColor(R2.Id.video_card_layout, context.getResources().getColor(R2.color.activity_bg_port));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("tag", e);
        }
        super.bindLiveSetCard(holder, showConfig, position);
    }
}
