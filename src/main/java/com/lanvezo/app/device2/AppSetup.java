package com.lanvezo.app.device2;

import android.content.Context;

import com.lanvezo.app.device.DeviceInfoBuilder;
import com.lanvezo.app.login.LoginManager;
import com.lanvezo.app.util.PrefsProvider;

import java.util.HashMap;
import java.util.concurrent.Future;

/**
 * Reports the app's install, once: the flag ReportConfig.SETUP_KEY is set once the server took the
 * report; it waits for the post, so it runs off the main thread.
 */
public final class AppSetup {

	public static void setup(Context context) {
		HashMap<String, String> params = DeviceInfoBuilder.buildParams(context);
		params.put("ac", DeviceInfo2.getAccessChannel(context));
		params.put("carrier", DeviceInfo2.getCarrierName(context));
		params.put("root", DeviceInfo2.isRooted());
		Future<Boolean> sent = LoginManager.getInstance().report("SETUP", params);
		try {
			if (sent != null && sent.get()) {
				PrefsProvider.getInstance(context).preferences.edit().putBoolean(ReportConfig.SETUP_KEY, true).commit();
			}
		} catch (Exception e) {
		}
	}
}
