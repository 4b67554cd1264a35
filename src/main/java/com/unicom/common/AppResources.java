/*
 * Gathers the app's resource identifiers as int constants in nested holder classes, one holder per
 * kind of resource, plus int arrays in Styleable that list the attribute ids of each custom view
 * or theme. Each Styleable array is followed by zero-based index constants named Array_attribute,
 * and where Attr has an entry with that attribute name, its value equals the array element at that
 * index: RatingBar_starSize is 1, Styleable.RatingBar[1] is 2130772381, and Attr.starSize is
 * 2130772381. The file has no methods, so no call order applies. Each int field is a compile-time
 * constant that javac copies into every class that reads it, so a changed value reaches those
 * classes only when they are recompiled, while the int[] arrays are read at run time. Ids often
 * form contiguous runs ordered by the names sorted as strings, and gaps break those runs, so no id
 * should be computed from another.
 */
package com.unicom.common;

// Resource identifier constants and style-attribute index arrays for the app's custom views and themes.
public final class AppResources {

    /**
     * Holds a single boolean id that is separate from the Bool holder further down, so callers
     * reach it only through Bool2.
     */
    public static final class Bool2 {
        public static final int phone_accessibility=2131099649;
    }

    /**
     * Style ids are not listed in numeric order. Style.CardView is a plain int with no link to the
     * Styleable.CardView array of the same simple name, so callers must qualify each name with its
     * holder.
     */
    public static final class Style{
        public static final int AnimDialog=2131361965;
        /**
         * This is an int id, not the thirteen-element attribute array Styleable.CardView, even
         * though both share the name.
         */
        public static final int CardView=2131361953;
        public static final int AnimProgressDialog=2131361966;
        /**
         * CardView_Dark and CardView_Light hold the adjacent values 2131362018 and 2131362019 but
         * are declared apart.
         */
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
     * Each int[] lists attribute ids in ascending order, and its index constants give the position
     * of each attribute in that array. Inserting or removing an element shifts every later
     * position, so each index constant after that point must be renumbered to match.
     */
    public static final class Styleable{
        /**
         * Holds sixty-five consecutive ids from 2130772132 to 2130772196, indexed 0 to 64. Its
         * index constants appear further down, after SliderLayout's, and where they are declared
         * has no effect.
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
         * Holds thirteen elements: two lower values, 16843071 and 16843072, then the eleven
         * consecutive ids 2130772203 to 2130772213, so the custom attributes start at index 2.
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
         * Index 0 selects CardView[0], which is 16843071. No Attr entry carries this value.
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * Index 1 selects CardView[1], which is 16843072. This value also has no Attr counterpart.
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * Index 2 selects CardView[2], which is 2130772203, the value of Attr.cardBackgroundColor.
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * Index 3 selects CardView[3], which is 2130772204, the value of Attr.cardCornerRadius.
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * Index 4 selects CardView[4], which is 2130772205, the value of Attr.cardElevation.
         */
        public static final int CardView_cardElevation = 4;
        /**
         * Index 5 selects CardView[5], which is 2130772206, the value of Attr.cardMaxElevation.
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * Index 6 selects CardView[6], which is 2130772207, the value of
         * Attr.cardUseCompatPadding.
         */
        public static final int CardView_cardUseCompatPadding = 6;
        /**
         * Index 7 selects CardView[7], which is 2130772208, the value of
         * Attr.cardPreventCornerOverlap.
         */
        public static final int CardView_cardPreventCornerOverlap = 7;
        /**
         * Index 8 selects CardView[8], which is 2130772209, the value of Attr.contentPadding.
         */
        public static final int CardView_contentPadding = 8;
        /**
         * Index 9 selects CardView[9], which is 2130772210, the value of Attr.contentPaddingLeft.
         */
        public static final int CardView_contentPaddingLeft = 9;
        /**
         * Index 10 selects CardView[10], which is 2130772211, the value of
         * Attr.contentPaddingRight.
         */
        public static final int CardView_contentPaddingRight = 10;
        /**
         * Index 11 selects CardView[11], which is 2130772212, the value of Attr.contentPaddingTop.
         */
        public static final int CardView_contentPaddingTop = 11;
        /**
         * Index 12 is the last valid index of this thirteen-element array. It selects
         * CardView[12], which is 2130772213, the value of Attr.contentPaddingBottom.
         */
        public static final int CardView_contentPaddingBottom = 12;
        /**
         * Holds six consecutive ids from 2130772214 to 2130772219. Its third and fourth elements,
         * 2130772216 and 2130772217, are also the first two elements of CornersImageView.
         */
        public static final int[] CircleImageView = {
                2130772214, 2130772215,2130772216, 2130772217,
                2130772218,2130772219
		};
        /**
         * Index 1 selects CircleImageView[1], which is 2130772215, the value of Attr.border_color.
         * It is declared before the index-0 constant, which has no effect.
         */
        public static final int CircleImageView_border_color = 1;
        /**
         * Index 0 selects CircleImageView[0], which is 2130772214, the value of Attr.border_width.
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * Index 2 selects CircleImageView[2], which is 2130772216, the value of
         * Attr.civ_border_width. The same id sits at index 0 in CornersImageView.
         */
        public static final int CircleImageView_civ_border_width = 2;       // 边框宽度
        /**
         * Index 3 selects CircleImageView[3], which is 2130772217, the value of
         * Attr.civ_border_color. CornersImageView holds the same id at index 1, so the two index
         * constants cannot be swapped.
         */
        public static final int CircleImageView_civ_border_color = 3;       // 边框颜色
        /**
         * Index 4 selects CircleImageView[4], which is 2130772218. Attr has no entry with this
         * value.
         */
        public static final int CircleImageView_civ_border_overlay = 4;     // 边框是否覆盖在图片之上
        /**
         * Index 5 is the last valid index. It selects CircleImageView[5], which is 2130772219, and
         * this value is also absent from Attr.
         */
        public static final int CircleImageView_civ_fill_color=5;
        /**
         * Holds six ascending ids. The first two repeat CircleImageView's elements 2 and 3, and
         * the rest are the consecutive run 2130772255 to 2130772258.
         */
        public static final int[] CornersImageView={
                2130772216,2130772217,2130772255,2130772256,2130772257,
                2130772258
        };
        /**
         * Index 1 selects CornersImageView[1], which is 2130772217, the value of
         * Attr.civ_border_color. CircleImageView_civ_border_color is 3 for the same id.
         */
        public static final int CornersImageView_civ_border_color = 1;
        /**
         * Index 0 selects CornersImageView[0], which is 2130772216, the value of
         * Attr.civ_border_width. CircleImageView uses index 2 for it.
         */
        public static final int CornersImageView_civ_border_width = 0;
        /**
         * Index 2 selects CornersImageView[2], which is 2130772255, the value of
         * Attr.civ_press_alpha.
         */
        public static final int CornersImageView_civ_press_alpha = 2;
        /**
         * Index 3 selects CornersImageView[3], which is 2130772256, the value of
         * Attr.civ_press_color.
         */
        public static final int CornersImageView_civ_press_color = 3;
        /**
         * Index 4 selects CornersImageView[4], which is 2130772257, the value of Attr.civ_radius.
         */
        public static final int CornersImageView_civ_radius = 4;
        /**
         * Index 5 is the last valid index. It selects CornersImageView[5], which is 2130772258,
         * the value of Attr.civ_shape_type.
         */
        public static final int CornersImageView_civ_shape_type = 5;
        /**
         * Holds two consecutive ids, 2130772273 and 2130772274.
         */
        public static final int[] ExpandablePager = new int[]{
                2130772273, 2130772274
        };
        /**
         * Index 0 selects ExpandablePager[0], which is 2130772273, the value of
         * Attr.animation_duration.
         */
        public static final int ExpandablePager_animation_duration = 0;
        /**
         * Index 1 selects ExpandablePager[1], which is 2130772274, the value of
         * Attr.collapsed_height.
         */
        public static final int ExpandablePager_collapsed_height = 1;
        /**
         * This array has one element, so 0 is its only valid index.
         */
        public static final int[] HeaderViewPager = new int[]{
                2130772285
        };
        /**
         * Index 0 selects HeaderViewPager[0], which is 2130772285, the value of
         * Attr.hvp_topOffset.
         */
        public static final int HeaderViewPager_hvp_topOffset = 0;
        /**
         * Holds seven consecutive ids from 2130772286 to 2130772292, indexed 0 to 6.
         */
        public static final int[] HorizontalProgressBarWithImage = new int[]{
                2130772286, 2130772287,
                2130772288, 2130772289,
                2130772290, 2130772291,
                2130772292
        };
        /**
         * Index 0 selects 2130772286, the value of Attr.progress_unreached_color.
         */
        public static final int HorizontalProgressBarWithImage_progress_unreached_color = 0;
        /**
         * Index 1 selects 2130772287, the value of Attr.progress_reached_color.
         */
        public static final int HorizontalProgressBarWithImage_progress_reached_color = 1;
        /**
         * Index 2 selects 2130772288, the value of Attr.progress_reached_bar_height.
         */
        public static final int HorizontalProgressBarWithImage_progress_reached_bar_height = 2;
        /**
         * Index 3 selects 2130772289, the value of Attr.progress_unreached_bar_height.
         */
        public static final int HorizontalProgressBarWithImage_progress_unreached_bar_height = 3;
        /**
         * Index 4 selects 2130772290, the value of Attr.progress_img_offset.
         */
        public static final int HorizontalProgressBarWithImage_progress_img_offset = 4;
        /**
         * Index 5 selects 2130772291, the value of Attr.progress_over_img.
         */
        public static final int HorizontalProgressBarWithImage_progress_over_img = 5;
        /**
         * Index 6 is the last valid index. It selects 2130772292, the value of
         * Attr.progress_img_visibility.
         */
        public static final int HorizontalProgressBarWithImage_progress_img_visibility = 6;
        /**
         * Holds twenty-two consecutive ids from 2130772308 to 2130772329, indexed 0 to 21. The
         * indices follow the values, not the grouping of the names.
         */
        public static final int[] PagerIndicator = new int[]{
                2130772308, 2130772309, 2130772310, 2130772311, 2130772312,
                2130772313, 2130772314, 2130772315, 2130772316,
                2130772317, 2130772318, 2130772319, 2130772320, 2130772321,
                2130772322, 2130772323, 2130772324,
                2130772325, 2130772326, 2130772327,
                2130772328, 2130772329
        };
        /**
         * Index 0 selects PagerIndicator[0], which is 2130772308, the value of Attr.visibility.
         */
        public static final int PagerIndicator_visibility = 0;
        /**
         * Index 1 selects PagerIndicator[1], which is 2130772309, the value of Attr.shape.
         */
        public static final int PagerIndicator_shape = 1;
        /**
         * Index 2 selects 2130772310, the value of Attr.selected_color.
         */
        public static final int PagerIndicator_selected_color = 2;
        /**
         * Index 3 selects 2130772311, the value of Attr.unselected_color.
         */
        public static final int PagerIndicator_unselected_color = 3;
        /**
         * Index 4 selects 2130772312, the value of Attr.selected_drawable.
         */
        public static final int PagerIndicator_selected_drawable = 4;
        /**
         * Index 5 selects 2130772313, the value of Attr.unselected_drawable.
         */
        public static final int PagerIndicator_unselected_drawable = 5;
        /**
         * Index 6 selects 2130772314, the value of Attr.selected_width.
         */
        public static final int PagerIndicator_selected_width = 6;
        /**
         * Index 7 selects 2130772315, the value of Attr.selected_height.
         */
        public static final int PagerIndicator_selected_height = 7;
        /**
         * Index 8 selects 2130772316, the value of Attr.unselected_width.
         */
        public static final int PagerIndicator_unselected_width = 8;
        /**
         * Index 9 selects 2130772317, the value of Attr.unselected_height.
         */
        public static final int PagerIndicator_unselected_height = 9;
        /**
         * Index 10 selects 2130772318, the value of Attr.padding_left.
         */
        public static final int PagerIndicator_padding_left = 10;
        /**
         * Index 11 selects 2130772319, the value of Attr.padding_right.
         */
        public static final int PagerIndicator_padding_right = 11;
        /**
         * Index 12 selects 2130772320, the value of Attr.padding_top.
         */
        public static final int PagerIndicator_padding_top = 12;
        /**
         * Index 13 selects 2130772321, the value of Attr.padding_bottom.
         */
        public static final int PagerIndicator_padding_bottom = 13;
        /**
         * Index 14 selects 2130772322, the value of Attr.selected_padding_left.
         */
        public static final int PagerIndicator_selected_padding_left = 14;
        /**
         * Index 15 selects 2130772323, the value of Attr.selected_padding_right.
         */
        public static final int PagerIndicator_selected_padding_right = 15;
        /**
         * Index 16 selects 2130772324, the value of Attr.selected_padding_top.
         */
        public static final int PagerIndicator_selected_padding_top = 16;
        /**
         * Index 17 selects 2130772325, the value of Attr.selected_padding_bottom.
         */
        public static final int PagerIndicator_selected_padding_bottom = 17;
        /**
         * Index 18 selects 2130772326, the value of Attr.unselected_padding_left.
         */
        public static final int PagerIndicator_unselected_padding_left = 18;
        /**
         * Index 19 selects 2130772327, the value of Attr.unselected_padding_right.
         */
        public static final int PagerIndicator_unselected_padding_right = 19;
        /**
         * Index 20 selects 2130772328, the value of Attr.unselected_padding_top.
         */
        public static final int PagerIndicator_unselected_padding_top = 20;
        /**
         * Index 21 is the last valid index. It selects 2130772329, the value of
         * Attr.unselected_padding_bottom.
         */
        public static final int PagerIndicator_unselected_padding_bottom = 21;
        /**
         * Holds five consecutive ids from 2130772343 to 2130772347.
         */
        public static final int[] PosterBannerView = new int[]{
                2130772343, 2130772344, 2130772345, 2130772346, 2130772347
        };
        /**
         * Index 0 selects PosterBannerView[0], which is 2130772343, the value of
         * Attr.open_poster_mode.
         */
        public static final int PosterBannerView_open_poster_mode = 0;
        /**
         * Index 1 selects 2130772344, the value of Attr.canLoop.
         */
        public static final int PosterBannerView_canLoop = 1;
        /**
         * Index 2 selects 2130772345, the value of Attr.indicatorPaddingLeft.
         */
        public static final int PosterBannerView_indicatorPaddingLeft = 2;
        /**
         * Index 3 selects 2130772346, the value of Attr.indicatorPaddingRight.
         */
        public static final int PosterBannerView_indicatorPaddingRight = 3;
        /**
         * Index 4 is the last valid index. It selects 2130772347, the value of
         * Attr.indicatorAlign.
         */
        public static final int PosterBannerView_indicatorAlign = 4;
        /**
         * This array has one element, so 0 is its only valid index.
         */
        public static final int[] PtrClassicHeader = new int[]{
                2130772348
        };
        /**
         * Index 0 selects PtrClassicHeader[0], which is 2130772348, the value of
         * Attr.ptr_rotate_ani_time.
         */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        /**
         * Holds eight consecutive ids from 2130772349 to 2130772356, indexed 0 to 7.
         */
        public static final int[] PtrFrameLayout = new int[]{
                2130772349, 2130772350, 2130772351, 2130772352,
                2130772353, 2130772354, 2130772355,
                2130772356
        };
        /**
         * Index 0 selects 2130772349, the value of Attr.ptr_header.
         */
        public static final int PtrFrameLayout_ptr_header = 0;
        /**
         * Index 1 selects 2130772350, the value of Attr.ptr_content.
         */
        public static final int PtrFrameLayout_ptr_content = 1;
        /**
         * Index 2 selects 2130772351, the value of Attr.ptr_resistance.
         */
        public static final int PtrFrameLayout_ptr_resistance = 2;
        /**
         * Index 3 selects 2130772352, the value of Attr.ptr_ratio_of_header_height_to_refresh.
         */
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        /**
         * Index 4 selects 2130772353, the value of Attr.ptr_duration_to_close.
         */
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        /**
         * Index 5 selects 2130772354, the value of Attr.ptr_duration_to_close_header.
         */
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        /**
         * Index 6 selects 2130772355, the value of Attr.ptr_pull_to_fresh.
         */
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        /**
         * Index 7 is the last valid index. It selects 2130772356, the value of
         * Attr.ptr_keep_header_when_refresh.
         */
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        /**
         * Holds nineteen consecutive ids from 2130772357 to 2130772375, indexed 0 to 18. The blank
         * line inside the initializer adds no element.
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
        /**
         * Index 0 selects 2130772357, the value of Attr.ptrRefreshableViewBackground.
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
         * Index 1 selects 2130772358, the value of Attr.ptrHeaderBackground.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
         * Index 2 selects 2130772359, the value of Attr.ptrHeaderTextColor.
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
         * Index 3 selects 2130772360, the value of Attr.ptrHeaderSubTextColor.
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
         * Index 4 selects 2130772361, the value of Attr.ptrMode.
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**
         * Index 5 selects 2130772362, the value of Attr.ptrShowIndicator.
         */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
         * Index 6 selects 2130772363, the value of Attr.ptrDrawable.
         */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
         * Index 7 selects 2130772364, the value of Attr.ptrDrawableStart.
         */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
         * Index 8 selects 2130772365, the value of Attr.ptrDrawableEnd.
         */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
         * Index 9 selects 2130772366, the value of Attr.ptrOverScroll.
         */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
         * Index 10 selects 2130772367, the value of Attr.ptrHeaderTextAppearance.
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
         * Index 11 selects 2130772368, the value of Attr.ptrSubHeaderTextAppearance.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /**
         * Index 12 selects 2130772369, the value of Attr.ptrAnimationStyle.
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
         * Index 13 selects 2130772370, the value of Attr.ptrScrollingWhileRefreshingEnabled.
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
         * Index 14 selects 2130772371, the value of Attr.ptrListViewExtrasEnabled.
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
         * Index 15 selects 2130772372, the value of Attr.ptrRotateDrawableWhilePulling.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
         * Index 16 selects 2130772373, the value of Attr.ptrAdapterViewBackground.
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
         * Index 17 selects 2130772374, the value of Attr.ptrDrawableTop. The Top and Bottom
         * drawables come after Start and End because their ids are higher.
         */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
         * Index 18 is the last valid index. It selects 2130772375, the value of
         * Attr.ptrDrawableBottom.
         */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
         * Holds four consecutive ids from 2130772376 to 2130772379.
         */
        public static final int[] PullZoomView = new int[]{
                2130772376, 2130772377, 2130772378, 2130772379
        };
        /**
         * Index 0 selects 2130772376, the value of Attr.pzv_sensitive.
         */
        public static final int PullZoomView_pzv_sensitive = 0;
        /**
         * Index 1 selects 2130772377, the value of Attr.pzv_isZoomEnable.
         */
        public static final int PullZoomView_pzv_isZoomEnable = 1;
        /**
         * Index 2 selects 2130772378, the value of Attr.pzv_isParallax.
         */
        public static final int PullZoomView_pzv_isParallax = 2;
        /**
         * Index 3 is the last valid index. It selects 2130772379, the value of Attr.pzv_zoomTime.
         */
        public static final int PullZoomView_pzv_zoomTime = 3;
        /**
         * Holds five consecutive ids from 2130772380 to 2130772384. The index constants below are
         * declared in a different order from their values.
         */
        public static final int[] RatingBar={
                2130772380,2130772381,2130772382,2130772383,2130772384};
        /**
         * Index 2 selects RatingBar[2], which is 2130772382, the value of Attr.starCount. It is
         * listed first even though its index is 2.
         */
        public static final int RatingBar_starCount=2;
        /**
         * Index 0 selects RatingBar[0], which is 2130772380, the value of Attr.starDistance.
         */
        public static final int RatingBar_starDistance=0;
        /**
         * Index 3 selects RatingBar[3], which is 2130772383, the value of Attr.starEmpty.
         */
        public static final int RatingBar_starEmpty=3;
        /**
         * Index 4 is the last valid index. It selects RatingBar[4], which is 2130772384, the value
         * of Attr.starFill.
         */
        public static final int RatingBar_starFill=4;
        /**
         * Index 1 selects RatingBar[1], which is 2130772381, the value of Attr.starSize.
         */
        public static final int RatingBar_starSize=1;
        /**
         * Holds six elements: two lower values, 16842948 and 16842993, then the consecutive ids
         * 2130772387 to 2130772390.
         */
        public static final int[] RecyclerView = {
                16842948, 16842993,2130772387,
                2130772388,2130772389, 2130772390
        };
        /**
         * Index 0 selects RecyclerView[0], which is 16842948. No Attr entry carries this value.
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
         * Index 1 selects RecyclerView[1], which is 16842993. This value also has no Attr
         * counterpart.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        /**
         * Index 2 selects 2130772387, the value of Attr.layoutManager.
         */
        public static final int RecyclerView_layoutManager = 2;
        /**
         * Index 3 selects 2130772388, the value of Attr.spanCount.
         */
        public static final int RecyclerView_spanCount = 3;
        /**
         * Index 4 selects 2130772389, the value of Attr.reverseLayout.
         */
        public static final int RecyclerView_reverseLayout = 4;
        /**
         * Index 5 is the last valid index. It selects 2130772390, the value of Attr.stackFromEnd.
         */
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Holds four consecutive ids from 2130772406 to 2130772409.
         */
        public static final int[] SliderLayout = {
                2130772406, 2130772407, 2130772408, 2130772409
        };
        /**
         * Index 0 selects 2130772406, the value of Attr.indicator_visibility, which is a different
         * attribute from PagerIndicator's Attr.visibility.
         */
        public static final int SliderLayout_indicator_visibility = 0;
        /**
         * Index 1 selects 2130772407, the value of Attr.auto_cycle.
         */
        public static final int SliderLayout_auto_cycle = 1;
        /**
         * Index 2 selects 2130772408, the value of Attr.pager_animation.
         */
        public static final int SliderLayout_pager_animation = 2;
        /**
         * Index 3 is the last valid index. It selects 2130772409, the value of
         * Attr.pager_animation_span.
         */
        public static final int SliderLayout_pager_animation_span = 3;
        /**
         * Index 0 selects BoomMenuButton[0], which is 2130772132, the value of
         * Attr.bmb_cacheOptimization. These indices belong to the array declared at the top of
         * Styleable.
         */
        public static final int BoomMenuButton_bmb_cacheOptimization = 0;
        /**
         * Index 1 selects 2130772133, the value of Attr.bmb_boomInWholeScreen.
         */
        public static final int BoomMenuButton_bmb_boomInWholeScreen = 1;
        /**
         * Index 2 selects 2130772134, the value of Attr.bmb_inList.
         */
        public static final int BoomMenuButton_bmb_inList = 2;
        /**
         * Index 3 selects 2130772135, the value of Attr.bmb_inFragment.
         */
        public static final int BoomMenuButton_bmb_inFragment = 3;
        /**
         * Index 4 selects 2130772136, the value of Attr.bmb_backPressListened.
         */
        public static final int BoomMenuButton_bmb_backPressListened = 4;
        /**
         * Index 5 selects 2130772137, the value of Attr.bmb_orientationAdaptable.
         */
        public static final int BoomMenuButton_bmb_orientationAdaptable = 5;
        /**
         * Index 6 selects 2130772138, the value of Attr.bmb_shadowEffect.
         */
        public static final int BoomMenuButton_bmb_shadowEffect = 6;
        /**
         * Index 7 selects 2130772139, the value of Attr.bmb_shadowRadius.
         */
        public static final int BoomMenuButton_bmb_shadowRadius = 7;
        /**
         * Index 8 selects 2130772140, the value of Attr.bmb_shadowColor.
         */
        public static final int BoomMenuButton_bmb_shadowColor = 8;
        /**
         * Index 9 selects 2130772141, the value of Attr.bmb_shadowOffsetX.
         */
        public static final int BoomMenuButton_bmb_shadowOffsetX = 9;
        /**
         * Index 10 selects 2130772142, the value of Attr.bmb_shadowOffsetY.
         */
        public static final int BoomMenuButton_bmb_shadowOffsetY = 10;
        /**
         * Index 11 selects 2130772143, the value of Attr.bmb_buttonRadius.
         */
        public static final int BoomMenuButton_bmb_buttonRadius = 11;
        /**
         * Index 12 selects 2130772144, the value of Attr.bmb_buttonEnum.
         */
        public static final int BoomMenuButton_bmb_buttonEnum = 12;
        /**
         * Index 13 selects 2130772145, the value of Attr.bmb_backgroundEffect.
         */
        public static final int BoomMenuButton_bmb_backgroundEffect = 13;
        /**
         * Index 14 selects 2130772146, the value of Attr.bmb_rippleEffect.
         */
        public static final int BoomMenuButton_bmb_rippleEffect = 14;
        /**
         * Index 15 selects 2130772147, the value of Attr.bmb_normalColor.
         */
        public static final int BoomMenuButton_bmb_normalColor = 15;
        /**
         * Index 16 selects 2130772148, the value of Attr.bmb_highlightedColor.
         */
        public static final int BoomMenuButton_bmb_highlightedColor = 16;
        /**
         * Index 17 selects 2130772149, the value of Attr.bmb_unableColor.
         */
        public static final int BoomMenuButton_bmb_unableColor = 17;
        /**
         * Index 18 selects 2130772150, the value of Attr.bmb_draggable.
         */
        public static final int BoomMenuButton_bmb_draggable = 18;
        /**
         * Index 19 selects 2130772151, the value of Attr.bmb_edgeInsetsLeft.
         */
        public static final int BoomMenuButton_bmb_edgeInsetsLeft = 19;
        /**
         * Index 20 selects 2130772152, the value of Attr.bmb_edgeInsetsTop.
         */
        public static final int BoomMenuButton_bmb_edgeInsetsTop = 20;
        /**
         * Index 21 selects 2130772153, the value of Attr.bmb_edgeInsetsRight.
         */
        public static final int BoomMenuButton_bmb_edgeInsetsRight = 21;
        /**
         * Index 22 selects 2130772154, the value of Attr.bmb_edgeInsetsBottom.
         */
        public static final int BoomMenuButton_bmb_edgeInsetsBottom = 22;
        /**
         * Index 23 selects 2130772155, the value of Attr.bmb_dotRadius.
         */
        public static final int BoomMenuButton_bmb_dotRadius = 23;
        /**
         * Index 24 selects 2130772156, the value of Attr.bmb_hamWidth.
         */
        public static final int BoomMenuButton_bmb_hamWidth = 24;
        /**
         * Index 25 selects 2130772157, the value of Attr.bmb_hamHeight.
         */
        public static final int BoomMenuButton_bmb_hamHeight = 25;
        /**
         * Index 26 selects 2130772158, the value of Attr.bmb_pieceCornerRadius.
         */
        public static final int BoomMenuButton_bmb_pieceCornerRadius = 26;
        /**
         * Index 27 selects 2130772159, the value of Attr.bmb_pieceHorizontalMargin.
         */
        public static final int BoomMenuButton_bmb_pieceHorizontalMargin = 27;
        /**
         * Index 28 selects 2130772160, the value of Attr.bmb_pieceVerticalMargin.
         */
        public static final int BoomMenuButton_bmb_pieceVerticalMargin = 28;
        /**
         * Index 29 selects 2130772161, the value of Attr.bmb_pieceInclinedMargin.
         */
        public static final int BoomMenuButton_bmb_pieceInclinedMargin = 29;
        /**
         * Index 30 selects 2130772162, the value of Attr.bmb_piecePlaceEnum.
         */
        public static final int BoomMenuButton_bmb_piecePlaceEnum = 30;
        /**
         * Index 31 selects 2130772163, the value of Attr.bmb_sharedLineLength.
         */
        public static final int BoomMenuButton_bmb_sharedLineLength = 31;
        /**
         * Index 32 selects 2130772164, the value of Attr.bmb_shareLine1Color.
         */
        public static final int BoomMenuButton_bmb_shareLine1Color = 32;
        /**
         * Index 33 selects 2130772165, the value of Attr.bmb_shareLine2Color.
         */
        public static final int BoomMenuButton_bmb_shareLine2Color = 33;
        /**
         * Index 34 selects 2130772166, the value of Attr.bmb_shareLineWidth.
         */
        public static final int BoomMenuButton_bmb_shareLineWidth = 34;
        /**
         * Index 35 selects 2130772167, the value of Attr.bmb_dimColor.
         */
        public static final int BoomMenuButton_bmb_dimColor = 35;
        /**
         * Index 36 selects 2130772168, the value of Attr.bmb_showDuration.
         */
        public static final int BoomMenuButton_bmb_showDuration = 36;
        /**
         * Index 37 selects 2130772169, the value of Attr.bmb_showDelay.
         */
        public static final int BoomMenuButton_bmb_showDelay = 37;
        /**
         * Index 38 selects 2130772170, the value of Attr.bmb_hideDuration.
         */
        public static final int BoomMenuButton_bmb_hideDuration = 38;
        /**
         * Index 41 selects 2130772173, the value of Attr.bmb_autoHide. This constant and the four
         * after it are declared in the order 41, 40, 39, 43, 42, yet each still matches its array
         * element.
         */
        public static final int BoomMenuButton_bmb_autoHide = 41;
        /**
         * Index 40 selects 2130772172, the value of Attr.bmb_cancelable.
         */
        public static final int BoomMenuButton_bmb_cancelable = 40;
        /**
         * Index 39 selects 2130772171, the value of Attr.bmb_hideDelay.
         */
        public static final int BoomMenuButton_bmb_hideDelay = 39;
        /**
         * Index 43 selects 2130772175, the value of Attr.bmb_frames.
         */
        public static final int BoomMenuButton_bmb_frames = 43;
        /**
         * Index 42 selects 2130772174, the value of Attr.bmb_orderEnum.
         */
        public static final int BoomMenuButton_bmb_orderEnum = 42;
        /**
         * Index 44 selects 2130772176, the value of Attr.bmb_boomEnum. From here on, declaration
         * order matches index order again.
         */
        public static final int BoomMenuButton_bmb_boomEnum = 44;
        /**
         * Index 45 selects 2130772177, the value of Attr.bmb_showMoveEaseEnum.
         */
        public static final int BoomMenuButton_bmb_showMoveEaseEnum = 45;
        /**
         * Index 46 selects 2130772178, the value of Attr.bmb_showScaleEaseEnum.
         */
        public static final int BoomMenuButton_bmb_showScaleEaseEnum = 46;
        /**
         * Index 47 selects 2130772179, the value of Attr.bmb_showRotateEaseEnum.
         */
        public static final int BoomMenuButton_bmb_showRotateEaseEnum = 47;
        /**
         * Index 48 selects 2130772180, the value of Attr.bmb_hideMoveEaseEnum.
         */
        public static final int BoomMenuButton_bmb_hideMoveEaseEnum = 48;
        /**
         * Index 49 selects 2130772181, the value of Attr.bmb_hideScaleEaseEnum.
         */
        public static final int BoomMenuButton_bmb_hideScaleEaseEnum = 49;
        /**
         * Index 50 selects 2130772182, the value of Attr.bmb_hideRotateEaseEnum.
         */
        public static final int BoomMenuButton_bmb_hideRotateEaseEnum = 50;
        /**
         * Index 51 selects 2130772183, the value of Attr.bmb_rotateDegree.
         */
        public static final int BoomMenuButton_bmb_rotateDegree = 51;
        /**
         * Index 52 selects 2130772184, the value of Attr.bmb_use3DTransformAnimation.
         */
        public static final int BoomMenuButton_bmb_use3DTransformAnimation = 52;
        /**
         * Index 53 selects 2130772185, the value of Attr.bmb_autoBoom.
         */
        public static final int BoomMenuButton_bmb_autoBoom = 53;
        /**
         * Index 54 selects 2130772186, the value of Attr.bmb_autoBoomImmediately.
         */
        public static final int BoomMenuButton_bmb_autoBoomImmediately = 54;
        /**
         * Index 55 selects 2130772187, the value of Attr.bmb_buttonPlaceEnum.
         */
        public static final int BoomMenuButton_bmb_buttonPlaceEnum = 55;
        /**
         * Index 56 selects 2130772188, the value of Attr.bmb_buttonPlaceAlignmentEnum.
         */
        public static final int BoomMenuButton_bmb_buttonPlaceAlignmentEnum = 56;
        /**
         * Index 57 selects 2130772189, the value of Attr.bmb_buttonHorizontalMargin.
         */
        public static final int BoomMenuButton_bmb_buttonHorizontalMargin = 57;
        /**
         * Index 58 selects 2130772190, the value of Attr.bmb_buttonVerticalMargin.
         */
        public static final int BoomMenuButton_bmb_buttonVerticalMargin = 58;
        /**
         * Index 59 selects 2130772191, the value of Attr.bmb_buttonInclinedMargin.
         */
        public static final int BoomMenuButton_bmb_buttonInclinedMargin = 59;
        /**
         * Index 60 selects 2130772192, the value of Attr.bmb_buttonTopMargin.
         */
        public static final int BoomMenuButton_bmb_buttonTopMargin = 60;
        /**
         * Index 61 selects 2130772193, the value of Attr.bmb_buttonBottomMargin.
         */
        public static final int BoomMenuButton_bmb_buttonBottomMargin = 61;
        /**
         * Index 62 selects 2130772194, the value of Attr.bmb_buttonLeftMargin.
         */
        public static final int BoomMenuButton_bmb_buttonLeftMargin = 62;
        /**
         * Index 63 selects 2130772195, the value of Attr.bmb_buttonRightMargin.
         */
        public static final int BoomMenuButton_bmb_buttonRightMargin = 63;
        /**
         * Index 64 is the last valid index of the sixty-five-element array. It selects 2130772196,
         * the value of Attr.bmb_bottomHamButtonTopMargin.
         */
        public static final int BoomMenuButton_bmb_bottomHamButtonTopMargin = 64;
        /**
         * Holds two consecutive ids, 2130772488 and 2130772489.
         */
        public static final int[] Themes = {
                2130772488, 2130772489
        };
        /**
         * Index 0 selects Themes[0], which is 2130772488, the value of Attr.SliderStyle.
         */
        public static final int Themes_SliderStyle = 0;
        /**
         * Index 1 selects Themes[1], which is 2130772489, the value of Attr.PagerIndicatorStyle.
         */
        public static final int Themes_PagerIndicatorStyle = 1;
        /**
         * Holds eight consecutive ids from 2130772507 to 2130772514, indexed 0 to 7.
         */
        public static final int[] UltraViewPager = new int[]{
                2130772507, 2130772508, 2130772509, 2130772510,
                2130772511, 2130772512, 2130772513, 2130772514
        };
        /**
         * Index 0 selects 2130772507, the value of Attr.upv_autoscroll.
         */
        public static final int UltraViewPager_upv_autoscroll = 0;
        /**
         * Index 1 selects 2130772508, the value of Attr.upv_infiniteloop.
         */
        public static final int UltraViewPager_upv_infiniteloop = 1;
        /**
         * Index 2 selects 2130772509, the value of Attr.upv_ratio.
         */
        public static final int UltraViewPager_upv_ratio = 2;
        /**
         * Index 3 selects 2130772510, the value of Attr.upv_scrollmode.
         */
        public static final int UltraViewPager_upv_scrollmode = 3;
        /**
         * Index 4 selects 2130772511, the value of Attr.upv_disablescroll.
         */
        public static final int UltraViewPager_upv_disablescroll = 4;
        /**
         * Index 5 selects 2130772512, the value of Attr.upv_multiscreen.
         */
        public static final int UltraViewPager_upv_multiscreen = 5;
        /**
         * Index 6 selects 2130772513, the value of Attr.upv_automeasure.
         */
        public static final int UltraViewPager_upv_automeasure = 6;
        /**
         * Index 7 is the last valid index. It selects 2130772514, the value of Attr.upv_itemratio.
         */
        public static final int UltraViewPager_upv_itemratio = 7;
        /**
         * Holds twenty-nine consecutive ids from 2130772530 to 2130772558, indexed 0 to 28. The
         * array name carries the stl_ prefix, so its index constants read stl_SmartTabLayout_stl_
         * followed by the attribute name.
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
         * Index 0 selects 2130772530, the value of Attr.stl_indicatorAlwaysInCenter.
         */
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter=0;
        /**
         * Index 1 selects 2130772531, the value of Attr.stl_indicatorWithoutPadding.
         */
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding=1;
        /**
         * Index 2 selects 2130772532, the value of Attr.stl_indicatorInFront.
         */
        public static final int stl_SmartTabLayout_stl_indicatorInFront=2;
        /**
         * Index 3 selects 2130772533, the value of Attr.stl_indicatorInterpolation.
         */
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation=3;
        /**
         * Index 4 selects 2130772534, the value of Attr.stl_indicatorGravity.
         */
        public static final int stl_SmartTabLayout_stl_indicatorGravity=4;
        /**
         * Index 5 selects 2130772535, the value of Attr.stl_indicatorColor.
         */
        public static final int stl_SmartTabLayout_stl_indicatorColor=5;
        /**
         * Index 6 selects 2130772536, the value of Attr.stl_indicatorColors.
         */
        public static final int stl_SmartTabLayout_stl_indicatorColors=6;
        /**
         * Index 7 selects 2130772537, the value of Attr.stl_indicatorThickness.
         */
        public static final int stl_SmartTabLayout_stl_indicatorThickness=7;
        /**
         * Index 8 selects 2130772538, the value of Attr.stl_indicatorWidth.
         */
        public static final int stl_SmartTabLayout_stl_indicatorWidth=8;
        /**
         * Index 9 selects 2130772539, the value of Attr.stl_indicatorCornerRadius.
         */
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius=9;
        /**
         * Index 10 selects 2130772540, the value of Attr.stl_overlineColor.
         */
        public static final int stl_SmartTabLayout_stl_overlineColor=10;
        /**
         * Index 11 selects 2130772541, the value of Attr.stl_overlineThickness.
         */
        public static final int stl_SmartTabLayout_stl_overlineThickness=11;
        /**
         * Index 12 selects 2130772542, the value of Attr.stl_underlineColor.
         */
        public static final int stl_SmartTabLayout_stl_underlineColor=12;
        /**
         * Index 13 selects 2130772543, the value of Attr.stl_underlineThickness.
         */
        public static final int stl_SmartTabLayout_stl_underlineThickness=13;
        /**
         * Index 14 selects 2130772544, the value of Attr.stl_dividerColor.
         */
        public static final int stl_SmartTabLayout_stl_dividerColor=14;
        /**
         * Index 15 selects 2130772545, the value of Attr.stl_dividerColors.
         */
        public static final int stl_SmartTabLayout_stl_dividerColors=15;
        /**
         * Index 16 selects 2130772546, the value of Attr.stl_dividerThickness.
         */
        public static final int stl_SmartTabLayout_stl_dividerThickness=16;
        /**
         * Index 17 selects 2130772547, the value of Attr.stl_defaultTabBackground.
         */
        public static final int stl_SmartTabLayout_stl_defaultTabBackground=17;
        /**
         * Index 18 selects 2130772548, the value of Attr.stl_defaultTabTextAllCaps.
         */
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps=18;
        /**
         * Index 19 selects 2130772549, the value of Attr.stl_defaultTabTextColor.
         */
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor=19;
        /**
         * Index 20 selects 2130772550, the value of Attr.stl_defaultTabTextSize.
         */
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize=20;
        /**
         * Index 21 selects 2130772551, the value of Attr.stl_defaultTabTextHorizontalPadding.
         */
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding=21;
        /**
         * Index 22 selects 2130772552, the value of Attr.stl_defaultTabTextMinWidth.
         */
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth=22;
        /**
         * Index 23 selects 2130772553, the value of Attr.stl_customTabTextLayoutId.
         */
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId=23;
        /**
         * Index 24 selects 2130772554, the value of Attr.stl_customTabTextViewId.
         */
        public static final int stl_SmartTabLayout_stl_customTabTextViewId=24;
        /**
         * Index 25 selects 2130772555, the value of Attr.stl_distributeEvenly.
         */
        public static final int stl_SmartTabLayout_stl_distributeEvenly=25;
        /**
         * Index 26 selects 2130772556, the value of Attr.stl_clickable.
         */
        public static final int stl_SmartTabLayout_stl_clickable=26;
        /**
         * Index 27 selects 2130772557, the value of Attr.stl_titleOffset.
         */
        public static final int stl_SmartTabLayout_stl_titleOffset=27;
        /**
         * Index 28 is the last valid index. It selects 2130772558, the value of
         * Attr.stl_drawDecorationAfterTab.
         */
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab=28;
    }

