package com.unicom.wotv.custom.view;

/**
 * Holds resource ids as int constants. Static final ints with constant initializers are inlined
 * into callers at compile time, so any code using them must be recompiled when a value here
 * changes.
 */
public final class ResourceIds {

    /**
     * String resource ids. The values are neither contiguous nor in field order, so only each
     * field's own value matters.
     */
    public static final class StringIds {

        public static final int cube_ptr_hours_ago = 2131296353;
        public static final int cube_ptr_last_update = 2131296354;
        public static final int cube_ptr_minutes_ago = 2131296355;
        public static final int cube_ptr_pull_down = 2131296356;
        public static final int cube_ptr_pull_down_to_refresh = 2131296357;
        public static final int cube_ptr_refresh_complete = 2131296358;
        public static final int cube_ptr_refreshing = 2131296359;
        public static final int cube_ptr_release_to_refresh = 2131296360;
        public static final int cube_ptr_seconds_ago = 2131296361;
        /**
         * Ids jump from 2131296361 to 2131296408 here. Gaps between neighbouring fields are
         * expected and carry no meaning.
         */
        public static final int load_more_tips = 2131296408;
        public static final int loading = 2131296409;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296690;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296691;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296692;
        public static final int pull_to_refresh_pull_label = 2131296694;
        public static final int pull_to_refresh_refreshing_label = 2131296697;
        public static final int pull_to_refresh_release_label = 2131296700;
        /**
         * port_refresh_footerview_txt (2131296669) is declared before load_tips (2131296667).
         * Declaration order is not id order.
         */
        public static final int port_refresh_footerview_txt = 2131296669;
        public static final int port_refresh_footerview_load_tips = 2131296667;
    }

    /**
     * Style resource ids, listed the same way as the string ids above.
     */
    public static final class StyleIds {

        public static final int AlertActivity_AlertStyle = 2131361959;
        public static final int AndroidImageSlider_Attractive_Rect_Blue = 2131361962;
        public static final int AndroidImageSlider_Corner_Oval_Orange = 2131361963;
        public static final int AndroidImageSlider_Magnifier_Oval_Black = 2131361964;
    }

    /**
     * Each Name_attr int is a zero-based position inside the int[] called Name, not a resource id.
     * It is the index passed to TypedArray getters after obtainStyledAttributes is given that
     * array. Indices restart at 0 for every array.
     */
    public static final class Styleable {

