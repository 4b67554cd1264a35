package com.unicom.wotv.custom.view;

/**
 * Holds the resource identifiers as static final int fields with literal values. Java treats these
 * as compile-time constants and copies them into every class that uses them. Changing a value here
 * therefore has no effect on a caller until that caller is recompiled. Every constant here that
 * has a value is distinct from all the others. A new entry must not reuse any of these numbers.
 */
public final class ResourceIds {

    /**
     * Dimension resource identifiers.
     */
    public static final class Dimen {

        /**
         * Entries are listed in the string order of their names, not in numeric order. Along that
         * order, each value is one more than the entry before it. For example, x518 is 2131231185,
         * x519 is 2131231186, then x52 is 2131231187 and x520 is 2131231188. Apart from the x721
         * to x750 block further down, the values form one unbroken run. That run goes from
         * 2131231185 here to 2131231675 at y121.
         */
        public static final int x518 = 2131231185;

        public static final int x519 = 2131231186;

        /**
         * "52" sorts before "520", so x52 falls between x519 and x520. Its value is one above
         * x519, not near x51 or x53. The number after the letter cannot be used to work out an
         * identifier.
         */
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

        /**
         * x53 follows x529 in string order. It takes 2131231198, one above x529's 2131231197. Each
         * two-digit name opens a group with the ten three-digit names that share its first two
         * digits.
         */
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
         * x6 sorts after x599, so it takes 2131231275, one above x599's 2131231274. It sits
         * nowhere near the single-digit or two-digit names that start with 5.
         */
        public static final int x6 = 2131231275;

        /**
         * x60 continues the run at 2131231276, right after x6. A name and the same name with a
         * trailing zero are always neighbours in this order.
         */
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

        public static final int x7;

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
         * x720 (2131231410) is the last entry of the x7 group that stays in the main run. The main
         * run picks up again at x73 with 2131231411.
         */
        public static final int x720 = 2131231410;

        /**
         * x721 through x750 form a separate block of consecutive values, from 2131232720 to
         * 2131232749. That is 30 names over 30 values, 1310 above x720. By name they are mixed in
         * with x73, x74 and x75, but by value they are not. A neighbouring name's identifier plus
         * or minus one gives the wrong answer here.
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
         * x73 resumes the main run at 2131231411, directly after x720's 2131231410. This holds
         * even though x721 to x729 come between them in the listing.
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

        /**
         * x74 takes 2131231412, one above x73. The x730 to x739 block that sits between them by
         * name belongs to the separate block.
         */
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
         * x75 takes 2131231413, one above x74. The only names listed between them are x740 to
         * x749, which are all in the separate block.
         */
        public static final int x75 = 2131231413;

        public static final int x750 = 2131232749;

        /**
         * After x750, the listing goes back to plain steps of one from x75. x75 is 2131231413 and
         * x76 is 2131231414. From here on, each value is again one above the entry just before it.
         */
        public static final int x76 = 2131231414;

        public static final int x77 = 2131231415;

        public static final int x78 = 2131231416;

        public static final int x79 = 2131231417;

        /**
         * x8 sorts after x79, so it takes 2131231418, one above x79's 2131231417. The run goes on
         * through x80 to x89 with no three-digit names between them.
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

        public static final int x9;

        /**
         * x90 takes 2131231430, and x91 through x99 follow with no gaps. x99 ends the x names at
         * 2131231439.
         */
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
         * The y names continue the same numbering run as the x names. y1 is 2131231440, one above
         * x99's 2131231439. All x names sort before all y names, so no y value falls inside the x
         * range.
         */
        public static final int y1 = 2131231440;

        /**
         * y10 comes right after y1 at 2131231441, and y100 follows at 2131231442. Longer names
         * that share a prefix are listed straight after the shorter one.
         */
        public static final int y10 = 2131231441;

        public static final int y100 = 2131231442;

        /**
         * y1000 takes 2131231443, right after y100. The ten names y1000 to y1009 all sort before
         * y101, so y101 lands at 2131231453, eleven above y100 and not one above it.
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
         * y101 is 2131231453, one above y1009's 2131231452. This holds although the two names
         * differ by much more than one.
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
         * y11 sorts after every name from y10 to y1099. It takes 2131231552, one above y1099's
         * 2131231551, and 111 above y10.
         */
        public static final int y11 = 2131231552;

        /**
         * y110 follows y11 at 2131231553. The y1100 to y1109 names then sit between y110 and y111,
         * as y1000 to y1009 do between y100 and y101.
         */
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
         * y12 takes 2131231663, right after y1199 at 2131231662. That is 111 above y11, matching
         * the count of names between them: y110 to y119 and y1100 to y1199.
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

        /**
         * y121 is 2131231675. It follows y1209 at 2131231674, and it is the highest value in the
         * main run here.
         */
        public static final int y121 = 2131231675;

    }
}
