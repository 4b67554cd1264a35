/*
 * Lazily creates one process-wide holder of a private SharedPreferences file, opened through the
 * application context so that the held object does not keep the caller's activity alive.
 */
package com.lanvezo.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracking SDK's preferences ("com.lanvezo.player", which DeviceInfo2 uses too).
 */
public final class PrefsProvider {
	private static PrefsProvider instance = null;
	public final SharedPreferences preferences;

	private PrefsProvider(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("com.lanvezo.player", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that two first calls at once cannot create two instances; the context passed
	 * to any later call is ignored.
	 */
	public static synchronized PrefsProvider getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsProvider(context);
		}
		return instance;
	}
}
