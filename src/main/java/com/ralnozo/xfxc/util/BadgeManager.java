package com.ralnozo.xfxc.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon: set on the notification that shows it, and announced to
 * launchers that listen for the common badge broadcast.
 */
public class BadgeManager {
	public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

	public static void setBadgeCount(Context context, int count, Notification notification) {
		if (notification != null) {
			notification.number = count;
		}
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		if (launcher != null && launcher.getComponent() != null) {
			intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
		}
		context.sendBroadcast(intent);
	}
}
