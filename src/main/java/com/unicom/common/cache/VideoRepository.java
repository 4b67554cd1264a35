/*
 * Reads and writes Video rows through the shared DatabaseManager DAO session, and assembles
 * live-channel program data for display. Writes match rows by cid: an existing row's id is copied
 * onto the incoming object so the write replaces that row instead of adding a second one.
 * Grouping, listing and single-channel queries each turn stored channels into
 * LiveChannelProgramInfo objects. Each carries the channel's programs for the requested time, cut
 * down to three around the one airing now when there are more than three. Most database failures
 * are logged or printed and surface as null results.
 */
package com.unicom.common.cache;

import android.text.TextUtils;

import com.unicom.common.base.callback.SuccessCallback;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.model.network.LiveChannelProgramInfoSubject;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.VideoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class VideoRepository {
	private SuccessCallback callback;
	/**
	 * Used as the label for every crash log written by this class.
	 */
	private final String tag = VideoRepository.class.getSimpleName();
	/**
	 * Supplies the de-duplicated channel lists used by queryAllLiveSubject and queryAllLives.
	 */
	private LiveVideoRepository noRepeatVideoQuery;

	public VideoRepository() {
		noRepeatVideoQuery = new LiveVideoRepository();
	}

	/**
	 * Returns without writing when the video or its cid is null or empty. A duplicated cid makes
	 * unique() throw, and that error is logged rather than rethrown.
	 */
	public void saveOrUpdateVideo(Video video) {
		if (video == null || TextUtils.isEmpty(video.getCid())) return;
		try {
			VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
			Video dbVideo = videoDao.queryBuilder().where(VideoDao.Properties.Cid.eq(video.getCid())).build().unique();
			if (null != dbVideo) {
				// Copying the stored primary key lets update() target the existing row; without it
				// the update would have no id to match.
				video.setId(dbVideo.getId());
				videoDao.update(video);
			} else {
				videoDao.insert(video);
			}
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}
	}

	/**
	 * Each element goes through saveOrUpdateVideo, which logs its own failures, so one bad element
	 * does not stop the rest of the loop.
	 */
	public void insertVideoList(List<Video> videoList) {
		if (!DeviceUtils.isListNotEmpty(videoList)) {
			return;
		}
		try {
			for (int i = 0; i < videoList.size(); i++) {
				saveOrUpdateVideo(videoList.get(i));
			}
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}
	}

	/**
	 * Returns null, not an empty list, when the query throws.
	 */
	public List<Video> queryAllVideos() {
		List<Video> list = null;
		try {
			VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
			list = videoDao.queryBuilder().build().list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns null for an empty queryTime; otherwise always returns a list, possibly empty, and
	 * lets database exceptions propagate to the caller.
	 */
	public List<LiveChannelProgramInfoSubject> queryAllLiveSubjectGroupByColumn(String queryTime) throws Exception {
		if (TextUtils.isEmpty(queryTime)) return null;
		List<LiveChannelProgramInfoSubject> subjectList = new ArrayList<LiveChannelProgramInfoSubject>();
		VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
		// The raw SQL fragment appends "group by COLUMN_ID" to the WHERE clause, so one row per
		// column of type '1' comes back and serves only to supply the column ids.
		List<Video> dbVideoList = videoDao.queryBuilder().where(new WhereCondition.StringCondition("VIDEO_TYPE == '1' group by COLUMN_ID")).build().list();
		if (DeviceUtils.isListNotEmpty(dbVideoList)) {
			for (int i = 0; i < dbVideoList.size(); i++) {
				LiveChannelProgramInfoSubject subject = new LiveChannelProgramInfoSubject();
				subject.setSubjectName(dbVideoList.get(i).getColumnId());
				List<LiveChannelProgramInfo> infoList = new ArrayList<LiveChannelProgramInfo>();
				List<Video> channelList = queryLivesByColumnId(dbVideoList.get(i).getColumnId());
				if (DeviceUtils.isListNotEmpty(channelList)) {
					for (int j = 0; j < channelList.size(); j++) {
						LiveChannelProgramInfo info = new LiveChannelProgramInfo();
						info.setId(channelList.get(j).getCid());
						info.setName(channelList.get(j).getVideoName());
						info.setLogo(channelList.get(j).getLogo());
						List<LiveChannelProgram> videoList = channelList.get(j).getVideoPrograms(queryTime);
						if (DeviceUtils.isListNotEmpty(videoList)) {
							if (videoList.size() > 3) {
								videoList = pickNearbyPrograms(videoList);
							}
							info.setLiveChannelPrograms(videoList);
							infoList.add(info);
						}
					}
					// A column whose channels all lack programs for queryTime is dropped. A column
					// whose channel query returned null or empty is still added below, with no
					// program infos set.
					if (!DeviceUtils.isListNotEmpty(infoList)) {
						continue;
					}
					subject.setLiveChannelProgramInfos(infoList);
				}
				subjectList.add(subject);
			}
		}
		return subjectList;
	}

	/**
	 * Wraps every de-duplicated channel of vodType in a single subject. The subject is added
	 * whenever the channel query is non-empty, even if no channel had programs and its info list
	 * stays empty.
	 */
	public List<LiveChannelProgramInfoSubject> queryAllLiveSubject(String queryTime, String vodType) throws Exception {
		if (TextUtils.isEmpty(queryTime)) return null;
		List<LiveChannelProgramInfoSubject> subjectList = new ArrayList<LiveChannelProgramInfoSubject>();
		LiveChannelProgramInfoSubject subject = new LiveChannelProgramInfoSubject();
		subject.setSubjectName("全部回看");
		List<LiveChannelProgramInfo> infoList = new ArrayList<LiveChannelProgramInfo>();
		// The list is attached before filling, so the adds in the loop show up in the subject.
		subject.setLiveChannelProgramInfos(infoList);
		List<Video> channelList = noRepeatVideoQuery.queryAllNoRepeatVideo(vodType);
		if (DeviceUtils.isListNotEmpty(channelList)) {
			for (int j = 0; j < channelList.size(); j++) {
				List<LiveChannelProgram> videoList = channelList.get(j).getVideoPrograms(queryTime);
				if (DeviceUtils.isListNotEmpty(videoList)) {
					LiveChannelProgramInfo info = new LiveChannelProgramInfo();
					info.setId(channelList.get(j).getCid());
					info.setName(channelList.get(j).getVideoName());
					info.setLogo(channelList.get(j).getLogo());
					if (videoList.size() > 3) {
						videoList = pickNearbyPrograms(videoList);
					}
					info.setLiveChannelPrograms(videoList);
					infoList.add(info);
				}
			}
			subjectList.add(subject);
		}
		return subjectList;
	}

	/**
	 * Same channel-to-info conversion as queryAllLiveSubject, returned as a flat list; channels
	 * without programs for queryTime are left out.
	 */
	public List<LiveChannelProgramInfo> queryAllLives(String queryTime, String vodType) throws Exception {
		if (TextUtils.isEmpty(queryTime)) return null;
		List<LiveChannelProgramInfo> infoList = new ArrayList<LiveChannelProgramInfo>();
		List<Video> channelList = noRepeatVideoQuery.queryAllNoRepeatVideo(vodType);
		if (DeviceUtils.isListNotEmpty(channelList)) {
			for (int j = 0; j < channelList.size(); j++) {
				List<LiveChannelProgram> videoList = channelList.get(j).getVideoPrograms(queryTime);
				if (DeviceUtils.isListNotEmpty(videoList)) {
					LiveChannelProgramInfo info = new LiveChannelProgramInfo();
					info.setId(channelList.get(j).getCid());
					info.setName(channelList.get(j).getVideoName());
					info.setLogo(channelList.get(j).getLogo());
					if (videoList.size() > 3) {
						videoList = pickNearbyPrograms(videoList);
					}
					info.setLiveChannelPrograms(videoList);
					infoList.add(info);
				}
			}
		}
		return infoList;
	}

	/**
	 * An unknown cid yields an info object with no fields set rather than null. A failure while
	 * loading programs is printed and replaced by an empty list, so callers always get a non-null
	 * program list for a found channel.
	 */
	public LiveChannelProgramInfo queryqueryAllLiveProgramByCid(String cid, String queryTime) throws Exception {
		LiveChannelProgramInfo info = new LiveChannelProgramInfo();
		Video dbChannel = queryVideoInfos(cid);
		if (dbChannel != null) {
			info.setId(cid);
			info.setLogo(dbChannel.getLogo());
			info.setName(dbChannel.getVideoName());
			List<LiveChannelProgram> videoList = null;
			try {
				videoList = dbChannel.getVideoPrograms(queryTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (videoList == null) {
				videoList = new ArrayList<LiveChannelProgram>();
			}
			info.setLiveChannelPrograms(videoList);
		}
		return info;
	}

	/**
	 * Only called with more than three programs, which keeps all index arithmetic below in range;
	 * it assumes the list is ordered by time. Example with five programs: the current one at index
	 * 2 gives indices 1,2,3; at index 4 gives 2,3,4; none airing gives 0,1,2.
	 */
	private List<LiveChannelProgram> pickNearbyPrograms(List<LiveChannelProgram> videoList) {
		List<LiveChannelProgram> nearbyProgramList = new ArrayList<>();
		long now = DateUtils.currentTimeMillis();
		int i = 0;
		for (; i < videoList.size(); i++) {
			// Both bounds are inclusive, so a program ending at the exact millisecond another
			// starts wins because it is found first.
			if (now >= videoList.get(i).getStartTime() && now <= videoList.get(i).getEndTime()) {
				break;
			}
		}
		// i equals the list size here when no program contains now.
		if (i >= videoList.size()) { // 没有正在播放的节目时取前三个
			i = 0;
		}
		if (i == 0) { // 正在播放的节目是第一个
			nearbyProgramList.add(videoList.get(0));
			nearbyProgramList.add(videoList.get(1));
			nearbyProgramList.add(videoList.get(2));
		} else if (i > 0 && i < videoList.size() - 1) { // 正在播放的节目是中间一个
			nearbyProgramList.add(videoList.get(i - 1));
			nearbyProgramList.add(videoList.get(i));
			nearbyProgramList.add(videoList.get(i + 1));
		} else { // 正在播放的节目是最后一个
			nearbyProgramList.add(videoList.get(i - 2));
			nearbyProgramList.add(videoList.get(i - 1));
			nearbyProgramList.add(videoList.get(i));
		}
		return nearbyProgramList;
	}

	public Video queryVideoInfos(String cid) {
		Video video = null;
		try {
			VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
			// unique() throws when more than one row shares the cid; that is logged and null is
			// returned, the same as a missing row.
			video = videoDao.queryBuilder().where(VideoDao.Properties.Cid.eq(cid)).build().unique();
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}
		return video;
	}

	/**
	 * Returns null for an empty columnId or a failed query.
	 */
	public List<Video> queryVideosByColumnId(String columnId) {
		List<Video> videoList = null;
		if (!TextUtils.isEmpty(columnId)) {
			try {
				VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
				videoList = videoDao.queryBuilder().where(VideoDao.Properties.ColumnId.eq(columnId)).build().list();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return videoList;
	}

	public List<Video> queryLivesByColumnId(String columnId) {
		List<Video> liveList = null;
		if (!TextUtils.isEmpty(columnId)) {
			try {
				VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
				// Restricts to video type "1", the same type the grouping query in
				// queryAllLiveSubjectGroupByColumn selects.
				liveList = videoDao.queryBuilder().where(VideoDao.Properties.ColumnId.eq(columnId), VideoDao.Properties.VideoType.eq("1")).build().list();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return liveList;
	}

	public void setonAsynTaskCallback(SuccessCallback callback) {
		this.callback = callback;
	}

	public List<Video> queryAllHotRecommendVideos() {
		List<Video> list = null;
		try {
			VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
			// Any ActionStatus above zero counts, so rows first stored through
			// saveOrUpdateHotRecommendVideos (status 1) are included.
			list = videoDao.queryBuilder().where(VideoDao.Properties.ActionStatus.gt(0)).build().list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<Video> queryAllPlayedHotRecommendVideos() {
		List<Video> list = null;
		try {
			VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
			// Strictly greater than 1, so rows still at the initial status 1 are excluded.
			list = videoDao.queryBuilder().where(VideoDao.Properties.ActionStatus.gt(1)).build().list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Exact match on status; returns null on failure.
	 */
	public List<Video> queryHotRecommendVideos(int status) {
		List<Video> list = null;
		try {
			VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
			list = videoDao.queryBuilder().where(VideoDao.Properties.ActionStatus.eq(status)).build().list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Mutates the caller's Video objects, setting their id and ActionStatus before each write.
	 */
	public void saveOrUpdateHotRecommendVideos(List<Video> videoInfoList) {
		if (!DeviceUtils.isListNotEmpty(videoInfoList)) {
			return;
		}
		try {
			for (int i = 0; i < videoInfoList.size(); i++) {
				VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
				// If this lookup fails it returns null, so the video is then treated as new and
				// gets status 1.
				Video dbCache = queryVideoInfos(videoInfoList.get(i).getCid());
				if (dbCache == null) {
					videoInfoList.get(i).setActionStatus(1);
				} else {
					videoInfoList.get(i).setId(dbCache.getId());
					// An existing positive status is kept so a refresh does not reset it; zero or
					// negative becomes 1. Example: stored 3 stays 3, stored 0 becomes 1.
					if (dbCache.getActionStatus() > 0) {
						videoInfoList.get(i).setActionStatus(dbCache.getActionStatus());
					} else {
						videoInfoList.get(i).setActionStatus(1);
					}
				}
				// With the stored id copied in, insertOrReplace overwrites the existing row
				// instead of adding a duplicate.
				videoDao.insertOrReplace(videoInfoList.get(i));
			}
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}
	}
}
