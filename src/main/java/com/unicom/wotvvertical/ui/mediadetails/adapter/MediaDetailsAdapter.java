/*
 * Binds the cards of a media details list on top of VideoListAdapter. After the base binding, the
 * view type read from typeProvider sends the four detail types to an episode grid, episode list,
 * intro or second intro binder. onCreateView fixes the episode RecyclerView as grid or list once
 * per holder, and the bind methods only refresh its data. The intro binders render a CardItem's
 * intro info and wire praise, stamp, collect, share and xi_gua clicks. Those clicks flip flags on
 * that same CardItem, update the views directly and report the new state through DetailsListener,
 * while row taps go to the base class navigator.
 */
package com.unicom.wotvvertical.ui.mediadetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemEpisodeRecyclerView;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.List;

public class MediaDetailsAdapter extends VideoListAdapter {

    /**
     * 是否显示 xi_gua 提示及箭头
     */
    boolean xiGuaEnabled = false;

    /**
     * Callbacks for the intro cards' buttons; each toggle callback receives the flag's value after
     * the flip, and every call site skips the call when no listener is set.
     */
    public interface DetailsListener {

        /**
         * Fired after the good count has already been changed by one on the item; only the new
         * flag is passed, not the count.
         */
        void onPraiseChanged(boolean isPraised);

        void onStampChanged(boolean isStamped);

        void onCollectChanged(boolean isCollected);

        void onShareClick();

        /**
         * Only reachable when xiGuaEnabled was true at the last bindIntroCard, since the tip's
         * click listener is set only in that case.
         */
        void onXiGuaClick();
    }

    public MediaDetailsAdapter(Context context,
            List<VideoShowConfig> dataList,
            VideoListItemTypeSupport itemTypeSupport,
            VideoDetailsParams videoDetailsParams) {
        super(context, dataList, itemTypeSupport,videoDetailsParams);

        setEmptyState(true);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        // Items are cast to VideoShowConfig without a check, matching the List<VideoShowConfig>
        // given to the constructor.
        bindItemByType(holder, (VideoShowConfig) item, position);
    }

