/*
 * Stores and reads a per-user on/off switch for new-message notices. Each logged-in user ID gets
 * its own preferences file, so every account keeps a separate setting. Any failure is printed, and
 * on reading it falls back to the default of on.
 */
package com.ralnozo.xfxc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnozo.xfxc.accounts.AccountSession;

/**
 * 新消息提醒开关工具类
 * 封装新消息提醒开关的存储和获取
 * @ClassName: NoticeFlagStore
 */
public class NoticeFlagStore {
	
	private static final String NOTICE_FLAG = "noticeflag";
	
	/**
	 * 通过当前用户ID作为Key保存消息提醒开关状态
	 * @param isOpen
	 * @param context
	 */
	public static void saveNoticeFlagToSharedPreferences(boolean isOpen,
			Context context) {
		try {
			SharedPreferences preferences = context.getSharedPreferences(
					NOTICE_FLAG+ AccountSession.getLoginUser().getID(),
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(NOTICE_FLAG, isOpen);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据当前用户ID从存储中获取消息提醒开关状态
	 * @param context
	 * @return
	 */
	public static boolean getNoticeFlagFromSharedPreferences(Context context){
		// Starts as on, so a missing entry or any exception while resolving the user or the file
		// still reports notices as enabled.
		boolean isOpen = true;
		try {
			SharedPreferences preferences = context.getSharedPreferences(
					NOTICE_FLAG + AccountSession.getLoginUser().getID(),
					Context.MODE_PRIVATE);
			isOpen = preferences.getBoolean(NOTICE_FLAG, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOpen;
	}

}
