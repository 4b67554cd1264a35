/*
 * Nested classes of int fields, each set from the R field of the same name, so code can name
 * resources through R2. Several nested classes share a resource type and differ only in case or a
 * trailing 2: Id and id, Layout and layout, Drawable, Drawable2, drawable and drawable2,
 * Dimension2 and dimen, Color and color, Style and style. Where one name sits in two classes of
 * the same type, the values are equal. Every field except the Styleable array is a plain int with
 * no resource-type annotation, so an id of the wrong kind compiles and only goes wrong at run
 * time. Deleting or renaming a resource removes its R field, and this class stops compiling until
 * the matching line goes too.
 */
package com.unicom.wotvvertical;

/**
 * Resource ids under the names the TV module's code uses: each field is the id aapt gives the
 * resource of that name in R (Id, id -> R.id; Layout, layout -> R.layout; StringRes, string ->
 * R.string; Drawable, Drawable2, drawable, drawable2 -> R.drawable; Dimension2, dimen -> R.dimen;
 * Color, color -> R.color; Style, style -> R.style; Styleable -> R.styleable).
 * One field per line.
 */
public final class R2 {

    /**
     * View ids from R.id, for findViewById and similar lookups. Six names here are also in id with
     * the same values, so either class may be used for them: page_recyclerview,
     * video_not_data_view, video_poster_desc_tv, video_poster_iv, video_poster_name_tv and
     * video_refresh_view.
     */
    public static final class Id {
        public static final int app_download_progressbar = R.id.app_download_progressbar;
        public static final int app_download_progressbar_message = R.id.app_download_progressbar_message;
        public static final int app_download_progressbar_tips = R.id.app_download_progressbar_tips;
        /**
         * Reads R.id. StringRes.app_name has the same name but reads R.string, so the two values
         * are different ids and are not interchangeable.
         */
        public static final int app_name = R.id.app_name;
        public static final int app_version_info_cancel_tv = R.id.app_version_info_cancel_tv;
        public static final int app_version_info_last_ok_tv = R.id.app_version_info_last_ok_tv;
        public static final int app_version_info_ok_tv = R.id.app_version_info_ok_tv;
        public static final int app_version_intro_tv = R.id.app_version_intro_tv;
        public static final int app_version_last_version_layout = R.id.app_version_last_version_layout;
        public static final int app_version_name_tv = R.id.app_version_name_tv;
        public static final int app_version_not_last_version_layout = R.id.app_version_not_last_version_layout;
        public static final int app_version_progress = R.id.app_version_progress;
        public static final int back_btn = R.id.back_btn;
        public static final int banner_bg = R.id.banner_bg;
        public static final int cache_empty_tv = R.id.cache_empty_tv;
        public static final int cache_list = R.id.cache_list;
        /**
         * The app's own R.id.checkbox, a separate id from android.R.id.checkbox.
         */
        public static final int checkbox = R.id.checkbox;
        public static final int checkbox_layout = R.id.checkbox_layout;
        public static final int close_btn = R.id.close_btn;
        public static final int column_list = R.id.column_list;
        public static final int content_recyclerview = R.id.content_recyclerview;
        public static final int control_btn_cancel_iv = R.id.control_btn_cancel_iv;
        public static final int control_device_searching_lin = R.id.control_device_searching_lin;
        public static final int control_devices_lv = R.id.control_devices_lv;
        public static final int dialog_enshrine_channel_close_iv = R.id.dialog_enshrine_channel_close_iv;
        public static final int dialog_enshrine_channel_recyclerview = R.id.dialog_enshrine_channel_recyclerview;
        public static final int dialog_enshrine_channel_title_tv = R.id.dialog_enshrine_channel_title_tv;
        public static final int discover_normal_recyclerview_layout = R.id.discover_normal_recyclerview_layout;
        public static final int discover_not_data_view = R.id.discover_not_data_view;
        public static final int discover_play_times = R.id.discover_play_times;
        public static final int discover_push_recyclerview = R.id.discover_push_recyclerview;
        public static final int discover_time = R.id.discover_time;
        public static final int discover_tips_layout = R.id.discover_tips_layout;
        public static final int discover_type = R.id.discover_type;
        public static final int discover_video_name = R.id.discover_video_name;
        public static final int discover_video_poster = R.id.discover_video_poster;
        public static final int discover_video_refresh_view = R.id.discover_video_refresh_view;
        public static final int discover_viewpager = R.id.discover_viewpager;
        public static final int download_progress = R.id.download_progress;
        public static final int download_progressbar = R.id.download_progressbar;
        public static final int draw_tips_layout = R.id.draw_tips_layout;
        public static final int education_menu_layout = R.id.education_menu_layout;
        public static final int education_menu_more_shadown_iv = R.id.education_menu_more_shadown_iv;
        /**
         * Each numbered id comes from its own R field. Nothing here makes em_video_view_2 equal
         * em_video_view_1 + 1, so take each one by name.
         */
        public static final int em_video_view_1 = R.id.em_video_view_1;
        public static final int em_video_view_2 = R.id.em_video_view_2;
        public static final int force_bottom = R.id.force_bottom;
        public static final int force_update_layout = R.id.force_update_layout;
        public static final int force_update_tips = R.id.force_update_tips;
        public static final int header_viewpager = R.id.header_viewpager;
        public static final int imageToast = R.id.imageToast;
        public static final int imageToast_iv = R.id.imageToast_iv;
        public static final int index_menu_layout = R.id.index_menu_layout;
        public static final int index_menu_logo_iv = R.id.index_menu_logo_iv;
        public static final int index_menu_more_column_iv = R.id.index_menu_more_column_iv;
        public static final int index_menu_more_shadown_iv = R.id.index_menu_more_shadown_iv;
        public static final int index_menu_root_layout = R.id.index_menu_root_layout;
        public static final int indicator = R.id.indicator;
        public static final int install_apk = R.id.install_apk;
        public static final int item_person_info_vip_button_buy = R.id.item_person_info_vip_button_buy;
        public static final int item_person_info_vip_cornerMark = R.id.item_person_info_vip_cornerMark;
        public static final int item_person_info_vip_discount_info2 = R.id.item_person_info_vip_discount_info2;
        public static final int item_person_info_vip_discount_name = R.id.item_person_info_vip_discount_name;
        public static final int item_person_info_vip_discount_price = R.id.item_person_info_vip_discount_price;
        public static final int item_person_info_vip_image = R.id.item_person_info_vip_image;
        public static final int item_person_info_vip_status_iv = R.id.item_person_info_vip_status_iv;
        public static final int ivChooseIcon = R.id.ivChooseIcon;
        public static final int ivLogo = R.id.ivLogo;
        public static final int like_RecyclerView = R.id.like_RecyclerView;
        public static final int list_item_enshrine_channel_iv = R.id.list_item_enshrine_channel_iv;
        public static final int list_item_enshrine_channel_tv = R.id.list_item_enshrine_channel_tv;
        public static final int list_item_order_product_name_tv = R.id.list_item_order_product_name_tv;
        public static final int list_item_order_product_price_tv = R.id.list_item_order_product_price_tv;
        public static final int list_item_player_recommend_add_enshrine_layout = R.id.list_item_player_recommend_add_enshrine_layout;
        public static final int list_item_player_recommend_content_layout = R.id.list_item_player_recommend_content_layout;
        public static final int list_item_player_recommend_desc_tv = R.id.list_item_player_recommend_desc_tv;
        public static final int list_item_player_recommend_name_tv = R.id.list_item_player_recommend_name_tv;
        public static final int list_item_player_recommend_position_tv = R.id.list_item_player_recommend_position_tv;
        public static final int list_item_program_item_end_time = R.id.list_item_program_item_end_time;
        public static final int list_item_program_item_name_tv = R.id.list_item_program_item_name_tv;
        public static final int list_item_program_item_start_time = R.id.list_item_program_item_start_time;
        public static final int list_item_program_tips_iv = R.id.list_item_program_tips_iv;
        public static final int list_item_program_tips_tv = R.id.list_item_program_tips_tv;
        public static final int llItemView = R.id.llItemView;
        public static final int local_tv_program_layer_pager = R.id.local_tv_program_layer_pager;
        public static final int local_tv_program_listview = R.id.local_tv_program_listview;
        public static final int local_tv_program_no_data_tv = R.id.local_tv_program_no_data_tv;
        public static final int local_tv_recommend_layer_close_btn = R.id.local_tv_recommend_layer_close_btn;
        public static final int local_tv_recommend_layer_pager = R.id.local_tv_recommend_layer_pager;
        public static final int local_tv_recommend_layer_tabs = R.id.local_tv_recommend_layer_tabs;
        public static final int local_tv_week_layer_close_btn = R.id.local_tv_week_layer_close_btn;
        public static final int local_tv_week_layer_programs = R.id.local_tv_week_layer_programs;
        public static final int login_account_et = R.id.login_account_et;
        public static final int login_auth_et = R.id.login_auth_et;
        public static final int login_auth_tv = R.id.login_auth_tv;
        public static final int login_auth_tv_bottom_view = R.id.login_auth_tv_bottom_view;
        public static final int media_detials_collection_iv = R.id.media_detials_collection_iv;
        public static final int media_detials_desc_txt_tv = R.id.media_detials_desc_txt_tv;
        public static final int media_detials_intro_video_area_tv = R.id.media_detials_intro_video_area_tv;
        public static final int media_detials_intro_video_desc_tv = R.id.media_detials_intro_video_desc_tv;
        public static final int media_detials_intro_video_direct_tv = R.id.media_detials_intro_video_direct_tv;
        public static final int media_detials_intro_video_name_tv = R.id.media_detials_intro_video_name_tv;
        public static final int media_detials_intro_video_poster_iv = R.id.media_detials_intro_video_poster_iv;
        public static final int media_detials_intro_video_protagonist_tv = R.id.media_detials_intro_video_protagonist_tv;
        public static final int media_detials_intro_video_time_tv = R.id.media_detials_intro_video_time_tv;
        public static final int media_detials_intro_video_type_tv = R.id.media_detials_intro_video_type_tv;
        public static final int media_detials_share_iv = R.id.media_detials_share_iv;
        public static final int media_detials_thumbs_down_layout = R.id.media_detials_thumbs_down_layout;
        public static final int media_detials_thumbs_down_txt_iv = R.id.media_detials_thumbs_down_txt_iv;
        public static final int media_detials_thumbs_down_txt_tv = R.id.media_detials_thumbs_down_txt_tv;
        public static final int media_detials_thumbs_up_layout = R.id.media_detials_thumbs_up_layout;
        public static final int media_detials_thumbs_up_txt_iv = R.id.media_detials_thumbs_up_txt_iv;
        public static final int media_detials_thumbs_up_txt_tv = R.id.media_detials_thumbs_up_txt_tv;
        public static final int media_detials_title_layout = R.id.media_detials_title_layout;
        public static final int media_detials_title_txt_tv = R.id.media_detials_title_txt_tv;
        public static final int media_detials_typename_tv = R.id.media_detials_typename_tv;
        public static final int menuName = R.id.menuName;
        public static final int multiscreen_back_iv = R.id.multiscreen_back_iv;
        public static final int my_privilege_layout = R.id.my_privilege_layout;
        /**
         * news_img is its own id, not a base for news_img1 to news_img3; none of the four values
         * is derived from another.
         */
        public static final int news_img = R.id.news_img;
        public static final int news_img1 = R.id.news_img1;
        public static final int news_img2 = R.id.news_img2;
        public static final int news_img3 = R.id.news_img3;
        public static final int news_time = R.id.news_time;
        public static final int news_txt = R.id.news_txt;
        public static final int news_type = R.id.news_type;
        public static final int no_data = R.id.no_data;
        public static final int no_data_view = R.id.no_data_view;
        public static final int no_force_bottom = R.id.no_force_bottom;
        public static final int no_more_data = R.id.no_more_data;
        public static final int no_more_tips_txt = R.id.no_more_tips_txt;
        public static final int no_update = R.id.no_update;
        public static final int not_data_mGifImageView = R.id.not_data_mGifImageView;
        public static final int not_data_tip_root_layout = R.id.not_data_tip_root_layout;
        public static final int not_data_tip_tv = R.id.not_data_tip_tv;
        public static final int not_data_try_again_btn = R.id.not_data_try_again_btn;
        /**
         * Equal to id.page_recyclerview, since both read R.id.page_recyclerview.
         */
        public static final int page_recyclerview = R.id.page_recyclerview;
        public static final int person_info_avatar_layout = R.id.person_info_avatar_layout;
        public static final int person_info_bar_layout = R.id.person_info_bar_layout;
        public static final int person_info_hor_recyclerview = R.id.person_info_hor_recyclerview;
        public static final int person_info_hor_recyclerview_title_v = R.id.person_info_hor_recyclerview_title_v;
        public static final int person_info_item_avatar_iv = R.id.person_info_item_avatar_iv;
        public static final int person_info_item_change_screen_iv = R.id.person_info_item_change_screen_iv;
        public static final int person_info_item_icon_iv = R.id.person_info_item_icon_iv;
        public static final int person_info_item_name_tv = R.id.person_info_item_name_tv;
        public static final int person_info_item_nick_name_tv = R.id.person_info_item_nick_name_tv;
        public static final int person_info_item_share_btn = R.id.person_info_item_share_btn;
        public static final int person_info_record_delete_tv = R.id.person_info_record_delete_tv;
        public static final int person_info_record_editer_layout = R.id.person_info_record_editer_layout;
        public static final int person_info_record_recyclerview = R.id.person_info_record_recyclerview;
        public static final int person_info_record_select_all_tv = R.id.person_info_record_select_all_tv;
        public static final int person_info_recyclerview = R.id.person_info_recyclerview;
        public static final int person_item_titleName_tv = R.id.person_item_titleName_tv;
        public static final int personinfo_edit_myphone = R.id.personinfo_edit_myphone;
        public static final int personinfo_edit_nickName = R.id.personinfo_edit_nickName;
        public static final int personinfo_edit_sex = R.id.personinfo_edit_sex;
        public static final int personinfo_edit_text1 = R.id.personinfo_edit_text1;
        public static final int player_container = R.id.player_container;
        public static final int player_recommend_content_listview = R.id.player_recommend_content_listview;
        public static final int player_recommend_hottest_no_data_tv = R.id.player_recommend_hottest_no_data_tv;
        public static final int port_common_top_bar = R.id.port_common_top_bar;
        public static final int port_person_item_editing_iv = R.id.port_person_item_editing_iv;
        public static final int port_person_item_recycle_image = R.id.port_person_item_recycle_image;
        public static final int port_person_item_recycle_video_info = R.id.port_person_item_recycle_video_info;
        public static final int port_person_item_recycle_video_name = R.id.port_person_item_recycle_video_name;
        public static final int port_program_item_name = R.id.port_program_item_name;
        public static final int port_program_item_time = R.id.port_program_item_time;
        public static final int port_program_play_iv = R.id.port_program_play_iv;
        public static final int port_program_play_tv = R.id.port_program_play_tv;
        public static final int port_program_recyclerView = R.id.port_program_recyclerView;
        public static final int port_starBar_group = R.id.port_starBar_group;
        public static final int progress_tips = R.id.progress_tips;
        public static final int pull_zoom_view = R.id.pull_zoom_view;
        public static final int screen_control_view = R.id.screen_control_view;
        public static final int search_collected_iv = R.id.search_collected_iv;
        public static final int search_edit_text = R.id.search_edit_text;
        public static final int search_history_iv = R.id.search_history_iv;
        public static final int search_iv = R.id.search_iv;
        public static final int select_enjoy_ok_btn = R.id.select_enjoy_ok_btn;
        public static final int share_type_qq_btn = R.id.share_type_qq_btn;
        public static final int share_type_sina_btn = R.id.share_type_sina_btn;
        public static final int share_type_wx_btn = R.id.share_type_wx_btn;
        public static final int share_type_wx_circle_btn = R.id.share_type_wx_circle_btn;
        public static final int starBar = R.id.starBar;
        public static final int sub_column_name = R.id.sub_column_name;
        public static final int subject_desc_like_tv = R.id.subject_desc_like_tv;
        public static final int subject_name_layout = R.id.subject_name_layout;
        public static final int subject_name_like_tv = R.id.subject_name_like_tv;
        public static final int tab_bottom_line_iv = R.id.tab_bottom_line_iv;
        public static final int tab_name_tv = R.id.tab_name_tv;
        public static final int time = R.id.time;
        public static final int top_back = R.id.top_back;
        public static final int top_editor = R.id.top_editor;
        public static final int top_empty_layout = R.id.top_empty_layout;
        public static final int top_titleName = R.id.top_titleName;
        public static final int tvTitle = R.id.tvTitle;
        public static final int update = R.id.update;
        public static final int update_tips = R.id.update_tips;
        public static final int user_login_btn = R.id.user_login_btn;
        public static final int video_card_layout = R.id.video_card_layout;
        public static final int video_details_remote_control_iv = R.id.video_details_remote_control_iv;
        public static final int video_discover_top_hide_header = R.id.video_discover_top_hide_header;
        public static final int video_episode_recyclerview = R.id.video_episode_recyclerview;
        public static final int video_list = R.id.video_list;
        public static final int video_list_back_bottom_layout = R.id.video_list_back_bottom_layout;
        public static final int video_loading_data_layout = R.id.video_loading_data_layout;
        public static final int video_loading_data_view = R.id.video_loading_data_view;
        public static final int video_not_data_view = R.id.video_not_data_view;
        public static final int video_poster_banner_slider = R.id.video_poster_banner_slider;
        public static final int video_poster_banner_slider_layout = R.id.video_poster_banner_slider_layout;
        public static final int video_poster_desc_tv = R.id.video_poster_desc_tv;
        /**
         * A separate id from video_poster_desc_tv; the trailing 1 is part of the name, not an
         * offset.
         */
        public static final int video_poster_desc_tv1 = R.id.video_poster_desc_tv1;
        public static final int video_poster_iv = R.id.video_poster_iv;
        public static final int video_poster_iv_group = R.id.video_poster_iv_group;
        public static final int video_poster_layout = R.id.video_poster_layout;
        /**
         * video_poster_name_tv and the numbered fields tv1 to tv3 below it are four unrelated
         * values.
         */
        public static final int video_poster_name_tv = R.id.video_poster_name_tv;
        public static final int video_poster_name_tv1 = R.id.video_poster_name_tv1;
        public static final int video_poster_name_tv2 = R.id.video_poster_name_tv2;
        public static final int video_poster_name_tv3 = R.id.video_poster_name_tv3;
        public static final int video_poster_ranking_iv1 = R.id.video_poster_ranking_iv1;
        public static final int video_poster_subject_bottom_view = R.id.video_poster_subject_bottom_view;
        public static final int video_poster_subject_empty_view = R.id.video_poster_subject_empty_view;
        public static final int video_poster_subject_recyclerview_land_layout = R.id.video_poster_subject_recyclerview_land_layout;
        /**
         * time_tv1 to time_tv3 each read their own R field; pick one by name, not by arithmetic on
         * another.
         */
        public static final int video_poster_time_tv1 = R.id.video_poster_time_tv1;
        public static final int video_poster_time_tv2 = R.id.video_poster_time_tv2;
        public static final int video_poster_time_tv3 = R.id.video_poster_time_tv3;
        public static final int video_poster_vip_iv = R.id.video_poster_vip_iv;
        public static final int video_poster_watch_iv = R.id.video_poster_watch_iv;
        public static final int video_poster_watch_name_tv1 = R.id.video_poster_watch_name_tv1;
        public static final int video_poster_watch_tv = R.id.video_poster_watch_tv;
        /**
         * Equal to id.video_refresh_view. The _empty form exists only in id.
         */
        public static final int video_refresh_view = R.id.video_refresh_view;
        public static final int video_search_layout = R.id.video_search_layout;
        public static final int video_theme_bg_iv = R.id.video_theme_bg_iv;
        public static final int video_theme_root_layout = R.id.video_theme_root_layout;
        public static final int video_theme_title_tv = R.id.video_theme_title_tv;
        public static final int video_theme_videoview = R.id.video_theme_videoview;
        public static final int video_theme_videoview_poster_iv = R.id.video_theme_videoview_poster_iv;
        public static final int video_theme_videoview_root_layout = R.id.video_theme_videoview_root_layout;
        public static final int viewPager = R.id.viewPager;
        public static final int viewpagertab = R.id.viewpagertab;
        public static final int vip_privilege_group = R.id.vip_privilege_group;
        public static final int vip_privilege_image = R.id.vip_privilege_image;
        public static final int vip_privilege_name = R.id.vip_privilege_name;
        public static final int wotv_education_viewpager = R.id.wotv_education_viewpager;
        public static final int wotv_main_viewpager = R.id.wotv_main_viewpager;
        public static final int xi_gua_right_arrow = R.id.xi_gua_right_arrow;
        public static final int xi_gua_tips = R.id.xi_gua_tips;
    }

