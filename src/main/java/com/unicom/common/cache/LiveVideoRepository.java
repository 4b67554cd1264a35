/*
 * Caches live-channel rows per mobile number in the LiveVideo table and reads them back as Video
 * objects. insertAllLiveVideoList replaces the whole table with each column's contents, stamped
 * with that column's id and name and the mobile, then upserts one Video per distinct cid of type
 * '1' into the Video table. queryVideosByCid and queryVideosByColumnId call each other: a cid
 * lookup finds the channel's column and returns every row of that column, and a column lookup with
 * no hits falls back to the cid lookup. Each method catches its own failures, and the queries then
 * return null.
 */
package com.unicom.common.cache;

import android.text.TextUtils;

import com.unicom.common.model.db.LiveVideo;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.LiveColumnInfo;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.LiveVideoDao;
import com.unicom.greendao.gen.VideoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class LiveVideoRepository {


    /**
     * Simple class name, passed to CrashLogger as the log tag.
     */
    private final String tag = LiveVideoRepository.class.getSimpleName();

    /**
     * Obtained once in the constructor from the shared DatabaseManager session; every method reads
     * and writes through it.
     */
    private LiveVideoDao liveVideoDao;

    public LiveVideoRepository() {
        liveVideoDao = DatabaseManager.getInstance().getDaoSession().getLiveVideoDao();

    }

    /**
     * Replaces the whole LiveVideo table, for every mobile, with the given rows. A null list makes
     * size() throw after the table is already cleared. That and any insert failure stop the loop
     * at that point and are logged through CrashLogger, not rethrown.
     */
    public void insertData(List<LiveVideo> liveVideoList) {
        try {
            liveVideoDao.deleteAll();
            for (int i = 0; i < liveVideoList.size(); i++) {
                liveVideoDao.insert(liveVideoList.get(i));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

    }

    /**
     * Returns one Video per distinct cid among rows with VIDEO_TYPE '1' for the given mobile,
     * copying each row field by field. Returns null when nothing matches or when the query throws;
     * the exception is only printed.
     */
    public List<Video> queryAllNoRepeatVideo(String mobile) {
        try {
            // The raw condition text is appended to greenDAO's WHERE clause, so the trailing group
            // by CID collapses rows sharing a cid into one each. The mobile is bound to the ?
            // placeholder rather than concatenated.
            List<LiveVideo> liveVideoData = liveVideoDao.queryBuilder().where(new WhereCondition.StringCondition("VIDEO_TYPE == '1'" + " and " + "MOBILE == ?" + " group by " + "CID", mobile)).build().list();
            if (DeviceUtils.isListNotEmpty(liveVideoData)) {
                List<Video> videos = new ArrayList<>();
                Video vd = null;
                for (int i = 0; i < liveVideoData.size(); i++) {
                    // This field-by-field copy must stay in step with the identical one in
                    // queryVideosByColumnId.
                    vd = new Video();
                    vd.setCid(liveVideoData.get(i).getCid());
                    vd.setDescription(liveVideoData.get(i).getDescription());
                    vd.setOnlineTime(liveVideoData.get(i).getOnlineTime());
                    vd.setSort(liveVideoData.get(i).getSort());
                    vd.setColumnId(liveVideoData.get(i).getColumnId());
                    vd.setColumnName(liveVideoData.get(i).getColumnName());
                    vd.setHasProgram(liveVideoData.get(i).isHasProgram());
                    vd.setScreenUrl(liveVideoData.get(i).getScreenUrl());
                    vd.setScreenShotUrl(liveVideoData.get(i).getScreenShotUrl());
                    vd.setLogo(liveVideoData.get(i).getLogo());
                    vd.setWatchs(liveVideoData.get(i).getWatchs());
                    vd.setEpisodeId(liveVideoData.get(i).getEpisodeId());
                    vd.setCp(liveVideoData.get(i).getCp());
                    vd.setCpCode(liveVideoData.get(i).getCpCode());
                    vd.setGoToWhere(liveVideoData.get(i).getGoToWhere());
                    vd.setPageStyle(liveVideoData.get(i).getPageStyle());
                    vd.setVideoUrl(liveVideoData.get(i).getVideoUrl());
                    vd.setVideoName(liveVideoData.get(i).getVideoName());
                    vd.setTid(liveVideoData.get(i).getTid());
                    vd.setSuperCid(liveVideoData.get(i).getSuperCid());
                    vd.setPlayType(liveVideoData.get(i).getPlayType());
                    vd.setContentType(liveVideoData.get(i).getContentType());
                    vd.setBusinessType(liveVideoData.get(i).getBusinessType());
                    // The source getters for these two differ in name from the setters they feed
                    // (getIdflag to setIdFlag, getTimeShitCode to setCode); keep that pairing when
                    // editing.
                    vd.setIdFlag(liveVideoData.get(i).getIdflag());
                    vd.setCode(liveVideoData.get(i).getTimeShitCode());
                    vd.setVideoType(liveVideoData.get(i).getVideoType());
                    vd.setVideoFormat(liveVideoData.get(i).getVideoFormat());
                    vd.setContentServiceIDs(liveVideoData.get(i).getContentServiceIDs());
                    vd.setFreeServiceIDs(liveVideoData.get(i).getFreeServiceIDs());
                    vd.setCornerMark(liveVideoData.get(i).getCornerMark());
                    vd.setVipCornerMark(liveVideoData.get(i).getVipCornerMark());
                    vd.setValidTime(liveVideoData.get(i).getValidTime());
                    videos.add(vd);
                }
                return videos;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the rows for this cid and mobile, takes a column id from them, and returns every Video
     * in that column via queryVideosByColumnId. An empty cid returns null without querying, and no
     * matching rows or an exception also give null.
     */
    public List<Video> queryVideosByCid(String videoCid, String mobile) {
        List<Video> videos = null;
        if (TextUtils.isEmpty(videoCid)) {
            return videos;
        }
        try {
            List<LiveVideo> liveData = liveVideoDao.queryBuilder().where(LiveVideoDao.Properties.Cid.eq(videoCid), LiveVideoDao.Properties.Mobile.eq(mobile)).build().list();
            if (DeviceUtils.isListNotEmpty(liveData)) {
                String columId = "";
                // With two or more matches the second row's column id is used. With exactly one,
                // size() - 1 is 0, so that row's is used. Example: rows [colA, colB] give colB;
                // [colA] gives colA.
                if (liveData.size() > 1) {
                    columId = liveData.get(1).getColumnId();
                } else {
                    columId = liveData.get(liveData.size() - 1).getColumnId();
                }
                // Whether columId is empty or not, the rows just found make the next lookup
                // non-empty for unchanged data, so the call does not fall back into this method
                // again.
                return queryVideosByColumnId(columId, videoCid, mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videos;
    }

    /**
     * Returns all Videos stored under columnId for mobile, or a single-item list with the first
     * row stored for that mobile when columnId is empty. If that finds nothing, it retries by cid
     * through queryVideosByCid. An exception yields null.
     */
    public List<Video> queryVideosByColumnId(String columnId, String videoCid, String mobile) {
        List<Video> videos = null;
        try {
            List<LiveVideo> liveVideoData = null;
            if (TextUtils.isEmpty(columnId)) {//如果请求参数合集id为空，则取第一条数据
                // No ordering is set on this query, so 'first' is whichever row the database
                // returns first for the mobile.
                List<LiveVideo> liveVideo = liveVideoDao.queryBuilder().where(LiveVideoDao.Properties.Mobile.eq(mobile)).build().list();
                LiveVideo videoData = null;
                if (DeviceUtils.isListNotEmpty(liveVideo)) {
                    videoData = liveVideo.get(0);
                }
                // Always a list, possibly empty, so the emptiness check below decides between
                // copying and the cid fallback.
                liveVideoData = new ArrayList<>();
                if (videoData != null) {
                    liveVideoData.add(videoData);
                }

            } else {
                liveVideoData = liveVideoDao.queryBuilder().where(LiveVideoDao.Properties.ColumnId.eq(columnId), LiveVideoDao.Properties.Mobile.eq(mobile)).build().list();
            }

            if (DeviceUtils.isListNotEmpty(liveVideoData)) {
                videos = new ArrayList<>();
                Video vd = null;
                for (int i = 0; i < liveVideoData.size(); i++) {
                    vd = new Video();
                    vd.setCid(liveVideoData.get(i).getCid());
                    vd.setDescription(liveVideoData.get(i).getDescription());
                    vd.setOnlineTime(liveVideoData.get(i).getOnlineTime());
                    vd.setSort(liveVideoData.get(i).getSort());
                    vd.setColumnId(liveVideoData.get(i).getColumnId());
                    vd.setColumnName(liveVideoData.get(i).getColumnName());
                    vd.setHasProgram(liveVideoData.get(i).isHasProgram());
                    vd.setScreenUrl(liveVideoData.get(i).getScreenUrl());
                    vd.setScreenShotUrl(liveVideoData.get(i).getScreenShotUrl());
                    vd.setLogo(liveVideoData.get(i).getLogo());
                    vd.setWatchs(liveVideoData.get(i).getWatchs());
                    vd.setEpisodeId(liveVideoData.get(i).getEpisodeId());
                    vd.setCp(liveVideoData.get(i).getCp());
                    vd.setCpCode(liveVideoData.get(i).getCpCode());
                    vd.setGoToWhere(liveVideoData.get(i).getGoToWhere());
                    vd.setPageStyle(liveVideoData.get(i).getPageStyle());
                    vd.setVideoUrl(liveVideoData.get(i).getVideoUrl());
                    vd.setVideoName(liveVideoData.get(i).getVideoName());
                    vd.setTid(liveVideoData.get(i).getTid());
                    vd.setSuperCid(liveVideoData.get(i).getSuperCid());
                    vd.setPlayType(liveVideoData.get(i).getPlayType());
                    vd.setContentType(liveVideoData.get(i).getContentType());
                    vd.setBusinessType(liveVideoData.get(i).getBusinessType());
                    vd.setIdFlag(liveVideoData.get(i).getIdflag());
                    vd.setCode(liveVideoData.get(i).getTimeShitCode());
                    vd.setVideoType(liveVideoData.get(i).getVideoType());
                    vd.setVideoFormat(liveVideoData.get(i).getVideoFormat());
                    vd.setContentServiceIDs(liveVideoData.get(i).getContentServiceIDs());
                    vd.setFreeServiceIDs(liveVideoData.get(i).getFreeServiceIDs());
                    vd.setCornerMark(liveVideoData.get(i).getCornerMark());
                    vd.setVipCornerMark(liveVideoData.get(i).getVipCornerMark());
                    vd.setValidTime(liveVideoData.get(i).getValidTime());
                    videos.add(vd);
                }
            } else {
                // Fallback when the column has no rows for this mobile: search by cid instead.
                // This gives null straight away if videoCid is empty.
                videos = queryVideosByCid(videoCid, mobile);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Also discards any partly built list, so callers see null rather than a truncated
            // result.
            videos = null;
        }
        return videos;
    }

    /**
     * Rebuilds the LiveVideo cache from server column info for one mobile, then syncs the Video
     * table. Each content item is modified in place with its column's id and name and the mobile
     * before insert, so the caller's objects change too. Columns with null or empty contents are
     * skipped, and a null outer list throws after deleteAll and is logged.
     */
    public void insertAllLiveVideoList(List<LiveColumnInfo> liveVideoList, String mobile) {

        try {
            // Clears the rows of every mobile, not only this one, before inserting.
            liveVideoDao.deleteAll();
            for (int i = 0; i < liveVideoList.size(); i++) {
                if (DeviceUtils.isListNotEmpty(liveVideoList.get(i).getContents())) {
                    for (int j = 0; j < liveVideoList.get(i).getContents().size(); j++) {
                        liveVideoList.get(i).getContents().get(j).setColumnId(liveVideoList.get(i).getColumnId());
                        liveVideoList.get(i).getContents().get(j).setColumnName(liveVideoList.get(i).getColumnName());
                        liveVideoList.get(i).getContents().get(j).setMobile(mobile);
                        liveVideoDao.insert(liveVideoList.get(i).getContents().get(j));
                    }
                }
            }

            //写入实体类视频数据
            List<Video> videos = queryAllNoRepeatVideo(mobile);
            // Upsert keyed on cid alone. An existing Video with the same cid is updated whatever
            // mobile produced it; otherwise a new row is inserted.
            if (DeviceUtils.isListNotEmpty(videos)) {
                VideoDao videoDao = DatabaseManager.getInstance().getDaoSession().getVideoDao();
                for (int k = 0; k < videos.size(); k++) {
                    Video videoData = null;
                    List<Video> videosData = videoDao.queryBuilder().where(VideoDao.Properties.Cid.eq(videos.get(k).getCid())).build().list();
                    if (DeviceUtils.isListNotEmpty(videosData)) {
                        videoData = videosData.get(0);
                    }
                    if (videoData != null) {
                        // Copying the existing primary key onto the new object makes update()
                        // overwrite that row instead of adding another. If several rows share the
                        // cid, only the first match is reused.
                        videos.get(k).setId(videoData.getId());
                        videoDao.update(videos.get(k));
                    } else {
                        videoDao.insert(videos.get(k));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the delete, insert or upsert phase is logged through CrashLogger and
            // not rethrown.
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }


    }

}
