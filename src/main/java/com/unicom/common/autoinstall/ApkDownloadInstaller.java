/*
 * Copies an APK bundled as a raw resource into the "app" storage folder on a background thread,
 * then asks the system to open its installer if the package is not yet installed. run() writes the
 * file only when it is missing. It then posts to the UI thread of the context, which must be an
 * Activity, to start an ACTION_VIEW intent for the file. Failures are caught and logged, not
 * thrown.
 */
package com.unicom.common.autoinstall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将raw资源中的apk写到存储目录，未安装时启动安装界面
 */
public class ApkDownloadInstaller extends Thread {

    private final String logTag = ApkDownloadInstaller.class.getSimpleName();

    /**
     * Used for resources, the install check and startActivity; run() casts it to Activity, so any
     * other Context type fails there.
     */
    private Context context;
    private String fileName;
    private int resourceId;
    private String packageName = null; //apk包名
    private File apkFile;

    public ApkDownloadInstaller(Context context, String fileName, int resourceId, String packageName) {
        this.context = context;
        this.fileName = fileName;
        this.resourceId = resourceId;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            // Same folder and name that writeBytesToFile writes to, so a file left by an earlier
            // run is reused as is and not copied again.
            apkFile = new File(StorageManageUtils.getFileFolder("app"), fileName);
            if (!apkFile.exists()) {
                writeBytesToFile();
                // Built again after the copy so that exists() below sees the result: a failed copy
                // deletes the file, and then no install is offered.
                apkFile = new File(StorageManageUtils.getFileFolder("app"), fileName);
            }

            // The installer opens only when both hold: the file is on disk and packageName is not
            // installed.
            if (apkFile.exists() && !DeviceUtils.isInstallApp(context, packageName)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (apkFile != null) {
                            context.startActivity(createInstallIntent(apkFile));
                        }
                    }
                });
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    /**
     * 返回install的intent
     *
     * @param apkFile
     */
    private Intent createInstallIntent(File apkFile) {
        if (apkFile == null) {
            return null;
        }
        Uri data = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 将apk文件的字节数组写入到外部存储器
     */
    public void writeBytesToFile() {
        InputStream input = context.getResources().openRawResource(resourceId);
        File file = null;
        FileOutputStream out = null;
        if (input != null) {
            file = new File(StorageManageUtils.getFileFolder("app"), fileName);
            LogUtil.e(logTag, "\u8bfb\u53d6\u5230\u6587\u4ef6\u8def\u5f84\u4e3a\uff1a" + file.getAbsolutePath());
            try {
                byte[] buffer = new byte[2048];
                out = new FileOutputStream(file);
                int len = 0;
                // Copies in 2048-byte chunks until read returns -1; for example, a 5000-byte
                // resource is written as 2048, 2048 and then 904 bytes.
                while ((len = input.read(buffer)) > -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
                // Removes the partly written file, so run() finds no file and offers no install,
                // and the next run copies it again.
                file.delete();
            } finally {
                // Each stream is closed in its own try, so a failure closing the output still lets
                // the input be closed.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }
                try {
                    input.close();
                } catch (IOException e) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }
            }
        }
    }
}
