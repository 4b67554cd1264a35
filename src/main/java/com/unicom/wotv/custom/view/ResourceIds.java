/*
 * Holds integer resource identifiers as public static final constants, grouped into nested classes
 * by kind: styleable attribute tables, strings, styles, layouts, drawables, integers, view ids,
 * dimensions, booleans, colors, animations and attributes. Apart from creating the arrays, the
 * only code that runs is the static block in Styleable, which fills the arrays and the index
 * fields left blank where they are declared. Styleable links the groups together: each array lists
 * attribute ids, and each Name_attr index is a position in that array. The id at that position
 * equals the AttrIds constant with the same attribute name, so PullToRefresh_ptrMode = 4 selects
 * PullToRefresh[4] = 2130772361 = AttrIds.ptrMode. An array and its indices must always change
 * together.
 */
package com.unicom.wotv.custom.view;

/**
 * The outer class holds nothing but nested static holder classes, and it has no fields or methods
 * of its own. Callers reach a value through two names, such as ResourceIds.Id.title or
 * ResourceIds.Styleable.PagerIndicator. Every constant is fixed when its class loads, so reading
 * one has no side effects beyond that first class load.
 */
public final class ResourceIds {

    /**
     * Each attribute array here comes with a family of index constants that share its name as a
     * prefix. The index gives the position of one attribute inside the array. For example,
     * BoomMenuButton_bmb_autoBoom is 53, BoomMenuButton[53] holds 2130772185, and that value
     * equals AttrIds.bmb_autoBoom. Some indices have initializers where they are declared, and
     * others are left blank and set in the static block. Either way, an index is only correct
     * while the array order it points into stays the same.
     */
    public static final class Styleable { 

        /**
         * The static block fills this array with 65 consecutive ids, from 2130772132 at position 0
         * up to 2130772196 at position 64. Its index constants are the BoomMenuButton_bmb_*
         * fields, which run from 0 (bmb_cacheOptimization) to 64 (bmb_bottomHamButtonTopMargin).
         * Because the field is declared without an initializer, Java requires it to be assigned
         * exactly once in the static block. The final modifier fixes only the array reference, not
         * its elements, and every reader shares the same array.
         */
        public static final int[]  BoomMenuButton;

        /**
         * This array has two entries, set in the static block. ExpandablePager_animation_duration
         * = 0 reads 2130772273, which is AttrIds.animation_duration.
         * ExpandablePager_collapsed_height = 1 reads 2130772274, which is
         * AttrIds.collapsed_height.
         */
        public static final int[]  ExpandablePager;
        /**
         * This array has a single entry, 2130772285, so its only valid index is
         * HeaderViewPager_hvp_topOffset = 0. That value equals AttrIds.hvp_topOffset.
         */
        public static final int[]  HeaderViewPager;
        /**
         * This array holds 22 ids, 2130772308 through 2130772329, matching the PagerIndicator_*
         * indices 0 to 21. Seven of those indices are constants with initializers, and the other
         * fifteen are set in the static block. Position 0 is 2130772308, which is
         * AttrIds.visibility. Position 21 is 2130772329, which is
         * AttrIds.unselected_padding_bottom.
         */
        public static final int[]  PagerIndicator;
        /**
         * Fields in this run are declared blank final and receive their values in the static
         * block, so they are not compile-time constant variables. As a result they cannot serve as
         * case labels in a switch, and code that reads them gets the value at run time instead of
         * a copy inlined at compile time. PagerIndicator_selected_padding_bottom becomes 17, which
         * selects PagerIndicator[17] = 2130772325 = AttrIds.selected_padding_bottom.
         */
        public static final int          PagerIndicator_selected_padding_bottom;
        public static final int          PagerIndicator_selected_padding_left;
        public static final int          PagerIndicator_selected_padding_right;
        public static final int          PagerIndicator_selected_padding_top;
        /**
         * PagerIndicator_selected_width is set to 6 in the static block. Since PagerIndicator
         * starts at 2130772308, index 6 reads 2130772314, and that equals AttrIds.selected_width.
         */
        public static final int          PagerIndicator_selected_width;
        public static final int          PagerIndicator_shape;
        public static final int          PagerIndicator_unselected_color;
        /**
         * PagerIndicator_unselected_drawable becomes 5, which selects 2130772313, matching
         * AttrIds.unselected_drawable. Its selected counterpart, PagerIndicator_selected_drawable,
         * sits at index 4, so the two drawable attributes are next to each other in the array.
         */
        public static final int          PagerIndicator_unselected_drawable;
        public static final int          PagerIndicator_unselected_height;
        public static final int          PagerIndicator_unselected_padding_bottom;
        public static final int          PagerIndicator_unselected_padding_left;
        public static final int          PagerIndicator_unselected_padding_right;
        public static final int          PagerIndicator_unselected_padding_top;
        public static final int          PagerIndicator_unselected_width;
        /**
         * PagerIndicator_visibility becomes 0, the first slot, and reads 2130772308, which is
         * AttrIds.visibility. AttrIds also has a separate indicator_visibility = 2130772406. That
         * one belongs to the SliderLayout array, not to this one.
         */
        public static final int          PagerIndicator_visibility;
        /**
         * This array has five entries, 2130772343 to 2130772347, and is indexed by the five
         * PosterBannerView_* fields below. Index 0 is open_poster_mode (2130772343) and index 4 is
         * indicatorAlign (2130772347). Both values match AttrIds.
         */
        public static final int[]  PosterBannerView;
        public static final int          PosterBannerView_canLoop;
        public static final int          PosterBannerView_indicatorAlign;
        public static final int          PosterBannerView_indicatorPaddingLeft;
        public static final int          PosterBannerView_indicatorPaddingRight;
        public static final int          PosterBannerView_open_poster_mode;
        /**
         * This array has one entry, 2130772348. Its only index is
         * PtrClassicHeader_ptr_rotate_ani_time = 0, and the value equals
         * AttrIds.ptr_rotate_ani_time.
         */
        public static final int[]  PtrClassicHeader;
        public static final int          PtrClassicHeader_ptr_rotate_ani_time;
        /**
         * This array has eight entries, 2130772349 to 2130772356. The PtrFrameLayout_* indices are
         * 0 to 7, and they do not follow the declaration order of the fields. For example,
         * ptr_header is 0, ptr_content is 1 and ptr_keep_header_when_refresh is 7.
         */
        public static final int[]  PtrFrameLayout;
        public static final int          PtrFrameLayout_ptr_content;
        public static final int          PtrFrameLayout_ptr_duration_to_close;
        public static final int          PtrFrameLayout_ptr_duration_to_close_header;
        public static final int          PtrFrameLayout_ptr_header;
        public static final int          PtrFrameLayout_ptr_keep_header_when_refresh;
        public static final int          PtrFrameLayout_ptr_pull_to_fresh;
        public static final int          PtrFrameLayout_ptr_ratio_of_header_height_to_refresh;
        public static final int          PtrFrameLayout_ptr_resistance;
        /**
         * This array has nineteen entries, 2130772357 to 2130772375, indexed 0 to 18. The field
         * names below are declared alphabetically, but their index values are not in order. For
         * instance, ptrAdapterViewBackground is 16 while ptrAnimationStyle is 12.
         */
        public static final int[]  PullToRefresh;
        public static final int          PullToRefresh_ptrAdapterViewBackground;
        public static final int          PullToRefresh_ptrAnimationStyle;
        public static final int          PullToRefresh_ptrDrawable;
        public static final int          PullToRefresh_ptrDrawableBottom;
        public static final int          PullToRefresh_ptrDrawableEnd;
        public static final int          PullToRefresh_ptrDrawableStart;
        public static final int          PullToRefresh_ptrDrawableTop;
        public static final int          PullToRefresh_ptrHeaderBackground;
        public static final int          PullToRefresh_ptrHeaderSubTextColor;
        public static final int          PullToRefresh_ptrHeaderTextAppearance;
        public static final int          PullToRefresh_ptrHeaderTextColor;
        public static final int          PullToRefresh_ptrListViewExtrasEnabled;
        public static final int          PullToRefresh_ptrMode;
        public static final int          PullToRefresh_ptrOverScroll;
        public static final int          PullToRefresh_ptrRefreshableViewBackground;
        public static final int          PullToRefresh_ptrRotateDrawableWhilePulling;
        public static final int          PullToRefresh_ptrScrollingWhileRefreshingEnabled;
        public static final int          PullToRefresh_ptrShowIndicator;
        public static final int          PullToRefresh_ptrSubHeaderTextAppearance;
        /**
         * This array has four entries, 2130772376 to 2130772379. The indices are pzv_sensitive 0,
         * pzv_isZoomEnable 1, pzv_isParallax 2 and pzv_zoomTime 3, and each id equals the AttrIds
         * constant of the same name.
         */
        public static final int[]  PullZoomView;
        public static final int          PullZoomView_pzv_isParallax;
        public static final int          PullZoomView_pzv_isZoomEnable;
        public static final int          PullZoomView_pzv_sensitive;
        public static final int          PullZoomView_pzv_zoomTime;
        /**
         * This array has six entries. Positions 0 and 1 hold 16842948 and 16842993, and they pair
         * with the two android_-prefixed indices. Positions 2 to 5 hold 2130772387 to 2130772390.
         * Those last four pair with layoutManager, spanCount, reverseLayout and stackFromEnd,
         * which have indices 2, 3, 4 and 5.
         */
        public static final int[]  RecyclerView;
        /**
         * Unlike most Styleable indices, the RecyclerView_* indices have initializers, which makes
         * them compile-time constant variables. The compiler copies their values into any class
         * that reads them. If one of these values changes, the callers must be recompiled as well,
         * or they will keep using the old number.
         */
        public static final int          RecyclerView_android_descendantFocusability = 1;
        /**
         * RecyclerView_android_orientation is 0 and selects 16842948.
         * RecyclerView_android_descendantFocusability, declared just above, is 1 and selects
         * 16842993. The declaration order here is the reverse of the index order.
         */
        public static final int          RecyclerView_android_orientation = 0;
        /**
         * Index 2 selects 2130772387, the first entry in this array that falls in the same range
         * as the other custom attribute ids in this file.
         */
        public static final int          RecyclerView_layoutManager = 2;
        /**
         * RecyclerView_reverseLayout = 4 selects RecyclerView[4] = 2130772389, which equals
         * AttrIds.reverseLayout.
         */
        public static final int          RecyclerView_reverseLayout = 4;
        /**
         * RecyclerView_spanCount = 3 selects 2130772388, which equals AttrIds.spanCount. It is
         * declared after reverseLayout even though its index is smaller, so the index value
         * matters, not where the field is declared.
         */
        public static final int          RecyclerView_spanCount = 3;
        /**
         * RecyclerView_stackFromEnd = 5 is the last valid index of this six-entry array and reads
         * 2130772390, which equals AttrIds.stackFromEnd.
         */
        public static final int          RecyclerView_stackFromEnd = 5;
        /**
         * This array has four entries, 2130772406 to 2130772409. Index 0 is indicator_visibility,
         * 1 is auto_cycle, 2 is pager_animation and 3 is pager_animation_span, and each value
         * matches its AttrIds counterpart.
         */
        public static final int[]  SliderLayout;
        public static final int          SliderLayout_auto_cycle;
        public static final int          SliderLayout_indicator_visibility;
        public static final int          SliderLayout_pager_animation;
        public static final int          SliderLayout_pager_animation_span;
        /**
         * Themes_PagerIndicatorStyle = 1 selects Themes[1] = 2130772489, which equals
         * AttrIds.PagerIndicatorStyle. It has an initializer, so it is a constant variable, while
         * Themes itself is an array built when the class loads.
         */
        public static final int          Themes_PagerIndicatorStyle = 1;
        /**
         * Themes_SliderStyle = 0 selects Themes[0] = 2130772488, which equals AttrIds.SliderStyle.
         */
        public static final int          Themes_SliderStyle = 0;
        /**
         * This array has eight entries, 2130772507 to 2130772514. Index 0 is upv_autoscroll and
         * index 7 is upv_itemratio. Each UltraViewPager_* value below equals the offset of its id
         * from 2130772507; for example, upv_scrollmode = 3 selects 2130772510.
         */
        public static final int[]  UltraViewPager;
        public static final int          UltraViewPager_upv_automeasure;
        public static final int          UltraViewPager_upv_autoscroll;
        public static final int          UltraViewPager_upv_disablescroll;
        public static final int          UltraViewPager_upv_infiniteloop;
        public static final int          UltraViewPager_upv_itemratio;
        public static final int          UltraViewPager_upv_multiscreen;
        public static final int          UltraViewPager_upv_ratio;
        public static final int          UltraViewPager_upv_scrollmode;
        /**
         * This array has twenty-nine entries, 2130772530 to 2130772558, so its valid indices run
         * from 0 to 28. Each stl_SmartTabLayout_stl_* index is its id minus 2130772530. For
         * example, stl_clickable = 26 selects 2130772556, which equals AttrIds.stl_clickable.
         */
        public static final int[]  stl_SmartTabLayout;
        /**
         * The stl_* indices are declared alphabetically, but their values jump around.
         * stl_clickable is 26, the custom-tab pair is 23 and 24, and stl_indicatorAlwaysInCenter
         * is 0. Look up each value in the static block instead of assuming it from the order of
         * the fields.
         */
        public static final int          stl_SmartTabLayout_stl_clickable;
        public static final int          stl_SmartTabLayout_stl_customTabTextLayoutId;
        public static final int          stl_SmartTabLayout_stl_customTabTextViewId;
        public static final int          stl_SmartTabLayout_stl_defaultTabBackground;
        public static final int          stl_SmartTabLayout_stl_defaultTabTextAllCaps;
        public static final int          stl_SmartTabLayout_stl_defaultTabTextColor;
        public static final int          stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding;
        public static final int          stl_SmartTabLayout_stl_defaultTabTextMinWidth;
        public static final int          stl_SmartTabLayout_stl_defaultTabTextSize;
        public static final int          stl_SmartTabLayout_stl_distributeEvenly;
        public static final int          stl_SmartTabLayout_stl_dividerColor;
        public static final int          stl_SmartTabLayout_stl_dividerColors;
        public static final int          stl_SmartTabLayout_stl_dividerThickness;
        public static final int          stl_SmartTabLayout_stl_drawDecorationAfterTab;
        /**
         * stl_indicatorAlwaysInCenter is assigned 0, so it reads the first element, 2130772530.
         * The other indicator attributes occupy indices 1 to 9, from indicatorWithoutPadding at 1
         * to indicatorCornerRadius at 9.
         */
        public static final int          stl_SmartTabLayout_stl_indicatorAlwaysInCenter;
        public static final int          stl_SmartTabLayout_stl_indicatorColor;
        public static final int          stl_SmartTabLayout_stl_indicatorColors;
        public static final int          stl_SmartTabLayout_stl_indicatorCornerRadius;
        public static final int          stl_SmartTabLayout_stl_indicatorGravity;
        public static final int          stl_SmartTabLayout_stl_indicatorInFront;
        public static final int          stl_SmartTabLayout_stl_indicatorInterpolation;
        public static final int          stl_SmartTabLayout_stl_indicatorThickness;
        public static final int          stl_SmartTabLayout_stl_indicatorWidth;
        public static final int          stl_SmartTabLayout_stl_indicatorWithoutPadding;
        /**
         * The overline pair is assigned 10 and 11 and the underline pair 12 and 13. Each colour
         * comes just before its thickness in the array, for example stl_overlineColor is
         * 2130772540 and stl_overlineThickness is 2130772541.
         */
        public static final int          stl_SmartTabLayout_stl_overlineColor;
        public static final int          stl_SmartTabLayout_stl_overlineThickness;
        public static final int          stl_SmartTabLayout_stl_titleOffset;
        public static final int          stl_SmartTabLayout_stl_underlineColor;
        public static final int          stl_SmartTabLayout_stl_underlineThickness;


