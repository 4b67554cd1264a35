package com.unicom.wotv.custom.view;

/**
 * Every field in this file is a public static final int set from a literal, so each is a
 * compile-time constant. javac copies the value into every class that reads it, and the field can
 * serve as a switch case label. A changed value reaches only callers that are recompiled
 * afterwards. Nothing here checks a value against anything at run time.
 */
public final class ResourceIds {
	
	/**
	 * These ids run without a gap from 2131427333 to 2131427347, in the alphabetical order of
	 * their names. Each default_bmb_ name here has a matching bmb_ name in AttrIds.
	 */
	public static final class BoolIds {
		/** ==========BoomMenu========== */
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
	
	public static final class ColorIds {
		public static final int port_common_gray = 2131558701;

		/** ==== AlertView ==== */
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

		public static final int bgColor_actionsheet_cancel_nor = 2131558421;
		public static final int bgColor_alert_button_press = 2131558422;
		public static final int bgColor_alertview_alert = 2131558423;
		public static final int bgColor_alertview_alert_start = 2131558424;
		public static final int bgColor_divier = 2131558425;

		/**
		 * These three are declared out of value order. By value the order is bgColor_divier1
		 * (2131558426), bgColor_overlay (2131558427), then bgColor_transparency (2131558428),
		 * which is the alphabetical order of the names. Readers of these constants see only the
		 * values, so declaration order carries no meaning.
		 */
		public static final int bgColor_transparency = 2131558428;
		public static final int bgColor_overlay = 2131558427;
		public static final int bgColor_divier1 = 2131558426;
		

		/** ==========BoomMenu========== */
		public static final int default_bmb_dimColor = 2131558491;
		public static final int default_bmb_highlighted_color = 2131558492;
		public static final int default_bmb_normal_color = 2131558493;
		public static final int default_bmb_shadow_color = 2131558494;
		public static final int default_bmb_shareLine1Color = 2131558495;
		public static final int default_bmb_shareLine2Color = 2131558496;
		public static final int default_bmb_unable_color = 2131558497;
	}

	/**
	 * The bmb dimensions fill 2131232978 to 2131232996 and 2131232997 to 2131233002 with no gap:
	 * 25 names for 25 numbers. The AlertView margins (2131233084, 2131233085) and size_divier
	 * (2131233162) are not adjacent to each other.
	 */
	public static final class DimensionIds {
		/** ==== AlertView ==== */
		public static final int margin_actionsheet_left_right = 2131233084;
		public static final int margin_alert_left_right = 2131233085;
		public static final int size_divier = 2131233162;

		/** ==== pull refresh ==== */
		public static final int listview_pull_refresh_indicator_internal_padding = 2131233077;
		public static final int listview_pull_refresh_indicator_right_padding = 2131233078;

		/** ==========BoomMenu========== */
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
		
		/**
		 * The x and y ids follow the names sorted as text, not the number inside the name. y94
		 * (2131232654) lies between y939 and y940, and y99 (2131232709) between y989 and y990. An
		 * entry placed by numeric name order would look out of sequence against its neighbours.
		 */
		public static final int x15 = 2131230776;
		public static final int x20 = 2131230832;
		public static final int x300 = 2131230944;
		public static final int x40 = 2131231054;
		public static final int x7 = 2131231386;
		public static final int x9 = 2131231429;
		public static final int y158 = 2131231786;
		public static final int y20 = 2131231833;
		public static final int y75 = 2131232443;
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


	}

	/**
	 * Anim
	 */
	public static final class AnimIds {

		/** ==== AlertView ==== */
		public static final int alertview_fade_in_center = 2130968586;
		public static final int alertview_fade_out_center = 2130968587;
		public static final int alertview_slide_in_bottom = 2130968588;
		public static final int alertview_slide_out_bottom = 2130968589;

		/** ==== pull refresh ==== */
		public static final int listview_pull_refresh_slide_in_from_bottom = 2130968601;
		public static final int listview_pull_refresh_slide_in_from_top = 2130968602;
		public static final int listview_pull_refresh_slide_out_to_bottom = 2130968603;
		public static final int listview_pull_refresh_slide_out_to_top = 2130968604;

	}

	/**
	 * If several of these ids are gathered into an int[] for Context.obtainStyledAttributes, that
	 * array must be sorted ascending by value. Declaration order here is not value order. For
	 * example, bmb_autoBoom (2130772185) is declared before bmb_backPressListened (2130772136).
	 */
	public static final class AttrIds {
		public static final int canLoop = 2130772344;
		public static final int hvp_topOffset = 2130772285;
		public static final int indicatorAlign = 2130772347;
		public static final int indicatorPaddingLeft = 2130772345;
		public static final int indicatorPaddingRight = 2130772346;
		public static final int open_poster_mode = 2130772343;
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
		public static final int visibility = 2130772308;

		/** PullZoomview =========== */
		public static final int pzv_sensitive = 2130772376;
		public static final int pzv_isZoomEnable = 2130772377;
		public static final int pzv_isParallax = 2130772378;
		public static final int pzv_zoomTime = 2130772379;

		/** Pindicator */
		public static final int selected_color = 2130772310;
		public static final int selected_drawable = 2130772312;
		public static final int unselected_color = 2130772311;
		public static final int unselected_drawable = 2130772313;
		public static final int shape = 2130772309;
		public static final int indicator_visibility = 2130772406;
		public static final int pager_animation = 2130772408;
		public static final int pager_animation_span = 2130772409;
		public static final int padding_left = 2130772318;
		public static final int padding_right = 2130772319;
		public static final int padding_top = 2130772320;
		public static final int padding_bottom = 2130772321;
		public static final int selected_width = 2130772314;
		public static final int selected_height = 2130772315;
		public static final int unselected_width = 2130772316;
		public static final int unselected_padding_left = 2130772326;
		public static final int unselected_padding_right = 2130772327;
		public static final int unselected_padding_top = 2130772328;
		public static final int unselected_padding_bottom = 2130772329;
		public static final int selected_padding_left = 2130772322;
		public static final int selected_padding_right = 2130772323;
		public static final int selected_padding_top = 2130772324;
		public static final int selected_padding_bottom = 2130772325;

		/**
		 * auto_cycle (2130772407) falls between indicator_visibility (2130772406) and
		 * pager_animation (2130772408) by value.
		 */
		public static final int auto_cycle = 2130772407;

		public static final int unselected_height = 2130772317;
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

		public static final int SliderStyle = 2130772488;

		public static final int PagerIndicatorStyle = 2130772489;
		public static final int animation_duration = 2130772273;
		public static final int collapsed_height = 2130772274;

		/** ptrframe=st======== */
		public static final int ptr_rotate_ani_time = 2130772348;
		public static final int ptr_content = 2130772350;
		public static final int ptr_duration_to_close = 2130772353;
		public static final int ptr_duration_to_close_header = 2130772354;
		public static final int ptr_header = 2130772349;
		public static final int ptr_keep_header_when_refresh = 2130772356;
		public static final int ptr_pull_to_fresh = 2130772355;
		public static final int ptr_ratio_of_header_height_to_refresh = 2130772352;
		public static final int ptr_resistance = 2130772351;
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
		// RecyclerView
		public static final int reverseLayout = 2130772389;
		public static final int spanCount = 2130772388;
		public static final int stackFromEnd = 2130772390;
	}
}
