package com.ralnozo.messaging.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the main screen is running (PushService.isRunning), kept in the shared preferences.
 */
public class PushStatus {
	private static final String PREFERENCES_NAME = "PushState";
	private static final String KEY_RUNNING = "isRunning";

	public static void saveRunningStatePreferences(Context context, boolean isRunning) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		preferences.edit().putBoolean(KEY_RUNNING, isRunning).commit();
	}
}
