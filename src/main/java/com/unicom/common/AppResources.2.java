package com.unicom.common;

/**
 * Fixed int identifiers grouped by kind, one nested class per kind. Each value is only a key for a
 * lookup elsewhere, so changing a number changes which entry a caller gets, even though the field
 * name stays the same. No value repeats within the file. A duplicate would still compile, but two
 * names would then point at the same entry.
 */
public final class AppResources {

    /**
     * Text identifiers, listed in name order, with values rising from 2131296318 to 2131296849.
     * Gaps in the run, such as 2131296320 followed by 2131296339, are numbers that have no field
     * in this class. New fields should fit that order so that the name order and the number order
     * stay in step.
     */
    public static final class StringRes {
        /**
         * Fields with an initializer like this one are compile-time constants. Other classes copy
         * the number into their own bytecode, so after editing a value every class that reads it
         * must be recompiled, or it keeps the old number.
         */
        public static final int acc_service_name = 2131296318;
        public static final int access_fine_location = 2131296319;
        public static final int accessibility_service_description = 2131296320;
        public static final int cancel = 2131296339;
        public static final int connect_error_tips = 2131296345;
        public static final int control_not_connect_success = 2131296347;
        public static final int control_not_connecting = 2131296348;
        public static final int control_screen_search = 2131296349;
        public static final int control_screen_search_no = 2131296350;
        public static final int control_screen_tips = 2131296351;
        public static final int control_start_to_connect = 2131296352;
        public static final int cube_ptr_hours_ago = 2131296353;
        public static final int cube_ptr_last_update = 2131296354;
        public static final int cube_ptr_minutes_ago = 2131296355;
        public static final int cube_ptr_pull_down = 2131296356;
        public static final int cube_ptr_pull_down_to_refresh = 2131296357;
        public static final int cube_ptr_refresh_complete = 2131296358;
        public static final int cube_ptr_refreshing = 2131296359;
        public static final int cube_ptr_release_to_refresh = 2131296360;
        public static final int cube_ptr_seconds_ago = 2131296361;
        public static final int definition_change_error = 2131296364;
        public static final int dialog_renew_text1 = 2131296373;
        public static final int dialog_renew_text2 = 2131296374;
        public static final int do_not_have_more_datas = 2131296375;
        public static final int ellipsis = 2131296379;
        public static final int free_five_minutes = 2131296385;
        public static final int install_apk = 2131296403;
        public static final int interface_connect_error_tips = 2131296404;
        public static final int interface_error_tips = 2131296405;
        public static final int load_more_tips = 2131296408;
        public static final int loading = 2131296409;
        public static final int loading_tips = 2131296411;
        public static final int login_account_tips = 2131296412;
        public static final int login_agree_protocol_tips = 2131296413;
        public static final int login_auth_code = 2131296414;
        public static final int login_btn = 2131296415;
        public static final int login_consent_agreement = 2131296416;
        public static final int login_consent_agreement_title = 2131296417;
        public static final int login_failure_tips = 2131296418;
        public static final int login_input_invite_tips = 2131296419;
        public static final int login_input_type_auth_tips = 2131296420;
        public static final int login_input_type_invite_tips = 2131296421;
        public static final int login_loading_tips = 2131296422;
        public static final int login_mobile_phone_error_tips = 2131296423;
        public static final int login_obtain_code_error_tips = 2131296424;
        public static final int login_obtain_code_failure_tips = 2131296425;
        public static final int login_obtain_code_loading_tips = 2131296426;
        public static final int login_obtain_code_tips = 2131296427;
        public static final int login_password_tips = 2131296428;
        public static final int login_password_tips_auth = 2131296429;
        public static final int login_register_txt = 2131296430;
        public static final int login_reset_password_txt = 2131296431;
        public static final int login_type_account = 2131296432;
        public static final int login_type_auth = 2131296433;
        public static final int login_unknow_error = 2131296434;
        public static final int mobile_tips = 2131296440;
        public static final int no_more_remind = 2131296450;
        public static final int not_connect_internet_dialog_tips = 2131296454;
        public static final int not_connect_internet_tip = 2131296455;
        public static final int ok = 2131296463;
        public static final int order_all_info = 2131296465;
        public static final int order_already_buy = 2131296466;
        public static final int order_buy = 2131296467;
        public static final int order_can_not_continue_subscribe = 2131296468;
        public static final int order_can_not_unsubscribe = 2131296469;
        public static final int order_can_not_unsubscribe_2 = 2131296470;
        public static final int order_continue = 2131296471;
        public static final int order_draw = 2131296472;
        public static final int order_errrr_text1 = 2131296473;
        public static final int order_errrr_text2 = 2131296474;
        public static final int order_errrr_text3 = 2131296475;
        public static final int order_examine = 2131296476;
        public static final int order_money_unit = 2131296477;
        public static final int order_not_need = 2131296478;
        public static final int order_ok = 2131296479;
        public static final int order_package = 2131296480;
        public static final int order_package_protocol_tips = 2131296481;
        public static final int order_product_package_status_1 = 2131296482;
        public static final int order_product_package_status_2 = 2131296483;
        public static final int order_product_package_status_3 = 2131296484;
        public static final int order_product_package_status_4 = 2131296485;
        public static final int order_product_package_status_5 = 2131296486;
        public static final int order_product_package_status_6 = 2131296487;
        public static final int order_product_package_status_7 = 2131296488;
        public static final int order_product_package_status_8 = 2131296489;
        public static final int order_product_tips = 2131296490;
        public static final int order_product_video_tips = 2131296491;
        public static final int order_products_more_tips = 2131296492;
        public static final int order_renew = 2131296493;
        public static final int order_returns = 2131296494;
        public static final int order_see_all_info = 2131296495;
        public static final int order_see_user_info = 2131296496;
        public static final int order_select_product_tips = 2131296497;
        public static final int order_success_tips = 2131296498;
        public static final int order_success_tips_content = 2131296499;
        public static final int order_success_tips_no = 2131296500;
        public static final int order_unsubscribe = 2131296501;
        public static final int order_user_info = 2131296502;
        public static final int order_user_protocol = 2131296503;
        public static final int order_yuan = 2131296504;
        public static final int permission_camera = 2131296512;
        public static final int permission_read_phone_state = 2131296515;
        /**
         * These three are blank finals set in the static block below. That makes them not
         * compile-time constants. Callers read them when the class loads instead of inlining them,
         * and they cannot be used as case labels in a switch. Giving them an initializer here
         * would change both of those behaviours.
         */
        public static final int permissions_tips;
        public static final int permissions_tips_error;
        public static final int permissions_tips_try;
        public static final int person_info_advice_tips = 2131296520;
        public static final int person_info_advice_tips2 = 2131296521;
        public static final int person_info_edit_nick = 2131296522;
        public static final int person_info_edit_nick_tips = 2131296523;
        public static final int person_info_edit_password = 2131296524;
        public static final int person_info_edit_sex = 2131296525;
        public static final int person_info_edit_sex_tips = 2131296526;
        public static final int person_info_no_order = 2131296527;
        public static final int person_info_no_order_products = 2131296528;
        public static final int play_video_tips = 2131296530;
        public static final int play_video_tips_loading = 2131296531;
        public static final int play_video_tips_ok = 2131296532;
        public static final int play_video_tips_title = 2131296533;
        public static final int play_video_to_order = 2131296534;
        public static final int play_video_to_setting = 2131296535;
        public static final int port_common_top_titleName = 2131296554;
        public static final int port_common_top_top_editor_camera = 2131296556;
        public static final int port_common_top_top_editor_cancel = 2131296557;
        public static final int port_common_top_top_editor_finish = 2131296558;
        public static final int port_personItem_share_text_top = 2131296633;
        public static final int port_person_edit_info_dialog_text2 = 2131296638;
        public static final int port_person_edit_info_dialog_text3 = 2131296639;
        public static final int port_refresh_footerview_load_tips = 2131296667;
        public static final int port_refresh_footerview_txt = 2131296669;
        public static final int pppop_authentication_error_tips = 2131296683;
        public static final int pppop_backsee_error_tips = 2131296684;
        public static final int pppop_error_tips = 2131296685;
        public static final int pppop_start_play = 2131296686;
        public static final int pppop_start_re_authentic = 2131296687;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296690;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296691;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296692;
        public static final int pull_to_refresh_pull_label = 2131296694;
        public static final int pull_to_refresh_refreshing_label = 2131296697;
        public static final int pull_to_refresh_release_label = 2131296700;
        public static final int register_password_again_error_tips = 2131296704;
        public static final int register_password_again_tips = 2131296705;
        public static final int register_password_tips = 2131296706;
        public static final int register_submit_input_code = 2131296707;
        public static final int register_submit_input_password = 2131296708;
        public static final int register_submit_input_password_double = 2131296709;
        public static final int register_submit_input_phone = 2131296710;
        public static final int register_submit_tips = 2131296711;
        public static final int register_tips = 2131296712;
        public static final int request_data_error = 2131296714;
        public static final int request_data_error_1 = 2131296715;
        public static final int request_params_errror = 2131296716;
        public static final int search_input_tips = 2131296718;
        public static final int search_not_datas = 2131296719;
        public static final int see_my_order = 2131296720;
        public static final int setting_system_clear = 2131296721;
        public static final int setting_system_clear_tips = 2131296722;
        public static final int setting_system_loginout = 2131296723;
        public static final int share_content = 2131296724;
        public static final int share_title = 2131296730;
        public static final int share_tv_content = 2131296731;
        public static final int share_tv_title = 2131296732;
        public static final int special_package = 2131296733;
        public static final int tv_guo_exit_push_screen = 2131296763;
        public static final int tv_guo_high_quality_first = 2131296764;
        public static final int tv_guo_hight_quick_first = 2131296765;
        public static final int tv_guo_please_check_network = 2131296766;
        public static final int tv_guo_push_screen = 2131296767;
        public static final int two_times_back_finish = 2131296769;
        public static final int update_background = 2131296825;
        public static final int update_dialog_force_update = 2131296826;
        public static final int update_dialog_no_update = 2131296827;
        public static final int update_dialog_update = 2131296828;
        public static final int updating = 2131296829;
        public static final int user_product_protocol = 2131296830;
        public static final int user_protocol = 2131296831;
        public static final int video_play_url_error = 2131296832;
        public static final int write_settings = 2131296848;
        public static final int write_settings_storage = 2131296849;