    /**
     * A second view-id class, whose ten fields also read R.id. page_min_video_view_layout,
     * video_column_layout, video_poster_shade and video_refresh_view_empty exist only here. The
     * other six repeat Id's values, so moving a caller between the two classes changes nothing.
     */
    public static final class id {
        public static final int page_min_video_view_layout = R.id.page_min_video_view_layout;
        public static final int page_recyclerview = R.id.page_recyclerview;
        public static final int video_column_layout = R.id.video_column_layout;
        public static final int video_not_data_view = R.id.video_not_data_view;
        public static final int video_poster_desc_tv = R.id.video_poster_desc_tv;
        public static final int video_poster_iv = R.id.video_poster_iv;
        public static final int video_poster_name_tv = R.id.video_poster_name_tv;
        public static final int video_poster_shade = R.id.video_poster_shade;
        public static final int video_refresh_view = R.id.video_refresh_view;
        /**
         * Only in this class; Id has video_refresh_view but no _empty form.
         */
        public static final int video_refresh_view_empty = R.id.video_refresh_view_empty;
    }

    /**
     * Layout ids from R.layout, for LayoutInflater.inflate or setContentView. No name here is also
     * in layout, so a layout missing from one class may be in the other.
     */
    public static final class Layout {
        public static final int activity_cache = R.layout.activity_cache;
        public static final int activity_column_details = R.layout.activity_column_details;
        public static final int activity_control_content = R.layout.activity_control_content;
        public static final int activity_education = R.layout.activity_education;
        public static final int activity_filter = R.layout.activity_filter;
        public static final int activity_port_personinfo_editor = R.layout.activity_port_personinfo_editor;
        public static final int activity_reset_phone_info = R.layout.activity_reset_phone_info;
        public static final int activity_video_double_differ_screen = R.layout.activity_video_double_differ_screen;
        public static final int clear_empty = R.layout.clear_empty;
        public static final int day_program_item_layout = R.layout.day_program_item_layout;
        public static final int dialog_interests_layout = R.layout.dialog_interests_layout;
        public static final int discover_sub_column_content_list_item = R.layout.discover_sub_column_content_list_item;
        public static final int discover_sub_column_item = R.layout.discover_sub_column_item;
        public static final int discover_video_fragment = R.layout.discover_video_fragment;
        public static final int filter_tag_list_layout = R.layout.filter_tag_list_layout;
        public static final int filter_video_item = R.layout.filter_video_item;
        public static final int fragment_channel_programs = R.layout.fragment_channel_programs;
        public static final int fragment_column_video_education_list = R.layout.fragment_column_video_education_list;
        public static final int fragment_discover = R.layout.fragment_discover;
        public static final int fragment_discover_normal_v3 = R.layout.fragment_discover_normal_v3;
        public static final int fragment_index = R.layout.fragment_index;
        public static final int fragment_iptv_contents = R.layout.fragment_iptv_contents;
        public static final int fragment_media_details_live_program_content = R.layout.fragment_media_details_live_program_content;
        public static final int fragment_person_center = R.layout.fragment_person_center;
        public static final int fragment_personitem_history_layout = R.layout.fragment_personitem_history_layout;
        public static final int fragment_personitem_recycleview_item_layout = R.layout.fragment_personitem_recycleview_item_layout;
        public static final int fragment_personitem_share_layout = R.layout.fragment_personitem_share_layout;
        public static final int list_item_media_detials_vod_intro_desc_v2 = R.layout.list_item_media_detials_vod_intro_desc_v2;
        public static final int list_item_person_info_collected_recyclerview = R.layout.list_item_person_info_collected_recyclerview;
        public static final int list_item_person_info_common_button = R.layout.list_item_person_info_common_button;
        public static final int list_item_person_info_history_recyclerview = R.layout.list_item_person_info_history_recyclerview;
        public static final int list_item_person_info_top = R.layout.list_item_person_info_top;
        public static final int list_item_video_list_activitys_item = R.layout.list_item_video_list_activitys_item;
        public static final int list_item_video_list_mutli_common_video = R.layout.list_item_video_list_mutli_common_video;
        public static final int list_item_video_list_mutli_high_mark_more = R.layout.list_item_video_list_mutli_high_mark_more;
        public static final int list_item_video_list_mutli_high_mark_video = R.layout.list_item_video_list_mutli_high_mark_video;
        public static final int list_item_video_list_mutli_history = R.layout.list_item_video_list_mutli_history;
        public static final int list_item_video_list_mutli_news_img_one = R.layout.list_item_video_list_mutli_news_img_one;
        public static final int list_item_video_list_mutli_news_img_three = R.layout.list_item_video_list_mutli_news_img_three;
        public static final int list_item_video_list_mutli_news_video_one = R.layout.list_item_video_list_mutli_news_video_one;
        public static final int list_item_video_list_mutli_reclvance_video = R.layout.list_item_video_list_mutli_reclvance_video;
        public static final int list_item_video_list_mutli_square_video = R.layout.list_item_video_list_mutli_square_video;
        public static final int list_item_video_list_mutli_tv_back = R.layout.list_item_video_list_mutli_tv_back;
        public static final int list_item_video_list_theme_video_view_layout = R.layout.list_item_video_list_theme_video_view_layout;
        public static final int list_item_video_list_top_empty = R.layout.list_item_video_list_top_empty;
        public static final int not_data_tips_view = R.layout.not_data_tips_view;
        public static final int persion_info_spiner_text_item = R.layout.persion_info_spiner_text_item;
        public static final int persion_info_spiner_text_item2 = R.layout.persion_info_spiner_text_item2;
        public static final int player_hottest_dialog_enshrine_channel = R.layout.player_hottest_dialog_enshrine_channel;
        public static final int player_hottest_fragment_recommend_item = R.layout.player_hottest_fragment_recommend_item;
        public static final int player_hottest_list_item_enshrine_channel = R.layout.player_hottest_list_item_enshrine_channel;
        public static final int player_hottest_list_item_recommend_item = R.layout.player_hottest_list_item_recommend_item;
        public static final int player_hottest_recommend_layout = R.layout.player_hottest_recommend_layout;
        public static final int player_program_back_to_see_list = R.layout.player_program_back_to_see_list;
        public static final int player_program_channel_item = R.layout.player_program_channel_item;
        public static final int player_program_fragment_list_item = R.layout.player_program_fragment_list_item;
        public static final int player_program_toast_subscription_layout = R.layout.player_program_toast_subscription_layout;
        public static final int privilege_linearlayout = R.layout.privilege_linearlayout;
        public static final int tab_item_layout = R.layout.tab_item_layout;
        public static final int vip_privilege_view = R.layout.vip_privilege_view;
        public static final int z_common_default_loading_dialog = R.layout.z_common_default_loading_dialog;
        public static final int z_common_default_port_loading_dialog = R.layout.z_common_default_port_loading_dialog;
        public static final int z_common_dialog_app_version_info = R.layout.z_common_dialog_app_version_info;
        public static final int z_common_dialog_update_version = R.layout.z_common_dialog_update_version;
        public static final int z_common_dowload_progress_notification_layout = R.layout.z_common_dowload_progress_notification_layout;
        public static final int z_common_download_progress_dialog = R.layout.z_common_download_progress_dialog;
        public static final int z_common_tv_guo_device_item = R.layout.z_common_tv_guo_device_item;
        public static final int z_common_tv_screen_controler_dialog = R.layout.z_common_tv_screen_controler_dialog;
    }

