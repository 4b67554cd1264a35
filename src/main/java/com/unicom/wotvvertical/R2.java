package com.unicom.wotvvertical;

/**
 * Resource ids under the names the TV module's code uses: each field is the id aapt gives the
 * resource of that name in R (Id, id -> R.id; Layout, layout -> R.layout; StringRes, string ->
 * R.string; Drawable, Drawable2, drawable, drawable2 -> R.drawable; Dimension2, dimen -> R.dimen;
 * Color, color -> R.color; Style, style -> R.style; Styleable -> R.styleable).
 * One field per line; each part adds the fields its files use.
 */
public final class R2 {

    public static final class Id {
        public static final int app_download_progressbar = R.id.app_download_progressbar;
        public static final int app_download_progressbar_message = R.id.app_download_progressbar_message;
        public static final int app_download_progressbar_tips = R.id.app_download_progressbar_tips;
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
        public static final int checkbox = R.id.checkbox;
        public static final int checkbox_layout = R.id.checkbox_layout;
        public static final int close_btn = R.id.close_btn;
        public static final int column_list = R.id.column_list;
        public static final int control_btn_cancel_iv = R.id.control_btn_cancel_iv;
        public static final int control_device_searching_lin = R.id.control_device_searching_lin;
        public static final int control_devices_lv = R.id.control_devices_lv;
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
        public static final int force_bottom = R.id.force_bottom;
        public static final int force_update_layout = R.id.force_update_layout;
        public static final int force_update_tips = R.id.force_update_tips;
        public static final int header_viewpager = R.id.header_viewpager;
        public static final int index_menu_layout = R.id.index_menu_layout;
        public static final int index_menu_logo_iv = R.id.index_menu_logo_iv;
        public static final int index_menu_more_column_iv = R.id.index_menu_more_column_iv;
        public static final int index_menu_more_shadown_iv = R.id.index_menu_more_shadown_iv;
        public static final int index_menu_root_layout = R.id.index_menu_root_layout;
        public static final int indicator = R.id.indicator;
        public static final int install_apk = R.id.install_apk;
        public static final int ivChooseIcon = R.id.ivChooseIcon;
        public static final int ivLogo = R.id.ivLogo;
        public static final int like_RecyclerView = R.id.like_RecyclerView;
        public static final int list_item_order_product_name_tv = R.id.list_item_order_product_name_tv;
        public static final int list_item_order_product_price_tv = R.id.list_item_order_product_price_tv;
        public static final int llItemView = R.id.llItemView;
        public static final int login_account_et = R.id.login_account_et;
        public static final int login_auth_et = R.id.login_auth_et;
        public static final int login_auth_tv = R.id.login_auth_tv;
        public static final int login_auth_tv_bottom_view = R.id.login_auth_tv_bottom_view;
        public static final int menuName = R.id.menuName;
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
        public static final int page_recyclerview = R.id.page_recyclerview;
        public static final int port_common_top_bar = R.id.port_common_top_bar;
        public static final int port_program_item_name = R.id.port_program_item_name;
        public static final int port_program_item_time = R.id.port_program_item_time;
        public static final int port_program_play_iv = R.id.port_program_play_iv;
        public static final int port_program_play_tv = R.id.port_program_play_tv;
        public static final int port_program_recyclerView = R.id.port_program_recyclerView;
        public static final int progress_tips = R.id.progress_tips;
        public static final int search_collected_iv = R.id.search_collected_iv;
        public static final int search_history_iv = R.id.search_history_iv;
        public static final int search_iv = R.id.search_iv;
        public static final int select_enjoy_ok_btn = R.id.select_enjoy_ok_btn;
        public static final int sub_column_name = R.id.sub_column_name;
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
        public static final int video_discover_top_hide_header = R.id.video_discover_top_hide_header;
        public static final int video_list = R.id.video_list;
        public static final int video_loading_data_layout = R.id.video_loading_data_layout;
        public static final int video_loading_data_view = R.id.video_loading_data_view;
        public static final int video_not_data_view = R.id.video_not_data_view;
        public static final int video_poster_banner_slider = R.id.video_poster_banner_slider;
        public static final int video_poster_banner_slider_layout = R.id.video_poster_banner_slider_layout;
        public static final int video_poster_iv = R.id.video_poster_iv;
        public static final int video_poster_layout = R.id.video_poster_layout;
        public static final int video_poster_subject_bottom_view = R.id.video_poster_subject_bottom_view;
        public static final int video_poster_subject_empty_view = R.id.video_poster_subject_empty_view;
        public static final int video_poster_subject_recyclerview_land_layout = R.id.video_poster_subject_recyclerview_land_layout;
        public static final int video_refresh_view = R.id.video_refresh_view;
        public static final int video_search_layout = R.id.video_search_layout;
        public static final int viewPager = R.id.viewPager;
        public static final int viewpagertab = R.id.viewpagertab;
        public static final int vip_privilege_group = R.id.vip_privilege_group;
        public static final int vip_privilege_image = R.id.vip_privilege_image;
        public static final int vip_privilege_name = R.id.vip_privilege_name;
        public static final int wotv_education_viewpager = R.id.wotv_education_viewpager;
        public static final int wotv_main_viewpager = R.id.wotv_main_viewpager;
    }