        static {
            // Each blank final must be assigned exactly once in this block, or the class does not
            // compile. No field here reads another, so the order of the assignments does not
            // matter. The values 2131296517 to 2131296519 fill the gap between
            // permission_read_phone_state (2131296515) and person_info_advice_tips (2131296520),
            // which keeps the numbering in name order.
            permissions_tips = 2131296517;
            permissions_tips_error = 2131296518;
            permissions_tips_try = 2131296519;
        }
    }

    /**
     * Layout identifiers, in name order with rising values from 2130903115 to 2130903505. Runs
     * like the alertview group (2130903115 to 2130903121) are contiguous, and the other jumps are
     * numbers with no field here.
     */
    public static final class LayoutRes {
        public static final int alertview_include_alertheader = 2130903115;
        public static final int alertview_item_alertbutton = 2130903116;
        public static final int alertview_layout_alertview = 2130903117;
        public static final int alertview_layout_alertview_actionsheet = 2130903118;
        public static final int alertview_layout_alertview_alert = 2130903119;
        public static final int alertview_layout_alertview_alert_horizontal = 2130903120;
        public static final int alertview_layout_alertview_alert_vertical = 2130903121;
        public static final int bmb = 2130903128;
        public static final int bmb_ham_button = 2130903129;
        public static final int bmb_simple_circle_button = 2130903130;
        public static final int bmb_text_inside_circle_button = 2130903131;
        public static final int bmb_text_outside_circle_button = 2130903132;
        public static final int clear_empty = 2130903138;
        /**
         * The ten blank finals in this class follow the same rule as the three in StringRes. They
         * are set only in the static block, are read at run time, and cannot be switch case
         * labels. The rest of the fields in this class are inlined constants.
         */
        public static final int default_progress_dialog;
        public static final int dialog_app_notice_infov2;
        public static final int dialog_default_image_layout;
        public static final int dialog_order_buyinfo_layout;
        public static final int dialog_order_particulars_layout;
        public static final int enjoy_pakage_dialog;
        public static final int index_tab_item_layout = 2130903299;
        public static final int notification_view = 2130903418;
        public static final int player_bottom_recommend_package_layout;
        public static final int port_common_toast_layout;
        public static final int port_person_avatar_bottom_dialog;
        public static final int poster_banner_effect_layout = 2130903460;
        public static final int poster_banner_normal_layout = 2130903461;
        public static final int pull_to_refresh_header_horizontal = 2130903465;
        public static final int pull_to_refresh_header_vertical = 2130903466;
        public static final int pullzoomviewfooter = 2130903467;
        public static final int refresh_cube_ptr_classic_default_header = 2130903476;
        public static final int refresh_loadmore_default_footer = 2130903478;
        public static final int screen_control_tv_view;
        public static final int slider_indicator_layout = 2130903501;
        public static final int slider_layout = 2130903502;
        public static final int slider_render_type_default = 2130903503;
        public static final int slider_render_type_text = 2130903504;
        public static final int slider_render_type_text_center = 2130903505;

