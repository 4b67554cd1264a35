package com.lanvezo.app.device2;

import android.content.Context;

import com.lanvezo.app.login.LoginManager;

import java.util.HashMap;

/**
 * Reports a launch of the app with the time of the launch before it.
 */
public final class SdkStartup {

	public static void start(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ls", String.valueOf(DeviceInfo2.getLastLaunchTime(context)));
		params.put("ac", DeviceInfo2.getAccessChannel(context));
		LoginManager.getInstance().report("STARTUP", params);
	}
}