    /**
     * Four more R.layout ids, none of them also in Layout.
     */
    public static final class layout {
        public static final int fragment_column_video_list = R.layout.fragment_column_video_list;
        public static final int list_item_video_list_mutli_ad_poster = R.layout.list_item_video_list_mutli_ad_poster;
        public static final int list_item_video_list_mutli_ad_poster_education = R.layout.list_item_video_list_mutli_ad_poster_education;
        public static final int list_item_video_list_mutli_classify_item = R.layout.list_item_video_list_mutli_classify_item;
    }

    /**
     * String ids from R.string, for getString or setText(int). The value is an id, so
     * concatenating it with text gives its digits, not the string.
     */
    public static final class StringRes {
        /**
         * Reads R.string. Id.app_name has the same name but is a view id.
         */
        public static final int app_name = R.string.app_name;
        public static final int connect_error_tips = R.string.connect_error_tips;
        public static final int control_not_connect_success = R.string.control_not_connect_success;
        public static final int control_not_connecting = R.string.control_not_connecting;
        public static final int control_screen_tips = R.string.control_screen_tips;
        public static final int control_start_to_connect = R.string.control_start_to_connect;
        public static final int login_account_tips = R.string.login_account_tips;
        public static final int login_auth_code = R.string.login_auth_code;
        public static final int login_mobile_phone_error_tips = R.string.login_mobile_phone_error_tips;
        public static final int login_obtain_code_failure_tips = R.string.login_obtain_code_failure_tips;
        public static final int login_password_tips_auth = R.string.login_password_tips_auth;
        public static final int not_connect_internet_dialog_tips = R.string.not_connect_internet_dialog_tips;
        public static final int order_already_buy = R.string.order_already_buy;
        public static final int order_buy = R.string.order_buy;
        public static final int order_can_not_continue_subscribe = R.string.order_can_not_continue_subscribe;
        public static final int order_can_not_unsubscribe = R.string.order_can_not_unsubscribe;
        public static final int order_can_not_unsubscribe_2 = R.string.order_can_not_unsubscribe_2;
        public static final int order_continue = R.string.order_continue;
        public static final int order_draw = R.string.order_draw;
        public static final int order_money_unit = R.string.order_money_unit;
        public static final int order_not_need = R.string.order_not_need;
        public static final int order_renew = R.string.order_renew;
        public static final int order_returns = R.string.order_returns;
        public static final int local_cache = R.string.local_cache;
        public static final int permission_camera = R.string.permission_camera;
        public static final int person_info_edit_nick_tips = R.string.person_info_edit_nick_tips;
        public static final int play_video_tips_ok = R.string.play_video_tips_ok;
        public static final int play_video_tips_title = R.string.play_video_tips_title;
        public static final int play_video_to_setting = R.string.play_video_to_setting;
        public static final int port_media_detials_area = R.string.port_media_detials_area;
        public static final int port_media_detials_direct = R.string.port_media_detials_direct;
        public static final int port_media_detials_no_desc = R.string.port_media_detials_no_desc;
        public static final int port_media_detials_program_item_text = R.string.port_media_detials_program_item_text;
        public static final int port_media_detials_protagonist = R.string.port_media_detials_protagonist;
        public static final int port_media_detials_time = R.string.port_media_detials_time;
        public static final int port_media_detials_type = R.string.port_media_detials_type;
        public static final int port_media_detials_vod_not_data = R.string.port_media_detials_vod_not_data;
        public static final int port_messageList_shield_text = R.string.port_messageList_shield_text;
        public static final int port_messageList_shield_text_open = R.string.port_messageList_shield_text_open;
        public static final int port_not_network_tips = R.string.port_not_network_tips;
        public static final int port_not_notdata_history_tips = R.string.port_not_notdata_history_tips;
        public static final int port_not_notdata_tips = R.string.port_not_notdata_tips;
        public static final int port_order_dialog_changshi_refund_text = R.string.port_order_dialog_changshi_refund_text;
        public static final int port_person_info_edit_no = R.string.port_person_info_edit_no;
        public static final int port_person_info_title = R.string.port_person_info_title;
        public static final int port_person_info_title2 = R.string.port_person_info_title2;
        public static final int port_person_nick_name_hello = R.string.port_person_nick_name_hello;
        public static final int port_poster_video_watchs = R.string.port_poster_video_watchs;
        public static final int port_programs_data_null = R.string.port_programs_data_null;
        public static final int port_programs_yuyue_ok = R.string.port_programs_yuyue_ok;
        public static final int port_record_editer_all = R.string.port_record_editer_all;
        public static final int port_record_editer_all_not = R.string.port_record_editer_all_not;
        public static final int pppop_error_tips = R.string.pppop_error_tips;
        public static final int subscribe_program_video_success = R.string.subscribe_program_video_success;
        public static final int update_background = R.string.update_background;
        public static final int updating = R.string.updating;
        public static final int write_settings_storage = R.string.write_settings_storage;
    }

