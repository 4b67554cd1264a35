/*
 * Shows an app-update prompt in either a forced or an optional mode, downloads the new APK into an
 * "update" folder under the app cache through HttpRequestHelper, and hands the finished file to
 * the system package installer. setDownloadMsg must run before show(), because show() uses
 * isForceUpdate to pick the bottom layout and uses versionName to look for an APK that was already
 * downloaded. During a download, progress goes to the dialog's progress bar and label, and in
 * optional mode it is also mirrored into a notification built from one reused RemoteViews. User
 * choices reach the UpdateVersionListener, and clicks on the update, no-update, force-update and
 * install buttons do nothing until a listener is set.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotvvertical.R2;

import java.io.File;

import okhttp3.Call;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {
    private TextView updateTips;
    private CheckBox checkBox;
    private TextView noMoreTipsTxt;
    private TextView noUpdate;
    private TextView update;
    private TextView forceUpdateTips;
    private View forceUpdateBtn;
    private ProgressBar progressBar;
    private TextView progressTips;
    private UpdateVersionListener updateVersionListener;
    private View noForceUpdateView;
    private View forceUpdateVeiw;
    private String updateVersionTips;
    private TextView installApk;

    /**
     * APK already on disk for the current versionName, found by existLocalApk(); the install
     * button launches this file.
     */
    private File newestLocalApk;
    /**
     * Set by setDownloadMsg. It chooses which bottom layout show() displays, whether key presses
     * are swallowed, and whether progress is also posted to the notification.
     */
    private boolean isForceUpdate = false;
    /**
     * Last percentage drawn by the download callback, used to throttle progress redraws; it lives
     * on the instance, so it is shared by every download started from this dialog.
     */
    private int lastProgress = 0;

    private View noMoreTipsLayout;
    private String TAG = "UpdateVersionDialog";
    private String versionUrl;
    private RemoteViews remoteViews;
    private String versionName;
    /**
     * The same id is passed to notify() and cancel(), so each progress update replaces one
     * notification instead of stacking new ones.
     */
    private int CODE_NOTIFICATION = 702;
    private Context mContext;
    private NotificationManager mNotificationManager;

    public static String UpdateTypeNoForce = "1";
    public static String UpdateTypeForce = "3";

    private HttpRequestHelper mHttpUtils;

    public UpdateVersionDialog(@NonNull Context context) {
        super(context, R2.style.AnimProgressDialog);
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        setUp(context);
    }

    @Override
    public void show() {
        if (isForceUpdate) {
            forceUpdateVeiw.setVisibility(View.VISIBLE);
            noForceUpdateView.setVisibility(View.GONE);
        } else {
            forceUpdateVeiw.setVisibility(View.GONE);
            noForceUpdateView.setVisibility(View.VISIBLE);
        }
        updateTips.setText(updateVersionTips);
        // Re-checked on every show, so an APK saved by an earlier download reveals the install
        // button without downloading again.
        newestLocalApk = existLocalApk();
        if (newestLocalApk != null) {
            installApk.setVisibility(View.VISIBLE);
        }
        super.show();
    }

    /**
     * The content view must be set before initView(), because every findViewById there would
     * otherwise return null.
     */
    public void setUp(Context context) {
        setContentView(R2.Layout.z_common_dialog_update_version);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 30, 0, 30);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height wrap the layout; the decor view above adds 30 px of vertical padding.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        updateTips = (TextView) findViewById(R2.Id.update_tips);
        checkBox = (CheckBox) findViewById(R2.Id.checkbox);
        noMoreTipsTxt = (TextView) findViewById(R2.Id.no_more_tips_txt);
        noUpdate = (TextView) findViewById(R2.Id.no_update);
        update = (TextView) findViewById(R2.Id.update);
        forceUpdateTips = (TextView) findViewById(R2.Id.force_update_tips);
        forceUpdateBtn = findViewById(R2.Id.force_update_layout);
        progressBar = (ProgressBar) findViewById(R2.Id.download_progressbar);
        progressTips = (TextView) findViewById(R2.Id.progress_tips);
        noForceUpdateView = findViewById(R2.Id.no_force_bottom);
        forceUpdateVeiw = findViewById(R2.Id.force_bottom);
        installApk = (TextView) findViewById(R2.Id.install_apk);
        noMoreTipsLayout = findViewById(R2.Id.checkbox_layout);
        setListener();
    }

    private void setListener() {
        noUpdate.setOnClickListener(this);
        update.setOnClickListener(this);
        forceUpdateBtn.setOnClickListener(this);
        noMoreTipsTxt.setOnClickListener(this);
        installApk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (updateVersionListener != null) {
            // Optional update: the download starts, a 0% notification is posted and the dialog
            // closes, while the download callback keeps updating the notification after dismissal.
            if (id == R2.Id.update) {
                downloadFile();
                ToastUtils.showPortToast(mContext, mContext.getString(R2.StringRes.update_background));
                sendNotification(0);
                updateVersionListener.onUpdate(checkBox.isChecked());
                dismiss();
            } else if (id == R2.Id.no_update) {
                updateVersionListener.cancel(checkBox.isChecked());
                dismiss();
            } else if (id == R2.Id.force_update_layout) {
                forceUpdateBtn.setClickable(false);
                forceUpdateTips.setText(getContext().getResources().getString(R2.StringRes.updating));
                forceUpdateTips.setTextColor(getContext().getResources().getColor(R2.Color.text_gray_bg));
                updateVersionListener.onForceUpdate();
                progressTips.setVisibility(View.VISIBLE);
                downloadFile();
            } else if (id == R2.Id.install_apk) {
                // Falls back to a disk lookup when show() found no file at that time.
                if (newestLocalApk == null) {
                    newestLocalApk = existLocalApk();
                }
                installApk(newestLocalApk);
            }
        }
        // Handled outside the listener check, so tapping the "no more tips" text toggles the
        // checkbox even without a listener.
        if (id == R2.Id.no_more_tips_txt) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * 非强制更新时,允许显示通知栏,消息显示下载进度
     */
    private void sendNotification(int precent) {
        Notification notification = new NotificationCompat.Builder(getContext())
                .setSmallIcon(R2.Drawable.woshipin_logo)
                .setContent(getRemoteView(precent))
                .build();
        mNotificationManager.notify(CODE_NOTIFICATION, notification);
    }

    /**
     * The RemoteViews is built once, with the title (app name plus versionName) and the current
     * hour. Later calls change only the bar (max 100) and the label; for example 42 gives a bar at
     * 42/100 and the text "42%".
     */
    public RemoteViews getRemoteView(int precent) {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(mContext.getPackageName(), R2.Layout.z_common_dowload_progress_notification_layout);
            remoteViews.setTextViewText(R2.Id.app_name, mContext.getResources().getString(R2.StringRes.app_name) + versionName);
            remoteViews.setTextViewText(R2.Id.time, DateUtils.getCurrentHour());
        }
        remoteViews.setProgressBar(R2.Id.download_progress, 100, precent, false);
        remoteViews.setTextViewText(R2.Id.progress_tips, precent + "%");
        return remoteViews;
    }

    public void setUpdateVersionListener(UpdateVersionListener updateVersionListener) {
        this.updateVersionListener = updateVersionListener;
    }


    /**
     * replaceAll treats ";" as a regex, which matches a literal semicolon, so "a;b" becomes
     * "a;\nb" and each item shows on its own line. Null or empty text is stored unchanged.
     */
    public void setUpdateVersionTips(String updateVersionTips) {
        if (!TextUtils.isEmpty(updateVersionTips)) {
            this.updateVersionTips = updateVersionTips.replaceAll(";", ";\n");
        } else {
            this.updateVersionTips = updateVersionTips;
        }
    }

    public void setNoMoreTipsLayoutVisible(boolean isVisible) {
        if (isVisible) {
            noMoreTipsLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden row still keeps its space in the layout.
            noMoreTipsLayout.setVisibility(View.INVISIBLE);
        }
    }

    public interface UpdateVersionListener {
        void onUpdate(boolean checked);

        void existForceUpdate();

        void cancel(boolean checked);

        void onForceUpdate();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In forced mode every key event, not only back, is consumed, and existForceUpdate is
        // reported on each one.
        if (isForceUpdate) {
            if (updateVersionListener != null) {
                updateVersionListener.existForceUpdate();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Call before show(). In optional mode, cancelling by an outside touch or the back key reports
     * cancel(checked), the same as the no-update button. Forced mode blocks outside-touch
     * dismissal.
     */
    public void setDownloadMsg(String versionUrl, String versionName, boolean isForceUpdate) {
        this.versionUrl = versionUrl;
        this.versionName = versionName;
        this.isForceUpdate = isForceUpdate;
        if (!isForceUpdate) {
            setCanceledOnTouchOutside(true);
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (updateVersionListener != null && checkBox != null) {
                        updateVersionListener.cancel(checkBox.isChecked());
                    }
                }
            });
        } else {
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 下载安装包
     */
    private void downloadFile() {
        // With an empty URL the method returns without any feedback.
        if (!TextUtils.isEmpty(versionUrl)) {
            if (mHttpUtils == null) {
                mHttpUtils = new HttpRequestHelper(TAG);
            }
            // Folder and file name match those built in existLocalApk(), so a finished download is
            // what that method later finds.
            String appFileName = new File(mContext.getCacheDir(), "update").getPath();
            //文件名称
            String fileName = "wotv_" + versionName + ".apk";
            if (!TextUtils.isEmpty(appFileName)) {
                try {
                    mHttpUtils.downloadFile(versionUrl,
                            new FileCallBack(appFileName, fileName) {
                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    // The callback gives a fraction; 0.375 becomes 37.
                                    int currentProgress = (int) (progress * 100);

                                    /**
                                     * 每隔一定百分比,刷新progressbar
                                     */
                                    if ((currentProgress - lastProgress) > 1) {
                                        LogUtil.e("download", "progress:" + currentProgress);
                                        progressBar.setProgress(currentProgress);
                                        progressTips.setText(currentProgress + "%");
                                        //通知栏更新进度
                                        if (!isForceUpdate) {
                                            sendNotification(currentProgress);
                                        }
                                        lastProgress = currentProgress;
                                    }
                                }

                                @Override
                                public void onAfter(int id) {
                                    super.onAfter(id);
                                    // Removes the progress notification whenever the callback's
                                    // onAfter runs.
                                    mNotificationManager.cancel(CODE_NOTIFICATION);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                                    LogUtil.e(TAG, e.toString());
                                    // Re-enables the force-update button so the user can retry
                                    // after a failure.
                                    forceUpdateBtn.setClickable(true);
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
                                    // Launches the installer right away and also shows the install
                                    // button, so the installer can be opened again if it is left.
                                    installApk(response);
                                    installApk.setVisibility(View.VISIBLE);
                                }
                            });
                } catch (Exception e) {
                    // Exceptions thrown while starting the request are only written to the crash
                    // log; the user is not told.
                    CrashLogger.getInstance().saveCatchLog("download", e);
                }
            } else {
                Toast.makeText(mContext, "请检查是否插入SD卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断已下载本地版本库中是否存在该文件
     */
    private File existLocalApk() {
        // Uses the same path and name as downloadFile(), and returns null when no file for this
        // versionName exists.
        String fileFolder = new File(mContext.getCacheDir(), "update").getPath();
        String fileName = "wotv_" + versionName + ".apk";
        File localFile = new File(fileFolder, fileName);
        if (!localFile.exists()) {
            return null;
        }
        return localFile;
    }

    private void installApk(File file) {
        Intent intent = getFileIntent(file);
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * A null file gives a null intent, and installApk() then does nothing.
     */
    private Intent getFileIntent(File file) {
        if (file == null) {
            return null;
        } else {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 on, the file is shared through a content URI; the authority is the
                // package name plus ".fileprovider".
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            } else {
                // Below API 24 a plain file URI is used. The file is made world-readable and its
                // folder world-executable so the installer, running in another process, can read
                // it from the private cache.
                file.setReadable(true, false);
                file.getParentFile().setExecutable(true, false);
                uri = Uri.fromFile(file);
            }
            String type = "application/vnd.android.package-archive";
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // NEW_TASK allows the start from a non-Activity context, and the read grant lets the
            // installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            return intent;
        }
    }
}
