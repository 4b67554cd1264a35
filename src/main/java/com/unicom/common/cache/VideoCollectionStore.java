/*
 * Stores collected videos in the local collection table, one row per cid. Saving stamps the action
 * time and upserts by cid, reads return rows newest action time first, and deletes work by record,
 * primary key, cid or all at once. asynQueryAllCollectionRecord runs the same ordered read on a
 * greenDAO async session and passes the rows to the QueryListener set through
 * setOnQueryAllListener.
 */
package com.unicom.common.cache;

import android.text.TextUtils;

import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.VideoCollectionRecordDao;

import java.util.List;

/**
 * ClassName: VideoCollectionStore
 */
public class VideoCollectionStore {

    private final String logTag = VideoCollectionStore.class.getSimpleName();

    private VideoCollectionRecordDao videoRecordDao;

    /**
     * Read only when the async query finishes, so it must be set before then to receive the rows;
     * if it is null the rows are discarded.
     */
    private QueryListener listener;

    public VideoCollectionStore(){
        videoRecordDao = DatabaseManager.getInstance().getDaoSession().getVideoCollectionRecordDao();
    }

    /**
     * 保存单独一条视频数据
     */
    public void saveOrUpdateVideoRecord(VideoCollectionRecord collectionRecord) {
        try {
            // A record is saved only if it is non-null and has at least one of screenshot URL,
            // name or description; otherwise the call does nothing. Saving an existing cid
            // refreshes its action time, which moves it to the front of the ordered lists.
            if (collectionRecord != null && (!TextUtils.isEmpty(collectionRecord.getScreenShotUrl()) || !TextUtils.isEmpty(collectionRecord.getVideoName()) ||
                    !TextUtils.isEmpty(collectionRecord.getVideoDes()))) {
                collectionRecord.setActionTime(DateUtils.getCurrentTime());
                // unique() throws when two rows share the cid; the exception is logged and nothing
                // is saved.
                VideoCollectionRecord record = videoRecordDao.queryBuilder().where(VideoCollectionRecordDao.Properties.Cid.eq(collectionRecord.getCid())).build().unique();
                if(record == null) {
                    videoRecordDao.insert(collectionRecord);
                }else {
                    collectionRecord.setId(record.getId());
                    videoRecordDao.update(collectionRecord);
                }
                }
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    /**
     * 根据cid查询对应数据
     */
    public VideoCollectionRecord queryCollectionRecordByCid(String cid) {
        VideoCollectionRecord record = null;
        try {
           // A null or empty cid returns null without a query, and an exception also returns null.
           record = TextUtils.isEmpty(cid) ? null : videoRecordDao.queryBuilder().where(VideoCollectionRecordDao.Properties.Cid.eq(cid)).build().unique();
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }

        return record;
    }

    /**
     * 取出最后一条视频信息
     */
    public VideoCollectionRecord queryLastRecordVideo() {
        List<VideoCollectionRecord> records = queryAllCollectionRecord();
        if(DeviceUtils.isListNotEmpty(records)) {
            // The list is ordered by action time descending, so the first element is the video
            // most recently saved or updated.
            return records.get(0);
        }
        return null;
    }


    /**
     * 返回所有收藏记录
     */
    public List<VideoCollectionRecord> queryAllCollectionRecord() {
        List<VideoCollectionRecord> recordList = null;
        try {
         recordList = videoRecordDao.queryBuilder().orderDesc(VideoCollectionRecordDao.Properties.ActionTime).build().list();
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag,e);
        }
        return recordList;
    }

    /**
     * 删除所有记录
     */
    public void deleteAllRecord() {
        // These delete methods have no catch, so database errors reach the caller.
        videoRecordDao.deleteAll();

    }

    public void deleteRecord(VideoCollectionRecord record) {
        videoRecordDao.delete(record);
    }

    /**
     * 根据id删除记录
     */
    public void deleteRecord(long id,String Cid) {
        try {
            videoRecordDao.deleteByKey(id);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据cid删除数据
     */
    public void deleteRecordByCid(String cid){
        // Looks the row up first, so an unknown or empty cid deletes nothing.
        VideoCollectionRecord record = queryCollectionRecordByCid(cid);
        if(record != null) {
            deleteRecord(record);
        }
    }

    public void asynQueryAllCollectionRecord(){
        DatabaseManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the async session's worker, so querySuccess is called off the
                    // caller's thread; if the query throws, the listener is not called.
                    List<VideoCollectionRecord> dataList = videoRecordDao.queryBuilder().orderDesc(VideoCollectionRecordDao.Properties.ActionTime)
                            .build().list();
                    if (listener != null) {
                        listener.querySuccess(dataList);
                    }

                }catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }

            }
        });
    }

    public void setOnQueryAllListener(QueryListener listener){
        this.listener = listener;
    }

    public interface QueryListener{
        void querySuccess(List<VideoCollectionRecord> dataList);
    }
}