    /**
     * Despite the class name, both fields read R.array. Their resources come through the array
     * getters of Resources, such as getStringArray or obtainTypedArray, not through getString.
     */
    public static final class string {
        public static final int person_info_vip_privilege = R.array.person_info_vip_privilege;
        public static final int person_info_vip_privilege_logo = R.array.person_info_vip_privilege_logo;
    }

    /**
     * Drawable ids from R.drawable, for setImageResource, setBackgroundResource or a getDrawable
     * call. woshipin_logo is also in Drawable2 with the same value.
     */
    public static final class Drawable {
        public static final int woshipin_logo = R.drawable.woshipin_logo;
        public static final int z_btn_huikan = R.drawable.z_btn_huikan;
        public static final int z_btn_yuyue = R.drawable.z_btn_yuyue;
        public static final int z_btn_yuyue_ok = R.drawable.z_btn_yuyue_ok;
        public static final int z_icon_high_mark_load_more = R.drawable.z_icon_high_mark_load_more;
        public static final int z_icon_living = R.drawable.z_icon_living;
    }

    /**
     * More R.drawable ids. z_gif_pulltorefresh is also in drawable with the same value, and
     * woshipin_logo is also in Drawable.
     */
    public static final class Drawable2 {
        public static final int hyzx_corner_tehui2 = R.drawable.hyzx_corner_tehui2;
        public static final int hyzx_corner_zunxiang2 = R.drawable.hyzx_corner_zunxiang2;
        public static final int hyzx_icon_quan_shengtaifuwu2 = R.drawable.hyzx_icon_quan_shengtaifuwu2;
        public static final int hyzx_icon_vip_mianliu2 = R.drawable.hyzx_icon_vip_mianliu2;
        public static final int hyzx_icon_vip_neirong2 = R.drawable.hyzx_icon_vip_neirong2;
        public static final int hyzx_icon_vip_neirong_mianliu2 = R.drawable.hyzx_icon_vip_neirong_mianliu2;
        public static final int icon_progress_over = R.drawable.icon_progress_over;
        /**
         * A different name from woshipin_logo, with its own R field; nothing here ties the two
         * values together.
         */
        public static final int logo_woshipin = R.drawable.logo_woshipin;
        public static final int order_icon_yishixiao = R.drawable.order_icon_yishixiao;
        public static final int order_icon_yituiding = R.drawable.order_icon_yituiding;
        public static final int player_icon_enshrine_channel_selected = R.drawable.player_icon_enshrine_channel_selected;
        public static final int player_icon_enshrine_channel_unselected = R.drawable.player_icon_enshrine_channel_unselected;
        public static final int player_icon_yuyue = R.drawable.player_icon_yuyue;
        public static final int player_icon_yuyuechenggong = R.drawable.player_icon_yuyuechenggong;
        public static final int player_toast_bts_remind = R.drawable.player_toast_bts_remind;
        public static final int skin_default_load_failure_16_9_white = R.drawable.skin_default_load_failure_16_9_white;
        public static final int skin_default_load_failure_71_100_white = R.drawable.skin_default_load_failure_71_100_white;
        public static final int tv_guo_ic_small_tvguo_three3 = R.drawable.tv_guo_ic_small_tvguo_three3;
        public static final int tv_guo_ic_small_tvguo_two3 = R.drawable.tv_guo_ic_small_tvguo_two3;
        public static final int tv_guo_ic_tvapp_logo3 = R.drawable.tv_guo_ic_tvapp_logo3;
        public static final int tv_hpplay_icon = R.drawable.tv_hpplay_icon;
        public static final int tv_huawei_scan = R.drawable.tv_huawei_scan;
        public static final int woshipin_logo = R.drawable.woshipin_logo;
        public static final int z_gif_notdata = R.drawable.z_gif_notdata;
        public static final int z_gif_pulltorefresh = R.drawable.z_gif_pulltorefresh;
        public static final int z_icon_cancel_thumbs_down = R.drawable.z_icon_cancel_thumbs_down;
        public static final int z_icon_cancel_thumbs_up = R.drawable.z_icon_cancel_thumbs_up;
        public static final int z_icon_education_tab_line = R.drawable.z_icon_education_tab_line;
        public static final int z_icon_no_net_work = R.drawable.z_icon_no_net_work;
        public static final int z_icon_record_selected = R.drawable.z_icon_record_selected;
        public static final int z_icon_record_unselected = R.drawable.z_icon_record_unselected;
        public static final int z_icon_thumbs_down = R.drawable.z_icon_thumbs_down;
        public static final int z_icon_thumbs_up = R.drawable.z_icon_thumbs_up;
        public static final int z_loading_gif = R.drawable.z_loading_gif;
        public static final int z_media_datials_collected = R.drawable.z_media_datials_collected;
        public static final int z_media_datials_uncollected = R.drawable.z_media_datials_uncollected;
        /**
         * z_no_1 to z_no_3 each read their own R field; choose one by name, not by adding to
         * z_no_1.
         */
        public static final int z_no_1 = R.drawable.z_no_1;
        public static final int z_no_2 = R.drawable.z_no_2;
        public static final int z_no_3 = R.drawable.z_no_3;
        public static final int z_person_info_about = R.drawable.z_person_info_about;
        public static final int z_person_info_advice = R.drawable.z_person_info_advice;
        public static final int z_person_info_avatar = R.drawable.z_person_info_avatar;
        public static final int z_person_info_cache = R.drawable.z_person_info_cache;
        public static final int z_person_info_changshi = R.drawable.z_person_info_changshi;
        public static final int z_person_info_collection = R.drawable.z_person_info_collection;
        public static final int z_person_info_history = R.drawable.z_person_info_history;
        public static final int z_person_info_settings = R.drawable.z_person_info_settings;
        public static final int z_person_info_share = R.drawable.z_person_info_share;
        public static final int z_person_info_vip = R.drawable.z_person_info_vip;
        public static final int z_port_discover_list_item_divide = R.drawable.z_port_discover_list_item_divide;
    }