    public static final class id {
        public static final int page_min_video_view_layout = R.id.page_min_video_view_layout;
        public static final int page_recyclerview = R.id.page_recyclerview;
        public static final int video_not_data_view = R.id.video_not_data_view;
        public static final int video_refresh_view = R.id.video_refresh_view;
        public static final int video_refresh_view_empty = R.id.video_refresh_view_empty;
    }

    public static final class Layout {
        public static final int activity_column_details = R.layout.activity_column_details;
        public static final int activity_education = R.layout.activity_education;
        public static final int activity_filter = R.layout.activity_filter;
        public static final int activity_reset_phone_info = R.layout.activity_reset_phone_info;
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
        public static final int fragment_media_details_live_program_content = R.layout.fragment_media_details_live_program_content;
        public static final int list_item_video_list_activitys_item = R.layout.list_item_video_list_activitys_item;
        public static final int not_data_tips_view = R.layout.not_data_tips_view;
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

    public static final class layout {
        public static final int fragment_column_video_list = R.layout.fragment_column_video_list;
    }

    public static final class StringRes {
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
        public static final int play_video_tips_ok = R.string.play_video_tips_ok;
        public static final int play_video_tips_title = R.string.play_video_tips_title;
        public static final int play_video_to_setting = R.string.play_video_to_setting;
        public static final int port_media_detials_program_item_text = R.string.port_media_detials_program_item_text;
        public static final int port_messageList_shield_text = R.string.port_messageList_shield_text;
        public static final int port_messageList_shield_text_open = R.string.port_messageList_shield_text_open;
        public static final int port_not_network_tips = R.string.port_not_network_tips;
        public static final int port_not_notdata_tips = R.string.port_not_notdata_tips;
        public static final int port_programs_yuyue_ok = R.string.port_programs_yuyue_ok;
        public static final int update_background = R.string.update_background;
        public static final int updating = R.string.updating;
    }

    public static final class string {
        public static final int person_info_vip_privilege = R.array.person_info_vip_privilege;
        public static final int person_info_vip_privilege_logo = R.array.person_info_vip_privilege_logo;
    }

    public static final class Drawable {
        public static final int woshipin_logo = R.drawable.woshipin_logo;
        public static final int z_btn_huikan = R.drawable.z_btn_huikan;
        public static final int z_btn_yuyue = R.drawable.z_btn_yuyue;
        public static final int z_btn_yuyue_ok = R.drawable.z_btn_yuyue_ok;
        public static final int z_icon_living = R.drawable.z_icon_living;
    }

