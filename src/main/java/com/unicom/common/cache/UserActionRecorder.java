/*
 * Builds user-action records for likes, favourites, column and menu changes, searches,
 * column/menu/video clicks, auth failures, stalls, play errors and slow initial buffering, each
 * stamped with the user's uid, app version and current time. The four like/dislike methods hand
 * the record straight to an ActionRecordSubmitter. Every other method stores it through the
 * greenDAO UserActionRecordDao, the click, error and playback ones on greenDAO's async session
 * inside a transaction, so they return before the row exists. Pending rows are read back with
 * queryAllNotCommitData, and updateAllNotCommitData (or its async form) takes the outcome of a
 * submit, deleting rows on success and ageing them out after failure. Every method swallows its
 * exceptions, so a failed record is dropped without the caller knowing.
 */
package com.unicom.common.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.model.db.UserActionRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.ErrorListenerData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.greendao.gen.UserActionRecordDao;

import java.util.List;

/**
 * 用户行为记录
 */

public class UserActionRecorder {
    /**
     * Static operate ids, readable without an instance; the recording methods below write the
     * instance ids instead.
     */
    public static final int OPERATE_ID_EXIT = 101;
    public static final int OPERATE_ID_INSTALL = 102;
    public static final int OPERATE_ID_LOGIN = 100;
    public static final int OPERATE_ID_START = 103;
    public static final int OPERATE_ID_TIME = 104;

    /**
     * Simple class name, used both as the log tag and as the tag passed to CrashLogger.
     */
    private final String tag = UserActionRecorder.class.getSimpleName();


    /**
     * Instance constants, so outside code must hold a UserActionRecorder to read them; the values
     * are stored in the OperateId column.
     */
    public final int OPERATE_ID_1 = 200;
    public final int OPERATE_ID_2 = 202;//点赞视频
    public final int OPERATE_ID_3 = 203;//踩视频
    public final int OPERATE_ID_4 = 204;//收藏视频
    public final int OPERATE_ID_5 = 205;//取消点赞视频
    public final int OPERATE_ID_6 = 206;//取消踩视频
    public final int OPERATE_ID_7 = 207;//取消收藏
    public final int OPERATE_ID_8 = 300;//添加栏目
    public final int OPERATE_ID_9 = 301;//删除栏目
    public final int OPERATE_ID_10_0 = 302;//添加 收藏栏目
    public final int OPERATE_ID_10 = 303;

    public final int OPERATE_ID_11 = 600;

    /**
     * Ids 2, 3 and 4 (click column, click video, click menu) are also query keys for the 2-second
     * duplicate check, so changing one detaches rows already stored under the old value.
     */
    public final int OPERATE_ID_12 = 1;//搜索
    public final int OPERATE_ID_13 = 2;//点击栏目
    public final int OPERATE_ID_14 = 3;//点击视频
    public final int OPERATE_ID_15 = 4;//点击菜单
    public final int OPERATE_ID_16 = 5;//鉴权失败
    public final int OPERATE_ID_17 = 6;//卡顿
    public final int OPERATE_ID_18 = 7;//视频播放失败
    public final int OPERATE_ID_19 = 8;//初始缓冲

    /**
     * Serialises ErrorListenerData into OperateValue; one instance is shared by the tasks on the
     * async session thread, which Gson supports.
     */
    private Gson gson = new Gson();
    /**
     * DAO for the local UserActionRecord table; every insert, query, update and delete in this
     * class goes through it.
     */
    private UserActionRecordDao recordDao;
    private Context context;

    public UserActionRecorder() {
        // Both values come from singletons, so AppManager and DatabaseManager must be initialised
        // before a recorder is constructed.
        context = AppManager.getInstance().getApplicationContext();
        recordDao = DatabaseManager.getInstance().getDaoSession().getUserActionRecordDao();

    }

