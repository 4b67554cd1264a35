/*
 * Reads a file's byte length and renders byte counts as B, K, M or G strings in base-1024 units.
 * The number formatting itself is done by CommonUtils.formatDoubleToString. A separate check flags
 * sizes above 500 MiB.
 */
package com.ralnozo.xfxc.util;

import com.ralnozo.network.CommonUtils;
import java.io.File;
import java.io.FileInputStream;

/**
 * 获取文件字节大小
 */
public class FileSizeUtil {
    /**
     * 获取文件的长度
     *
     * @param f
     * @return
     */
    public static long getFileSizes(File f) {
        // Returns 0 for a missing file.
        long size = 0;
        try {
            if (f.exists()) {
                // The length is read only after the file opens, so a file that can't be opened
                // also yields 0.
                FileInputStream fis = new FileInputStream(f);
                size = f.length();
                fis.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * The thresholds are 1024, 1024² and 1024³ bytes. For example, 1536 bytes passes 1.5 to the
     * formatter and gets "K" appended.
     */
    public static String FormetFileSize(long fileS) {
        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = CommonUtils.formatDoubleToString(fileS)+"B";
        } else if (fileS < 1048576) {
            fileSizeString = CommonUtils.formatDoubleToString((double) fileS / 1024.0) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = CommonUtils.formatDoubleToString(( (double) fileS / 1024.0 / 1024.0)) + "M";
        } else {
            fileSizeString = CommonUtils.formatDoubleToString((double) fileS / 1024.0 / 1024.0 / 1024.0) + "G";
        }
        return fileSizeString;
    }

    public static boolean isBeyond500M(long fileS) {
        // Converts bytes to MiB. The test is strictly greater, so exactly 524288000 bytes (500.0)
        // returns false.
        double fileSizeString = (double) fileS / 1024.0 / 1024.0;
        if (fileSizeString > 500) {
            return true;
        } else {
            return false;
        }
    }
}
