package com.unicom.wotv.custom.view;

/**
 * Constant holder only. It is final and has no instance members, so it is never extended and
 * carries no state.
 */
public final class ResourceIds {

    /**
     * Each int[] lists the attribute ids that one view reads from XML. Each int named Array_attr
     * is a slot in that array. Pass the array to obtainStyledAttributes and the slot to the
     * TypedArray getters. The two must belong together, or a getter returns another attribute's
     * value.
     */
    public static final class Styleable { 

        /**
         * Every BoomMenuButton_bmb_* index below addresses a slot in this array. Reordering the
         * array's entries changes what each index reads.
         */
        public static final int[]  BoomMenuButton;

        /**
         * The listing order here need not match the slot order. RecyclerView further down shows
         * indices whose values differ from the order they are listed in.
         */
        public static final int          BoomMenuButton_bmb_autoBoom;
        public static final int          BoomMenuButton_bmb_autoBoomImmediately;
        public static final int          BoomMenuButton_bmb_autoHide;
        public static final int          BoomMenuButton_bmb_backPressListened;
        public static final int          BoomMenuButton_bmb_backgroundEffect;
        public static final int          BoomMenuButton_bmb_boomEnum;
        public static final int          BoomMenuButton_bmb_boomInWholeScreen;
        public static final int          BoomMenuButton_bmb_bottomHamButtonTopMargin;
        public static final int          BoomMenuButton_bmb_buttonBottomMargin;
        public static final int          BoomMenuButton_bmb_buttonEnum;
        public static final int          BoomMenuButton_bmb_buttonHorizontalMargin;
        public static final int          BoomMenuButton_bmb_buttonInclinedMargin;
        public static final int          BoomMenuButton_bmb_buttonLeftMargin;
        public static final int          BoomMenuButton_bmb_buttonPlaceAlignmentEnum;
        public static final int          BoomMenuButton_bmb_buttonPlaceEnum;
        public static final int          BoomMenuButton_bmb_buttonRadius;
        public static final int          BoomMenuButton_bmb_buttonRightMargin;
        public static final int          BoomMenuButton_bmb_buttonTopMargin;
        public static final int          BoomMenuButton_bmb_buttonVerticalMargin;
        public static final int          BoomMenuButton_bmb_cacheOptimization;
        public static final int          BoomMenuButton_bmb_cancelable;
        public static final int          BoomMenuButton_bmb_dimColor;
        public static final int          BoomMenuButton_bmb_dotRadius;
        public static final int          BoomMenuButton_bmb_draggable;
        public static final int          BoomMenuButton_bmb_edgeInsetsBottom;
        public static final int          BoomMenuButton_bmb_edgeInsetsLeft;
        public static final int          BoomMenuButton_bmb_edgeInsetsRight;
        public static final int          BoomMenuButton_bmb_edgeInsetsTop;
        public static final int          BoomMenuButton_bmb_frames;
        public static final int          BoomMenuButton_bmb_hamHeight;
        public static final int          BoomMenuButton_bmb_hamWidth;
        public static final int          BoomMenuButton_bmb_hideDelay;
        public static final int          BoomMenuButton_bmb_hideDuration;
        public static final int          BoomMenuButton_bmb_hideMoveEaseEnum;
        public static final int          BoomMenuButton_bmb_hideRotateEaseEnum;
        public static final int          BoomMenuButton_bmb_hideScaleEaseEnum;
        public static final int          BoomMenuButton_bmb_highlightedColor;
        public static final int          BoomMenuButton_bmb_inFragment;
        public static final int          BoomMenuButton_bmb_inList;
        public static final int          BoomMenuButton_bmb_normalColor;
        public static final int          BoomMenuButton_bmb_orderEnum;
        public static final int          BoomMenuButton_bmb_orientationAdaptable;
        public static final int          BoomMenuButton_bmb_pieceCornerRadius;
        public static final int          BoomMenuButton_bmb_pieceHorizontalMargin;
        public static final int          BoomMenuButton_bmb_pieceInclinedMargin;
        public static final int          BoomMenuButton_bmb_piecePlaceEnum;
        public static final int          BoomMenuButton_bmb_pieceVerticalMargin;
        public static final int          BoomMenuButton_bmb_rippleEffect;
        public static final int          BoomMenuButton_bmb_rotateDegree;
        public static final int          BoomMenuButton_bmb_shadowColor;
        public static final int          BoomMenuButton_bmb_shadowEffect;
        public static final int          BoomMenuButton_bmb_shadowOffsetX;
        public static final int          BoomMenuButton_bmb_shadowOffsetY;
        public static final int          BoomMenuButton_bmb_shadowRadius;
        public static final int          BoomMenuButton_bmb_shareLine1Color;
        public static final int          BoomMenuButton_bmb_shareLine2Color;
        public static final int          BoomMenuButton_bmb_shareLineWidth;
        public static final int          BoomMenuButton_bmb_sharedLineLength;
        public static final int          BoomMenuButton_bmb_showDelay;
        public static final int          BoomMenuButton_bmb_showDuration;
        public static final int          BoomMenuButton_bmb_showMoveEaseEnum;
        public static final int          BoomMenuButton_bmb_showRotateEaseEnum;
        public static final int          BoomMenuButton_bmb_showScaleEaseEnum;
        public static final int          BoomMenuButton_bmb_unableColor;
        public static final int          BoomMenuButton_bmb_use3DTransformAnimation;
        /**
         * Two-attribute table. These indices are valid only with the ExpandablePager array, never
         * with another view's array.
         */
        public static final int[]  ExpandablePager;
        public static final int          ExpandablePager_animation_duration;
        public static final int          ExpandablePager_collapsed_height;
        /**
         * Single-slot table. HeaderViewPager_hvp_topOffset is its only index.
         */
        public static final int[]  HeaderViewPager;
        public static final int          HeaderViewPager_hvp_topOffset;
        /**
         * The selected and unselected states each have their own color, drawable, size and padding
         * indices, so each state is read from separate slots.
         */
        public static final int[]  PagerIndicator;
        public static final int          PagerIndicator_padding_bottom;
        public static final int          PagerIndicator_padding_left;
        public static final int          PagerIndicator_padding_right;
        public static final int          PagerIndicator_padding_top;
        public static final int          PagerIndicator_selected_color;
        public static final int          PagerIndicator_selected_drawable;
        public static final int          PagerIndicator_selected_height;
        public static final int          PagerIndicator_selected_padding_bottom;
        public static final int          PagerIndicator_selected_padding_left;
        public static final int          PagerIndicator_selected_padding_right;
        public static final int          PagerIndicator_selected_padding_top;
        public static final int          PagerIndicator_selected_width;
        public static final int          PagerIndicator_shape;
        public static final int          PagerIndicator_unselected_color;
        public static final int          PagerIndicator_unselected_drawable;
        public static final int          PagerIndicator_unselected_height;
        public static final int          PagerIndicator_unselected_padding_bottom;
        public static final int          PagerIndicator_unselected_padding_left;
        public static final int          PagerIndicator_unselected_padding_right;
        public static final int          PagerIndicator_unselected_padding_top;
        public static final int          PagerIndicator_unselected_width;
        public static final int          PagerIndicator_visibility;
        public static final int[]  PosterBannerView;
        public static final int          PosterBannerView_canLoop;
        public static final int          PosterBannerView_indicatorAlign;
        public static final int          PosterBannerView_indicatorPaddingLeft;
        public static final int          PosterBannerView_indicatorPaddingRight;
        public static final int          PosterBannerView_open_poster_mode;
        /**
         * PtrClassicHeader and PtrFrameLayout both use the ptr_ prefix but are separate arrays. An
         * index from one table must not be used with the other table's array.
         */
        public static final int[]  PtrClassicHeader;
        public static final int          PtrClassicHeader_ptr_rotate_ani_time;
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
         * PullToRefresh attributes use ptr with no underscore. This is a third, unrelated table,
         * not part of the two ptr_ tables above.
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
        public static final int[]  PullZoomView;
        public static final int          PullZoomView_pzv_isParallax;
        public static final int          PullZoomView_pzv_isZoomEnable;
        public static final int          PullZoomView_pzv_sensitive;
        public static final int          PullZoomView_pzv_zoomTime;
        /**
         * RecyclerView's indices are the only ones given values here: orientation 0,
         * descendantFocusability 1, layoutManager 2, spanCount 3, reverseLayout 4, stackFromEnd 5.
         */
        public static final int[]  RecyclerView;
        /**
         * The two android_ attributes take slots 0 and 1, so the array must hold those framework
         * attribute ids ahead of the app's own. For example, a.getInt(RecyclerView_spanCount, 1)
         * reads slot 3 of the TypedArray obtained with RecyclerView. If the array were reordered
         * without updating these numbers, that call would read reverseLayout's slot instead.
         */
        public static final int          RecyclerView_android_descendantFocusability = 1;
        public static final int          RecyclerView_android_orientation = 0;
        public static final int          RecyclerView_layoutManager = 2;
        public static final int          RecyclerView_reverseLayout = 4;
        public static final int          RecyclerView_spanCount = 3;
        public static final int          RecyclerView_stackFromEnd = 5;
        /**
         * SliderLayout indices; the pager_animation and pager_animation_span attributes each have
         * a distinct slot.
         */
        public static final int[]  SliderLayout;
        public static final int          SliderLayout_auto_cycle;
        public static final int          SliderLayout_indicator_visibility;
        public static final int          SliderLayout_pager_animation;
        public static final int          SliderLayout_pager_animation_span;
        /**
         * Themes has two slots: SliderStyle at 0 and PagerIndicatorStyle at 1. As with
         * RecyclerView, the values are the reverse of the listing order.
         */
        public static final int[]  Themes;
        public static final int          Themes_PagerIndicatorStyle = 1;
        public static final int          Themes_SliderStyle = 0;
        /**
         * UltraViewPager indices, all prefixed upv_. Each addresses a slot in this array only.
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
         * This table's name keeps the lowercase stl_ prefix, so its index names read
         * stl_SmartTabLayout_stl_*. Both prefixes are part of each generated name and must be kept
         * when referring to them.
         */
        public static final int[]  stl_SmartTabLayout;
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
        /**
         * dividerColor and dividerColors are separate slots, and so are indicatorColor and
         * indicatorColors further down. A singular and a plural attribute can both be set, and
         * each is read from its own index.
         */
        public static final int          stl_SmartTabLayout_stl_dividerColors;
        public static final int          stl_SmartTabLayout_stl_dividerThickness;
        public static final int          stl_SmartTabLayout_stl_drawDecorationAfterTab;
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
        public static final int          stl_SmartTabLayout_stl_overlineColor;
        public static final int          stl_SmartTabLayout_stl_overlineThickness;
        public static final int          stl_SmartTabLayout_stl_titleOffset;
        public static final int          stl_SmartTabLayout_stl_underlineColor;
        public static final int          stl_SmartTabLayout_stl_underlineThickness;
    };
};
