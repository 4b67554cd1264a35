/*
 * Declares storage operations for download Track records: reading all tracks or tracks by id,
 * saving single tracks or collections, and changing download status, saved position, save path or
 * presence per track or in bulk, with release ending use of the store.
 */
package com.ximalaya.ting.android.download.store;

import com.ximalaya.ting.android.download.task.DownloadStatus;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TrackStore {
	List<Track> findAll();
	boolean saveTrack(Track track);
	boolean saveTrackList(Collection<Track> trackList);
	void release();
	Track getTrack(long trackId);
	/**
	 * 更新下载下来的音频总长度和下载状态
	 */
	void update(Track updatedTrack);
	void updateDownloadedTrackPosition(Map<Long, Integer> downloadedTrackDurationUpdateMap);
	boolean changeDownloadSavePath(long trackId, String newSavePath);
	/**
	 * Bulk form of the single-track path change, taking one new save path per track id key.
	 */
	boolean changeDownloadSavePath(Map<Long, String> trackId2UpdatedSavePathMap);
	boolean delete(long trackId, boolean isDeleteTable);
	boolean batchDelete(List<Long> trackIds, boolean isDeleteTable);
	void setAllTrackStatueExcludeFinished(com.ximalaya.ting.android.download.task.DownloadStatus downloadStatus);

	void setAllTrackStatue(DownloadStatus oldStatus, DownloadStatus newStatus);
	/**
	 * The extra list restricts the status change to the given track ids.
	 */
	void setAllTrackStatue(DownloadStatus oldStatus, DownloadStatus newStatus, List<Long> trackId);
	List<Track> getTracksByIds(Set<Long> trackIds);
}
