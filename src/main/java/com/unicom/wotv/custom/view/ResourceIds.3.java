package com.unicom.wotv.custom.view;

/**
 * Resource ids used by the custom views.
 */
public final class ResourceIds {

    
	/**
	 * Every value in this class must equal the id the build's resource table gives the resource of
	 * the same name. A stale value inflates or draws a different resource, or fails with
	 * Resources.NotFoundException. All layout ids here share the 0x7f03 prefix, for example
	 * 0x7f03005a. Because these are static final int constants, the compiler copies each value
	 * into every class that reads it, so callers must be recompiled after any value here changes.
	 */
	public static final class Layout{		
		    public static final int bmb_simple_circle_button=0x7f03005a;		    
		    public static final int bmb_ham_button=0x7f030059;
		    public static final int bmb_text_inside_circle_button=0x7f03005b;
		    public static final int bmb_text_outside_circle_button=0x7f03005c;
		    public static final int bmb=0x7f030058;		    
		    public static final int slider_render_type_text_center=0x7f0301d1;
		    public static final int slider_render_type_text=0x7f0301d0;		    
		    public static final int slider_render_type_default=0x7f0301cf;
		    public static final int slider_layout=0x7f0301ce;
		    public static final int slider_indicator_layout=0x7f0301cd;		    
		    public static final int refresh_cube_ptr_classic_default_header=0x7f0301b4;
		    public static final int refresh_loadmore_default_footer=0x7f0301b6;		    
		    public static final int pullzoomviewfooter=0x7f0301ab;
		    public static final int pull_to_refresh_header_vertical=0x7f0301aa;
		    public static final int pull_to_refresh_header_horizontal=0x7f0301a9;		    
		    public static final int poster_banner_normal_layout=0x7f0301a5;
		    public static final int poster_banner_effect_layout=0x7f0301a4;		    
		    public static final int alertview_layout_alertview_alert_vertical=0x7f030051;		    
		    public static final int alertview_layout_alertview_alert_horizontal=0x7f030050;
		    public static final int alertview_layout_alertview_actionsheet=0x7f03004e;		    
		    public static final int alertview_layout_alertview_alert=0x7f03004f;
		    public static final int alertview_layout_alertview=0x7f03004d;
		    public static final int alertview_item_alertbutton=0x7f03004c;
		    public static final int alertview_include_alertheader=0x7f03004b;
	}
	
	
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
		 * The values do not rise with the numeral suffix. Frames 10 to 12 (0x7f02024d to
		 * 0x7f02024f) sit between frame 1 (0x7f02024c) and frame 2 (0x7f020250). Code that steps
		 * from the first frame by adding 1 would show frame 10 second, so pick frames by name.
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
		public static final int icon_video_loading_10 =0x7f02024d;
		public static final int icon_video_loading_11 =0x7f02024e;
		public static final int icon_video_loading_12 =0x7f02024f;
		
        public static final int icon_loading_anim =0x7f02022d;
		public static final int slider_shadow_banner =0x7f0203d6;
		public static final int slider_icon_face =0x7f0203d5;
		public static final int slider_bottom_shadow_bg =0x7f0203d4;
		public static final int poster_indicator_corner_bg =0x7f02034a;
		public static final int poster_indicator_normal =0x7f02034b;
		public static final int poster_indicator_selected =0x7f02034c;
		public static final int refresh_ptr_rotate_arrow =0x7f020361;
		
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
	 * Each default_bmb_ constant is an id, so the default it names comes from the resource, never
	 * from the constant. All entries share the 0x7f0c prefix and run from entry 0x0003 to 0x0018
	 * with a gap from 4 to 6.
	 */
	public static final class Integers{
		
