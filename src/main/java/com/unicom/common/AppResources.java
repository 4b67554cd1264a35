package com.unicom.common;

// Resource identifier constants and style-attribute index arrays for the app's custom views and themes.
public final class AppResources {

    /**
     * These ids are fixed numbers. They stay correct only while they equal the ids in the app's
     * compiled resources, so any change to the resources must be copied here by hand.
     */
    public static final class Bool2 {
        public static final int phone_accessibility=2131099649;
    }

    /**
     * Each value here is a style resource id. Order carries no meaning, so entries can be listed
     * in any sequence; only the numbers matter.
     */
    public static final class Style{
        public static final int AnimDialog=2131361965;
        public static final int CardView=2131361953;
        public static final int AnimProgressDialog=2131361966;
        public static final int CardView_Dark=2131362018;
        public static final int AndroidImageSlider_Corner_Oval_Orange=2131361963;
        public static final int AndroidImageSlider_Magnifier_Oval_Black=2131361964;
        public static final int MyDialog=2131362023;
        public static final int PBWebviewTheme=2131362024;
        public static final int default_dialog = 2131362199;
        public static final int default_horizontal_line_style = 2131362200;
        public static final int default_vertical_line_style = 2131362201;
        public static final int AndroidImageSlider_Attractive_Rect_Blue=2131361962;
        public static final int seekbar_screen_control_green_thumb_style = 2131362237;
        public static final int seekbar_ver_screen_control_green_thumb_style = 2131362238;
        public static final int login_uplogin_txt_style = 2131362208;
        public static final int fragment_bottom_item_text = 2131362204;
        public static final int activity_default_bottom_dialog = 2131362196;
        public static final int CardView_Light=2131362019;
        public static final int AlertActivity_AlertStyle=2131361959;
        public static final int dialog_from_bottom_anim = 2131362202;
        public static final int setting_content_rel_style = 2131362240;
        public static final int setting_content_rel_tv_style = 2131362241;
        public static final int port_bottom_dialog_txt_item = 2131362210;
    }

    /**
     * Each int[] lists the attribute ids for one view and is meant to be passed to
     * obtainStyledAttributes. The int constants that follow an array are positions in that array,
     * used to read values from the returned TypedArray. The platform expects the ids in ascending
     * order, and every array here keeps that order. Inserting an id or shifting one changes which
     * value each index reads.
     */
    public static final class Styleable{
        /**
         * This array holds 65 ids, running from 2130772132 to 2130772196 in steps of one. So the
         * BoomMenuButton_ indices go from 0 to 64, and 64 is the last valid one.
         */
        public static final int[] BoomMenuButton={
            2130772132, 2130772133,
            2130772134, 2130772135,
            2130772136, 2130772137,
            2130772138, 2130772139,
            2130772140, 2130772141,
            2130772142, 2130772143,
            2130772144, 2130772145,
            2130772146, 2130772147,
            2130772148, 2130772149,
            2130772150, 2130772151,
            2130772152, 2130772153,
            2130772154, 2130772155,
            2130772156, 2130772157,
            2130772158, 2130772159,
            2130772160, 2130772161,
            2130772162, 2130772163,
            2130772164, 2130772165,
            2130772166, 2130772167,
            2130772168, 2130772169,
            2130772170, 2130772171,
            2130772172, 2130772173,
            2130772174, 2130772175,
            2130772176, 2130772177,
            2130772178, 2130772179,
            2130772180, 2130772181,
            2130772182, 2130772183,
            2130772184, 2130772185,
            2130772186, 2130772187,
            2130772188, 2130772189,
            2130772190, 2130772191,
            2130772192, 2130772193,
            2130772194, 2130772195,
            2130772196
        };

        /**
         * The two smaller ids sort before the app's own ids. That is why CardView_android_minWidth
         * and CardView_android_minHeight take positions 0 and 1, and the card attributes start at
         * 2.
         */
        public static final int[] CardView={
                16843071,
                16843072, 2130772203,
                2130772204, 2130772205,
                2130772206, 2130772207,
                2130772208, 2130772209,
                2130772210, 2130772211,
                2130772212, 2130772213
        };
        /**
         * There are thirteen entries, so the indices run 0 to 12 with no gaps; each one equals its
         * position in CardView.
         */
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_contentPaddingBottom = 12;