        /**
         * The BoomMenuButton indices have initializers, so they are constant variables and get
         * inlined into callers. bmb_autoBoom = 53 and bmb_autoBoomImmediately = 54 select
         * 2130772185 and 2130772186, which are AttrIds.bmb_autoBoom and
         * AttrIds.bmb_autoBoomImmediately.
         */
        public static final int BoomMenuButton_bmb_autoBoom = 53;
        public static final int BoomMenuButton_bmb_autoBoomImmediately = 54;
        public static final int BoomMenuButton_bmb_autoHide = 41;
        public static final int BoomMenuButton_bmb_backPressListened = 4;
        public static final int BoomMenuButton_bmb_backgroundEffect = 13;
        public static final int BoomMenuButton_bmb_boomEnum = 44;
        /**
         * bmb_boomInWholeScreen = 1 reads BoomMenuButton[1] = 2130772133. That value equals
         * AttrIds.bmb_boomInWholeScreen and is one above the first element.
         */
        public static final int BoomMenuButton_bmb_boomInWholeScreen = 1;
        /**
         * Index 64 is the last valid index of the 65-element BoomMenuButton array, and it reads
         * 2130772196, which is AttrIds.bmb_bottomHamButtonTopMargin. Any new attribute added after
         * it would need index 65 and an extra array element.
         */
        public static final int BoomMenuButton_bmb_bottomHamButtonTopMargin = 64;
        public static final int BoomMenuButton_bmb_buttonBottomMargin = 61;
        public static final int BoomMenuButton_bmb_buttonEnum = 12;
        public static final int BoomMenuButton_bmb_buttonHorizontalMargin = 57;
        public static final int BoomMenuButton_bmb_buttonInclinedMargin = 59;
        public static final int BoomMenuButton_bmb_buttonLeftMargin = 62;
        public static final int BoomMenuButton_bmb_buttonPlaceAlignmentEnum = 56;
        public static final int BoomMenuButton_bmb_buttonPlaceEnum = 55;
        /**
         * bmb_buttonRadius = 11 selects 2130772132 + 11 = 2130772143, which equals
         * AttrIds.bmb_buttonRadius. Each value in this family can be checked the same way: add the
         * index to 2130772132 and compare the result with the AttrIds constant.
         */
        public static final int BoomMenuButton_bmb_buttonRadius = 11;
        public static final int BoomMenuButton_bmb_buttonRightMargin = 63;
        public static final int BoomMenuButton_bmb_buttonTopMargin = 60;
        public static final int BoomMenuButton_bmb_buttonVerticalMargin = 58;
        /**
         * bmb_cacheOptimization = 0 selects the first element, 2130772132, which is
         * AttrIds.bmb_cacheOptimization.
         */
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
        /**
         * The hide easing indices are 48, 49 and 50, in the order move, scale, rotate. The
         * matching show indices, 45, 46 and 47, use the same order. The field names are sorted
         * differently, so rotate is declared before scale.
         */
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
        /**
         * bmb_piecePlaceEnum = 30 selects 2130772162, which equals AttrIds.bmb_piecePlaceEnum. The
         * three piece margin indices sit just before it at 27, 28 and 29.
         */
        public static final int BoomMenuButton_bmb_piecePlaceEnum = 30;
        public static final int BoomMenuButton_bmb_pieceVerticalMargin = 28;
        public static final int BoomMenuButton_bmb_rippleEffect = 14;
        public static final int BoomMenuButton_bmb_rotateDegree = 51;
        public static final int BoomMenuButton_bmb_shadowColor = 8;
        public static final int BoomMenuButton_bmb_shadowEffect = 6;
        public static final int BoomMenuButton_bmb_shadowOffsetX = 9;
        public static final int BoomMenuButton_bmb_shadowOffsetY = 10;
        /**
         * bmb_shadowRadius = 7 reads 2130772139. The shadow group runs from 6 (shadowEffect)
         * through 10 (shadowOffsetY), and each of its ids matches AttrIds.
         */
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
        /**
         * bmb_use3DTransformAnimation = 52 selects 2130772184 and is declared last, even though
         * the index values 53 to 64 come after it in the array.
         */
        public static final int BoomMenuButton_bmb_use3DTransformAnimation = 52;
        /**
         * ExpandablePager_animation_duration = 0 and ExpandablePager_collapsed_height = 1 together
         * cover the whole two-element ExpandablePager array.
         */
        public static final int ExpandablePager_animation_duration = 0;
        public static final int ExpandablePager_collapsed_height = 1;
        /**
         * HeaderViewPager_hvp_topOffset = 0 is the only index of the one-element HeaderViewPager
         * array.
         */
        public static final int HeaderViewPager_hvp_topOffset = 0;
        /**
         * This run of seven PagerIndicator indices has initializers, while the rest of the family
         * is set in the static block. PagerIndicator_padding_bottom = 13 selects 2130772321, which
         * equals AttrIds.padding_bottom. The padding group fills indices 10 to 13 in the order
         * left, right, top, bottom.
         */
        public static final int PagerIndicator_padding_bottom = 13;
        public static final int PagerIndicator_padding_left = 10;
        public static final int PagerIndicator_padding_right = 11;
        public static final int PagerIndicator_padding_top = 12;
        /**
         * PagerIndicator_selected_color = 2 reads 2130772310, which is AttrIds.selected_color.
         * Index 3, which is unselected_color, is assigned later in the static block and reads
         * 2130772311.
         */
        public static final int PagerIndicator_selected_color = 2;
        public static final int PagerIndicator_selected_drawable = 4;
        /**
         * PagerIndicator_selected_height = 7 reads 2130772315, which equals
         * AttrIds.selected_height. It is placed between selected_width at 6 and unselected_width
         * at 8.
         */
        public static final int PagerIndicator_selected_height = 7;
        /**
         * Themes is filled with two values where it is declared, not in the static block. Static
         * initializers run in source order, so this array exists before the block below runs.
         * Position 0 is 2130772488 (AttrIds.SliderStyle) and position 1 is 2130772489
         * (AttrIds.PagerIndicatorStyle).
         */
        public static final int[] Themes = new int[]{2130772488, 2130772489};

        // Assigns the remaining styleable indices and attribute arrays of this class.
        static {
            // Every blank final field declared above must be assigned here exactly once; otherwise
            // the class does not compile. The selected padding indices are 14 to 17, in the order
            // left, right, top, bottom. For example, selected_padding_left = 14 selects 2130772308
            // + 14 = 2130772322, which is AttrIds.selected_padding_left.
            PagerIndicator_selected_padding_bottom = 17;
            PagerIndicator_selected_padding_left = 14;
            PagerIndicator_selected_padding_right = 15;
            PagerIndicator_selected_padding_top = 16;
            // PagerIndicator_selected_width = 6 reads 2130772314. The four size indices fill 6 to
            // 9 in the order selected width, selected height, unselected width, unselected height.
            PagerIndicator_selected_width = 6;
            // PagerIndicator_shape = 1 reads 2130772309, which equals AttrIds.shape.
            PagerIndicator_shape = 1;
            PagerIndicator_unselected_color = 3;
            PagerIndicator_unselected_drawable = 5;
            // PagerIndicator_unselected_height = 9 reads 2130772317, which equals
            // AttrIds.unselected_height.
            PagerIndicator_unselected_height = 9;
            // The unselected padding indices are 18 to 21 and follow the same left, right, top,
            // bottom order as the selected ones at 14 to 17. For example,
            // unselected_padding_bottom = 21 reads the last element, 2130772329.
            PagerIndicator_unselected_padding_bottom = 21;
            PagerIndicator_unselected_padding_left = 18;
            PagerIndicator_unselected_padding_right = 19;
            PagerIndicator_unselected_padding_top = 20;
            PagerIndicator_unselected_width = 8;
            // PagerIndicator_visibility = 0 makes visibility the first entry of the PagerIndicator
            // array.
            PagerIndicator_visibility = 0;
            // The PosterBannerView indices cover 0 to 4. canLoop = 1 selects 2130772344, which
            // equals AttrIds.canLoop. The two padding indices, 2 and 3, select 2130772345 and
            // 2130772346.
            PosterBannerView_canLoop = 1;
            PosterBannerView_indicatorAlign = 4;
            PosterBannerView_indicatorPaddingLeft = 2;
            PosterBannerView_indicatorPaddingRight = 3;
            // open_poster_mode = 0 selects 2130772343, which equals AttrIds.open_poster_mode.
            PosterBannerView_open_poster_mode = 0;
            // PtrClassicHeader_ptr_rotate_ani_time = 0 reads the only element, 2130772348.
            PtrClassicHeader_ptr_rotate_ani_time = 0;
            // The PtrFrameLayout indices cover 0 to 7. ptr_content = 1 selects 2130772350, which
            // is AttrIds.ptr_content, and ptr_header, assigned three lines below, is 0 and selects
            // 2130772349.
            PtrFrameLayout_ptr_content = 1;
            // ptr_duration_to_close = 4 and ptr_duration_to_close_header = 5 select 2130772353 and
            // 2130772354, which are the AttrIds values of the same names.
            PtrFrameLayout_ptr_duration_to_close = 4;
            PtrFrameLayout_ptr_duration_to_close_header = 5;
            PtrFrameLayout_ptr_header = 0;
            PtrFrameLayout_ptr_keep_header_when_refresh = 7;
            PtrFrameLayout_ptr_pull_to_fresh = 6;
            PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
            // ptr_resistance = 2 selects 2130772351, and the ratio index on the line before, 3,
            // selects 2130772352. Both match AttrIds.
            PtrFrameLayout_ptr_resistance = 2;
            // The PullToRefresh indices cover 0 to 18. ptrAdapterViewBackground = 16 selects
            // 2130772357 + 16 = 2130772373, which equals AttrIds.ptrAdapterViewBackground.
            PullToRefresh_ptrAdapterViewBackground = 16;
            PullToRefresh_ptrAnimationStyle = 12;
            PullToRefresh_ptrDrawable = 6;
            // ptrDrawableBottom = 18 reads the last element, 2130772375, and ptrDrawableTop = 17
            // reads 2130772374. The start and end drawables are at 7 and 8 instead, right after
            // ptrDrawable at 6.
            PullToRefresh_ptrDrawableBottom = 18;
            PullToRefresh_ptrDrawableEnd = 8;
            PullToRefresh_ptrDrawableStart = 7;
            PullToRefresh_ptrDrawableTop = 17;
            // The header appearance indices are 1, 2 and 3 for background, text colour and
            // sub-text colour. They select 2130772358, 2130772359 and 2130772360.
            PullToRefresh_ptrHeaderBackground = 1;
            PullToRefresh_ptrHeaderSubTextColor = 3;
            PullToRefresh_ptrHeaderTextAppearance = 10;
            PullToRefresh_ptrHeaderTextColor = 2;
            PullToRefresh_ptrListViewExtrasEnabled = 14;
            // ptrMode = 4 selects 2130772361, which equals AttrIds.ptrMode.
            PullToRefresh_ptrMode = 4;
            PullToRefresh_ptrOverScroll = 9;
            // ptrRefreshableViewBackground = 0 makes it the first entry, 2130772357.
            PullToRefresh_ptrRefreshableViewBackground = 0;
            PullToRefresh_ptrRotateDrawableWhilePulling = 15;
            PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
            PullToRefresh_ptrShowIndicator = 5;
            PullToRefresh_ptrSubHeaderTextAppearance = 11;
            // The PullZoomView indices cover 0 to 3. pzv_isParallax = 2 selects 2130772378, which
            // is AttrIds.pzv_isParallax.
            PullZoomView_pzv_isParallax = 2;
            PullZoomView_pzv_isZoomEnable = 1;
            PullZoomView_pzv_sensitive = 0;
            PullZoomView_pzv_zoomTime = 3;
            // The SliderLayout indices cover 0 to 3. auto_cycle = 1 selects 2130772407, which is
            // AttrIds.auto_cycle, and indicator_visibility = 0 selects 2130772406.
            SliderLayout_auto_cycle = 1;
            SliderLayout_indicator_visibility = 0;
            SliderLayout_pager_animation = 2;
            SliderLayout_pager_animation_span = 3;
            // The UltraViewPager indices cover 0 to 7 and are assigned here in alphabetical order,
            // not index order. upv_automeasure = 6 selects 2130772513, and upv_autoscroll = 0
            // selects 2130772507.
            UltraViewPager_upv_automeasure = 6;
            UltraViewPager_upv_autoscroll = 0;
            UltraViewPager_upv_disablescroll = 4;
            UltraViewPager_upv_infiniteloop = 1;
            UltraViewPager_upv_itemratio = 7;
            UltraViewPager_upv_multiscreen = 5;
            // upv_ratio = 2 selects 2130772509, while upv_itemratio = 7 selects 2130772514. Both
            // match AttrIds, but they are two different attributes.
            UltraViewPager_upv_ratio = 2;
            UltraViewPager_upv_scrollmode = 3;
            // The SmartTabLayout indices cover 0 to 28. stl_clickable = 26 selects 2130772556, and
            // the custom tab layout and view ids at 23 and 24 select 2130772553 and 2130772554.
            stl_SmartTabLayout_stl_clickable = 26;
            stl_SmartTabLayout_stl_customTabTextLayoutId = 23;
            stl_SmartTabLayout_stl_customTabTextViewId = 24;
            // The default tab text group fills 17 to 22: background 17, all-caps 18, colour 19,
            // size 20, horizontal padding 21 and min width 22.
            stl_SmartTabLayout_stl_defaultTabBackground = 17;
            stl_SmartTabLayout_stl_defaultTabTextAllCaps = 18;
            stl_SmartTabLayout_stl_defaultTabTextColor = 19;
            stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 21;
            stl_SmartTabLayout_stl_defaultTabTextMinWidth = 22;
            stl_SmartTabLayout_stl_defaultTabTextSize = 20;
            stl_SmartTabLayout_stl_distributeEvenly = 25;
            // The divider indices are 14, 15 and 16, for colour, colours and thickness. They read
            // 2130772544 to 2130772546.
            stl_SmartTabLayout_stl_dividerColor = 14;
            stl_SmartTabLayout_stl_dividerColors = 15;
            stl_SmartTabLayout_stl_dividerThickness = 16;
            // stl_drawDecorationAfterTab = 28 reads the last element, 2130772558, and
            // stl_titleOffset = 27 reads 2130772557.
            stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
            // stl_indicatorAlwaysInCenter = 0 makes it the first SmartTabLayout entry, 2130772530.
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
            // The elements are consecutive ids from 2130772132 to 2130772196, so the id at
            // position i is 2130772132 + i. For example, position 53 holds 2130772185. If an
            // element is inserted or removed, every element after it moves one position, and every
            // BoomMenuButton_* index at or past that point would then read a different attribute.
            BoomMenuButton = new int[]{2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137,
                    2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145,
                    2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153,
                    2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161,
                    2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169,
                    2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177,
                    2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185,
                    2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193,
                    2130772194, 2130772195, 2130772196};
            // The two ExpandablePager ids match the index constants 0 and 1 and the AttrIds values
            // animation_duration and collapsed_height.
            ExpandablePager = new int[]{2130772273, 2130772274};
            // This one-element array is read only at index 0, by HeaderViewPager_hvp_topOffset.
            HeaderViewPager = new int[]{2130772285};
            // The 22 consecutive ids run from 2130772308 to 2130772329. Each PagerIndicator_*
            // index equals its id minus 2130772308; for example, padding_left = 10 reads
            // 2130772318.
            PagerIndicator = new int[]{2130772308, 2130772309, 2130772310, 2130772311, 2130772312, 2130772313,
                    2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321,
                    2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329};
            // The five consecutive ids 2130772343 to 2130772347 line up with the
            // PosterBannerView_* indices 0 to 4.
            PosterBannerView = new int[]{2130772343, 2130772344, 2130772345, 2130772346, 2130772347};
            // This one-element array holds 2130772348, the value of AttrIds.ptr_rotate_ani_time.
            PtrClassicHeader = new int[]{2130772348};
            // The eight ids 2130772349 to 2130772356 line up with the PtrFrameLayout_* indices 0
            // to 7; for example, ptr_pull_to_fresh = 6 reads 2130772355.
            PtrFrameLayout = new int[]{2130772349, 2130772350, 2130772351, 2130772352, 2130772353, 2130772354,
                    2130772355, 2130772356};
            // The nineteen ids 2130772357 to 2130772375 line up with the PullToRefresh_* indices 0
            // to 18; for example, ptrShowIndicator = 5 reads 2130772362, which equals
            // AttrIds.ptrShowIndicator.
            PullToRefresh = new int[]{2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 2130772362,
                    2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370,
                    2130772371, 2130772372, 2130772373, 2130772374, 2130772375};
            // The four ids 2130772376 to 2130772379 line up with the PullZoomView_* indices 0 to
            // 3.
            PullZoomView = new int[]{2130772376, 2130772377, 2130772378, 2130772379};
            // The first two values lie outside the range of the other ids and pair with the
            // android_orientation and android_descendantFocusability indices 0 and 1. The
            // remaining four are consecutive and pair with indices 2 to 5.
            RecyclerView = new int[]{16842948, 16842993, 2130772387, 2130772388, 2130772389, 2130772390};
            // The four ids 2130772406 to 2130772409 line up with the SliderLayout_* indices 0 to
            // 3.
            SliderLayout = new int[]{2130772406, 2130772407, 2130772408, 2130772409};
            // The eight ids 2130772507 to 2130772514 line up with the UltraViewPager_* indices 0
            // to 7.
            UltraViewPager = new int[]{2130772507, 2130772508, 2130772509, 2130772510, 2130772511, 2130772512,
                    2130772513, 2130772514};
            // The twenty-nine ids 2130772530 to 2130772558 line up with the
            // stl_SmartTabLayout_stl_* indices 0 to 28. Each index equals its id minus 2130772530.
            stl_SmartTabLayout = new int[]{2130772530, 2130772531, 2130772532, 2130772533, 2130772534, 2130772535,
                    2130772536, 2130772537, 2130772538, 2130772539, 2130772540, 2130772541, 2130772542, 2130772543,
                    2130772544, 2130772545, 2130772546, 2130772547, 2130772548, 2130772549, 2130772550, 2130772551,
                    2130772552, 2130772553, 2130772554, 2130772555, 2130772556, 2130772557, 2130772558};
        }
    };


