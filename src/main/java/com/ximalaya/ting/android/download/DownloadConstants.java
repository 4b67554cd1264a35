package com.ximalaya.ting.android.download;

/**
 * 和下载相关的常量
 */

public class DownloadConstants {

    //下载任务最小并发数
    public static final int MIN_DOWNLOAD_COUNT = 1;
    //下载任务最大并发数
    public static final int MAX_DOWNLOAD_COUNT = 3;
    //最大下载的任务数量。
    public static final int MAX_DOWNLOADING_COUNT = 500;
    //一次批量下载的最大任务数量
    public static final int MAX_BATCH_DOWNLOAD_COUNT = 50;
}
