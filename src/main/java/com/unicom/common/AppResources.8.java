package com.unicom.common;

/**
 * Every member is a static final int. Those given a value on their own declaration are
 * compile-time constants, so Java copies the number into each class that reads them when that
 * class is compiled. Changing a number here has no effect on an already-built caller until it is
 * recompiled too.
 */
public final class AppResources {

    /**
     * Color2 is mostly in name order, and values rise with the names, but there are gaps. For
     * example, bgColor_transparency is 2131558428 and cardview_dark_background is 2131558451.
     * Nothing here makes the numbers consecutive, so no code may step from one entry to the next
     * by adding one.
     */
    public static final class Color2 {
        public static final int bgColor_actionsheet_cancel_nor = 2131558421;
        public static final int bgColor_alert_button_press = 2131558422;
        public static final int bgColor_alertview_alert = 2131558423;
        public static final int bgColor_alertview_alert_start = 2131558424;
        public static final int bgColor_divier = 2131558425;
        public static final int bgColor_divier1 = 2131558426;
        public static final int bgColor_overlay = 2131558427;
        public static final int bgColor_transparency = 2131558428;
        public static final int cardview_dark_background = 2131558451;
        public static final int cardview_light_background = 2131558452;
        public static final int cardview_shadow_end_color = 2131558453;
        public static final int cardview_shadow_start_color = 2131558454;
        /**
         * Blank final, assigned in the static block at the end of Color2. It is not a constant
         * expression, so it cannot be a switch case label or an annotation value, unlike its
         * neighbours. Reading it loads Color2 at run time instead of copying the number into the
         * caller.
         */
        public static final int common_black;
        public static final int common_blue = 2131558459;
        public static final int common_layout_white_color = 2131558460;
        /**
         * Blank final, like common_black. Its value comes only from the static block below.
         */
        public static final int common_white;
        public static final int default_bmb_dimColor = 2131558491;
        public static final int default_bmb_highlighted_color = 2131558492;
        public static final int default_bmb_normal_color = 2131558493;
        public static final int default_bmb_shadow_color = 2131558494;
        public static final int default_bmb_shareLine1Color = 2131558495;
        public static final int default_bmb_shareLine2Color = 2131558496;
        public static final int default_bmb_unable_color = 2131558497;
        public static final int default_light_blue = 2131558501;
        public static final int default_load_image_failure_bg = 2131558502;
        public static final int enjoy_package_dialog = 2131558530;
        public static final int index_card_color_black_txt = 2131558588;
        public static final int index_menu_tab_selected_color = 2131558589;
        public static final int index_menu_tab_unselected_color = 2131558590;
        public static final int index_recommend_red_bg = 2131558591;
        public static final int light_blue = 2131558600;
        public static final int login_btn_gray_color = 2131558622;
        public static final int login_edittext_background = 2131558623;
        public static final int login_hint_color = 2131558624;
        public static final int login_hint_text_color = 2131558625;
        public static final int login_text_color = 2131558627;
        public static final int login_type_text_selected = 2131558628;
        public static final int login_type_text_unselected = 2131558629;
        public static final int login_white = 2131558630;
        public static final int order_dialog_transparent = 2131558675;
        public static final int person_info_item_info_text = 2131558692;
        public static final int port_common_gray = 2131558701;
        public static final int port_common_top_bar_titleName_white = 2131558706;
        public static final int port_divide_color = 2131558711;
        public static final int progress_read_color = 2131558776;
        public static final int progress_unread_color = 2131558777;
        public static final int share_type_color = 2131558814;
        public static final int slight_blue = 2131558830;
        public static final int switch_button_bg = 2131558838;
        public static final int switch_button_thumb_off = 2131558839;
        public static final int switch_button_thumb_on = 2131558840;
        public static final int textColor_actionsheet_msg = 2131558848;
        public static final int textColor_actionsheet_title = 2131558849;
        public static final int textColor_alert_button_cancel = 2131558850;
        public static final int textColor_alert_button_cancel1 = 2131558851;
        public static final int textColor_alert_button_destructive = 2131558852;
        public static final int textColor_alert_button_destructive1 = 2131558853;
        public static final int textColor_alert_button_others = 2131558854;
        public static final int textColor_alert_button_others1 = 2131558855;
        public static final int textColor_alert_msg = 2131558856;
        public static final int textColor_alert_title = 2131558857;
        public static final int text_gray_bg = 2131558858;
        public static final int transparent_bg = 2131558874;
        public static final int tv_guo_color_gray_e6e6e6 = 2131558876;
        public static final int tv_guo_dark_gray = 2131558877;
        /**
         * Blank final, assigned in the static block below. The spelling of the name is used as it
         * stands by any code that refers to it.
         */
        public static final int tv_guo_dark_greed;
        public static final int tv_guo_light_gray_one = 2131558879;
        public static final int update_dialog_no_update_txt_color = 2131558896;
        public static final int update_dialog_update_txt_color = 2131558897;
        public static final int version_info_not_update_color = 2131558898;
        public static final int wo_tv_ad_transparent = 2131558909;
        public static final int wo_tv_half_transparent = 2131558910;
        public static final int wo_tv_transparent = 2131558911;
        public static final int wotv_changshi_tips = 2131558913;