    /**
     * String ids are constant variables with initializers, so their values are copied into any
     * class that reads them. Changing a number here has no effect on other classes until those
     * classes are compiled again.
     */
    public static final class StringIds {

        /**
         * The cube_ptr_* ids are consecutive, 2131296353 to 2131296361, and assigned in
         * alphabetical order: hours_ago, last_update, minutes_ago, pull_down,
         * pull_down_to_refresh, refresh_complete, refreshing, release_to_refresh and seconds_ago.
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
         * load_more_tips and loading are adjacent ids, 2131296408 and 2131296409.
         */
        public static final int load_more_tips = 2131296408;
        public static final int loading = 2131296409;
        /**
         * The three from_bottom labels are consecutive, 2131296690 to 2131296692. The plain pull,
         * refreshing and release labels that follow are 2131296694, 2131296697 and 2131296700, so
         * the gaps mean one id cannot be derived from its neighbour.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296690;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296691;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296692;
        public static final int pull_to_refresh_pull_label = 2131296694;
        public static final int pull_to_refresh_refreshing_label = 2131296697;
        public static final int pull_to_refresh_release_label = 2131296700;
        /**
         * port_refresh_footerview_txt is 2131296669 and is declared before load_tips, which is
         * 2131296667. Declaration order does not follow value order here.
         */
        public static final int port_refresh_footerview_txt = 2131296669;
        public static final int port_refresh_footerview_load_tips = 2131296667;
    }


    /**
     * There are four style ids. AlertActivity_AlertStyle is 2131361959, and the three
     * AndroidImageSlider styles are the consecutive values 2131361962 to 2131361964.
     */
    public static final class StyleIds {

        public static final int AlertActivity_AlertStyle = 2131361959;
        /**
         * The slider style ids follow one another, Attractive_Rect_Blue, Corner_Oval_Orange and
         * Magnifier_Oval_Black, which matches the alphabetical order of their names.
         */
        public static final int AndroidImageSlider_Attractive_Rect_Blue = 2131361962;
        public static final int AndroidImageSlider_Corner_Oval_Orange = 2131361963;
        public static final int AndroidImageSlider_Magnifier_Oval_Black = 2131361964;
    }

/**
 * Resource ids used by the custom views.
 */

    
	public static final class Layout{		
		    /**
		     * The layout ids are written in hex, but they are ordinary int constants just like the
		     * decimal ones elsewhere. bmb is 0x7f030058, and the button layouts that follow are
		     * ham 0x...59, simple circle 0x...5a, text inside 0x...5b and text outside 0x...5c, so
		     * the declaration order differs from the value order.
		     */
		    public static final int bmb_simple_circle_button=0x7f03005a;		    
		    public static final int bmb_ham_button=0x7f030059;
		    public static final int bmb_text_inside_circle_button=0x7f03005b;
		    public static final int bmb_text_outside_circle_button=0x7f03005c;
		    public static final int bmb=0x7f030058;		    
		    /**
		     * The slider layouts are consecutive: indicator layout 0x7f0301cd, slider_layout
		     * 0x...ce, and the render types default 0x...cf, text 0x...d0 and text_center 0x...d1.
		     */
		    public static final int slider_render_type_text_center=0x7f0301d1;
		    public static final int slider_render_type_text=0x7f0301d0;		    
		    public static final int slider_render_type_default=0x7f0301cf;
		    public static final int slider_layout=0x7f0301ce;
		    public static final int slider_indicator_layout=0x7f0301cd;		    
		    /**
		     * refresh_cube_ptr_classic_default_header is 0x7f0301b4 and
		     * refresh_loadmore_default_footer is 0x7f0301b6. They are two apart, not adjacent.
		     */
		    public static final int refresh_cube_ptr_classic_default_header=0x7f0301b4;
		    public static final int refresh_loadmore_default_footer=0x7f0301b6;		    
		    /**
		     * pullzoomviewfooter is 0x7f0301ab, one above pull_to_refresh_header_vertical at
		     * 0x7f0301aa, which in turn is one above the horizontal header at 0x7f0301a9.
		     */
		    public static final int pullzoomviewfooter=0x7f0301ab;
		    public static final int pull_to_refresh_header_vertical=0x7f0301aa;
		    public static final int pull_to_refresh_header_horizontal=0x7f0301a9;		    
		    /**
		     * The two poster banner layouts are adjacent: effect is 0x7f0301a4 and normal is
		     * 0x7f0301a5.
		     */
		    public static final int poster_banner_normal_layout=0x7f0301a5;
		    public static final int poster_banner_effect_layout=0x7f0301a4;		    
		    /**
		     * The alertview layouts cover 0x7f03004b to 0x7f030051 in alphabetical name order:
		     * include_alertheader, item_alertbutton, layout_alertview, actionsheet, alert,
		     * alert_horizontal and alert_vertical.
		     */
		    public static final int alertview_layout_alertview_alert_vertical=0x7f030051;		    
		    public static final int alertview_layout_alertview_alert_horizontal=0x7f030050;
		    public static final int alertview_layout_alertview_actionsheet=0x7f03004e;		    
		    public static final int alertview_layout_alertview_alert=0x7f03004f;
		    public static final int alertview_layout_alertview=0x7f03004d;
		    public static final int alertview_item_alertbutton=0x7f03004c;
		    public static final int alertview_include_alertheader=0x7f03004b;
	}

	
	
	/**
	 * Drawable ids use the same hex notation as Layout. The bmb shapes are 0x7f020092 and 0x...93,
	 * the bmb pieces 0x...90 and 0x...91, and the five listview_pull_refresh drawables run
	 * consecutively from 0x7f02027b to 0x7f02027f.
	 */
	public static final class Drawable2{
		
		public static final int bmb_shape_oval_normal=0x7f020092;
		public static final int bmb_shape_rectangle_normal=0x7f020093;
		public static final int listview_pull_refresh_default_ptr_flip=0x7f02027b;
		public static final int listview_pull_refresh_default_ptr_rotate=0x7f02027c;
		public static final int listview_pull_refresh_indicator_arrow=0x7f02027d;
		public static final int listview_pull_refresh_indicator_bg_bottom=0x7f02027e;
		public static final int listview_pull_refresh_indicator_bg_top=0x7f02027f;
		public static final int bmb_piece=0x7f020090;
		public static final int bmb_piece_dot=0x7f020091;

		
		/**
		 * The icon_video_loading ids follow the names sorted as text, not by frame number. _1 is
		 * 0x7f02024c, then _10, _11 and _12 take 0x...4d to 0x...4f, and _2 to _9 take 0x...50 to
		 * 0x...57. Adding an offset to icon_video_loading_1 therefore does not give the id of the
		 * next frame, so refer to each one by name.
		 */
		public static final int icon_video_loading_1 =0x7f02024c;
		public static final int icon_video_loading_2 =0x7f020250;
		public static final int icon_video_loading_3 =0x7f020251;
		public static final int icon_video_loading_4 =0x7f020252;
		public static final int icon_video_loading_5 =0x7f020253;
		public static final int icon_video_loading_6 =0x7f020254;
		public static final int icon_video_loading_7 =0x7f020255;
		public static final int icon_video_loading_8 =0x7f020256;
		public static final int icon_video_loading_9 =0x7f020257;
		/**
		 * icon_video_loading_10 is 0x7f02024d, one above frame 1 and below frame 2.
		 */
		public static final int icon_video_loading_10 =0x7f02024d;
		public static final int icon_video_loading_11 =0x7f02024e;
		public static final int icon_video_loading_12 =0x7f02024f;
		
        /**
         * icon_loading_anim is 0x7f02022d, well below the video loading frames, so it is not part
         * of that run.
         */
        public static final int icon_loading_anim =0x7f02022d;
		/**
		 * The slider drawables are consecutive: bottom_shadow_bg 0x7f0203d4, icon_face 0x...d5 and
		 * shadow_banner 0x...d6. They are declared in the reverse order.
		 */
		public static final int slider_shadow_banner =0x7f0203d6;
		public static final int slider_icon_face =0x7f0203d5;
		public static final int slider_bottom_shadow_bg =0x7f0203d4;
		/**
		 * The poster indicator drawables are consecutive: corner_bg 0x7f02034a, normal 0x...4b and
		 * selected 0x...4c.
		 */
		public static final int poster_indicator_corner_bg =0x7f02034a;
		public static final int poster_indicator_normal =0x7f02034b;
		public static final int poster_indicator_selected =0x7f02034c;
		/**
		 * refresh_ptr_rotate_arrow is 0x7f020361 and is separate from the other refresh drawables
		 * listed above.
		 */
		public static final int refresh_ptr_rotate_arrow =0x7f020361;
		
	    /**
	     * The alertview drawables cover 0x7f02006a to 0x7f020072 in alphabetical name order, from
	     * bg_actionsheet_cancel up to pic_panda, while the declarations here are shuffled. For
	     * example, the alertbutton right background is 0x...6f and the none background is 0x...6e.
	     */
	    public static final int alertview_pic_panda=0x7f020072;
	    public static final int alertview_bg_force_quit=0x7f020071;
	    public static final int alertview_bg_actionsheet_header=0x7f02006b;
	    public static final int alertview_bg_actionsheet_cancel=0x7f02006a;
	    public static final int alertview_bg_alertview_alert=0x7f020070;
	    public static final int alertview_bg_alertbutton_bottom=0x7f02006c;
	    public static final int alertview_bg_alertbutton_left=0x7f02006d;
	    public static final int alertview_bg_alertbutton_right=0x7f02006f;
	    public static final int alertview_bg_alertbutton_none=0x7f02006e;
	}

	/**
	 * The integer resource ids are hex constants. animation_default_duration is 0x7f0c0003. The
	 * default_bmb_* ids then run consecutively from 0x7f0c0007 (boomEnum) to 0x7f0c0018
	 * (showScaleEaseEnum) in alphabetical name order.
	 */
	public static final class Integers{
		
		public static final int animation_default_duration=0x7f0c0003;
		public static final int default_bmb_boomEnum=0x7f0c0007;
		public static final int default_bmb_buttonPlaceAlignmentEnum=0x7f0c0008;
		public static final int default_bmb_buttonPlaceEnum=0x7f0c0009;
		/**
		 * default_bmb_button_enum is 0x7f0c000a. Under alphabetical order it falls between
		 * buttonPlaceEnum at 0x...09 and frames at 0x...0b.
		 */
		public static final int default_bmb_button_enum=0x7f0c000a;
		public static final int default_bmb_frames=0x7f0c000b;
		public static final int default_bmb_hideDelay=0x7f0c000c;
		public static final int default_bmb_hideDuration=0x7f0c000d;
		public static final int default_bmb_hideMoveEaseEnum=0x7f0c000e;
		public static final int default_bmb_hideRotateEaseEnum=0x7f0c000f;
		public static final int default_bmb_hideScaleEaseEnum=0x7f0c0010;
		public static final int default_bmb_orderEnum=0x7f0c0011;
		/**
		 * default_bmb_pieceEnum is 0x7f0c0012 and default_bmb_rotateDegree is 0x7f0c0013, so the
		 * two are adjacent.
		 */
		public static final int default_bmb_pieceEnum=0x7f0c0012;
		public static final int default_bmb_rotateDegree=0x7f0c0013;
		public static final int default_bmb_showDelay=0x7f0c0014;
		public static final int default_bmb_showDuration=0x7f0c0015;
		public static final int default_bmb_showMoveEaseEnum=0x7f0c0016;
		public static final int default_bmb_showRotateEaseEnum=0x7f0c0017;
		public static final int default_bmb_showScaleEaseEnum=0x7f0c0018;
	}

	/**
	 * The view ids come in runs that are often consecutive, but runs are separated by gaps and the
	 * declarations mix runs from different places. Always use the named constant, never a value
	 * computed from a neighbouring id.
	 */
	public static final class Id{
		
		/**
		 * auto is 0x7f1000cc, one past the last buttonPlaceAlignment id, tr at 0x7f1000cb. It is
		 * declared at the top, away from that group.
		 */
		public static final int auto=0x7f1000cc;
	    /**
	     * The alert view ids form a consecutive run from loAlertHeader at 0x7f10027f through
	     * tvAlertTitle 0x...80, tvAlertMsg 0x...81, tvAlert 0x...82, outmost_container 0x...83,
	     * content_container 0x...84, alertButtonListView 0x...85, tvAlertCancel 0x...86, the two
	     * view stubs 0x...87 and 0x...88, and loAlertButtons 0x...89.
	     */
	    public static final int loAlertHeader=0x7f10027f;	
		/**
		 * layout, shadow and button are three adjacent ids: shadow 0x7f1002ae, button 0x...af and
		 * layout 0x...b0.
		 */
		public static final int layout=0x7f1002b0;
		public static final int shadow=0x7f1002ae;
		public static final int button=0x7f1002af;
	    public static final int loAlertButtons=0x7f100289;
	    public static final int content_container=0x7f100284;
	    public static final int outmost_container=0x7f100283;
	    public static final int alertButtonListView=0x7f100285;
	    public static final int viewStubHorizontal=0x7f100287;
	    public static final int viewStubVertical=0x7f100288;
	    public static final int tvAlertMsg=0x7f100281;
	    public static final int tvAlert=0x7f100282;
	    public static final int tvAlertTitle=0x7f100280;
	    public static final int tvAlertCancel=0x7f100286;
        /**
         * The modifier order public final static means the same thing as public static final.
         * internal_page_id is 0x7f100008 and internal_pager_id is 0x7f100009.
         */
        public final static int internal_pager_id = 0x7f100009;
        public final static int internal_page_id = 0x7f100008;
        
        /**
         * The classic header ids are consecutive: header_text 0x7f100752, header_title 0x...53,
         * header_last_update 0x...54, rotate_view 0x...55 and progressbar 0x...56.
         */
        public static final int ptr_classic_header_rotate_view = 0x7f100755;
        public static final int ptr_classic_header_rotate_view_header_text = 0x7f100752;
    	public static final int ptr_classic_header_rotate_view_header_title = 0x7f100753;
        public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f100754;
        public static final int ptr_classic_header_rotate_view_progressbar = 0x7f100756;



        /**
         * The footer ids run from footer 0x7f100736 through no_more_view 0x...37,
         * refresh_footer_tips_layout 0x...38, load_more_view 0x...39, the progress bar 0x...3a and
         * the text view 0x...3b.
         */
        public static final int load_more_view = 0x7f100739;
        public static final int no_more_view = 0x7f100737;
        public static final int refresh_footer_tips_layout = 0x7f100738;
        public static final int footer = 0x7f100736;

        public static final int loadmore_default_footer_tv = 0x7f10073b;
        
        public static final int loadmore_default_footer_progressbar = 0x7f10073a;
	    /**
	     * item_touch_helper_previous_elevation is 0x7f10000a and poster_banner_item_tag is
	     * 0x7f10000c. Both are in the low range of this class together with the internal page ids.
	     */
	    public final static int item_touch_helper_previous_elevation = 0x7f10000a;
		public final static int poster_banner_item_tag = 0x7f10000c;

