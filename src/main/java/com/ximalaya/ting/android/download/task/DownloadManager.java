/*
 * Declares the contract of a track download manager: queueing tracks by ID, optionally trying a
 * higher quality, and pausing, resuming or cancelling work per track, per album, in batches or all
 * at once. It also covers moving the save directory, clearing downloaded tracks, and reading
 * download status and stored tracks. Many of the mutating calls report through a TaskCallback's
 * begin, success and fail. The single-track pause, resume, cancel and clear calls take no
 * callback, and neither does changeSavePath, so callers cannot observe their completion this way.
 * Status lookups return DownloadStatus values keyed by track ID, and the int constants choose the
 * unit for getHumanReadableDownloadOccupation.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.download.exception.AddDownloadException;
import com.ximalaya.ting.android.download.model.AlbumDownloadInfo;
import com.ximalaya.ting.android.download.model.DownloadedAlbum;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDownloadManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface DownloadManager {

    /**
     * 空间大小的精确单位
     */
    int Auto = 5;
    /**
     * The unit codes run from the largest unit, G = 1, through KB = 2 and MB = 3, to the smallest,
     * B = 4. Auto = 5 sits outside that size order, and every code is a distinct int.
     */
    int B = 4;
    int G = 1;
    int KB = 2;
    int MB = 3;

    /**
     * 设置请求配置
     */
    void setHttpConfig(Config config);

    /**
     * Takes a raw TaskCallback, so fail receives whatever BaseException subtype the implementation
     * passes rather than a fixed exception type.
     */
    void setAddDownloadProgressListener(TaskCallback callback);

    /**
     * 查询是否有音频正处于下载中
     */
    boolean haveDowningTask();

    /**
     * 添加下一个需要下载的音频
     *
     * @param trackID 单个下载的音频ID
     */
    void downloadSingleTrack(final long trackID,
                             final TaskCallback<AddDownloadException> callback);

    /**
     * 添加下一个需要下载的音频
     *
     * @param trackID      单个下载的音频ID
     * @param tryDownloadQuality 是否尝试高质量下载
     */
    void downloadSingleTrack(final long trackID,
                             boolean tryDownloadQuality,
                             final TaskCallback<AddDownloadException> callback);

    /**
     * 开始下载一组音频
     *
     * @param trackIDList 音频ID列表
     */
    void downloadTracks(final List<Long> trackIDList,
                        final TaskCallback<AddDownloadException> callback);

    /**
     * Batch counterpart of the two-flag downloadSingleTrack. tryDownloadQuality has the same
     * meaning here, applied to every ID in the list.
     */
    void downloadTracks(final List<Long> trackIDList,
                        boolean tryDownloadQuality,
                        final TaskCallback<AddDownloadException> callback);

    /**
     * 找到这个专辑内正在下载的所有单体音，并停止
     *
     * @param albumID 专辑ID
     */
    void pauseDownloadTracksInAlbum(long albumID,
                                    TaskCallback callback);

    /**
     * 继续专辑内停止的音频任务
     */
    void resumeDownloadTracksInAlbum(long albumID,
                                     TaskCallback callback);

    /**
     * 批量暂停正在下载的任务
     */
    void batchPauseDownloadTracks(Collection<Long> trackIds,
                                  TaskCallback callback);

    /**
     * 批量继续暂停的任务
     */
    void batchResumeDownloadTracks(List<Long> trackIds,
                                   TaskCallback callback);

    /**
     * 批量取消正在下载的任务
     */
    void batchCancelDownloadTracks(List<Long> trackIds,
                                   TaskCallback callback);

    /**
     * 停止这个专辑内正在下载的所有单体音
     *
     * @param albumID 专辑ID
     */
    void cancelDownloadTracksInAlbum(long albumID,
                                     TaskCallback callback);

    /**
     * 根据音频ID, 获取本地该音频的信息
     */
    Track getDownloadInfo(long trackID, boolean needCheckFile);

    /**
     * 暂停下载所有正在下载的任务
     */
    void pauseAllDownloads(TaskCallback callback);

    /**
     * 恢复下载所有暂停的任务
     */
    void resumeAllDownloads(TaskCallback callback);

    /**
     * 停止所有下载
     */
    void cancelAllDownloads(TaskCallback callback);

    /**
     * 开启单个暂停任务
     */
    void resumeDownloadSingleTrack(long trackId);

    /**
     * 停止这个音频正在下载
     */
    void pauseDownloadSingleTrack(long trackId);

    /**
     * 停止这个音频正在下载或者等待下载
     */
    void cancelDownloadSingleTrack(long trackId);

    /**
     * 改变文件的保存路径，并传输原来路径下的文件到新路径
     *
     * @param newSavePath    文件新的保存路径
     * @param progressUpdate 更新进度
     */
    void changeSavePathAndTransfer(String newSavePath, ProgressCallback progressUpdate);

    /**
     * 修改保存路径
     */
    void changeSavePath(String newSavePath);

    /**
     * 获取专辑内下载中以及完成下载的音频记录
     *
     * @param queryDatabase 是否从数据库中获取数据，false拿内存中的缓存
     */
    List<Track> getDownloadTrackInAlbum(long albumID, boolean queryDatabase);

    /**
     * 查询专辑内是否有正在下载的音频
     */
    boolean albumHaveDownloadingTrack(long albumID);

    /**
     * 对音频重新设置排序值
     */
    void swapDownloadedPosition(Map<Long, Integer> trackEntities,
                                TaskCallback callback);

    /**
     * Clears the downloaded tracks of one album and reports through the callback, like the batch
     * clear below.
     */
    void clearDownloadedAlbum(long albumId,
                              TaskCallback callback);

    /**
     * Clears every downloaded track, with progress and outcome delivered through the callback.
     */
    void clearAllDownloadedTracks(TaskCallback callback);

    /**
     * Unlike the album and batch variants, this takes no callback, so the caller learns nothing
     * about success or failure.
     */
    void clearDownloadedTrack(long trackId);

    /**
     * Clears several downloaded tracks by ID in one call and reports the whole batch through the
     * single callback.
     */
    void batchClearDownloadedTracks(List<Long> trackIds,
                                    TaskCallback callback);

    /**
     * 释放
     */
    void release();

    /**
     * 获取所有下载任务的状态
     */
    Map<Long, DownloadStatus> getAllDownloadStatus();

    /**
     * 获取某个专辑内所有音频的下载情况
     */
    Map<Long, DownloadStatus> getTracksInAlbumDownloadStatus(long albumId);

    /**
     * 批量查询
     */
    Map<Long, DownloadStatus> batchGetTracksDownloadStatus(List<Long> trackIds);

    /**
     * 取出这个音频现在的下载状态
     */
    DownloadStatus getSingleTrackDownloadStatus(long trackId);

    /**
     * 获取以专辑归类的下载信息
     *
     * @param updateTrackList true 更新track数据为最新
     */
    List<AlbumDownloadInfo> getDownloadListByAlbum(boolean updateTrackList);

    /**
     * 获取所有专辑
     */
    List<DownloadedAlbum> getDownloadAlbums(boolean hasArt);

    /**
     * Uses the same updateTrackList flag as getDownloadListByAlbum, but returns the tracks as one
     * flat list instead of grouped by album.
     */
    List<Track> getDownloadTracks(boolean updateTrackList);

    /**
     * 获取离线音频数量
     *
     * @param queryDatabase 是 查询数据库 | 内存中
     */
    int getDownloadTrackCount(boolean queryDatabase);

    /**
     * 获取已下载音频占用的空间大小
     *
     * @param sizeType 精确的单位
     */
    String getHumanReadableDownloadOccupation(@IDownloadManager.DownloadSizePrecision int sizeType);
}