        static {
            // Java requires each blank static final here to be assigned exactly once, so deleting
            // one of these lines or assigning twice fails to compile. Their order does not matter.
            // Moving a value back onto its declaration makes it a compile-time constant again,
            // with the copying into callers that this brings.
            common_black = 2131558458;
            common_white = 2131558462;
            tv_guo_dark_greed = 2131558878;
        }
    }

    /**
     * Attr lists names alphabetically, but its values do not follow that order.
     * PagerIndicatorStyle is 2130772489 while SliderStyle, listed after it, is 2130772488. Entries
     * must be looked up by name, never by position or by value range.
     */
    public static final class Attr {
        public static final int PagerIndicatorStyle = 2130772489;
        public static final int SliderStyle = 2130772488;
        public static final int animation_duration = 2130772273;
        public static final int auto_cycle = 2130772407;
        public static final int bmb_autoBoom = 2130772185;
        public static final int bmb_autoBoomImmediately = 2130772186;
        public static final int bmb_autoHide = 2130772173;
        public static final int bmb_backPressListened = 2130772136;
        public static final int bmb_backgroundEffect = 2130772145;
        public static final int bmb_boomEnum = 2130772176;
        public static final int bmb_boomInWholeScreen = 2130772133;
        public static final int bmb_bottomHamButtonTopMargin = 2130772196;
        public static final int bmb_buttonBottomMargin = 2130772193;
        public static final int bmb_buttonEnum = 2130772144;
        public static final int bmb_buttonHorizontalMargin = 2130772189;
        public static final int bmb_buttonInclinedMargin = 2130772191;
        public static final int bmb_buttonLeftMargin = 2130772194;
        public static final int bmb_buttonPlaceAlignmentEnum = 2130772188;
        public static final int bmb_buttonPlaceEnum = 2130772187;
        public static final int bmb_buttonRadius = 2130772143;
        public static final int bmb_buttonRightMargin = 2130772195;
        public static final int bmb_buttonTopMargin = 2130772192;
        public static final int bmb_buttonVerticalMargin = 2130772190;
        public static final int bmb_cacheOptimization = 2130772132;
        public static final int bmb_cancelable = 2130772172;
        public static final int bmb_dimColor = 2130772167;
        public static final int bmb_dotRadius = 2130772155;
        public static final int bmb_draggable = 2130772150;
        public static final int bmb_edgeInsetsBottom = 2130772154;
        public static final int bmb_edgeInsetsLeft = 2130772151;
        public static final int bmb_edgeInsetsRight = 2130772153;
        public static final int bmb_edgeInsetsTop = 2130772152;
        public static final int bmb_frames = 2130772175;
        public static final int bmb_hamHeight = 2130772157;
        public static final int bmb_hamWidth = 2130772156;
        public static final int bmb_hideDelay = 2130772171;
        public static final int bmb_hideDuration = 2130772170;
        public static final int bmb_hideMoveEaseEnum = 2130772180;
        public static final int bmb_hideRotateEaseEnum = 2130772182;
        public static final int bmb_hideScaleEaseEnum = 2130772181;
        public static final int bmb_highlightedColor = 2130772148;
        public static final int bmb_inFragment = 2130772135;
        public static final int bmb_inList = 2130772134;
        public static final int bmb_normalColor = 2130772147;
        public static final int bmb_orderEnum = 2130772174;
        public static final int bmb_orientationAdaptable = 2130772137;
        public static final int bmb_pieceCornerRadius = 2130772158;
        public static final int bmb_pieceHorizontalMargin = 2130772159;
        public static final int bmb_pieceInclinedMargin = 2130772161;
        public static final int bmb_piecePlaceEnum = 2130772162;
        public static final int bmb_pieceVerticalMargin = 2130772160;
        public static final int bmb_rippleEffect = 2130772146;
        public static final int bmb_rotateDegree = 2130772183;
        public static final int bmb_shadowColor = 2130772140;
        public static final int bmb_shadowEffect = 2130772138;
        public static final int bmb_shadowOffsetX = 2130772141;
        public static final int bmb_shadowOffsetY = 2130772142;
        public static final int bmb_shadowRadius = 2130772139;
        public static final int bmb_shareLine1Color = 2130772164;
        public static final int bmb_shareLine2Color = 2130772165;
        public static final int bmb_shareLineWidth = 2130772166;
        public static final int bmb_sharedLineLength = 2130772163;
        public static final int bmb_showDelay = 2130772169;
        public static final int bmb_showDuration = 2130772168;
        public static final int bmb_showMoveEaseEnum = 2130772177;
        public static final int bmb_showRotateEaseEnum = 2130772179;
        public static final int bmb_showScaleEaseEnum = 2130772178;
        public static final int bmb_unableColor = 2130772149;
        public static final int bmb_use3DTransformAnimation = 2130772184;
        public static final int border_color = 2130772215;
        public static final int border_width = 2130772214;
        public static final int canLoop = 2130772344;
        public static final int cardBackgroundColor = 2130772203;
        public static final int cardCornerRadius = 2130772204;
        public static final int cardElevation = 2130772205;
        public static final int cardMaxElevation = 2130772206;
        public static final int cardPreventCornerOverlap = 2130772208;
        public static final int cardUseCompatPadding = 2130772207;
        public static final int civ_border_color = 2130772217;
        public static final int civ_border_width = 2130772216;
        public static final int civ_press_alpha = 2130772255;
        public static final int civ_press_color = 2130772256;
        public static final int civ_radius = 2130772257;
        public static final int civ_shape_type = 2130772258;
        public static final int collapsed_height = 2130772274;
        public static final int contentPadding = 2130772209;
        public static final int contentPaddingBottom = 2130772213;
        public static final int contentPaddingLeft = 2130772210;
        public static final int contentPaddingRight = 2130772211;
        public static final int contentPaddingTop = 2130772212;
        public static final int hvp_topOffset = 2130772285;
        public static final int indicatorAlign = 2130772347;
        public static final int indicatorPaddingLeft = 2130772345;
        public static final int indicatorPaddingRight = 2130772346;
        public static final int indicator_visibility = 2130772406;
        public static final int layoutManager = 2130772387;
        public static final int open_poster_mode = 2130772343;
        public static final int padding_bottom = 2130772321;
        public static final int padding_left = 2130772318;
        public static final int padding_right = 2130772319;
        public static final int padding_top = 2130772320;
        public static final int pager_animation = 2130772408;
        public static final int pager_animation_span = 2130772409;
        public static final int progress_img_offset = 2130772290;
        public static final int progress_img_visibility = 2130772292;
        public static final int progress_over_img = 2130772291;
        public static final int progress_reached_bar_height = 2130772288;
        public static final int progress_reached_color = 2130772287;
        public static final int progress_unreached_bar_height = 2130772289;
        public static final int progress_unreached_color = 2130772286;
        public static final int ptrAdapterViewBackground = 2130772373;
        public static final int ptrAnimationStyle = 2130772369;
        public static final int ptrDrawable = 2130772363;
        public static final int ptrDrawableBottom = 2130772375;
        public static final int ptrDrawableEnd = 2130772365;
        public static final int ptrDrawableStart = 2130772364;
        public static final int ptrDrawableTop = 2130772374;
        public static final int ptrHeaderBackground = 2130772358;
        public static final int ptrHeaderSubTextColor = 2130772360;
        public static final int ptrHeaderTextAppearance = 2130772367;
        public static final int ptrHeaderTextColor = 2130772359;
        public static final int ptrListViewExtrasEnabled = 2130772371;
        public static final int ptrMode = 2130772361;
        public static final int ptrOverScroll = 2130772366;
        public static final int ptrRefreshableViewBackground = 2130772357;
        public static final int ptrRotateDrawableWhilePulling = 2130772372;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772370;
        public static final int ptrShowIndicator = 2130772362;
        public static final int ptrSubHeaderTextAppearance = 2130772368;
        public static final int ptr_content = 2130772350;
        public static final int ptr_duration_to_close = 2130772353;
        public static final int ptr_duration_to_close_header = 2130772354;
        public static final int ptr_header = 2130772349;
        public static final int ptr_keep_header_when_refresh = 2130772356;
        public static final int ptr_pull_to_fresh = 2130772355;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772352;
        public static final int ptr_resistance = 2130772351;
        public static final int ptr_rotate_ani_time = 2130772348;
        public static final int pzv_isParallax = 2130772378;
        public static final int pzv_isZoomEnable = 2130772377;
        public static final int pzv_sensitive = 2130772376;
        public static final int pzv_zoomTime = 2130772379;
        public static final int reverseLayout = 2130772389;
        public static final int selected_color = 2130772310;
        public static final int selected_drawable = 2130772312;
        public static final int selected_height = 2130772315;
        public static final int selected_padding_bottom = 2130772325;
        public static final int selected_padding_left = 2130772322;
        public static final int selected_padding_right = 2130772323;
        public static final int selected_padding_top = 2130772324;
        public static final int selected_width = 2130772314;
        public static final int shape = 2130772309;
        public static final int spanCount = 2130772388;
        public static final int stackFromEnd = 2130772390;
        public static final int starCount = 2130772382;
        public static final int starDistance = 2130772380;
        public static final int starEmpty = 2130772383;
        public static final int starFill = 2130772384;
        public static final int starSize = 2130772381;
        public static final int stl_clickable = 2130772556;
        public static final int stl_customTabTextLayoutId = 2130772553;
        public static final int stl_customTabTextViewId = 2130772554;
        public static final int stl_defaultTabBackground = 2130772547;
        public static final int stl_defaultTabTextAllCaps = 2130772548;
        public static final int stl_defaultTabTextColor = 2130772549;
        public static final int stl_defaultTabTextHorizontalPadding = 2130772551;
        public static final int stl_defaultTabTextMinWidth = 2130772552;
        public static final int stl_defaultTabTextSize = 2130772550;
        public static final int stl_distributeEvenly = 2130772555;
        public static final int stl_dividerColor = 2130772544;
        public static final int stl_dividerColors = 2130772545;
        public static final int stl_dividerThickness = 2130772546;
        public static final int stl_drawDecorationAfterTab = 2130772558;
        public static final int stl_indicatorAlwaysInCenter = 2130772530;
        public static final int stl_indicatorColor = 2130772535;
        public static final int stl_indicatorColors = 2130772536;
        public static final int stl_indicatorCornerRadius = 2130772539;
        public static final int stl_indicatorGravity = 2130772534;
        public static final int stl_indicatorInFront = 2130772532;
        public static final int stl_indicatorInterpolation = 2130772533;
        public static final int stl_indicatorThickness = 2130772537;
        public static final int stl_indicatorWidth = 2130772538;
        public static final int stl_indicatorWithoutPadding = 2130772531;
        public static final int stl_overlineColor = 2130772540;
        public static final int stl_overlineThickness = 2130772541;
        public static final int stl_titleOffset = 2130772557;
        public static final int stl_underlineColor = 2130772542;
        public static final int stl_underlineThickness = 2130772543;
        public static final int unselected_color = 2130772311;
        public static final int unselected_drawable = 2130772313;
        public static final int unselected_height = 2130772317;
        public static final int unselected_padding_bottom = 2130772329;
        public static final int unselected_padding_left = 2130772326;
        public static final int unselected_padding_right = 2130772327;
        public static final int unselected_padding_top = 2130772328;
        public static final int unselected_width = 2130772316;
        public static final int upv_automeasure = 2130772513;
        public static final int upv_autoscroll = 2130772507;
        public static final int upv_disablescroll = 2130772511;
        public static final int upv_infiniteloop = 2130772508;
        public static final int upv_itemratio = 2130772514;
        public static final int upv_multiscreen = 2130772512;
        public static final int upv_ratio = 2130772509;
        public static final int upv_scrollmode = 2130772510;
        public static final int visibility = 2130772308;
    }

