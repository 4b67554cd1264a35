/*
 * Keeps the local play-history table. Playback code upserts a row per content id and episode
 * order, history screens read one row per content id newest first, and reporting reads uncommitted
 * rows and later marks them committed or keeps them for retry. All access goes through the one
 * PlayVideoRecordDao taken from the shared DatabaseManager session in the constructor, so that
 * session must exist before an instance is made. The asyn methods queue their work on a greenDAO
 * AsyncSession worker thread. Rows of video type "6" come from look-back playback and are left out
 * of the history lists.
 */
package com.unicom.common.cache;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.UserActionRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.greendao.gen.DaoSession;
import com.unicom.greendao.gen.PlayVideoRecordDao;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class PlayRecordManager {
    private final String tag = PlayRecordManager.class.getSimpleName();
    /**
     * Shared by the synchronous methods and by the runnables queued on async sessions, so both
     * threads use the same DAO.
     */
    private PlayVideoRecordDao playVideoRecordDao;
    /**
     * One callback serves both async queries. It is read when the queued work runs, so replacing
     * it in the meantime changes who receives a pending result.
     */
    private QueryListener listener;

    public PlayRecordManager(){
        playVideoRecordDao = DatabaseManager.getInstance().getDaoSession().getPlayVideoRecordDao();
    }

    /**
     * Upserts keyed by Cid plus OrderId. A matching row gives its id to the incoming object, which
     * then overwrites it; otherwise the object is inserted. Nothing is written for a null or
     * unchanged record, or one whose poster, name and description are all empty. Database errors
     * are logged and swallowed.
     */
    public void saveOrUpdateVideoRecord(Context mContext, PlayVideoRecord playVideoRecord){
        try{
            if (playVideoRecord == null || !playVideoRecord.isChange()){//如果数据未发生改变，不更新数据表
                return;
            }
            // The flag is cleared before the content check, so the in-memory record is marked
            // uncommitted even when the check below returns without writing.
            playVideoRecord.setIsCommit(false);
            if (TextUtils.isEmpty(playVideoRecord.getVideoPoster())
                    && TextUtils.isEmpty(playVideoRecord.getVideoName())
                    && TextUtils.isEmpty(playVideoRecord.getVideoDes())){
                return;
            }
            playVideoRecord.setActionTime(DateUtils.getCurrentTime());
            playVideoRecord.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(mContext));
            LogUtil.error(tag, "播放时长,累计时长，" + playVideoRecord.getDuration());
            // unique() gives null when nothing matches and throws when several rows match; the
            // throw reaches the catch, so such a record is not saved.
            PlayVideoRecord oldRecord = playVideoRecordDao.queryBuilder().where(PlayVideoRecordDao.Properties.Cid.eq(playVideoRecord.getCid()), PlayVideoRecordDao.Properties.OrderId.eq(playVideoRecord.getOrderId()))
                    .build()
                    .unique();
            if (null == oldRecord){
                playVideoRecordDao.insert(playVideoRecord);
            }else{
                // Copying the stored key is what makes update() overwrite the existing row and not
                // some row keyed by the object's own id.
                playVideoRecord.setId(oldRecord.getId());
                playVideoRecordDao.update(playVideoRecord);
            }
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Same upsert as the Context variant, queued as a transaction on a new AsyncSession; the
     * version string is passed in, not read from a Context. The method returns before the work
     * runs and reports nothing back. The record is read and changed on the worker thread, so the
     * caller should leave it alone until then.
     */
    public void asynSaveOrUpdateVideoRecord(final String version, final PlayVideoRecord playVideoRecord){
        if (playVideoRecord == null) return;
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();

        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    // Here the checks come before the commit flag is cleared, so a skipped record
                    // keeps its flag.
                    if (!playVideoRecord.isChange() ||//如果数据未发生改变，不更新数据表
                            (TextUtils.isEmpty(playVideoRecord.getVideoPoster())
                                    && TextUtils.isEmpty(playVideoRecord.getVideoName())
                                    && TextUtils.isEmpty(playVideoRecord.getVideoDes()))){
                        return;
                    }
                    playVideoRecord.setIsCommit(false);
                    playVideoRecord.setActionTime(DateUtils.getCurrentTime());
                    playVideoRecord.setVersion(version);
                    LogUtil.error(tag, "播放时长,累计时长，" + playVideoRecord.getDuration());
                    PlayVideoRecord oldRecord = playVideoRecordDao.queryBuilder().where(PlayVideoRecordDao.Properties.Cid.eq(playVideoRecord.getCid()), PlayVideoRecordDao.Properties.OrderId.eq(playVideoRecord.getOrderId()))
                            .build()
                            .unique();

                    if (null == oldRecord){
                        playVideoRecordDao.insert(playVideoRecord);
                    }else{
                        playVideoRecord.setId(oldRecord.getId());
                        playVideoRecordDao.update(playVideoRecord);
                    }
                }catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        });
    }

    /**
     * Returns the stored row for the cid and order, or a new unsaved record seeded with the
     * template's display fields when the template is not null. An empty cid gives null. A database
     * error gives a new record holding only the cid, without the order id.
     */
    public PlayVideoRecord queryPlayVideoRecord(PlayVideoRecord playVideoRecord, String cid, int orderId){
        PlayVideoRecord record = null;
        if (!TextUtils.isEmpty(cid)){
            try{
                PlayVideoRecord oldRecord = playVideoRecordDao.queryBuilder()
                        .where(PlayVideoRecordDao.Properties.Cid.eq(cid), PlayVideoRecordDao.Properties.OrderId.eq(orderId))
                        .build()
                        .unique();
                if (oldRecord == null) {
                    record = new PlayVideoRecord(cid);
                    record.setOrderId(orderId);
                    if(playVideoRecord!=null){
                        record.setVideoPoster(playVideoRecord.getVideoPoster());
                        record.setVideoName(playVideoRecord.getVideoName());
                        record.setVideoType(playVideoRecord.getVideoType());
                        record.setVideoDes(playVideoRecord.getVideoDes());
                        record.setParamsJson(playVideoRecord.getParamsJson());
                        record.setGoToWhere(playVideoRecord.getGoToWhere());
                        record.setPageStyle(playVideoRecord.getPageStyle());
                    }
                }else{
                    record = oldRecord;
                }
            }catch (Exception e){
                CrashLogger.getInstance().saveCatchLog(tag, e);
                record = new PlayVideoRecord(cid);
            }
        }
        return record;
    }

    /**
     * Takes the row with the latest ActionTime for the cid across all its episode orders. No rows
     * or a failed query give a new unsaved record with just the cid; an empty cid gives null.
     */
    public PlayVideoRecord queryLastPlayVideoRecord(String cid){
        PlayVideoRecord playVideoRecord = null;
        if (!TextUtils.isEmpty(cid)){
            try{
                List<PlayVideoRecord> oldRecord = playVideoRecordDao.queryBuilder()
                        .orderDesc(PlayVideoRecordDao.Properties.ActionTime)
                        .where(PlayVideoRecordDao.Properties.Cid.eq(cid))
                        .build()
                        .list();
                if (DeviceUtils.isListNotEmpty(oldRecord)) {
                    playVideoRecord = oldRecord.get(0);
                }
                if (playVideoRecord == null) {
                    playVideoRecord = new PlayVideoRecord(cid);
                }
            }catch (Exception e){
                CrashLogger.getInstance().saveCatchLog(tag, e);
                playVideoRecord = new PlayVideoRecord(cid);
            }
        }
        return playVideoRecord;
    }

    //查询最近播放的一个节目
    public PlayVideoRecord queryLastRecordVideo(){
        // The first element of the grouped history list, sorted by ActionTime descending; null
        // when that list is empty.
        List<PlayVideoRecord> lastRecordVideo = queryAllPlayRecordData();
        if (DeviceUtils.isListNotEmpty(lastRecordVideo)){
            return lastRecordVideo.get(0);
        }else{
            return null;
        }
    }

    /**
     * Records playback of a Video: finds or creates the row for cid and parsed episode number,
     * fills timing and display fields, then writes it. It returns at once when timeLen is 0 or the
     * video's cid is empty. A row is written only if it ends up with a name, from this video or
     * already stored.
     */
    public void saveOrUpdateVideoRecord(Context mContext, Video video, long timeLen, long videoTimeLen){
        if ((video != null && TextUtils.isEmpty(video.getCid())) || timeLen == 0) return;
        int epNum = 0;
        try{
            //集数无法解析时按0处理
            try{
                if (!TextUtils.isEmpty(video.getEpisodeId())){
                    // Parsed as a decimal integer: "12" gives order 12, while "E12" throws, is
                    // logged and leaves 0, so unparseable episodes of one cid share the order-0
                    // row.
                    epNum = Integer.valueOf(video.getEpisodeId());
                }
            }catch (Exception e){
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
            PlayVideoRecord oldRecord = playVideoRecordDao
                    .queryBuilder()
                    .where(PlayVideoRecordDao.Properties.Cid.eq(video.getCid()), PlayVideoRecordDao.Properties.OrderId.eq(epNum))
                    .build()
                    .unique();
            PlayVideoRecord playVideoRecord;

            boolean isInsert = true;

            if (oldRecord == null){
                playVideoRecord = new PlayVideoRecord();
                playVideoRecord.setCid(video.getCid());
            }else{
                isInsert = false;
                playVideoRecord = oldRecord;
            }
            LogUtil.error(tag, "播放时长,当次时长，" + timeLen);
            playVideoRecord.setDuration(timeLen);//本次播放时长
            playVideoRecord.setVideoDuration(videoTimeLen);//视频时长
            playVideoRecord.setIsCommit(false);
            playVideoRecord.setActionTime(DateUtils.getCurrentTime());
            // Name and poster change only when the video supplies them, so blank values keep what
            // the row had; the fields after them are overwritten even when empty.
            if (!TextUtils.isEmpty(video.getVideoName())){
                playVideoRecord.setVideoName(video.getVideoName());
            }
            if (!TextUtils.isEmpty(video.getScreenShotUrl())) {
                playVideoRecord.setVideoPoster(video.getScreenShotUrl());
            }
            playVideoRecord.setVideoDes(video.getDescription());
            playVideoRecord.setColumnId(video.getColumnId());
            playVideoRecord.setVideoType(video.getVideoType());
            playVideoRecord.setPageStyle(video.getPageStyle());
            playVideoRecord.setGoToWhere(video.getGoToWhere());
            playVideoRecord.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(mContext));
            if (!TextUtils.isEmpty(playVideoRecord.getVideoName()))
            {
                LogUtil.error(tag, "播放时长，累计时长" + playVideoRecord.getDuration());
                if (isInsert)
                {
                    playVideoRecordDao.insert(playVideoRecord);
                }else{
                    playVideoRecordDao.update(playVideoRecord);
                }
            }
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Records look-back playback. The lookup uses Cid alone, so one row serves all look-back plays
     * of a cid; several stored rows with that cid make unique() throw, and nothing is saved. Type
     * "6" keeps the row out of the history queries, but queryAllNotCommitData still returns it.
     */
    public void saveOrUpdateLookBackPlayVideoRecord(Context mContext, LiveChannelProgram mLiveChannelProgram, long timeLen, long videoTimeLen){
        if ((mLiveChannelProgram != null && TextUtils.isEmpty(mLiveChannelProgram.getCid())) || timeLen == 0) return;
        try{
            PlayVideoRecord oldRecord = playVideoRecordDao
                    .queryBuilder()
                    .where(PlayVideoRecordDao.Properties.Cid.eq(mLiveChannelProgram.getCid()))
                    .build()
                    .unique();
            PlayVideoRecord playVideoRecord;

            boolean isInsert = true;

            if (oldRecord == null){
                playVideoRecord = new PlayVideoRecord();
                playVideoRecord.setCid(mLiveChannelProgram.getCid());
            }else{
                isInsert = false;
                playVideoRecord = oldRecord;
            }
            LogUtil.error(tag, "播放时长,当次时长，" + timeLen);
            playVideoRecord.setDuration(timeLen);//本次播放时长
            playVideoRecord.setIsCommit(false);
            playVideoRecord.setActionTime(DateUtils.getCurrentTime());
            // Always overwrites the name, so a program without one blanks the in-memory name and
            // skips the write below.
            playVideoRecord.setVideoName(mLiveChannelProgram.getName());
            playVideoRecord.setVideoType("6");
            playVideoRecord.setVideoDuration(videoTimeLen);//视频时长
            playVideoRecord.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(mContext));
            if (!TextUtils.isEmpty(playVideoRecord.getVideoName()))
            {
                LogUtil.error(tag, "播放时长，累计时长" + playVideoRecord.getDuration());
                if (isInsert)
                {
                    playVideoRecordDao.insert(playVideoRecord);
                }else{
                    playVideoRecordDao.update(playVideoRecord);
                }
            }
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * 获取所有未提交的数据
     */
    public List<PlayVideoRecord> queryAllNotCommitData(){
        List<PlayVideoRecord> videoRecords = null;
        try {
            // Rows waiting to be reported: uncommitted, with a video type, and a duration above
            // 1000, so exactly 1000 is excluded. Null on failure.
            videoRecords = playVideoRecordDao.queryBuilder()
                    .where(PlayVideoRecordDao.Properties.IsCommit.eq(false), PlayVideoRecordDao.Properties.VideoType.isNotNull() ,PlayVideoRecordDao.Properties.Duration.gt(1000))
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoRecords;
    }

    /**
     * 获取所有播放记录
     */
    public List<PlayVideoRecord> queryAllPlayRecordData(){
        List<PlayVideoRecord> videoRecords = null;
        try {
            // The raw condition puts a GROUP BY inside the WHERE text and greenDAO appends the
            // ORDER BY, giving one row per cid. SQLite takes the other columns of each group from
            // one of its rows, not necessarily the newest. VIDEO_TYPE != '6' is not true for NULL,
            // so untyped rows drop out too. Null on failure.
            videoRecords = playVideoRecordDao.queryBuilder()
                    .orderDesc(PlayVideoRecordDao.Properties.ActionTime)
                    .where(new WhereCondition.StringCondition("CID not null and VIDEO_TYPE != '6' group by CID"))
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoRecords;
    }

    /**
     * 获取VIDEO_TYPE为1的播放记录
     */
    public List<PlayVideoRecord> queryAllLivePlayRecordData(){
        List<PlayVideoRecord> videoRecords = null;
        try {
            // Same grouping and order, restricted to type '1'; SQLite accepts == as equality.
            videoRecords = playVideoRecordDao.queryBuilder()
                    .orderDesc(PlayVideoRecordDao.Properties.ActionTime)
                    .where(new WhereCondition.StringCondition("CID not null and VIDEO_TYPE == '1' group by CID"))
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoRecords;
    }

    /**
     * 异步获取所有播放记录
     */
    public void asynQueryAllPlayRecord(){
        // Runs the history query of queryAllPlayRecordData on the worker and calls the listener on
        // that worker thread, not the main thread. Without a listener the result is discarded; on
        // failure the listener is not called.
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        AsyncSession asyncSession = daoSession.startAsyncSession();

        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    Query<PlayVideoRecord> videoRecords = playVideoRecordDao.queryBuilder()
                            .orderDesc(PlayVideoRecordDao.Properties.ActionTime)
                            .where(new WhereCondition.StringCondition("CID not null and VIDEO_TYPE != '6' group by CID"))
                            .build();
                    if(listener!=null) listener.querySuccess(videoRecords.list());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 异步获取指定时间之后的播放记录
     */
    public void asynQueryAllPlayRecordAfterTime(final String time){
        // Adds an ACTION_TIME > time bound; time is passed as a bound argument, not pasted into
        // the SQL text.
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        AsyncSession asyncSession = daoSession.startAsyncSession();

        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    Query<PlayVideoRecord> videoRecords = playVideoRecordDao.queryBuilder()
                            .orderDesc(PlayVideoRecordDao.Properties.ActionTime)
                            .where(new WhereCondition.StringCondition("CID not null and VIDEO_TYPE != '6' and ACTION_TIME >? group by CID", time))
                            .build();
                    if(listener!=null) listener.querySuccess(videoRecords.list());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnQueryAllListener(QueryListener listener){
        this.listener = listener;
    }

    /**
     * Clears every row, committed or not, look-back rows included.
     */
    public void deleteAllPlayRecord(){
        try {
            playVideoRecordDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除播放记录
     */
    public void deletePlayRecord(PlayVideoRecord playRecord){
        try {
            // Type "2" removes every row of the cid, all episode orders; other types delete only
            // this entity by its key.
            if (playRecord !=null){
                if ("2".equals(playRecord.getVideoType())){
                    List<PlayVideoRecord> videoRecords = playVideoRecordDao.queryBuilder()
                            .where(PlayVideoRecordDao.Properties.Cid.eq(playRecord.getCid()))
                            .build()
                            .list();
                    if (videoRecords != null && videoRecords.size()>0){
                        playVideoRecordDao.deleteInTx(videoRecords);
                    }
                }else{
                    playVideoRecordDao.delete(playRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deletePlayRecord(long id, String cid){
        try {
            // A non-empty cid wins: all its rows are deleted and id is ignored. Only an empty cid
            // deletes by primary key id.
            if (!TextUtils.isEmpty(cid)){
                List<PlayVideoRecord> videoRecords = playVideoRecordDao.queryBuilder()
                        .where(PlayVideoRecordDao.Properties.Cid.eq(cid))
                        .build()
                        .list();
                if (videoRecords != null && videoRecords.size()>0){
                    playVideoRecordDao.deleteInTx(videoRecords);
                }
            }else{
                playVideoRecordDao.deleteByKey(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a report's outcome to the play rows it covered. Only actions from table
     * "PlayVideoRecord" that have a video id are handled; each matches the play row whose primary
     * key equals the action's id. Success marks the row committed, resets its duration to 0 and
     * clears the last-commit time. A failure keeps the row for retry until six hours after the
     * first failure, then gives it up like a success. One exception ends the loop.
     */
    public void updateAllNotCommitData(List<UserActionRecord> userActionRecords, boolean isCommitFailed){
        if (DeviceUtils.isListNotEmpty(userActionRecords)){
            try{
                for (int i = 0; i < userActionRecords.size(); i++) {
                    if (!userActionRecords.get(i).getTableName().equals("PlayVideoRecord") || TextUtils.isEmpty(userActionRecords.get(i).getVideoId())) continue;
                    PlayVideoRecord oldRecord = playVideoRecordDao
                            .queryBuilder()
                            .where(PlayVideoRecordDao.Properties.Id.eq(userActionRecords.get(i).getId()))
                            .unique();
                    long nowTime = DateUtils.currentTimeMillis();
                    if (null != oldRecord) {
                        if (isCommitFailed){
                            //上报失败限制6小时
                            long days = 0;
                            // days holds milliseconds since the first failure and stays 0 while no
                            // failure is stamped.
                            if (oldRecord.getLastCommitTime() != 0){
                                days = Math.abs(nowTime - oldRecord.getLastCommitTime());
                            }
                            if (days == 0){//第一次上报失败时记录最后上报时间，更新数据库
                                oldRecord.setLastCommitTime(DateUtils.currentTimeMillis());
                                playVideoRecordDao.update(oldRecord);
                                LogUtil.error(tag, "更新视频信息，上报失败");
                            }else if (days > 1000 * 60 * 60 * 6){//上次上报时间与本次相差时间大于6小时
                                oldRecord.setIsCommit(true);
                                oldRecord.resetDuration(0);
                                oldRecord.setLastCommitTime(0);
                                playVideoRecordDao.update(oldRecord);
                                LogUtil.error(tag, "更新视频信息，cid=" + oldRecord.getCid());
                            }
                        }else{
                            oldRecord.setIsCommit(true);
                            oldRecord.resetDuration(0);
                            oldRecord.setLastCommitTime(0);
                            playVideoRecordDao.update(oldRecord);
                            LogUtil.error(tag, "更新视频信息，cid=" + oldRecord.getCid());
                        }
                    }
                }
            }catch (Exception e){
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }


    /**
     * Queues updateAllNotCommitData as one transaction and returns at once. The list is iterated
     * later on the worker, so the caller must not change it until then. This catch covers only
     * getting the session and queueing the work.
     */
    public void asyncUpdateAllNotCommitData(final List<UserActionRecord> userActionRecords, final boolean isCommitFailed){
        try{
            DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();

            AsyncSession asyncSession = daoSession.startAsyncSession();

            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    PlayRecordManager.this.updateAllNotCommitData(userActionRecords, isCommitFailed);
                }
            });
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Called on the AsyncSession worker thread; not called when the query throws.
     */
    public interface QueryListener{
        void querySuccess(List<PlayVideoRecord> playVideoRecordList);
    }

}