    /**
     * A single R.drawable id, equal to Drawable2.z_gif_pulltorefresh.
     */
    public static final class drawable {
        public static final int z_gif_pulltorefresh = R.drawable.z_gif_pulltorefresh;
    }

    /**
     * More R.drawable ids. Four base names each sit beside _theme_black, _theme_blue, _theme_green
     * and _theme_red forms, while z_icon_wotv_iot_logo has none. Each form reads its own R field,
     * and nothing here links a form to its base.
     */
    public static final class drawable2 {
        public static final int z_icon_index_tab_line = R.drawable.z_icon_index_tab_line;
        public static final int z_icon_index_tab_line_theme_black = R.drawable.z_icon_index_tab_line_theme_black;
        public static final int z_icon_index_tab_line_theme_blue = R.drawable.z_icon_index_tab_line_theme_blue;
        public static final int z_icon_index_tab_line_theme_green = R.drawable.z_icon_index_tab_line_theme_green;
        public static final int z_icon_index_tab_line_theme_red = R.drawable.z_icon_index_tab_line_theme_red;
        public static final int z_icon_index_top_logo_more = R.drawable.z_icon_index_top_logo_more;
        public static final int z_icon_index_top_logo_more_theme_black = R.drawable.z_icon_index_top_logo_more_theme_black;
        public static final int z_icon_index_top_logo_more_theme_blue = R.drawable.z_icon_index_top_logo_more_theme_blue;
        public static final int z_icon_index_top_logo_more_theme_green = R.drawable.z_icon_index_top_logo_more_theme_green;
        public static final int z_icon_index_top_logo_more_theme_red = R.drawable.z_icon_index_top_logo_more_theme_red;
        public static final int z_icon_index_top_logo_woshipin = R.drawable.z_icon_index_top_logo_woshipin;
        public static final int z_icon_index_top_logo_woshipin_theme_black = R.drawable.z_icon_index_top_logo_woshipin_theme_black;
        public static final int z_icon_index_top_logo_woshipin_theme_blue = R.drawable.z_icon_index_top_logo_woshipin_theme_blue;
        public static final int z_icon_index_top_logo_woshipin_theme_green = R.drawable.z_icon_index_top_logo_woshipin_theme_green;
        public static final int z_icon_index_top_logo_woshipin_theme_red = R.drawable.z_icon_index_top_logo_woshipin_theme_red;
        public static final int z_icon_top_menu_shadown = R.drawable.z_icon_top_menu_shadown;
        public static final int z_icon_top_menu_shadown_theme_black = R.drawable.z_icon_top_menu_shadown_theme_black;
        public static final int z_icon_top_menu_shadown_theme_blue = R.drawable.z_icon_top_menu_shadown_theme_blue;
        public static final int z_icon_top_menu_shadown_theme_green = R.drawable.z_icon_top_menu_shadown_theme_green;
        public static final int z_icon_top_menu_shadown_theme_red = R.drawable.z_icon_top_menu_shadown_theme_red;
        public static final int z_icon_wotv_iot_logo = R.drawable.z_icon_wotv_iot_logo;
    }