	    /**
	     * poster_banner_vp is 0x7f10072d, one below banner_indicator_container at 0x7f10072e,
	     * which is declared further down.
	     */
	    public static final int poster_banner_vp =0x7f10072d;
		/**
		 * The four button type ids are consecutive: ham 0x7f10003e, simpleCircle 0x...3f,
		 * textInsideCircle 0x...40 and textOutsideCircle 0x...41.
		 */
		public static final int ham =0x7f10003e;
		public static final int simpleCircle =0x7f10003f;
		public static final int textInsideCircle =0x7f100040;
		public static final int textOutsideCircle =0x7f100041;
		/**
		 * The piecePlace ids form one consecutive run from custom at 0x7f100042 to share at
		 * 0x7f10006c. The dot groups hold 1, 2, 4, 2, 4, 6, 6, 7 and 3 variants for counts 1 to 9,
		 * followed by six ham variants. For example, dot_6_1 is 0x7f100050 and ham_1 is
		 * 0x7f100066.
		 */
		public static final int piecePlace_custom =0x7f100042;
		public static final int piecePlace_dot_1 =0x7f100043;
		public static final int piecePlace_dot_2_1 =0x7f100044;
		public static final int piecePlace_dot_2_2 =0x7f100045;
		public static final int piecePlace_dot_3_1 =0x7f100046;
		public static final int piecePlace_dot_3_2 =0x7f100047;
		public static final int piecePlace_dot_3_3 =0x7f100048;
		public static final int piecePlace_dot_3_4 =0x7f100049;
		public static final int piecePlace_dot_4_1 =0x7f10004a;
		public static final int piecePlace_dot_4_2 =0x7f10004b;
		public static final int piecePlace_dot_5_1 =0x7f10004c;
		public static final int piecePlace_dot_5_2 =0x7f10004d;
		public static final int piecePlace_dot_5_3 =0x7f10004e;
		public static final int piecePlace_dot_5_4 =0x7f10004f;
		public static final int piecePlace_dot_6_1 =0x7f100050;
		public static final int piecePlace_dot_6_2 =0x7f100051;
		public static final int piecePlace_dot_6_3 =0x7f100052;
		public static final int piecePlace_dot_6_4 =0x7f100053;
		public static final int piecePlace_dot_6_5 =0x7f100054;
		public static final int piecePlace_dot_6_6 =0x7f100055;
		public static final int piecePlace_dot_7_1 =0x7f100056;
		public static final int piecePlace_dot_7_2 =0x7f100057;
		public static final int piecePlace_dot_7_3 =0x7f100058;
		public static final int piecePlace_dot_7_4 =0x7f100059;
		public static final int piecePlace_dot_7_5 =0x7f10005a;
		public static final int piecePlace_dot_7_6 =0x7f10005b;
		public static final int piecePlace_dot_8_1 =0x7f10005c;
		public static final int piecePlace_dot_8_2 =0x7f10005d;
		public static final int piecePlace_dot_8_3 =0x7f10005e;
		public static final int piecePlace_dot_8_4 =0x7f10005f;
		public static final int piecePlace_dot_8_5 =0x7f100060;
		public static final int piecePlace_dot_8_6 =0x7f100061;
		public static final int piecePlace_dot_8_7 =0x7f100062;
		public static final int piecePlace_dot_9_1 =0x7f100063;
		public static final int piecePlace_dot_9_2 =0x7f100064;
		public static final int piecePlace_dot_9_3 =0x7f100065;
		/**
		 * The piecePlace_ham ids run from 0x7f100066 to 0x7f10006b, just before piecePlace_share
		 * at 0x7f10006c.
		 */
		public static final int piecePlace_ham_1 =0x7f100066;
		public static final int piecePlace_ham_2 =0x7f100067;
		public static final int piecePlace_ham_3 =0x7f100068;
		public static final int piecePlace_ham_4 =0x7f100069;
		public static final int piecePlace_ham_5 =0x7f10006a;
		public static final int piecePlace_ham_6 =0x7f10006b;
		public static final int piecePlace_share =0x7f10006c;
		/**
		 * The order ids are consecutive: orderDefault 0x7f10006d, orderRandom 0x...6e and
		 * orderReverse 0x...6f.
		 */
		public static final int orderDefault =0x7f10006d;
		public static final int orderRandom =0x7f10006e;
		public static final int orderReverse =0x7f10006f;
		/**
		 * The boom ids run from 0x7f100070 to 0x7f100077: two horizontal throws, line, four
		 * parabolas and random.
		 */
		public static final int boomHorizontalThrow_1 =0x7f100070;
		public static final int boomHorizontalThrow_2 =0x7f100071;
		public static final int boomLine =0x7f100072;
		public static final int boomParabola_1 =0x7f100073;
		public static final int boomParabola_2 =0x7f100074;
		public static final int boomParabola_3 =0x7f100075;
		public static final int boomParabola_4 =0x7f100076;
		public static final int boomRandom =0x7f100077;
		/**
		 * The easing ids form one alphabetical run from inBack at 0x7f100078 to outSine at
		 * 0x7f100096. That places linear at 0x7f10008c, between inSine at 0x...8b and outBack at
		 * 0x...8d.
		 */
		public static final int inBack =0x7f100078;
		public static final int inBounce =0x7f100079;
		public static final int inCirc =0x7f10007a;
		public static final int inCubic =0x7f10007b;
		public static final int inElastic =0x7f10007c;
		public static final int inExpo =0x7f10007d;
		public static final int inOutBack =0x7f10007e;
		public static final int inOutBounce =0x7f10007f;
		public static final int inOutCirc =0x7f100080;
		public static final int inOutCubic =0x7f100081;
		public static final int inOutElastic =0x7f100082;
		public static final int inOutExpo =0x7f100083;
		public static final int inOutQuad =0x7f100084;
		public static final int inOutQuart =0x7f100085;
		public static final int inOutQuint =0x7f100086;
		public static final int inOutSine =0x7f100087;
		public static final int inQuad =0x7f100088;
		public static final int inQuart =0x7f100089;
		public static final int inQuint =0x7f10008a;
		public static final int inSine =0x7f10008b;
		public static final int linear =0x7f10008c;
		public static final int outBack =0x7f10008d;
		public static final int outBounce =0x7f10008e;
		public static final int outCirc =0x7f10008f;
		public static final int outCubic =0x7f100090;
		public static final int outElastic =0x7f100091;
		public static final int outExpo =0x7f100092;
		public static final int outQuad =0x7f100093;
		public static final int outQuart =0x7f100094;
		public static final int outQuint =0x7f100095;
		public static final int outSine =0x7f100096;
		/**
		 * The buttonPlace ids run from custom at 0x7f100097 to vertical at 0x7f1000c2. The six ham
		 * variants come first, then horizontal at 0x...9e, then the sc groups from sc_1 at 0x...9f
		 * to sc_9_3 at 0x...c1.
		 */
		public static final int buttonPlace_custom =0x7f100097;
		public static final int buttonPlace_ham_1 =0x7f100098;
		public static final int buttonPlace_ham_2 =0x7f100099;
		public static final int buttonPlace_ham_3 =0x7f10009a;
		public static final int buttonPlace_ham_4 =0x7f10009b;
		public static final int buttonPlace_ham_5 =0x7f10009c;
		public static final int buttonPlace_ham_6 =0x7f10009d;
		public static final int buttonPlace_horizontal =0x7f10009e;
		public static final int buttonPlace_sc_1 =0x7f10009f;
		public static final int buttonPlace_sc_2_1 =0x7f1000a0;
		public static final int buttonPlace_sc_2_2 =0x7f1000a1;
		public static final int buttonPlace_sc_3_1 =0x7f1000a2;
		public static final int buttonPlace_sc_3_2 =0x7f1000a3;
		public static final int buttonPlace_sc_3_3 =0x7f1000a4;
		public static final int buttonPlace_sc_3_4 =0x7f1000a5;
		public static final int buttonPlace_sc_4_1 =0x7f1000a6;
		public static final int buttonPlace_sc_4_2 =0x7f1000a7;
		public static final int buttonPlace_sc_5_1 =0x7f1000a8;
		public static final int buttonPlace_sc_5_2 =0x7f1000a9;
		public static final int buttonPlace_sc_5_3 =0x7f1000aa;
		public static final int buttonPlace_sc_5_4 =0x7f1000ab;
		public static final int buttonPlace_sc_6_1 =0x7f1000ac;
		public static final int buttonPlace_sc_6_2 =0x7f1000ad;
		public static final int buttonPlace_sc_6_3 =0x7f1000ae;
		public static final int buttonPlace_sc_6_4 =0x7f1000af;
		public static final int buttonPlace_sc_6_5 =0x7f1000b0;
		public static final int buttonPlace_sc_6_6 =0x7f1000b1;
		public static final int buttonPlace_sc_7_1 =0x7f1000b2;
		public static final int buttonPlace_sc_7_2 =0x7f1000b3;
		public static final int buttonPlace_sc_7_3 =0x7f1000b4;
		public static final int buttonPlace_sc_7_4 =0x7f1000b5;
		public static final int buttonPlace_sc_7_5 =0x7f1000b6;
		public static final int buttonPlace_sc_7_6 =0x7f1000b7;
		public static final int buttonPlace_sc_8_1 =0x7f1000b8;
		public static final int buttonPlace_sc_8_2 =0x7f1000b9;
		public static final int buttonPlace_sc_8_3 =0x7f1000ba;
		public static final int buttonPlace_sc_8_4 =0x7f1000bb;
		public static final int buttonPlace_sc_8_5 =0x7f1000bc;
		public static final int buttonPlace_sc_8_6 =0x7f1000bd;
		public static final int buttonPlace_sc_8_7 =0x7f1000be;
		public static final int buttonPlace_sc_9_1 =0x7f1000bf;
		public static final int buttonPlace_sc_9_2 =0x7f1000c0;
		public static final int buttonPlace_sc_9_3 =0x7f1000c1;
		public static final int buttonPlace_vertical =0x7f1000c2;
		/**
		 * The nine alignment ids are consecutive from bl at 0x7f1000c3 to tr at 0x7f1000cb, again
		 * in alphabetical name order.
		 */
		public static final int buttonPlaceAlignment_bl =0x7f1000c3;
		public static final int buttonPlaceAlignment_bottom =0x7f1000c4;
		public static final int buttonPlaceAlignment_br =0x7f1000c5;
		public static final int buttonPlaceAlignment_center =0x7f1000c6;
		public static final int buttonPlaceAlignment_left =0x7f1000c7;
		public static final int buttonPlaceAlignment_right =0x7f1000c8;
		public static final int buttonPlaceAlignment_tl =0x7f1000c9;
		public static final int buttonPlaceAlignment_top =0x7f1000ca;
		public static final int buttonPlaceAlignment_tr =0x7f1000cb;
		/**
		 * The pull mode ids are consecutive from disabled at 0x7f1000ed to pullUpFromBottom at
		 * 0x7f1000f2. flip and rotate continue the run at 0x...f3 and 0x...f4.
		 */
		public static final int disabled =0x7f1000ed;
		public static final int manualOnly =0x7f1000ee;
		public static final int pullDownFromTop =0x7f1000ef;
		public static final int pullFromEnd =0x7f1000f0;
		public static final int pullFromStart =0x7f1000f1;
		public static final int pullUpFromBottom =0x7f1000f2;
		public static final int flip =0x7f1000f3;
		public static final int rotate =0x7f1000f4;
		/**
		 * oval 0x7f1000ea, rect 0x...eb and both 0x...ec sit directly below disabled at 0x...ed.
		 */
		public static final int oval =0x7f1000ea;
		public static final int rect =0x7f1000eb;
		public static final int both =0x7f1000ec;
		/**
		 * The side ids are not consecutive: bottom 0x7f1000cd, center 0x...ce, left 0x...d3, right
		 * 0x...d4 and top 0x...d6. Do not derive one of them from another.
		 */
		public static final int bottom =0x7f1000cd;
		public static final int center =0x7f1000ce;
		public static final int left =0x7f1000d3;
		public static final int right =0x7f1000d4;
		public static final int top =0x7f1000d6;
		/**
		 * invisible is 0x7f1000e1 and visible is 0x7f1000e2.
		 */
		public static final int invisible =0x7f1000e1;
		public static final int visible =0x7f1000e2;
		/**
		 * These six ids are consecutive from horizontal at 0x7f10010b to auto_center at
		 * 0x7f100110.
		 */
		public static final int horizontal =0x7f10010b;
		public static final int vertical =0x7f10010c;
		public static final int backward =0x7f10010d;
		public static final int forward =0x7f10010e;
		public static final int smart =0x7f10010f;
		public static final int auto_center =0x7f100110;
		/**
		 * The sixteen transformer ids are consecutive from Accordion at 0x7f1000f5 to ZoomOutSlide
		 * at 0x7f100104. Accordion directly follows rotate at 0x7f1000f4.
		 */
		public static final int Accordion =0x7f1000f5;
		public static final int Background2Foreground =0x7f1000f6;
		public static final int CubeIn =0x7f1000f7;
		public static final int Default =0x7f1000f8;
		public static final int DepthPage =0x7f1000f9;
		public static final int Fade =0x7f1000fa;
		public static final int FlipHorizontal =0x7f1000fb;
		public static final int FlipPage =0x7f1000fc;
		public static final int Foreground2Background =0x7f1000fd;
		public static final int RotateDown =0x7f1000fe;
		public static final int RotateUp =0x7f1000ff;
		public static final int Stack =0x7f100100;
		public static final int Tablet =0x7f100101;
		public static final int ZoomIn =0x7f100102;
		public static final int ZoomOut =0x7f100103;
		public static final int ZoomOutSlide =0x7f100104;
	    /**
	     * title is 0x7f10011a, somewhat above auto_center at 0x7f100110.
	     */
	    public static final int title=0x7f10011a;
        /**
         * ultraviewpager_page_container is 0x7f100024, in the low range near none at 0x7f10002d.
         */
        public final static int ultraviewpager_page_container = 0x7f100024;
        /**
         * banner_indicator_container is 0x7f10072e, one above poster_banner_vp.
         */
        public static final int banner_indicator_container = 0x7f10072e;

        /**
         * fl_inner is 0x7f100734. It falls inside the pull-to-refresh run, between the image at
         * 0x...33 and the sub text at 0x...35.
         */
        public static final int fl_inner = 0x7f100734;


        /**
         * The slider ids form a run: indicator wrapper 0x7f100797, viewpager 0x...98, six default
         * indicator ids 0x...99 to 0x...9e, image 0x...9f, loading_bar 0x...a0 and
         * description_layout 0x...a1.
         */
        public static final int daimajia_slider_viewpager = 0x7f100798;
        /**
         * Center bottom indicator
         */
        public static final int default_center_bottom_indicator = 0x7f100799;
        /**
         *  bottom right indicator
         */
        public static final int default_bottom_right_indicator = 0x7f10079a;
        /**
         * bottom left indicator
         */
        public static final int default_bottom_left_indicator = 0x7f10079b;
        /**
         * Center top indicator
         */
        public static final int default_center_top_indicator = 0x7f10079c;

        /**
         * top right indicator
         */
        public static final int default_center_top_right_indicator = 0x7f10079d;

        /**
         * default_center_top_left_indicator is 0x7f10079e, the last of the six default indicator
         * ids.
         */
        public static final int default_center_top_left_indicator = 0x7f10079e;
        /**
         * Image
         */
        public static final int daimajia_slider_image = 0x7f10079f;

        /**
         * description_layout is 0x7f1007a1, one above loading_bar at 0x7f1007a0, which is declared
         * after it.
         */
        public static final int description_layout = 0x7f1007a1;

        /**
         * indicator wrapper
         */
        public static final int daimajia_indicator_wrapper = 0x7f100797;

        /**
         * loading_bar is 0x7f1007a0, directly after daimajia_slider_image at 0x7f10079f.
         */
        public static final int loading_bar = 0x7f1007a0;
        /**
         * description is 0x7f1003e0, far from description_layout at 0x7f1007a1, so the similar
         * names do not mean nearby ids.
         */
        public static final int description = 0x7f1003e0;

		/**
		 * none is 0x7f10002d, in the low range.
		 */
		public static final int none = 0x7f10002d;
		/**
		 * The pull-to-refresh view ids run text 0x7f100731, progress 0x...32, image 0x...33, then
		 * fl_inner at 0x...34 and sub_text at 0x...35.
		 */
		public static final int pull_to_refresh_image = 0x7f100733;
		public static final int pull_to_refresh_progress = 0x7f100732;
		public static final int pull_to_refresh_sub_text = 0x7f100735;
		public static final int pull_to_refresh_text = 0x7f100731;
	}

  /**
   * Dimension ids are decimal constant variables. The named boom, alert and touch-helper ids come
   * first, followed by the long x and y series. Within each series the values usually follow the
   * names sorted as text, but a few ranges are placed elsewhere, so look up every id by name.
   */
  public static final class Dimen {

		/** ==========BoomMenu========== */
    public static final int default_bmb_bottomHamButtonTopMargin = 2131232978;

    /**
     * The default_bmb_* dimensions run consecutively from 2131232978 for bottomHamButtonTopMargin
     * to 2131233002 for sharedLineLength, 25 ids in alphabetical order.
     */
    public static final int default_bmb_buttonBottomMargin = 2131232979;

    public static final int default_bmb_buttonHorizontalMargin = 2131232980;

    public static final int default_bmb_buttonInclinedMargin = 2131232981;

    public static final int default_bmb_buttonLeftMargin = 2131232982;

    public static final int default_bmb_buttonRightMargin = 2131232983;

    public static final int default_bmb_buttonTopMargin = 2131232984;

    public static final int default_bmb_buttonVerticalMargin = 2131232985;

    /**
     * default_bmb_button_radius is 2131232986. It falls between buttonVerticalMargin at 2131232985
     * and dotRadius at 2131232987.
     */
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

    /**
     * The shadow dimensions are consecutive: offset x 2131232998, offset y 2131232999 and radius
     * 2131233000.
     */
    public static final int default_bmb_shadow_offset_x = 2131232998;

