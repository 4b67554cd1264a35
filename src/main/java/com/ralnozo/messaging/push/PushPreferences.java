package com.ralnozo.messaging.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The content of the last vendor push notification the user opened (a push frame such as
 * "1100..."), which MainActivity acts on once and then clears. It is kept in memory and in the
 * shared preferences, so that it outlives the process that received it.
 */
public class PushPreferences {
	private static final String PREFERENCES_NAME = "PushState";
	private static final String KEY_CONTENT = "huaweiPushContent";

	private static String huaweiPushContent = "";

	public static String getHuaweiPushContent() {
		return huaweiPushContent;
	}

	public static void setHuaweiPushContent(String content) {
		huaweiPushContent = content == null ? "" : content;
	}

	public static void savePushStatePreferences(Context context, String content) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		preferences.edit().putString(KEY_CONTENT, content).commit();
	}

	public static void getPushStateFromPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		setHuaweiPushContent(preferences.getString(KEY_CONTENT, ""));
	}
}