        /**
         * Fields are sorted by name, not by index. Worked example: BoomMenuButton_bmb_buttonEnum =
         * 12 selects BoomMenuButton[12], which is 2130772132 + 12 = 2130772144. The array has 65
         * entries, so valid indices run 0..64, and bmb_bottomHamButtonTopMargin = 64 is the last.
         */
        public static final int BoomMenuButton_bmb_autoBoom = 53;
        public static final int BoomMenuButton_bmb_autoBoomImmediately = 54;
        public static final int BoomMenuButton_bmb_autoHide = 41;
        public static final int BoomMenuButton_bmb_backPressListened = 4;
        public static final int BoomMenuButton_bmb_backgroundEffect = 13;
        public static final int BoomMenuButton_bmb_boomEnum = 44;
        public static final int BoomMenuButton_bmb_boomInWholeScreen = 1;
        public static final int BoomMenuButton_bmb_bottomHamButtonTopMargin = 64;
        public static final int BoomMenuButton_bmb_buttonBottomMargin = 61;
        public static final int BoomMenuButton_bmb_buttonEnum = 12;
        public static final int BoomMenuButton_bmb_buttonHorizontalMargin = 57;
        public static final int BoomMenuButton_bmb_buttonInclinedMargin = 59;
        public static final int BoomMenuButton_bmb_buttonLeftMargin = 62;
        public static final int BoomMenuButton_bmb_buttonPlaceAlignmentEnum = 56;
        public static final int BoomMenuButton_bmb_buttonPlaceEnum = 55;
        public static final int BoomMenuButton_bmb_buttonRadius = 11;
        public static final int BoomMenuButton_bmb_buttonRightMargin = 63;
        public static final int BoomMenuButton_bmb_buttonTopMargin = 60;
        public static final int BoomMenuButton_bmb_buttonVerticalMargin = 58;
        public static final int BoomMenuButton_bmb_cacheOptimization = 0;
        public static final int BoomMenuButton_bmb_cancelable = 40;
        public static final int BoomMenuButton_bmb_dimColor = 35;
        public static final int BoomMenuButton_bmb_dotRadius = 23;
        public static final int BoomMenuButton_bmb_draggable = 18;
        public static final int BoomMenuButton_bmb_edgeInsetsBottom = 22;
        public static final int BoomMenuButton_bmb_edgeInsetsLeft = 19;
        public static final int BoomMenuButton_bmb_edgeInsetsRight = 21;
        public static final int BoomMenuButton_bmb_edgeInsetsTop = 20;
        public static final int BoomMenuButton_bmb_frames = 43;
        public static final int BoomMenuButton_bmb_hamHeight = 25;
        public static final int BoomMenuButton_bmb_hamWidth = 24;
        public static final int BoomMenuButton_bmb_hideDelay = 39;
        public static final int BoomMenuButton_bmb_hideDuration = 38;
        public static final int BoomMenuButton_bmb_hideMoveEaseEnum = 48;
        public static final int BoomMenuButton_bmb_hideRotateEaseEnum = 50;
        public static final int BoomMenuButton_bmb_hideScaleEaseEnum = 49;
        public static final int BoomMenuButton_bmb_highlightedColor = 16;
        public static final int BoomMenuButton_bmb_inFragment = 3;
        public static final int BoomMenuButton_bmb_inList = 2;
        public static final int BoomMenuButton_bmb_normalColor = 15;
        public static final int BoomMenuButton_bmb_orderEnum = 42;
        public static final int BoomMenuButton_bmb_orientationAdaptable = 5;
        public static final int BoomMenuButton_bmb_pieceCornerRadius = 26;
        public static final int BoomMenuButton_bmb_pieceHorizontalMargin = 27;
        public static final int BoomMenuButton_bmb_pieceInclinedMargin = 29;
        public static final int BoomMenuButton_bmb_piecePlaceEnum = 30;
        public static final int BoomMenuButton_bmb_pieceVerticalMargin = 28;
        public static final int BoomMenuButton_bmb_rippleEffect = 14;
        public static final int BoomMenuButton_bmb_rotateDegree = 51;
        public static final int BoomMenuButton_bmb_shadowColor = 8;
        public static final int BoomMenuButton_bmb_shadowEffect = 6;
        public static final int BoomMenuButton_bmb_shadowOffsetX = 9;
        public static final int BoomMenuButton_bmb_shadowOffsetY = 10;
        public static final int BoomMenuButton_bmb_shadowRadius = 7;
        public static final int BoomMenuButton_bmb_shareLine1Color = 32;
        public static final int BoomMenuButton_bmb_shareLine2Color = 33;
        public static final int BoomMenuButton_bmb_shareLineWidth = 34;
        public static final int BoomMenuButton_bmb_sharedLineLength = 31;
        public static final int BoomMenuButton_bmb_showDelay = 37;
        public static final int BoomMenuButton_bmb_showDuration = 36;
        public static final int BoomMenuButton_bmb_showMoveEaseEnum = 45;
        public static final int BoomMenuButton_bmb_showRotateEaseEnum = 47;
        public static final int BoomMenuButton_bmb_showScaleEaseEnum = 46;
        public static final int BoomMenuButton_bmb_unableColor = 17;
        public static final int BoomMenuButton_bmb_use3DTransformAnimation = 52;
        /**
         * ExpandablePager has two entries, so only indices 0 and 1 are valid.
         */
        public static final int ExpandablePager_animation_duration = 0;
        public static final int ExpandablePager_collapsed_height = 1;
        /**
         * HeaderViewPager holds a single attribute, so its only index is 0.
         */
        public static final int HeaderViewPager_hvp_topOffset = 0;
        /**
         * PagerIndicator has 22 entries. Its indices 0..21 are split between these fields and the
         * static block below.
         */
        public static final int PagerIndicator_padding_bottom = 13;
        public static final int PagerIndicator_padding_left = 10;
        public static final int PagerIndicator_padding_right = 11;
        public static final int PagerIndicator_padding_top = 12;
        public static final int PagerIndicator_selected_color = 2;
        public static final int PagerIndicator_selected_drawable = 4;
        public static final int PagerIndicator_selected_height = 7;
        public static final int[] Themes = new int[]{2130772488, 2130772489};