    /**
     * String ids are declared alphabetically and their values ascend, but the run has gaps: cancel
     * is 2131296339 and the next name, connect_error_tips, is 2131296345. So no id can be counted
     * from its neighbour.
     */
    public static final class StringRes {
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
        /**
         * The nine cube_ptr_ names hold the consecutive values 2131296353 to 2131296361.
         */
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
         * Holds 2131296364, with a gap of two after cube_ptr_seconds_ago's 2131296361.
         */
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
        /**
         * The login_ names form a run of twenty-three consecutive values, from 2131296412 here to
         * login_unknow_error's 2131296434.
         */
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
        /**
         * Holds 2131296440, a gap of six after login_unknow_error.
         */
        public static final int mobile_tips = 2131296440;
        public static final int no_more_remind = 2131296450;
        public static final int not_connect_internet_dialog_tips = 2131296454;
        public static final int not_connect_internet_tip = 2131296455;
        public static final int ok = 2131296463;
        /**
         * The order_ names form a run of forty consecutive values, from 2131296465 here to
         * order_yuan's 2131296504.
         */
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
        /**
         * The status_1 to status_8 names hold the consecutive values 2131296482 to 2131296489.
         * Nothing in this file maps a status number to its id, so each must be named directly.
         */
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
        /**
         * Holds 2131296512; the permission_ values skip 2131296513 and 2131296514 before
         * permission_read_phone_state's 2131296515.
         */
        public static final int permission_camera = 2131296512;
        public static final int permission_read_phone_state = 2131296515;
        public static final int permissions_tips = 2131296517;
        public static final int permissions_tips_error = 2131296518;
        public static final int permissions_tips_try = 2131296519;
        /**
         * The person_info_ names hold the consecutive values 2131296520 to 2131296528.
         */
        public static final int person_info_advice_tips = 2131296520;
        public static final int person_info_advice_tips2 = 2131296521;
        public static final int person_info_edit_nick = 2131296522;
        public static final int person_info_edit_nick_tips = 2131296523;
        public static final int person_info_edit_password = 2131296524;
        public static final int person_info_edit_sex = 2131296525;
        public static final int person_info_edit_sex_tips = 2131296526;
        public static final int person_info_no_order = 2131296527;
        public static final int person_info_no_order_products = 2131296528;
        /**
         * The play_video_ names hold the consecutive values 2131296530 to 2131296535.
         */
        public static final int play_video_tips = 2131296530;
        public static final int play_video_tips_loading = 2131296531;
        public static final int play_video_tips_ok = 2131296532;
        public static final int play_video_tips_title = 2131296533;
        public static final int play_video_to_order = 2131296534;
        public static final int play_video_to_setting = 2131296535;
        /**
         * The port_common_top_ values skip 2131296555 between titleName and top_editor_camera.
         */
        public static final int port_common_top_titleName = 2131296554;
        public static final int port_common_top_top_editor_camera = 2131296556;
        public static final int port_common_top_top_editor_cancel = 2131296557;
        public static final int port_common_top_top_editor_finish = 2131296558;
        public static final int port_personItem_share_text_top = 2131296633;
        public static final int port_person_edit_info_dialog_text2 = 2131296638;
        public static final int port_person_edit_info_dialog_text3 = 2131296639;
        public static final int port_refresh_footerview_load_tips = 2131296667;
        public static final int port_refresh_footerview_txt = 2131296669;
        /**
         * The five pppop_ names hold the consecutive values 2131296683 to 2131296687.
         */
        public static final int pppop_authentication_error_tips = 2131296683;
        public static final int pppop_backsee_error_tips = 2131296684;
        public static final int pppop_error_tips = 2131296685;
        public static final int pppop_start_play = 2131296686;
        public static final int pppop_start_re_authentic = 2131296687;
        /**
         * The pull_to_refresh_ values are not consecutive: the bottom labels are 2131296690 to
         * 2131296692, and the plain labels are 2131296694, 2131296697 and 2131296700.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296690;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296691;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296692;
        public static final int pull_to_refresh_pull_label = 2131296694;
        public static final int pull_to_refresh_refreshing_label = 2131296697;
        public static final int pull_to_refresh_release_label = 2131296700;
        /**
         * The nine register_ names hold the consecutive values 2131296704 to 2131296712.
         */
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
        /**
         * The five tv_guo_ names hold the consecutive values 2131296763 to 2131296767.
         */
        public static final int tv_guo_exit_push_screen = 2131296763;
        public static final int tv_guo_high_quality_first = 2131296764;
        public static final int tv_guo_hight_quick_first = 2131296765;
        public static final int tv_guo_please_check_network = 2131296766;
        public static final int tv_guo_push_screen = 2131296767;
        public static final int two_times_back_finish = 2131296769;
        /**
         * The update_ names and updating hold the consecutive values 2131296825 to 2131296829.
         */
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
    }

    /**
     * Layout ids ascend in declaration order, but their gaps mean no layout id can be derived from
     * another.
     */
    public static final class LayoutRes {
        /**
         * The seven alertview_ layouts hold the consecutive values 2130903115 to 2130903121.
         */
        public static final int alertview_include_alertheader = 2130903115;
        public static final int alertview_item_alertbutton = 2130903116;
        public static final int alertview_layout_alertview = 2130903117;
        public static final int alertview_layout_alertview_actionsheet = 2130903118;
        public static final int alertview_layout_alertview_alert = 2130903119;
        public static final int alertview_layout_alertview_alert_horizontal = 2130903120;
        public static final int alertview_layout_alertview_alert_vertical = 2130903121;
        /**
         * The five bmb layouts hold the consecutive values 2130903128 to 2130903132.
         */
        public static final int bmb = 2130903128;
        public static final int bmb_ham_button = 2130903129;
        public static final int bmb_simple_circle_button = 2130903130;
        public static final int bmb_text_inside_circle_button = 2130903131;
        public static final int bmb_text_outside_circle_button = 2130903132;
        public static final int clear_empty = 2130903138;
        public static final int default_progress_dialog = 2130903162;
        public static final int dialog_app_notice_infov2 = 2130903177;
        public static final int dialog_default_image_layout = 2130903179;
        public static final int dialog_order_buyinfo_layout = 2130903184;
        public static final int dialog_order_particulars_layout = 2130903186;
        public static final int enjoy_pakage_dialog = 2130903203;
        public static final int index_tab_item_layout = 2130903299;
        public static final int notification_view = 2130903418;
        public static final int player_bottom_recommend_package_layout = 2130903434;
        public static final int port_common_toast_layout = 2130903455;
        public static final int port_person_avatar_bottom_dialog = 2130903459;
        public static final int poster_banner_effect_layout = 2130903460;
        public static final int poster_banner_normal_layout = 2130903461;
        /**
         * The horizontal and vertical pull_to_refresh headers are the adjacent values 2130903465
         * and 2130903466.
         */
        public static final int pull_to_refresh_header_horizontal = 2130903465;
        public static final int pull_to_refresh_header_vertical = 2130903466;
        public static final int pullzoomviewfooter = 2130903467;
        public static final int refresh_cube_ptr_classic_default_header = 2130903476;
        public static final int refresh_loadmore_default_footer = 2130903478;
        public static final int screen_control_tv_view = 2130903484;
        /**
         * The five slider_ layouts hold the consecutive values 2130903501 to 2130903505.
         */
        public static final int slider_indicator_layout = 2130903501;
        public static final int slider_layout = 2130903502;
        public static final int slider_render_type_default = 2130903503;
        public static final int slider_render_type_text = 2130903504;
        public static final int slider_render_type_text_center = 2130903505;
    }

