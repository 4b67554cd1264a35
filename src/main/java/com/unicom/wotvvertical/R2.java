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
        public static final int checkbox = R.id.checkbox;
        public static final int checkbox_layout = R.id.checkbox_layout;
        public static final int control_btn_cancel_iv = R.id.control_btn_cancel_iv;
        public static final int control_device_searching_lin = R.id.control_device_searching_lin;
        public static final int control_devices_lv = R.id.control_devices_lv;
        public static final int download_progress = R.id.download_progress;
        public static final int download_progressbar = R.id.download_progressbar;
        public static final int force_bottom = R.id.force_bottom;
        public static final int force_update_layout = R.id.force_update_layout;
        public static final int force_update_tips = R.id.force_update_tips;
        public static final int install_apk = R.id.install_apk;
        public static final int ivChooseIcon = R.id.ivChooseIcon;
        public static final int ivLogo = R.id.ivLogo;
        public static final int list_item_order_product_name_tv = R.id.list_item_order_product_name_tv;
        public static final int list_item_order_product_price_tv = R.id.list_item_order_product_price_tv;
        public static final int llItemView = R.id.llItemView;
        public static final int no_force_bottom = R.id.no_force_bottom;
        public static final int no_more_tips_txt = R.id.no_more_tips_txt;
        public static final int no_update = R.id.no_update;
        public static final int not_data_mGifImageView = R.id.not_data_mGifImageView;
        public static final int not_data_tip_root_layout = R.id.not_data_tip_root_layout;
        public static final int not_data_tip_tv = R.id.not_data_tip_tv;
        public static final int not_data_try_again_btn = R.id.not_data_try_again_btn;
        public static final int progress_tips = R.id.progress_tips;
        public static final int time = R.id.time;
        public static final int tvTitle = R.id.tvTitle;
        public static final int update = R.id.update;
        public static final int update_tips = R.id.update_tips;
        public static final int video_loading_data_layout = R.id.video_loading_data_layout;
        public static final int video_loading_data_view = R.id.video_loading_data_view;
        public static final int vip_privilege_group = R.id.vip_privilege_group;
        public static final int vip_privilege_image = R.id.vip_privilege_image;
        public static final int vip_privilege_name = R.id.vip_privilege_name;
    }

    public static final class id {
    }

    public static final class Layout {
        public static final int clear_empty = R.layout.clear_empty;
        public static final int not_data_tips_view = R.layout.not_data_tips_view;
        public static final int privilege_linearlayout = R.layout.privilege_linearlayout;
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
    }

    public static final class StringRes {
        public static final int app_name = R.string.app_name;
        public static final int control_not_connect_success = R.string.control_not_connect_success;
        public static final int control_not_connecting = R.string.control_not_connecting;
        public static final int control_screen_tips = R.string.control_screen_tips;
        public static final int control_start_to_connect = R.string.control_start_to_connect;
        public static final int not_connect_internet_dialog_tips = R.string.not_connect_internet_dialog_tips;
        public static final int play_video_tips_ok = R.string.play_video_tips_ok;
        public static final int play_video_tips_title = R.string.play_video_tips_title;
        public static final int play_video_to_setting = R.string.play_video_to_setting;
        public static final int port_messageList_shield_text = R.string.port_messageList_shield_text;
        public static final int port_messageList_shield_text_open = R.string.port_messageList_shield_text_open;
        public static final int port_not_network_tips = R.string.port_not_network_tips;
        public static final int port_not_notdata_tips = R.string.port_not_notdata_tips;
        public static final int update_background = R.string.update_background;
        public static final int updating = R.string.updating;
    }

    public static final class string {
        public static final int person_info_vip_privilege = R.array.person_info_vip_privilege;
        public static final int person_info_vip_privilege_logo = R.array.person_info_vip_privilege_logo;
    }

    public static final class Drawable {
        public static final int woshipin_logo = R.drawable.woshipin_logo;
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
        public static final int z_icon_no_net_work = R.drawable.z_icon_no_net_work;
        public static final int z_loading_gif = R.drawable.z_loading_gif;
    }

    public static final class drawable {
    }

    public static final class drawable2 {
    }

    public static final class Dimension2 {
    }

    public static final class dimen {
        public static final int x248 = R.dimen.x248;
    }

    public static final class Color {
        public static final int port_common_white = R.color.port_common_white;
        public static final int port_vip_black_color = R.color.port_vip_black_color;
        public static final int text_gray_bg = R.color.text_gray_bg;
    }

    public static final class color {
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