        // Assigns the remaining styleable indices and attribute arrays of this class.
        static {
            // The PagerIndicator indices continue here up to 21, which is the last position of its
            // 22-entry array.
            PagerIndicator_selected_padding_bottom = 17;
            PagerIndicator_selected_padding_left = 14;
            PagerIndicator_selected_padding_right = 15;
            PagerIndicator_selected_padding_top = 16;
            PagerIndicator_selected_width = 6;
            PagerIndicator_shape = 1;
            PagerIndicator_unselected_color = 3;
            PagerIndicator_unselected_drawable = 5;
            PagerIndicator_unselected_height = 9;
            PagerIndicator_unselected_padding_bottom = 21;
            PagerIndicator_unselected_padding_left = 18;
            PagerIndicator_unselected_padding_right = 19;
            PagerIndicator_unselected_padding_top = 20;
            PagerIndicator_unselected_width = 8;
            PagerIndicator_visibility = 0;
            // PosterBannerView has 5 entries, matching indices 0..4.
            PosterBannerView_canLoop = 1;
            PosterBannerView_indicatorAlign = 4;
            PosterBannerView_indicatorPaddingLeft = 2;
            PosterBannerView_indicatorPaddingRight = 3;
            PosterBannerView_open_poster_mode = 0;
            // PtrClassicHeader has one attribute, so its only valid index is 0.
            PtrClassicHeader_ptr_rotate_ani_time = 0;
            // PtrFrameLayout has 8 entries, indices 0..7. ptr_keep_header_when_refresh = 7 is the
            // last.
            PtrFrameLayout_ptr_content = 1;
            PtrFrameLayout_ptr_duration_to_close = 4;
            PtrFrameLayout_ptr_duration_to_close_header = 5;
            PtrFrameLayout_ptr_header = 0;
            PtrFrameLayout_ptr_keep_header_when_refresh = 7;
            PtrFrameLayout_ptr_pull_to_fresh = 6;
            PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
            PtrFrameLayout_ptr_resistance = 2;
            // PullToRefresh has 19 entries, indices 0..18. ptrDrawableBottom = 18 is the last.
            PullToRefresh_ptrAdapterViewBackground = 16;
            PullToRefresh_ptrAnimationStyle = 12;
            PullToRefresh_ptrDrawable = 6;
            PullToRefresh_ptrDrawableBottom = 18;
            PullToRefresh_ptrDrawableEnd = 8;
            PullToRefresh_ptrDrawableStart = 7;
            PullToRefresh_ptrDrawableTop = 17;
            PullToRefresh_ptrHeaderBackground = 1;
            PullToRefresh_ptrHeaderSubTextColor = 3;
            PullToRefresh_ptrHeaderTextAppearance = 10;
            PullToRefresh_ptrHeaderTextColor = 2;
            PullToRefresh_ptrListViewExtrasEnabled = 14;
            PullToRefresh_ptrMode = 4;
            PullToRefresh_ptrOverScroll = 9;
            PullToRefresh_ptrRefreshableViewBackground = 0;
            PullToRefresh_ptrRotateDrawableWhilePulling = 15;
            PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
            PullToRefresh_ptrShowIndicator = 5;
            PullToRefresh_ptrSubHeaderTextAppearance = 11;
            // PullZoomView has 4 entries, indices 0..3.
            PullZoomView_pzv_isParallax = 2;
            PullZoomView_pzv_isZoomEnable = 1;
            PullZoomView_pzv_sensitive = 0;
            PullZoomView_pzv_zoomTime = 3;
            // SliderLayout has 4 entries, indices 0..3.
            SliderLayout_auto_cycle = 1;
            SliderLayout_indicator_visibility = 0;
            SliderLayout_pager_animation = 2;
            SliderLayout_pager_animation_span = 3;
            // UltraViewPager has 8 entries, indices 0..7.
            UltraViewPager_upv_automeasure = 6;
            UltraViewPager_upv_autoscroll = 0;
            UltraViewPager_upv_disablescroll = 4;
            UltraViewPager_upv_infiniteloop = 1;
            UltraViewPager_upv_itemratio = 7;
            UltraViewPager_upv_multiscreen = 5;
            UltraViewPager_upv_ratio = 2;
            UltraViewPager_upv_scrollmode = 3;
            // stl_SmartTabLayout has 29 entries, indices 0..28. stl_drawDecorationAfterTab = 28 is
            // the last.
            stl_SmartTabLayout_stl_clickable = 26;
            stl_SmartTabLayout_stl_customTabTextLayoutId = 23;
            stl_SmartTabLayout_stl_customTabTextViewId = 24;
            stl_SmartTabLayout_stl_defaultTabBackground = 17;
            stl_SmartTabLayout_stl_defaultTabTextAllCaps = 18;
            stl_SmartTabLayout_stl_defaultTabTextColor = 19;
            stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 21;
            stl_SmartTabLayout_stl_defaultTabTextMinWidth = 22;
            stl_SmartTabLayout_stl_defaultTabTextSize = 20;
            stl_SmartTabLayout_stl_distributeEvenly = 25;
            stl_SmartTabLayout_stl_dividerColor = 14;
            stl_SmartTabLayout_stl_dividerColors = 15;
            stl_SmartTabLayout_stl_dividerThickness = 16;
            stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
            stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0;
            stl_SmartTabLayout_stl_indicatorColor = 5;
            stl_SmartTabLayout_stl_indicatorColors = 6;
            stl_SmartTabLayout_stl_indicatorCornerRadius = 9;
            stl_SmartTabLayout_stl_indicatorGravity = 4;
            stl_SmartTabLayout_stl_indicatorInFront = 2;
            stl_SmartTabLayout_stl_indicatorInterpolation = 3;
            stl_SmartTabLayout_stl_indicatorThickness = 7;
            stl_SmartTabLayout_stl_indicatorWidth = 8;
            stl_SmartTabLayout_stl_indicatorWithoutPadding = 1;
            stl_SmartTabLayout_stl_overlineColor = 10;
            stl_SmartTabLayout_stl_overlineThickness = 11;
            stl_SmartTabLayout_stl_titleOffset = 27;
            stl_SmartTabLayout_stl_underlineColor = 12;
            stl_SmartTabLayout_stl_underlineThickness = 13;
            // Each attribute array lists its ids in ascending order, and every index constant
            // names a position in that order. Inserting or removing an id shifts all later
            // positions, so the matching index constants must be renumbered along with it. Here
            // the ids run consecutively from 2130772132 to 2130772196, which is 65 values.
            BoomMenuButton = new int[]{2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137,
                    2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145,
                    2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153,
                    2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161,
                    2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169,
                    2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177,
                    2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185,
                    2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193,
                    2130772194, 2130772195, 2130772196};
            ExpandablePager = new int[]{2130772273, 2130772274};
            HeaderViewPager = new int[]{2130772285};
            // Consecutive ids from 2130772308 to 2130772329 give the 22 positions used by the
            // PagerIndicator indices.
            PagerIndicator = new int[]{2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313,
                    2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321,
                    2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329};
            PosterBannerView = new int[]{2130772343, 2130772344, 2130772345, 2130772346, 2130772347};
            PtrClassicHeader = new int[]{2130772348};
            PtrFrameLayout = new int[]{2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354,
                    2130772355, 2130772356};
            PullToRefresh = new int[]{2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 2130772362,
                    2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370,
                    2130772371, 2130772372, 2130772373, 2130772374, 2130772375};
            PullZoomView = new int[]{2130772376, 2130772377, 2130772378, 2130772379};
            // The first two ids lie far below the others, and ascending order still holds across
            // both ranges. A position taken from this array therefore depends on those two leading
            // entries.
            RecyclerView = new int[]{16842948, 16842993, 2130772387, 2130772388, 2130772389, 2130772390};
            SliderLayout = new int[]{2130772406, 2130772407, 2130772408, 2130772409};
            UltraViewPager = new int[]{2130772507, 2130772508, 2130772509, 2130772510, 2130772511, 2130772512,
                    2130772513, 2130772514};
            // Consecutive ids from 2130772530 to 2130772558 give the 29 positions used by the
            // stl_SmartTabLayout indices.
            stl_SmartTabLayout = new int[]{2130772530, 2130772531, 2130772532, 2130772533, 2130772534, 2130772535,
                    2130772536, 2130772537, 2130772538, 2130772539, 2130772540, 2130772541, 2130772542, 2130772543,
                    2130772544, 2130772545, 2130772546, 2130772547, 2130772548, 2130772549, 2130772550, 2130772551,
                    2130772552, 2130772553, 2130772554, 2130772555, 2130772556, 2130772557, 2130772558};
        }
    }
}