    @Override
    protected void bindItemByType(BaseRecyclerViewHolder holder, VideoShowConfig item,
            int position) {
        // Base binding runs first, so the card binders below can overwrite texts, images and
        // listeners it sets on the same holder.
        super.bindItemByType(holder, item, position);

        // These view types must match the values getCardViewType returns and the ones checked in
        // onCreateView. Other types get only the base class binding.
        int viewType = typeProvider.getCardViewType(position, item);
        if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE_GRID) {
            bindEpisodeGridCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO) {
            bindIntroCard(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO_2) {
            bindIntroV2Card(holder, item, position);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE) {
            bindEpisodeListCard(holder, item, position);
        }
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
        // Runs once per created holder, so grid or list layout is fixed here rather than on every
        // bind; the episode binders only swap data.
        super.onCreateView(holder, viewType);

        if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE_GRID) {
            VideoListItemEpisodeRecyclerView vlier = (VideoListItemEpisodeRecyclerView) holder
                    .getView(
                            R2.Id.video_episode_recyclerview);
            // The grid variant also hides the subject name header; the list variant keeps it for
            // bindEpisodeListCard to fill.
            vlier.setGrid(true);

            holder.setVisible(R2.Id.subject_name_layout, false);
        } else if (viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE) {
            VideoListItemEpisodeRecyclerView vlier = (VideoListItemEpisodeRecyclerView) holder
                    .getView(
                            R2.Id.video_episode_recyclerview);
            vlier.setGrid(false);
        }
    }

    /**
     * Non-CardItem items leave the grid untouched.
     */
    protected void bindEpisodeGridCard(BaseRecyclerViewHolder holder, VideoShowConfig item,
            int position) {
        if (item instanceof CardItem) {
            VideoListItemEpisodeRecyclerView vlier = (VideoListItemEpisodeRecyclerView) holder
                    .getView(
                            R2.Id.video_episode_recyclerview);

            // needNotifyEpisodeItem holds one episode index to refresh, with -1 meaning none; e.g.
            // a value of 3 calls updateEpisodes(list, 3) and is then reset to -1, so the next bind
            // of this item takes the isDataChanged path instead of repeating the partial update.
            if (((CardItem) item).getNeedNotifyEpisodeItem() > -1) {
                vlier.updateEpisodes(((CardItem) item).getVideoInfoEpisodes(),
                        ((CardItem) item).getNeedNotifyEpisodeItem());
                ((CardItem) item).setNeedNotifyEpisodeItem(-1);
            } else if (vlier.isDataChanged(((CardItem) item).getVideoInfoEpisodes())) {
                // Full reload only when isDataChanged reports a difference, so rebinding unchanged
                // data does not call setAdapterData again.
                vlier.setAdapterData(((CardItem) item).getVideoInfoEpisodes());
            }
        }
    }

    /**
     * Fills the header texts, makes the description a tap target and refreshes the episode list.
     */
    protected void bindEpisodeListCard(BaseRecyclerViewHolder holder, VideoShowConfig item,
            int position) {
        // Name and description are written only when non-empty, so an empty value leaves the text
        // view with whatever it held before, including text from an earlier bind of a recycled
        // holder.
        if (!TextUtils.isEmpty(((CardItem) item).getCardName())) {
            holder.setText(R2.Id.subject_name_like_tv, ((CardItem) item).getCardName());
        }

        if (!TextUtils.isEmpty(((CardItem) item).getCardDesc())) {
            holder.setText(R2.Id.subject_desc_like_tv, ((CardItem) item).getCardDesc());
        }

        // The listener captures this bind's item and position and is replaced on each bind, so a
        // recycled holder forwards the item it currently shows.
        holder.setOnClickListener(R2.Id.subject_desc_like_tv, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    // The view type is read from the holder at click time, not at bind time.
                    navigator.onItemClick(item, position, holder.getItemViewType());
                }
            }
        });

        if (item instanceof CardItem) {
            VideoListItemEpisodeRecyclerView vlier = (VideoListItemEpisodeRecyclerView) holder
                    .getView(
                            R2.Id.video_episode_recyclerview);

            // Same pending-episode rule as the episode grid card: a partial update once, then reset to
            // -1, else a full reload only on changed data.
            if (((CardItem) item).getNeedNotifyEpisodeItem() > -1) {
                vlier.updateEpisodes(((CardItem) item).getVideoInfoEpisodes(),
                        ((CardItem) item).getNeedNotifyEpisodeItem());
                ((CardItem) item).setNeedNotifyEpisodeItem(-1);
            } else if (vlier.isDataChanged(((CardItem) item).getVideoInfoEpisodes())) {
                vlier.setAdapterData(((CardItem) item).getVideoInfoEpisodes());
            }
        }
    }

    protected void bindIntroCard(BaseRecyclerViewHolder holder, VideoShowConfig item,
            int position) {
        if (item instanceof CardItem) {
            holder.setText(R2.Id.media_detials_title_txt_tv,
                    ((CardItem) item).getVideoIntroInfo().getName());
            // Stays empty when the watch count fails to parse, so the description then ends with a
            // bare separator.
            String wathsStr = "";
            try {
                // A non-numeric or null count throws NumberFormatException, which the catch below
                // swallows.
                int wathsfloat = Integer.valueOf(((CardItem) item).getVideoIntroInfo().getWatchs());
                if (wathsfloat > 10000) {
                    // Integer division keeps one decimal of 万 without rounding: 123456 / 1000 =
                    // 123, then 123 / 10.0 = 12.3, giving 12.3万次播放; exactly 10000 takes the else
                    // branch and shows 10000次播放.
                    wathsStr = (double) (wathsfloat / 1000) / 10 + "万次播放";
                } else {
                    wathsStr = wathsfloat + "次播放";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String times =
                    ((CardItem) item).getVideoIntroInfo().getMark() + "分·" + ((CardItem) item)
                            .getVideoIntroInfo().getOnlimeTime() + "·" + ((CardItem) item)
                            .getVideoIntroInfo().getSort() + "·" + wathsStr;
            holder.setText(R2.Id.media_detials_desc_txt_tv,
                    times);
            holder.setText(R2.Id.media_detials_thumbs_up_txt_tv,
                    ((CardItem) item).getVideoIntroInfo().getGood() + "人赞过");
            holder.setText(R2.Id.media_detials_thumbs_down_txt_tv,
                    ((CardItem) item).getVideoIntroInfo().getBad() + "人踩过");
            /**
             * 数据是否是已收藏
             */
            if (((CardItem) item).getVideoIntroInfo().isCollected()) {
                holder.setImageResource(R2.Id.media_detials_collection_iv,
                        R2.Drawable2.z_media_datials_collected);
            } else {
                holder.setImageResource(R2.Id.media_detials_collection_iv,
                        R2.Drawable2.z_media_datials_uncollected);
            }
            // Icons are set in both branches so a recycled holder shows this item's praise and
            // stamp state.
            if (((CardItem) item).getVideoIntroInfo().isPraiseed()) {
                holder.setImageResource(R2.Id.media_detials_thumbs_up_txt_iv,
                        R2.Drawable2.z_icon_thumbs_up);
                holder.setText(R2.Id.media_detials_thumbs_up_txt_tv,
                        ((CardItem) item).getVideoIntroInfo().getGood() + "人赞过");
            } else {
                holder.setImageResource(R2.Id.media_detials_thumbs_up_txt_iv,
                        R2.Drawable2.z_icon_cancel_thumbs_up);
            }

            if (((CardItem) item).getVideoIntroInfo().isStamped()) {
                holder.setImageResource(R2.Id.media_detials_thumbs_down_txt_iv,
                        R2.Drawable2.z_icon_thumbs_down);
                holder.setText(R2.Id.media_detials_thumbs_down_txt_tv,
                        ((CardItem) item).getVideoIntroInfo().getBad() + "人踩过");
            } else {
                holder.setImageResource(R2.Id.media_detials_thumbs_down_txt_iv,
                        R2.Drawable2.z_icon_cancel_thumbs_down);
            }
            // Without a cp value the source text view is not written and keeps its previous text.
            if (!TextUtils.isEmpty(((CardItem) item).getVideoIntroInfo().getCp())) {
                holder.setText(R2.Id.media_detials_typename_tv,
                        "视频来源:" + ((CardItem) item).getVideoIntroInfo().getCp());
            }

            // The flag is read at bind time, so setXiGuaEnabled affects only cards bound
            // afterwards.
            if(xiGuaEnabled){
                holder.setVisible(R2.Id.xi_gua_tips,true);
                holder.setVisible(R2.Id.xi_gua_right_arrow,true);

                // Only the tip text gets a click listener here; this code sets none on the arrow.
                holder.setOnClickListener(R2.Id.xi_gua_tips, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(detailsListener!=null){
                            detailsListener.onXiGuaClick();
                        }
                    }
                });
            }else {
                holder.setVisible(R2.Id.xi_gua_tips,false);
                holder.setVisible(R2.Id.xi_gua_right_arrow,false);
            }

        }

        // These lookups and the listeners below run for every item, CardItem or not; the handlers
        // do nothing unless the item is a CardItem.
        View thumbsUpBtn = holder.getView(R2.Id.media_detials_thumbs_up_layout);
        View thumbsDownBtn = holder.getView(R2.Id.media_detials_thumbs_down_layout);
        // Praise and stamp are kept exclusive by one button clicking the other: with good 10, bad
        // 4 and stamped set, a thumbs-up click sets praised and makes good 11, then performClick
        // on thumbs-down clears stamped, makes bad 3 and fires onStampChanged(false) before this
        // handler fires onPraiseChanged(true). The chain stops because the cleared side's handler
        // takes its un-set branch, which clicks nothing.
        thumbsUpBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof CardItem) {
                    ((CardItem) item).getVideoIntroInfo()
                            .setPraiseed(!((CardItem) item).getVideoIntroInfo().isPraiseed());
                    if (((CardItem) item).getVideoIntroInfo().isPraiseed()) {
                        holder.setImageResource(R2.Id.media_detials_thumbs_up_txt_iv,
                                R2.Drawable2.z_icon_thumbs_up);
                        ((CardItem) item).getVideoIntroInfo().setGood(
                                ((CardItem) item).getVideoIntroInfo().getGood() + 1);
                        holder.setText(R2.Id.media_detials_thumbs_up_txt_tv,
                                ((CardItem) item).getVideoIntroInfo().getGood() + "人赞过");
                        //如果点赞按钮被点，则踩按钮会被自动取消
                        if (((CardItem) item).getVideoIntroInfo().isStamped()) {
                            thumbsDownBtn.performClick();
                        }
                    } else {
                        holder.setImageResource(R2.Id.media_detials_thumbs_up_txt_iv,
                                R2.Drawable2.z_icon_cancel_thumbs_up);
                        ((CardItem) item).getVideoIntroInfo().setGood(
                                ((CardItem) item).getVideoIntroInfo().getGood() - 1);
                        holder.setText(R2.Id.media_detials_thumbs_up_txt_tv,
                                ((CardItem) item).getVideoIntroInfo().getGood() + "人赞过");
                    }
                    // The count change stays on the item's intro info; the listener learns only
                    // the new flag.
                    if (detailsListener != null) {
                        detailsListener.onPraiseChanged(
                                ((CardItem) item).getVideoIntroInfo().isPraiseed());
                    }
                }
            }
        });
        // Mirror of the thumbs-up handler with stamp and bad in place of praise and good; its
        // performClick on thumbs-up is what clears praise when stamping.
        thumbsDownBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof CardItem) {
                    ((CardItem) item).getVideoIntroInfo()
                            .setStamped(!((CardItem) item).getVideoIntroInfo().isStamped());
                    if (((CardItem) item).getVideoIntroInfo().isStamped()) {
                        holder.setImageResource(R2.Id.media_detials_thumbs_down_txt_iv,
                                R2.Drawable2.z_icon_thumbs_down);
                        ((CardItem) item).getVideoIntroInfo()
                                .setBad(((CardItem) item).getVideoIntroInfo().getBad() + 1);
                        holder.setText(R2.Id.media_detials_thumbs_down_txt_tv,
                                ((CardItem) item).getVideoIntroInfo().getBad() + "人踩过");

                        //如果踩按钮被点，则点赞按钮会被自动取消
                        if (((CardItem) item).getVideoIntroInfo().isPraiseed()) {
                            thumbsUpBtn.performClick();
                        }
                    } else {
                        holder.setImageResource(R2.Id.media_detials_thumbs_down_txt_iv,
                                R2.Drawable2.z_icon_cancel_thumbs_down);
                        ((CardItem) item).getVideoIntroInfo()
                                .setBad(((CardItem) item).getVideoIntroInfo().getBad() - 1);
                        holder.setText(R2.Id.media_detials_thumbs_down_txt_tv,
                                ((CardItem) item).getVideoIntroInfo().getBad() + "人踩过");
                    }
                    if (detailsListener != null) {
                        detailsListener.onStampChanged(
                                ((CardItem) item).getVideoIntroInfo().isStamped());
                    }
                }
            }
        });

        // Title taps reach the navigator with the same arguments as the episode list's description
        // tap.
        holder.setOnClickListener(R2.Id.media_detials_title_layout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.onItemClick(item, position, holder.getItemViewType());
                }
            }
        });
        // Share is forwarded only for CardItem rows, although this listener is set for every item.
        holder.setOnClickListener(R2.Id.media_detials_share_iv, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof CardItem) {
                    if (detailsListener != null) {
                        detailsListener.onShareClick();
                    }
                }
            }
        });
        // The flag is flipped on the item's own intro info, so a later rebind of this item draws
        // the same icon; no count is kept for collection.
        holder.setOnClickListener(R2.Id.media_detials_collection_iv, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof CardItem) {
                    ((CardItem) item).getVideoIntroInfo()
                            .setCollected(!((CardItem) item).getVideoIntroInfo().isCollected());
                    if (((CardItem) item).getVideoIntroInfo().isCollected()) {
                        holder.setImageResource(R2.Id.media_detials_collection_iv,
                                R2.Drawable2.z_media_datials_collected);
                    } else {
                        holder.setImageResource(R2.Id.media_detials_collection_iv,
                                R2.Drawable2.z_media_datials_uncollected);
                    }
                    if (detailsListener != null) {
                        detailsListener.onCollectChanged(
                                ((CardItem) item).getVideoIntroInfo().isCollected());
                    }
                }
            }
        });
    }

    /**
     * Second intro layout with a two-line title, a hidden watch description and only share and
     * collect buttons; this method does not bind the praise, stamp or xi_gua views.
     */
    protected void bindIntroV2Card(BaseRecyclerViewHolder holder, VideoShowConfig item,
            int position) {
        if (item instanceof CardItem) {
            TextView mediadetialsTitleTxt = (TextView) holder.getView(
                    R2.Id.media_detials_title_txt_tv);
            // setLines(2) keeps the title exactly two lines tall, wrapping long names and padding
            // short ones.
            mediadetialsTitleTxt.setSingleLine(false);
            mediadetialsTitleTxt.setLines(2);
            mediadetialsTitleTxt
                    .setText(((CardItem) item).getVideoIntroInfo().getName());

            try {
                // Same truncating format as the intro card, e.g. 56789 becomes 5.6万播放. On a parse
                // failure the text view keeps whatever it showed before.
                int wathsfloat = Integer.valueOf(((CardItem) item).getVideoIntroInfo().getWatchs());
                if (wathsfloat > 10000) {
                    holder.setText(R2.Id.media_detials_desc_txt_tv,
                            (double) (wathsfloat / 1000) / 10 + "万播放");
                } else {
                    holder.setText(R2.Id.media_detials_desc_txt_tv,
                            wathsfloat + "次播放");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The description view is hidden on every bind of this card, whatever the try block
            // above wrote to it.
            holder.setVisible(R2.Id.media_detials_desc_txt_tv, false);
            if (((CardItem) item).getVideoIntroInfo().isCollected()) {
                holder.setImageResource(R2.Id.media_detials_collection_iv,
                        R2.Drawable2.z_media_datials_collected);
            } else {
                holder.setImageResource(R2.Id.media_detials_collection_iv,
                        R2.Drawable2.z_media_datials_uncollected);
            }
            // Unlike bindIntroCard, the share and collect listeners here are set only inside the
            // CardItem check.
            holder.setOnClickListener(R2.Id.media_detials_share_iv, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item instanceof CardItem) {
                        if (detailsListener != null) {
                            detailsListener.onShareClick();
                        }
                    }
                }
            });
            holder.setOnClickListener(R2.Id.media_detials_collection_iv, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item instanceof CardItem) {
                        ((CardItem) item).getVideoIntroInfo().setCollected(
                                !((CardItem) item).getVideoIntroInfo().isCollected());
                        if (((CardItem) item).getVideoIntroInfo().isCollected()) {
                            holder.setImageResource(R2.Id.media_detials_collection_iv,
                                    R2.Drawable2.z_media_datials_collected);
                        } else {
                            holder.setImageResource(R2.Id.media_detials_collection_iv,
                                    R2.Drawable2.z_media_datials_uncollected);
                        }
                        if (detailsListener != null) {
                            detailsListener.onCollectChanged(
                                    ((CardItem) item).getVideoIntroInfo().isCollected());
                        }
                    }
                }
            });
        }
    }

    /**
     * Takes effect at the next bindIntroCard; nothing here triggers a rebind, so cards already
     * bound keep their tip state until rebound.
     */
    public void setXiGuaEnabled(boolean xiGuaEnabled) {
        this.xiGuaEnabled = xiGuaEnabled;
    }

    /**
     * Null until setDetailsListener is called; every callback site checks for null, so clicks
     * without a listener only change the item and its views.
     */
    protected DetailsListener detailsListener;

    public void setDetailsListener(DetailsListener detailsListener) {
        this.detailsListener = detailsListener;
    }
}