    public static final int default_bmb_shadow_offset_y = 2131232999;

    public static final int default_bmb_shadow_radius = 2131233000;

    public static final int default_bmb_shareLineWidth = 2131233001;

    public static final int default_bmb_sharedLineLength = 2131233002;

    /** ActionSheet高度变量 */
    public static final int height_actionsheet_title = 2131233059;

    /** 自定义AlertView按钮高度变量 */
    public static final int height_alert_button = 2131233060;

    /** 自定义AlertView标题高度变量 */
    public static final int height_alert_title = 2131233061;

    /**
     * The item touch helper dimensions are consecutive, 2131233071 to 2131233073.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131233071;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131233072;

    public static final int item_touch_helper_swipe_escape_velocity = 2131233073;

    /**
     * Three consecutive listview entries, 2131233074 to 2131233076.
     */
    public static final int listview_pull_refresh_header_footer_left_right_padding = 2131233074;

    /**
     * listview_pull_refresh_header_footer_top_bottom_padding is 2131233075, the middle id of that
     * three-entry group.
     */
    public static final int listview_pull_refresh_header_footer_top_bottom_padding = 2131233075;

    public static final int listview_pull_refresh_indicator_corner_radius = 2131233076;

		/** ==== pull refresh ==== */
    public static final int listview_pull_refresh_indicator_internal_padding = 2131233077;

    /**
     * listview_pull_refresh_indicator_right_padding is 2131233078, one above internal_padding at
     * 2131233077.
     */
    public static final int listview_pull_refresh_indicator_right_padding = 2131233078;

    /**
     * The alert margin dimensions run from 2131233080 to 2131233085. marginBoth_alert_msg is the
     * lowest, and margin_alert_left_right ends the run.
     */
    public static final int marginBoth_alert_msg = 2131233080;

    public static final int marginBottom_actionsheet_msg = 2131233081;

    public static final int marginBottom_alert_msg = 2131233082;

    public static final int marginTop_alert_msg = 2131233083;

		/** ==== AlertView ==== */
    public static final int margin_actionsheet_left_right = 2131233084;

    /** 自定义AlertView距两侧边距 */
    public static final int margin_alert_left_right = 2131233085;

    /**
     * radius_alertview is 2131233161 and size_divier is 2131233162. The text size ids continue
     * from 2131233163 to 2131233167.
     */
    public static final int radius_alertview = 2131233161;

    public static final int size_divier = 2131233162;

    /** ActionSheet字体大小变量 */
    public static final int textSize_actionsheet_msg = 2131233163;

    /** ActionSheet字体大小变量 */
    public static final int textSize_actionsheet_title = 2131233164;

    /**
     * The three alert text sizes are consecutive: button 2131233165, msg 2131233166 and title
     * 2131233167.
     */
    public static final int textSize_alert_button = 2131233165;

    public static final int textSize_alert_msg = 2131233166;

    public static final int textSize_alert_title = 2131233167;

    /**
     * The x series starts at x1 = 2131230720. Its ids follow the names sorted as text, so x10 is
     * 2131230721 and x100 is 2131230722, not x2. Because of this, the id of xN cannot be computed
     * from N.
     */
    public static final int x1 = 2131230720;

    /**
     * x10 = 2131230721 comes directly after x1. It is followed by x100 through x109 before x11
     * appears at 2131230732.
     */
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

    /**
     * x11 = 2131230732 follows x109 = 2131230731, as the text order predicts.
     */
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
     * x2 = 2131230831 follows x199 = 2131230830, because the names x1 through x199 all sort before
     * x2.
     */
    public static final int x2 = 2131230831;

    /**
     * x20 = 2131230832 comes right after x2, followed by x200 onward.
     */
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
     * x3 = 2131230942 follows x299 = 2131230941.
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
     * x4 = 2131231053 follows x399 = 2131231052.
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

    /**
     * x5 = 2131231164 follows x499 = 2131231163.
     */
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


    /**
     * Dimension resource identifiers.
     */

        public static final int x518 = 2131231185;

        /**
         * x519 = 2131231186 continues from x518 = 2131231185. The duplicate heading comment above
         * does not start a new group.
         */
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

        /**
         * x6 = 2131231275 follows x599 = 2131231274.
         */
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

        /**
         * x7 = 2131231386 follows x699 = 2131231385.
         */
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

        /**
         * x720 = 2131231410 is the last of x700 through x720 in the main run. The next id in the
         * main run is x73 = 2131231411.
         */
        public static final int x720 = 2131231410;

        /**
         * x721 through x750 use a separate run starting at 2131232720, well above the main x
         * series. x721 does not follow x720 numerically.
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
         * x73 = 2131231411 continues the main run right after x720, because x721 through x729 are
         * placed in the separate run.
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

        /**
         * x75 = 2131231413 follows x74 = 2131231412. Both x740s and x750 fall in the separate run.
         */
        public static final int x75 = 2131231413;

        /**
         * x750 = 2131232749 ends the separate x run. The next value, 2131232750, is y1281.
         */
        public static final int x750 = 2131232749;

        public static final int x76 = 2131231414;

        public static final int x77 = 2131231415;

        public static final int x78 = 2131231416;

        public static final int x79 = 2131231417;

        /**
         * x8 = 2131231418 follows x79 = 2131231417, because x780 through x799 are not in this
         * series.
         */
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

        /**
         * x9 = 2131231429 follows x89 = 2131231428.
         */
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

        /**
         * x99 = 2131231439 ends the main x run. y1 = 2131231440 comes next.
         */
        public static final int x99 = 2131231439;

        /**
         * The y series starts at y1 = 2131231440, directly after x99, and also follows the names
         * sorted as text. After y10 and y100 come y1000 through y1009, and only then y101.
         */
        public static final int y1 = 2131231440;

        public static final int y10 = 2131231441;

        public static final int y100 = 2131231442;

        /**
         * y1000 = 2131231443 comes directly after y100 = 2131231442 because the text y1000 sorts
         * after y100 and before y101.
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

        /**
         * y101 = 2131231453 follows y1009 = 2131231452.
         */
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

        public static final int y1069 = 2131231518;

        public static final int y107 = 2131231519;

        public static final int y1070 = 2131231520;

        public static final int y1071 = 2131231521;

        public static final int y1072 = 2131231522;

        public static final int y1073 = 2131231523;

        public static final int y1074 = 2131231524;

        public static final int y1075 = 2131231525;

        public static final int y1076 = 2131231526;

        public static final int y1077 = 2131231527;

        public static final int y1078 = 2131231528;

        public static final int y1079 = 2131231529;

        public static final int y108 = 2131231530;

        public static final int y1080 = 2131231531;

        public static final int y1081 = 2131231532;

        public static final int y1082 = 2131231533;

        public static final int y1083 = 2131231534;

        public static final int y1084 = 2131231535;

        public static final int y1085 = 2131231536;

        public static final int y1086 = 2131231537;

        public static final int y1087 = 2131231538;

        public static final int y1088 = 2131231539;

        public static final int y1089 = 2131231540;

        public static final int y109 = 2131231541;

        public static final int y1090 = 2131231542;

        public static final int y1091 = 2131231543;

        public static final int y1092 = 2131231544;

        public static final int y1093 = 2131231545;

        public static final int y1094 = 2131231546;

        public static final int y1095 = 2131231547;

        public static final int y1096 = 2131231548;

        public static final int y1097 = 2131231549;

        public static final int y1098 = 2131231550;

        public static final int y1099 = 2131231551;

        /**
         * y11 = 2131231552 follows y1099 = 2131231551, since y10, y100 to y109 and y1000 to y1099
         * all sort before y11.
         */
        public static final int y11 = 2131231552;

        public static final int y110 = 2131231553;

        public static final int y1100 = 2131231554;

        public static final int y1101 = 2131231555;

        public static final int y1102 = 2131231556;

        public static final int y1103 = 2131231557;

        public static final int y1104 = 2131231558;

        public static final int y1105 = 2131231559;

        public static final int y1106 = 2131231560;

        public static final int y1107 = 2131231561;

        public static final int y1108 = 2131231562;

        public static final int y1109 = 2131231563;

        public static final int y111 = 2131231564;

        public static final int y1110 = 2131231565;

        public static final int y1111 = 2131231566;

        public static final int y1112 = 2131231567;

        public static final int y1113 = 2131231568;

        public static final int y1114 = 2131231569;

        public static final int y1115 = 2131231570;

        public static final int y1116 = 2131231571;

        public static final int y1117 = 2131231572;

        public static final int y1118 = 2131231573;

        public static final int y1119 = 2131231574;

        public static final int y112 = 2131231575;

        public static final int y1120 = 2131231576;

        public static final int y1121 = 2131231577;

        public static final int y1122 = 2131231578;

        public static final int y1123 = 2131231579;

        public static final int y1124 = 2131231580;

        public static final int y1125 = 2131231581;

        public static final int y1126 = 2131231582;

        public static final int y1127 = 2131231583;

        public static final int y1128 = 2131231584;

        public static final int y1129 = 2131231585;

        public static final int y113 = 2131231586;

        public static final int y1130 = 2131231587;

        public static final int y1131 = 2131231588;

        public static final int y1132 = 2131231589;

        public static final int y1133 = 2131231590;

        public static final int y1134 = 2131231591;

        public static final int y1135 = 2131231592;

        public static final int y1136 = 2131231593;

        public static final int y1137 = 2131231594;

        public static final int y1138 = 2131231595;

        public static final int y1139 = 2131231596;

        public static final int y114 = 2131231597;

        public static final int y1140 = 2131231598;

        public static final int y1141 = 2131231599;

        public static final int y1142 = 2131231600;

        public static final int y1143 = 2131231601;

        public static final int y1144 = 2131231602;

        public static final int y1145 = 2131231603;

        public static final int y1146 = 2131231604;

        public static final int y1147 = 2131231605;

        public static final int y1148 = 2131231606;

        public static final int y1149 = 2131231607;

        public static final int y115 = 2131231608;

        public static final int y1150 = 2131231609;

        public static final int y1151 = 2131231610;

        public static final int y1152 = 2131231611;

        public static final int y1153 = 2131231612;

        public static final int y1154 = 2131231613;

        public static final int y1155 = 2131231614;

        public static final int y1156 = 2131231615;

        public static final int y1157 = 2131231616;

        public static final int y1158 = 2131231617;

        public static final int y1159 = 2131231618;

        public static final int y116 = 2131231619;

        public static final int y1160 = 2131231620;

        public static final int y1161 = 2131231621;

        public static final int y1162 = 2131231622;

        public static final int y1163 = 2131231623;

        public static final int y1164 = 2131231624;

        public static final int y1165 = 2131231625;

        public static final int y1166 = 2131231626;

        public static final int y1167 = 2131231627;

        public static final int y1168 = 2131231628;

        public static final int y1169 = 2131231629;

        public static final int y117 = 2131231630;

        public static final int y1170 = 2131231631;

        public static final int y1171 = 2131231632;

        public static final int y1172 = 2131231633;

        public static final int y1173 = 2131231634;

        public static final int y1174 = 2131231635;

        public static final int y1175 = 2131231636;

        public static final int y1176 = 2131231637;

        public static final int y1177 = 2131231638;

        public static final int y1178 = 2131231639;

        public static final int y1179 = 2131231640;

        public static final int y118 = 2131231641;

        public static final int y1180 = 2131231642;

        public static final int y1181 = 2131231643;

        public static final int y1182 = 2131231644;

        public static final int y1183 = 2131231645;

        public static final int y1184 = 2131231646;

        public static final int y1185 = 2131231647;

        public static final int y1186 = 2131231648;

        public static final int y1187 = 2131231649;

        public static final int y1188 = 2131231650;

        public static final int y1189 = 2131231651;

        public static final int y119 = 2131231652;

        public static final int y1190 = 2131231653;

        public static final int y1191 = 2131231654;

        public static final int y1192 = 2131231655;

        public static final int y1193 = 2131231656;

        public static final int y1194 = 2131231657;

        public static final int y1195 = 2131231658;

        public static final int y1196 = 2131231659;

        public static final int y1197 = 2131231660;

        public static final int y1198 = 2131231661;

        public static final int y1199 = 2131231662;

        /**
         * y12 = 2131231663 follows y1199 = 2131231662.
         */
        public static final int y12 = 2131231663;

        public static final int y120 = 2131231664;

        public static final int y1200 = 2131231665;

        public static final int y1201 = 2131231666;

        public static final int y1202 = 2131231667;

        public static final int y1203 = 2131231668;

        public static final int y1204 = 2131231669;

        public static final int y1205 = 2131231670;

        public static final int y1206 = 2131231671;

        public static final int y1207 = 2131231672;

        public static final int y1208 = 2131231673;

        public static final int y1209 = 2131231674;

        public static final int y121 = 2131231675;



