package com.unicom.common;

public final class AppResources {

    /**
     * Two kinds of field live here. A field given its value at the declaration is a compile-time
     * constant: javac copies the number into every class that reads it, so changing it here has no
     * effect on those callers until they are recompiled. Such a field may also be used as a switch
     * case label. A field declared without a value is a blank final set in the static block below.
     * It is read at run time and cannot be a case label. Reading one is what starts this class's
     * initialization, while reading a constant field does not.
     */
    public static final class ResourceIds {
        /**
         * Sixteen consecutive values, from 2131755253 for Accordion through 2131755268 for
         * ZoomOutSlide, one per name in alphabetical order. Code that steps from one of these to
         * the next by adding 1 relies on this run staying unbroken.
         */
        public static final int Accordion = 2131755253;
        public static final int Background2Foreground = 2131755254;
        public static final int CubeIn = 2131755255;
        public static final int Default = 2131755256;
        public static final int DepthPage = 2131755257;
        public static final int Fade = 2131755258;
        public static final int FlipHorizontal = 2131755259;
        public static final int FlipPage = 2131755260;
        public static final int Foreground2Background = 2131755261;
        public static final int RotateDown = 2131755262;
        public static final int RotateUp = 2131755263;
        public static final int Stack = 2131755264;
        public static final int Tablet = 2131755265;
        public static final int ZoomIn = 2131755266;
        public static final int ZoomOut = 2131755267;
        public static final int ZoomOutSlide = 2131755268;
        /**
         * Fields are ordered by name, not by value, so neighbouring fields may hold far-apart
         * numbers. For example, alertButtonListView is 2131755653 and the next field, auto, is
         * 2131755212.
         */
        public static final int alertButtonListView = 2131755653;
        public static final int auto = 2131755212;
        public static final int auto_center = 2131755280;
        public static final int backward = 2131755277;
        public static final int banner_indicator_container = 2131756846;
        /**
         * boomHorizontalThrow_1 through boomRandom take 2131755120 to 2131755127. They directly
         * follow orderDefault, orderRandom and orderReverse at 2131755117 to 2131755119.
         */
        public static final int boomHorizontalThrow_1 = 2131755120;
        public static final int boomHorizontalThrow_2 = 2131755121;
        public static final int boomLine = 2131755122;
        public static final int boomParabola_1 = 2131755123;
        public static final int boomParabola_2 = 2131755124;
        public static final int boomParabola_3 = 2131755125;
        public static final int boomParabola_4 = 2131755126;
        public static final int boomRandom = 2131755127;
        public static final int both = 2131755244;
        public static final int bottom = 2131755213;
        /**
         * Declared without a value, so it stays unset until the static block runs. Java requires
         * that block to assign it exactly once, and a blank final left out of the block fails to
         * compile.
         */
        public static final int bottom_cancel;
        public static final int bottom_layout = 2131755991;
        public static final int bottom_text1;
        public static final int bottom_text2;
        public static final int button = 2131755695;
        /**
         * The nine alignment values, 2131755203 to 2131755211, continue directly from
         * buttonPlace_vertical at 2131755202.
         */
        public static final int buttonPlaceAlignment_bl = 2131755203;
        public static final int buttonPlaceAlignment_bottom = 2131755204;
        public static final int buttonPlaceAlignment_br = 2131755205;
        public static final int buttonPlaceAlignment_center = 2131755206;
        public static final int buttonPlaceAlignment_left = 2131755207;
        public static final int buttonPlaceAlignment_right = 2131755208;
        public static final int buttonPlaceAlignment_tl = 2131755209;
        public static final int buttonPlaceAlignment_top = 2131755210;
        public static final int buttonPlaceAlignment_tr = 2131755211;
        /**
         * buttonPlace_custom (2131755159) through buttonPlace_vertical (2131755202) form one
         * unbroken run of 44 values in name order. The sc_ groups hold 1, 2, 4, 2, 4, 6, 6, 7 and
         * 3 entries, which together with custom, the six ham entries, horizontal and vertical make
         * 44.
         */
        public static final int buttonPlace_custom = 2131755159;
        public static final int buttonPlace_ham_1 = 2131755160;
        public static final int buttonPlace_ham_2 = 2131755161;
        public static final int buttonPlace_ham_3 = 2131755162;
        public static final int buttonPlace_ham_4 = 2131755163;
        public static final int buttonPlace_ham_5 = 2131755164;
        public static final int buttonPlace_ham_6 = 2131755165;
        public static final int buttonPlace_horizontal = 2131755166;
        public static final int buttonPlace_sc_1 = 2131755167;
        public static final int buttonPlace_sc_2_1 = 2131755168;
        public static final int buttonPlace_sc_2_2 = 2131755169;
        public static final int buttonPlace_sc_3_1 = 2131755170;
        public static final int buttonPlace_sc_3_2 = 2131755171;
        public static final int buttonPlace_sc_3_3 = 2131755172;
        public static final int buttonPlace_sc_3_4 = 2131755173;
        public static final int buttonPlace_sc_4_1 = 2131755174;
        public static final int buttonPlace_sc_4_2 = 2131755175;
        public static final int buttonPlace_sc_5_1 = 2131755176;
        public static final int buttonPlace_sc_5_2 = 2131755177;
        public static final int buttonPlace_sc_5_3 = 2131755178;
        public static final int buttonPlace_sc_5_4 = 2131755179;
        public static final int buttonPlace_sc_6_1 = 2131755180;
        public static final int buttonPlace_sc_6_2 = 2131755181;
        public static final int buttonPlace_sc_6_3 = 2131755182;
        public static final int buttonPlace_sc_6_4 = 2131755183;
        public static final int buttonPlace_sc_6_5 = 2131755184;
        public static final int buttonPlace_sc_6_6 = 2131755185;
        public static final int buttonPlace_sc_7_1 = 2131755186;
        public static final int buttonPlace_sc_7_2 = 2131755187;
        public static final int buttonPlace_sc_7_3 = 2131755188;
        public static final int buttonPlace_sc_7_4 = 2131755189;
        public static final int buttonPlace_sc_7_5 = 2131755190;
        public static final int buttonPlace_sc_7_6 = 2131755191;
        public static final int buttonPlace_sc_8_1 = 2131755192;
        public static final int buttonPlace_sc_8_2 = 2131755193;
        public static final int buttonPlace_sc_8_3 = 2131755194;
        public static final int buttonPlace_sc_8_4 = 2131755195;
        public static final int buttonPlace_sc_8_5 = 2131755196;
        public static final int buttonPlace_sc_8_6 = 2131755197;
        public static final int buttonPlace_sc_8_7 = 2131755198;
        public static final int buttonPlace_sc_9_1 = 2131755199;
        public static final int buttonPlace_sc_9_2 = 2131755200;
        public static final int buttonPlace_sc_9_3 = 2131755201;
        public static final int buttonPlace_vertical = 2131755202;
        public static final int buyinfo_dialog_content;
        public static final int center = 2131755214;
        public static final int close_btn;
        public static final int common_default_loading_image_iv;
        public static final int common_loading_dialog_text;
        public static final int content_container = 2131755652;
        public static final int daimajia_indicator_wrapper = 2131756951;
        public static final int daimajia_slider_image = 2131756959;
        public static final int daimajia_slider_viewpager = 2131756952;
        public static final int default_bottom_left_indicator = 2131756955;
        public static final int default_bottom_right_indicator = 2131756954;
        public static final int default_center_bottom_indicator = 2131756953;
        public static final int default_center_top_indicator = 2131756956;
        public static final int default_center_top_left_indicator = 2131756958;
        public static final int default_center_top_right_indicator = 2131756957;
        public static final int delete_btn;
        public static final int description = 2131756000;
        public static final int description_layout = 2131756961;
        public static final int dialog_Layout;
        public static final int disabled = 2131755245;
        public static final int do_not_need;
        public static final int exomedia_controls_play_definition_high_btn;
        public static final int exomedia_controls_play_definition_standard_btn;
        public static final int exomedia_controls_play_definition_super_btn;
        public static final int fl_inner = 2131756852;
        public static final int flip = 2131755251;
        public static final int footer = 2131756854;
        public static final int forward = 2131755278;
        public static final int fragement_layout;
        public static final int ham = 2131755070;
        public static final int home_tab_menu_iv = 2131756450;
        public static final int home_tab_menu_txt_tv = 2131756451;
        public static final int horizontal = 2131755275;
        public static final int img_dialog_content_cv = 2131755926;
        public static final int img_dialog_content_iv;
        /**
         * The easing names take 2131755128 to 2131755158 without a gap. The twenty in and inOut
         * names come first, then linear at 2131755148, then the ten out names ending with outSine.
         */
        public static final int inBack = 2131755128;
        public static final int inBounce = 2131755129;
        public static final int inCirc = 2131755130;
        public static final int inCubic = 2131755131;
        public static final int inElastic = 2131755132;
        public static final int inExpo = 2131755133;
        public static final int inOutBack = 2131755134;
        public static final int inOutBounce = 2131755135;
        public static final int inOutCirc = 2131755136;
        public static final int inOutCubic = 2131755137;
        public static final int inOutElastic = 2131755138;
        public static final int inOutExpo = 2131755139;
        public static final int inOutQuad = 2131755140;
        public static final int inOutQuart = 2131755141;
        public static final int inOutQuint = 2131755142;
        public static final int inOutSine = 2131755143;
        public static final int inQuad = 2131755144;
        public static final int inQuart = 2131755145;
        public static final int inQuint = 2131755146;
        public static final int inSine = 2131755147;
        /**
         * These are the lowest values in the class, 2131755016 to 2131755018.
         * poster_banner_item_tag follows at 2131755020, and no field here holds 2131755019.
         */
        public static final int internal_page_id = 2131755016;
        public static final int internal_pager_id = 2131755017;
        public static final int invisible = 2131755233;
        public static final int item_touch_helper_previous_elevation = 2131755018;
        public static final int layout = 2131755696;
        public static final int left = 2131755219;
        public static final int linear = 2131755148;
        public static final int loAlertButtons = 2131755657;
        public static final int loAlertHeader = 2131755647;
        public static final int load_more_view = 2131756857;
        public static final int loading_bar = 2131756960;
        public static final int loadmore_default_footer_progressbar = 2131756858;
        public static final int loadmore_default_footer_tv = 2131756859;
        public static final int manualOnly = 2131755246;
        public static final int no_more_view = 2131756855;
        public static final int none = 2131755053;
        public static final int notice_info_content_layout = 2131755939;
        public static final int notice_info_content_layout2 = 2131755949;
        public static final int notice_info_tips_iv;
        public static final int notification_large_icon = 2131756696;
        public static final int notification_small_icon = 2131756699;
        public static final int notification_text = 2131756698;
        public static final int notification_title = 2131756697;
        public static final int orderDefault = 2131755117;
        public static final int orderRandom = 2131755118;
        public static final int orderReverse = 2131755119;
        /**
         * order_btn_1 (2131756772) and order_btn_2 (2131756775) sit between the package fields set
         * in the static block. package_1_layout and package_name_1 hold 2131756770 and 2131756771,
         * and package_2_layout and package_name_2 hold 2131756773 and 2131756774.
         */
        public static final int order_btn_1 = 2131756772;
        public static final int order_btn_2 = 2131756775;
        public static final int outBack = 2131755149;
        public static final int outBounce = 2131755150;
        public static final int outCirc = 2131755151;
        public static final int outCubic = 2131755152;
        public static final int outElastic = 2131755153;
        public static final int outExpo = 2131755154;
        public static final int outQuad = 2131755155;
        public static final int outQuart = 2131755156;
        public static final int outQuint = 2131755157;
        public static final int outSine = 2131755158;
        public static final int outmost_container = 2131755651;
        public static final int oval = 2131755242;
        public static final int package_1_layout;
        public static final int package_2_layout;
        public static final int package_name_1;
        public static final int package_name_2;
        public static final int particular_dialog_content;
        public static final int particular_dialog_endtime_tv;
        public static final int particular_dialog_starttime_tv;
        public static final int particular_dialog_time_layout;
        public static final int particular_dialog_title;
        /**
         * piecePlace_custom through piecePlace_share are 43 consecutive values, 2131755074 to
         * 2131755116. The dot_ groups use the same sizes as the sc_ groups of buttonPlace, and
         * share takes the last value.
         */
        public static final int piecePlace_custom = 2131755074;
        public static final int piecePlace_dot_1 = 2131755075;
        public static final int piecePlace_dot_2_1 = 2131755076;
        public static final int piecePlace_dot_2_2 = 2131755077;
        public static final int piecePlace_dot_3_1 = 2131755078;
        public static final int piecePlace_dot_3_2 = 2131755079;
        public static final int piecePlace_dot_3_3 = 2131755080;
        public static final int piecePlace_dot_3_4 = 2131755081;
        public static final int piecePlace_dot_4_1 = 2131755082;
        public static final int piecePlace_dot_4_2 = 2131755083;
        public static final int piecePlace_dot_5_1 = 2131755084;
        public static final int piecePlace_dot_5_2 = 2131755085;
        public static final int piecePlace_dot_5_3 = 2131755086;
        public static final int piecePlace_dot_5_4 = 2131755087;
        public static final int piecePlace_dot_6_1 = 2131755088;
        public static final int piecePlace_dot_6_2 = 2131755089;
        public static final int piecePlace_dot_6_3 = 2131755090;
        public static final int piecePlace_dot_6_4 = 2131755091;
        public static final int piecePlace_dot_6_5 = 2131755092;
        public static final int piecePlace_dot_6_6 = 2131755093;
        public static final int piecePlace_dot_7_1 = 2131755094;
        public static final int piecePlace_dot_7_2 = 2131755095;
        public static final int piecePlace_dot_7_3 = 2131755096;
        public static final int piecePlace_dot_7_4 = 2131755097;
        public static final int piecePlace_dot_7_5 = 2131755098;
        public static final int piecePlace_dot_7_6 = 2131755099;
        public static final int piecePlace_dot_8_1 = 2131755100;
        public static final int piecePlace_dot_8_2 = 2131755101;
        public static final int piecePlace_dot_8_3 = 2131755102;
        public static final int piecePlace_dot_8_4 = 2131755103;
        public static final int piecePlace_dot_8_5 = 2131755104;
        public static final int piecePlace_dot_8_6 = 2131755105;
        public static final int piecePlace_dot_8_7 = 2131755106;
        public static final int piecePlace_dot_9_1 = 2131755107;
        public static final int piecePlace_dot_9_2 = 2131755108;
        public static final int piecePlace_dot_9_3 = 2131755109;
        public static final int piecePlace_ham_1 = 2131755110;
        public static final int piecePlace_ham_2 = 2131755111;
        public static final int piecePlace_ham_3 = 2131755112;
        public static final int piecePlace_ham_4 = 2131755113;
        public static final int piecePlace_ham_5 = 2131755114;
        public static final int piecePlace_ham_6 = 2131755115;
        public static final int piecePlace_share = 2131755116;
        public static final int poster_banner_item_tag = 2131755020;
        public static final int poster_banner_vp = 2131756845;
        public static final int ptr_classic_header_rotate_view = 2131756885;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131756884;
        public static final int ptr_classic_header_rotate_view_header_text = 2131756882;
        public static final int ptr_classic_header_rotate_view_header_title = 2131756883;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131756886;
        public static final int pullDownFromTop = 2131755247;
        public static final int pullFromEnd = 2131755248;
        public static final int pullFromStart = 2131755249;
        public static final int pullUpFromBottom = 2131755250;
        public static final int pull_to_refresh_image = 2131756851;
        public static final int pull_to_refresh_progress = 2131756850;
        public static final int pull_to_refresh_sub_text = 2131756853;
        public static final int pull_to_refresh_text = 2131756849;
        public static final int receive_now;
        public static final int rect = 2131755243;
        public static final int rectangle = 2131755230;
        public static final int refresh_footer_tips_layout = 2131756856;
        public static final int right = 2131755220;
        public static final int rotate = 2131755252;
        public static final int round = 2131755231;
        /**
         * The twenty-five screen_control_ fields are all set in the static block. Together they
         * use every value from 2131756896 to 2131756920, but not in name order: back_v is
         * 2131756896 and voice_subtraction_iv is 2131756920.
         */
        public static final int screen_control_back_v;
        public static final int screen_control_botton_definition_v;
        public static final int screen_control_btn_layout;
        public static final int screen_control_center_definition_layout;
        public static final int screen_control_center_layout;
        public static final int screen_control_change_channel_v;
        public static final int screen_control_change_definition_v;
        public static final int screen_control_change_device_v;
        public static final int screen_control_exit_v;
        public static final int screen_control_expand_v;
        public static final int screen_control_next_v;
        public static final int screen_control_seekbar_full_layout;
        public static final int screen_control_seekbar_layout;
        public static final int screen_control_start_or_pause_v;
        public static final int screen_control_status_v;
        public static final int screen_control_time_divide_v;
        public static final int screen_control_time_end_v;
        public static final int screen_control_time_start_v;
        public static final int screen_control_title_v;
        public static final int screen_control_tv_bg_v;
        public static final int screen_control_video_seekbar;
        public static final int screen_control_voice_add_iv;
        public static final int screen_control_voice_layout;
        public static final int screen_control_voice_seekbar;
        public static final int screen_control_voice_subtraction_iv;
        public static final int shadow = 2131755694;
        public static final int simpleCircle = 2131755071;
        public static final int smart = 2131755279;
        public static final int textInsideCircle = 2131755072;
        public static final int textOutsideCircle = 2131755073;
        public static final int tips_content;
        public static final int title;
        public static final int toast_content;
        public static final int top = 2131755222;
        public static final int tvAlert = 2131755650;
        public static final int tvAlertCancel = 2131755654;
        public static final int tvAlertMsg = 2131755649;
        public static final int tvAlertTitle = 2131755648;
        public static final int ultraviewpager_page_container = 2131755044;
        public static final int vertical = 2131755276;
        public static final int viewStubHorizontal = 2131755655;
        public static final int viewStubVertical = 2131755656;
        public static final int visible = 2131755234;