    /**
     * Dimension ids from R.dimen, not sizes: getDimension or getDimensionPixelSize turns them into
     * pixels. y80 is also in dimen with the same value.
     */
    public static final class Dimension2 {
        public static final int y80 = R.dimen.y80;
        public static final int y96 = R.dimen.y96;
    }

    /**
     * More R.dimen ids. The number in each name is only part of the name: x248 holds an id, not
     * 248.
     */
    public static final class dimen {
        public static final int x16 = R.dimen.x16;
        public static final int x20 = R.dimen.x20;
        public static final int x24 = R.dimen.x24;
        public static final int x248 = R.dimen.x248;
        public static final int x28 = R.dimen.x28;
        public static final int x30 = R.dimen.x30;
        public static final int x400 = R.dimen.x400;
        public static final int x48 = R.dimen.x48;
        public static final int x8 = R.dimen.x8;
        public static final int y10 = R.dimen.y10;
        public static final int y145 = R.dimen.y145;
        public static final int y16 = R.dimen.y16;
        public static final int y180 = R.dimen.y180;
        public static final int y20 = R.dimen.y20;
        public static final int y320 = R.dimen.y320;
        public static final int y410 = R.dimen.y410;
        public static final int y420 = R.dimen.y420;
        public static final int y56 = R.dimen.y56;
        public static final int y60 = R.dimen.y60;
        public static final int y80 = R.dimen.y80;
        public static final int y88 = R.dimen.y88;
    }

