/*
 * Restyles the shared video-list card bindings for the VIP list without adding any state of its
 * own. Each override of a base bind hook recolors the card title, swaps header, refresh or "more"
 * icons, and passes a flag to the card's inner poster list through setVip. Every override then
 * hands off to the base binding with the same holder, config and position. Two private helpers
 * hold the refresh-row and load-more-row styling that several card types share. Each override
 * assumes the layout for its card type contains every id it looks up, with the type it casts to.
 */
package com.unicom.wotvvertical.ui.vip.viplist;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.itemview.VideoListAdapter;
import com.unicom.wotvvertical.ui.itemview.VideoListItemClassifyRecycleview;
import com.unicom.wotvvertical.ui.itemview.VideoListItemLandVideoRecyclerView;
import com.unicom.wotvvertical.ui.itemview.VideoListItemLiveSetRecycleview;
import com.unicom.wotvvertical.ui.itemview.VideoListItemPortVideoRecyclerView;
import com.unicom.wotvvertical.ui.itemview.VideoListItemSliderBannerView;
import com.unicom.wotvvertical.ui.itemview.VideoListItemSquareClassifyRecycleview;
import com.unicom.wotvvertical.ui.itemview.VideoListItemSquareVideoRecyclerView;
import com.unicom.wotvvertical.ui.itemview.VideoListItemTypeSupport;

import java.util.List;

public class VipCardAdapter extends VideoListAdapter {
    /**
     * Passes all arguments straight to the base adapter; the inherited context field is what the
     * overrides use to resolve colors.
     */
    public VipCardAdapter(Context context, List<VideoShowConfig> list, VideoListItemTypeSupport itemTypeSupport,
                          VideoDetailsParams videoDetailsParams) {
        super(context,list,itemTypeSupport,videoDetailsParams);
    }


    /**
     * The base header binding runs first here, so the VIP icons, hint color and backgrounds set
     * below overwrite anything it set on the same views. The filter button is hidden in this list.
     */
    @Override
    protected void bindFilterHeader(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {
        super.bindFilterHeader(baseRecyclerViewHolder, videoShowConfig, position);

        baseRecyclerViewHolder.setVisible(R.id.filter_btn, false);
        baseRecyclerViewHolder.setImageResource(R.id.imageView3, R.drawable.z_icon_top_sousuo);
        baseRecyclerViewHolder.setImageResource(R.id.search_history_iv, R.drawable.z_icon_top_lishi);
        baseRecyclerViewHolder.setImageResource(R.id.search_collected_iv, R.drawable.z_icon_list_top_collect_vip);

        // The casts require search_edit_text to be an EditText and both layout ids to be
        // LinearLayouts in the header layout.
        EditText editText = (EditText) baseRecyclerViewHolder.getView(R.id.search_edit_text);
        editText.setHintTextColor(context.getResources().getColor(R.color.port_common_gray));
        LinearLayout linearLayout = (LinearLayout) baseRecyclerViewHolder.getView(R.id.search_layout);
        LinearLayout videoSearchLayout = (LinearLayout) baseRecyclerViewHolder.getView(R.id.video_search_layout);

        // The outer search row gets a flat VIP color, and the inner search box gets the rounded
        // VIP drawable.
        videoSearchLayout.setBackgroundResource(R.color.port_vip_black_color2);
        linearLayout.setBackgroundResource(R.drawable.z_rounded_rectangle_search_vip);

    }

    /**
     * The styling is applied before the base binding runs, so any value the base binding writes to
     * these same views replaces the one set here.
     */
    @Override
    protected void bindLandCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {
        VideoListItemLandVideoRecyclerView view = (VideoListItemLandVideoRecyclerView)  baseRecyclerViewHolder.getView(R.id.video_poster_recyclerview);
        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);

        // Land posters get false for setVip, unlike the slider card, which passes true.
        view.setVip(false);
        setRefreshStyle(baseRecyclerViewHolder);
        super.bindLandCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Banner cards keep the base styling unchanged.
     */
    @Override
    protected void bindBannerCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {
        super.bindBannerCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Uses the refresh-row style, like land, recycler and news-headline cards, then clears the
     * poster list's VIP flag before the base binding.
     */
    @Override
    protected void bindPortCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        setRefreshStyle(baseRecyclerViewHolder);
        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);
        VideoListItemPortVideoRecyclerView view = (VideoListItemPortVideoRecyclerView) baseRecyclerViewHolder.getView(R.id.video_poster_recyclerview);
        view.setVip(false);
        super.bindPortCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Square cards use the load-more style, which sets the refresh icon and label as well as the
     * "more" ones.
     */
    @Override
    protected void bindSquareCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        setLoadMoreStyle(baseRecyclerViewHolder);
        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);
        VideoListItemSquareVideoRecyclerView view = (VideoListItemSquareVideoRecyclerView) baseRecyclerViewHolder.getView(R.id.video_poster_recyclerview);
        view.setVip(false);
        super.bindSquareCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * The slider cover is made visible on every bind, whatever the config type.
     */
    @Override
    protected void bindSliderCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        baseRecyclerViewHolder.setVisible(R.id.slider_cover_iv,true);
        // Only a CardItem config sets the slider's VIP flag to true. For any other VideoShowConfig
        // the flag is left as the recycled view already had it.
        if(videoShowConfig instanceof CardItem){
            VideoListItemSliderBannerView video_poster_banner_slider = (VideoListItemSliderBannerView) baseRecyclerViewHolder.getView(R.id.video_poster_banner_slider);
            video_poster_banner_slider.setVip(true);
        }
        super.bindSliderCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Forces the subject-name header visible before delegating. If the base binding sets its
     * visibility, that value wins.
     */
    @Override
    protected void bindClassifyLandCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        View view  = baseRecyclerViewHolder.getView(R.id.video_poster_subject_name_layout);
        view.setVisibility(View.VISIBLE);

