/*
 * Lifecycle callbacks for one track download: entering the waiting queue, starting, progress given
 * as current and total amounts, cancellation with a reason, success, failure with its throwable,
 * and removal of the task.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.download.common.Callback.CancelReason;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public interface DownloadTaskListener {
    void onWaiting(Track track); // 下载任务进入等待队列

    void onStarted(Track track); // 下载开始

    /**
     * 下载中的进度
     */
    void onProgress(Track track, long current, long total);

    void onCancelled(Track track, CancelReason reason);  // 下载取消

    /**
     * 下载成功
     */
    void onSuccess(Track track);

    /**
     * 下载失败
     */
    void onError(Track track, Throwable error);

    /**
     * This is the only event without a Track argument, so an implementation must already know
     * which task was removed.
     */
    void onRemoved(); // 任务移除
}