    /**
     * Color resource ids from R.color, not ARGB values. A method that takes a color, such as
     * setTextColor(int), needs them resolved first, for example through getResources().getColor.
     * port_common_white is also in color with the same value.
     */
    public static final class Color {
        public static final int port_common_white = R.color.port_common_white;
        public static final int port_vip_black_color = R.color.port_vip_black_color;
        public static final int text_gray_bg = R.color.text_gray_bg;
    }

    /**
     * More R.color ids. The port_media_details_live_tab select and unselected colors each have a
     * base and four suffixed forms (_black, _blue, _green, _red). port_nav_theme has only the
     * suffixed forms. Each form reads its own R field.
     */
    public static final class color {
        public static final int activity_bg_port = R.color.activity_bg_port;
        public static final int column_name_color_white = R.color.column_name_color_white;
        public static final int common_black = R.color.common_black;
        public static final int common_white = R.color.common_white;
        public static final int exomedia_red_color = R.color.exomedia_red_color;
        public static final int login_text_color = R.color.login_text_color;
        public static final int port_activity_education_tab_item_text = R.color.port_activity_education_tab_item_text;
        public static final int port_activity_education_tab_item_text_select = R.color.port_activity_education_tab_item_text_select;
        public static final int port_common_black = R.color.port_common_black;
        public static final int port_common_white = R.color.port_common_white;
        public static final int port_fragment_tab_text_selected = R.color.port_fragment_tab_text_selected;
        public static final int port_media_details_live_tab_select_color = R.color.port_media_details_live_tab_select_color;
        public static final int port_media_details_live_tab_select_color_black = R.color.port_media_details_live_tab_select_color_black;
        public static final int port_media_details_live_tab_select_color_blue = R.color.port_media_details_live_tab_select_color_blue;
        public static final int port_media_details_live_tab_select_color_green = R.color.port_media_details_live_tab_select_color_green;
        public static final int port_media_details_live_tab_select_color_red = R.color.port_media_details_live_tab_select_color_red;
        public static final int port_media_details_live_tab_unselected_color = R.color.port_media_details_live_tab_unselected_color;
        public static final int port_media_details_live_tab_unselected_color_black = R.color.port_media_details_live_tab_unselected_color_black;
        public static final int port_media_details_live_tab_unselected_color_blue = R.color.port_media_details_live_tab_unselected_color_blue;
        public static final int port_media_details_live_tab_unselected_color_green = R.color.port_media_details_live_tab_unselected_color_green;
        public static final int port_media_details_live_tab_unselected_color_red = R.color.port_media_details_live_tab_unselected_color_red;
        public static final int port_nav_theme_black = R.color.port_nav_theme_black;
        public static final int port_nav_theme_blue = R.color.port_nav_theme_blue;
        public static final int port_nav_theme_green = R.color.port_nav_theme_green;
        public static final int port_nav_theme_red = R.color.port_nav_theme_red;
        public static final int port_poster_desc_color = R.color.port_poster_desc_color;
        public static final int port_startBar_background = R.color.port_startBar_background;
        public static final int port_theme_title_red = R.color.port_theme_title_red;
        public static final int port_transparent = R.color.port_transparent;
        public static final int transparent_bg = R.color.transparent_bg;
    }