        VideoListItemClassifyRecycleview videoListItemClassifyRecycleview= (VideoListItemClassifyRecycleview) baseRecyclerViewHolder.getView(R.id.video_poster_subject_recyclerview_land_layout);
        videoListItemClassifyRecycleview.setVip(false);

        super.bindClassifyLandCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Unlike most cards, this one keeps the base title color and icon and only clears the classify
     * list's VIP flag.
     */
    @Override
    protected void bindClassifyCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        VideoListItemClassifyRecycleview videoListItemClassifyRecycleview= (VideoListItemClassifyRecycleview) baseRecyclerViewHolder.getView(R.id.video_poster_subject_recyclerview_land_layout);
        videoListItemClassifyRecycleview.setVip(false);

        super.bindClassifyCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * This looks up the same id as the classify cards but casts it to the square classify type, so
     * this card's layout must hold that type under that id.
     */
    @Override
    protected void bindSquareClassifyCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);
        VideoListItemSquareClassifyRecycleview view = (VideoListItemSquareClassifyRecycleview) baseRecyclerViewHolder.getView(R.id.video_poster_subject_recyclerview_land_layout);
        view.setVip(false);

        super.bindSquareClassifyCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * High-mark cards get only the title color and icon: no refresh row and no VIP flag.
     */
    @Override
    protected void bindHighMarkCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);

        super.bindHighMarkCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Live-set cards use the load-more style and clear the live-set list's VIP flag.
     */
    @Override
    protected void bindLiveSetCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        setLoadMoreStyle(baseRecyclerViewHolder);
        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);

        VideoListItemLiveSetRecycleview view = (VideoListItemLiveSetRecycleview) baseRecyclerViewHolder.getView(R.id.video_poster_recyclerview);
        view.setVip(false);
        super.bindLiveSetCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Recycler cards reuse the land poster view type under video_poster_recyclerview, with the
     * refresh style.
     */
    @Override
    protected void bindRecyclerCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        setRefreshStyle(baseRecyclerViewHolder);
        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);

        VideoListItemLandVideoRecyclerView view = (VideoListItemLandVideoRecyclerView) baseRecyclerViewHolder.getView(R.id.video_poster_recyclerview);
        view.setVip(false);
        super.bindRecyclerCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * The title and icon are set before the refresh style here. Both finish before the base
     * binding runs.
     */
    @Override
    protected void bindNewsHeadlineCard(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {

        TextView name = (TextView) baseRecyclerViewHolder.getView(R.id.subject_name_like_tv);
        name.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        baseRecyclerViewHolder.setImageResource(R.id.subject_icon_iv,R.drawable.z_line_list);

        setRefreshStyle(baseRecyclerViewHolder);
        super.bindNewsHeadlineCard(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Colors the centered title, then applies the load-more style before the base binding.
     */
    @Override
    protected void bindLandCardLoadMore(BaseRecyclerViewHolder baseRecyclerViewHolder, VideoShowConfig videoShowConfig, int position) {
        baseRecyclerViewHolder.setTextColor(R.id.center_title_Name, R.color.port_vip_card_title_text);
        setLoadMoreStyle(baseRecyclerViewHolder);
        super.bindLandCardLoadMore(baseRecyclerViewHolder, videoShowConfig, position);
    }

    /**
     * Shared by land, port, recycler and news-headline cards. The layout must contain
     * port_refresh_iv and port_refresh_tv.
     */
    private void setRefreshStyle(BaseRecyclerViewHolder baseRecyclerViewHolder) {
        baseRecyclerViewHolder.setImageResource(R.id.port_refresh_iv, R.drawable.z_icon_shuaxin);

        TextView refresh_name_like_tv = (TextView) baseRecyclerViewHolder.getView(R.id.port_refresh_tv);
        refresh_name_like_tv.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));

        LinearLayout port_refresh_layout = (LinearLayout) baseRecyclerViewHolder.getView(R.id.port_refresh_layout);
    }

    /**
     * Shared by square, live-set and land load-more cards. It sets both icons and both labels, so
     * the layout must contain all four ids.
     */
    private void setLoadMoreStyle(BaseRecyclerViewHolder baseRecyclerViewHolder) {
        baseRecyclerViewHolder.setImageResource(R.id.port_refresh_iv, R.drawable.z_icon_shuaxin);
        baseRecyclerViewHolder.setImageResource(R.id.port_loadMore_iv, R.drawable.z_vip_icon_gengduo);


        TextView refresh_name_like_tv = (TextView) baseRecyclerViewHolder.getView(R.id.port_refresh_tv);
        TextView like_tv = (TextView) baseRecyclerViewHolder.getView(R.id.port_loadMore_tv);
        refresh_name_like_tv.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
        like_tv.setTextColor(context.getResources().getColor(R.color.port_vip_card_title_text));
    }
}