    public static final class Drawable2 {
        public static final int hyzx_icon_quan_shengtaifuwu2 = R.drawable.hyzx_icon_quan_shengtaifuwu2;
        public static final int icon_progress_over = R.drawable.icon_progress_over;
        public static final int logo_woshipin = R.drawable.logo_woshipin;
        public static final int tv_guo_ic_small_tvguo_three3 = R.drawable.tv_guo_ic_small_tvguo_three3;
        public static final int tv_guo_ic_small_tvguo_two3 = R.drawable.tv_guo_ic_small_tvguo_two3;
        public static final int tv_guo_ic_tvapp_logo3 = R.drawable.tv_guo_ic_tvapp_logo3;
        public static final int tv_hpplay_icon = R.drawable.tv_hpplay_icon;
        public static final int tv_huawei_scan = R.drawable.tv_huawei_scan;
        public static final int woshipin_logo = R.drawable.woshipin_logo;
        public static final int z_gif_notdata = R.drawable.z_gif_notdata;
        public static final int z_gif_pulltorefresh = R.drawable.z_gif_pulltorefresh;
        public static final int z_icon_education_tab_line = R.drawable.z_icon_education_tab_line;
        public static final int z_icon_no_net_work = R.drawable.z_icon_no_net_work;
        public static final int z_loading_gif = R.drawable.z_loading_gif;
        public static final int z_port_discover_list_item_divide = R.drawable.z_port_discover_list_item_divide;
    }

    public static final class drawable {
        public static final int z_gif_pulltorefresh = R.drawable.z_gif_pulltorefresh;
    }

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

    public static final class Dimension2 {
    }

    public static final class dimen {
        public static final int x248 = R.dimen.x248;
        public static final int y145 = R.dimen.y145;
        public static final int y16 = R.dimen.y16;
        public static final int y180 = R.dimen.y180;
        public static final int y20 = R.dimen.y20;
        public static final int y320 = R.dimen.y320;
        public static final int y410 = R.dimen.y410;
        public static final int y420 = R.dimen.y420;
        public static final int y56 = R.dimen.y56;
        public static final int y80 = R.dimen.y80;
        public static final int y88 = R.dimen.y88;
    }

    public static final class Color {
        public static final int port_common_white = R.color.port_common_white;
        public static final int port_vip_black_color = R.color.port_vip_black_color;
        public static final int text_gray_bg = R.color.text_gray_bg;
    }

    public static final class color {
        public static final int activity_bg_port = R.color.activity_bg_port;
        public static final int common_black = R.color.common_black;
        public static final int common_white = R.color.common_white;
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
        public static final int port_transparent = R.color.port_transparent;
    }

    public static final class Style {
        public static final int AnimProgressDialog = R.style.AnimProgressDialog;
        public static final int activity_default_bottom_dialog = R.style.activity_default_bottom_dialog;
        public static final int dialog_from_bottom_anim = R.style.dialog_from_bottom_anim;
    }

    public static final class style {
        public static final int AnimProgressDialog = R.style.AnimProgressDialog;
        public static final int default_dialog = R.style.default_dialog;
    }

    public static final class Styleable {
        public static final int HorizontalProgressBarWithImage_progress_img_offset = R.styleable.HorizontalProgressBarWithImage_progress_img_offset;
        public static final int HorizontalProgressBarWithImage_progress_img_visibility = R.styleable.HorizontalProgressBarWithImage_progress_img_visibility;
        public static final int HorizontalProgressBarWithImage_progress_over_img = R.styleable.HorizontalProgressBarWithImage_progress_over_img;
        public static final int HorizontalProgressBarWithImage_progress_reached_bar_height = R.styleable.HorizontalProgressBarWithImage_progress_reached_bar_height;
        public static final int HorizontalProgressBarWithImage_progress_reached_color = R.styleable.HorizontalProgressBarWithImage_progress_reached_color;
        public static final int HorizontalProgressBarWithImage_progress_unreached_bar_height = R.styleable.HorizontalProgressBarWithImage_progress_unreached_bar_height;
        public static final int HorizontalProgressBarWithImage_progress_unreached_color = R.styleable.HorizontalProgressBarWithImage_progress_unreached_color;
        public static final int[] HorizontalProgressBarWithImage = R.styleable.HorizontalProgressBarWithImage;
    }
}