    /**
     * Integer ids, separate from the Integer resource kind's Dimens and Bool holders.
     */
    public static final class IntegerRes {
        /**
         * Holds 2131492867, which is three below the default_bmb_ run that follows.
         */
        public static final int animation_default_duration = 2131492867;
        /**
         * The eighteen default_bmb_ names hold the consecutive values 2131492871 to 2131492888.
         * Their names echo the BoomMenuButton attribute names, but nothing in this file links the
         * two.
         */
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

    /**
     * View and value ids. Capitalised names are declared first, then the lowercase ones
     * alphabetically, and the values do not follow that order: Accordion is 2131755253 while auto
     * is 2131755212.
     */
    public static final class ResourceIds {
        /**
         * The sixteen capitalised names from Accordion to ZoomOutSlide hold the consecutive values
         * 2131755253 to 2131755268.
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
         * Holds 2131755653, inside the run 2131755647 to 2131755657 that also holds loAlertHeader,
         * tvAlertTitle, tvAlertMsg, tvAlert, outmost_container, content_container, tvAlertCancel,
         * both viewStub names and loAlertButtons.
         */
        public static final int alertButtonListView = 2131755653;
        /**
         * Holds 2131755212, right after buttonPlaceAlignment_tr's 2131755211. The nearby value
         * names bottom, center, left, right and top lie between 2131755213 and 2131755222.
         */
        public static final int auto = 2131755212;
        public static final int auto_center = 2131755280;
        public static final int backward = 2131755277;
        public static final int banner_indicator_container = 2131756846;
        /**
         * The eight boom names hold the consecutive values 2131755120 to 2131755127. They sit
         * inside the unbroken run 2131755070 to 2131755211.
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
         * The values bottom_text1 2131756842, bottom_text2 2131756843, bottom_cancel 2131756844,
         * poster_banner_vp 2131756845 and banner_indicator_container 2131756846 are consecutive.
         */
        public static final int bottom_cancel = 2131756844;
        public static final int bottom_layout = 2131755991;
        public static final int bottom_text1 = 2131756842;
        public static final int bottom_text2 = 2131756843;
        public static final int button = 2131755695;
        /**
         * The nine buttonPlaceAlignment_ names hold the consecutive values 2131755203 to
         * 2131755211, directly after buttonPlace_vertical's 2131755202.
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
         * The forty-four buttonPlace_ names hold the consecutive values 2131755159 to 2131755202
         * in declaration order, from custom through the ham, horizontal and sc names to vertical.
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
        public static final int buyinfo_dialog_content = 2131755940;
        public static final int center = 2131755214;
        public static final int close_btn = 2131755923;
        public static final int common_default_loading_image_iv = 2131755905;
        public static final int common_loading_dialog_text = 2131755906;
        public static final int content_container = 2131755652;
        /**
         * The daimajia_ and default_ indicator names, together with slider_image, loading_bar and
         * description_layout, fill the consecutive values 2131756951 to 2131756961, but not in
         * declaration order.
         */
        public static final int daimajia_indicator_wrapper = 2131756951;
        public static final int daimajia_slider_image = 2131756959;
        public static final int daimajia_slider_viewpager = 2131756952;
        public static final int default_bottom_left_indicator = 2131756955;
        public static final int default_bottom_right_indicator = 2131756954;
        public static final int default_center_bottom_indicator = 2131756953;
        public static final int default_center_top_indicator = 2131756956;
        public static final int default_center_top_left_indicator = 2131756958;
        public static final int default_center_top_right_indicator = 2131756957;
        public static final int delete_btn = 2131756769;
        public static final int description = 2131756000;
        public static final int description_layout = 2131756961;
        public static final int dialog_Layout = 2131755919;
        public static final int disabled = 2131755245;
        public static final int do_not_need = 2131756015;
        /**
         * The three exomedia definition buttons run standard 2131756073, high 2131756074, super
         * 2131756075, which is not their declaration order.
         */
        public static final int exomedia_controls_play_definition_high_btn = 2131756074;
        public static final int exomedia_controls_play_definition_standard_btn = 2131756073;
        public static final int exomedia_controls_play_definition_super_btn = 2131756075;
        public static final int fl_inner = 2131756852;
        public static final int flip = 2131755251;
        public static final int footer = 2131756854;
        public static final int forward = 2131755278;
        public static final int fragement_layout = 2131755920;
        /**
         * ham, simpleCircle, textInsideCircle and textOutsideCircle hold 2131755070 to 2131755073.
         * These begin the unbroken run that continues with piecePlace_, the order names, boom, the
         * easing names, buttonPlace_ and buttonPlaceAlignment_ up to 2131755211.
         */
        public static final int ham = 2131755070;
        public static final int home_tab_menu_iv = 2131756450;
        public static final int home_tab_menu_txt_tv = 2131756451;
        public static final int horizontal = 2131755275;
        public static final int img_dialog_content_cv = 2131755926;
        public static final int img_dialog_content_iv = 2131755927;
        /**
         * The twenty in easing names hold 2131755128 to 2131755147, linear holds 2131755148, and
         * the ten out names hold 2131755149 to 2131755158, forming one run.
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
         * internal_page_id and internal_pager_id are the adjacent values 2131755016 and
         * 2131755017.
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
        public static final int notice_info_tips_iv = 2131755921;
        /**
         * The notification_ names hold 2131756696 to 2131756699 in the order large_icon, title,
         * text, small_icon, so alphabetical declaration shows them out of value order.
         */
        public static final int notification_large_icon = 2131756696;
        public static final int notification_small_icon = 2131756699;
        public static final int notification_text = 2131756698;
        public static final int notification_title = 2131756697;
        /**
         * orderDefault, orderRandom and orderReverse hold 2131755117 to 2131755119, between
         * piecePlace_share and boomHorizontalThrow_1.
         */
        public static final int orderDefault = 2131755117;
        public static final int orderRandom = 2131755118;
        public static final int orderReverse = 2131755119;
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
        /**
         * delete_btn is 2131756769, and then package_1_layout, package_name_1, order_btn_1,
         * package_2_layout, package_name_2 and order_btn_2 take 2131756770 to 2131756775 in that
         * order.
         */
        public static final int package_1_layout = 2131756770;
        public static final int package_2_layout = 2131756773;
        public static final int package_name_1 = 2131756771;
        public static final int package_name_2 = 2131756774;
        /**
         * The particular_dialog_ names take 2131755950 to 2131755954 in the order title,
         * time_layout, starttime_tv, endtime_tv, content.
         */
        public static final int particular_dialog_content = 2131755954;
        public static final int particular_dialog_endtime_tv = 2131755953;
        public static final int particular_dialog_starttime_tv = 2131755952;
        public static final int particular_dialog_time_layout = 2131755951;
        public static final int particular_dialog_title = 2131755950;
        /**
         * The forty-three piecePlace_ names hold the consecutive values 2131755074 to 2131755116
         * in declaration order.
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
        /**
         * The ptr_classic_header_ names take 2131756882 to 2131756886 in the order header_text,
         * header_title, header_last_update, rotate_view, progressbar.
         */
        public static final int ptr_classic_header_rotate_view = 2131756885;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131756884;
        public static final int ptr_classic_header_rotate_view_header_text = 2131756882;
        public static final int ptr_classic_header_rotate_view_header_title = 2131756883;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131756886;
        public static final int pullDownFromTop = 2131755247;
        public static final int pullFromEnd = 2131755248;
        public static final int pullFromStart = 2131755249;
        public static final int pullUpFromBottom = 2131755250;
        /**
         * pull_to_refresh_text 2131756849, progress 2131756850, image 2131756851, fl_inner
         * 2131756852 and sub_text 2131756853 are consecutive, and the footer and load-more ids
         * continue to 2131756859.
         */
        public static final int pull_to_refresh_image = 2131756851;
        public static final int pull_to_refresh_progress = 2131756850;
        public static final int pull_to_refresh_sub_text = 2131756853;
        public static final int pull_to_refresh_text = 2131756849;
        public static final int receive_now = 2131755922;
        public static final int rect = 2131755243;
        public static final int rectangle = 2131755230;
        public static final int refresh_footer_tips_layout = 2131756856;
        public static final int right = 2131755220;
        public static final int rotate = 2131755252;
        public static final int round = 2131755231;
        /**
         * The twenty-five screen_control_ names fill the consecutive values 2131756896 to
         * 2131756920. Alphabetical declaration hides their value order: back_v is 2131756896 while
         * botton_definition_v is 2131756914.
         */
        public static final int screen_control_back_v = 2131756896;
        public static final int screen_control_botton_definition_v = 2131756914;
        public static final int screen_control_btn_layout = 2131756902;
        public static final int screen_control_center_definition_layout = 2131756898;
        public static final int screen_control_center_layout = 2131756899;
        public static final int screen_control_change_channel_v = 2131756915;
        public static final int screen_control_change_definition_v = 2131756905;
        public static final int screen_control_change_device_v = 2131756903;
        public static final int screen_control_exit_v = 2131756904;
        public static final int screen_control_expand_v = 2131756916;
        public static final int screen_control_next_v = 2131756908;
        public static final int screen_control_seekbar_full_layout = 2131756906;
        public static final int screen_control_seekbar_layout = 2131756910;
        public static final int screen_control_start_or_pause_v = 2131756907;
        public static final int screen_control_status_v = 2131756901;
        public static final int screen_control_time_divide_v = 2131756912;
        public static final int screen_control_time_end_v = 2131756913;
        public static final int screen_control_time_start_v = 2131756909;
        public static final int screen_control_title_v = 2131756897;
        public static final int screen_control_tv_bg_v = 2131756900;
        public static final int screen_control_video_seekbar = 2131756911;
        public static final int screen_control_voice_add_iv = 2131756918;
        public static final int screen_control_voice_layout = 2131756917;
        public static final int screen_control_voice_seekbar = 2131756919;
        public static final int screen_control_voice_subtraction_iv = 2131756920;
        public static final int shadow = 2131755694;
        public static final int simpleCircle = 2131755071;
        public static final int smart = 2131755279;
        public static final int textInsideCircle = 2131755072;
        public static final int textOutsideCircle = 2131755073;
        public static final int tips_content = 2131756014;
        public static final int title = 2131755290;
        public static final int toast_content = 2131756838;
        public static final int top = 2131755222;
        /**
         * The alert text ids are tvAlertTitle 2131755648, tvAlertMsg 2131755649, tvAlert
         * 2131755650 and tvAlertCancel 2131755654.
         */
        public static final int tvAlert = 2131755650;
        public static final int tvAlertCancel = 2131755654;
        public static final int tvAlertMsg = 2131755649;
        public static final int tvAlertTitle = 2131755648;
        public static final int ultraviewpager_page_container = 2131755044;
        public static final int vertical = 2131755276;
        public static final int viewStubHorizontal = 2131755655;
        public static final int viewStubVertical = 2131755656;
        public static final int visible = 2131755234;
    }

