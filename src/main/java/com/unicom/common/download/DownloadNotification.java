/*
 * Drives one progress notification for a download. startProgress must come first: it picks a
 * display unit from the byte total, converts the total and start values into that unit, and fills
 * the builder. updateProgress and the show methods then rewrite the title, bar and text, and post
 * through show(). The id is the one given to the constructor, or 100 when it is zero, and cancel()
 * removes that same id.
 */
package com.unicom.common.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unicom.common.utils.DateUtils;

/**
 * 下载在通知栏的实现方式 
 */
public class DownloadNotification {
	private NotificationManager notificationManager;
	private Notification notification;
	private Context context;
	private int progress;
	private int maxProgress;
	private Notification.Builder builder;
	private boolean finished = false;
	private FinishCallback finishCallback;
	private boolean autoCancel = false;
	private int notificationId = 0;
	/**
	 * Divisor choice for convertToUnit, set by chooseUnit: 2 is MiB, 1 is KiB, 0 is bytes.
	 */
	private int unitScale = 1;
	/**
	 * Total in raw bytes, so completion is checked without unit truncation.
	 */
	private long maxBytes;

	public interface FinishCallback {
		void onFinish();
	}

	public DownloadNotification(Context context) {
		this.context = context;
		builder = new Notification.Builder(context);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public DownloadNotification(Context context, int lastNotifyId) {
		notificationId = lastNotifyId;
		this.context = context;
		builder = new Notification.Builder(context);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	} 

	/**
	 * 启动下载进度跟踪
	 */
	public void startProgress(long max, long startProgress, String download) {
		// 设置进度条单位
		chooseUnit(max);
		maxBytes = max;
		maxProgress = convertToUnit(max);
		progress = convertToUnit(startProgress);
		builder.setOngoing(false);
		builder.setProgress(maxProgress, progress, false);
		builder.setWhen(DateUtils.currentTimeMillis());
		builder.setContentText(download);
		// 获取下载数据百分比，保留一位小数
		float point = ((float) startProgress / max) * 100;
		// The percentage comes from raw bytes and is rounded to one decimal: 512 of 2048 bytes
		// gives the title "25.0%".
		builder.setContentTitle(Math.round(point * 10) / 10.0f + "%");
		// 下载更新图标
		builder.setSmallIcon(com.unicom.wotvvertical.R2.Drawable2.woshipin_logo);
	}

	/**
	 * 显示进度视图实现下载通知栏，如果当前有通知栏则更改它
	 */
	public void show() {
		notification = builder.getNotification();
		// flags is assigned rather than OR-ed, so it replaces whatever the builder set; autoCancel
		// chooses between an ongoing entry and one dismissed on tap.
		if (!autoCancel) {
			builder.setAutoCancel(false);
			notification.flags = Notification.FLAG_ONGOING_EVENT;
		} else {
			builder.setAutoCancel(true);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		if (notificationId != 0) {
			notificationManager.notify(notificationId, notification);
		} else {
			notificationManager.notify(100, notification);
		}
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * 更新动态下载进度
	 */
	public void updateProgress(long total) {
		if (!finished) {
			// progress is kept in the display unit. For a 512000-byte total (KiB units), 256000
			// bytes become 250 of 500, shown as 50.0%.
			progress = convertToUnit(total);
			// 获取下载数据百分比，保留一位小数
			float point = ((float) progress / maxProgress) * 100;
			// 刷新提示
			builder.setContentTitle(Math.round(point * 10) / 10.0f + "%");
			builder.setProgress(maxProgress, progress, false);
			show();
			// Fires once, because finished then blocks further updates. With no callback set,
			// finished stays false and updates keep posting.
			if (total >= maxBytes && finishCallback != null) {
				finished = true;
				finishCallback.onFinish();
			}
		}
	}

	/**
	 * 点击横幅时跳转
	 */
	public void setClickIntent(Intent intent) {
		// A null intent becomes an empty one, so a content intent is always attached.
		if (intent == null) {
			// 默认不动作
			intent = new Intent();
			builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
		} else {
			builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
		}
	}

	public void cancel() {
		if (notificationManager != null) {
			if (notificationId != 0) {
				notificationManager.cancel(notificationId);
			} else {
				notificationManager.cancel(100);
			}
			progress = 0;
		}
	}

	/**
	 * 设置完成回调
	 */
	public void setFinishCallback(FinishCallback finishCallback) {
		this.finishCallback = finishCallback;
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}

	/**
	 * 显示已完成，点击时执行此意图
	 */
	public void showCompletedWithIntent(Intent intent) {
		// Shows 100% and a full bar whatever the actual progress, then switches to auto-cancel
		// with the given click intent.
		builder.setContentTitle(100.0 + "%");
		builder.setContentText("下载完成");
		builder.setProgress(maxProgress, maxProgress, false);
		setClickIntent(intent);
		setAutoCancel(true);
		show();
	}

	/**
	 * 显示完成
	 */
	public void showCompleted() {
		builder.setContentTitle(100.0 + "%");
		builder.setContentText("下载完成");
		builder.setProgress(maxProgress, maxProgress, false);
		setAutoCancel(true);
		show();
	}

	/**
	 * 显示失败
	 */
	public void showFailed() {
		// Only the text changes; the title and bar keep their last values.
		builder.setContentText("下载失败，请重新点击下载");
		setAutoCancel(true);
		show();
	}

	/**
	 * 将long单位数值转换为统一单位计算
	 */
	private int convertToUnit(long value) {
		if (unitScale == 2) {
			// Integer division truncates: 1500 bytes in KiB units give 1.
			return (int) (value / (1024 * 1024));
		} else if (unitScale == 1) {
			return (int) (value / 1024);
		} else {
			return (int) value;
		}
	}

	/**
	 * 根据要显示的范围选择适合的显示单位
	 */
	private void chooseUnit(long value) {
		// The MiB test is strict, so exactly 1048576 bytes stays in KiB (1024 units).
		if (value > 1024 * 1024) {
			// 以M为单位
			unitScale = 2;
		} else if (value >= 1024) {
			// 以K为单位
			unitScale = 1;
		} else {
			unitScale = 0;
		}
	}

	public int getMaxProgress() {
		return maxProgress;
	}
}