    /**
     * The fifteen values here run without a gap from 2131427333 to 2131427347, one per name in
     * alphabetical order. An entry added in the middle would break that run.
     */
    public static final class Bool {
        public static final int default_bmb_autoBoom = 2131427333;
        public static final int default_bmb_autoBoomImmediately = 2131427334;
        public static final int default_bmb_autoHide = 2131427335;
        public static final int default_bmb_backPressListened = 2131427336;
        public static final int default_bmb_background_effect = 2131427337;
        public static final int default_bmb_boomInWholeScreen = 2131427338;
        public static final int default_bmb_cacheOptimization = 2131427339;
        public static final int default_bmb_cancelable = 2131427340;
        public static final int default_bmb_draggable = 2131427341;
        public static final int default_bmb_inFragment = 2131427342;
        public static final int default_bmb_inList = 2131427343;
        public static final int default_bmb_orientationAdaptable = 2131427344;
        public static final int default_bmb_ripple_effect = 2131427345;
        public static final int default_bmb_shadow_effect = 2131427346;
        public static final int default_bmb_use3DTransformAnimation = 2131427347;
    }

    /**
     * Values rise in name order but jump from alertview_slide_out_bottom 2130968589 to
     * dialog_enter 2130968598 and again to 2130968601. They are not consecutive across the whole
     * class.
     */
    public static final class Anim {
        public static final int alertview_fade_in_center = 2130968586;
        public static final int alertview_fade_out_center = 2130968587;
        public static final int alertview_slide_in_bottom = 2130968588;
        public static final int alertview_slide_out_bottom = 2130968589;
        public static final int dialog_enter = 2130968598;
        public static final int dialog_exit = 2130968599;
        public static final int listview_pull_refresh_slide_in_from_bottom = 2130968601;
        public static final int listview_pull_refresh_slide_in_from_top = 2130968602;
        public static final int listview_pull_refresh_slide_out_to_bottom = 2130968603;
        public static final int listview_pull_refresh_slide_out_to_top = 2130968604;
    }

