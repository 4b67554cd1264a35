package com.unicom.wotv.custom.view;

/**
 * Holder of int constants only. Each initialized field is a compile-time constant, so the compiler
 * copies its value into every class that reads it. After changing a value here, recompile all
 * users, or they keep the old number.
 */
public final class ResourceIds {
  /**
   * Names sort alphabetically within each run of values, and the values rise with them. Adding,
   * removing or renaming an entry moves the number of every entry after it. Regenerate the whole
   * run together rather than editing single numbers.
   */
  public static final class Dimen {

    /**
     * The default_bmb entries have no value in this file, so they cannot appear where a constant
     * expression is needed, such as a case label.
     */
    public static final int default_bmb_bottomHamButtonTopMargin;

    public static final int default_bmb_buttonBottomMargin;

    public static final int default_bmb_buttonHorizontalMargin;

    public static final int default_bmb_buttonInclinedMargin;

    public static final int default_bmb_buttonLeftMargin;

    public static final int default_bmb_buttonRightMargin;

    public static final int default_bmb_buttonTopMargin;

    public static final int default_bmb_buttonVerticalMargin;

    public static final int default_bmb_button_radius;

    public static final int default_bmb_dotRadius;

    public static final int default_bmb_edgeInsetsBottom;

    public static final int default_bmb_edgeInsetsLeft;

    public static final int default_bmb_edgeInsetsRight;

    public static final int default_bmb_edgeInsetsTop;

    public static final int default_bmb_hamHeight;

    public static final int default_bmb_hamWidth;

    public static final int default_bmb_pieceCornerRadius;

    public static final int default_bmb_pieceHorizontalMargin;

    public static final int default_bmb_pieceInclinedMargin;

    public static final int default_bmb_pieceVerticalMargin;

    public static final int default_bmb_shadow_offset_x;

    public static final int default_bmb_shadow_offset_y;

    public static final int default_bmb_shadow_radius;

    public static final int default_bmb_shareLineWidth;

    public static final int default_bmb_sharedLineLength;

    /** ActionSheet高度变量 */
    public static final int height_actionsheet_title = 2131233059;

    /** 自定义AlertView按钮高度变量 */
    public static final int height_alert_button = 2131233060;

    /** 自定义AlertView标题高度变量 */
    public static final int height_alert_title = 2131233061;

    /**
     * The item_touch_helper entries follow the height entries in name order but not by one:
     * height_alert_title is 2131233061 and this one is 2131233071. Do not assume the next name
     * means the next value.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131233071;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131233072;

    public static final int item_touch_helper_swipe_escape_velocity = 2131233073;

    /**
     * Three consecutive listview entries, 2131233074 to 2131233076. The two listview entries after
     * them have no value here.
     */
    public static final int listview_pull_refresh_header_footer_left_right_padding = 2131233074;

    public static final int listview_pull_refresh_header_footer_top_bottom_padding = 2131233075;

    public static final int listview_pull_refresh_indicator_corner_radius = 2131233076;

    public static final int listview_pull_refresh_indicator_internal_padding;

    public static final int listview_pull_refresh_indicator_right_padding;

    /**
     * The margin entries with values run 2131233080 to 2131233083 in name order: marginBoth,
     * marginBottom_actionsheet, marginBottom_alert, marginTop. Capital letters sort before the
     * underscore, so marginTop_alert_msg comes before margin_actionsheet_left_right.
     */
    public static final int marginBoth_alert_msg = 2131233080;

    public static final int marginBottom_actionsheet_msg = 2131233081;

    public static final int marginBottom_alert_msg = 2131233082;

    public static final int marginTop_alert_msg = 2131233083;

    public static final int margin_actionsheet_left_right;

    /** 自定义AlertView距两侧边距 */
    public static final int margin_alert_left_right;

    /**
     * Separate from the margin run. The value 2131233161 is far above 2131233083, so values from
     * another range lie between them.
     */
    public static final int radius_alertview = 2131233161;

    public static final int size_divier;

    /** ActionSheet字体大小变量 */
    public static final int textSize_actionsheet_msg = 2131233163;

    /** ActionSheet字体大小变量 */
    public static final int textSize_actionsheet_title = 2131233164;

    /**
     * textSize entries run 2131233163 to 2131233167 in name order, one past radius_alertview's
     * neighbour range. The actionsheet pair comes before the alert trio.
     */
    public static final int textSize_alert_button = 2131233165;

    public static final int textSize_alert_msg = 2131233166;

    public static final int textSize_alert_title = 2131233167;

    /**
     * Start of the x run: 2131230720 up to 2131231184 for x517, 465 values, each one more than the
     * last. The order is by the name as text, not by the number in it. So x1 is 2131230720 and x10
     * is 2131230721, and x2 comes 111 later, at 2131230831. Never work out an id from the number
     * in its name.
     */
    public static final int x1 = 2131230720;

    /**
     * Follows x1 directly because "x10" sorts right after "x1". Every x1nn name comes before x2.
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
     * First x2 name. It comes after all of x1, x10..x19 and x100..x199, so it sits at offset 111
     * from x1.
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
     * First x3 name, at 2131230942, 222 after x1. Each full hundred block, xN, xN0..xN9 and
     * xN00..xN99, takes 111 values.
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
     * First x4 name, at 2131231053, another 111 later, like the x2 and x3 blocks.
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
     * First x5 name. Only x5, x50, x500..x517 and x51 follow, so the run ends 111 values short of
     * a full block.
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

    /**
     * Last entry, at 2131231184. A new name sorting after "x517", such as x518 or x52, would take
     * the next value. A name sorting earlier would push this and later entries up by one.
     */
    public static final int x517 = 2131231184;
  }
}
