package com.unicom.common;

/**
 * AppResources only groups int constants under nested classes and holds no state. Being final, it
 * cannot be subclassed, so callers read the values as AppResources.Dimens.name.
 */
public final class AppResources {
	
	/**
	 * Every field here is a static final int with a literal initializer, which makes it a
	 * compile-time constant. Java copies the number into each class that reads it, so a changed
	 * value reaches only the callers that are recompiled. The same property lets the fields serve
	 * as switch case labels. Across all 583 fields the values run from 2131231996 to 2131232578
	 * with no gap and no repeat. They are numbered in the order of the field names compared as
	 * text, not as numbers, so position in this file has no effect on a value.
	 */
	public static final class Dimens {
		/**
		 * drawable40 and drawable60 are declared ahead of their neighbours, but their values still
		 * sit in their text-sorted slots. For example, drawable399 = 2131232053, drawable4 =
		 * 2131232054, drawable40 = 2131232055 and drawable400 = 2131232056. Moving these two lines
		 * changes nothing.
		 */
		public static final int drawable40 = 2131232055;
		public static final int drawable60 = 2131232277;
		
		/**
		 * A one-digit name sorts just before its own two-digit extension. drawable5 = 2131232165
		 * lies between drawable499 (2131232164) and drawable50 (2131232166). Each step from
		 * drawable4 to drawable8 is 111, because 110 names sort in between. Between drawable5 and
		 * drawable6, for instance, come drawable50 to drawable59 (10 names) and drawable500 to
		 * drawable599 (100 names).
		 */
		public static final int drawable4 = 2131232054;
		public static final int drawable5 = 2131232165;
		public static final int drawable6 = 2131232276;
		public static final int drawable7 = 2131232387;
		public static final int drawable8 = 2131232498;
		/**
		 * A two-digit name takes the slot right after the last three-digit name it precedes as
		 * text. drawable349 = 2131231998, drawable35 = 2131231999 and drawable350 = 2131232000.
		 * Neighbouring two-digit names usually differ by 11, as drawable35 to drawable36 goes
		 * 2131231999 to 2131232010, because ten three-digit names sort between them.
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
		/**
		 * From drawable49 (2131232154) to drawable50 (2131232166) the step is 12, not 11, because
		 * drawable5 also sorts between them. The same extra step appears before drawable40,
		 * drawable60, drawable70 and drawable80.
		 */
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
		/**
		 * drawable87 is the last two-digit name. After it only drawable870 (2131232577) and
		 * drawable871 (2131232578) sort, since no name runs past drawable871.
		 */
		public static final int drawable87 = 2131232576;
		
		/**
		 * drawable347 holds the lowest value, 2131231996, as no name here sorts before it as text.
		 * The three-digit names run from drawable347 to drawable871 with none skipped, 525 fields
		 * in all. Consecutive ones differ by 1 except where a shorter name sorts between them:
		 * drawable349 to drawable350 is a step of 2 because drawable35 lies between.
		 */
		public static final int drawable347 = 2131231996;
		public static final int drawable348 = 2131231997;
		public static final int drawable349 = 2131231998;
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
		 * drawable399 (2131232053) to drawable400 (2131232056) is a step of 3, because drawable4
		 * and drawable40 both sort between them. The same step of 3 occurs at drawable500,
		 * drawable600, drawable700 and drawable800.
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
		 * drawable500 follows drawable5 (2131232165) and drawable50 (2131232166), so its value is
		 * 2131232167 rather than one above drawable499.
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
		 * drawable800 = 2131232500 comes after drawable799 (2131232497), drawable8 (2131232498)
		 * and drawable80 (2131232499).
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
		/**
		 * Between drawable859 (2131232564) and drawable860 (2131232566) sits drawable86
		 * (2131232565). The same pattern holds before drawable870 with drawable87 at 2131232576.
		 */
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
		public static final int drawable870 = 2131232577;
		/**
		 * drawable871 holds the highest value, 2131232578, which is still below Integer.MAX_VALUE
		 * (2147483647), so an int holds every value here without overflow. The highest minus the
		 * lowest is 582, and with 583 fields that leaves exactly one value per name. Keeping this
		 * invariant when a name is added means giving it its text-sorted slot and raising every
		 * later value by one, which also changes the numbers copied into already compiled callers.
		 */
		public static final int drawable871 = 2131232578;
	}
}