        static {
            // The order of these assignments does not matter, because each line stores a literal
            // and none reads another field. The values are fixed when the class initializes and
            // cannot change afterwards. Moving one of these values up to its declaration makes
            // that field a compile-time constant, which changes how callers bind to it, as
            // described at the top of this class.
            bottom_cancel = 2131756844;
            bottom_text1 = 2131756842;
            bottom_text2 = 2131756843;
            buyinfo_dialog_content = 2131755940;
            close_btn = 2131755923;
            common_default_loading_image_iv = 2131755905;
            common_loading_dialog_text = 2131755906;
            delete_btn = 2131756769;
            dialog_Layout = 2131755919;
            do_not_need = 2131756015;
            exomedia_controls_play_definition_high_btn = 2131756074;
            exomedia_controls_play_definition_standard_btn = 2131756073;
            exomedia_controls_play_definition_super_btn = 2131756075;
            fragement_layout = 2131755920;
            img_dialog_content_iv = 2131755927;
            notice_info_tips_iv = 2131755921;
            package_1_layout = 2131756770;
            package_2_layout = 2131756773;
            package_name_1 = 2131756771;
            package_name_2 = 2131756774;
            particular_dialog_content = 2131755954;
            particular_dialog_endtime_tv = 2131755953;
            particular_dialog_starttime_tv = 2131755952;
            particular_dialog_time_layout = 2131755951;
            particular_dialog_title = 2131755950;
            receive_now = 2131755922;
            screen_control_back_v = 2131756896;
            screen_control_botton_definition_v = 2131756914;
            screen_control_btn_layout = 2131756902;
            screen_control_center_definition_layout = 2131756898;
            screen_control_center_layout = 2131756899;
            screen_control_change_channel_v = 2131756915;
            screen_control_change_definition_v = 2131756905;
            screen_control_change_device_v = 2131756903;
            screen_control_exit_v = 2131756904;
            screen_control_expand_v = 2131756916;
            screen_control_next_v = 2131756908;
            screen_control_seekbar_full_layout = 2131756906;
            screen_control_seekbar_layout = 2131756910;
            screen_control_start_or_pause_v = 2131756907;
            screen_control_status_v = 2131756901;
            screen_control_time_divide_v = 2131756912;
            screen_control_time_end_v = 2131756913;
            screen_control_time_start_v = 2131756909;
            screen_control_title_v = 2131756897;
            screen_control_tv_bg_v = 2131756900;
            screen_control_video_seekbar = 2131756911;
            screen_control_voice_add_iv = 2131756918;
            screen_control_voice_layout = 2131756917;
            screen_control_voice_seekbar = 2131756919;
            screen_control_voice_subtraction_iv = 2131756920;
            tips_content = 2131756014;
            title = 2131755290;
            toast_content = 2131756838;
        }
    }
}
