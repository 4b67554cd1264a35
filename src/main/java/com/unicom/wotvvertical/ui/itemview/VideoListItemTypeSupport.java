/*
 * Maps each VideoShowConfig list item to a view type and each view type to a layout resource for
 * MultiRecyclerViewAdapter. The view type is simply the item's card type, so the card type alone
 * decides which layout an item gets. getLayoutId compares the type against a chain of
 * VideoShowConfig constants in order and returns the first match. Several types share a layout,
 * and any type with no branch falls through to list_item_video_list_top_empty.
 */
package com.unicom.wotvvertical.ui.itemview;

import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.wotvvertical.R;

public class VideoListItemTypeSupport implements MultiRecyclerViewAdapter.MultiItemTypeSupport {

    @Override
    public int getItemViewType(int position, Object item) {
        // Every item handed to this adapter must be a VideoShowConfig; any other object fails this
        // cast with a ClassCastException, and a null item fails in getCardViewType when
        // getVideoCardType is called on it.
        return getCardViewType(position, (VideoShowConfig) item);
    }

    /**
     * The position argument is ignored, so two items with the same card type get the same view
     * type wherever they sit in the list.
     */
    public int getCardViewType(int position, VideoShowConfig item) {
        return item.getVideoCardType();
    }


    /**
     * Layouts are shared in several places: FOUR_VIDEO, SIX_LAND_VIDEO and TWO_LAND_VIDEO all give
     * list_item_video_list_recyclerview_land_video. CLASSIFY and CLASSIFY_NOT_TITLE both give the
     * classify layout. THREE_VIDEO and TYPE_LAND_LIVE share the tv_back layout, and the two
     * episode types share one episode layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        // The ternaries are tested top to bottom and the first equal constant wins, so if two
        // constants ever held the same value, only the earlier branch would be reachable.
        // COLUMN_DETAILS_LAND and COLUMN_DETAILS_LAND_NOT_DESC are checked in one branch. A new
        // card type needs its own branch here; otherwise it renders with the top-empty layout.
        return viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SEARCH ? R.layout.list_item_video_list_search :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_FOUR_VIDEO ? R.layout.list_item_video_list_recyclerview_land_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CENTER_POSTER ? R.layout.list_item_video_list_center_poster :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_VIDEO ? R.layout.list_item_video_list_recyclerview_port_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_SQUARE_VIDEO ? R.layout.list_item_video_list_recyclerview_square_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SLIDER_VIDEO ? R.layout.list_item_video_list_slider :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY ? R.layout.list_item_video_list_classify :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_SQUARE_VIDEO ? R.layout.list_item_video_list_classify_square :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_THREE_VIDEO ? R.layout.list_item_video_list_recyclerview_tv_back_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SIX_LAND_VIDEO ? R.layout.list_item_video_list_recyclerview_land_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE ? R.layout.list_item_video_list_classify :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_HIGH_MARK ? R.layout.list_item_video_list_high_mark :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_NEWS ? R.layout.list_item_video_list_recyclerview_news :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_TWO_LAND_VIDEO ? R.layout.list_item_video_list_recyclerview_land_video :
                viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO ? R.layout.list_item_media_detials_vod_intro :
                viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_INTRO_2 ? R.layout.list_item_media_detials_vod_intro_v2 :
                viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE ? R.layout.list_item_media_detials_vod_episode :
                viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_EPISODE_GRID ? R.layout.list_item_media_detials_vod_episode :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_SLIDER ? R.layout.video_list_port_column_details_top :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT ? R.layout.list_item_video_list_mutli_common_video :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND || viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC ? R.layout.video_list_port_column_details_land :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE ? R.layout.video_list_port_column_details_land_live :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD ? R.layout.list_item_video_list_mutli_reclvance_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_VOD ? R.layout.list_item_video_list_recyclerview_vod_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_LIVE ? R.layout.list_item_video_list_recyclerview_tv_back_video :
                viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_LIVE ? R.layout.list_item_video_list_mutli_tv_back :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_FOUR_VIDEO_360 ? R.layout.list_item_video_list_recyclerview_land_video_360 :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_DEFAULT_LIVE ? R.layout.video_list_port_column_details_default_live :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_EDUCATION_SLIDER ? R.layout.list_item_video_education_slider_one :
                viewType == VideoShowConfig.VIDEO_SHOW_COLUMN_EDUCATION_CENTER_POSTER ? R.layout.list_item_video_education_slider_three :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_LAND_VIDEO ? R.layout.list_item_video_list_recyclerview_land_video_not_desc :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_THEME_VIDEO ? R.layout.list_item_video_list_theme_video_view :
                viewType == VideoShowConfig.VIDEO_SHOW_VIDEO_FOOTBALL_MATCH ? R.layout.list_item_video_list_recyclerview_football_match_item :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_RANKING_VIDEO ? R.layout.list_item_video_list_recyclerview_ranking_video :
                viewType == VideoShowConfig.VIDEO_SHOW_TYPE_SEE_BACK_VIDEO ? R.layout.video_list_item_see_back_card : R.layout.list_item_video_list_top_empty;

    }
}