    /**
     * Named dimension ids come first. They are followed by long x- and y-prefixed runs and a
     * drawable-prefixed run, and within those runs each value follows the names sorted as strings,
     * not as numbers.
     */
    public static final class Dimens {
        // dimens
        public static final int activity_horizontal_margin = 2131232836;
        public static final int activity_vertical_margin = 2131232849;
        public static final int button_height = 2131232973;
        /**
         * The three cardview_ dimensions hold the consecutive values 2131232974 to 2131232976.
         */
        public static final int cardview_compat_inset_shadow = 2131232974;
        public static final int cardview_default_elevation = 2131232975;
        public static final int cardview_default_radius = 2131232976;
        public static final int control_button_space = 2131232977;
        /**
         * The twenty-five default_bmb_ dimensions hold the consecutive values 2131232978 to
         * 2131233002. shareLineWidth's 2131233001 comes before sharedLineLength's 2131233002
         * because uppercase L sorts before d.
         */
        public static final int default_bmb_bottomHamButtonTopMargin = 2131232978;
        public static final int default_bmb_buttonBottomMargin = 2131232979;
        public static final int default_bmb_buttonHorizontalMargin = 2131232980;
        public static final int default_bmb_buttonInclinedMargin = 2131232981;
        public static final int default_bmb_buttonLeftMargin = 2131232982;
        public static final int default_bmb_buttonRightMargin = 2131232983;
        public static final int default_bmb_buttonTopMargin = 2131232984;
        public static final int default_bmb_buttonVerticalMargin = 2131232985;
        public static final int default_bmb_button_radius = 2131232986;
        public static final int default_bmb_dotRadius = 2131232987;
        public static final int default_bmb_edgeInsetsBottom = 2131232988;
        public static final int default_bmb_edgeInsetsLeft = 2131232989;
        public static final int default_bmb_edgeInsetsRight = 2131232990;
        public static final int default_bmb_edgeInsetsTop = 2131232991;
        public static final int default_bmb_hamHeight = 2131232992;
        public static final int default_bmb_hamWidth = 2131232993;
        public static final int default_bmb_pieceCornerRadius = 2131232994;
        public static final int default_bmb_pieceHorizontalMargin = 2131232995;
        public static final int default_bmb_pieceInclinedMargin = 2131232996;
        public static final int default_bmb_pieceVerticalMargin = 2131232997;
        public static final int default_bmb_shadow_offset_x = 2131232998;
        public static final int default_bmb_shadow_offset_y = 2131232999;
        public static final int default_bmb_shadow_radius = 2131233000;
        public static final int default_bmb_shareLineWidth = 2131233001;
        public static final int default_bmb_sharedLineLength = 2131233002;
        public static final int dialog_width = 2131233041;
        public static final int header_offset_dis = 2131233058;
        public static final int height_actionsheet_title = 2131233059;
        public static final int height_alert_button = 2131233060;
        public static final int height_alert_title = 2131233061;
        /**
         * The three item_touch_helper_ dimensions hold the consecutive values 2131233071 to
         * 2131233073.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131233071;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131233072;
        public static final int item_touch_helper_swipe_escape_velocity = 2131233073;
        /**
         * The five listview_pull_refresh_ dimensions hold the consecutive values 2131233074 to
         * 2131233078.
         */
        public static final int listview_pull_refresh_header_footer_left_right_padding = 2131233074;
        public static final int listview_pull_refresh_header_footer_top_bottom_padding = 2131233075;
        public static final int listview_pull_refresh_indicator_corner_radius = 2131233076;
        public static final int listview_pull_refresh_indicator_internal_padding = 2131233077;
        public static final int listview_pull_refresh_indicator_right_padding = 2131233078;
        /**
         * The alert and actionsheet margins hold the consecutive values 2131233080 to 2131233085.
         */
        public static final int marginBoth_alert_msg = 2131233080;
        public static final int marginBottom_actionsheet_msg = 2131233081;
        public static final int marginBottom_alert_msg = 2131233082;
        public static final int marginTop_alert_msg = 2131233083;
        public static final int margin_actionsheet_left_right = 2131233084;
        public static final int margin_alert_left_right = 2131233085;
        public static final int max_header_height = 2131233086;
        public static final int min_view_size = 2131233095;
        /**
         * The twelve person_info_item_vip_info_item1_ dimensions fill 2131233107 to 2131233118 but
         * are declared out of value order. name_size is 2131233117, and the 26dp entry further
         * down is 2131233107.
         */
        public static final int person_info_item_vip_info_item1_name_size = 2131233117;
        public static final int person_info_item_vip_info_item1_name_top_margin = 2131233118;
        public static final int person_info_item_vip_info_item1_name_bottom_margin = 2131233116;
        public static final int person_info_item_vip_info_item1_info_size = 2131233115;
        public static final int person_info_item_vip_info_item1_info_bottom_width = 2131233111;
        public static final int person_info_item_vip_info_item1_info_bottom_heigh = 2131233109;
        public static final int person_info_item_vip_info_item1_info_bottom_margin = 2131233110;
        public static final int person_info_item_vip_info_item1_info_price_size3 = 2131233114;
        public static final int person_info_item_vip_info_item1_info_price_size = 2131233113;
        public static final int person_info_item_vip_info_item1_info_price_margin = 2131233112;
        public static final int person_info_item_vip_info_item1_26dp = 2131233107;
        public static final int person_info_item_vip_info_item1_30dp = 2131233108;
        public static final int port_common_icon_size = 2131233122;
        public static final int port_top_bar_height = 2131233159;
        public static final int radius_alertview = 2131233161;
        public static final int size_divier = 2131233162;
        /**
         * The five textSize_ dimensions hold the consecutive values 2131233163 to 2131233167.
         */
        public static final int textSize_actionsheet_msg = 2131233163;
        public static final int textSize_actionsheet_title = 2131233164;
        public static final int textSize_alert_button = 2131233165;
        public static final int textSize_alert_msg = 2131233166;
        public static final int textSize_alert_title = 2131233167;
        public static final int view_Radius_12 = 2131233172;
        public static final int view_margin = 2131233173;
        public static final int view_margin_max = 2131233174;
        public static final int view_margin_min = 2131233175;
        /**
         * The x values rise by one in string order of the names: x1 is 2131230720, x10 is
         * 2131230721 and x100 is 2131230722. So no x id equals x1 plus its number.
         */
        public static final int x1 = 2131230720;
        public static final int x10 = 2131230721;
        public static final int x100 = 2131230722;
        public static final int x101 = 2131230723;
        public static final int x102 = 2131230724;
        public static final int x103 = 2131230725;
        public static final int x104 = 2131230726;
        public static final int x105 = 2131230727;
        public static final int x106 = 2131230728;
        public static final int x107 = 2131230729;
        public static final int x108 = 2131230730;
        public static final int x109 = 2131230731;
        public static final int x11 = 2131230732;
        public static final int x110 = 2131230733;
        public static final int x111 = 2131230734;
        public static final int x112 = 2131230735;
        public static final int x113 = 2131230736;
        public static final int x114 = 2131230737;
        public static final int x115 = 2131230738;
        public static final int x116 = 2131230739;
        public static final int x117 = 2131230740;
        public static final int x118 = 2131230741;
        public static final int x119 = 2131230742;
        public static final int x12 = 2131230743;
        public static final int x120 = 2131230744;
        public static final int x121 = 2131230745;
        public static final int x122 = 2131230746;
        public static final int x123 = 2131230747;
        public static final int x124 = 2131230748;
        public static final int x125 = 2131230749;
        public static final int x126 = 2131230750;
        public static final int x127 = 2131230751;
        public static final int x128 = 2131230752;
        public static final int x129 = 2131230753;
        public static final int x13 = 2131230754;
        public static final int x130 = 2131230755;
        public static final int x131 = 2131230756;
        public static final int x132 = 2131230757;
        public static final int x133 = 2131230758;
        public static final int x134 = 2131230759;
        public static final int x135 = 2131230760;
        public static final int x136 = 2131230761;
        public static final int x137 = 2131230762;
        public static final int x138 = 2131230763;
        public static final int x139 = 2131230764;
        public static final int x14 = 2131230765;
        public static final int x140 = 2131230766;
        public static final int x141 = 2131230767;
        public static final int x142 = 2131230768;
        public static final int x143 = 2131230769;
        public static final int x144 = 2131230770;
        public static final int x145 = 2131230771;
        public static final int x146 = 2131230772;
        public static final int x147 = 2131230773;
        public static final int x148 = 2131230774;
        public static final int x149 = 2131230775;
        public static final int x15 = 2131230776;
        public static final int x150 = 2131230777;
        public static final int x151 = 2131230778;
        public static final int x152 = 2131230779;
        public static final int x153 = 2131230780;
        public static final int x154 = 2131230781;
        public static final int x155 = 2131230782;
        public static final int x156 = 2131230783;
        public static final int x157 = 2131230784;
        public static final int x158 = 2131230785;
        public static final int x159 = 2131230786;
        public static final int x16 = 2131230787;
        public static final int x160 = 2131230788;
        public static final int x161 = 2131230789;
        public static final int x162 = 2131230790;
        public static final int x163 = 2131230791;
        public static final int x164 = 2131230792;
        public static final int x165 = 2131230793;
        public static final int x166 = 2131230794;
        public static final int x167 = 2131230795;
        public static final int x168 = 2131230796;
        public static final int x169 = 2131230797;
        public static final int x17 = 2131230798;
        public static final int x170 = 2131230799;
        public static final int x171 = 2131230800;
        public static final int x172 = 2131230801;
        public static final int x173 = 2131230802;
        public static final int x174 = 2131230803;
        public static final int x175 = 2131230804;
        public static final int x176 = 2131230805;
        public static final int x177 = 2131230806;
        public static final int x178 = 2131230807;
        public static final int x179 = 2131230808;
        public static final int x18 = 2131230809;
        public static final int x180 = 2131230810;
        public static final int x181 = 2131230811;
        public static final int x182 = 2131230812;
        public static final int x183 = 2131230813;
        public static final int x184 = 2131230814;
        public static final int x185 = 2131230815;
        public static final int x186 = 2131230816;
        public static final int x187 = 2131230817;
        public static final int x188 = 2131230818;
        public static final int x189 = 2131230819;
        public static final int x19 = 2131230820;
        public static final int x190 = 2131230821;
        public static final int x191 = 2131230822;
        public static final int x192 = 2131230823;
        public static final int x193 = 2131230824;
        public static final int x194 = 2131230825;
        public static final int x195 = 2131230826;
        public static final int x196 = 2131230827;
        public static final int x197 = 2131230828;
        public static final int x198 = 2131230829;
        public static final int x199 = 2131230830;
        /**
         * x2 is 2131230831 because it sorts after x199, which is 2131230830, not after x1.
         */
        public static final int x2 = 2131230831;
        public static final int x20 = 2131230832;
        public static final int x200 = 2131230833;
        public static final int x201 = 2131230834;
        public static final int x202 = 2131230835;
        public static final int x203 = 2131230836;
        public static final int x204 = 2131230837;
        public static final int x205 = 2131230838;
        public static final int x206 = 2131230839;
        public static final int x207 = 2131230840;
        public static final int x208 = 2131230841;
        public static final int x209 = 2131230842;
        public static final int x21 = 2131230843;
        public static final int x210 = 2131230844;
        public static final int x211 = 2131230845;
        public static final int x212 = 2131230846;
        public static final int x213 = 2131230847;
        public static final int x214 = 2131230848;
        public static final int x215 = 2131230849;
        public static final int x216 = 2131230850;
        public static final int x217 = 2131230851;
        public static final int x218 = 2131230852;
        public static final int x219 = 2131230853;
        public static final int x22 = 2131230854;
        public static final int x220 = 2131230855;
        public static final int x221 = 2131230856;
        public static final int x222 = 2131230857;
        public static final int x223 = 2131230858;
        public static final int x224 = 2131230859;
        public static final int x225 = 2131230860;
        public static final int x226 = 2131230861;
        public static final int x227 = 2131230862;
        public static final int x228 = 2131230863;
        public static final int x229 = 2131230864;
        public static final int x23 = 2131230865;
        public static final int x230 = 2131230866;
        public static final int x231 = 2131230867;
        public static final int x232 = 2131230868;
        public static final int x233 = 2131230869;
        public static final int x234 = 2131230870;
        public static final int x235 = 2131230871;
        public static final int x236 = 2131230872;
        public static final int x237 = 2131230873;
        public static final int x238 = 2131230874;
        public static final int x239 = 2131230875;
        public static final int x24 = 2131230876;
        public static final int x240 = 2131230877;
        public static final int x241 = 2131230878;
        public static final int x242 = 2131230879;
        public static final int x243 = 2131230880;
        public static final int x244 = 2131230881;
        public static final int x245 = 2131230882;
        public static final int x246 = 2131230883;
        public static final int x247 = 2131230884;
        public static final int x248 = 2131230885;
        public static final int x249 = 2131230886;
        public static final int x25 = 2131230887;
        public static final int x250 = 2131230888;
        public static final int x251 = 2131230889;
        public static final int x252 = 2131230890;
        public static final int x253 = 2131230891;
        public static final int x254 = 2131230892;
        public static final int x255 = 2131230893;
        public static final int x256 = 2131230894;
        public static final int x257 = 2131230895;
        public static final int x258 = 2131230896;
        public static final int x259 = 2131230897;
        public static final int x26 = 2131230898;
        public static final int x260 = 2131230899;
        public static final int x261 = 2131230900;
        public static final int x262 = 2131230901;
        public static final int x263 = 2131230902;
        public static final int x264 = 2131230903;
        public static final int x265 = 2131230904;
        public static final int x266 = 2131230905;
        public static final int x267 = 2131230906;
        public static final int x268 = 2131230907;
        public static final int x269 = 2131230908;
        public static final int x27 = 2131230909;
        public static final int x270 = 2131230910;
        public static final int x271 = 2131230911;
        public static final int x272 = 2131230912;
        public static final int x273 = 2131230913;
        public static final int x274 = 2131230914;
        public static final int x275 = 2131230915;
        public static final int x276 = 2131230916;
        public static final int x277 = 2131230917;
        public static final int x278 = 2131230918;
        public static final int x279 = 2131230919;
        public static final int x28 = 2131230920;
        public static final int x280 = 2131230921;
        public static final int x281 = 2131230922;
        public static final int x282 = 2131230923;
        public static final int x283 = 2131230924;
        public static final int x284 = 2131230925;
        public static final int x285 = 2131230926;
        public static final int x286 = 2131230927;
        public static final int x287 = 2131230928;
        public static final int x288 = 2131230929;
        public static final int x289 = 2131230930;
        public static final int x29 = 2131230931;
        public static final int x290 = 2131230932;
        public static final int x291 = 2131230933;
        public static final int x292 = 2131230934;
        public static final int x293 = 2131230935;
        public static final int x294 = 2131230936;
        public static final int x295 = 2131230937;
        public static final int x296 = 2131230938;
        public static final int x297 = 2131230939;
        public static final int x298 = 2131230940;
        public static final int x299 = 2131230941;
        /**
         * x3 is 2131230942, one past x299's 2131230941, again following string order.
         */
        public static final int x3 = 2131230942;
        public static final int x30 = 2131230943;
        public static final int x300 = 2131230944;
        public static final int x301 = 2131230945;
        public static final int x302 = 2131230946;
        public static final int x303 = 2131230947;
        public static final int x304 = 2131230948;
        public static final int x305 = 2131230949;
        public static final int x306 = 2131230950;
        public static final int x307 = 2131230951;
        public static final int x308 = 2131230952;
        public static final int x309 = 2131230953;
        public static final int x31 = 2131230954;
        public static final int x310 = 2131230955;
        public static final int x311 = 2131230956;
        public static final int x312 = 2131230957;
        public static final int x313 = 2131230958;
        public static final int x314 = 2131230959;
        public static final int x315 = 2131230960;
        public static final int x316 = 2131230961;
        public static final int x317 = 2131230962;
        public static final int x318 = 2131230963;
        public static final int x319 = 2131230964;
        public static final int x32 = 2131230965;
        public static final int x320 = 2131230966;
        public static final int x321 = 2131230967;
        public static final int x322 = 2131230968;
        public static final int x323 = 2131230969;
        public static final int x324 = 2131230970;
        public static final int x325 = 2131230971;
        public static final int x326 = 2131230972;
        public static final int x327 = 2131230973;
        public static final int x328 = 2131230974;
        public static final int x329 = 2131230975;
        public static final int x33 = 2131230976;
        public static final int x330 = 2131230977;
        public static final int x331 = 2131230978;
        public static final int x332 = 2131230979;
        public static final int x333 = 2131230980;
        public static final int x334 = 2131230981;
        public static final int x335 = 2131230982;
        public static final int x336 = 2131230983;
        public static final int x337 = 2131230984;
        public static final int x338 = 2131230985;
        public static final int x339 = 2131230986;
        public static final int x34 = 2131230987;
        public static final int x340 = 2131230988;
        public static final int x341 = 2131230989;
        public static final int x342 = 2131230990;
        public static final int x343 = 2131230991;
        public static final int x344 = 2131230992;
        public static final int x345 = 2131230993;
        public static final int x346 = 2131230994;
        public static final int x347 = 2131230995;
        public static final int x348 = 2131230996;
        public static final int x349 = 2131230997;
        public static final int x35 = 2131230998;
        public static final int x350 = 2131230999;
        public static final int x351 = 2131231000;
        public static final int x352 = 2131231001;
        public static final int x353 = 2131231002;
        public static final int x354 = 2131231003;
        public static final int x355 = 2131231004;
        public static final int x356 = 2131231005;
        public static final int x357 = 2131231006;
        public static final int x358 = 2131231007;
        public static final int x359 = 2131231008;
        public static final int x36 = 2131231009;
        public static final int x360 = 2131231010;
        public static final int x361 = 2131231011;
        public static final int x362 = 2131231012;
        public static final int x363 = 2131231013;
        public static final int x364 = 2131231014;
        public static final int x365 = 2131231015;
        public static final int x366 = 2131231016;
        public static final int x367 = 2131231017;
        public static final int x368 = 2131231018;
        public static final int x369 = 2131231019;
        public static final int x37 = 2131231020;
        public static final int x370 = 2131231021;
        public static final int x371 = 2131231022;
        public static final int x372 = 2131231023;
        public static final int x373 = 2131231024;
        public static final int x374 = 2131231025;
        public static final int x375 = 2131231026;
        public static final int x376 = 2131231027;
        public static final int x377 = 2131231028;
        public static final int x378 = 2131231029;
        public static final int x379 = 2131231030;
        public static final int x38 = 2131231031;
        public static final int x380 = 2131231032;
        public static final int x381 = 2131231033;
        public static final int x382 = 2131231034;
        public static final int x383 = 2131231035;
        public static final int x384 = 2131231036;
        public static final int x385 = 2131231037;
        public static final int x386 = 2131231038;
        public static final int x387 = 2131231039;
        public static final int x388 = 2131231040;
        public static final int x389 = 2131231041;
        public static final int x39 = 2131231042;
        public static final int x390 = 2131231043;
        public static final int x391 = 2131231044;
        public static final int x392 = 2131231045;
        public static final int x393 = 2131231046;
        public static final int x394 = 2131231047;
        public static final int x395 = 2131231048;
        public static final int x396 = 2131231049;
        public static final int x397 = 2131231050;
        public static final int x398 = 2131231051;
        public static final int x399 = 2131231052;
        /**
         * x4 is 2131231053, one past x399's 2131231052.
         */
        public static final int x4 = 2131231053;
        public static final int x40 = 2131231054;
        public static final int x400 = 2131231055;
        public static final int x401 = 2131231056;
        public static final int x402 = 2131231057;
        public static final int x403 = 2131231058;
        public static final int x404 = 2131231059;
        public static final int x405 = 2131231060;
        public static final int x406 = 2131231061;
        public static final int x407 = 2131231062;
        public static final int x408 = 2131231063;
        public static final int x409 = 2131231064;
        public static final int x41 = 2131231065;
        public static final int x410 = 2131231066;
        public static final int x411 = 2131231067;
        public static final int x412 = 2131231068;
        public static final int x413 = 2131231069;
        public static final int x414 = 2131231070;
        public static final int x415 = 2131231071;
        public static final int x416 = 2131231072;
        public static final int x417 = 2131231073;
        public static final int x418 = 2131231074;
        public static final int x419 = 2131231075;
        public static final int x42 = 2131231076;
        public static final int x420 = 2131231077;
        public static final int x421 = 2131231078;
        public static final int x422 = 2131231079;
        public static final int x423 = 2131231080;
        public static final int x424 = 2131231081;
        public static final int x425 = 2131231082;
        public static final int x426 = 2131231083;
        public static final int x427 = 2131231084;
        public static final int x428 = 2131231085;
        public static final int x429 = 2131231086;
        public static final int x43 = 2131231087;
        public static final int x430 = 2131231088;
        public static final int x431 = 2131231089;
        public static final int x432 = 2131231090;
        public static final int x433 = 2131231091;
        public static final int x434 = 2131231092;
        public static final int x435 = 2131231093;
        public static final int x436 = 2131231094;
        public static final int x437 = 2131231095;
        public static final int x438 = 2131231096;
        public static final int x439 = 2131231097;
        public static final int x44 = 2131231098;
        public static final int x440 = 2131231099;
        public static final int x441 = 2131231100;
        public static final int x442 = 2131231101;
        public static final int x443 = 2131231102;
        public static final int x444 = 2131231103;
        public static final int x445 = 2131231104;
        public static final int x446 = 2131231105;
        public static final int x447 = 2131231106;
        public static final int x448 = 2131231107;
        public static final int x449 = 2131231108;
        public static final int x45 = 2131231109;
        public static final int x450 = 2131231110;
        public static final int x451 = 2131231111;
        public static final int x452 = 2131231112;
        public static final int x453 = 2131231113;
        public static final int x454 = 2131231114;
        public static final int x455 = 2131231115;
        public static final int x456 = 2131231116;
        public static final int x457 = 2131231117;
        public static final int x458 = 2131231118;
        public static final int x459 = 2131231119;
        public static final int x46 = 2131231120;
        public static final int x460 = 2131231121;
        public static final int x461 = 2131231122;
        public static final int x462 = 2131231123;
        public static final int x463 = 2131231124;
        public static final int x464 = 2131231125;
        public static final int x465 = 2131231126;
        public static final int x466 = 2131231127;
        public static final int x467 = 2131231128;
        public static final int x468 = 2131231129;
        public static final int x469 = 2131231130;
        public static final int x47 = 2131231131;
        public static final int x470 = 2131231132;
        public static final int x471 = 2131231133;
        public static final int x472 = 2131231134;
        public static final int x473 = 2131231135;
        public static final int x474 = 2131231136;
        public static final int x475 = 2131231137;
        public static final int x476 = 2131231138;
        public static final int x477 = 2131231139;
        public static final int x478 = 2131231140;
        public static final int x479 = 2131231141;
        public static final int x48 = 2131231142;
        public static final int x480 = 2131231143;
        public static final int x481 = 2131231144;
        public static final int x482 = 2131231145;
        public static final int x483 = 2131231146;
        public static final int x484 = 2131231147;
        public static final int x485 = 2131231148;
        public static final int x486 = 2131231149;
        public static final int x487 = 2131231150;
        public static final int x488 = 2131231151;
        public static final int x489 = 2131231152;
        public static final int x49 = 2131231153;
        public static final int x490 = 2131231154;
        public static final int x491 = 2131231155;
        public static final int x492 = 2131231156;
        public static final int x493 = 2131231157;
        public static final int x494 = 2131231158;
        public static final int x495 = 2131231159;
        public static final int x496 = 2131231160;
        public static final int x497 = 2131231161;
        public static final int x498 = 2131231162;
        public static final int x499 = 2131231163;
        public static final int x5 = 2131231164;
        public static final int x50 = 2131231165;
        public static final int x500 = 2131231166;
        public static final int x501 = 2131231167;
        public static final int x502 = 2131231168;
        public static final int x503 = 2131231169;
        public static final int x504 = 2131231170;
        public static final int x505 = 2131231171;
        public static final int x506 = 2131231172;
        public static final int x507 = 2131231173;
        public static final int x508 = 2131231174;
        public static final int x509 = 2131231175;
        public static final int x51 = 2131231176;
        public static final int x510 = 2131231177;
        public static final int x511 = 2131231178;
        public static final int x512 = 2131231179;
        public static final int x513 = 2131231180;
        public static final int x514 = 2131231181;
        public static final int x515 = 2131231182;
        public static final int x516 = 2131231183;
        public static final int x517 = 2131231184;
        public static final int x518 = 2131231185;
        public static final int x519 = 2131231186;
        public static final int x52 = 2131231187;
        public static final int x520 = 2131231188;
        public static final int x521 = 2131231189;
        public static final int x522 = 2131231190;
        public static final int x523 = 2131231191;
        public static final int x524 = 2131231192;
        public static final int x525 = 2131231193;
        public static final int x526 = 2131231194;
        public static final int x527 = 2131231195;
        public static final int x528 = 2131231196;
        public static final int x529 = 2131231197;
        public static final int x53 = 2131231198;
        public static final int x530 = 2131231199;
        public static final int x531 = 2131231200;
        public static final int x532 = 2131231201;
        public static final int x533 = 2131231202;
        public static final int x534 = 2131231203;
        public static final int x535 = 2131231204;
        public static final int x536 = 2131231205;
        public static final int x537 = 2131231206;
        public static final int x538 = 2131231207;
        public static final int x539 = 2131231208;
        public static final int x54 = 2131231209;
        public static final int x540 = 2131231210;
        public static final int x541 = 2131231211;
        public static final int x542 = 2131231212;
        public static final int x543 = 2131231213;
        public static final int x544 = 2131231214;
        public static final int x545 = 2131231215;
        public static final int x546 = 2131231216;
        public static final int x547 = 2131231217;
        public static final int x548 = 2131231218;
        public static final int x549 = 2131231219;
        public static final int x55 = 2131231220;
        public static final int x550 = 2131231221;
        public static final int x551 = 2131231222;
        public static final int x552 = 2131231223;
        public static final int x553 = 2131231224;
        public static final int x554 = 2131231225;
        public static final int x555 = 2131231226;
        public static final int x556 = 2131231227;
        public static final int x557 = 2131231228;
        public static final int x558 = 2131231229;
        public static final int x559 = 2131231230;
        public static final int x56 = 2131231231;
        public static final int x560 = 2131231232;
        public static final int x561 = 2131231233;
        public static final int x562 = 2131231234;
        public static final int x563 = 2131231235;
        public static final int x564 = 2131231236;
        public static final int x565 = 2131231237;
        public static final int x566 = 2131231238;
        public static final int x567 = 2131231239;
        public static final int x568 = 2131231240;
        public static final int x569 = 2131231241;
        public static final int x57 = 2131231242;
        public static final int x570 = 2131231243;
        public static final int x571 = 2131231244;
        public static final int x572 = 2131231245;
        public static final int x573 = 2131231246;
        public static final int x574 = 2131231247;
        public static final int x575 = 2131231248;
        public static final int x576 = 2131231249;
        public static final int x577 = 2131231250;
        public static final int x578 = 2131231251;
        public static final int x579 = 2131231252;
        public static final int x58 = 2131231253;
        public static final int x580 = 2131231254;
        public static final int x581 = 2131231255;
        public static final int x582 = 2131231256;
        public static final int x583 = 2131231257;
        public static final int x584 = 2131231258;
        public static final int x585 = 2131231259;
        public static final int x586 = 2131231260;
        public static final int x587 = 2131231261;
        public static final int x588 = 2131231262;
        public static final int x589 = 2131231263;
        public static final int x59 = 2131231264;
        public static final int x590 = 2131231265;
        public static final int x591 = 2131231266;
        public static final int x592 = 2131231267;
        public static final int x593 = 2131231268;
        public static final int x594 = 2131231269;
        public static final int x595 = 2131231270;
        public static final int x596 = 2131231271;
        public static final int x597 = 2131231272;
        public static final int x598 = 2131231273;
        public static final int x599 = 2131231274;
        public static final int x6 = 2131231275;
        public static final int x60 = 2131231276;
        public static final int x600 = 2131231277;
        public static final int x601 = 2131231278;
        public static final int x602 = 2131231279;
        public static final int x603 = 2131231280;
        public static final int x604 = 2131231281;
        public static final int x605 = 2131231282;
        public static final int x606 = 2131231283;
        public static final int x607 = 2131231284;
        public static final int x608 = 2131231285;
        public static final int x609 = 2131231286;
        public static final int x61 = 2131231287;
        public static final int x610 = 2131231288;
        public static final int x611 = 2131231289;
        public static final int x612 = 2131231290;
        public static final int x613 = 2131231291;
        public static final int x614 = 2131231292;
        public static final int x615 = 2131231293;
        public static final int x616 = 2131231294;
        public static final int x617 = 2131231295;
        public static final int x618 = 2131231296;
        public static final int x619 = 2131231297;
        public static final int x62 = 2131231298;
        public static final int x620 = 2131231299;
        public static final int x621 = 2131231300;
        public static final int x622 = 2131231301;
        public static final int x623 = 2131231302;
        public static final int x624 = 2131231303;
        public static final int x625 = 2131231304;
        public static final int x626 = 2131231305;
        public static final int x627 = 2131231306;
        public static final int x628 = 2131231307;
        public static final int x629 = 2131231308;
        public static final int x63 = 2131231309;
        public static final int x630 = 2131231310;
        public static final int x631 = 2131231311;
        public static final int x632 = 2131231312;
        public static final int x633 = 2131231313;
        public static final int x634 = 2131231314;
        public static final int x635 = 2131231315;
        public static final int x636 = 2131231316;
        public static final int x637 = 2131231317;
        public static final int x638 = 2131231318;
        public static final int x639 = 2131231319;
        public static final int x64 = 2131231320;
        public static final int x640 = 2131231321;
        public static final int x641 = 2131231322;
        public static final int x642 = 2131231323;
        public static final int x643 = 2131231324;
        public static final int x644 = 2131231325;
        public static final int x645 = 2131231326;
        public static final int x646 = 2131231327;
        public static final int x647 = 2131231328;
        public static final int x648 = 2131231329;
        public static final int x649 = 2131231330;
        public static final int x65 = 2131231331;
        public static final int x650 = 2131231332;
        public static final int x651 = 2131231333;
        public static final int x652 = 2131231334;
        public static final int x653 = 2131231335;
        public static final int x654 = 2131231336;
        public static final int x655 = 2131231337;
        public static final int x656 = 2131231338;
        public static final int x657 = 2131231339;
        public static final int x658 = 2131231340;
        public static final int x659 = 2131231341;
        public static final int x66 = 2131231342;
        public static final int x660 = 2131231343;
        public static final int x661 = 2131231344;
        public static final int x662 = 2131231345;
        public static final int x663 = 2131231346;
        public static final int x664 = 2131231347;
        public static final int x665 = 2131231348;
        public static final int x666 = 2131231349;
        public static final int x667 = 2131231350;
        public static final int x668 = 2131231351;
        public static final int x669 = 2131231352;
        public static final int x67 = 2131231353;
        public static final int x670 = 2131231354;
        public static final int x671 = 2131231355;
        public static final int x672 = 2131231356;
        public static final int x673 = 2131231357;
        public static final int x674 = 2131231358;
        public static final int x675 = 2131231359;
        public static final int x676 = 2131231360;
        public static final int x677 = 2131231361;
        public static final int x678 = 2131231362;
        public static final int x679 = 2131231363;
        public static final int x68 = 2131231364;
        public static final int x680 = 2131231365;
        public static final int x681 = 2131231366;
        public static final int x682 = 2131231367;
        public static final int x683 = 2131231368;
        public static final int x684 = 2131231369;
        public static final int x685 = 2131231370;
        public static final int x686 = 2131231371;
        public static final int x687 = 2131231372;
        public static final int x688 = 2131231373;
        public static final int x689 = 2131231374;
        public static final int x69 = 2131231375;
        public static final int x690 = 2131231376;
        public static final int x691 = 2131231377;
        public static final int x692 = 2131231378;
        public static final int x693 = 2131231379;
        public static final int x694 = 2131231380;
        public static final int x695 = 2131231381;
        public static final int x696 = 2131231382;
        public static final int x697 = 2131231383;
        public static final int x698 = 2131231384;
        public static final int x699 = 2131231385;
        public static final int x7 = 2131231386;
        public static final int x70 = 2131231387;
        public static final int x700 = 2131231388;
        public static final int x701 = 2131231389;
        public static final int x702 = 2131231390;
        public static final int x703 = 2131231391;
        public static final int x704 = 2131231392;
        public static final int x705 = 2131231393;
        public static final int x706 = 2131231394;
        public static final int x707 = 2131231395;
        public static final int x708 = 2131231396;
        public static final int x709 = 2131231397;
        public static final int x71 = 2131231398;
        public static final int x710 = 2131231399;
        public static final int x711 = 2131231400;
        public static final int x712 = 2131231401;
        public static final int x713 = 2131231402;
        public static final int x714 = 2131231403;
        public static final int x715 = 2131231404;
        public static final int x716 = 2131231405;
        public static final int x717 = 2131231406;
        public static final int x718 = 2131231407;
        public static final int x719 = 2131231408;
        public static final int x72 = 2131231409;
        public static final int x720 = 2131231410;
        /**
         * x721 jumps to 2131232720, far from x720's 2131231410. x721 to x729, and x730 to x750,
         * live in a separate higher run.
         */
        public static final int x721 = 2131232720;
        public static final int x722 = 2131232721;
        public static final int x723 = 2131232722;
        public static final int x724 = 2131232723;
        public static final int x725 = 2131232724;
        public static final int x726 = 2131232725;
        public static final int x727 = 2131232726;
        public static final int x728 = 2131232727;
        public static final int x729 = 2131232728;
        /**
         * x73 is 2131231411, one past x720's 2131231410, because x721 to x729 were placed in the
         * higher run.
         */
        public static final int x73 = 2131231411;
        public static final int x730 = 2131232729;
        public static final int x731 = 2131232730;
        public static final int x732 = 2131232731;
        public static final int x733 = 2131232732;
        public static final int x734 = 2131232733;
        public static final int x735 = 2131232734;
        public static final int x736 = 2131232735;
        public static final int x737 = 2131232736;
        public static final int x738 = 2131232737;
        public static final int x739 = 2131232738;
        public static final int x74 = 2131231412;
        public static final int x740 = 2131232739;
        public static final int x741 = 2131232740;
        public static final int x742 = 2131232741;
        public static final int x743 = 2131232742;
        public static final int x744 = 2131232743;
        public static final int x745 = 2131232744;
        public static final int x746 = 2131232745;
        public static final int x747 = 2131232746;
        public static final int x748 = 2131232747;
        public static final int x749 = 2131232748;
        public static final int x75 = 2131231413;
        public static final int x750 = 2131232749;
        public static final int x76 = 2131231414;
        public static final int x77 = 2131231415;
        public static final int x78 = 2131231416;
        public static final int x79 = 2131231417;
        public static final int x8 = 2131231418;
        public static final int x80 = 2131231419;
        public static final int x81 = 2131231420;
        public static final int x82 = 2131231421;
        public static final int x83 = 2131231422;
        public static final int x84 = 2131231423;
        public static final int x85 = 2131231424;
        public static final int x86 = 2131231425;
        public static final int x87 = 2131231426;
        public static final int x88 = 2131231427;
        public static final int x89 = 2131231428;
        public static final int x9 = 2131231429;
        public static final int x90 = 2131231430;
        public static final int x91 = 2131231431;
        public static final int x92 = 2131231432;
        public static final int x93 = 2131231433;
        public static final int x94 = 2131231434;
        public static final int x95 = 2131231435;
        public static final int x96 = 2131231436;
        public static final int x97 = 2131231437;
        public static final int x98 = 2131231438;
        public static final int x99 = 2131231439;
        /**
         * y1 is 2131231440, one past x99's 2131231439, so the y run continues the x run's
         * sequence.
         */
        public static final int y1 = 2131231440;
        public static final int y10 = 2131231441;
        public static final int y100 = 2131231442;
        /**
         * y1000 is 2131231443 because it sorts between y100 and y1001 as a string.
         */
        public static final int y1000 = 2131231443;
        public static final int y1001 = 2131231444;
        public static final int y1002 = 2131231445;
        public static final int y1003 = 2131231446;
        public static final int y1004 = 2131231447;
        public static final int y1005 = 2131231448;
        public static final int y1006 = 2131231449;
        public static final int y1007 = 2131231450;
        public static final int y1008 = 2131231451;
        public static final int y1009 = 2131231452;
        public static final int y101 = 2131231453;
        public static final int y1010 = 2131231454;
        public static final int y1011 = 2131231455;
        public static final int y1012 = 2131231456;
        public static final int y1013 = 2131231457;
        public static final int y1014 = 2131231458;
        public static final int y1015 = 2131231459;
        public static final int y1016 = 2131231460;
        public static final int y1017 = 2131231461;
        public static final int y1018 = 2131231462;
        public static final int y1019 = 2131231463;
        public static final int y102 = 2131231464;
        public static final int y1020 = 2131231465;
        public static final int y1021 = 2131231466;
        public static final int y1022 = 2131231467;
        public static final int y1023 = 2131231468;
        public static final int y1024 = 2131231469;
        public static final int y1025 = 2131231470;
        public static final int y1026 = 2131231471;
        public static final int y1027 = 2131231472;
        public static final int y1028 = 2131231473;
        public static final int y1029 = 2131231474;
        public static final int y103 = 2131231475;
        public static final int y1030 = 2131231476;
        public static final int y1031 = 2131231477;
        public static final int y1032 = 2131231478;
        public static final int y1033 = 2131231479;
        public static final int y1034 = 2131231480;
        public static final int y1035 = 2131231481;
        public static final int y1036 = 2131231482;
        public static final int y1037 = 2131231483;
        public static final int y1038 = 2131231484;
        public static final int y1039 = 2131231485;
        public static final int y104 = 2131231486;
        public static final int y1040 = 2131231487;
        public static final int y1041 = 2131231488;
        public static final int y1042 = 2131231489;
        public static final int y1043 = 2131231490;
        public static final int y1044 = 2131231491;
        public static final int y1045 = 2131231492;
        public static final int y1046 = 2131231493;
        public static final int y1047 = 2131231494;
        public static final int y1048 = 2131231495;
        public static final int y1049 = 2131231496;
        public static final int y105 = 2131231497;
        public static final int y1050 = 2131231498;
        public static final int y1051 = 2131231499;
        public static final int y1052 = 2131231500;
        public static final int y1053 = 2131231501;
        public static final int y1054 = 2131231502;
        public static final int y1055 = 2131231503;
        public static final int y1056 = 2131231504;
        public static final int y1057 = 2131231505;
        public static final int y1058 = 2131231506;
        public static final int y1059 = 2131231507;
        public static final int y106 = 2131231508;
        public static final int y1060 = 2131231509;
        public static final int y1061 = 2131231510;
        public static final int y1062 = 2131231511;
        public static final int y1063 = 2131231512;
        public static final int y1064 = 2131231513;
        public static final int y1065 = 2131231514;
        public static final int y1066 = 2131231515;
        public static final int y1067 = 2131231516;
        public static final int y1068 = 2131231517;
        /**
         * From here most y values are written in hexadecimal, which gives ordinary int literals.
         * 0x7f08031e equals 2131231518, one past y1068's 2131231517.
         */
        public static final int y1069                    = 0x7f08031e;
        public static final int y107                     = 0x7f08031f;
        public static final int y1070                    = 0x7f080320;
        public static final int y1071                    = 0x7f080321;
        public static final int y1072                    = 0x7f080322;
        public static final int y1073                    = 0x7f080323;
        public static final int y1074                    = 0x7f080324;
        public static final int y1075                    = 0x7f080325;
        public static final int y1076                    = 0x7f080326;
        public static final int y1077                    = 0x7f080327;
        public static final int y1078                    = 0x7f080328;
        public static final int y1079                    = 0x7f080329;
        public static final int y108                     = 0x7f08032a;
        public static final int y1080                    = 0x7f08032b;
        public static final int y1081                    = 0x7f08032c;
        public static final int y1082                    = 0x7f08032d;
        public static final int y1083                    = 0x7f08032e;
        public static final int y1084                    = 0x7f08032f;
        public static final int y1085                    = 0x7f080330;
        public static final int y1086                    = 0x7f080331;
        public static final int y1087                    = 0x7f080332;
        public static final int y1088                    = 0x7f080333;
        public static final int y1089                    = 0x7f080334;
        public static final int y109                     = 0x7f080335;
        public static final int y1090                    = 0x7f080336;
        public static final int y1091                    = 0x7f080337;
        public static final int y1092                    = 0x7f080338;
        public static final int y1093                    = 0x7f080339;
        public static final int y1094                    = 0x7f08033a;
        public static final int y1095                    = 0x7f08033b;
        public static final int y1096                    = 0x7f08033c;
        public static final int y1097                    = 0x7f08033d;
        public static final int y1098                    = 0x7f08033e;
        public static final int y1099                    = 0x7f08033f;
        /**
         * y11 is 0x7f080340, one past y1099's 0x7f08033f, because y11 sorts after every y10xx
         * name.
         */
        public static final int y11                      = 0x7f080340;
        public static final int y110                     = 0x7f080341;
        public static final int y1100                    = 0x7f080342;
        public static final int y1101                    = 0x7f080343;
        public static final int y1102                    = 0x7f080344;
        public static final int y1103                    = 0x7f080345;
        public static final int y1104                    = 0x7f080346;
        public static final int y1105                    = 0x7f080347;
        public static final int y1106                    = 0x7f080348;
        public static final int y1107                    = 0x7f080349;
        public static final int y1108                    = 0x7f08034a;
        public static final int y1109                    = 0x7f08034b;
        public static final int y111                     = 0x7f08034c;
        public static final int y1110                    = 0x7f08034d;
        public static final int y1111                    = 0x7f08034e;
        public static final int y1112                    = 0x7f08034f;
        public static final int y1113                    = 0x7f080350;
        public static final int y1114                    = 0x7f080351;
        public static final int y1115                    = 0x7f080352;
        public static final int y1116                    = 0x7f080353;
        public static final int y1117                    = 0x7f080354;
        public static final int y1118                    = 0x7f080355;
        public static final int y1119                    = 0x7f080356;
        public static final int y112                     = 0x7f080357;
        public static final int y1120                    = 0x7f080358;
        public static final int y1121                    = 0x7f080359;
        public static final int y1122                    = 0x7f08035a;
        public static final int y1123                    = 0x7f08035b;
        public static final int y1124                    = 0x7f08035c;
        public static final int y1125                    = 0x7f08035d;
        public static final int y1126                    = 0x7f08035e;
        public static final int y1127                    = 0x7f08035f;
        public static final int y1128                    = 0x7f080360;
        public static final int y1129                    = 0x7f080361;
        public static final int y113                     = 0x7f080362;
        public static final int y1130                    = 0x7f080363;
        public static final int y1131                    = 0x7f080364;
        public static final int y1132                    = 0x7f080365;
        public static final int y1133                    = 0x7f080366;
        public static final int y1134                    = 0x7f080367;
        public static final int y1135                    = 0x7f080368;
        public static final int y1136                    = 0x7f080369;
        public static final int y1137                    = 0x7f08036a;
        public static final int y1138                    = 0x7f08036b;
        public static final int y1139                    = 0x7f08036c;
        public static final int y114                     = 0x7f08036d;
        public static final int y1140                    = 0x7f08036e;
        public static final int y1141                    = 0x7f08036f;
        public static final int y1142                    = 0x7f080370;
        public static final int y1143                    = 0x7f080371;
        public static final int y1144                    = 0x7f080372;
        public static final int y1145                    = 0x7f080373;
        public static final int y1146                    = 0x7f080374;
        public static final int y1147                    = 0x7f080375;
        public static final int y1148                    = 0x7f080376;
        public static final int y1149                    = 0x7f080377;
        public static final int y115                     = 0x7f080378;
        public static final int y1150                    = 0x7f080379;
        public static final int y1151                    = 0x7f08037a;
        public static final int y1152                    = 0x7f08037b;
        public static final int y1153                    = 0x7f08037c;
        public static final int y1154                    = 0x7f08037d;
        public static final int y1155                    = 0x7f08037e;
        public static final int y1156                    = 0x7f08037f;
        public static final int y1157                    = 0x7f080380;
        public static final int y1158                    = 0x7f080381;
        public static final int y1159                    = 0x7f080382;
        public static final int y116                     = 0x7f080383;
        public static final int y1160                    = 0x7f080384;
        public static final int y1161                    = 0x7f080385;
        public static final int y1162                    = 0x7f080386;
        public static final int y1163                    = 0x7f080387;
        public static final int y1164                    = 0x7f080388;
        public static final int y1165                    = 0x7f080389;
        public static final int y1166                    = 0x7f08038a;
        public static final int y1167                    = 0x7f08038b;
        public static final int y1168                    = 0x7f08038c;
        public static final int y1169                    = 0x7f08038d;
        public static final int y117                     = 0x7f08038e;
        public static final int y1170                    = 0x7f08038f;
        public static final int y1171                    = 0x7f080390;
        public static final int y1172                    = 0x7f080391;
        public static final int y1173                    = 0x7f080392;
        public static final int y1174                    = 0x7f080393;
        public static final int y1175                    = 0x7f080394;
        public static final int y1176                    = 0x7f080395;
        public static final int y1177                    = 0x7f080396;
        public static final int y1178                    = 0x7f080397;
        public static final int y1179                    = 0x7f080398;
        public static final int y118                     = 0x7f080399;
        public static final int y1180                    = 0x7f08039a;
        public static final int y1181                    = 0x7f08039b;
        public static final int y1182                    = 0x7f08039c;
        public static final int y1183                    = 0x7f08039d;
        public static final int y1184                    = 0x7f08039e;
        public static final int y1185                    = 0x7f08039f;
        public static final int y1186                    = 0x7f0803a0;
        public static final int y1187                    = 0x7f0803a1;
        public static final int y1188                    = 0x7f0803a2;
        public static final int y1189                    = 0x7f0803a3;
        public static final int y119                     = 0x7f0803a4;
        public static final int y1190                    = 0x7f0803a5;
        public static final int y1191                    = 0x7f0803a6;
        public static final int y1192                    = 0x7f0803a7;
        public static final int y1193                    = 0x7f0803a8;
        public static final int y1194                    = 0x7f0803a9;
        public static final int y1195                    = 0x7f0803aa;
        public static final int y1196                    = 0x7f0803ab;
        public static final int y1197                    = 0x7f0803ac;
        public static final int y1198                    = 0x7f0803ad;
        public static final int y1199                    = 0x7f0803ae;
        public static final int y12                      = 0x7f0803af;
        /**
         * This value is written in decimal. 2131231664 equals 0x7f0803b0, so it fits between y12's
         * 0x7f0803af and y1200's 0x7f0803b1.
         */
        public static final int y120 = 2131231664;
        public static final int y1200                    = 0x7f0803b1;
        public static final int y1201                    = 0x7f0803b2;
        public static final int y1202                    = 0x7f0803b3;
        public static final int y1203                    = 0x7f0803b4;
        public static final int y1204                    = 0x7f0803b5;
        public static final int y1205                    = 0x7f0803b6;
        public static final int y1206                    = 0x7f0803b7;
        public static final int y1207                    = 0x7f0803b8;
        public static final int y1208                    = 0x7f0803b9;
        public static final int y1209                    = 0x7f0803ba;
        public static final int y121                     = 0x7f0803bb;
        public static final int y1210                    = 0x7f0803bc;
        public static final int y1211                    = 0x7f0803bd;
        public static final int y1212                    = 0x7f0803be;
        public static final int y1213                    = 0x7f0803bf;
        public static final int y1214                    = 0x7f0803c0;
        public static final int y1215                    = 0x7f0803c1;
        public static final int y1216                    = 0x7f0803c2;
        public static final int y1217                    = 0x7f0803c3;
        public static final int y1218                    = 0x7f0803c4;
        public static final int y1219                    = 0x7f0803c5;
        public static final int y122                     = 0x7f0803c6;
        public static final int y1220                    = 0x7f0803c7;
        public static final int y1221                    = 0x7f0803c8;
        public static final int y1222                    = 0x7f0803c9;
        public static final int y1223                    = 0x7f0803ca;
        public static final int y1224                    = 0x7f0803cb;
        public static final int y1225                    = 0x7f0803cc;
        public static final int y1226                    = 0x7f0803cd;
        public static final int y1227                    = 0x7f0803ce;
        public static final int y1228                    = 0x7f0803cf;
        public static final int y1229                    = 0x7f0803d0;
        public static final int y123                     = 0x7f0803d1;
        public static final int y1230                    = 0x7f0803d2;
        public static final int y1231                    = 0x7f0803d3;
        public static final int y1232                    = 0x7f0803d4;
        public static final int y1233                    = 0x7f0803d5;
        public static final int y1234                    = 0x7f0803d6;
        public static final int y1235                    = 0x7f0803d7;
        public static final int y1236                    = 0x7f0803d8;
        public static final int y1237                    = 0x7f0803d9;
        public static final int y1238                    = 0x7f0803da;
        public static final int y1239                    = 0x7f0803db;
        public static final int y124                     = 0x7f0803dc;
        public static final int y1240                    = 0x7f0803dd;
        public static final int y1241                    = 0x7f0803de;
        public static final int y1242                    = 0x7f0803df;
        public static final int y1243                    = 0x7f0803e0;
        public static final int y1244                    = 0x7f0803e1;
        public static final int y1245                    = 0x7f0803e2;
        public static final int y1246                    = 0x7f0803e3;
        public static final int y1247                    = 0x7f0803e4;
        public static final int y1248                    = 0x7f0803e5;
        public static final int y1249                    = 0x7f0803e6;
        public static final int y125                     = 0x7f0803e7;
        public static final int y1250                    = 0x7f0803e8;
        public static final int y1251                    = 0x7f0803e9;
        public static final int y1252                    = 0x7f0803ea;
        public static final int y1253                    = 0x7f0803eb;
        public static final int y1254                    = 0x7f0803ec;
        public static final int y1255                    = 0x7f0803ed;
        public static final int y1256                    = 0x7f0803ee;
        public static final int y1257                    = 0x7f0803ef;
        public static final int y1258                    = 0x7f0803f0;
        public static final int y1259                    = 0x7f0803f1;
        public static final int y126                     = 0x7f0803f2;
        public static final int y1260                    = 0x7f0803f3;
        public static final int y1261                    = 0x7f0803f4;
        public static final int y1262                    = 0x7f0803f5;
        public static final int y1263                    = 0x7f0803f6;
        public static final int y1264                    = 0x7f0803f7;
        public static final int y1265                    = 0x7f0803f8;
        public static final int y1266                    = 0x7f0803f9;
        public static final int y1267                    = 0x7f0803fa;
        public static final int y1268                    = 0x7f0803fb;
        public static final int y1269                    = 0x7f0803fc;
        public static final int y127                     = 0x7f0803fd;
        public static final int y1270                    = 0x7f0803fe;
        public static final int y1271                    = 0x7f0803ff;
        public static final int y1272                    = 0x7f080400;
        public static final int y1273                    = 0x7f080401;
        public static final int y1274                    = 0x7f080402;
        public static final int y1275                    = 0x7f080403;
        public static final int y1276                    = 0x7f080404;
        public static final int y1277                    = 0x7f080405;
        public static final int y1278                    = 0x7f080406;
        public static final int y1279                    = 0x7f080407;
        public static final int y128                     = 0x7f080408;
        public static final int y1280                    = 0x7f080409;
        /**
         * y1281 jumps to 0x7f0807ee after y1280's 0x7f080409. y1281 to y1366 form a separate
         * higher run.
         */
        public static final int y1281                    = 0x7f0807ee;
        public static final int y1282                    = 0x7f0807ef;
        public static final int y1283                    = 0x7f0807f0;
        public static final int y1284                    = 0x7f0807f1;
        public static final int y1285                    = 0x7f0807f2;
        public static final int y1286                    = 0x7f0807f3;
        public static final int y1287                    = 0x7f0807f4;
        public static final int y1288                    = 0x7f0807f5;
        public static final int y1289                    = 0x7f0807f6;
        /**
         * y129 is 0x7f08040a, one past y1280's 0x7f080409, because the y1281 to y1289 values were
         * placed in the higher run.
         */
        public static final int y129                     = 0x7f08040a;
        public static final int y1290                    = 0x7f0807f7;
        public static final int y1291                    = 0x7f0807f8;
        public static final int y1292                    = 0x7f0807f9;
        public static final int y1293                    = 0x7f0807fa;
        public static final int y1294                    = 0x7f0807fb;
        public static final int y1295                    = 0x7f0807fc;
        public static final int y1296                    = 0x7f0807fd;
        public static final int y1297                    = 0x7f0807fe;
        public static final int y1298                    = 0x7f0807ff;
        public static final int y1299                    = 0x7f080800;
        public static final int y13                      = 0x7f08040b;
        public static final int y130                     = 0x7f08040c;
        public static final int y1300                    = 0x7f080801;
        public static final int y1301                    = 0x7f080802;
        public static final int y1302                    = 0x7f080803;
        public static final int y1303                    = 0x7f080804;
        public static final int y1304                    = 0x7f080805;
        public static final int y1305                    = 0x7f080806;
        public static final int y1306                    = 0x7f080807;
        public static final int y1307                    = 0x7f080808;
        public static final int y1308                    = 0x7f080809;
        public static final int y1309                    = 0x7f08080a;
        public static final int y131                     = 0x7f08040d;
        public static final int y1310                    = 0x7f08080b;
        public static final int y1311                    = 0x7f08080c;
        public static final int y1312                    = 0x7f08080d;
        public static final int y1313                    = 0x7f08080e;
        public static final int y1314                    = 0x7f08080f;
        public static final int y1315                    = 0x7f080810;
        public static final int y1316                    = 0x7f080811;
        public static final int y1317                    = 0x7f080812;
        public static final int y1318                    = 0x7f080813;
        public static final int y1319                    = 0x7f080814;
        public static final int y132                     = 0x7f08040e;
        public static final int y1320                    = 0x7f080815;
        public static final int y1321                    = 0x7f080816;
        public static final int y1322                    = 0x7f080817;
        public static final int y1323                    = 0x7f080818;
        public static final int y1324                    = 0x7f080819;
        public static final int y1325                    = 0x7f08081a;
        public static final int y1326                    = 0x7f08081b;
        public static final int y1327                    = 0x7f08081c;
        public static final int y1328                    = 0x7f08081d;
        public static final int y1329                    = 0x7f08081e;
        public static final int y133                     = 0x7f08040f;
        public static final int y1330                    = 0x7f08081f;
        public static final int y1331                    = 0x7f080820;
        public static final int y1332                    = 0x7f080821;
        public static final int y1333                    = 0x7f080822;
        public static final int y1334                    = 0x7f080823;
        public static final int y1335                    = 0x7f080824;
        public static final int y1336                    = 0x7f080825;
        public static final int y1337                    = 0x7f080826;
        public static final int y1338                    = 0x7f080827;
        public static final int y1339                    = 0x7f080828;
        public static final int y134                     = 0x7f080410;
        public static final int y1340                    = 0x7f080829;
        public static final int y1341                    = 0x7f08082a;
        public static final int y1342                    = 0x7f08082b;
        public static final int y1343                    = 0x7f08082c;
        public static final int y1344                    = 0x7f08082d;
        public static final int y1345                    = 0x7f08082e;
        public static final int y1346                    = 0x7f08082f;
        public static final int y1347                    = 0x7f080830;
        public static final int y1348                    = 0x7f080831;
        public static final int y1349                    = 0x7f080832;
        public static final int y135                     = 0x7f080411;
        public static final int y1350                    = 0x7f080833;
        public static final int y1351                    = 0x7f080834;
        public static final int y1352                    = 0x7f080835;
        public static final int y1353                    = 0x7f080836;
        public static final int y1354                    = 0x7f080837;
        public static final int y1355                    = 0x7f080838;
        public static final int y1356                    = 0x7f080839;
        public static final int y1357                    = 0x7f08083a;
        public static final int y1358                    = 0x7f08083b;
        public static final int y1359                    = 0x7f08083c;
        public static final int y136                     = 0x7f080412;
        public static final int y1360                    = 0x7f08083d;
        public static final int y1361                    = 0x7f08083e;
        public static final int y1362                    = 0x7f08083f;
        public static final int y1363                    = 0x7f080840;
        public static final int y1364                    = 0x7f080841;
        public static final int y1365                    = 0x7f080842;
        public static final int y1366                    = 0x7f080843;
        /**
         * y137 is 0x7f080413, one past y136's 0x7f080412, since y1360 to y1366 are in the higher
         * run.
         */
        public static final int y137                     = 0x7f080413;
        public static final int y138                     = 0x7f080414;
        public static final int y139                     = 0x7f080415;
        public static final int y14                      = 0x7f080416;
        public static final int y140                     = 0x7f080417;
        public static final int y141                     = 0x7f080418;
        public static final int y142                     = 0x7f080419;
        public static final int y143                     = 0x7f08041a;
        public static final int y144                     = 0x7f08041b;
        public static final int y145                     = 0x7f08041c;
        public static final int y146                     = 0x7f08041d;
        public static final int y147                     = 0x7f08041e;
        public static final int y148                     = 0x7f08041f;
        public static final int y149                     = 0x7f080420;
        public static final int y15                      = 0x7f080421;
        public static final int y150                     = 0x7f080422;
        public static final int y151                     = 0x7f080423;
        public static final int y152                     = 0x7f080424;
        public static final int y153                     = 0x7f080425;
        public static final int y154                     = 0x7f080426;
        public static final int y155                     = 0x7f080427;
        public static final int y156                     = 0x7f080428;
        public static final int y157                     = 0x7f080429;
        public static final int y158                     = 0x7f08042a;
        public static final int y159                     = 0x7f08042b;
        public static final int y16                      = 0x7f08042c;
        public static final int y160                     = 0x7f08042d;
        public static final int y161                     = 0x7f08042e;
        public static final int y162                     = 0x7f08042f;
        public static final int y163                     = 0x7f080430;
        public static final int y164                     = 0x7f080431;
        public static final int y165                     = 0x7f080432;
        public static final int y166                     = 0x7f080433;
        public static final int y167                     = 0x7f080434;
        public static final int y168                     = 0x7f080435;
        public static final int y169                     = 0x7f080436;
        public static final int y17                      = 0x7f080437;
        public static final int y170                     = 0x7f080438;
        public static final int y171                     = 0x7f080439;
        public static final int y172                     = 0x7f08043a;
        public static final int y173                     = 0x7f08043b;
        public static final int y174                     = 0x7f08043c;
        public static final int y175                     = 0x7f08043d;
        public static final int y176                     = 0x7f08043e;
        public static final int y177                     = 0x7f08043f;
        public static final int y178                     = 0x7f080440;
        public static final int y179                     = 0x7f080441;
        public static final int y18                      = 0x7f080442;
        public static final int y180                     = 0x7f080443;
        public static final int y181                     = 0x7f080444;
        public static final int y182                     = 0x7f080445;
        public static final int y183                     = 0x7f080446;
        public static final int y184                     = 0x7f080447;
        public static final int y185                     = 0x7f080448;
        public static final int y186                     = 0x7f080449;
        public static final int y187                     = 0x7f08044a;
        public static final int y188                     = 0x7f08044b;
        public static final int y189                     = 0x7f08044c;
        public static final int y19                      = 0x7f08044d;
        public static final int y190                     = 0x7f08044e;
        public static final int y191                     = 0x7f08044f;
        public static final int y192                     = 0x7f080450;
        public static final int y193                     = 0x7f080451;
        public static final int y194                     = 0x7f080452;
        public static final int y195                     = 0x7f080453;
        public static final int y196                     = 0x7f080454;
        public static final int y197                     = 0x7f080455;
        public static final int y198                     = 0x7f080456;
        public static final int y199                     = 0x7f080457;
        /**
         * y2 is 0x7f080458, one past y199's 0x7f080457.
         */
        public static final int y2                       = 0x7f080458;
        public static final int y20                      = 0x7f080459;
        public static final int y200                     = 0x7f08045a;
        public static final int y201                     = 0x7f08045b;
        public static final int y202                     = 0x7f08045c;
        public static final int y203                     = 0x7f08045d;
        public static final int y204                     = 0x7f08045e;
        public static final int y205                     = 0x7f08045f;
        public static final int y206                     = 0x7f080460;
        public static final int y207                     = 0x7f080461;
        public static final int y208                     = 0x7f080462;
        public static final int y209                     = 0x7f080463;
        public static final int y21                      = 0x7f080464;
        public static final int y210                     = 0x7f080465;
        public static final int y211                     = 0x7f080466;
        public static final int y212                     = 0x7f080467;
        public static final int y213                     = 0x7f080468;
        public static final int y214                     = 0x7f080469;
        public static final int y215                     = 0x7f08046a;
        public static final int y216                     = 0x7f08046b;
        public static final int y217                     = 0x7f08046c;
        public static final int y218                     = 0x7f08046d;
        public static final int y219                     = 0x7f08046e;
        public static final int y22                      = 0x7f08046f;
        public static final int y220                     = 0x7f080470;
        public static final int y221                     = 0x7f080471;
        public static final int y222                     = 0x7f080472;
        public static final int y223                     = 0x7f080473;
        public static final int y224                     = 0x7f080474;
        public static final int y225                     = 0x7f080475;
        public static final int y226                     = 0x7f080476;
        public static final int y227                     = 0x7f080477;
        public static final int y228                     = 0x7f080478;
        public static final int y229                     = 0x7f080479;
        public static final int y23                      = 0x7f08047a;
        public static final int y230                     = 0x7f08047b;
        public static final int y231                     = 0x7f08047c;
        public static final int y232                     = 0x7f08047d;
        public static final int y233                     = 0x7f08047e;
        public static final int y234                     = 0x7f08047f;
        public static final int y235                     = 0x7f080480;
        public static final int y236                     = 0x7f080481;
        public static final int y237                     = 0x7f080482;
        public static final int y238                     = 0x7f080483;
        public static final int y239                     = 0x7f080484;
        public static final int y24                      = 0x7f080485;
        public static final int y240                     = 0x7f080486;
        public static final int y241                     = 0x7f080487;
        public static final int y242                     = 0x7f080488;
        public static final int y243                     = 0x7f080489;
        public static final int y244                     = 0x7f08048a;
        public static final int y245                     = 0x7f08048b;
        public static final int y246                     = 0x7f08048c;
        public static final int y247                     = 0x7f08048d;
        public static final int y248                     = 0x7f08048e;
        public static final int y249                     = 0x7f08048f;
        public static final int y25                      = 0x7f080490;
        public static final int y250                     = 0x7f080491;
        public static final int y251                     = 0x7f080492;
        public static final int y252                     = 0x7f080493;
        public static final int y253                     = 0x7f080494;
        public static final int y254                     = 0x7f080495;
        public static final int y255                     = 0x7f080496;
        public static final int y256                     = 0x7f080497;
        public static final int y257                     = 0x7f080498;
        public static final int y258                     = 0x7f080499;
        public static final int y259                     = 0x7f08049a;
        public static final int y26                      = 0x7f08049b;
        public static final int y260                     = 0x7f08049c;
        public static final int y261                     = 0x7f08049d;
        public static final int y262                     = 0x7f08049e;
        public static final int y263                     = 0x7f08049f;
        public static final int y264                     = 0x7f0804a0;
        public static final int y265                     = 0x7f0804a1;
        public static final int y266                     = 0x7f0804a2;
        public static final int y267                     = 0x7f0804a3;
        public static final int y268                     = 0x7f0804a4;
        public static final int y269                     = 0x7f0804a5;
        public static final int y27                      = 0x7f0804a6;
        public static final int y270                     = 0x7f0804a7;
        public static final int y271                     = 0x7f0804a8;
        public static final int y272                     = 0x7f0804a9;
        public static final int y273                     = 0x7f0804aa;
        public static final int y274                     = 0x7f0804ab;
        public static final int y275                     = 0x7f0804ac;
        public static final int y276                     = 0x7f0804ad;
        public static final int y277                     = 0x7f0804ae;
        public static final int y278                     = 0x7f0804af;
        public static final int y279                     = 0x7f0804b0;
        public static final int y28                      = 0x7f0804b1;
        public static final int y280                     = 0x7f0804b2;
        public static final int y281                     = 0x7f0804b3;
        public static final int y282                     = 0x7f0804b4;
        public static final int y283                     = 0x7f0804b5;
        public static final int y284                     = 0x7f0804b6;
        public static final int y285                     = 0x7f0804b7;
        public static final int y286                     = 0x7f0804b8;
        public static final int y287                     = 0x7f0804b9;
        public static final int y288                     = 0x7f0804ba;
        public static final int y289                     = 0x7f0804bb;
        public static final int y29                      = 0x7f0804bc;
        public static final int y290                     = 0x7f0804bd;
        public static final int y291                     = 0x7f0804be;
        public static final int y292                     = 0x7f0804bf;
        public static final int y293                     = 0x7f0804c0;
        public static final int y294                     = 0x7f0804c1;
        public static final int y295                     = 0x7f0804c2;
        public static final int y296                     = 0x7f0804c3;
        public static final int y297                     = 0x7f0804c4;
        public static final int y298                     = 0x7f0804c5;
        public static final int y299                     = 0x7f0804c6;
        /**
         * y3 is 0x7f0804c7, one past y299's 0x7f0804c6.
         */
        public static final int y3                       = 0x7f0804c7;
        public static final int y30                      = 0x7f0804c8;
        public static final int y300                     = 0x7f0804c9;
        public static final int y301                     = 0x7f0804ca;
        public static final int y302                     = 0x7f0804cb;
        public static final int y303                     = 0x7f0804cc;
        public static final int y304                     = 0x7f0804cd;
        public static final int y305                     = 0x7f0804ce;
        public static final int y306                     = 0x7f0804cf;
        public static final int y307                     = 0x7f0804d0;
        public static final int y308                     = 0x7f0804d1;
        public static final int y309                     = 0x7f0804d2;
        public static final int y31                      = 0x7f0804d3;
        public static final int y310                     = 0x7f0804d4;
        public static final int y311                     = 0x7f0804d5;
        public static final int y312                     = 0x7f0804d6;
        public static final int y313                     = 0x7f0804d7;
        public static final int y314                     = 0x7f0804d8;
        public static final int y315                     = 0x7f0804d9;
        public static final int y316                     = 0x7f0804da;
        public static final int y317                     = 0x7f0804db;
        public static final int y318                     = 0x7f0804dc;
        public static final int y319                     = 0x7f0804dd;
        public static final int y32                      = 0x7f0804de;
        public static final int y320                     = 0x7f0804df;
        public static final int y321                     = 0x7f0804e0;
        public static final int y322                     = 0x7f0804e1;
        public static final int y323                     = 0x7f0804e2;
        public static final int y324                     = 0x7f0804e3;
        public static final int y325                     = 0x7f0804e4;
        public static final int y326                     = 0x7f0804e5;
        public static final int y327                     = 0x7f0804e6;
        public static final int y328                     = 0x7f0804e7;
        public static final int y329                     = 0x7f0804e8;
        public static final int y33                      = 0x7f0804e9;
        public static final int y330                     = 0x7f0804ea;
        public static final int y331                     = 0x7f0804eb;
        public static final int y332                     = 0x7f0804ec;
        public static final int y333                     = 0x7f0804ed;
        public static final int y334                     = 0x7f0804ee;
        public static final int y335                     = 0x7f0804ef;
        public static final int y336                     = 0x7f0804f0;
        public static final int y337                     = 0x7f0804f1;
        public static final int y338                     = 0x7f0804f2;
        public static final int y339                     = 0x7f0804f3;
        public static final int y34                      = 0x7f0804f4;
        public static final int y340                     = 0x7f0804f5;
        public static final int y341                     = 0x7f0804f6;
        public static final int y342                     = 0x7f0804f7;
        public static final int y343                     = 0x7f0804f8;
        public static final int y344                     = 0x7f0804f9;
        public static final int y345                     = 0x7f0804fa;
        public static final int y346                     = 0x7f0804fb;
		public static final int drawable40 = 2131232055;
		public static final int drawable60 = 2131232277;
		/**
		 * The drawable-prefixed values also follow string order. drawable399 is 2131232053,
		 * drawable4 is 2131232054, drawable40 is 2131232055 and drawable400 is 2131232056.
		 */
		public static final int drawable4 = 2131232054;
		/**
		 * drawable5 is 2131232165, between drawable499's 2131232164 and drawable50's 2131232166.
		 */
		public static final int drawable5 = 2131232165;
		public static final int drawable6 = 2131232276;
		public static final int drawable7 = 2131232387;
		public static final int drawable8 = 2131232498;
		/**
		 * drawable35 is 2131231999, between drawable349's 2131231998 and drawable350's 2131232000,
		 * because it sorts between them as a string.
		 */
		public static final int drawable35 = 2131231999;
		public static final int drawable36 = 2131232010;
		public static final int drawable37 = 2131232021;
		public static final int drawable38 = 2131232032;
		public static final int drawable39 = 2131232043;
		public static final int drawable41 = 2131232066;
		public static final int drawable42 = 2131232077;
		public static final int drawable43 = 2131232088;
		public static final int drawable44 = 2131232099;
		public static final int drawable45 = 2131232110;
		public static final int drawable46 = 2131232121;
		public static final int drawable47 = 2131232132;
		public static final int drawable48 = 2131232143;
		public static final int drawable49 = 2131232154;
		public static final int drawable50 = 2131232166;
		public static final int drawable51 = 2131232177;
		public static final int drawable52 = 2131232188;
		public static final int drawable53 = 2131232199;
		public static final int drawable54 = 2131232210;
		public static final int drawable55 = 2131232221;
		public static final int drawable56 = 2131232232;
		public static final int drawable57 = 2131232243;
		public static final int drawable58 = 2131232254;
		public static final int drawable59 = 2131232265;
		public static final int drawable61= 2131232288;
		public static final int drawable62 = 2131232299;
		public static final int drawable63 = 2131232310;
		public static final int drawable64 = 2131232321;
		public static final int drawable65 = 2131232332;
		public static final int drawable66 = 2131232343;
		public static final int drawable67 = 2131232354;
		public static final int drawable68 = 2131232365;
		public static final int drawable69 = 2131232376;
		public static final int drawable70 = 2131232388;
		public static final int drawable71 = 2131232399;
		public static final int drawable72 = 2131232410;
		public static final int drawable73 = 2131232421;
		public static final int drawable74 = 2131232432;
		public static final int drawable75 = 2131232443;
		public static final int drawable76 = 2131232454;
		public static final int drawable77 = 2131232465;
		public static final int drawable78 = 2131232476;
		public static final int drawable79 = 2131232487;
		public static final int drawable80 = 2131232499;
		public static final int drawable81 = 2131232510;
		public static final int drawable82 = 2131232521;
		public static final int drawable83 = 2131232532;
		public static final int drawable84 = 2131232543;
		public static final int drawable85 = 2131232554;
		public static final int drawable86 = 2131232565;
		public static final int drawable87 = 2131232576;
		/**
		 * drawable347 to drawable349 hold 2131231996 to 2131231998, the first values of this
		 * string-ordered run.
		 */
		public static final int drawable347 = 2131231996;
		public static final int drawable348 = 2131231997;
		public static final int drawable349 = 2131231998;
		/**
		 * Skips 2131231999, which drawable35 holds, because drawable35 sorts between drawable349
		 * and drawable350.
		 */
		public static final int drawable350 = 2131232000;
		public static final int drawable351 = 2131232001;
		public static final int drawable352 = 2131232002;
		public static final int drawable353 = 2131232003;
		public static final int drawable354 = 2131232004;
		public static final int drawable355 = 2131232005;
		public static final int drawable356 = 2131232006;
		public static final int drawable357 = 2131232007;
		public static final int drawable358 = 2131232008;
		public static final int drawable359 = 2131232009;
		/**
		 * Skips 2131232010, which drawable36 holds.
		 */
		public static final int drawable360 = 2131232011;
		public static final int drawable361 = 2131232012;
		public static final int drawable362 = 2131232013;
		public static final int drawable363 = 2131232014;
		public static final int drawable364 = 2131232015;
		public static final int drawable365 = 2131232016;
		public static final int drawable366 = 2131232017;
		public static final int drawable367 = 2131232018;
		public static final int drawable368 = 2131232019;
		public static final int drawable369 = 2131232020;
		public static final int drawable370 = 2131232022;
		public static final int drawable371 = 2131232023;
		public static final int drawable372 = 2131232024;
		public static final int drawable373 = 2131232025;
		public static final int drawable374 = 2131232026;
		public static final int drawable375 = 2131232027;
		public static final int drawable376 = 2131232028;
		public static final int drawable377 = 2131232029;
		public static final int drawable378 = 2131232030;
		public static final int drawable379 = 2131232031;
		public static final int drawable380 = 2131232033;
		public static final int drawable381 = 2131232034;
		public static final int drawable382 = 2131232035;
		public static final int drawable383 = 2131232036;
		public static final int drawable384 = 2131232037;
		public static final int drawable385 = 2131232038;
		public static final int drawable386 = 2131232039;
		public static final int drawable387 = 2131232040;
		public static final int drawable388 = 2131232041;
		public static final int drawable389 = 2131232042;
		public static final int drawable390 = 2131232044;
		public static final int drawable391 = 2131232045;
		public static final int drawable392 = 2131232046;
		public static final int drawable393 = 2131232047;
		public static final int drawable394 = 2131232048;
		public static final int drawable395 = 2131232049;
		public static final int drawable396 = 2131232050;
		public static final int drawable397 = 2131232051;
		public static final int drawable398 = 2131232052;
		public static final int drawable399 = 2131232053;
		/**
		 * drawable400 is 2131232056, after drawable4's 2131232054 and drawable40's 2131232055.
		 */
		public static final int drawable400 = 2131232056;
		public static final int drawable401 = 2131232057;
		public static final int drawable402 = 2131232058;
		public static final int drawable403 = 2131232059;
		public static final int drawable404 = 2131232060;
		public static final int drawable405 = 2131232061;
		public static final int drawable406 = 2131232062;
		public static final int drawable407 = 2131232063;
		public static final int drawable408 = 2131232064;
		public static final int drawable409 = 2131232065;
		public static final int drawable410 = 2131232067;
		public static final int drawable411 = 2131232068;
		public static final int drawable412 = 2131232069;
		public static final int drawable413 = 2131232070;
		public static final int drawable414 = 2131232071;
		public static final int drawable415 = 2131232072;
		public static final int drawable416 = 2131232073;
		public static final int drawable417 = 2131232074;
		public static final int drawable418 = 2131232075;
		public static final int drawable419 = 2131232076;
		public static final int drawable420 = 2131232078;
		public static final int drawable421 = 2131232079;
		public static final int drawable422 = 2131232080;
		public static final int drawable423 = 2131232081;
		public static final int drawable424 = 2131232082;
		public static final int drawable425 = 2131232083;
		public static final int drawable426 = 2131232084;
		public static final int drawable427 = 2131232085;
		public static final int drawable428 = 2131232086;
		public static final int drawable429 = 2131232087;
		public static final int drawable430 = 2131232089;
		public static final int drawable431 = 2131232090;
		public static final int drawable432 = 2131232091;
		public static final int drawable433 = 2131232092;
		public static final int drawable434 = 2131232093;
		public static final int drawable435 = 2131232094;
		public static final int drawable436 = 2131232095;
		public static final int drawable437 = 2131232096;
		public static final int drawable438 = 2131232097;
		public static final int drawable439 = 2131232098;
		public static final int drawable440 = 2131232100;
		public static final int drawable441 = 2131232101;
		public static final int drawable442 = 2131232102;
		public static final int drawable443 = 2131232103;
		public static final int drawable444 = 2131232104;
		public static final int drawable445 = 2131232105;
		public static final int drawable446 = 2131232106;
		public static final int drawable447 = 2131232107;
		public static final int drawable448 = 2131232108;
		public static final int drawable449 = 2131232109;
		public static final int drawable450 = 2131232111;
		public static final int drawable451 = 2131232112;
		public static final int drawable452 = 2131232113;
		public static final int drawable453 = 2131232114;
		public static final int drawable454 = 2131232115;
		public static final int drawable455 = 2131232116;
		public static final int drawable456 = 2131232117;
		public static final int drawable457 = 2131232118;
		public static final int drawable458 = 2131232119;
		public static final int drawable459 = 2131232120;
		public static final int drawable460 = 2131232122;
		public static final int drawable461 = 2131232123;
		public static final int drawable462= 2131232124;
		public static final int drawable463 = 2131232125;
		public static final int drawable464 = 2131232126;
		public static final int drawable465 = 2131232127;
		public static final int drawable466 = 2131232128;
		public static final int drawable467 = 2131232129;
		public static final int drawable468 = 2131232130;
		public static final int drawable469 = 2131232131;
		public static final int drawable470 = 2131232133;
		public static final int drawable471 = 2131232134;
		public static final int drawable472 = 2131232135;
		public static final int drawable473 = 2131232136;
		public static final int drawable474 = 2131232137;
		public static final int drawable475 = 2131232138;
		public static final int drawable476 = 2131232139;
		public static final int drawable477 = 2131232140;
		public static final int drawable478 = 2131232141;
		public static final int drawable479 = 2131232142;
		public static final int drawable480 = 2131232144;
		public static final int drawable481 = 2131232145;
		public static final int drawable482 = 2131232146;
		public static final int drawable483 = 2131232147;
		public static final int drawable484 = 2131232148;
		public static final int drawable485 = 2131232149;
		public static final int drawable486 = 2131232150;
		public static final int drawable487 = 2131232151;
		public static final int drawable488 = 2131232152;
		public static final int drawable489 = 2131232153;
		public static final int drawable490 = 2131232155;
		public static final int drawable491 = 2131232156;
		public static final int drawable492 = 2131232157;
		public static final int drawable493 = 2131232158;
		public static final int drawable494 = 2131232159;
		public static final int drawable495 = 2131232160;
		public static final int drawable496 = 2131232161;
		public static final int drawable497 = 2131232162;
		public static final int drawable498 = 2131232163;
		public static final int drawable499 = 2131232164;
		/**
		 * drawable500 is 2131232167, after drawable5's 2131232165 and drawable50's 2131232166.
		 */
		public static final int drawable500 = 2131232167;
		public static final int drawable501 = 2131232168;
		public static final int drawable502 = 2131232169;
		public static final int drawable503 = 2131232170;
		public static final int drawable504 = 2131232171;
		public static final int drawable505 = 2131232172;
		public static final int drawable506 = 2131232173;
		public static final int drawable507 = 2131232174;
		public static final int drawable508 = 2131232175;
		public static final int drawable509 = 2131232176;
		public static final int drawable510 = 2131232178;
		public static final int drawable511 = 2131232179;
		public static final int drawable512 = 2131232180;
		public static final int drawable513 = 2131232181;
		public static final int drawable514 = 2131232182;
		public static final int drawable515 = 2131232183;
		public static final int drawable516 = 2131232184;
		public static final int drawable517 = 2131232185;
		public static final int drawable518 = 2131232186;
		public static final int drawable519 = 2131232187;
		public static final int drawable520 = 2131232189;
		public static final int drawable521 = 2131232190;
		public static final int drawable522 = 2131232191;
		public static final int drawable523 = 2131232192;
		public static final int drawable524 = 2131232193;
		public static final int drawable525 = 2131232194;
		public static final int drawable526 = 2131232195;
		public static final int drawable527 = 2131232196;
		public static final int drawable528 = 2131232197;
		public static final int drawable529 = 2131232198;
		public static final int drawable530 = 2131232200;
		public static final int drawable531 = 2131232201;
		public static final int drawable532 = 2131232202;
		public static final int drawable533 = 2131232203;
		public static final int drawable534 = 2131232204;
		public static final int drawable535 = 2131232205;
		public static final int drawable536 = 2131232206;
		public static final int drawable537 = 2131232207;
		public static final int drawable538 = 2131232208;
		public static final int drawable539 = 2131232209;
		public static final int drawable540 = 2131232211;
		public static final int drawable541 = 2131232212;
		public static final int drawable542 = 2131232213;
		public static final int drawable543 = 2131232214;
		public static final int drawable544 = 2131232215;
		public static final int drawable545 = 2131232216;
		public static final int drawable546 = 2131232217;
		public static final int drawable547 = 2131232218;
		public static final int drawable548 = 2131232219;
		public static final int drawable549 = 2131232220;
		public static final int drawable550 = 2131232222;
		public static final int drawable551 = 2131232223;
		public static final int drawable552 = 2131232224;
		public static final int drawable553 = 2131232225;
		public static final int drawable554 = 2131232226;
		public static final int drawable555 = 2131232227;
		public static final int drawable556 = 2131232228;
		public static final int drawable557 = 2131232229;
		public static final int drawable558 = 2131232230;
		public static final int drawable559 = 2131232231;
		public static final int drawable560 = 2131232233;
		public static final int drawable561 = 2131232234;
		public static final int drawable562 = 2131232235;
		public static final int drawable563 = 2131232236;
		public static final int drawable564 = 2131232237;
		public static final int drawable565 = 2131232238;
		public static final int drawable566 = 2131232239;
		public static final int drawable567 = 2131232240;
		public static final int drawable568 = 2131232241;
		public static final int drawable569 = 2131232242;
		public static final int drawable570 = 2131232244;
		public static final int drawable571 = 2131232245;
		public static final int drawable572 = 2131232246;
		public static final int drawable573 = 2131232247;
		public static final int drawable574 = 2131232248;
		public static final int drawable575 = 2131232249;
		public static final int drawable576 = 2131232250;
		public static final int drawable577 = 2131232251;
		public static final int drawable578 = 2131232252;
		public static final int drawable579 = 2131232253;
		public static final int drawable580 = 2131232255;
		public static final int drawable581= 2131232256;
		public static final int drawable582 = 2131232257;
		public static final int drawable583 = 2131232258;
		public static final int drawable584 = 2131232259;
		public static final int drawable585 = 2131232260;
		public static final int drawable586 = 2131232261;
		public static final int drawable587 = 2131232262;
		public static final int drawable588 = 2131232263;
		public static final int drawable589 = 2131232264;
		public static final int drawable590 = 2131232266;
		public static final int drawable591 = 2131232267;
		public static final int drawable592 = 2131232268;
		public static final int drawable593 = 2131232269;
		public static final int drawable594 = 2131232270;
		public static final int drawable595 = 2131232271;
		public static final int drawable596 = 2131232272;
		public static final int drawable597 = 2131232273;
		public static final int drawable598 = 2131232274;
		public static final int drawable599 = 2131232275;
		/**
		 * drawable600 is 2131232278, after drawable6's 2131232276 and drawable60's 2131232277.
		 */
		public static final int drawable600 = 2131232278;
		public static final int drawable601 = 2131232279;
		public static final int drawable602 = 2131232280;
		public static final int drawable603 = 2131232281;
		public static final int drawable604 = 2131232282;
		public static final int drawable605 = 2131232283;
		public static final int drawable606 = 2131232284;
		public static final int drawable607 = 2131232285;
		public static final int drawable608 = 2131232286;
		public static final int drawable609 = 2131232287;
		public static final int drawable610 = 2131232289;
		public static final int drawable611 = 2131232290;
		public static final int drawable612 = 2131232291;
		public static final int drawable613 = 2131232292;
		public static final int drawable614 = 2131232293;
		public static final int drawable615 = 2131232294;
		public static final int drawable616 = 2131232295;
		public static final int drawable617 = 2131232296;
		public static final int drawable618 = 2131232297;
		public static final int drawable619 = 2131232298;
		public static final int drawable620 = 2131232300;
		public static final int drawable621 = 2131232301;
		public static final int drawable622 = 2131232302;
		public static final int drawable623 = 2131232303;
		public static final int drawable624 = 2131232304;
		public static final int drawable625 = 2131232305;
		public static final int drawable626 = 2131232306;
		public static final int drawable627 = 2131232307;
		public static final int drawable628 = 2131232308;
		public static final int drawable629 = 2131232309;
		public static final int drawable630 = 2131232311;
		public static final int drawable631 = 2131232312;
		public static final int drawable632 = 2131232313;
		public static final int drawable633 = 2131232314;
		public static final int drawable634 = 2131232315;
		public static final int drawable635 = 2131232316;
		public static final int drawable636 = 2131232317;
		public static final int drawable637 = 2131232318;
		public static final int drawable638 = 2131232319;
		public static final int drawable639 = 2131232320;
		public static final int drawable640 = 2131232322;
		public static final int drawable641 = 2131232323;
		public static final int drawable642 = 2131232324;
		public static final int drawable643 = 2131232325;
		public static final int drawable644 = 2131232326;
		public static final int drawable645 = 2131232327;
		public static final int drawable646 = 2131232328;
		public static final int drawable647 = 2131232329;
		public static final int drawable648 = 2131232330;
		public static final int drawable649 = 2131232331;
		public static final int drawable650 = 2131232333;
		public static final int drawable651 = 2131232334;
		public static final int drawable652 = 2131232335;
		public static final int drawable653 = 2131232336;
		public static final int drawable654 = 2131232337;
		public static final int drawable655 = 2131232338;
		public static final int drawable656 = 2131232339;
		public static final int drawable657 = 2131232340;
		public static final int drawable658 = 2131232341;
		public static final int drawable659 = 2131232342;
		public static final int drawable660 = 2131232344;
		public static final int drawable661 = 2131232345;
		public static final int drawable662 = 2131232346;
		public static final int drawable663 = 2131232347;
		public static final int drawable664 = 2131232348;
		public static final int drawable665 = 2131232349;
		public static final int drawable666 = 2131232350;
		public static final int drawable667 = 2131232351;
		public static final int drawable668 = 2131232352;
		public static final int drawable669 = 2131232353;
		public static final int drawable670 = 2131232355;
		public static final int drawable671 = 2131232356;
		public static final int drawable672 = 2131232357;
		public static final int drawable673 = 2131232358;
		public static final int drawable674 = 2131232359;
		public static final int drawable675 = 2131232360;
		public static final int drawable676 = 2131232361;
		public static final int drawable677 = 2131232362;
		public static final int drawable678 = 2131232363;
		public static final int drawable679 = 2131232364;
		public static final int drawable680 = 2131232366;
		public static final int drawable681 = 2131232367;
		public static final int drawable682 = 2131232368;
		public static final int drawable683 = 2131232369;
		public static final int drawable684 = 2131232370;
		public static final int drawable685 = 2131232371;
		public static final int drawable686 = 2131232372;
		public static final int drawable687 = 2131232373;
		public static final int drawable688 = 2131232374;
		public static final int drawable689 = 2131232375;
		public static final int drawable690 = 2131232377;
		public static final int drawable691 = 2131232378;
		public static final int drawable692 = 2131232379;
		public static final int drawable693 = 2131232380;
		public static final int drawable694 = 2131232381;
		public static final int drawable695 = 2131232382;
		public static final int drawable696 = 2131232383;
		public static final int drawable697 = 2131232384;
		public static final int drawable698 = 2131232385;
		public static final int drawable699 = 2131232386;
		/**
		 * drawable700 is 2131232389, after drawable7's 2131232387 and drawable70's 2131232388.
		 */
		public static final int drawable700 = 2131232389;
		public static final int drawable701 = 2131232390;
		public static final int drawable702 = 2131232391;
		public static final int drawable703 = 2131232392;
		public static final int drawable704 = 2131232393;
		public static final int drawable705 = 2131232394;
		public static final int drawable706 = 2131232395;
		public static final int drawable707 = 2131232396;
		public static final int drawable708 = 2131232397;
		public static final int drawable709 = 2131232398;
		public static final int drawable710 = 2131232400;
		public static final int drawable711 = 2131232401;
		public static final int drawable712 = 2131232402;
		public static final int drawable713 = 2131232403;
		public static final int drawable714 = 2131232404;
		public static final int drawable715 = 2131232405;
		public static final int drawable716 = 2131232406;
		public static final int drawable717 = 2131232407;
		public static final int drawable718 = 2131232408;
		public static final int drawable719 = 2131232409;
		public static final int drawable720 = 2131232411;
		public static final int drawable721 = 2131232412;
		public static final int drawable722= 2131232413;
		public static final int drawable723 = 2131232414;
		public static final int drawable724 = 2131232415;
		public static final int drawable725 = 2131232416;
		public static final int drawable726 = 2131232417;
		public static final int drawable727 = 2131232418;
		public static final int drawable728 = 2131232419;
		public static final int drawable729 = 2131232420;
		public static final int drawable730 = 2131232422;
		public static final int drawable731 = 2131232423;
		public static final int drawable732 = 2131232424;
		public static final int drawable733 = 2131232425;
		public static final int drawable734 = 2131232426;
		public static final int drawable735 = 2131232427;
		public static final int drawable736 = 2131232428;
		public static final int drawable737 = 2131232429;
		public static final int drawable738 = 2131232430;
		public static final int drawable739 = 2131232431;
		public static final int drawable740 = 2131232433;
		public static final int drawable741 = 2131232434;
		public static final int drawable742 = 2131232435;
		public static final int drawable743 = 2131232436;
		public static final int drawable744 = 2131232437;
		public static final int drawable745 = 2131232438;
		public static final int drawable746 = 2131232439;
		public static final int drawable747 = 2131232440;
		public static final int drawable748 = 2131232441;
		public static final int drawable749 = 2131232442;
		public static final int drawable750= 2131232444;
		public static final int drawable751 = 2131232445;
		public static final int drawable752 = 2131232446;
		public static final int drawable753 = 2131232447;
		public static final int drawable754 = 2131232448;
		public static final int drawable755 = 2131232449;
		public static final int drawable756 = 2131232450;
		public static final int drawable757 = 2131232451;
		public static final int drawable758 = 2131232452;
		public static final int drawable759 = 2131232453;
		public static final int drawable760 = 2131232455;
		public static final int drawable761 = 2131232456;
		public static final int drawable762 = 2131232457;
		public static final int drawable763 = 2131232458;
		public static final int drawable764 = 2131232459;
		public static final int drawable765 = 2131232460;
		public static final int drawable766 = 2131232461;
		public static final int drawable767 = 2131232462;
		public static final int drawable768 = 2131232463;
		public static final int drawable769 = 2131232464;
		public static final int drawable770 = 2131232466;
		public static final int drawable771 = 2131232467;
		public static final int drawable772 = 2131232468;
		public static final int drawable773 = 2131232469;
		public static final int drawable774 = 2131232470;
		public static final int drawable775 = 2131232471;
		public static final int drawable776 = 2131232472;
		public static final int drawable777 = 2131232473;
		public static final int drawable778 = 2131232474;
		public static final int drawable779 = 2131232475;
		public static final int drawable780 = 2131232477;
		public static final int drawable781= 2131232478;
		public static final int drawable782 = 2131232479;
		public static final int drawable783 = 2131232480;
		public static final int drawable784 = 2131232481;
		public static final int drawable785 = 2131232482;
		public static final int drawable786 = 2131232483;
		public static final int drawable787 = 2131232484;
		public static final int drawable788 = 2131232485;
		public static final int drawable789= 2131232486;
		public static final int drawable790 = 2131232488;
		public static final int drawable791 = 2131232489;
		public static final int drawable792 = 2131232490;
		public static final int drawable793 = 2131232491;
		public static final int drawable794 = 2131232492;
		public static final int drawable795 = 2131232493;
		public static final int drawable796= 2131232494;
		public static final int drawable797 = 2131232495;
		public static final int drawable798 = 2131232496;
		public static final int drawable799 = 2131232497;
		/**
		 * drawable800 is 2131232500, after drawable8's 2131232498 and drawable80's 2131232499.
		 */
		public static final int drawable800 = 2131232500;
		public static final int drawable801 = 2131232501;
		public static final int drawable802= 2131232502;
		public static final int drawable803 = 2131232503;
		public static final int drawable804 = 2131232504;
		public static final int drawable805 = 2131232505;
		public static final int drawable806 = 2131232506;
		public static final int drawable807 = 2131232507;
		public static final int drawable808= 2131232508;
		public static final int drawable809 = 2131232509;
		public static final int drawable810 = 2131232511;
		public static final int drawable811= 2131232512;
		public static final int drawable812 = 2131232513;
		public static final int drawable813 = 2131232514;
		public static final int drawable814 = 2131232515;
		public static final int drawable815 = 2131232516;
		public static final int drawable816 = 2131232517;
		public static final int drawable817 = 2131232518;
		public static final int drawable818 = 2131232519;
		public static final int drawable819 = 2131232520;
		public static final int drawable820= 2131232522;
		public static final int drawable821= 2131232523;
		public static final int drawable822 = 2131232524;
		public static final int drawable823 = 2131232525;
		public static final int drawable824 = 2131232526;
		public static final int drawable825 = 2131232527;
		public static final int drawable826 = 2131232528;
		public static final int drawable827 = 2131232529;
		public static final int drawable828 = 2131232530;
		public static final int drawable829= 2131232531;
		public static final int drawable830= 2131232533;
		public static final int drawable831= 2131232534;
		public static final int drawable832 = 2131232535;
		public static final int drawable833 = 2131232536;
		public static final int drawable834 = 2131232537;
		public static final int drawable835 = 2131232538;
		public static final int drawable836 = 2131232539;
		public static final int drawable837 = 2131232540;
		public static final int drawable838 = 2131232541;
		public static final int drawable839 = 2131232542;
		public static final int drawable840 = 2131232544;
		public static final int drawable841= 2131232545;
		public static final int drawable842= 2131232546;
		public static final int drawable843 = 2131232547;
		public static final int drawable844 = 2131232548;
		public static final int drawable845 = 2131232549;
		public static final int drawable846 = 2131232550;
		public static final int drawable847 = 2131232551;
		public static final int drawable848 = 2131232552;
		public static final int drawable849 = 2131232553;
		public static final int drawable850= 2131232555;
		public static final int drawable851= 2131232556;
		public static final int drawable852 = 2131232557;
		public static final int drawable853= 2131232558;
		public static final int drawable854= 2131232559;
		public static final int drawable855= 2131232560;
		public static final int drawable856 = 2131232561;
		public static final int drawable857 = 2131232562;
		public static final int drawable858 = 2131232563;
		public static final int drawable859 = 2131232564;
		public static final int drawable860= 2131232566;
		public static final int drawable861 = 2131232567;
		public static final int drawable862 = 2131232568;
		public static final int drawable863 = 2131232569;
		public static final int drawable864= 2131232570;
		public static final int drawable865 = 2131232571;
		public static final int drawable866 = 2131232572;
		public static final int drawable867= 2131232573;
		public static final int drawable868 = 2131232574;
		public static final int drawable869 = 2131232575;
		/**
		 * drawable870 and drawable871 hold 2131232577 and 2131232578, one and two past
		 * drawable87's 2131232576.
		 */
		public static final int drawable870 = 2131232577;
		public static final int drawable871 = 2131232578;
        public static final int y40 = 2131232055;
        public static final int y60 = 2131232277;
        public static final int y872 = 2131232579;
        public static final int y873 = 2131232580;
        public static final int y874 = 2131232581;
        public static final int y875 = 2131232582;
        public static final int y876 = 2131232583;
        public static final int y877 = 2131232584;
        public static final int y878 = 2131232585;
        public static final int y879 = 2131232586;
        /**
         * y88 is 2131232587, between y879's 2131232586 and y880's 2131232588, following string
         * order.
         */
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
        /**
         * y89 is 2131232598, between y889's 2131232597 and y890's 2131232599.
         */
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
        /**
         * y9 is 2131232609, between y899's 2131232608 and y90's 2131232610.
         */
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
        /**
         * y999 is 2131232719, and x721's 2131232720 continues directly from it.
         */
        public static final int y999 = 2131232719;
    }

