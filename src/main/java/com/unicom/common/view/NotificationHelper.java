/*
 * Builds and posts one status-bar notification through a single shared Notification.Builder.
 * Callers set the text with setNotificationAttr, optionally set a click target with setIntent,
 * then call show. show builds the notification, applies the autoCancel flag and posts it under
 * notifyId, or under 100 when notifyId is 0. cancel removes the notification under the same id
 * rule. getNotification fills the builder and returns the built object without posting it.
 */
package com.unicom.common.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unicom.common.AppResources;
import com.unicom.common.utils.DateUtils;

public class NotificationHelper {
    private NotificationManager notificationManager;//状态栏通知管理类，负责发通知、清除通知等
    private Notification.Builder builder;
    private Notification notification;
    /**
     * No method in this class changes this, so show and getNotification always take the
     * auto-cancel branch.
     */
    private boolean autoCancel = true;
    /**
     * Zero means show and cancel use the fixed id 100.
     */
    private int notifyId = 0;
    private Context context;

    public NotificationHelper(Context context)     /* 构造方法 */ {
        this.context = context;
        this.builder = new Notification.Builder(context);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationHelper(Context context, int notifyId) {
        this.notifyId = notifyId;
        this.context = context;
        this.builder = new Notification.Builder(context);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setNotificationAttr(String ticker, String title, String message) {
        builder.setOngoing(false);
        builder.setWhen(DateUtils.currentTimeMillis());
        builder.setContentText(message);
        builder.setContentTitle(title);
        builder.setTicker(ticker);
        builder.setSmallIcon(AppResources.Drawables.woshipin_logo);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // The vibrate pattern alternates wait and vibrate times in milliseconds, starting with no
        // delay: 500 on, 1000 off, 500 on, 3000 off, 500 on.
        builder.setVibrate(new long[]{0, 500, 1000, 500, 3000, 500});
    }

    //当发送通知时显示的横条通知消息
    //通知栏显示的消息标题
    //通知内容
    //系统通知发送的时间，通常为系统当前时间
    public void setNotificationAttr(String ticker, String title, String message, long time) {
        builder.setOngoing(false);
        builder.setWhen(time);
        builder.setContentText(message);
        builder.setContentTitle(title);
        builder.setTicker(ticker);
        builder.setSmallIcon(AppResources.Drawables.woshipin_logo);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // This second setDefaults replaces the first, leaving only the default sound; vibration
        // comes from the pattern set below.
        builder.setDefaults(Notification.DEFAULT_SOUND);  // 设置为默认的声音
        builder.setVibrate(new long[]{0, 500, 1000, 500, 3000, 500});
    }

    public void show() {
        // Builder state from earlier setter calls goes into the notification here. The
        // setAutoCancel calls after this point only affect later builds, while the flags field
        // assignment is what the posted notification carries.
        notification = builder.getNotification();       //用Builder类构造Notification对象
        if (!autoCancel) {
            builder.setAutoCancel(false);
            notification.flags = Notification.FLAG_NO_CLEAR;
        } else {
            builder.setAutoCancel(true);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // The same id rule is used in cancel, so a notification can only be removed by a helper
        // with the same notifyId.
        if (notifyId != 0)
            notificationManager.notify(notifyId, notification);         //调用NotificationManager的notify()方法通过通知和通知ID来发送通知
        else
            notificationManager.notify(100, notification);

    }

    //动作，设置点击通知后，执行意图跳转行为
    public void setIntent(Intent intent) {
        // A null intent still gets an empty content intent. A given intent replaces the extras of
        // an equal earlier PendingIntent.
        if (intent == null) {
            intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
    }

    //取消通知
    public void cancel() {
        if (notificationManager != null) {
            if (notifyId != 0)
                notificationManager.cancel(notifyId);
            else
                notificationManager.cancel(100);
        }
    }


    /**
     * 构造并返回Notification对象
     **/
    public Notification getNotification(String ticker, String title, String message) {
        // Sets the same fields as the three-argument setNotificationAttr except the vibrate
        // pattern, then builds. Any earlier setVibrate stays in the shared builder.
        this.builder.setOngoing(false);
        this.builder.setWhen(DateUtils.currentTimeMillis());
        this.builder.setContentText(message);
        this.builder.setContentTitle(title);
        this.builder.setTicker(ticker);
        this.builder.setSmallIcon(AppResources.Drawables.woshipin_logo);
        this.builder.setDefaults(Notification.DEFAULT_SOUND);
        this.notification = builder.getNotification();
        if (!this.autoCancel) {
            this.builder.setAutoCancel(false);
            this.notification.flags = Notification.FLAG_NO_CLEAR;
        } else {
            this.builder.setAutoCancel(true);
            this.notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        return this.notification;
    }

    /**
     * 设置Notification对象
     **/
    public void setNotify(Notification notification) {
        // Only stores the object. show rebuilds from the builder and overwrites it.
        this.notification = notification;
    }

}