        /**
         * y1210 = 2131231676 continues the run from y121 = 2131231675.
         */
        public static final int y1210 = 2131231676;
        public static final int y1211 = 2131231677;
        public static final int y1212 = 2131231678;
        public static final int y1213 = 2131231679;
        public static final int y1214 = 2131231680;
        public static final int y1215 = 2131231681;
        public static final int y1216 = 2131231682;
        public static final int y1217 = 2131231683;
        public static final int y1218 = 2131231684;
        public static final int y1219 = 2131231685;
        public static final int y122 = 2131231686;
        public static final int y1220 = 2131231687;
        public static final int y1221 = 2131231688;
        public static final int y1222 = 2131231689;
        public static final int y1223 = 2131231690;
        public static final int y1224 = 2131231691;
        public static final int y1225 = 2131231692;
        public static final int y1226 = 2131231693;
        public static final int y1227 = 2131231694;
        public static final int y1228 = 2131231695;
        public static final int y1229 = 2131231696;
        public static final int y123 = 2131231697;
        public static final int y1230 = 2131231698;
        public static final int y1231 = 2131231699;
        public static final int y1232 = 2131231700;
        public static final int y1233 = 2131231701;
        public static final int y1234 = 2131231702;
        public static final int y1235 = 2131231703;
        public static final int y1236 = 2131231704;
        public static final int y1237 = 2131231705;
        public static final int y1238 = 2131231706;
        public static final int y1239 = 2131231707;
        public static final int y124 = 2131231708;
        public static final int y1240 = 2131231709;
        public static final int y1241 = 2131231710;
        public static final int y1242 = 2131231711;
        public static final int y1243 = 2131231712;
        public static final int y1244 = 2131231713;
        public static final int y1245 = 2131231714;
        public static final int y1246 = 2131231715;
        public static final int y1247 = 2131231716;
        public static final int y1248 = 2131231717;
        public static final int y1249 = 2131231718;
        public static final int y125 = 2131231719;
        public static final int y1250 = 2131231720;
        public static final int y1251 = 2131231721;
        public static final int y1252 = 2131231722;
        public static final int y1253 = 2131231723;
        public static final int y1254 = 2131231724;
        public static final int y1255 = 2131231725;
        public static final int y1256 = 2131231726;
        public static final int y1257 = 2131231727;
        public static final int y1258 = 2131231728;
        public static final int y1259 = 2131231729;
        public static final int y126 = 2131231730;
        public static final int y1260 = 2131231731;
        public static final int y1261 = 2131231732;
        public static final int y1262 = 2131231733;
        public static final int y1263 = 2131231734;
        public static final int y1264 = 2131231735;
        public static final int y1265 = 2131231736;
        public static final int y1266 = 2131231737;
        public static final int y1267 = 2131231738;
        public static final int y1268 = 2131231739;
        public static final int y1269 = 2131231740;
        public static final int y127 = 2131231741;
        public static final int y1270 = 2131231742;
        public static final int y1271 = 2131231743;
        public static final int y1272 = 2131231744;
        public static final int y1273 = 2131231745;
        public static final int y1274 = 2131231746;
        public static final int y1275 = 2131231747;
        public static final int y1276 = 2131231748;
        public static final int y1277 = 2131231749;
        public static final int y1278 = 2131231750;
        public static final int y1279 = 2131231751;
        public static final int y128 = 2131231752;
        /**
         * y1280 = 2131231753 is the last id before the main y run skips to y129.
         */
        public static final int y1280 = 2131231753;
        /**
         * y1281 through y1366, except for y129 through y136 in between, come from a separate run
         * starting at 2131232750. That value is one above x750, so y1281 does not follow y1280
         * numerically.
         */
        public static final int y1281 = 2131232750;
        public static final int y1282 = 2131232751;
        public static final int y1283 = 2131232752;
        public static final int y1284 = 2131232753;
        public static final int y1285 = 2131232754;
        public static final int y1286 = 2131232755;
        public static final int y1287 = 2131232756;
        public static final int y1288 = 2131232757;
        public static final int y1289 = 2131232758;
        /**
         * y129 = 2131231754 continues the main run right after y1280, because y1281 through y1289
         * are placed in the separate run.
         */
        public static final int y129 = 2131231754;
        public static final int y1290 = 2131232759;
        public static final int y1291 = 2131232760;
        public static final int y1292 = 2131232761;
        public static final int y1293 = 2131232762;
        public static final int y1294 = 2131232763;
        public static final int y1295 = 2131232764;
        public static final int y1296 = 2131232765;
        public static final int y1297 = 2131232766;
        public static final int y1298 = 2131232767;
        public static final int y1299 = 2131232768;
        /**
         * y13 = 2131231755 follows y129 = 2131231754. The y1290s and y130 to y1300s mix the two
         * runs.
         */
        public static final int y13 = 2131231755;
        /**
         * y130 = 2131231756 is in the main run, while y1300 just below it, at 2131232769, is in
         * the separate run.
         */
        public static final int y130 = 2131231756;
        public static final int y1300 = 2131232769;
        public static final int y1301 = 2131232770;
        public static final int y1302 = 2131232771;
        public static final int y1303 = 2131232772;
        public static final int y1304 = 2131232773;
        public static final int y1305 = 2131232774;
        public static final int y1306 = 2131232775;
        public static final int y1307 = 2131232776;
        public static final int y1308 = 2131232777;
        public static final int y1309 = 2131232778;
        public static final int y131 = 2131231757;
        public static final int y1310 = 2131232779;
        public static final int y1311 = 2131232780;
        public static final int y1312 = 2131232781;
        public static final int y1313 = 2131232782;
        public static final int y1314 = 2131232783;
        public static final int y1315 = 2131232784;
        public static final int y1316 = 2131232785;
        public static final int y1317 = 2131232786;
        public static final int y1318 = 2131232787;
        public static final int y1319 = 2131232788;
        public static final int y132 = 2131231758;
        public static final int y1320 = 2131232789;
        public static final int y1321 = 2131232790;
        public static final int y1322 = 2131232791;
        public static final int y1323 = 2131232792;
        public static final int y1324 = 2131232793;
        public static final int y1325 = 2131232794;
        public static final int y1326 = 2131232795;
        public static final int y1327 = 2131232796;
        public static final int y1328 = 2131232797;
        public static final int y1329 = 2131232798;
        public static final int y133 = 2131231759;
        public static final int y1330 = 2131232799;
        public static final int y1331 = 2131232800;
        public static final int y1332 = 2131232801;
        public static final int y1333 = 2131232802;
        public static final int y1334 = 2131232803;
        public static final int y1335 = 2131232804;
        public static final int y1336 = 2131232805;
        public static final int y1337 = 2131232806;
        public static final int y1338 = 2131232807;
        public static final int y1339 = 2131232808;
        public static final int y134 = 2131231760;
        public static final int y1340 = 2131232809;
        public static final int y1341 = 2131232810;
        public static final int y1342 = 2131232811;
        public static final int y1343 = 2131232812;
        public static final int y1344 = 2131232813;
        public static final int y1345 = 2131232814;
        public static final int y1346 = 2131232815;
        public static final int y1347 = 2131232816;
        public static final int y1348 = 2131232817;
        public static final int y1349 = 2131232818;
        public static final int y135 = 2131231761;
        public static final int y1350 = 2131232819;
        public static final int y1351 = 2131232820;
        public static final int y1352 = 2131232821;
        public static final int y1353 = 2131232822;
        public static final int y1354 = 2131232823;
        public static final int y1355 = 2131232824;
        public static final int y1356 = 2131232825;
        public static final int y1357 = 2131232826;
        public static final int y1358 = 2131232827;
        public static final int y1359 = 2131232828;
        public static final int y136 = 2131231762;
        public static final int y1360 = 2131232829;
        public static final int y1361 = 2131232830;
        public static final int y1362 = 2131232831;
        public static final int y1363 = 2131232832;
        public static final int y1364 = 2131232833;
        public static final int y1365 = 2131232834;
        /**
         * y1366 = 2131232835 ends the separate y run.
         */
        public static final int y1366 = 2131232835;
        /**
         * y137 = 2131231763 follows y136 = 2131231762, because y1360 through y1366 belong to the
         * separate run.
         */
        public static final int y137 = 2131231763;
        public static final int y138 = 2131231764;
        public static final int y139 = 2131231765;
        /**
         * y14 = 2131231766 follows y139 = 2131231765.
         */
        public static final int y14 = 2131231766;
        public static final int y140 = 2131231767;
        public static final int y141 = 2131231768;
        public static final int y142 = 2131231769;
        public static final int y143 = 2131231770;
        public static final int y144 = 2131231771;
        public static final int y145 = 2131231772;
        public static final int y146 = 2131231773;
        public static final int y147 = 2131231774;
        public static final int y148 = 2131231775;
        public static final int y149 = 2131231776;
        public static final int y15 = 2131231777;
        public static final int y150 = 2131231778;
        public static final int y151 = 2131231779;
        public static final int y152 = 2131231780;
        public static final int y153 = 2131231781;
        public static final int y154 = 2131231782;
        public static final int y155 = 2131231783;
        public static final int y156 = 2131231784;
        public static final int y157 = 2131231785;
        public static final int y158 = 2131231786;
        public static final int y159 = 2131231787;
        public static final int y16 = 2131231788;
        public static final int y160 = 2131231789;
        public static final int y161 = 2131231790;
        public static final int y162 = 2131231791;
        public static final int y163 = 2131231792;
        public static final int y164 = 2131231793;
        public static final int y165 = 2131231794;
        public static final int y166 = 2131231795;
        public static final int y167 = 2131231796;
        public static final int y168 = 2131231797;
        public static final int y169 = 2131231798;
        public static final int y17 = 2131231799;
        public static final int y170 = 2131231800;
        public static final int y171 = 2131231801;
        public static final int y172 = 2131231802;
        public static final int y173 = 2131231803;
        public static final int y174 = 2131231804;
        public static final int y175 = 2131231805;
        public static final int y176 = 2131231806;
        public static final int y177 = 2131231807;
        public static final int y178 = 2131231808;
        public static final int y179 = 2131231809;
        public static final int y18 = 2131231810;
        public static final int y180 = 2131231811;
        public static final int y181 = 2131231812;
        public static final int y182 = 2131231813;
        public static final int y183 = 2131231814;
        public static final int y184 = 2131231815;
        public static final int y185 = 2131231816;
        public static final int y186 = 2131231817;
        public static final int y187 = 2131231818;
        public static final int y188 = 2131231819;
        public static final int y189 = 2131231820;
        public static final int y19 = 2131231821;
        public static final int y190 = 2131231822;
        public static final int y191 = 2131231823;
        public static final int y192 = 2131231824;
        public static final int y193 = 2131231825;
        public static final int y194 = 2131231826;
        public static final int y195 = 2131231827;
        public static final int y196 = 2131231828;
        public static final int y197 = 2131231829;
        public static final int y198 = 2131231830;
        public static final int y199 = 2131231831;
        /**
         * y2 = 2131231832 follows y199 = 2131231831.
         */
        public static final int y2 = 2131231832;
        public static final int y20 = 2131231833;
        public static final int y200 = 2131231834;
        public static final int y201 = 2131231835;
        public static final int y202 = 2131231836;
        public static final int y203 = 2131231837;
        public static final int y204 = 2131231838;
        public static final int y205 = 2131231839;
        public static final int y206 = 2131231840;
        public static final int y207 = 2131231841;
        public static final int y208 = 2131231842;
        public static final int y209 = 2131231843;
        public static final int y21 = 2131231844;
        public static final int y210 = 2131231845;
        public static final int y211 = 2131231846;
        public static final int y212 = 2131231847;
        public static final int y213 = 2131231848;
        public static final int y214 = 2131231849;
        public static final int y215 = 2131231850;
        public static final int y216 = 2131231851;
        public static final int y217 = 2131231852;
        public static final int y218 = 2131231853;
        public static final int y219 = 2131231854;
        public static final int y22 = 2131231855;
        public static final int y220 = 2131231856;
        public static final int y221 = 2131231857;
        public static final int y222 = 2131231858;
        public static final int y223 = 2131231859;
        public static final int y224 = 2131231860;
        public static final int y225 = 2131231861;
        public static final int y226 = 2131231862;
        public static final int y227 = 2131231863;
        public static final int y228 = 2131231864;
        public static final int y229 = 2131231865;
        public static final int y23 = 2131231866;
        public static final int y230 = 2131231867;
        public static final int y231 = 2131231868;
        public static final int y232 = 2131231869;
        public static final int y233 = 2131231870;
        public static final int y234 = 2131231871;
        public static final int y235 = 2131231872;
        public static final int y236 = 2131231873;
        public static final int y237 = 2131231874;
        public static final int y238 = 2131231875;
        public static final int y239 = 2131231876;
        public static final int y24 = 2131231877;
        public static final int y240 = 2131231878;
        public static final int y241 = 2131231879;
        public static final int y242 = 2131231880;
        public static final int y243 = 2131231881;
        public static final int y244 = 2131231882;
        public static final int y245 = 2131231883;
        public static final int y246 = 2131231884;
        public static final int y247 = 2131231885;
        public static final int y248 = 2131231886;
        public static final int y249 = 2131231887;
        public static final int y25 = 2131231888;
        public static final int y250 = 2131231889;
        public static final int y251 = 2131231890;
        public static final int y252 = 2131231891;
        public static final int y253 = 2131231892;
        public static final int y254 = 2131231893;
        public static final int y255 = 2131231894;
        public static final int y256 = 2131231895;
        public static final int y257 = 2131231896;
        public static final int y258 = 2131231897;
        public static final int y259 = 2131231898;
        public static final int y26 = 2131231899;
        public static final int y260 = 2131231900;
        public static final int y261 = 2131231901;
        public static final int y262 = 2131231902;
        public static final int y263 = 2131231903;
        public static final int y264 = 2131231904;
        public static final int y265 = 2131231905;
        public static final int y266 = 2131231906;
        public static final int y267 = 2131231907;
        public static final int y268 = 2131231908;
        public static final int y269 = 2131231909;
        public static final int y27 = 2131231910;
        public static final int y270 = 2131231911;
        public static final int y271 = 2131231912;
        public static final int y272 = 2131231913;
        public static final int y273 = 2131231914;
        public static final int y274 = 2131231915;
        public static final int y275 = 2131231916;
        public static final int y276 = 2131231917;
        public static final int y277 = 2131231918;
        public static final int y278 = 2131231919;
        public static final int y279 = 2131231920;
        public static final int y28 = 2131231921;
        public static final int y280 = 2131231922;
        public static final int y281 = 2131231923;
        public static final int y282 = 2131231924;
        public static final int y283 = 2131231925;
        public static final int y284 = 2131231926;
        public static final int y285 = 2131231927;
        public static final int y286 = 2131231928;
        public static final int y287 = 2131231929;
        public static final int y288 = 2131231930;
        public static final int y289 = 2131231931;
        public static final int y29 = 2131231932;
        public static final int y290 = 2131231933;
        public static final int y291 = 2131231934;
        public static final int y292 = 2131231935;
        public static final int y293 = 2131231936;
        public static final int y294 = 2131231937;
        public static final int y295 = 2131231938;
        public static final int y296 = 2131231939;
        public static final int y297 = 2131231940;
        public static final int y298 = 2131231941;
        public static final int y299 = 2131231942;
        /**
         * y3 = 2131231943 follows y299 = 2131231942.
         */
        public static final int y3 = 2131231943;
        public static final int y30 = 2131231944;
        public static final int y300 = 2131231945;
        public static final int y301 = 2131231946;
        public static final int y302 = 2131231947;
        public static final int y303 = 2131231948;
        public static final int y304 = 2131231949;
        public static final int y305 = 2131231950;
        public static final int y306 = 2131231951;
        public static final int y307 = 2131231952;
        public static final int y308 = 2131231953;
        public static final int y309 = 2131231954;
        public static final int y31 = 2131231955;
        public static final int y310 = 2131231956;
        public static final int y311 = 2131231957;
        public static final int y312 = 2131231958;
        public static final int y313 = 2131231959;
        public static final int y314 = 2131231960;
        public static final int y315 = 2131231961;
        public static final int y316 = 2131231962;
        public static final int y317 = 2131231963;
        public static final int y318 = 2131231964;
        public static final int y319 = 2131231965;
        public static final int y32 = 2131231966;
        public static final int y320 = 2131231967;
        public static final int y321 = 2131231968;
        public static final int y322 = 2131231969;
        public static final int y323 = 2131231970;
        public static final int y324 = 2131231971;
        public static final int y325 = 2131231972;
        public static final int y326 = 2131231973;
        public static final int y327 = 2131231974;
        public static final int y328 = 2131231975;
        public static final int y329 = 2131231976;
        public static final int y33 = 2131231977;
        public static final int y330 = 2131231978;
        public static final int y331 = 2131231979;
        public static final int y332 = 2131231980;
        public static final int y333 = 2131231981;
        public static final int y334 = 2131231982;
        public static final int y335 = 2131231983;
        public static final int y336 = 2131231984;
        public static final int y337 = 2131231985;
        public static final int y338 = 2131231986;
        public static final int y339 = 2131231987;
        public static final int y34 = 2131231988;
        public static final int y340 = 2131231989;
        public static final int y341 = 2131231990;
        public static final int y342 = 2131231991;
        public static final int y343 = 2131231992;
        public static final int y344 = 2131231993;
        public static final int y345 = 2131231994;
        public static final int y346 = 2131231995;
        public static final int y347 = 2131231996;
        public static final int y348 = 2131231997;
        public static final int y349 = 2131231998;
        public static final int y35 = 2131231999;
        public static final int y350 = 2131232000;
        public static final int y351 = 2131232001;
        public static final int y352 = 2131232002;
        public static final int y353 = 2131232003;
        public static final int y354 = 2131232004;
        public static final int y355 = 2131232005;
        public static final int y356 = 2131232006;
        public static final int y357 = 2131232007;
        public static final int y358 = 2131232008;
        public static final int y359 = 2131232009;
        public static final int y36 = 2131232010;
        public static final int y360 = 2131232011;
        public static final int y361 = 2131232012;
        public static final int y362 = 2131232013;
        public static final int y363 = 2131232014;
        public static final int y364 = 2131232015;
        public static final int y365 = 2131232016;
        public static final int y366 = 2131232017;
        public static final int y367 = 2131232018;
        public static final int y368 = 2131232019;
        public static final int y369 = 2131232020;
        public static final int y37 = 2131232021;
        public static final int y370 = 2131232022;
        public static final int y371 = 2131232023;
        public static final int y372 = 2131232024;
        public static final int y373 = 2131232025;
        public static final int y374 = 2131232026;
        public static final int y375 = 2131232027;
        public static final int y376 = 2131232028;
        public static final int y377 = 2131232029;
        public static final int y378 = 2131232030;
        public static final int y379 = 2131232031;
        public static final int y38 = 2131232032;
        public static final int y380 = 2131232033;
        public static final int y381 = 2131232034;
        public static final int y382 = 2131232035;
        public static final int y383 = 2131232036;
        public static final int y384 = 2131232037;
        public static final int y385 = 2131232038;
        public static final int y386 = 2131232039;
        public static final int y387 = 2131232040;
        public static final int y388 = 2131232041;
        public static final int y389 = 2131232042;
        public static final int y39 = 2131232043;
        public static final int y390 = 2131232044;
        public static final int y391 = 2131232045;
        public static final int y392 = 2131232046;
        public static final int y393 = 2131232047;
        public static final int y394 = 2131232048;
        public static final int y395 = 2131232049;
        public static final int y396 = 2131232050;
        public static final int y397 = 2131232051;
        public static final int y398 = 2131232052;
        public static final int y399 = 2131232053;
        /**
         * y4 = 2131232054 follows y399 = 2131232053.
         */
        public static final int y4 = 2131232054;
        public static final int y40 = 2131232055;
        public static final int y400 = 2131232056;
        public static final int y401 = 2131232057;
        public static final int y402 = 2131232058;
        public static final int y403 = 2131232059;
        public static final int y404 = 2131232060;
        public static final int y405 = 2131232061;
        public static final int y406 = 2131232062;
        public static final int y407 = 2131232063;
        public static final int y408 = 2131232064;
        public static final int y409 = 2131232065;
        public static final int y41 = 2131232066;
        public static final int y410 = 2131232067;
        public static final int y411 = 2131232068;
        public static final int y412 = 2131232069;
        public static final int y413 = 2131232070;
        public static final int y414 = 2131232071;
        public static final int y415 = 2131232072;
        public static final int y416 = 2131232073;
        public static final int y417 = 2131232074;
        public static final int y418 = 2131232075;
        public static final int y419 = 2131232076;
        public static final int y42 = 2131232077;
        public static final int y420 = 2131232078;
        public static final int y421 = 2131232079;
        public static final int y422 = 2131232080;
        public static final int y423 = 2131232081;
        public static final int y424 = 2131232082;
        public static final int y425 = 2131232083;
        public static final int y426 = 2131232084;
        public static final int y427 = 2131232085;
        public static final int y428 = 2131232086;
        public static final int y429 = 2131232087;
        public static final int y43 = 2131232088;
        public static final int y430 = 2131232089;
        public static final int y431 = 2131232090;
        public static final int y432 = 2131232091;
        public static final int y433 = 2131232092;
        public static final int y434 = 2131232093;
        public static final int y435 = 2131232094;
        public static final int y436 = 2131232095;
        public static final int y437 = 2131232096;
        public static final int y438 = 2131232097;
        public static final int y439 = 2131232098;
        public static final int y44 = 2131232099;
        public static final int y440 = 2131232100;
        public static final int y441 = 2131232101;
        public static final int y442 = 2131232102;
        public static final int y443 = 2131232103;
        public static final int y444 = 2131232104;
        public static final int y445 = 2131232105;
        public static final int y446 = 2131232106;
        public static final int y447 = 2131232107;
        public static final int y448 = 2131232108;
        public static final int y449 = 2131232109;
        public static final int y45 = 2131232110;
        public static final int y450 = 2131232111;
        public static final int y451 = 2131232112;
        public static final int y452 = 2131232113;

/**
 * Android资源文件资源ID
 */

