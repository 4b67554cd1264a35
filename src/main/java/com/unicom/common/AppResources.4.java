package com.unicom.common;

/**
 * Holds only int constants in nested groups. A field given its value in its own declaration is a
 * compile-time constant, so any class that reads it gets the number copied in when that class is
 * compiled. After changing a value here, recompile every class that uses it, or they keep the old
 * number.
 */
public final class AppResources {

    /**
     * Every value is distinct. Within a run, values rise by one in the alphabetical order of the
     * names, not in the order the fields are written. All of them fit a signed int: the largest
     * shown, 2131233175, is below 2147483647.
     */
    public static final class Dimens {
        // dimens
        public static final int activity_horizontal_margin = 2131232836;
        /**
         * This number is 13 above activity_horizontal_margin's, so runs have gaps. No value can be
         * worked out from the field written next to it.
         */
        public static final int activity_vertical_margin = 2131232849;
        public static final int button_height = 2131232973;
        public static final int cardview_compat_inset_shadow = 2131232974;
        public static final int cardview_default_elevation = 2131232975;
        public static final int cardview_default_radius = 2131232976;
        public static final int control_button_space = 2131232977;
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
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131233071;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131233072;
        public static final int item_touch_helper_swipe_escape_velocity = 2131233073;
        public static final int listview_pull_refresh_header_footer_left_right_padding = 2131233074;
        public static final int listview_pull_refresh_header_footer_top_bottom_padding = 2131233075;
        public static final int listview_pull_refresh_indicator_corner_radius = 2131233076;
        public static final int listview_pull_refresh_indicator_internal_padding = 2131233077;
        public static final int listview_pull_refresh_indicator_right_padding = 2131233078;
        public static final int marginBoth_alert_msg = 2131233080;
        public static final int marginBottom_actionsheet_msg = 2131233081;
        public static final int marginBottom_alert_msg = 2131233082;
        public static final int marginTop_alert_msg = 2131233083;
        public static final int margin_actionsheet_left_right = 2131233084;
        public static final int margin_alert_left_right = 2131233085;
        public static final int max_header_height = 2131233086;
        public static final int min_view_size = 2131233095;

        /**
         * These twelve fields are listed out of numeric order. Sorted by name they rise by one:
         * item1_26dp is 2131233107, item1_30dp is 2131233108, and item1_name_top_margin, last by
         * name, is 2131233118.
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
         * This run starts at 2131230720, below every named dimension in this class. It follows the
         * text order of the names: x1, x10, x100 ... x109, x11, x110 and so on. Don't compute an
         * entry from the digits in its name: x2 is x1 plus 111 (2131230831), not x1 plus 1.
         */
        public static final int x1 = 2131230720;
        /**
         * x10 is x1 plus 1, because "x10" sorts straight after "x1".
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
         * Text order returns to the single digits here: x2 follows x199 at 2131230831.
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
        /**
         * Last of the x run; x323 is x1 plus 249.
         */
        public static final int x323 = 2131230969;
    }

    /**
     * The same numbering rule as Dimens holds here. Every value in this class is below every
     * Dimens value, and consecutive values follow the alphabetical order of the names. Most fields
     * are compile-time constants; the eleven assigned in the static block below are not.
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
         * Written here but numbered by name: 2130838074 lies between icon_progress_over
         * (2130838073) and icon_refresh (2130838075).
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
         * Frames are numbered in text order, so icon_video_loading_1 plus 1 is
         * icon_video_loading_10 (2130838093), not _2. A loop that builds frame values by adding to
         * the first one would play 1, 10, 11, 12, 2 and so on. Refer to each frame by its own
         * field instead.
         */
        public static final int icon_video_loading_1 = 2130838092;
        public static final int icon_video_loading_10 = 2130838093;
        public static final int icon_video_loading_11 = 2130838094;
        public static final int icon_video_loading_12 = 2130838095;
        /**
         * _2 comes right after _12 (2130838095), at 2130838096.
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
        public static final int listview_pull_refresh_default_ptr_flip = 2130838139;
        public static final int listview_pull_refresh_default_ptr_rotate = 2130838140;
        public static final int listview_pull_refresh_indicator_arrow = 2130838141;
        public static final int listview_pull_refresh_indicator_bg_bottom = 2130838142;
        public static final int listview_pull_refresh_indicator_bg_top = 2130838143;
        public static final int logo_woshipin = 2130838159;

        public static final int or_icon = 2130838263;
        public static final int order_btn_bg = 2130838264;
        public static final int order_dialog_bg = 2130838265;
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

        public static final int screen_control_back = 2130838412;
        public static final int screen_control_expand = 2130838413;
        public static final int screen_control_left_btn = 2130838414;
        /**
         * A blank final: its value is set in the static block below, so it is not a compile-time
         * constant. Callers read it from this class at run time, and the first access runs the
         * static initialization of Drawables. It cannot appear as a switch case label or an
         * annotation element value.
         */
        public static final int screen_control_pause;
        public static final int screen_control_right_btn = 2130838416;
        public static final int screen_control_seekbar_bg = 2130838417;
        public static final int screen_control_seekbar_style = 2130838418;
        public static final int screen_control_seekbar_thumb = 2130838419;
        /**
         * A blank final like screen_control_pause. Its value 2130838420 fills the gap between
         * screen_control_seekbar_thumb (2130838419) and screen_control_thumb_focus (2130838421).
         */
        public static final int screen_control_start;
        public static final int screen_control_thumb_focus = 2130838421;
        public static final int screen_control_thumb_normal = 2130838422;
        public static final int screen_control_thumb_normal_img = 2130838423;
        public static final int screen_control_tv_icon = 2130838424;
        public static final int screen_control_ver_seekbar_style = 2130838425;