		/**
		 * This is the id of an integer resource, not the duration itself. The value has to be read
		 * with Resources.getInteger(id). Passing the id as milliseconds would give 0x7f0c0003 =
		 * 2131492867 ms, about 24.7 days.
		 */
		public static final int animation_default_duration=0x7f0c0003;
		public static final int default_bmb_boomEnum=0x7f0c0007;
		public static final int default_bmb_buttonPlaceAlignmentEnum=0x7f0c0008;
		public static final int default_bmb_buttonPlaceEnum=0x7f0c0009;
		public static final int default_bmb_button_enum=0x7f0c000a;
		public static final int default_bmb_frames=0x7f0c000b;
		public static final int default_bmb_hideDelay=0x7f0c000c;
		public static final int default_bmb_hideDuration=0x7f0c000d;
		public static final int default_bmb_hideMoveEaseEnum=0x7f0c000e;
		public static final int default_bmb_hideRotateEaseEnum=0x7f0c000f;
		public static final int default_bmb_hideScaleEaseEnum=0x7f0c0010;
		public static final int default_bmb_orderEnum=0x7f0c0011;
		public static final int default_bmb_pieceEnum=0x7f0c0012;
		public static final int default_bmb_rotateDegree=0x7f0c0013;
		public static final int default_bmb_showDelay=0x7f0c0014;
		public static final int default_bmb_showDuration=0x7f0c0015;
		public static final int default_bmb_showMoveEaseEnum=0x7f0c0016;
		public static final int default_bmb_showRotateEaseEnum=0x7f0c0017;
		public static final int default_bmb_showScaleEaseEnum=0x7f0c0018;
	}
	/**
	 * View ids here must match the android:id values in the inflated layouts. A mismatch makes
	 * findViewById return null, and the failure appears only where the view is first used. All
	 * entries share the 0x7f10 prefix.
	 */
	public static final class Id{
		
		public static final int auto=0x7f1000cc;
	    public static final int loAlertHeader=0x7f10027f;	
		public static final int layout=0x7f1002b0;
		public static final int shadow=0x7f1002ae;
		public static final int button=0x7f1002af;
	    public static final int loAlertButtons=0x7f100289;
	    public static final int content_container=0x7f100284;
	    public static final int outmost_container=0x7f100283;
	    public static final int alertButtonListView=0x7f100285;
	    /**
	     * After a ViewStub is inflated, the inflated view takes the stub's place in the tree. From
	     * then on, a lookup by the stub's own id finds nothing, so only look up this id before
	     * inflate().
	     */
	    public static final int viewStubHorizontal=0x7f100287;
	    public static final int viewStubVertical=0x7f100288;
	    public static final int tvAlertMsg=0x7f100281;
	    public static final int tvAlert=0x7f100282;
	    public static final int tvAlertTitle=0x7f100280;
	    public static final int tvAlertCancel=0x7f100286;
        public final static int internal_pager_id = 0x7f100009;
        public final static int internal_page_id = 0x7f100008;
        
        public static final int ptr_classic_header_rotate_view = 0x7f100755;
        public static final int ptr_classic_header_rotate_view_header_text = 0x7f100752;
    	public static final int ptr_classic_header_rotate_view_header_title = 0x7f100753;
        public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f100754;
        public static final int ptr_classic_header_rotate_view_progressbar = 0x7f100756;



        public static final int load_more_view = 0x7f100739;
        public static final int no_more_view = 0x7f100737;
        public static final int refresh_footer_tips_layout = 0x7f100738;
        public static final int footer = 0x7f100736;

        public static final int loadmore_default_footer_tv = 0x7f10073b;
        
        public static final int loadmore_default_footer_progressbar = 0x7f10073a;
	    public final static int item_touch_helper_previous_elevation = 0x7f10000a;
		/**
		 * If this id is used as a View.setTag(int, Object) key, it must remain an application
		 * resource id. The platform rejects keys whose top byte is below 2, which 0x7f passes.
		 */
		public final static int poster_banner_item_tag = 0x7f10000c;