    /**
     * Drawable ids are mostly declared alphabetically with ascending values.
     * icon_recommend_default is declared out of place, but its value still fits the value order.
     */
    public static final class Drawables {
        public static final int alertview_bg_actionsheet_cancel = 2130837610;
        public static final int alertview_bg_actionsheet_header = 2130837611;
        public static final int alertview_bg_alertbutton_bottom = 2130837612;
        public static final int alertview_bg_alertbutton_left = 2130837613;
        public static final int alertview_bg_alertbutton_none = 2130837614;
        public static final int alertview_bg_alertbutton_right = 2130837615;
        public static final int alertview_bg_alertview_alert = 2130837616;
        public static final int alertview_bg_force_quit = 2130837617;
        public static final int alertview_pic_panda = 2130837618;
        public static final int bmb_piece = 2130837648;
        public static final int bmb_piece_dot = 2130837649;
        public static final int bmb_shape_oval_normal = 2130837650;
        public static final int bmb_shape_rectangle_normal = 2130837651;
        public static final int btn_common_selector = 2130837665;
        /**
         * Its value 2130838074 falls between icon_progress_over's 2130838073 and icon_refresh's
         * 2130838075, although it is declared among the b and c names.
         */
        public static final int icon_recommend_default = 2130838074;
        public static final int close_icon = 2130837680;
        public static final int common_left_back = 2130837683;
        public static final int default_dialog_bg = 2130837728;
        public static final int delete_gray = 2130837729;
        public static final int do_not_need = 2130837744;
        public static final int enjoy_pakage_bg = 2130837754;
        public static final int icon_closed = 2130838033;
        public static final int icon_default_user = 2130838034;
        public static final int icon_episode_layer_close = 2130838035;
        public static final int icon_home_logo_n = 2130838059;
        public static final int icon_ic_play_next = 2130838060;
        public static final int icon_loading_anim = 2130838061;
        public static final int icon_program_item_play_btn = 2130838070;
        public static final int icon_program_item_spot = 2130838071;
        public static final int icon_program_item_subscribe = 2130838072;
        public static final int icon_progress_over = 2130838073;
        public static final int icon_refresh = 2130838075;
        public static final int icon_toutiao_closed = 2130838090;
        /**
         * The twelve icon_video_loading_ frames follow string order: _1 is 2130838092, _10 is
         * 2130838093, _11 is 2130838094, _12 is 2130838095 and _2 is 2130838096. So a frame's id
         * is not _1 plus its number.
         */
        public static final int icon_video_loading_1 = 2130838092;
        public static final int icon_video_loading_10 = 2130838093;
        public static final int icon_video_loading_11 = 2130838094;
        public static final int icon_video_loading_12 = 2130838095;
        /**
         * _2 is 2130838096, four past _1, because _10 to _12 come between them.
         */
        public static final int icon_video_loading_2 = 2130838096;
        public static final int icon_video_loading_3 = 2130838097;
        public static final int icon_video_loading_4 = 2130838098;
        public static final int icon_video_loading_5 = 2130838099;
        public static final int icon_video_loading_6 = 2130838100;
        public static final int icon_video_loading_7 = 2130838101;
        public static final int icon_video_loading_8 = 2130838102;
        public static final int icon_video_loading_9 = 2130838103;
        public static final int item_click_ripple_bg = 2130838121;
        /**
         * The five listview_pull_refresh_ drawables hold the consecutive values 2130838139 to
         * 2130838143.
         */
        public static final int listview_pull_refresh_default_ptr_flip = 2130838139;
        public static final int listview_pull_refresh_default_ptr_rotate = 2130838140;
        public static final int listview_pull_refresh_indicator_arrow = 2130838141;
        public static final int listview_pull_refresh_indicator_bg_bottom = 2130838142;
        public static final int listview_pull_refresh_indicator_bg_top = 2130838143;
        public static final int logo_woshipin = 2130838159;
        public static final int or_icon = 2130838263;
        public static final int order_btn_bg = 2130838264;
        public static final int order_dialog_bg = 2130838265;
        /**
         * The order_ drawables hold the consecutive values 2130838264 to 2130838276, from
         * order_btn_bg to the price text selector.
         */
        public static final int order_icon_dinggoushibai = 2130838266;
        public static final int order_icon_yishixiao = 2130838267;
        public static final int order_icon_yituiding = 2130838268;
        public static final int order_list_btn_nor = 2130838269;
        public static final int order_list_btn_recommend = 2130838270;
        public static final int order_more_btn = 2130838271;
        public static final int order_phone_num_input_bg = 2130838272;
        public static final int order_product_list_item_bg_selector = 2130838273;
        public static final int order_product_list_item_bg_selector_port = 2130838274;
        public static final int order_product_list_item_name_txt_selector = 2130838275;
        public static final int order_product_list_item_price_txt_selector = 2130838276;
        /**
         * The three poster_indicator_ drawables hold the consecutive values 2130838346 to
         * 2130838348.
         */
        public static final int poster_indicator_corner_bg = 2130838346;
        public static final int poster_indicator_normal = 2130838347;
        public static final int poster_indicator_selected = 2130838348;
        public static final int receive_now = 2130838363;
        public static final int refresh_ptr_rotate_arrow = 2130838369;
        public static final int remote_control_add = 2130838379;
        public static final int remote_control_point = 2130838387;
        public static final int remote_control_subtraction = 2130838388;
        public static final int rounded_rectangle_back_btn_bg = 2130838402;
        public static final int rounded_rectangle_order_white = 2130838409;
        /**
         * The fourteen screen_control_ drawables hold the consecutive values 2130838412 to
         * 2130838425.
         */
        public static final int screen_control_back = 2130838412;
        public static final int screen_control_expand = 2130838413;
        public static final int screen_control_left_btn = 2130838414;
        public static final int screen_control_pause = 2130838415;
        public static final int screen_control_right_btn = 2130838416;
        public static final int screen_control_seekbar_bg = 2130838417;
        public static final int screen_control_seekbar_style = 2130838418;
        public static final int screen_control_seekbar_thumb = 2130838419;
        public static final int screen_control_start = 2130838420;
        public static final int screen_control_thumb_focus = 2130838421;
        public static final int screen_control_thumb_normal = 2130838422;
        public static final int screen_control_thumb_normal_img = 2130838423;
        public static final int screen_control_tv_icon = 2130838424;
        public static final int screen_control_ver_seekbar_style = 2130838425;
        public static final int shadow_left = 2130838450;
        public static final int shadow_right = 2130838451;
        /**
         * The four skin_common_left_back drawables take 2130838470 to 2130838473, and the ten
         * skin_default_load_failure drawables continue from 2130838474 to 2130838483.
         */
        public static final int skin_common_left_back = 2130838470;
        public static final int skin_common_left_back_m = 2130838471;
        public static final int skin_common_left_back_m_white = 2130838472;
        public static final int skin_common_left_back_white = 2130838473;
        public static final int skin_default_load_failure = 2130838474;
        public static final int skin_default_load_failure_16_9 = 2130838475;
        public static final int skin_default_load_failure_16_9_white = 2130838476;
        public static final int skin_default_load_failure_1_1 = 2130838477;
        public static final int skin_default_load_failure_1_1_white = 2130838478;
        public static final int skin_default_load_failure_4_3 = 2130838479;
        public static final int skin_default_load_failure_4_3_white = 2130838480;
        public static final int skin_default_load_failure_71_100 = 2130838481;
        public static final int skin_default_load_failure_71_100_white = 2130838482;
        public static final int skin_default_load_failure_white = 2130838483;
        /**
         * The three slider_ drawables hold the consecutive values 2130838484 to 2130838486.
         */
        public static final int slider_bottom_shadow_bg = 2130838484;
        public static final int slider_icon_face = 2130838485;
        public static final int slider_shadow_banner = 2130838486;
        /**
         * The four switch_ drawables hold the consecutive values 2130838490 to 2130838493.
         */
        public static final int switch_thumb = 2130838490;
        public static final int switch_thumb_off = 2130838491;
        public static final int switch_thumb_on = 2130838492;
        public static final int switch_track_on = 2130838493;
        public static final int toast_icon_panda = 2130838501;
        public static final int tv_guo_gray_round_background_two = 2130838506;
        public static final int tv_guo_green_to_darkgreen = 2130838507;
        /**
         * The tv_guo_ selectors take 2130838515 to 2130838519, after a gap from
         * tv_guo_green_to_darkgreen's 2130838507.
         */
        public static final int tv_guo_white_gray_bottom_round_selector = 2130838515;
        public static final int tv_guo_white_gray_round_selector = 2130838516;
        public static final int tv_guo_white_gray_selector = 2130838517;
        public static final int tv_guo_white_round_shape_background = 2130838518;
        public static final int tv_guo_white_top_round_selector = 2130838519;
        public static final int update_dialog_check_box_bg = 2130838545;
        public static final int update_version_dialog_check = 2130838548;
        public static final int update_version_dialog_uncheck = 2130838549;
        public static final int webview_banner_share = 2130838767;
        public static final int woshipin_logo = 2130838797;
        public static final int z_icon_index_tab_line_sdk = 2130838922;
        public static final int z_loading_gif = 2130838996;
        public static final int z_port_toast_bg = 2130839030;
        public static final int z_vip_bg_list = 2130839052;
        public static final int z_webview_icon_back = 2130839056;
        public static final int z_webview_icon_more = 2130839057;
    }

