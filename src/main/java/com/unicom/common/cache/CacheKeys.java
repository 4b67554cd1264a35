/*
 * Holds the string keys used for cached entries, and builds per-request keys from API URLs. getKey
 * strips the API base prefix, which differs between debug and release builds, and appends each id
 * after a slash.
 */
package com.unicom.common.cache;

import com.unicom.common.utils.LogUtil;

public class CacheKeys {

	/**
	 * 系统参数
	 */
	public static String KEY_SYSTEM_PARAMS = "systemParams";

	/**
	 * 应用启动的logo
	 */
	public static String KEY_APP_START_LOGO = "app_start_logo";
	
	/**
	 * 应用版本信息
	 */
	public static String KEY_APP_VERSION_INFO = "app_version_info";
	
	/**
	 * 用户购买产品包的信息
	 */
	public static String KEY_ORDER_PRIVILEGE = "privilegeList";
	
	/**
	 * 用户有效的订购记录
	 */
	public static String KEY_USER_ORDER_VALID = "user_valid_order_record";
	
	/**
	 * 春节期间用到的参数
	 */
	public static String KEY_SPRING_FESTIVAL = "springfestival";
	
	/**
	 * rrs通道信息
	 */
	public static String KEY_RRS_INFO = "rrsinfo";
	
	
	/**
	 * 移除历史直播节目数据
	 */
	public static String KEY_DELETE_LIVE_PROGRAM = "delete_history_live_program";
	
	
	public static String getKey(String key, String... ids) {
		StringBuffer strb = new StringBuffer();
		for (String id : ids) {
			strb.append("/" + id);
		}
		String t;
		// Debug strips the 8080 prefix and release strips the 8090 one; a URL carrying the other
		// build's port keeps its full prefix in the key.
		if (LogUtil.DEBUG) {
			t = key.replace("http://tv.media.example:8080/api/", "") + strb.toString();
		} else {
			t = key.replace("http://tv.media.example:8090/api/", "") + strb.toString();
		}
		return t;
	}
	
	
	/**
	 * 最新版本号不提示更新
	 */
	public static String NO_MORE_REMIND_CURRENT_NEWEST_VERSION_UPDATE = "no_more_remind_current_newest_version_update";
	
	
	
	/**
	 *在消息界面获取消息
	 */
	public static String PORT_KEY_INIT_MESSAGE_DATA = "port_init_message_data";
	
	/**
	 *是否显示常识弹窗
	 */
	public static String PORT_KEY_CHANGSHI_DIALOG_SHOW = "port_changshi_dialog_show";
	
	
	/**
	 *获取个人中心item数据
	 */
	public static String PORT_KEY_PERSON_CENTER_LIST = "port_person_center_list";
	/**
	 *常识返回的url
	 */
	public static String PORT_KEY_CHANGSHI_URL = "port_changshi_url";
	
	
	/**
	 *暂存tv果sets对象
	 */
	public static String TV_GUO_SETS = "tv_guo_sets";
	
}