	    public static final int poster_banner_vp =0x7f10072d;
		public static final int ham =0x7f10003e;
		public static final int simpleCircle =0x7f10003f;
		public static final int textInsideCircle =0x7f100040;
		public static final int textOutsideCircle =0x7f100041;
		/**
		 * The piecePlace ids run without gaps from 0x7f100042 to 0x7f10006c: custom, then the dot
		 * sets by count, then ham_1 to ham_6, then share. Any arithmetic across this run relies on
		 * that order surviving regeneration.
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
		public static final int piecePlace_ham_1 =0x7f100066;
		public static final int piecePlace_ham_2 =0x7f100067;
		public static final int piecePlace_ham_3 =0x7f100068;
		public static final int piecePlace_ham_4 =0x7f100069;
		public static final int piecePlace_ham_5 =0x7f10006a;
		public static final int piecePlace_ham_6 =0x7f10006b;
		public static final int piecePlace_share =0x7f10006c;
		public static final int orderDefault =0x7f10006d;
		public static final int orderRandom =0x7f10006e;
		public static final int orderReverse =0x7f10006f;
		/**
		 * The boom ids are consecutive, 0x7f100070 to 0x7f100077, with boomRandom last.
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
		 * The easing ids rise in alphabetical name order, not by curve family. The inOut entries
		 * (0x7f10007e to 0x7f100087) therefore sit between inExpo and inQuad. A range test from
		 * inBack to inSine would also match every inOut id, and linear falls between inSine and
		 * outBack.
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
		 * The buttonPlace ids are consecutive from 0x7f100097 to 0x7f1000c2: custom, ham_1 to
		 * ham_6, horizontal, the sc sets by count, and vertical last. The alignment ids follow
		 * directly at 0x7f1000c3 to 0x7f1000cb.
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
		 * The pull mode ids are consecutive, 0x7f1000ed to 0x7f1000f2, and the flip and rotate ids
		 * follow at 0x7f1000f3 and 0x7f1000f4. The oval, rect and both ids come just before the
		 * pull mode ids, at 0x7f1000ea to 0x7f1000ec.
		 */
		public static final int disabled =0x7f1000ed;
		public static final int manualOnly =0x7f1000ee;
		public static final int pullDownFromTop =0x7f1000ef;
		public static final int pullFromEnd =0x7f1000f0;
		public static final int pullFromStart =0x7f1000f1;
		public static final int pullUpFromBottom =0x7f1000f2;
		public static final int flip =0x7f1000f3;
		public static final int rotate =0x7f1000f4;
		public static final int oval =0x7f1000ea;
		public static final int rect =0x7f1000eb;
		public static final int both =0x7f1000ec;
		/**
		 * These side ids are not contiguous (0x7f1000cd, ce, d3, d4, d6), so they cannot be walked
		 * as a range.
		 */
		public static final int bottom =0x7f1000cd;
		public static final int center =0x7f1000ce;
		public static final int left =0x7f1000d3;
		public static final int right =0x7f1000d4;
		public static final int top =0x7f1000d6;
		public static final int invisible =0x7f1000e1;
		public static final int visible =0x7f1000e2;
		public static final int horizontal =0x7f10010b;
		public static final int vertical =0x7f10010c;
		public static final int backward =0x7f10010d;
		public static final int forward =0x7f10010e;
		public static final int smart =0x7f10010f;
		public static final int auto_center =0x7f100110;
		/**
		 * The sixteen transformer ids run without gaps from Accordion at 0x7f1000f5 to
		 * ZoomOutSlide at 0x7f100104, in alphabetical order. Inserting or renaming one shifts
		 * every later value.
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
	    public static final int title=0x7f10011a;
        public final static int ultraviewpager_page_container = 0x7f100024;
        public static final int banner_indicator_container = 0x7f10072e;

        public static final int fl_inner = 0x7f100734;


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
         * Unlike its neighbours this id has no doc comment, and it takes the next entry after
         * default_center_top_right_indicator.
         */
        public static final int default_center_top_left_indicator = 0x7f10079e;
        /**
         * Image
         */
        public static final int daimajia_slider_image = 0x7f10079f;

        /**
         * The description_layout id (0x7f1007a1) directly follows loading_bar (0x7f1007a0). The
         * description id (0x7f1003e0) lies far outside this block.
         */
        public static final int description_layout = 0x7f1007a1;

        /**
         * indicator wrapper
         */
        public static final int daimajia_indicator_wrapper = 0x7f100797;

        public static final int loading_bar = 0x7f1007a0;
        public static final int description = 0x7f1003e0;

		/**
		 * The pull_to_refresh ids (0x7f100731 to 0x7f100733 and 0x7f100735) surround fl_inner at
		 * 0x7f100734. The footer ids continue from 0x7f100736, so this run is shared by two
		 * layouts.
		 */
		public static final int none = 0x7f10002d;
		public static final int pull_to_refresh_image = 0x7f100733;
		public static final int pull_to_refresh_progress = 0x7f100732;
		public static final int pull_to_refresh_sub_text = 0x7f100735;
		public static final int pull_to_refresh_text = 0x7f100731;
	}
	
	
}
