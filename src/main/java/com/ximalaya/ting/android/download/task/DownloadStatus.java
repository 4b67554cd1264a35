/*
 * Enumerates the six states a track download can be in, each paired with a fixed int code so that
 * states can be stored as numbers and read back. The enum also gives each state a short Chinese
 * display label.
 */
package com.ximalaya.ting.android.download.task;

/**
 * 下载任务的状态
 */
public enum DownloadStatus {
    /**
     * 等待下载
     */
    WAITING(0),
    /**
     * 单条音频下载开始
     */
    STARTED(1),
    /**
     * 单条音频下载完成
     */
    FINISHED(2),
    /**
     * 单条音频下载停止
     */
    STOPPED(3),
    /**
     * 下载出错
     */
    ERROR(4),
    /**
     * 未添加
     */
    NOADD(5);

    private final int value;

    private DownloadStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Inverse of value(), mapping 0 to 5 back to their constants. Any other int, for example -1 or
     * 6, falls back to NOADD instead of throwing, so an unknown stored code reads as not added.
     */
    public static DownloadStatus valueOf(int value) {
        switch (value) {
            case 0:
                return WAITING;
            case 1:
                return STARTED;
            case 2:
                return FINISHED;
            case 3:
                return STOPPED;
            case 4:
                return ERROR;
            case 5:
                return NOADD;
            default:
                return NOADD;
        }
    }

    /**
     * Returns a display label instead of the constant name, so name() is needed when the
     * identifier itself is wanted.
     */
    @Override
    public String toString() {
        switch (value) {
            case 0:
                return "等待";
            case 1:
                return "开始";
            case 2:
                return "结束";
            case 3:
                return "停止";
            case 4:
                return "错误";
            case 5:
                return "未添加";
            default:
                return "未知";
        }
    }
}