        static {
            // Each value here has to keep its place in the class's numeric order. For example,
            // default_progress_dialog (2130903162) sits after clear_empty (2130903138) and before
            // dialog_app_notice_infov2 (2130903177). Every blank final above must appear here
            // once.
            default_progress_dialog = 2130903162;
            dialog_app_notice_infov2 = 2130903177;
            dialog_default_image_layout = 2130903179;
            dialog_order_buyinfo_layout = 2130903184;
            dialog_order_particulars_layout = 2130903186;
            enjoy_pakage_dialog = 2130903203;
            player_bottom_recommend_package_layout = 2130903434;
            port_common_toast_layout = 2130903455;
            port_person_avatar_bottom_dialog = 2130903459;
            screen_control_tv_view = 2130903484;
        }
    }

    /**
     * Integer value identifiers. All of them are compile-time constants, so every reader inlines
     * them. After the first entry, the default_bmb values run with no gaps from 2131492871 to
     * 2131492888, one number per name in name order.
     */
    public static final class IntegerRes {
        /**
         * This entry is set apart from the default_bmb run, with 2131492868 to 2131492870 unused
         * here. A new field placed between this one and default_bmb_boomEnum by name would take a
         * number from that range.
         */
        public static final int animation_default_duration = 2131492867;
        public static final int default_bmb_boomEnum = 2131492871;
        public static final int default_bmb_buttonPlaceAlignmentEnum = 2131492872;
        public static final int default_bmb_buttonPlaceEnum = 2131492873;
        public static final int default_bmb_button_enum = 2131492874;
        public static final int default_bmb_frames = 2131492875;
        public static final int default_bmb_hideDelay = 2131492876;
        public static final int default_bmb_hideDuration = 2131492877;
        public static final int default_bmb_hideMoveEaseEnum = 2131492878;
        public static final int default_bmb_hideRotateEaseEnum = 2131492879;
        public static final int default_bmb_hideScaleEaseEnum = 2131492880;
        public static final int default_bmb_orderEnum = 2131492881;
        public static final int default_bmb_pieceEnum = 2131492882;
        public static final int default_bmb_rotateDegree = 2131492883;
        public static final int default_bmb_showDelay = 2131492884;
        public static final int default_bmb_showDuration = 2131492885;
        public static final int default_bmb_showMoveEaseEnum = 2131492886;
        public static final int default_bmb_showRotateEaseEnum = 2131492887;
        public static final int default_bmb_showScaleEaseEnum = 2131492888;
    }

}
