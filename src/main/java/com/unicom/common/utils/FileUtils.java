/*
 * Opens a file in another app through a view intent.
 */
package com.unicom.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 打开文件，apk文件交给安装程序
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "*/*";
        intent.setDataAndType(Uri.fromFile(file), type);
        context.startActivity(intent);
    }
}