    /**
     * Style ids from R.style, for calls that take a style or theme resource. AnimProgressDialog is
     * also in style with the same value.
     */
    public static final class Style {
        public static final int AnimProgressDialog = R.style.AnimProgressDialog;
        public static final int activity_default_bottom_dialog = R.style.activity_default_bottom_dialog;
        public static final int dialog_from_bottom_anim = R.style.dialog_from_bottom_anim;
    }

    /**
     * More R.style ids; default_dialog exists only here.
     */
    public static final class style {
        public static final int AnimProgressDialog = R.style.AnimProgressDialog;
        public static final int default_dialog = R.style.default_dialog;
    }

    /**
     * The HorizontalProgressBarWithImage attribute array and seven indices into it, for
     * obtainStyledAttributes and the TypedArray getters that read the view's XML attributes.
     */
    public static final class Styleable {
        /**
         * Holds the same array object as R.styleable, not a copy, so writing into it would change
         * both. Pass it unchanged to obtainStyledAttributes.
         */
        public static final int[] HorizontalProgressBarWithImage = R.styleable.HorizontalProgressBarWithImage;
        /**
         * Each index is a position in the array above, used on the TypedArray that
         * obtainStyledAttributes returns, not a resource id. For example, a getter such as
         * getDimension(HorizontalProgressBarWithImage_progress_img_offset, 0) reads the
         * progress_img_offset attribute.
         */
        public static final int HorizontalProgressBarWithImage_progress_img_offset = R.styleable.HorizontalProgressBarWithImage_progress_img_offset;
        public static final int HorizontalProgressBarWithImage_progress_img_visibility = R.styleable.HorizontalProgressBarWithImage_progress_img_visibility;
        public static final int HorizontalProgressBarWithImage_progress_over_img = R.styleable.HorizontalProgressBarWithImage_progress_over_img;
        public static final int HorizontalProgressBarWithImage_progress_reached_bar_height = R.styleable.HorizontalProgressBarWithImage_progress_reached_bar_height;
        public static final int HorizontalProgressBarWithImage_progress_reached_color = R.styleable.HorizontalProgressBarWithImage_progress_reached_color;
        public static final int HorizontalProgressBarWithImage_progress_unreached_bar_height = R.styleable.HorizontalProgressBarWithImage_progress_unreached_bar_height;
        public static final int HorizontalProgressBarWithImage_progress_unreached_color = R.styleable.HorizontalProgressBarWithImage_progress_unreached_color;
    }
}
