package com.ralnozo.messaging.push;

import android.content.Context;

/**
 * Starts the phone makers' push channels beside the app's own push socket. Their SDKs are not
 * part of this build, so only the content of a vendor notification that was opened earlier is
 * brought back, for MainActivity to act on.
 */
public class PushInitializer {

	public static void initOtherPush(Context context) {
		PushPreferences.getPushStateFromPreferences(context);
	}
}