    /**
     * 尺寸资源ID
     */
        public static final int y453 = 2131232114;
        /**
         * y454 = 2131232115 continues from y453 = 2131232114. The comments above it do not start a
         * new class or group, and the fields still belong to Dimen.
         */
        public static final int y454 = 2131232115;
        public static final int y455 = 2131232116;
        public static final int y456 = 2131232117;
        public static final int y457 = 2131232118;
        public static final int y458 = 2131232119;
        public static final int y459 = 2131232120;
        public static final int y46 = 2131232121;
        public static final int y460 = 2131232122;
        public static final int y461 = 2131232123;
        public static final int y462 = 2131232124;
        public static final int y463 = 2131232125;
        public static final int y464 = 2131232126;
        public static final int y465 = 2131232127;
        public static final int y466 = 2131232128;
        public static final int y467 = 2131232129;
        public static final int y468 = 2131232130;
        public static final int y469 = 2131232131;
        public static final int y47 = 2131232132;
        public static final int y470 = 2131232133;
        public static final int y471 = 2131232134;
        public static final int y472 = 2131232135;
        public static final int y473 = 2131232136;
        public static final int y474 = 2131232137;
        public static final int y475 = 2131232138;
        public static final int y476 = 2131232139;
        public static final int y477 = 2131232140;
        public static final int y478 = 2131232141;
        public static final int y479 = 2131232142;
        public static final int y48 = 2131232143;
        public static final int y480 = 2131232144;
        public static final int y481 = 2131232145;
        public static final int y482 = 2131232146;
        public static final int y483 = 2131232147;
        public static final int y484 = 2131232148;
        public static final int y485 = 2131232149;
        public static final int y486 = 2131232150;
        public static final int y487 = 2131232151;
        public static final int y488 = 2131232152;
        public static final int y489 = 2131232153;
        public static final int y49 = 2131232154;
        public static final int y490 = 2131232155;
        public static final int y491 = 2131232156;
        public static final int y492 = 2131232157;
        public static final int y493 = 2131232158;
        public static final int y494 = 2131232159;
        public static final int y495 = 2131232160;
        public static final int y496 = 2131232161;
        public static final int y497 = 2131232162;
        public static final int y498 = 2131232163;
        public static final int y499 = 2131232164;
        /**
         * y5 = 2131232165 follows y499 = 2131232164.
         */
        public static final int y5 = 2131232165;
        public static final int y50 = 2131232166;
        public static final int y500 = 2131232167;
        public static final int y501 = 2131232168;
        public static final int y502 = 2131232169;
        public static final int y503 = 2131232170;
        public static final int y504 = 2131232171;
        public static final int y505 = 2131232172;
        public static final int y506 = 2131232173;
        public static final int y507 = 2131232174;
        public static final int y508 = 2131232175;
        public static final int y509 = 2131232176;
        public static final int y51 = 2131232177;
        public static final int y510 = 2131232178;
        public static final int y511 = 2131232179;
        public static final int y512 = 2131232180;
        public static final int y513 = 2131232181;
        public static final int y514 = 2131232182;
        public static final int y515 = 2131232183;
        public static final int y516 = 2131232184;
        public static final int y517 = 2131232185;
        public static final int y518 = 2131232186;
        public static final int y519 = 2131232187;
        public static final int y52 = 2131232188;
        public static final int y520 = 2131232189;
        public static final int y521 = 2131232190;
        public static final int y522 = 2131232191;
        public static final int y523 = 2131232192;
        public static final int y524 = 2131232193;
        public static final int y525 = 2131232194;
        public static final int y526 = 2131232195;
        public static final int y527 = 2131232196;
        public static final int y528 = 2131232197;
        public static final int y529 = 2131232198;
        public static final int y53 = 2131232199;
        public static final int y530 = 2131232200;
        public static final int y531 = 2131232201;
        public static final int y532 = 2131232202;
        public static final int y533 = 2131232203;
        public static final int y534 = 2131232204;
        public static final int y535 = 2131232205;
        public static final int y536 = 2131232206;
        public static final int y537 = 2131232207;
        public static final int y538 = 2131232208;
        public static final int y539 = 2131232209;
        public static final int y54 = 2131232210;
        public static final int y540 = 2131232211;
        public static final int y541 = 2131232212;
        public static final int y542 = 2131232213;
        public static final int y543 = 2131232214;
        public static final int y544 = 2131232215;
        public static final int y545 = 2131232216;
        public static final int y546 = 2131232217;
        public static final int y547 = 2131232218;
        public static final int y548 = 2131232219;
        public static final int y549 = 2131232220;
        public static final int y55 = 2131232221;
        public static final int y550 = 2131232222;
        public static final int y551 = 2131232223;
        public static final int y552 = 2131232224;
        public static final int y553 = 2131232225;
        public static final int y554 = 2131232226;
        public static final int y555 = 2131232227;
        public static final int y556 = 2131232228;
        public static final int y557 = 2131232229;
        public static final int y558 = 2131232230;
        public static final int y559 = 2131232231;
        public static final int y56 = 2131232232;
        public static final int y560 = 2131232233;
        public static final int y561 = 2131232234;
        public static final int y562 = 2131232235;
        public static final int y563 = 2131232236;
        public static final int y564 = 2131232237;
        public static final int y565 = 2131232238;
        public static final int y566 = 2131232239;
        public static final int y567 = 2131232240;
        public static final int y568 = 2131232241;
        public static final int y569 = 2131232242;
        public static final int y57 = 2131232243;
        public static final int y570 = 2131232244;
        public static final int y571 = 2131232245;
        public static final int y572 = 2131232246;
        public static final int y573 = 2131232247;
        public static final int y574 = 2131232248;
        public static final int y575 = 2131232249;
        public static final int y576 = 2131232250;
        public static final int y577 = 2131232251;
        public static final int y578 = 2131232252;
        public static final int y579 = 2131232253;
        public static final int y58 = 2131232254;
        public static final int y580 = 2131232255;
        public static final int y581 = 2131232256;
        public static final int y582 = 2131232257;
        public static final int y583 = 2131232258;
        public static final int y584 = 2131232259;
        public static final int y585 = 2131232260;
        public static final int y586 = 2131232261;
        public static final int y587 = 2131232262;
        public static final int y588 = 2131232263;
        public static final int y589 = 2131232264;
        public static final int y59 = 2131232265;
        public static final int y590 = 2131232266;
        public static final int y591 = 2131232267;
        public static final int y592 = 2131232268;
        public static final int y593 = 2131232269;
        public static final int y594 = 2131232270;
        public static final int y595 = 2131232271;
        public static final int y596 = 2131232272;
        public static final int y597 = 2131232273;
        public static final int y598 = 2131232274;
        public static final int y599 = 2131232275;
        /**
         * y6 = 2131232276 follows y599 = 2131232275.
         */
        public static final int y6 = 2131232276;
        public static final int y60 = 2131232277;
        public static final int y600 = 2131232278;
        public static final int y601 = 2131232279;
        public static final int y602 = 2131232280;
        public static final int y603 = 2131232281;
        public static final int y604 = 2131232282;
        public static final int y605 = 2131232283;
        public static final int y606 = 2131232284;
        public static final int y607 = 2131232285;
        public static final int y608 = 2131232286;
        public static final int y609 = 2131232287;
        public static final int y61 = 2131232288;
        public static final int y610 = 2131232289;
        public static final int y611 = 2131232290;
        public static final int y612 = 2131232291;
        public static final int y613 = 2131232292;
        public static final int y614 = 2131232293;
        public static final int y615 = 2131232294;
        public static final int y616 = 2131232295;
        public static final int y617 = 2131232296;
        public static final int y618 = 2131232297;
        public static final int y619 = 2131232298;
        public static final int y62 = 2131232299;
        public static final int y620 = 2131232300;
        public static final int y621 = 2131232301;
        public static final int y622 = 2131232302;
        public static final int y623 = 2131232303;
        public static final int y624 = 2131232304;
        public static final int y625 = 2131232305;
        public static final int y626 = 2131232306;
        public static final int y627 = 2131232307;
        public static final int y628 = 2131232308;
        public static final int y629 = 2131232309;
        public static final int y63 = 2131232310;
        public static final int y630 = 2131232311;
        public static final int y631 = 2131232312;
        public static final int y632 = 2131232313;
        public static final int y633 = 2131232314;
        public static final int y634 = 2131232315;
        public static final int y635 = 2131232316;
        public static final int y636 = 2131232317;
        public static final int y637 = 2131232318;
        public static final int y638 = 2131232319;
        public static final int y639 = 2131232320;
        public static final int y64 = 2131232321;
        public static final int y640 = 2131232322;
        public static final int y641 = 2131232323;
        public static final int y642 = 2131232324;
        public static final int y643 = 2131232325;
        public static final int y644 = 2131232326;
        public static final int y645 = 2131232327;
        public static final int y646 = 2131232328;
        public static final int y647 = 2131232329;
        public static final int y648 = 2131232330;
        public static final int y649 = 2131232331;
        public static final int y65 = 2131232332;
        public static final int y650 = 2131232333;
        public static final int y651 = 2131232334;
        public static final int y652 = 2131232335;
        public static final int y653 = 2131232336;
        public static final int y654 = 2131232337;
        public static final int y655 = 2131232338;
        public static final int y656 = 2131232339;
        public static final int y657 = 2131232340;
        public static final int y658 = 2131232341;
        public static final int y659 = 2131232342;
        public static final int y66 = 2131232343;
        public static final int y660 = 2131232344;
        public static final int y661 = 2131232345;
        public static final int y662 = 2131232346;
        public static final int y663 = 2131232347;
        public static final int y664 = 2131232348;
        public static final int y665 = 2131232349;
        public static final int y666 = 2131232350;
        public static final int y667 = 2131232351;
        public static final int y668 = 2131232352;
        public static final int y669 = 2131232353;
        public static final int y67 = 2131232354;
        public static final int y670 = 2131232355;
        public static final int y671 = 2131232356;
        public static final int y672 = 2131232357;
        public static final int y673 = 2131232358;
        public static final int y674 = 2131232359;
        public static final int y675 = 2131232360;
        public static final int y676 = 2131232361;
        public static final int y677 = 2131232362;
        public static final int y678 = 2131232363;
        public static final int y679 = 2131232364;
        public static final int y68 = 2131232365;
        public static final int y680 = 2131232366;
        public static final int y681 = 2131232367;
        public static final int y682 = 2131232368;
        public static final int y683 = 2131232369;
        public static final int y684 = 2131232370;
        public static final int y685 = 2131232371;
        public static final int y686 = 2131232372;
        public static final int y687 = 2131232373;
        public static final int y688 = 2131232374;
        public static final int y689 = 2131232375;
        public static final int y69 = 2131232376;
        public static final int y690 = 2131232377;
        public static final int y691 = 2131232378;
        public static final int y692 = 2131232379;
        public static final int y693 = 2131232380;
        public static final int y694 = 2131232381;
        public static final int y695 = 2131232382;
        public static final int y696 = 2131232383;
        public static final int y697 = 2131232384;
        public static final int y698 = 2131232385;
        public static final int y699 = 2131232386;
        /**
         * y7 = 2131232387 follows y699 = 2131232386.
         */
        public static final int y7 = 2131232387;
        public static final int y70 = 2131232388;
        public static final int y700 = 2131232389;
        public static final int y701 = 2131232390;
        public static final int y702 = 2131232391;
        public static final int y703 = 2131232392;
        public static final int y704 = 2131232393;
        public static final int y705 = 2131232394;
        public static final int y706 = 2131232395;
        public static final int y707 = 2131232396;
        public static final int y708 = 2131232397;
        public static final int y709 = 2131232398;
        public static final int y71 = 2131232399;
        public static final int y710 = 2131232400;
        public static final int y711 = 2131232401;
        public static final int y712 = 2131232402;
        public static final int y713 = 2131232403;
        public static final int y714 = 2131232404;
        public static final int y715 = 2131232405;
        public static final int y716 = 2131232406;
        public static final int y717 = 2131232407;
        public static final int y718 = 2131232408;
        public static final int y719 = 2131232409;
        public static final int y72 = 2131232410;
        public static final int y720 = 2131232411;
        public static final int y721 = 2131232412;
        public static final int y722 = 2131232413;
        public static final int y723 = 2131232414;
        public static final int y724 = 2131232415;
        public static final int y725 = 2131232416;
        public static final int y726 = 2131232417;
        public static final int y727 = 2131232418;
        public static final int y728 = 2131232419;
        public static final int y729 = 2131232420;
        public static final int y73 = 2131232421;
        public static final int y730 = 2131232422;
        public static final int y731 = 2131232423;
        public static final int y732 = 2131232424;
        public static final int y733 = 2131232425;
        public static final int y734 = 2131232426;
        public static final int y735 = 2131232427;
        public static final int y736 = 2131232428;
        public static final int y737 = 2131232429;
        public static final int y738 = 2131232430;
        public static final int y739 = 2131232431;
        public static final int y74 = 2131232432;
        public static final int y740 = 2131232433;
        public static final int y741 = 2131232434;
        public static final int y742 = 2131232435;
        public static final int y743 = 2131232436;
        public static final int y744 = 2131232437;
        public static final int y745 = 2131232438;
        public static final int y746 = 2131232439;
        public static final int y747 = 2131232440;
        public static final int y748 = 2131232441;
        public static final int y749 = 2131232442;
        public static final int y75 = 2131232443;
        public static final int y750 = 2131232444;
        public static final int y751 = 2131232445;
        public static final int y752 = 2131232446;
        public static final int y753 = 2131232447;
        public static final int y754 = 2131232448;
        public static final int y755 = 2131232449;
        public static final int y756 = 2131232450;
        public static final int y757 = 2131232451;
        public static final int y758 = 2131232452;
        public static final int y759 = 2131232453;
        public static final int y76 = 2131232454;
        public static final int y760 = 2131232455;
        public static final int y761 = 2131232456;
        public static final int y762 = 2131232457;
        public static final int y763 = 2131232458;
        public static final int y764 = 2131232459;
        public static final int y765 = 2131232460;
        public static final int y766 = 2131232461;
        public static final int y767 = 2131232462;
        public static final int y768 = 2131232463;
        public static final int y769 = 2131232464;
        public static final int y77 = 2131232465;
        public static final int y770 = 2131232466;
        public static final int y771 = 2131232467;
        public static final int y772 = 2131232468;
        public static final int y773 = 2131232469;
        public static final int y774 = 2131232470;
        public static final int y775 = 2131232471;
        public static final int y776 = 2131232472;
        public static final int y777 = 2131232473;
        public static final int y778 = 2131232474;
        public static final int y779 = 2131232475;
        public static final int y78 = 2131232476;
        public static final int y780 = 2131232477;
        public static final int y781 = 2131232478;
        public static final int y782 = 2131232479;
        public static final int y783 = 2131232480;
        public static final int y784 = 2131232481;
        public static final int y785 = 2131232482;
        public static final int y786 = 2131232483;
        public static final int y787 = 2131232484;
        public static final int y788 = 2131232485;
        public static final int y789 = 2131232486;
        public static final int y79 = 2131232487;
        public static final int y790 = 2131232488;
        public static final int y791 = 2131232489;
        public static final int y792 = 2131232490;
        public static final int y793 = 2131232491;
        public static final int y794 = 2131232492;
        public static final int y795 = 2131232493;
        public static final int y796 = 2131232494;
        public static final int y797 = 2131232495;
        public static final int y798 = 2131232496;
        public static final int y799 = 2131232497;
        /**
         * y8 = 2131232498 follows y799 = 2131232497.
         */
        public static final int y8 = 2131232498;
        public static final int y80 = 2131232499;
        public static final int y800 = 2131232500;
        public static final int y801 = 2131232501;
        public static final int y802 = 2131232502;
        public static final int y803 = 2131232503;
        public static final int y804 = 2131232504;
        public static final int y805 = 2131232505;
        public static final int y806 = 2131232506;
        public static final int y807 = 2131232507;
        public static final int y808 = 2131232508;
        public static final int y809 = 2131232509;
        public static final int y81 = 2131232510;
        public static final int y810 = 2131232511;
        public static final int y811 = 2131232512;
        public static final int y812 = 2131232513;
        public static final int y813 = 2131232514;
        public static final int y814 = 2131232515;
        public static final int y815 = 2131232516;
        public static final int y816 = 2131232517;
        public static final int y817 = 2131232518;
        public static final int y818 = 2131232519;
        public static final int y819 = 2131232520;
        public static final int y82 = 2131232521;
        public static final int y820 = 2131232522;
        public static final int y821 = 2131232523;
        public static final int y822 = 2131232524;
        public static final int y823 = 2131232525;
        public static final int y824 = 2131232526;
        public static final int y825 = 2131232527;
        public static final int y826 = 2131232528;
        public static final int y827 = 2131232529;
        public static final int y828 = 2131232530;
        public static final int y829 = 2131232531;
        public static final int y83 = 2131232532;
        public static final int y830 = 2131232533;
        public static final int y831 = 2131232534;
        public static final int y832 = 2131232535;
        public static final int y833 = 2131232536;
        public static final int y834 = 2131232537;
        public static final int y835 = 2131232538;
        public static final int y836 = 2131232539;
        public static final int y837 = 2131232540;
        public static final int y838 = 2131232541;
        public static final int y839 = 2131232542;
        public static final int y84 = 2131232543;
        public static final int y840 = 2131232544;
        public static final int y841 = 2131232545;
        public static final int y842 = 2131232546;
        public static final int y843 = 2131232547;
        public static final int y844 = 2131232548;
        public static final int y845 = 2131232549;
        public static final int y846 = 2131232550;
        public static final int y847 = 2131232551;
        public static final int y848 = 2131232552;
        public static final int y849 = 2131232553;
        public static final int y85 = 2131232554;
        public static final int y850 = 2131232555;
        public static final int y851 = 2131232556;
        public static final int y852 = 2131232557;
        public static final int y853 = 2131232558;
        public static final int y854 = 2131232559;
        public static final int y855 = 2131232560;
        public static final int y856 = 2131232561;
        public static final int y857 = 2131232562;
        public static final int y858 = 2131232563;
        public static final int y859 = 2131232564;
        public static final int y86 = 2131232565;
        public static final int y860 = 2131232566;
        public static final int y861 = 2131232567;
        public static final int y862 = 2131232568;
        public static final int y863 = 2131232569;
        public static final int y864 = 2131232570;
        public static final int y865 = 2131232571;
        public static final int y866 = 2131232572;
        public static final int y867 = 2131232573;
        public static final int y868 = 2131232574;
        public static final int y869 = 2131232575;
        public static final int y87 = 2131232576;
        public static final int y870 = 2131232577;
        public static final int y871 = 2131232578;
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
        /**
         * y9 = 2131232609 follows y899 = 2131232608.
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


		/**
		 * y933 = 2131232647 follows y932 = 2131232646. The change in indentation does not affect
		 * the class these fields belong to.
		 */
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
		 * y999 = 2131232719 ends the main y run. The next value, 2131232720, is x721.
		 */
		public static final int y999 = 2131232719;


  }

	
	/**
	 * The bool ids are decimal constant variables, consecutive from 2131427333 for
	 * default_bmb_autoBoom to 2131427347 for default_bmb_use3DTransformAnimation, 15 entries in
	 * alphabetical order.
	 */
	public static final class BoolIds {
		/** ==========BoomMenu========== */
		public static final int default_bmb_autoBoom = 2131427333;
		public static final int default_bmb_autoBoomImmediately = 2131427334;
		public static final int default_bmb_autoHide = 2131427335;
		public static final int default_bmb_backPressListened = 2131427336;
		/**
		 * default_bmb_background_effect is 2131427337. Its name uses an underscore while the
		 * matching attribute is bmb_backgroundEffect, so the two are linked only by meaning, not
		 * by an exact name match.
		 */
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
	 * port_common_gray is 2131558701. The other colour ids form separate runs for alert text
	 * colours, background colours and bmb defaults, and their values are not ordered across runs.
	 */
	public static final class ColorIds {
		public static final int port_common_gray = 2131558701;

