/*
 * Starts a single file download through FileDownloader and mirrors its progress in a status-bar
 * notification. start creates a task only while no task id is held; the id is cleared again by
 * deleteFile or when the library destroys the task's notification. A weakly held listener builds
 * one DownloadNotificationItem per task, titled with the file part of the save path, and on
 * completion opens the saved file. The notification item rewrites its text for each download
 * status and attaches its tap intent once the download is complete.
 */
package com.unicom.common.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.unicom.common.AppManager;
import com.unicom.common.utils.FileUtils;
import com.unicom.wotvvertical.R2;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadController {


    /**
     * Kept for completed, which passes it to FileUtils.openFile when the download finishes.
     */
    protected Context context;

    /**
     * Tracks notification items by task id; the listener is constructed against this same helper.
     */
    private final FileDownloadNotificationHelper<DownloadNotificationItem>
            notificationHelper = new FileDownloadNotificationHelper<>();

    /**
     * Must stay declared after notificationHelper: field initializers run in order, and the
     * listener constructor reads controllerRef.get().notificationHelper, which would still be null
     * if this line came first.
     */
    private WeakNotificationListener notificationListener = new WeakNotificationListener(new WeakReference<>(this));

    /**
     * 下载路径
     */
    private String url;

    /**
     * 保存在本地的路径
     */
    private String filePath;

    /**
     * 下载任务的id
     */
    private int taskId;

    public DownloadController(Context context, String url, String filePath) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
    }



    /**
     * 开始新一轮下载
     *
     */

    public void start() {
        if (taskId == 0) { // 第一次下载或者删除文件或者上一轮下载失败
            // Any non-zero id means a task is still tracked, so further calls are ignored until
            // destroyNotification or deleteFile resets it to 0.
            taskId = FileDownloader.getImpl()
                    .create(url)
                    .setPath(filePath)
                    .setListener(notificationListener)
                    .start();
            return;
        }
    }

    /**
     * 删除文件
     */

    public void deleteFile() {
        // Removes the saved file if present; a missing file is not treated as an error.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // Resetting to 0 lets the next start create a fresh task.
        taskId = 0;
    }

    /**
     * One notification per task, keyed by the task id passed to the base item.
     */
    private static class DownloadNotificationItem
            extends BaseNotificationItem {


        private NotificationCompat.Builder builder;
        private Context context;

        private DownloadNotificationItem(int id, String title, String desc,String path) {
            super(id, title, desc);

            // Tapping the finished notification broadcasts to DownloadCompleteReceiver with the
            // task id and saved path as extras.
            Intent clickIntent = new Intent(AppManager.getInstance().getApplicationContext(), DownloadCompleteReceiver.class);
            clickIntent.setAction("notification_clicked");
            clickIntent.putExtra("type_id",id);
            clickIntent.putExtra("path",path);
            // The click intent uses the task id as request code, so each item keeps its own extras.
            pendingIntent = PendingIntent.getBroadcast(AppManager.getInstance().getApplicationContext(), id, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Dismissing the notification sends a separate broadcast carrying only the task id.
            Intent deleteIntent = new Intent(AppManager.getInstance().getApplicationContext(), DownloadCompleteReceiver.class);
            deleteIntent.setAction("notification_cancelled");
            deleteIntent.putExtra("type_id",id);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(AppManager.getInstance().getApplicationContext(), 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 设置不震动和响铃。避免消息打断
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle(this.getTitle())
                    .setContentText(desc)
                    .setDeleteIntent(pendingIntent2)
                    .setSmallIcon(R2.Drawable2.logo_woshipin);
        }

        /**
         * Set in the constructor; show attaches it as the content intent only on the completed
         * status, so taps before then open nothing.
         */
        private PendingIntent pendingIntent;




        /**
         * Rebuilds the notification for the current status: a fixed label replaces the
         * description, except warn, which appends to the existing one, and unknown statuses keep
         * getDesc().
         */
        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending:
                    desc = " 等待下载";
                    break;
                case FileDownloadStatus.started:
                    desc = " 正在准备下载";
                    break;
                case FileDownloadStatus.progress:
                    desc = " 正在下载";
                    break;
                case FileDownloadStatus.error:
                    desc = " 下载失败";
                    break;
                case FileDownloadStatus.paused:
                    desc = " 暂停下载";
                    break;
                case FileDownloadStatus.completed:
                    desc = " 下载完成";
                    if (pendingIntent!=null)
                        builder.setContentIntent(pendingIntent);
                    break;
                case FileDownloadStatus.warn:
                    desc += " 已下载过当前任务";
                    break;
                case FileDownloadStatus.retry:
                    desc = " 重新下载";
                    break;

                default:

                    break;
            }

            builder.setContentTitle(this.getTitle())
                    .setContentText(desc);

            if (statusChanged) {
                //如果(强制)需要改变状态，需要产生通知，即设置（builder.setTicker ）
                builder.setTicker(desc);
            }

            // Determinate bar drawn from getSofar() against getTotal(); for example 250 of 1000
            // bytes fills a quarter of it.
            builder.setProgress(this.getTotal(), this.getSofar(), false);

            // Posting under the same id replaces this task's previous notification instead of
            // stacking a new one.
            this.getManager().notify(getId(), builder.build());

        }

    }

    /**
     * Forwards FileDownloader events to the notification helper and ties them back to the
     * controller without holding it strongly.
     */
    private static class WeakNotificationListener
            extends FileDownloadNotificationListener {

        /**
         * Weak so the registered listener does not keep the controller, and its Context,
         * reachable; each callback that needs the controller checks for null.
         */
        private WeakReference<DownloadController> controllerRef;

        private WeakNotificationListener(final WeakReference<DownloadController> controllerRef) {
            super(controllerRef.get().notificationHelper);

            this.controllerRef = controllerRef;
        }


        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            // Returns null when the controller is gone, so no item is built for this task.
            DownloadController controller = controllerRef.get();
            if (controller == null)
                return null;
            String path = controller.filePath;

//            路径切割一下
            String filename = path.substring(path.lastIndexOf(File.separator)+1);
            return new DownloadNotificationItem(task.getId(), filename, "开始下载",path);
        }


        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            super.addNotificationItem(task);
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            // Clearing taskId lets start create a new task after this one has ended.
            if (controllerRef.get()!=null)
                controllerRef.get().taskId = 0;
        }

        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem item) {
            // Returning true stops the library from cancelling the item when the task ends, so the
            // completed notification and its tap intent stay in the status bar.
            return true;
        }

        @Override
        protected boolean disableNotification(BaseDownloadTask task) {
            return super.disableNotification(task);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            super.retry(task, ex, retryingTimes, soFarBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Lets the base class update the notification first, then opens the saved file if the
            // controller is still reachable.
            super.completed(task);


            DownloadController controller = controllerRef.get();
            if (controller != null)
                FileUtils.openFile(controller.context, controller.filePath);
        }

    }

}