    /**
     * Color ids are declared alphabetically with ascending values and gaps.
     */
    public static final class Color2 {
        /**
         * The eight bgColor_ colors hold the consecutive values 2131558421 to 2131558428.
         */
        public static final int bgColor_actionsheet_cancel_nor = 2131558421;
        public static final int bgColor_alert_button_press = 2131558422;
        public static final int bgColor_alertview_alert = 2131558423;
        public static final int bgColor_alertview_alert_start = 2131558424;
        public static final int bgColor_divier = 2131558425;
        public static final int bgColor_divier1 = 2131558426;
        public static final int bgColor_overlay = 2131558427;
        public static final int bgColor_transparency = 2131558428;
        /**
         * The four cardview_ colors hold the consecutive values 2131558451 to 2131558454.
         */
        public static final int cardview_dark_background = 2131558451;
        public static final int cardview_light_background = 2131558452;
        public static final int cardview_shadow_end_color = 2131558453;
        public static final int cardview_shadow_start_color = 2131558454;
        public static final int common_black = 2131558458;
        public static final int common_blue = 2131558459;
        public static final int common_layout_white_color = 2131558460;
        public static final int common_white = 2131558462;
        /**
         * The seven default_bmb_ colors hold the consecutive values 2131558491 to 2131558497. The
         * Dimens, IntegerRes and Bool holders carry other default_bmb_ names.
         */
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
        /**
         * The login_ colors run from 2131558622 to 2131558630, skipping 2131558626.
         */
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
        /**
         * The ten textColor_ colors hold the consecutive values 2131558848 to 2131558857.
         */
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
        /**
         * The four tv_guo_ colors hold the consecutive values 2131558876 to 2131558879.
         */
        public static final int tv_guo_color_gray_e6e6e6 = 2131558876;
        public static final int tv_guo_dark_gray = 2131558877;
        public static final int tv_guo_dark_greed = 2131558878;
        public static final int tv_guo_light_gray_one = 2131558879;
        public static final int update_dialog_no_update_txt_color = 2131558896;
        public static final int update_dialog_update_txt_color = 2131558897;
        public static final int version_info_not_update_color = 2131558898;
        /**
         * The three wo_tv_ colors hold the consecutive values 2131558909 to 2131558911.
         */
        public static final int wo_tv_ad_transparent = 2131558909;
        public static final int wo_tv_half_transparent = 2131558910;
        public static final int wo_tv_transparent = 2131558911;
        public static final int wotv_changshi_tips = 2131558913;
    }

