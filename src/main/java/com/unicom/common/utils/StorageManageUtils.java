/*
 * Builds folder paths under the app's root folder, sums file sizes, deletes folder trees and
 * formats byte counts for display. The size and delete walks both recurse into subfolders.
 */
package com.unicom.common.utils;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 存储目录管理工具类
 */
public class StorageManageUtils {

    /**
     * 应用在存储中的根目录名
     */
    public static String ROOT_FOLDER = "woshipin";

    /**
     * 返回名为name的文件夹路径（外部存储不可用时在临时目录），不存在时创建
     */
    public static String getFileFolder(String name) {
        File root;
        // When external storage is not mounted, the folder goes under the Java temp directory. The
        // path is returned whether or not mkdirs managed to create it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = new File(Environment.getExternalStorageDirectory(), ROOT_FOLDER);
        } else {
            root = new File(System.getProperty("java.io.tmpdir"), ROOT_FOLDER);
        }
        File folder = new File(root, name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * 文件或文件夹（含子目录）的总大小，单位字节
     */
    public static long getFileSizes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // An unreadable folder lists null and adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * 删除文件夹及其中的全部内容，全部删掉时返回true
     */
    public static boolean deleteDirectory(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // Children are removed before their folder. The first failure stops the walk and leaves
        // the rest in place, and a path that does not exist counts as deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteFile(child)) {
                    return false;
                }
            }
        }
        return !file.exists() || file.delete();
    }

    /**
     * 字节数转为B、K、M、G表示
     */
    public static String setFormetFileSize(long size) {
        // "#.00" gives two decimals in the device locale's format: 500 gives "500.00B" and 1536
        // gives "1.50K". The limits are 1024, 1024 squared and 1024 cubed.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "M";
        }
        return df.format((double) size / 1073741824) + "G";
    }
}