        /**
         * There are six ids, so the indices run 0 to 5. The constants below are not listed in
         * position order: border_width is 0 and border_color is 1, matching the first two ids.
         */
        public static final int[] CircleImageView = {
                2130772214, 2130772215,2130772216, 2130772217,
                2130772218,2130772219
		};
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_civ_border_width = 2;       // 边框宽度
        public static final int CircleImageView_civ_border_color = 3;       // 边框颜色
        public static final int CircleImageView_civ_border_overlay = 4;     // 边框是否覆盖在图片之上
        public static final int CircleImageView_civ_fill_color=5;
        /**
         * The first two ids, 2130772216 and 2130772217, are the ones CircleImageView holds at
         * positions 2 and 3. So civ_border_width and civ_border_color are one shared attribute
         * each. Here they sit at 0 and 1 because this array starts with them.
         */
        public static final int[] CornersImageView={
                2130772216,2130772217,2130772255,2130772256,2130772257,
                2130772258
        };

        /**
         * As in CircleImageView, border_color is 1 and border_width is 0. The value, not the line
         * order, must match the array position.
         */
        public static final int CornersImageView_civ_border_color = 1;
        public static final int CornersImageView_civ_border_width = 0;
        public static final int CornersImageView_civ_press_alpha = 2;
        public static final int CornersImageView_civ_press_color = 3;
        public static final int CornersImageView_civ_radius = 4;
        public static final int CornersImageView_civ_shape_type = 5;

        public static final int[] ExpandablePager = new int[]{
                2130772273, 2130772274
        };
        public static final int ExpandablePager_animation_duration = 0;
        public static final int ExpandablePager_collapsed_height = 1;

        public static final int[] HeaderViewPager = new int[]{
                2130772285
        };
        public static final int HeaderViewPager_hvp_topOffset = 0;

        /**
         * There are seven ids, so the indices below run 0 to 6.
         */
        public static final int[] HorizontalProgressBarWithImage = new int[]{
                2130772286, 2130772287,
                2130772288, 2130772289,
                2130772290, 2130772291,
                2130772292
        };
        public static final int HorizontalProgressBarWithImage_progress_unreached_color = 0;
        public static final int HorizontalProgressBarWithImage_progress_reached_color = 1;
        public static final int HorizontalProgressBarWithImage_progress_reached_bar_height = 2;
        public static final int HorizontalProgressBarWithImage_progress_unreached_bar_height = 3;
        public static final int HorizontalProgressBarWithImage_progress_img_offset = 4;
        public static final int HorizontalProgressBarWithImage_progress_over_img = 5;
        public static final int HorizontalProgressBarWithImage_progress_img_visibility = 6;

        /**
         * There are 22 ids, from 2130772308 to 2130772329, so the indices below run 0 to 21 with
         * no gaps. Adding an attribute in the middle would shift every index after it.
         */
        public static final int[] PagerIndicator = new int[]{
                2130772308, 2130772309, 2130772310, 2130772311, 2130772312,
                2130772313, 2130772314, 2130772315, 2130772316,
                2130772317, 2130772318, 2130772319, 2130772320, 2130772321,
                2130772322, 2130772323, 2130772324,
                2130772325, 2130772326, 2130772327,
                2130772328, 2130772329
        };
        public static final int PagerIndicator_visibility = 0;
        public static final int PagerIndicator_shape = 1;
        public static final int PagerIndicator_selected_color = 2;
        public static final int PagerIndicator_unselected_color = 3;
        public static final int PagerIndicator_selected_drawable = 4;
        public static final int PagerIndicator_unselected_drawable = 5;
        public static final int PagerIndicator_selected_width = 6;
        public static final int PagerIndicator_selected_height = 7;
        public static final int PagerIndicator_unselected_width = 8;
        public static final int PagerIndicator_unselected_height = 9;
        public static final int PagerIndicator_padding_left = 10;
        public static final int PagerIndicator_padding_right = 11;
        public static final int PagerIndicator_padding_top = 12;
        public static final int PagerIndicator_padding_bottom = 13;
        public static final int PagerIndicator_selected_padding_left = 14;
        public static final int PagerIndicator_selected_padding_right = 15;
        public static final int PagerIndicator_selected_padding_top = 16;
        public static final int PagerIndicator_selected_padding_bottom = 17;
        public static final int PagerIndicator_unselected_padding_left = 18;
        public static final int PagerIndicator_unselected_padding_right = 19;
        public static final int PagerIndicator_unselected_padding_top = 20;
        public static final int PagerIndicator_unselected_padding_bottom = 21;