        public static final int shadow_left = 2130838450;
        public static final int shadow_right = 2130838451;
        public static final int skin_common_left_back = 2130838470;
        public static final int skin_common_left_back_m = 2130838471;
        public static final int skin_common_left_back_m_white = 2130838472;
        public static final int skin_common_left_back_white = 2130838473;

        public static final int skin_default_load_failure = 2130838474;
        /**
         * Eight blank finals in a row. With the two constants around them they form the run
         * 2130838474 to 2130838483, one per name in text order.
         */
        public static final int skin_default_load_failure_16_9;
        public static final int skin_default_load_failure_16_9_white;
        public static final int skin_default_load_failure_1_1;
        public static final int skin_default_load_failure_1_1_white;
        public static final int skin_default_load_failure_4_3;
        public static final int skin_default_load_failure_4_3_white;
        public static final int skin_default_load_failure_71_100;
        public static final int skin_default_load_failure_71_100_white;
        /**
         * Even with eight blank finals in between, this value is still skin_default_load_failure
         * plus 9.
         */
        public static final int skin_default_load_failure_white = 2130838483;

        public static final int slider_bottom_shadow_bg = 2130838484;
        public static final int slider_icon_face = 2130838485;
        public static final int slider_shadow_banner = 2130838486;

        public static final int switch_thumb = 2130838490;
        public static final int switch_thumb_off = 2130838491;
        public static final int switch_thumb_on = 2130838492;
        public static final int switch_track_on = 2130838493;

        public static final int toast_icon_panda = 2130838501;

        public static final int tv_guo_gray_round_background_two = 2130838506;
        public static final int tv_guo_green_to_darkgreen = 2130838507;

        public static final int tv_guo_white_gray_bottom_round_selector = 2130838515;
        public static final int tv_guo_white_gray_round_selector = 2130838516;
        public static final int tv_guo_white_gray_selector = 2130838517;
        public static final int tv_guo_white_round_shape_background = 2130838518;
        public static final int tv_guo_white_top_round_selector = 2130838519;

        public static final int update_dialog_check_box_bg = 2130838545;
        public static final int update_version_dialog_check = 2130838548;
        public static final int update_version_dialog_uncheck = 2130838549;

        public static final int webview_banner_share = 2130838767;

        /**
         * A blank final. Its value 2130838797 is set in the static block and lies between
         * webview_banner_share (2130838767) and z_icon_index_tab_line_sdk (2130838922).
         */
        public static final int woshipin_logo;

        public static final int z_icon_index_tab_line_sdk = 2130838922;
        public static final int z_loading_gif = 2130838996;
        public static final int z_port_toast_bg = 2130839030;

        public static final int z_vip_bg_list = 2130839052;

        public static final int z_webview_icon_back = 2130839056;
        public static final int z_webview_icon_more = 2130839057;

        static {
            // Each blank final above must be assigned exactly once here. Dropping a line, or
            // assigning a field twice, is a compile error. A value moved back into its declaration
            // becomes a compile-time constant again, copied into callers when they are compiled.
            screen_control_pause = 2130838415;
            screen_control_start = 2130838420;
            skin_default_load_failure_16_9 = 2130838475;
            skin_default_load_failure_16_9_white = 2130838476;
            skin_default_load_failure_1_1 = 2130838477;
            skin_default_load_failure_1_1_white = 2130838478;
            skin_default_load_failure_4_3 = 2130838479;
            skin_default_load_failure_4_3_white = 2130838480;
            skin_default_load_failure_71_100 = 2130838481;
            skin_default_load_failure_71_100_white = 2130838482;
            // Any new blank final field needs its own assignment in this block, or this class no
            // longer compiles.
            woshipin_logo = 2130838797;
        }
    }
}
