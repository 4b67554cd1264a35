package com.lanvezo.app.util;

import com.lanvezo.context.AppContextHolder;

/**
 * Checks of the tracking SDK's settings.
 */
public final class ConfigChecker {

	/**
	 * Whether the flag key is set in the SDK's preferences (for the report keys of ReportConfig:
	 * whether that report was already made). False before the SDK has a context.
	 */
	public static boolean isEnabled(String key) {
		if (AppContextHolder.getContext() == null) {
			return false;
		}
		return PrefsProvider.getInstance(AppContextHolder.getContext()).preferences.getBoolean(key, false);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