        /**
         * There are five ids, so the indices run 0 to 4.
         */
        public static final int[] PosterBannerView = new int[]{
                2130772343, 2130772344, 2130772345, 2130772346, 2130772347
        };
        public static final int PosterBannerView_open_poster_mode = 0;
        public static final int PosterBannerView_canLoop = 1;
        public static final int PosterBannerView_indicatorPaddingLeft = 2;
        public static final int PosterBannerView_indicatorPaddingRight = 3;
        public static final int PosterBannerView_indicatorAlign = 4;

        public static final int[] PtrClassicHeader = new int[]{
                2130772348
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

        /**
         * There are eight ids, so the indices run 0 to 7.
         */
        public static final int[] PtrFrameLayout = new int[]{
                2130772349, 2130772350, 2130772351, 2130772352,
                2130772353, 2130772354, 2130772355,
                2130772356
        };
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;

        /**
         * There are 19 ids, from 2130772357 to 2130772375, so the indices run 0 to 18. The blank
         * line inside the literal does not affect positions.
         */
        public static final int[] PullToRefresh = {
                2130772357,
                2130772358, 2130772359,
                2130772360,2130772361, 2130772362,

                2130772363, 2130772364, 2130772365,
                2130772366,2130772367, 2130772368,
                2130772369,2130772370,
                2130772371,2130772372,
                2130772373,2130772374,
                2130772375
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;

        public static final int[] PullZoomView = new int[]{
                2130772376, 2130772377, 2130772378, 2130772379
        };
        public static final int PullZoomView_pzv_sensitive = 0;
        public static final int PullZoomView_pzv_isZoomEnable = 1;
        public static final int PullZoomView_pzv_isParallax = 2;
        public static final int PullZoomView_pzv_zoomTime = 3;

        /**
         * There are five ids. The index constants below follow neither name order nor array order,
         * so check each value rather than the listing order. The values are starDistance 0,
         * starSize 1, starCount 2, starEmpty 3 and starFill 4.
         */
        public static final int[] RatingBar={
                2130772380,2130772381,2130772382,2130772383,2130772384};

        public static final int RatingBar_starCount=2;

        public static final int RatingBar_starDistance=0;
        public static final int RatingBar_starEmpty=3;
        public static final int RatingBar_starFill=4;
        public static final int RatingBar_starSize=1;


        /**
         * As in CardView, two smaller ids lead the array. This gives android_orientation and
         * android_descendantFocusability positions 0 and 1, and layoutManager starts the app ids
         * at 2.
         */
        public static final int[] RecyclerView = {
                16842948, 16842993,2130772387,
                2130772388,2130772389, 2130772390
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;

        /**
         * There are four ids, so the indices run 0 to 3.
         */
        public static final int[] SliderLayout = {
                2130772406, 2130772407, 2130772408, 2130772409
        };
        public static final int SliderLayout_indicator_visibility = 0;
        public static final int SliderLayout_auto_cycle = 1;
        public static final int SliderLayout_pager_animation = 2;
        public static final int SliderLayout_pager_animation_span = 3;

        /**
         * These constants index into the BoomMenuButton array declared at the top of this class.
         * They are placed after the other arrays, but they belong to that array and must stay
         * within 0 to 64.
         */
        public static final int BoomMenuButton_bmb_cacheOptimization = 0;
        public static final int BoomMenuButton_bmb_boomInWholeScreen = 1;
        public static final int BoomMenuButton_bmb_inList = 2;
        public static final int BoomMenuButton_bmb_inFragment = 3;
        public static final int BoomMenuButton_bmb_backPressListened = 4;
        public static final int BoomMenuButton_bmb_orientationAdaptable = 5;
        public static final int BoomMenuButton_bmb_shadowEffect = 6;
        public static final int BoomMenuButton_bmb_shadowRadius = 7;
        public static final int BoomMenuButton_bmb_shadowColor = 8;
        public static final int BoomMenuButton_bmb_shadowOffsetX = 9;
        public static final int BoomMenuButton_bmb_shadowOffsetY = 10;
        public static final int BoomMenuButton_bmb_buttonRadius = 11;
        public static final int BoomMenuButton_bmb_buttonEnum = 12;
        public static final int BoomMenuButton_bmb_backgroundEffect = 13;
        public static final int BoomMenuButton_bmb_rippleEffect = 14;
        public static final int BoomMenuButton_bmb_normalColor = 15;
        public static final int BoomMenuButton_bmb_highlightedColor = 16;
        public static final int BoomMenuButton_bmb_unableColor = 17;
        public static final int BoomMenuButton_bmb_draggable = 18;
        public static final int BoomMenuButton_bmb_edgeInsetsLeft = 19;
        public static final int BoomMenuButton_bmb_edgeInsetsTop = 20;
        public static final int BoomMenuButton_bmb_edgeInsetsRight = 21;
        public static final int BoomMenuButton_bmb_edgeInsetsBottom = 22;
        public static final int BoomMenuButton_bmb_dotRadius = 23;
        public static final int BoomMenuButton_bmb_hamWidth = 24;
        public static final int BoomMenuButton_bmb_hamHeight = 25;
        public static final int BoomMenuButton_bmb_pieceCornerRadius = 26;
        public static final int BoomMenuButton_bmb_pieceHorizontalMargin = 27;
        public static final int BoomMenuButton_bmb_pieceVerticalMargin = 28;
        public static final int BoomMenuButton_bmb_pieceInclinedMargin = 29;
        public static final int BoomMenuButton_bmb_piecePlaceEnum = 30;
        public static final int BoomMenuButton_bmb_sharedLineLength = 31;
        public static final int BoomMenuButton_bmb_shareLine1Color = 32;
        public static final int BoomMenuButton_bmb_shareLine2Color = 33;
        public static final int BoomMenuButton_bmb_shareLineWidth = 34;
        public static final int BoomMenuButton_bmb_dimColor = 35;
        public static final int BoomMenuButton_bmb_showDuration = 36;
        public static final int BoomMenuButton_bmb_showDelay = 37;
        public static final int BoomMenuButton_bmb_hideDuration = 38;
        /**
         * Positions 39 to 43 are not declared in order: hideDelay is 39, cancelable is 40,
         * autoHide is 41, orderEnum is 42 and frames is 43. Each value must still equal that
         * attribute's position in the array.
         */
        public static final int BoomMenuButton_bmb_autoHide = 41;
        public static final int BoomMenuButton_bmb_cancelable = 40;
        public static final int BoomMenuButton_bmb_hideDelay = 39;
        public static final int BoomMenuButton_bmb_frames = 43;
        public static final int BoomMenuButton_bmb_orderEnum = 42;
        public static final int BoomMenuButton_bmb_boomEnum = 44;
        public static final int BoomMenuButton_bmb_showMoveEaseEnum = 45;
        public static final int BoomMenuButton_bmb_showScaleEaseEnum = 46;
        public static final int BoomMenuButton_bmb_showRotateEaseEnum = 47;
        public static final int BoomMenuButton_bmb_hideMoveEaseEnum = 48;
        public static final int BoomMenuButton_bmb_hideScaleEaseEnum = 49;
        public static final int BoomMenuButton_bmb_hideRotateEaseEnum = 50;
        public static final int BoomMenuButton_bmb_rotateDegree = 51;
        public static final int BoomMenuButton_bmb_use3DTransformAnimation = 52;
        public static final int BoomMenuButton_bmb_autoBoom = 53;
        public static final int BoomMenuButton_bmb_autoBoomImmediately = 54;
        public static final int BoomMenuButton_bmb_buttonPlaceEnum = 55;
        public static final int BoomMenuButton_bmb_buttonPlaceAlignmentEnum = 56;
        public static final int BoomMenuButton_bmb_buttonHorizontalMargin = 57;
        public static final int BoomMenuButton_bmb_buttonVerticalMargin = 58;
        public static final int BoomMenuButton_bmb_buttonInclinedMargin = 59;
        public static final int BoomMenuButton_bmb_buttonTopMargin = 60;
        public static final int BoomMenuButton_bmb_buttonBottomMargin = 61;
        public static final int BoomMenuButton_bmb_buttonLeftMargin = 62;
        public static final int BoomMenuButton_bmb_buttonRightMargin = 63;
        public static final int BoomMenuButton_bmb_bottomHamButtonTopMargin = 64;

        /**
         * There are two ids, so the indices are 0 and 1.
         */
        public static final int[] Themes = {
                2130772488, 2130772489
        };

        public static final int Themes_SliderStyle = 0;
        public static final int Themes_PagerIndicatorStyle = 1;

        /**
         * There are eight ids, from 2130772507 to 2130772514, so the indices run 0 to 7.
         */
        public static final int[] UltraViewPager = new int[]{
                2130772507, 2130772508, 2130772509, 2130772510,
                2130772511, 2130772512, 2130772513, 2130772514
        };
        public static final int UltraViewPager_upv_autoscroll = 0;
        public static final int UltraViewPager_upv_infiniteloop = 1;
        public static final int UltraViewPager_upv_ratio = 2;
        public static final int UltraViewPager_upv_scrollmode = 3;
        public static final int UltraViewPager_upv_disablescroll = 4;
        public static final int UltraViewPager_upv_multiscreen = 5;
        public static final int UltraViewPager_upv_automeasure = 6;
        public static final int UltraViewPager_upv_itemratio = 7;

        /**
         * There are 29 ids, from 2130772530 to 2130772558, so the indices run 0 to 28. Because
         * stl_ is part of the array's name, the index names carry it twice.
         */
        public static final int[] stl_SmartTabLayout=new int[]{
                2130772530,2130772531,2130772532,
                2130772533,2130772534,2130772535,
                2130772536,2130772537,2130772538,
                2130772539,2130772540,2130772541,
                2130772542,2130772543,2130772544,
                2130772545,2130772546,2130772547,
                2130772548,2130772549,2130772550,
                2130772551,2130772552,2130772553,
                2130772554,2130772555,2130772556,
                2130772557,2130772558
        };

        /**
         * These indices follow the array without gaps; stl_drawDecorationAfterTab at 28 is the
         * last position.
         */
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter=0;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding=1;
        public static final int stl_SmartTabLayout_stl_indicatorInFront=2;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation=3;
        public static final int stl_SmartTabLayout_stl_indicatorGravity=4;
        public static final int stl_SmartTabLayout_stl_indicatorColor=5;
        public static final int stl_SmartTabLayout_stl_indicatorColors=6;
        public static final int stl_SmartTabLayout_stl_indicatorThickness=7;
        public static final int stl_SmartTabLayout_stl_indicatorWidth=8;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius=9;
        public static final int stl_SmartTabLayout_stl_overlineColor=10;
        public static final int stl_SmartTabLayout_stl_overlineThickness=11;
        public static final int stl_SmartTabLayout_stl_underlineColor=12;
        public static final int stl_SmartTabLayout_stl_underlineThickness=13;
        public static final int stl_SmartTabLayout_stl_dividerColor=14;
        public static final int stl_SmartTabLayout_stl_dividerColors=15;
        public static final int stl_SmartTabLayout_stl_dividerThickness=16;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground=17;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps=18;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor=19;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize=20;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding=21;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth=22;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId=23;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId=24;
        public static final int stl_SmartTabLayout_stl_distributeEvenly=25;
        public static final int stl_SmartTabLayout_stl_clickable=26;
        public static final int stl_SmartTabLayout_stl_titleOffset=27;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab=28;

    }
}
