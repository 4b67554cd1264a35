package com.unicom.wotvvertical.ui.itemview;

import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.wotvvertical.R;

public class VideoListItemTypeSupport implements MultiRecyclerViewAdapter.MultiItemTypeSupport {

    @Override
    public int getItemViewType(int position, Object item) {
        return getCardViewType(position, (VideoShowConfig) item);
    }

    public int getCardViewType(int position, VideoShowConfig item) {
        return item.getVideoCardType();
    }


    @Override
    public int getLayoutId(int viewType) {
        return viewType == 2 ? R.layout.list_item_video_list_search :
                viewType == 3 ? R.layout.list_item_video_list_recyclerview_land_video :
                viewType == 4 ? R.layout.list_item_video_list_center_poster :
                viewType == 5 ? R.layout.list_item_video_list_recyclerview_port_video :
                viewType == 6 ? R.layout.list_item_video_list_recyclerview_square_video :
                viewType == 7 ? R.layout.list_item_video_list_slider :
                viewType == 8 ? R.layout.list_item_video_list_classify :
                viewType == 9 ? R.layout.list_item_video_list_classify_square :
                viewType == 10 ? R.layout.list_item_video_list_recyclerview_tv_back_video :
                viewType == 11 ? R.layout.list_item_video_list_recyclerview_land_video :
                viewType == 12 ? R.layout.list_item_video_list_classify :
                viewType == 13 ? R.layout.list_item_video_list_high_mark :
                viewType == 14 ? R.layout.list_item_video_list_recyclerview_news :
                viewType == 15 ? R.layout.list_item_video_list_recyclerview_land_video :
                viewType == 22 ? R.layout.list_item_media_detials_vod_intro :
                viewType == 230 ? R.layout.list_item_media_detials_vod_intro_v2 :
                viewType == 240 ? R.layout.list_item_media_detials_vod_episode :
                viewType == 25 ? R.layout.list_item_media_detials_vod_episode :
                viewType == 16 ? R.layout.video_list_port_column_details_top :
                viewType == 17 ? R.layout.list_item_video_list_mutli_common_video :
                viewType == 18 || viewType == 21 ? R.layout.video_list_port_column_details_land :
                viewType == 19 ? R.layout.video_list_port_column_details_land_live :
                viewType == 20 ? R.layout.list_item_video_list_mutli_reclvance_video :
                viewType == 27 ? R.layout.list_item_video_list_recyclerview_vod_video :
                viewType == 280 ? R.layout.list_item_video_list_recyclerview_tv_back_video :
                viewType == 26 ? R.layout.list_item_video_list_mutli_tv_back :
                viewType == 29 ? R.layout.list_item_video_list_recyclerview_land_video_360 :
                viewType == 30 ? R.layout.video_list_port_column_details_default_live :
                viewType == 31 ? R.layout.list_item_video_education_slider_one :
                viewType == 32 ? R.layout.list_item_video_education_slider_three :
                viewType == 33 ? R.layout.list_item_video_list_recyclerview_land_video_not_desc :
                viewType == 34 ? R.layout.list_item_video_list_theme_video_view :
                viewType == 28 ? R.layout.list_item_video_list_recyclerview_football_match_item :
                viewType == 23 ? R.layout.list_item_video_list_recyclerview_ranking_video :
                viewType == 24 ? R.layout.video_list_item_see_back_card : R.layout.list_item_video_list_top_empty;

    }
}
