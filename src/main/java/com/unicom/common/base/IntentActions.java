/*
 * Holds the intent action strings used to start screens such as person info, detail pages, full
 * screen, VR, start page, login, search, multi-screen select and the shared web page. The fields
 * are public static but not final, so any code can reassign them at runtime, and a manifest filter
 * only matches the value it holds.
 */
package com.unicom.common.base;

public class IntentActions {
	/** 个人信息 */
	public static String ACTION_LAND_PERSON_INFO = "android.intent.woshipin.action_person_info";

	/** 电影详情页 */
	public static String ACTION_LAND_DETIALS_MOVIE = "android.intent.woshipin.action_detials_movie";

	/**电视剧详情页**/ 
	public static String ACTION_LAND_DETIALS_TELEPLAY = "android.intent.woshipin.action_detials_teleplay";

	/**艺术精品*/
	public static String ACTION_LAND_DETIALS_ART = "android.intent.woshipin.action_detials_art";

	/**今日首映*/
	public static String ACTION_LAND_DETIALS_TODAY_SHOW = "android.intent.woshipin.action_detials_today_show";

	/** 直播详情页*/
	public static String ACTION_LAND_DETIALS_LIVE = "android.intent.woshipin.action_detials_live";

	/**
	 * Full-screen detail action, a separate string from the per-type detail actions above.
	 */
	public static String ACTION_LAND_DETIALS_FULL_SCREEN = "android.intent.woshipin.action_detials_full_screen";

	public static String ACTION_LAND_DETIALS_VR_PAGE = "android.intent.woshipin.action_detials_vr_page";

	public static String ACTION_APP_START = "android.intent.woshipin.action_start_page";

	/**
	 * The land and port login actions are distinct strings, so each needs its own matching filter.
	 */
	public static String ACTION_LAND_APP_LOGIN = "android.intent.woshipin.action_land_login";

	public static String ACTION_PORT_APP_LOGIN = "android.intent.woshipin.action_port_login";

	public static String ACTION_LAND_APP_SEARCH = "android.intent.woshipin.action_land_search";

	/**竖版搜索*/
	public static String ACTION_PORT_APP_SEARCH = "android.intent.woshipin.action_port_search";

	public static String ACTION_LAND_APP_MULTI_SCREEN_SELECT = "android.intent.woshipin.action_multi_screen_select";

	/** 公共跳转WEBVIEW模块  **/
	public static String ACTION_COMMON_WEB_PAGE = "android.intent.woshipin.action_webpage";



}