    /**
     * Attribute ids listed alphabetically. Each value also appears as an element of a Styleable
     * array at the position its index constant names, and civ_border_color and civ_border_width
     * appear in two arrays. A value changed here no longer matches its array element unless both
     * are edited together.
     */
    public static final class Attr {
        /**
         * Element 1 of Styleable.Themes, read through Themes_PagerIndicatorStyle = 1.
         */
        public static final int PagerIndicatorStyle = 2130772489;
        /**
         * Element 0 of Styleable.Themes, read through Themes_SliderStyle = 0.
         */
        public static final int SliderStyle = 2130772488;
        /**
         * Element 0 of Styleable.ExpandablePager, read through ExpandablePager_animation_duration.
         */
        public static final int animation_duration = 2130772273;
        /**
         * Element 1 of Styleable.SliderLayout, read through SliderLayout_auto_cycle.
         */
        public static final int auto_cycle = 2130772407;
        /**
         * Element 53 of Styleable.BoomMenuButton.
         */
        public static final int bmb_autoBoom = 2130772185;
        /**
         * Element 54 of Styleable.BoomMenuButton.
         */
        public static final int bmb_autoBoomImmediately = 2130772186;
        /**
         * Element 41 of Styleable.BoomMenuButton.
         */
        public static final int bmb_autoHide = 2130772173;
        /**
         * Element 4 of Styleable.BoomMenuButton.
         */
        public static final int bmb_backPressListened = 2130772136;
        /**
         * Element 13 of Styleable.BoomMenuButton.
         */
        public static final int bmb_backgroundEffect = 2130772145;
        /**
         * Element 44 of Styleable.BoomMenuButton.
         */
        public static final int bmb_boomEnum = 2130772176;
        /**
         * Element 1 of Styleable.BoomMenuButton.
         */
        public static final int bmb_boomInWholeScreen = 2130772133;
        /**
         * Element 64 of Styleable.BoomMenuButton, its highest value and last element.
         */
        public static final int bmb_bottomHamButtonTopMargin = 2130772196;
        /**
         * Element 61 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonBottomMargin = 2130772193;
        /**
         * Element 12 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonEnum = 2130772144;
        /**
         * Element 57 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonHorizontalMargin = 2130772189;
        /**
         * Element 59 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonInclinedMargin = 2130772191;
        /**
         * Element 62 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonLeftMargin = 2130772194;
        /**
         * Element 56 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonPlaceAlignmentEnum = 2130772188;
        /**
         * Element 55 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonPlaceEnum = 2130772187;
        /**
         * Element 11 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonRadius = 2130772143;
        /**
         * Element 63 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonRightMargin = 2130772195;
        /**
         * Element 60 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonTopMargin = 2130772192;
        /**
         * Element 58 of Styleable.BoomMenuButton.
         */
        public static final int bmb_buttonVerticalMargin = 2130772190;
        /**
         * Element 0 of Styleable.BoomMenuButton, its lowest value.
         */
        public static final int bmb_cacheOptimization = 2130772132;
        /**
         * Element 40 of Styleable.BoomMenuButton.
         */
        public static final int bmb_cancelable = 2130772172;
        /**
         * Element 35 of Styleable.BoomMenuButton.
         */
        public static final int bmb_dimColor = 2130772167;
        /**
         * Element 23 of Styleable.BoomMenuButton.
         */
        public static final int bmb_dotRadius = 2130772155;
        /**
         * Element 18 of Styleable.BoomMenuButton.
         */
        public static final int bmb_draggable = 2130772150;
        /**
         * Element 22 of Styleable.BoomMenuButton.
         */
        public static final int bmb_edgeInsetsBottom = 2130772154;
        /**
         * Element 19 of Styleable.BoomMenuButton.
         */
        public static final int bmb_edgeInsetsLeft = 2130772151;
        /**
         * Element 21 of Styleable.BoomMenuButton.
         */
        public static final int bmb_edgeInsetsRight = 2130772153;
        /**
         * Element 20 of Styleable.BoomMenuButton.
         */
        public static final int bmb_edgeInsetsTop = 2130772152;
        /**
         * Element 43 of Styleable.BoomMenuButton.
         */
        public static final int bmb_frames = 2130772175;
        /**
         * Element 25 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hamHeight = 2130772157;
        /**
         * Element 24 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hamWidth = 2130772156;
        /**
         * Element 39 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hideDelay = 2130772171;
        /**
         * Element 38 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hideDuration = 2130772170;
        /**
         * Element 48 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hideMoveEaseEnum = 2130772180;
        /**
         * Element 50 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hideRotateEaseEnum = 2130772182;
        /**
         * Element 49 of Styleable.BoomMenuButton.
         */
        public static final int bmb_hideScaleEaseEnum = 2130772181;
        /**
         * Element 16 of Styleable.BoomMenuButton.
         */
        public static final int bmb_highlightedColor = 2130772148;
        /**
         * Element 3 of Styleable.BoomMenuButton.
         */
        public static final int bmb_inFragment = 2130772135;
        /**
         * Element 2 of Styleable.BoomMenuButton.
         */
        public static final int bmb_inList = 2130772134;
        /**
         * Element 15 of Styleable.BoomMenuButton.
         */
        public static final int bmb_normalColor = 2130772147;
        /**
         * Element 42 of Styleable.BoomMenuButton.
         */
        public static final int bmb_orderEnum = 2130772174;
        /**
         * Element 5 of Styleable.BoomMenuButton.
         */
        public static final int bmb_orientationAdaptable = 2130772137;
        /**
         * Element 26 of Styleable.BoomMenuButton.
         */
        public static final int bmb_pieceCornerRadius = 2130772158;
        /**
         * Element 27 of Styleable.BoomMenuButton.
         */
        public static final int bmb_pieceHorizontalMargin = 2130772159;
        /**
         * Element 29 of Styleable.BoomMenuButton.
         */
        public static final int bmb_pieceInclinedMargin = 2130772161;
        /**
         * Element 30 of Styleable.BoomMenuButton.
         */
        public static final int bmb_piecePlaceEnum = 2130772162;
        /**
         * Element 28 of Styleable.BoomMenuButton.
         */
        public static final int bmb_pieceVerticalMargin = 2130772160;
        /**
         * Element 14 of Styleable.BoomMenuButton.
         */
        public static final int bmb_rippleEffect = 2130772146;
        /**
         * Element 51 of Styleable.BoomMenuButton.
         */
        public static final int bmb_rotateDegree = 2130772183;
        /**
         * Element 8 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shadowColor = 2130772140;
        /**
         * Element 6 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shadowEffect = 2130772138;
        /**
         * Element 9 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shadowOffsetX = 2130772141;
        /**
         * Element 10 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shadowOffsetY = 2130772142;
        /**
         * Element 7 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shadowRadius = 2130772139;
        /**
         * Element 32 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shareLine1Color = 2130772164;
        /**
         * Element 33 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shareLine2Color = 2130772165;
        /**
         * Element 34 of Styleable.BoomMenuButton.
         */
        public static final int bmb_shareLineWidth = 2130772166;
        /**
         * Element 31 of Styleable.BoomMenuButton, one below shareLine1Color even though it is
         * declared after shareLineWidth.
         */
        public static final int bmb_sharedLineLength = 2130772163;
        /**
         * Element 37 of Styleable.BoomMenuButton.
         */
        public static final int bmb_showDelay = 2130772169;
        /**
         * Element 36 of Styleable.BoomMenuButton.
         */
        public static final int bmb_showDuration = 2130772168;
        /**
         * Element 45 of Styleable.BoomMenuButton.
         */
        public static final int bmb_showMoveEaseEnum = 2130772177;
        /**
         * Element 47 of Styleable.BoomMenuButton.
         */
        public static final int bmb_showRotateEaseEnum = 2130772179;
        /**
         * Element 46 of Styleable.BoomMenuButton.
         */
        public static final int bmb_showScaleEaseEnum = 2130772178;
        /**
         * Element 17 of Styleable.BoomMenuButton.
         */
        public static final int bmb_unableColor = 2130772149;
        /**
         * Element 52 of Styleable.BoomMenuButton.
         */
        public static final int bmb_use3DTransformAnimation = 2130772184;
        /**
         * Element 1 of Styleable.CircleImageView, read through CircleImageView_border_color.
         */
        public static final int border_color = 2130772215;
        /**
         * Element 0 of Styleable.CircleImageView, read through CircleImageView_border_width.
         */
        public static final int border_width = 2130772214;
        /**
         * Element 1 of Styleable.PosterBannerView, read through PosterBannerView_canLoop.
         */
        public static final int canLoop = 2130772344;
        /**
         * Element 2 of Styleable.CardView.
         */
        public static final int cardBackgroundColor = 2130772203;
        /**
         * Element 3 of Styleable.CardView.
         */
        public static final int cardCornerRadius = 2130772204;
        /**
         * Element 4 of Styleable.CardView.
         */
        public static final int cardElevation = 2130772205;
        /**
         * Element 5 of Styleable.CardView.
         */
        public static final int cardMaxElevation = 2130772206;
        /**
         * Element 7 of Styleable.CardView, one above cardUseCompatPadding though declared before
         * it.
         */
        public static final int cardPreventCornerOverlap = 2130772208;
        /**
         * Element 6 of Styleable.CardView.
         */
        public static final int cardUseCompatPadding = 2130772207;
        /**
         * Element 3 of Styleable.CircleImageView and element 1 of Styleable.CornersImageView, so
         * both arrays must keep this value.
         */
        public static final int civ_border_color = 2130772217;
        /**
         * Element 2 of Styleable.CircleImageView and element 0 of Styleable.CornersImageView.
         */
        public static final int civ_border_width = 2130772216;
        /**
         * Element 2 of Styleable.CornersImageView.
         */
        public static final int civ_press_alpha = 2130772255;
        /**
         * Element 3 of Styleable.CornersImageView.
         */
        public static final int civ_press_color = 2130772256;
        /**
         * Element 4 of Styleable.CornersImageView.
         */
        public static final int civ_radius = 2130772257;
        /**
         * Element 5 of Styleable.CornersImageView, its last element.
         */
        public static final int civ_shape_type = 2130772258;
        /**
         * Element 1 of Styleable.ExpandablePager.
         */
        public static final int collapsed_height = 2130772274;
        /**
         * Element 8 of Styleable.CardView.
         */
        public static final int contentPadding = 2130772209;
        /**
         * Element 12 of Styleable.CardView, its last element.
         */
        public static final int contentPaddingBottom = 2130772213;
        /**
         * Element 9 of Styleable.CardView.
         */
        public static final int contentPaddingLeft = 2130772210;
        /**
         * Element 10 of Styleable.CardView.
         */
        public static final int contentPaddingRight = 2130772211;
        /**
         * Element 11 of Styleable.CardView.
         */
        public static final int contentPaddingTop = 2130772212;
        /**
         * The only element of Styleable.HeaderViewPager.
         */
        public static final int hvp_topOffset = 2130772285;
        /**
         * Element 4 of Styleable.PosterBannerView.
         */
        public static final int indicatorAlign = 2130772347;
        /**
         * Element 2 of Styleable.PosterBannerView.
         */
        public static final int indicatorPaddingLeft = 2130772345;
        /**
         * Element 3 of Styleable.PosterBannerView.
         */
        public static final int indicatorPaddingRight = 2130772346;
        /**
         * Element 0 of Styleable.SliderLayout.
         */
        public static final int indicator_visibility = 2130772406;
        /**
         * Element 2 of Styleable.RecyclerView.
         */
        public static final int layoutManager = 2130772387;
        /**
         * Element 0 of Styleable.PosterBannerView.
         */
        public static final int open_poster_mode = 2130772343;
        /**
         * Element 13 of Styleable.PagerIndicator.
         */
        public static final int padding_bottom = 2130772321;
        /**
         * Element 10 of Styleable.PagerIndicator.
         */
        public static final int padding_left = 2130772318;
        /**
         * Element 11 of Styleable.PagerIndicator.
         */
        public static final int padding_right = 2130772319;
        /**
         * Element 12 of Styleable.PagerIndicator.
         */
        public static final int padding_top = 2130772320;
        /**
         * Element 2 of Styleable.SliderLayout.
         */
        public static final int pager_animation = 2130772408;
        /**
         * Element 3 of Styleable.SliderLayout.
         */
        public static final int pager_animation_span = 2130772409;
        /**
         * Element 4 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_img_offset = 2130772290;
        /**
         * Element 6 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_img_visibility = 2130772292;
        /**
         * Element 5 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_over_img = 2130772291;
        /**
         * Element 2 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_reached_bar_height = 2130772288;
        /**
         * Element 1 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_reached_color = 2130772287;
        /**
         * Element 3 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_unreached_bar_height = 2130772289;
        /**
         * Element 0 of Styleable.HorizontalProgressBarWithImage.
         */
        public static final int progress_unreached_color = 2130772286;
        /**
         * Element 16 of Styleable.PullToRefresh.
         */
        public static final int ptrAdapterViewBackground = 2130772373;
        /**
         * Element 12 of Styleable.PullToRefresh.
         */
        public static final int ptrAnimationStyle = 2130772369;
        /**
         * Element 6 of Styleable.PullToRefresh.
         */
        public static final int ptrDrawable = 2130772363;
        /**
         * Element 18 of Styleable.PullToRefresh, its last element.
         */
        public static final int ptrDrawableBottom = 2130772375;
        /**
         * Element 8 of Styleable.PullToRefresh.
         */
        public static final int ptrDrawableEnd = 2130772365;
        /**
         * Element 7 of Styleable.PullToRefresh.
         */
        public static final int ptrDrawableStart = 2130772364;
        /**
         * Element 17 of Styleable.PullToRefresh.
         */
        public static final int ptrDrawableTop = 2130772374;
        /**
         * Element 1 of Styleable.PullToRefresh.
         */
        public static final int ptrHeaderBackground = 2130772358;
        /**
         * Element 3 of Styleable.PullToRefresh.
         */
        public static final int ptrHeaderSubTextColor = 2130772360;
        /**
         * Element 10 of Styleable.PullToRefresh.
         */
        public static final int ptrHeaderTextAppearance = 2130772367;
        /**
         * Element 2 of Styleable.PullToRefresh.
         */
        public static final int ptrHeaderTextColor = 2130772359;
        /**
         * Element 14 of Styleable.PullToRefresh.
         */
        public static final int ptrListViewExtrasEnabled = 2130772371;
        /**
         * Element 4 of Styleable.PullToRefresh.
         */
        public static final int ptrMode = 2130772361;
        /**
         * Element 9 of Styleable.PullToRefresh.
         */
        public static final int ptrOverScroll = 2130772366;
        /**
         * Element 0 of Styleable.PullToRefresh.
         */
        public static final int ptrRefreshableViewBackground = 2130772357;
        /**
         * Element 15 of Styleable.PullToRefresh.
         */
        public static final int ptrRotateDrawableWhilePulling = 2130772372;
        /**
         * Element 13 of Styleable.PullToRefresh.
         */
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772370;
        /**
         * Element 5 of Styleable.PullToRefresh.
         */
        public static final int ptrShowIndicator = 2130772362;
        /**
         * Element 11 of Styleable.PullToRefresh.
         */
        public static final int ptrSubHeaderTextAppearance = 2130772368;
        /**
         * Element 1 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_content = 2130772350;
        /**
         * Element 4 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_duration_to_close = 2130772353;
        /**
         * Element 5 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_duration_to_close_header = 2130772354;
        /**
         * Element 0 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_header = 2130772349;
        /**
         * Element 7 of Styleable.PtrFrameLayout, its last element.
         */
        public static final int ptr_keep_header_when_refresh = 2130772356;
        /**
         * Element 6 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_pull_to_fresh = 2130772355;
        /**
         * Element 3 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772352;
        /**
         * Element 2 of Styleable.PtrFrameLayout.
         */
        public static final int ptr_resistance = 2130772351;
        /**
         * The only element of Styleable.PtrClassicHeader, one below ptr_header's value.
         */
        public static final int ptr_rotate_ani_time = 2130772348;
        /**
         * Element 2 of Styleable.PullZoomView.
         */
        public static final int pzv_isParallax = 2130772378;
        /**
         * Element 1 of Styleable.PullZoomView.
         */
        public static final int pzv_isZoomEnable = 2130772377;
        /**
         * Element 0 of Styleable.PullZoomView.
         */
        public static final int pzv_sensitive = 2130772376;
        /**
         * Element 3 of Styleable.PullZoomView.
         */
        public static final int pzv_zoomTime = 2130772379;
        /**
         * Element 4 of Styleable.RecyclerView.
         */
        public static final int reverseLayout = 2130772389;
        /**
         * Element 2 of Styleable.PagerIndicator.
         */
        public static final int selected_color = 2130772310;
        /**
         * Element 4 of Styleable.PagerIndicator.
         */
        public static final int selected_drawable = 2130772312;
        /**
         * Element 7 of Styleable.PagerIndicator.
         */
        public static final int selected_height = 2130772315;
        /**
         * Element 17 of Styleable.PagerIndicator.
         */
        public static final int selected_padding_bottom = 2130772325;
        /**
         * Element 14 of Styleable.PagerIndicator.
         */
        public static final int selected_padding_left = 2130772322;
        /**
         * Element 15 of Styleable.PagerIndicator.
         */
        public static final int selected_padding_right = 2130772323;
        /**
         * Element 16 of Styleable.PagerIndicator.
         */
        public static final int selected_padding_top = 2130772324;
        /**
         * Element 6 of Styleable.PagerIndicator.
         */
        public static final int selected_width = 2130772314;
        /**
         * Element 1 of Styleable.PagerIndicator.
         */
        public static final int shape = 2130772309;
        /**
         * Element 3 of Styleable.RecyclerView.
         */
        public static final int spanCount = 2130772388;
        /**
         * Element 5 of Styleable.RecyclerView, its last element.
         */
        public static final int stackFromEnd = 2130772390;
        /**
         * Element 2 of Styleable.RatingBar.
         */
        public static final int starCount = 2130772382;
        /**
         * Element 0 of Styleable.RatingBar.
         */
        public static final int starDistance = 2130772380;
        /**
         * Element 3 of Styleable.RatingBar.
         */
        public static final int starEmpty = 2130772383;
        /**
         * Element 4 of Styleable.RatingBar.
         */
        public static final int starFill = 2130772384;
        /**
         * Element 1 of Styleable.RatingBar.
         */
        public static final int starSize = 2130772381;
        /**
         * Element 26 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_clickable = 2130772556;
        /**
         * Element 23 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_customTabTextLayoutId = 2130772553;
        /**
         * Element 24 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_customTabTextViewId = 2130772554;
        /**
         * Element 17 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_defaultTabBackground = 2130772547;
        /**
         * Element 18 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_defaultTabTextAllCaps = 2130772548;
        /**
         * Element 19 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_defaultTabTextColor = 2130772549;
        /**
         * Element 21 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_defaultTabTextHorizontalPadding = 2130772551;
        /**
         * Element 22 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_defaultTabTextMinWidth = 2130772552;
        /**
         * Element 20 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_defaultTabTextSize = 2130772550;
        /**
         * Element 25 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_distributeEvenly = 2130772555;
        /**
         * Element 14 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_dividerColor = 2130772544;
        /**
         * Element 15 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_dividerColors = 2130772545;
        /**
         * Element 16 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_dividerThickness = 2130772546;
        /**
         * Element 28 of Styleable.stl_SmartTabLayout, its last element.
         */
        public static final int stl_drawDecorationAfterTab = 2130772558;
        /**
         * Element 0 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorAlwaysInCenter = 2130772530;
        /**
         * Element 5 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorColor = 2130772535;
        /**
         * Element 6 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorColors = 2130772536;
        /**
         * Element 9 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorCornerRadius = 2130772539;
        /**
         * Element 4 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorGravity = 2130772534;
        /**
         * Element 2 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorInFront = 2130772532;
        /**
         * Element 3 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorInterpolation = 2130772533;
        /**
         * Element 7 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorThickness = 2130772537;
        /**
         * Element 8 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorWidth = 2130772538;
        /**
         * Element 1 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_indicatorWithoutPadding = 2130772531;
        /**
         * Element 10 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_overlineColor = 2130772540;
        /**
         * Element 11 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_overlineThickness = 2130772541;
        /**
         * Element 27 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_titleOffset = 2130772557;
        /**
         * Element 12 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_underlineColor = 2130772542;
        /**
         * Element 13 of Styleable.stl_SmartTabLayout.
         */
        public static final int stl_underlineThickness = 2130772543;
        /**
         * Element 3 of Styleable.PagerIndicator.
         */
        public static final int unselected_color = 2130772311;
        /**
         * Element 5 of Styleable.PagerIndicator.
         */
        public static final int unselected_drawable = 2130772313;
        /**
         * Element 9 of Styleable.PagerIndicator.
         */
        public static final int unselected_height = 2130772317;
        /**
         * Element 21 of Styleable.PagerIndicator, its last element.
         */
        public static final int unselected_padding_bottom = 2130772329;
        /**
         * Element 18 of Styleable.PagerIndicator.
         */
        public static final int unselected_padding_left = 2130772326;
        /**
         * Element 19 of Styleable.PagerIndicator.
         */
        public static final int unselected_padding_right = 2130772327;
        /**
         * Element 20 of Styleable.PagerIndicator.
         */
        public static final int unselected_padding_top = 2130772328;
        /**
         * Element 8 of Styleable.PagerIndicator.
         */
        public static final int unselected_width = 2130772316;
        /**
         * Element 6 of Styleable.UltraViewPager.
         */
        public static final int upv_automeasure = 2130772513;
        /**
         * Element 0 of Styleable.UltraViewPager.
         */
        public static final int upv_autoscroll = 2130772507;
        /**
         * Element 4 of Styleable.UltraViewPager.
         */
        public static final int upv_disablescroll = 2130772511;
        /**
         * Element 1 of Styleable.UltraViewPager.
         */
        public static final int upv_infiniteloop = 2130772508;
        /**
         * Element 7 of Styleable.UltraViewPager, its last element.
         */
        public static final int upv_itemratio = 2130772514;
        /**
         * Element 5 of Styleable.UltraViewPager.
         */
        public static final int upv_multiscreen = 2130772512;
        /**
         * Element 2 of Styleable.UltraViewPager.
         */
        public static final int upv_ratio = 2130772509;
        /**
         * Element 3 of Styleable.UltraViewPager.
         */
        public static final int upv_scrollmode = 2130772510;
        /**
         * Element 0 of Styleable.PagerIndicator, read through PagerIndicator_visibility.
         * SliderLayout uses the separate indicator_visibility.
         */
        public static final int visibility = 2130772308;
    }

    /**
     * Holds fifteen boolean ids with the consecutive values 2131427333 to 2131427347, declared
     * alphabetically.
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
     * Animation ids. The four alertview_ animations are 2130968586 to 2130968589, dialog_enter and
     * dialog_exit are 2130968598 and 2130968599, and the four listview_pull_refresh_ slides are
     * 2130968601 to 2130968604.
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
}