    /**
     * Names here are sorted as text, not as numbers. y88 sits between y879 and y880, and y9
     * between y899 and y90. Values follow that text order: y879 is 2131232586, y88 is 2131232587
     * and y880 is 2131232588. An entry inserted anywhere else would leave the values out of step
     * with the list.
     */
    public static final class Dimens {
        /**
         * y100, y120, y40 and y60 are blank finals set in the static block at the end of Dimens.
         * They are not constant expressions, cannot be switch labels or annotation values, and are
         * read from Dimens at run time.
         */
        public static final int y100;
        public static final int y120;
        public static final int y40;
        public static final int y60;
        public static final int y872 = 2131232579;
        public static final int y873 = 2131232580;
        public static final int y874 = 2131232581;
        public static final int y875 = 2131232582;
        public static final int y876 = 2131232583;
        public static final int y877 = 2131232584;
        public static final int y878 = 2131232585;
        public static final int y879 = 2131232586;
        public static final int y88 = 2131232587;
        public static final int y880 = 2131232588;
        public static final int y881 = 2131232589;
        public static final int y882 = 2131232590;
        public static final int y883 = 2131232591;
        public static final int y884 = 2131232592;
        public static final int y885 = 2131232593;
        public static final int y886 = 2131232594;
        public static final int y887 = 2131232595;
        public static final int y888 = 2131232596;
        public static final int y889 = 2131232597;
        public static final int y89 = 2131232598;
        public static final int y890 = 2131232599;
        public static final int y891 = 2131232600;
        public static final int y892 = 2131232601;
        public static final int y893 = 2131232602;
        public static final int y894 = 2131232603;
        public static final int y895 = 2131232604;
        public static final int y896 = 2131232605;
        public static final int y897 = 2131232606;
        public static final int y898 = 2131232607;
        public static final int y899 = 2131232608;
        public static final int y9 = 2131232609;
        public static final int y90 = 2131232610;
        public static final int y900 = 2131232611;
        public static final int y901 = 2131232612;
        public static final int y902 = 2131232613;
        public static final int y903 = 2131232614;
        public static final int y904 = 2131232615;
        public static final int y905 = 2131232616;
        public static final int y906 = 2131232617;
        public static final int y907 = 2131232618;
        public static final int y908 = 2131232619;
        public static final int y909 = 2131232620;
        public static final int y91 = 2131232621;
        public static final int y910 = 2131232622;
        public static final int y911 = 2131232623;
        public static final int y912 = 2131232624;
        public static final int y913 = 2131232625;
        public static final int y914 = 2131232626;
        public static final int y915 = 2131232627;
        public static final int y916 = 2131232628;
        public static final int y917 = 2131232629;
        public static final int y918 = 2131232630;
        public static final int y919 = 2131232631;
        public static final int y92 = 2131232632;
        public static final int y920 = 2131232633;
        public static final int y921 = 2131232634;
        public static final int y922 = 2131232635;
        public static final int y923 = 2131232636;
        public static final int y924 = 2131232637;
        public static final int y925 = 2131232638;
        public static final int y926 = 2131232639;
        public static final int y927 = 2131232640;
        public static final int y928 = 2131232641;
        public static final int y929 = 2131232642;
        public static final int y93 = 2131232643;
        public static final int y930 = 2131232644;
        public static final int y931 = 2131232645;
        public static final int y932 = 2131232646;
        public static final int y933 = 2131232647;
        public static final int y934 = 2131232648;
        public static final int y935 = 2131232649;
        public static final int y936 = 2131232650;
        public static final int y937 = 2131232651;
        public static final int y938 = 2131232652;
        public static final int y939 = 2131232653;
        public static final int y94 = 2131232654;
        public static final int y940 = 2131232655;
        public static final int y941 = 2131232656;
        public static final int y942 = 2131232657;
        public static final int y943 = 2131232658;
        public static final int y944 = 2131232659;
        public static final int y945 = 2131232660;
        public static final int y946 = 2131232661;
        public static final int y947 = 2131232662;
        public static final int y948 = 2131232663;
        public static final int y949 = 2131232664;
        public static final int y95 = 2131232665;
        public static final int y950 = 2131232666;
        public static final int y951 = 2131232667;
        public static final int y952 = 2131232668;
        public static final int y953 = 2131232669;
        public static final int y954 = 2131232670;
        public static final int y955 = 2131232671;
        public static final int y956 = 2131232672;
        public static final int y957 = 2131232673;
        public static final int y958 = 2131232674;
        public static final int y959 = 2131232675;
        public static final int y96 = 2131232676;
        public static final int y960 = 2131232677;
        public static final int y961 = 2131232678;
        public static final int y962 = 2131232679;
        public static final int y963 = 2131232680;
        public static final int y964 = 2131232681;
        public static final int y965 = 2131232682;
        public static final int y966 = 2131232683;
        public static final int y967 = 2131232684;
        public static final int y968 = 2131232685;
        public static final int y969 = 2131232686;
        public static final int y97 = 2131232687;
        public static final int y970 = 2131232688;
        public static final int y971 = 2131232689;
        public static final int y972 = 2131232690;
        public static final int y973 = 2131232691;
        public static final int y974 = 2131232692;
        public static final int y975 = 2131232693;
        public static final int y976 = 2131232694;
        public static final int y977 = 2131232695;
        public static final int y978 = 2131232696;
        public static final int y979 = 2131232697;
        public static final int y98 = 2131232698;
        public static final int y980 = 2131232699;
        public static final int y981 = 2131232700;
        public static final int y982 = 2131232701;
        public static final int y983 = 2131232702;
        public static final int y984 = 2131232703;
        public static final int y985 = 2131232704;
        public static final int y986 = 2131232705;
        public static final int y987 = 2131232706;
        public static final int y988 = 2131232707;
        public static final int y989 = 2131232708;
        public static final int y99 = 2131232709;
        public static final int y990 = 2131232710;
        public static final int y991 = 2131232711;
        public static final int y992 = 2131232712;
        public static final int y993 = 2131232713;
        public static final int y994 = 2131232714;
        public static final int y995 = 2131232715;
        public static final int y996 = 2131232716;
        public static final int y997 = 2131232717;
        public static final int y998 = 2131232718;
        public static final int y999 = 2131232719;

        static {
            // Each blank final above must be assigned exactly once here or the class will not
            // compile. The order of the four assignments has no effect. Putting a value back on
            // its declaration makes it a copied compile-time constant again.
            y100 = 2131231442;
            y120 = 2131231664;
            y40 = 2131232055;
            y60 = 2131232277;
        }
    }
}