		/** ==== AlertView ==== */
		public static final int textColor_actionsheet_msg = 2131558848;
		/**
		 * The alert text colour ids run consecutively from 2131558848 for the actionsheet message
		 * to 2131558857 for the alert title.
		 */
		public static final int textColor_actionsheet_title = 2131558849;
		public static final int textColor_alert_button_cancel = 2131558850;
		public static final int textColor_alert_button_cancel1 = 2131558851;
		public static final int textColor_alert_button_destructive = 2131558852;
		public static final int textColor_alert_button_destructive1 = 2131558853;
		public static final int textColor_alert_button_others = 2131558854;
		public static final int textColor_alert_button_others1 = 2131558855;
		public static final int textColor_alert_msg = 2131558856;
		public static final int textColor_alert_title = 2131558857;

		/**
		 * The background colours run from 2131558421 to 2131558428. Below, bgColor_transparency at
		 * 2131558428 is declared before overlay at 2131558427 and divier1 at 2131558426, the
		 * reverse of their numeric order.
		 */
		public static final int bgColor_actionsheet_cancel_nor = 2131558421;
		public static final int bgColor_alert_button_press = 2131558422;
		public static final int bgColor_alertview_alert = 2131558423;
		public static final int bgColor_alertview_alert_start = 2131558424;
		public static final int bgColor_divier = 2131558425;

		public static final int bgColor_transparency = 2131558428;
		public static final int bgColor_overlay = 2131558427;
		public static final int bgColor_divier1 = 2131558426;
		

		/** ==========BoomMenu========== */
		public static final int default_bmb_dimColor = 2131558491;
		/**
		 * The default_bmb colour ids run consecutively from dimColor at 2131558491 to unable_color
		 * at 2131558497.
		 */
		public static final int default_bmb_highlighted_color = 2131558492;
		public static final int default_bmb_normal_color = 2131558493;
		public static final int default_bmb_shadow_color = 2131558494;
		public static final int default_bmb_shareLine1Color = 2131558495;
		public static final int default_bmb_shareLine2Color = 2131558496;
		public static final int default_bmb_unable_color = 2131558497;
	}


	/**
	 * Anim
	 */
	public static final class AnimIds {

		/** ==== AlertView ==== */
		public static final int alertview_fade_in_center = 2130968586;
		/**
		 * The alertview animation ids are consecutive, 2130968586 to 2130968589: fade in, fade
		 * out, slide in and slide out.
		 */
		public static final int alertview_fade_out_center = 2130968587;
		public static final int alertview_slide_in_bottom = 2130968588;
		public static final int alertview_slide_out_bottom = 2130968589;

		/** ==== pull refresh ==== */
		public static final int listview_pull_refresh_slide_in_from_bottom = 2130968601;
		/**
		 * The listview pull refresh animations are consecutive, 2130968601 to 2130968604, in the
		 * order in from bottom, in from top, out to bottom, out to top.
		 */
		public static final int listview_pull_refresh_slide_in_from_top = 2130968602;
		public static final int listview_pull_refresh_slide_out_to_bottom = 2130968603;
		public static final int listview_pull_refresh_slide_out_to_top = 2130968604;

	}


	/**
	 * Each attribute id here equals an element of a Styleable array, and the field name matches
	 * the suffix of that array's index constant. For example, canLoop = 2130772344 is
	 * PosterBannerView[1], and PosterBannerView_canLoop is 1. If a value changes here, the
	 * matching array element must change too.
	 */
	public static final class AttrIds {
		/**
		 * These three values come from the PosterBannerView array: canLoop at index 1,
		 * indicatorAlign 2130772347 at index 4, and indicatorPaddingLeft 2130772345 at index 2.
		 */
		public static final int canLoop = 2130772344;
		/**
		 * hvp_topOffset equals the single element of HeaderViewPager.
		 */
		public static final int hvp_topOffset = 2130772285;
		public static final int indicatorAlign = 2130772347;
		public static final int indicatorPaddingLeft = 2130772345;
		public static final int indicatorPaddingRight = 2130772346;
		public static final int open_poster_mode = 2130772343;
		/**
		 * stl_clickable = 2130772556 is stl_SmartTabLayout[26]. The stl_* values below each equal
		 * 2130772530 plus their Styleable index.
		 */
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
		/**
		 * stl_indicatorAlwaysInCenter = 2130772530 is the first SmartTabLayout element.
		 */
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
		/**
		 * visibility = 2130772308 is PagerIndicator[0]. It is a different attribute from
		 * indicator_visibility = 2130772406, which is SliderLayout[0].
		 */
		public static final int visibility = 2130772308;

		/** PullZoomview =========== */
		public static final int pzv_sensitive = 2130772376;
		/**
		 * The PullZoomView attribute ids are consecutive from pzv_sensitive at 2130772376 to
		 * pzv_zoomTime at 2130772379. pzv_isZoomEnable, at 2130772377, is index 1.
		 */
		public static final int pzv_isZoomEnable = 2130772377;
		public static final int pzv_isParallax = 2130772378;
		public static final int pzv_zoomTime = 2130772379;

		/** Pindicator */
		public static final int selected_color = 2130772310;
		/**
		 * selected_drawable = 2130772312 is PagerIndicator[4], and unselected_drawable =
		 * 2130772313, two lines below, is PagerIndicator[5].
		 */
		public static final int selected_drawable = 2130772312;
		public static final int unselected_color = 2130772311;
		public static final int unselected_drawable = 2130772313;
		/**
		 * shape = 2130772309 is PagerIndicator[1].
		 */
		public static final int shape = 2130772309;
		/**
		 * indicator_visibility, pager_animation and pager_animation_span belong to SliderLayout at
		 * indices 0, 2 and 3, even though they are listed in the Pindicator block.
		 */
		public static final int indicator_visibility = 2130772406;
		public static final int pager_animation = 2130772408;
		public static final int pager_animation_span = 2130772409;
		/**
		 * The four padding attributes are consecutive from 2130772318 to 2130772321 and correspond
		 * to PagerIndicator indices 10 to 13.
		 */
		public static final int padding_left = 2130772318;
		public static final int padding_right = 2130772319;
		public static final int padding_top = 2130772320;
		public static final int padding_bottom = 2130772321;
		/**
		 * selected_width 2130772314, selected_height 2130772315 and unselected_width 2130772316
		 * are PagerIndicator indices 6, 7 and 8.
		 */
		public static final int selected_width = 2130772314;
		public static final int selected_height = 2130772315;
		public static final int unselected_width = 2130772316;
		/**
		 * The unselected paddings 2130772326 to 2130772329 are PagerIndicator indices 18 to 21.
		 */
		public static final int unselected_padding_left = 2130772326;
		public static final int unselected_padding_right = 2130772327;
		public static final int unselected_padding_top = 2130772328;
		public static final int unselected_padding_bottom = 2130772329;
		/**
		 * The selected paddings 2130772322 to 2130772325 are PagerIndicator indices 14 to 17.
		 */
		public static final int selected_padding_left = 2130772322;
		public static final int selected_padding_right = 2130772323;
		public static final int selected_padding_top = 2130772324;
		public static final int selected_padding_bottom = 2130772325;

		/**
		 * auto_cycle = 2130772407 is SliderLayout[1].
		 */
		public static final int auto_cycle = 2130772407;

		/**
		 * unselected_height = 2130772317 is PagerIndicator[9].
		 */
		public static final int unselected_height = 2130772317;
		/**
		 * The upv_* ids are consecutive from 2130772507 to 2130772514 and are listed in index
		 * order 0 to 7 of UltraViewPager.
		 */
		public static final int upv_autoscroll = 2130772507;
		public static final int upv_infiniteloop = 2130772508;
		public static final int upv_ratio = 2130772509;
		public static final int upv_scrollmode = 2130772510;
		public static final int upv_disablescroll = 2130772511;
		public static final int upv_multiscreen = 2130772512;
		public static final int upv_automeasure = 2130772513;
		public static final int upv_itemratio = 2130772514;

		/** ==========BoomMenu========== */
		public static final int bmb_autoBoom = 2130772185;
		/**
		 * bmb_autoBoomImmediately = 2130772186 is BoomMenuButton[54]. Each bmb_* value below
		 * equals 2130772132 plus the matching BoomMenuButton_* index.
		 */
		public static final int bmb_autoBoomImmediately = 2130772186;
		/**
		 * bmb_autoHide = 2130772173 is BoomMenuButton[41].
		 */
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
		/**
		 * bmb_cacheOptimization = 2130772132 is BoomMenuButton[0], the lowest id in that array.
		 */
		public static final int bmb_cacheOptimization = 2130772132;
		public static final int bmb_cancelable = 2130772172;
		public static final int bmb_dimColor = 2130772167;
		public static final int bmb_dotRadius = 2130772155;
		public static final int bmb_draggable = 2130772150;
		public static final int bmb_edgeInsetsBottom = 2130772154;
		public static final int bmb_edgeInsetsLeft = 2130772151;
		public static final int bmb_edgeInsetsRight = 2130772153;
		public static final int bmb_edgeInsetsTop = 2130772152;
		/**
		 * bmb_frames = 2130772175 is BoomMenuButton[43].
		 */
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
		/**
		 * bmb_piecePlaceEnum = 2130772162 is BoomMenuButton[30].
		 */
		public static final int bmb_piecePlaceEnum = 2130772162;
		public static final int bmb_pieceVerticalMargin = 2130772160;

		/**
		 * bmb_rippleEffect = 2130772146 is BoomMenuButton[14].
		 */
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
		/**
		 * bmb_use3DTransformAnimation = 2130772184 is BoomMenuButton[52].
		 */
		public static final int bmb_use3DTransformAnimation = 2130772184;

		/**
		 * SliderStyle = 2130772488 is Themes[0], selected by Themes_SliderStyle = 0.
		 */
		public static final int SliderStyle = 2130772488;

		/**
		 * PagerIndicatorStyle = 2130772489 is Themes[1], selected by Themes_PagerIndicatorStyle =
		 * 1.
		 */
		public static final int PagerIndicatorStyle = 2130772489;
		/**
		 * animation_duration = 2130772273 is ExpandablePager[0], and collapsed_height = 2130772274
		 * is ExpandablePager[1].
		 */
		public static final int animation_duration = 2130772273;
		public static final int collapsed_height = 2130772274;

		/** ptrframe=st======== */
		public static final int ptr_rotate_ani_time = 2130772348;
		/**
		 * ptr_content = 2130772350 is PtrFrameLayout[1]. The ptr_* values here equal 2130772349
		 * plus their PtrFrameLayout index.
		 */
		public static final int ptr_content = 2130772350;
		public static final int ptr_duration_to_close = 2130772353;
		public static final int ptr_duration_to_close_header = 2130772354;
		public static final int ptr_header = 2130772349;
		public static final int ptr_keep_header_when_refresh = 2130772356;
		/**
		 * ptr_pull_to_fresh = 2130772355 is PtrFrameLayout[6].
		 */
		public static final int ptr_pull_to_fresh = 2130772355;
		public static final int ptr_ratio_of_header_height_to_refresh = 2130772352;
		public static final int ptr_resistance = 2130772351;
		/**
		 * ptrAdapterViewBackground = 2130772373 is PullToRefresh[16]. Each ptr* attribute here
		 * equals 2130772357 plus its PullToRefresh index.
		 */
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
		/**
		 * ptrMode = 2130772361 is PullToRefresh[4].
		 */
		public static final int ptrMode = 2130772361;
		public static final int ptrOverScroll = 2130772366;
		/**
		 * ptrRefreshableViewBackground = 2130772357 is PullToRefresh[0].
		 */
		public static final int ptrRefreshableViewBackground = 2130772357;
		public static final int ptrRotateDrawableWhilePulling = 2130772372;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130772370;
		public static final int ptrShowIndicator = 2130772362;
		public static final int ptrSubHeaderTextAppearance = 2130772368;
		// RecyclerView
		public static final int reverseLayout = 2130772389;
		/**
		 * spanCount = 2130772388 is RecyclerView[3], selected by RecyclerView_spanCount = 3.
		 */
		public static final int spanCount = 2130772388;
		/**
		 * stackFromEnd = 2130772390 is RecyclerView[5], the last element of that six-entry array.
		 */
		public static final int stackFromEnd = 2130772390;
	}
};