    /**
     * 点赞视频
     */
    public void thumbsUpVideo(final String columnId, final String cid, final String videoType, ActionRecordSubmitter mRecorder) {
        // Unlike the favourite and column methods, the like/dislike methods never touch the
        // database: the record goes straight to mRecorder, so a null mRecorder ends in the outer
        // catch and nothing is recorded. Important is 1 here and in the favourite methods; every
        // other method sets 0.
        try {
            LogUtil.error(tag, "UserAction：点赞视频：" + "columnId=" + columnId + "," + "cid=" + cid + ",videoType=" + videoType);
            final UserActionRecord record = new UserActionRecord();
            // The result of getUser() is dereferenced directly; if it is null the outer catch
            // absorbs the exception and no record is made.
            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(1);
            record.setColumnId(columnId);
            record.setVideoId(cid);

            // A null, empty or non-numeric videoType leaves 0: "12" gives 12, "" stays 0, and
            // "12a" throws NumberFormatException, which the inner catch absorbs so the record is
            // still sent.
            int videoTypeInt = 0;
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    videoTypeInt = Integer.valueOf(videoType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            record.setVideoType(videoTypeInt);

            record.setOperateId(OPERATE_ID_2);
            // The record reaches the submitter without a database id, since it was never inserted.
            mRecorder.submitDataToRemote(record);

        } catch (Exception e) {
            // Any failure, such as a null user, only prints the stack trace; the caller gets no
            // signal.
            e.printStackTrace();
        }

    }

    /**
     * 取消点赞视频
     */
    public void cancelThumbsUpVideo(final String columnId, final String cid, final String videoType, ActionRecordSubmitter mRecorder) {
        // Same steps as thumbsUpVideo, differing only in the log text and operate id 205.
        try {
            LogUtil.error(tag, "UserAction：取消点赞视频：" + "columnId=" + columnId + "," + "cid=" + cid + ",videoType=" + videoType);
            final UserActionRecord record = new UserActionRecord();
            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(1);
            record.setColumnId(columnId);
            record.setVideoId(cid);

            int videoTypeInt = 0;
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    videoTypeInt = Integer.valueOf(videoType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            record.setVideoType(videoTypeInt);

            record.setOperateId(OPERATE_ID_5);
            mRecorder.submitDataToRemote(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 踩视频
     */
    public void thumbsDownVideo(final String columnId, final String cid, final String videoType, ActionRecordSubmitter mRecorder) {
        // Same steps as thumbsUpVideo, differing only in the log text and operate id 203.
        try {
            LogUtil.error(tag, "UserAction：踩视频：" + "columnId=" + columnId + "," + "cid=" + cid + ",videoType=" + videoType);
            final UserActionRecord record = new UserActionRecord();
            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(1);
            record.setColumnId(columnId);
            record.setVideoId(cid);

            int videoTypeInt = 0;
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    videoTypeInt = Integer.valueOf(videoType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            record.setVideoType(videoTypeInt);

            record.setOperateId(OPERATE_ID_3);
            mRecorder.submitDataToRemote(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消踩视频
     */
    public void cancelThumbsDownVideo(final String columnId, final String cid, final String videoType, ActionRecordSubmitter mRecorder) {
        // Same steps as thumbsUpVideo, differing only in the log text and operate id 206.
        try {
            LogUtil.error(tag, "UserAction：取消踩视频：" + "columnId=" + columnId + "," + "cid=" + cid + ",videoType=" + videoType);
            final UserActionRecord record = new UserActionRecord();
            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(1);
            record.setColumnId(columnId);
            record.setVideoId(cid);

            int videoTypeInt = 0;
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    videoTypeInt = Integer.valueOf(videoType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            record.setVideoType(videoTypeInt);

            record.setOperateId(OPERATE_ID_6);
            mRecorder.submitDataToRemote(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 收藏视频
     */
    public void collectVideo(String columnId, String cid, String videoType) {
        // Same record shape as the like methods, but inserted into the local table on the caller's
        // thread rather than submitted.
        try {
            LogUtil.error(tag, "UserAction：收藏：" + "columnId=" + columnId + "," + "cid=" + cid + ",videoType=" + videoType);
            UserActionRecord record = new UserActionRecord();
            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(1);
            record.setColumnId(columnId);
            record.setVideoId(cid);

            int videoTypeInt = 0;
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    videoTypeInt = Integer.valueOf(videoType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            record.setVideoType(videoTypeInt);

            record.setOperateId(OPERATE_ID_4);
            // The insert is synchronous; a database failure lands in the outer catch and the
            // favourite is not recorded.
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消收藏视频
     */
    public void cancelCollectVideo(String columnId, String cid, String videoType) {
        // Mirrors collectVideo with operate id 207.
        try {
            LogUtil.error(tag, "UserAction：撤销收藏：" + "columnId=" + columnId + "," + "cid=" + cid + ",videoType=" + videoType);

            UserActionRecord record = new UserActionRecord();

            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(1);
            record.setColumnId(columnId);
            record.setVideoId(cid);

            int videoTypeInt = 0;
            try {
                if (!TextUtils.isEmpty(videoType)) {
                    videoTypeInt = Integer.valueOf(videoType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            record.setVideoType(videoTypeInt);

            record.setOperateId(OPERATE_ID_7);
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 添加栏目记录
     */
    public void addColumnRecord(String columnId) {

        // Column records carry only the column id; video id and type keep their defaults,
        // Important is 0, and the row is inserted synchronously.
        try {
            LogUtil.error(tag, "UserAction：添加栏目：" + "columnId=" + columnId);

            UserActionRecord record = new UserActionRecord();

            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(0);
            record.setColumnId(columnId);

            record.setOperateId(OPERATE_ID_8);
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除栏目记录
     */
    public void cancelAddColumnRecord(String columnId) {

        // Same as addColumnRecord with operate id 301.
        try {
            LogUtil.error(tag, "UserAction：删除栏目：" + "columnId=" + columnId);

            UserActionRecord record = new UserActionRecord();

            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(0);
            record.setColumnId(columnId);

            record.setOperateId(OPERATE_ID_9);
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加 收藏栏目
     */
    public void addCollectColumnRecord(String columnId) {

        // Same shape as addColumnRecord with operate id 302, but writes no log line.
        try {

            UserActionRecord record = new UserActionRecord();

            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(0);
            record.setColumnId(columnId);

            record.setOperateId(OPERATE_ID_10_0);
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 收藏栏目记录（操作id 303）
     */
    public void collectCollectColumnRecord(String columnId) {

        // Same as addCollectColumnRecord apart from the operate id; it also writes no log line.
        try {

            UserActionRecord record = new UserActionRecord();

            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(0);
            record.setColumnId(columnId);

            record.setOperateId(OPERATE_ID_10);
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 用户行为记录 （搜索）
     */
    public void searchVideo(String searchKey) {
        // The search key goes into OperateValue as given, with no empty check or length limit, so
        // an empty search still yields a row.
        try {

            LogUtil.error(tag, "UserAction：搜索：" + "key=" + searchKey);

            UserActionRecord record = new UserActionRecord();

            record.setMobile(AppManager.getInstance().getUser().getUid());
            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
            record.setActionTime(DateUtils.getCurrentTime());
            record.setImportant(0);
            record.setOperateValue(searchKey);

            record.setOperateId(OPERATE_ID_12);
            recordDao.insert(record);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户行为记录 （点击栏目）
     */
    public void clickColumn(final String columnId) {

        // Runs on greenDAO's async session inside a transaction, so the method returns at once and
        // the query and write happen later on another thread. Unlike clickVideo, it keeps one row
        // per column and counts the clicks in it.
        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserActionRecord record = null;

                            // Finds earlier click-column rows for this column; since this method
                            // reuses the row it finds, the list usually holds one.
                            List<UserActionRecord> mUserActionRecordList = recordDao
                                    .queryBuilder()
                                    .where(UserActionRecordDao.Properties.ColumnId.eq(columnId),
                                            UserActionRecordDao.Properties.OperateId.eq(OPERATE_ID_13))
                                    .build()
                                    .list();

                            // With no earlier rows, record stays null and the click is recorded as
                            // the first.
                            if (DeviceUtils.isListNotEmpty(mUserActionRecordList)) {
                                // The loop starts at size-1, so it runs once and picks the last
                                // row of the list.
                                for (int i = mUserActionRecordList.size() - 1; i < mUserActionRecordList.size(); i++) {
                                    record = mUserActionRecordList.get(i);
                                }
                            }

                            // 2秒内的重复点击不记录
                            if (record == null || TextUtils.isEmpty(record.getActionTime())
                                    || Math.abs(DateUtils.strTimeToLongTime(record.getActionTime()) - DateUtils.currentTimeMillis()) >= 2000) {

                                // Reaching here means there is no earlier row, no stored time, or
                                // at least 2000 ms since it. For example, a stored time of 10 000
                                // against a current 11 500 gives 1500 and skips the click, while a
                                // current 12 000 gives exactly 2000 and records it.
                                if (record == null) {
                                    record = new UserActionRecord();
                                }

                                LogUtil.error(tag, "UserAction：点击了栏目：" + "columnId=" + columnId);

                                // The found row is overwritten in place: uid, version and time are
                                // refreshed, so its action time marks the latest click and
                                // restarts the 2-second window.
                                record.setMobile(AppManager.getInstance().getUser().getUid());
                                record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                                record.setActionTime(DateUtils.getCurrentTime());
                                record.setImportant(0);
                                record.setColumnId(columnId);
                                // Counts clicks in OperateValue: a stored "4" becomes "5". An
                                // empty value starts at 1, and a non-numeric one also starts at 1,
                                // because clickNumber is still 0 when Integer.valueOf throws and
                                // the catch adds one.
                                int clickNumber = 0;
                                try {
                                    if (!TextUtils.isEmpty(record.getOperateValue())) {
                                        clickNumber = Integer.valueOf(record.getOperateValue()) + 1;
                                    } else {
                                        clickNumber++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    clickNumber++;
                                }
                                record.setOperateValue(clickNumber + "");
                                record.setOperateId(OPERATE_ID_13);
                                // A row loaded from the table keeps its primary key, so
                                // insertOrReplace overwrites it and the count accumulates in one
                                // row; a new record has no key and is inserted.
                                recordDao.insertOrReplace(record);
                            }


                        } catch (Exception e) {
                            // Errors inside the task are saved through CrashLogger, since no
                            // caller is waiting for them.
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * 用户行为记录 （点击菜单）
     */
    public void clickMenu(final String menuId) {

        // An empty menuId is dropped before any database work, because the menu id is both the
        // stored value and the lookup key.
        if (TextUtils.isEmpty(menuId)) {
            return;
        }

        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        UserActionRecord record = null;

                        try {
                            // Earlier menu clicks are found by menu id in OperateValue; the last
                            // one in the list supplies the time for the 2-second check.
                            List<UserActionRecord> mUserActionRecordList = recordDao
                                    .queryBuilder()
                                    .where(UserActionRecordDao.Properties.OperateValue.eq(menuId),
                                            UserActionRecordDao.Properties.OperateId.eq(OPERATE_ID_15))
                                    .build()
                                    .list();

                            if (DeviceUtils.isListNotEmpty(mUserActionRecordList)) {
                                for (int i = mUserActionRecordList.size() - 1; i < mUserActionRecordList.size(); i++) {
                                    record = mUserActionRecordList.get(i);
                                }
                            }

                            // A missing earlier row becomes an empty record with no action time,
                            // which passes the check below, so the first click is recorded.
                            if (record == null) {
                                record = new UserActionRecord();
                            }

                            if (record == null || TextUtils.isEmpty(record.getActionTime())
                                    || Math.abs(DateUtils.strTimeToLongTime(record.getActionTime()) - DateUtils.currentTimeMillis()) >= 2000) {
                                // Each accepted click becomes a new row, so unlike clickColumn the
                                // table keeps one row per click rather than a counter.
                                UserActionRecord recordSubmit = new UserActionRecord();

                                recordSubmit.setMobile(AppManager.getInstance().getUser().getUid());
                                recordSubmit.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));

                                LogUtil.error(tag, "UserAction：点击了菜单：" + "menuId=" + menuId + ", 版本" + recordSubmit.getVersion());

                                recordSubmit.setActionTime(DateUtils.getCurrentTime());
                                recordSubmit.setImportant(0);
                                recordSubmit.setOperateValue(menuId);
                                recordSubmit.setOperateId(OPERATE_ID_15);
                                recordDao.insert(recordSubmit);
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }


                    }
                });

    }


    /**
     * 用户行为记录 （点击视频）
     */
    public void clickVideo(final String cid, final String columnId, final String videoType, final String cardId, final String modelId, final String tagName) {

        // An empty cid returns before any database work, since the video id is the lookup key for
        // duplicate clicks.
        if (TextUtils.isEmpty(cid)) {
            return;
        }

        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserActionRecord record = null;

                            // Earlier click-video rows are matched by video id only, so a second
                            // click on the same video within 2 seconds is skipped even if it comes
                            // from another column or card.
                            List<UserActionRecord> mUserActionRecordList = recordDao
                                    .queryBuilder()
                                    .where(UserActionRecordDao.Properties.VideoId.eq(cid),
                                            UserActionRecordDao.Properties.OperateId.eq(OPERATE_ID_14))
                                    .build()
                                    .list();

                            if (DeviceUtils.isListNotEmpty(mUserActionRecordList)) {
                                for (int i = mUserActionRecordList.size() - 1; i < mUserActionRecordList.size(); i++) {
                                    record = mUserActionRecordList.get(i);
                                }
                            }

                            if (record == null || TextUtils.isEmpty(record.getActionTime())
                                    || Math.abs(DateUtils.strTimeToLongTime(record.getActionTime()) - DateUtils.currentTimeMillis()) >= 2000) {
                                // A fresh record is built even when an earlier row was found, so
                                // each accepted click adds a row.
                                record = new UserActionRecord();

                                LogUtil.error(tag, "UserAction：点击了视频：" + "cid=" + cid + ",+" +
                                        "columnId=" + columnId + ",videoType=" + videoType
                                        + ",cardId=" + cardId + ", modelId=" + modelId
                                        + ",tagName=" + tagName);

                                record.setMobile(AppManager.getInstance().getUser().getUid());
                                record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                                record.setActionTime(DateUtils.getCurrentTime());
                                record.setImportant(0);
                                record.setVideoId(cid);

                                int videoTypeInt = 0;
                                try {
                                    if (!TextUtils.isEmpty(videoType)) {
                                        videoTypeInt = Integer.valueOf(videoType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                record.setVideoType(videoTypeInt);

                                // Builds a comma-separated "column,card,model,tag" string in which
                                // a space marks each empty field. For example, columnId "c1", no
                                // cardId, modelId "m9" and tagName "hot" give "c1, ,m9,hot". An
                                // empty modelId appends " , " with a trailing space, and an empty
                                // tagName adds nothing.
                                StringBuffer sbBuffer = new StringBuffer();

                                if (!TextUtils.isEmpty(columnId)) {
                                    sbBuffer.append(columnId + ",");
                                    // ColumnId is set only when given, so click rows without a
                                    // column keep the default value.
                                    record.setColumnId(columnId);
                                } else {
                                    sbBuffer.append(" ,");
                                }
                                if (!TextUtils.isEmpty(cardId)) {
                                    sbBuffer.append(cardId + ",");
                                } else {
                                    sbBuffer.append(" ,");
                                }
                                if (!TextUtils.isEmpty(modelId)) {
                                    sbBuffer.append(modelId + ",");
                                } else {
                                    sbBuffer.append(" , ");
                                }
                                if (!TextUtils.isEmpty(tagName)) {
                                    sbBuffer.append(tagName);
                                }


                                record.setOperateValue(sbBuffer.toString());
                                record.setOperateId(OPERATE_ID_14);
                                recordDao.insert(record);
                            }

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * 用户行为记录 （鉴权失败）
     */
    public void recordAuthenticationError(final int errorCode, final String errorUrl, final String errorCodeMessage, final long edsRequestTime) {

        // Writes one auth-failure row on the async session, with the details carried as
        // ErrorListenerData JSON in OperateValue.
        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            LogUtil.error(tag, "UserAction：鉴权失败：" + "code=" + errorCode);

                            UserActionRecord record = new UserActionRecord();

                            record.setMobile(AppManager.getInstance().getUser().getUid());
                            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                            record.setActionTime(DateUtils.getCurrentTime());
                            record.setImportant(0);

                            record.setOperateId(OPERATE_ID_16);

                            ErrorListenerData mErrorListenerData = new ErrorListenerData();
                            // The int code is stored as text, e.g. 401 becomes "401".
                            mErrorListenerData.setErrorCode(errorCode + "");

                            if (!TextUtils.isEmpty(errorUrl)) {
                                mErrorListenerData.setErrorUrl(errorUrl);
                            }

                            if (!TextUtils.isEmpty(errorCodeMessage)) {
                                // Messages longer than 300 characters are cut to their first 300,
                                // so a 450-character message keeps characters 0 to 299.
                                if (errorCodeMessage.length() <= 300) {
                                    mErrorListenerData.setErrorMessage(errorCodeMessage);
                                } else {
                                    mErrorListenerData.setErrorMessage(errorCodeMessage.substring(0, 300));
                                }

                            }

                            // edsRequestTime is compared with the current millisecond time; 0 or a
                            // negative value skips timing, and the row is then always written.
                            if (edsRequestTime > 0) {
                                // Elapsed seconds: a start 2500 ms ago gives 2.5, under 3, so run
                                // returns and no row is inserted at all. A start 4200 ms ago gives
                                // 4.2, which is stored through getFloatToString.
                                float edsRequestTimeF = Math.abs(DateUtils.currentTimeMillis() - edsRequestTime) / 1000.f;
                                // 请求耗时不足3秒时不记录
                                if (edsRequestTimeF < 3) {
                                    return;
                                }
                                mErrorListenerData.setEdsRequestTimeLength(DeviceUtils.getFloatToString(edsRequestTimeF));
                            }

                            // The user IP is read when the task runs on the async thread, not when
                            // the failure was reported.
                            mErrorListenerData.setUserIP(AppManager.getInstance().getUserIP());

                            LogUtil.error(tag, "鉴权失败监听：" + mErrorListenerData.toString());

                            record.setOperateValue(gson.toJson(mErrorListenerData));
                            recordDao.insert(record);

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * 用户行为记录 （鉴权失败）
     */
    public void recordAuthenticationErrorAndTokenInfo(final int errorCode, final String errorUrl, final String errorCodeMessage, final long edsRequestTime,
                                                      final String token, final String refreshToken, final String requestTokenTime) {

        // Nothing is recorded unless the token, refresh token and token request time are all
        // non-empty.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(requestTokenTime)) {
            return;
        }

        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            LogUtil.error(tag, "UserAction：鉴权失败：" + "code=" + errorCode);

                            UserActionRecord record = new UserActionRecord();

                            record.setMobile(AppManager.getInstance().getUser().getUid());
                            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                            record.setActionTime(DateUtils.getCurrentTime());
                            record.setImportant(0);

                            record.setOperateId(OPERATE_ID_16);

                            ErrorListenerData mErrorListenerData = new ErrorListenerData();
                            mErrorListenerData.setErrorCode(errorCode + "");
                            // Unlike recordAuthenticationError, the token values are added to the
                            // JSON.
                            mErrorListenerData.setToken(token);
                            mErrorListenerData.setRefreshToken(refreshToken);
                            mErrorListenerData.setRequestTokenTime(requestTokenTime);

                            if (!TextUtils.isEmpty(errorUrl)) {
                                mErrorListenerData.setErrorUrl(errorUrl);
                            }

                            if (!TextUtils.isEmpty(errorCodeMessage)) {
                                if (errorCodeMessage.length() <= 300) {
                                    mErrorListenerData.setErrorMessage(errorCodeMessage);
                                } else {
                                    mErrorListenerData.setErrorMessage(errorCodeMessage.substring(0, 300));
                                }

                            }

                            // The elapsed time is stored whatever its size; there is no 3-second
                            // cutoff here, so every call that passes the token check writes a row.
                            if (edsRequestTime > 0) {
                                float edsRequestTimeF = Math.abs(DateUtils.currentTimeMillis() - edsRequestTime) / 1000.f;
                                mErrorListenerData.setEdsRequestTimeLength(DeviceUtils.getFloatToString(edsRequestTimeF));
                            }

                            mErrorListenerData.setUserIP(AppManager.getInstance().getUserIP());

                            LogUtil.error(tag, "鉴权失败监听：" + mErrorListenerData.toString());

                            record.setOperateValue(gson.toJson(mErrorListenerData));
                            recordDao.insert(record);

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * 用户行为记录 （卡顿）
     */
    public void recordVideoBufferTime(final long timeMS, final Video mVideo, final String errorUrl, final String errorCodeMessage,
                                      final String speed, final String rtt, final String dbm, final String netType) {

        // Stalls under 2000 ms and calls without a video are dropped before a task is queued: 1999
        // is ignored and 2000 is recorded.
        if (timeMS < 2000 || mVideo == null) {
            return;
        }

        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserActionRecord record = new UserActionRecord();

                            record.setMobile(AppManager.getInstance().getUser().getUid());
                            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                            record.setActionTime(DateUtils.getCurrentTime());
                            record.setImportant(0);

                            record.setOperateId(OPERATE_ID_17);

                            // The video type is written only when the video has one: "abc" still
                            // writes 0 after the parse fails, while an empty type leaves the
                            // record's default.
                            if (mVideo != null) {
                                record.setVideoId(mVideo.getCid());

                                if (!TextUtils.isEmpty(mVideo.getVideoType())) {
                                    int videoTypeInt = 0;
                                    try {
                                        if (!TextUtils.isEmpty(mVideo.getVideoType())) {
                                            videoTypeInt = Integer.valueOf(mVideo.getVideoType());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    record.setVideoType(videoTypeInt);
                                }
                            }

                            ErrorListenerData mErrorListenerData = new ErrorListenerData();
                            // timeMS is converted to seconds as a float before formatting, e.g.
                            // 2500 gives 2.5f; Duration and the log line are set only when the
                            // formatted text is non-empty.
                            String timeS = DeviceUtils.getFloatToString(timeMS / 1000.f);
                            if (!TextUtils.isEmpty(timeS)) {
                                mErrorListenerData.setDuration(timeS);
                                LogUtil.error(tag, "UserAction：卡顿：" + "timeS=" + timeS + ",+" + mVideo.getCid());
                            }
                            if (!TextUtils.isEmpty(errorUrl)) {
                                mErrorListenerData.setErrorUrl(errorUrl);
                            }

                            if (!TextUtils.isEmpty(errorCodeMessage)) {
                                // The errorCodeMessage argument is stored in the ErrorHmsUrl
                                // field, not in ErrorMessage.
                                mErrorListenerData.setErrorHmsUrl(errorCodeMessage);
                            }

                            if (!TextUtils.isEmpty(speed)) {
                                mErrorListenerData.setNetSpeed(speed);
                            }

                            // rtt, netType and dbm are copied even when null or empty, unlike
                            // speed and errorUrl, which are set only when non-empty.
                            mErrorListenerData.setRtt(rtt);
                            mErrorListenerData.setNetType(netType);
                            mErrorListenerData.setDbm(dbm);

                            mErrorListenerData.setUserIP(AppManager.getInstance().getUserIP());

                            LogUtil.error(tag, "卡顿监听：" + mErrorListenerData.toString());

                            record.setOperateValue(gson.toJson(mErrorListenerData));

                            recordDao.insert(record);

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * 用户行为记录 （视频播放失败）
     */
    public void recordPlayVideoErrorInfo(final String errorInfo, final Video mVideo, final String errorUrl, final String errorCodeMessage,
                                         final String speed, final String rtt, final String dbm, final String netType) {

        // Needs both a non-empty error description and a video; otherwise nothing is queued.
        if (TextUtils.isEmpty(errorInfo) || mVideo == null) {
            return;
        }

        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            UserActionRecord record = new UserActionRecord();

                            record.setMobile(AppManager.getInstance().getUser().getUid());
                            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                            record.setActionTime(DateUtils.getCurrentTime());
                            record.setImportant(0);

                            record.setOperateId(OPERATE_ID_18);
                            ErrorListenerData mErrorListenerData = new ErrorListenerData();

                            if (!TextUtils.isEmpty(errorUrl)) {
                                mErrorListenerData.setErrorUrl(errorUrl);
                            }

                            if (!TextUtils.isEmpty(errorCodeMessage)) {
                                mErrorListenerData.setErrorHmsUrl(errorCodeMessage);
                            }

                            if (!TextUtils.isEmpty(speed)) {
                                mErrorListenerData.setNetSpeed(speed);
                            }

                            // errorInfo, not errorCodeMessage, fills ErrorMessage and is cut to
                            // 300 characters, as the auth-failure messages are.
                            if (!TextUtils.isEmpty(errorInfo)) {
                                if (errorInfo.length() <= 300) {
                                    mErrorListenerData.setErrorMessage(errorInfo);
                                } else {
                                    mErrorListenerData.setErrorMessage(errorInfo.substring(0, 300));
                                }
                            }

                            mErrorListenerData.setUserIP(AppManager.getInstance().getUserIP());
                            mErrorListenerData.setRtt(rtt);
                            mErrorListenerData.setNetType(netType);
                            mErrorListenerData.setDbm(dbm);

                            LogUtil.error(tag, "播放失败监听：" + mErrorListenerData.toString());

                            // The JSON holds only error and network details; the video id and type
                            // are set below in their own columns.
                            record.setOperateValue(gson.toJson(mErrorListenerData));

                            if (mVideo != null) {
                                LogUtil.error(tag, "UserAction：播放失败：" + "errorInfo=" + errorInfo + ",videoName=" + mVideo.getVideoName());
                                record.setVideoId(mVideo.getCid());

                                if (!TextUtils.isEmpty(mVideo.getVideoType())) {
                                    int videoTypeInt = 0;
                                    try {
                                        if (!TextUtils.isEmpty(mVideo.getVideoType())) {
                                            videoTypeInt = Integer.valueOf(mVideo.getVideoType());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    record.setVideoType(videoTypeInt);
                                }
                            }
                            recordDao.insert(record);

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * 用户行为记录 （初始缓冲）
     */
    public void recordInitVideoBufferTime(final long timeMS, final Video mVideo, final String errorUrl, final String errorCodeMessage,
                                          final String speed, final String rtt, final String dbm, final String netType) {

        // Initial buffering under 8000 ms, or a call without a video, is ignored; 8000 itself is
        // recorded, and 9500 ms is stored as a duration of 9.5 s.
        if (timeMS < 8000 || mVideo == null) {
            return;
        }

        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            UserActionRecord record = new UserActionRecord();

                            record.setMobile(AppManager.getInstance().getUser().getUid());
                            record.setVersion(DeviceUtils.getAppVersionNameOnlyStatistics(context));
                            record.setActionTime(DateUtils.getCurrentTime());
                            record.setImportant(0);

                            record.setOperateId(OPERATE_ID_19);

                            if (mVideo != null) {
                                record.setVideoId(mVideo.getCid());

                                if (!TextUtils.isEmpty(mVideo.getVideoType())) {
                                    int videoTypeInt = 0;
                                    try {
                                        if (!TextUtils.isEmpty(mVideo.getVideoType())) {
                                            videoTypeInt = Integer.valueOf(mVideo.getVideoType());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    record.setVideoType(videoTypeInt);
                                }
                            }

                            // Duration is set whatever the formatted text, unlike
                            // recordVideoBufferTime, which skips it when the text is empty.
                            String timeS = DeviceUtils.getFloatToString(timeMS / 1000.f);
                            LogUtil.error(tag, "UserAction：初始缓冲：" + "timeS=" + timeS + ",+" + mVideo.getCid());

                            ErrorListenerData mErrorListenerData = new ErrorListenerData();
                            mErrorListenerData.setDuration(timeS);//缓冲时长，单位是秒

                            if (!TextUtils.isEmpty(errorUrl)) {
                                mErrorListenerData.setErrorUrl(errorUrl);
                            }

                            if (!TextUtils.isEmpty(errorCodeMessage)) {
                                mErrorListenerData.setErrorHmsUrl(errorCodeMessage);
                            }

                            if (!TextUtils.isEmpty(speed)) {
                                mErrorListenerData.setNetSpeed(speed);
                            }

                            mErrorListenerData.setRtt(rtt);
                            mErrorListenerData.setNetType(netType);
                            mErrorListenerData.setDbm(dbm);

                            mErrorListenerData.setUserIP(AppManager.getInstance().getUserIP());

                            LogUtil.error(tag, "缓冲时间过长监听：" + mErrorListenerData.toString());

                            record.setOperateValue(gson.toJson(mErrorListenerData));
                            recordDao.insert(record);

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag, e);
                        }
                    }
                });
    }

    /**
     * @return 查询没有提交的数据
     */
    public List<UserActionRecord> queryAllNotCommitData() {

        // Returns null rather than an empty list if the query throws, so callers must check for
        // null.
        List<UserActionRecord> mUserActionRecordList = null;

        try {
            // Runs synchronously on the caller's thread and returns every row whose IsCommit is
            // false, in no order set by this query.
            mUserActionRecordList = recordDao
                    .queryBuilder()
                    .where(UserActionRecordDao.Properties.IsCommit.eq(false))
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mUserActionRecordList;
    }

    /**
     * 异步删除操作数据
     */
    public void asynResetRecord() {
        // Deletes every row in the table, committed or not, on the async session; the method
        // returns before the delete runs, and a failure is only printed.
        DatabaseManager.getInstance()
                .getDaoSession()
                .startAsyncSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            recordDao.deleteAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 异步修改数据库内容
     */
    public void asyncUpdateAllNotCommitData(final List<UserActionRecord> mRecordList, final boolean commitFailed) {

        // Queues updateAllNotCommitData on the async session; this catch covers only the queuing,
        // since the update handles its own errors. The list is read later on another thread, so
        // the caller must not change it after passing it in.
        try {
            DatabaseManager.getInstance()
                    .getDaoSession()
                    .startAsyncSession()
                    .runInTx(new Runnable() {
                        @Override
                        public void run() {
                            updateAllNotCommitData(mRecordList, commitFailed);
                        }
                    });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }

    }

    /**
     * 修改数据库内容
     */
    public void updateAllNotCommitData(List<UserActionRecord> mRecordList, boolean commitFailed) {

        // A null or empty list does nothing.
        if (DeviceUtils.isListNotEmpty(mRecordList)) {

            try {
                for (int i = 0; i < mRecordList.size(); i++) {
                    // Only entries whose table name is "Action" are handled; a null table name
                    // throws here, and the outer catch ends the whole loop, leaving later entries
                    // as they are.
                    if (mRecordList.get(i).getTableName().equals("Action")) {
                        // The row is fetched again by id so the stored lastCommitTime is used
                        // rather than the caller's copy; a row already deleted yields null and is
                        // skipped.
                        UserActionRecord mUserActionRecord = recordDao
                                .queryBuilder()
                                .where(UserActionRecordDao.Properties.Id.eq(mRecordList.get(i).getId()))
                                .unique();

                        long time = DateUtils.currentTimeMillis();
                        if (mUserActionRecord != null) {
                            // After a failed submit, the first failure stamps lastCommitTime and
                            // keeps the row. A later failure deletes it only once more than 6
                            // hours (21 600 000 ms) have passed since that stamp; in between
                            // nothing changes, so the stamp marks the first failure, not the
                            // latest.
                            if (commitFailed) {
                                long timeReduc = 0;
                                if (mUserActionRecord.getLastCommitTime() != 0) {
                                    timeReduc = Math.abs(time - mUserActionRecord.getLastCommitTime());
                                }

                                // A stored time equal to the current millisecond also gives 0
                                // here, so that row is restamped rather than kept as is.
                                if (timeReduc == 0) {//判断是没上过报
                                    mUserActionRecord.setLastCommitTime(DateUtils.currentTimeMillis());
                                    recordDao.update(mUserActionRecord);
                                    LogUtil.error(tag, "操作用户信息，上报失败");
                                } else if (timeReduc > 6 * 60 * 60 * 1000) {//6小时
                                    LogUtil.error(tag, "删除用户信息，OperateId=" + mUserActionRecord.getOperateId());
                                    recordDao.delete(mUserActionRecord);
                                }
                            } else {
                                // A successful submit deletes the row, so uploaded records do not
                                // stay in the table; this method never sets IsCommit.
                                LogUtil.error(tag, "删除用户信息，OperateId=" + mUserActionRecord.getOperateId());
                                recordDao.delete(mUserActionRecord);
                            }

                        }
                    }


                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }

        }

    }

}
