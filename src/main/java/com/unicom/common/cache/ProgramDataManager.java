/*
 * Background methods each start a new Thread and, when the work finishes, report through whichever
 * callback field is set, on that worker thread. Any exception goes to CrashLogger and the callback
 * is skipped. Inserting a day first deletes that day's rows, so each download replaces rather than
 * appends. Queries filter on AttributionTime and ContentId and sort by StartTime; the
 * three-program window and ProgramDao build on that order.
 */
package com.unicom.common.cache;

import com.unicom.common.base.callback.SuccessCallback;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.network.LiveChannelProgramInfo;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.LiveChannelProgramDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播节目单的本地存储：按天（fileTime，yyyyMMdd，存为节目的AttributionTime）保存各频道的节目，
 * 按频道和日期查询。apiType为节目单接口版本（新接口为1），下载时选择节目单来源，存储不区分
 */
public class ProgramDataManager {

    private final String tag = ProgramDataManager.class.getSimpleName();
    /**
     * Read on the worker thread when a task finishes; null means nobody is notified.
     */
    private SuccessCallback callback;
    private ProgramsCallback programsCallback;

    public void setonAsynTaskCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    public void setOnAsynDBTaskCallbackHasPrograms(ProgramsCallback callback) {
        this.programsCallback = callback;
    }

    private LiveChannelProgramDao dao() {
        return DatabaseManager.getInstance().getDaoSession().getLiveChannelProgramDao();
    }

    /**
     * 在子线程中用infos替换fileTime当天的节目单，完成后回调SuccessCallback
     */
    public void asynInsertData(final int apiType, final List<LiveChannelProgramInfo> infos, final String fileTime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    insertData(apiType, infos, fileTime);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    // On failure onSuccess is not called, so callers get no completion signal.
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        }).start();
    }

    /**
     * synchronized locks only this instance, so inserts through one manager run one at a time.
     * Separate instances, such as the one ProgramDao creates, each hold their own lock.
     */
    synchronized void insertData(int apiType, List<LiveChannelProgramInfo> infos, String fileTime) {
        List<LiveChannelProgram> old = dao().queryBuilder()
                .where(LiveChannelProgramDao.Properties.AttributionTime.eq(fileTime)).build().list();
        // Existing rows for the day are removed first, so re-inserting the same day leaves only
        // the new set.
        dao().deleteInTx(old);
        List<LiveChannelProgram> programs = new ArrayList<>();
        for (LiveChannelProgramInfo info : infos) {
            // A channel whose program list fails DeviceUtils.isListNotEmpty is skipped and adds
            // nothing.
            if (!DeviceUtils.isListNotEmpty(info.getLiveChannelPrograms())) {
                continue;
            }
            for (LiveChannelProgram program : info.getLiveChannelPrograms()) {
                // Clearing the id lets greenDAO assign a fresh key. The program objects passed in
                // are changed in place.
                program.setId(null);
                // The channel's id becomes the program's contentId, which
                // queryProgramListByContentAndTime filters on and ProgramDao groups by.
                program.setContentId(info.getId());
                program.setAttributionTime(fileTime);
                programs.add(program);
            }
        }
        dao().insertInTx(programs);
    }

    /**
     * fileTime当天所有频道的节目
     */
    public List<LiveChannelProgram> queryProgramListByFileTime(int apiType, String fileTime) {
        // Returns null, not an empty list, when the query throws.
        try {
            return dao().queryBuilder()
                    .where(LiveChannelProgramDao.Properties.AttributionTime.eq(fileTime))
                    .orderAsc(LiveChannelProgramDao.Properties.StartTime).build().list();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        return null;
    }

    /**
     * 频道contentId在fileTime当天的节目，按开始时间排序
     */
    public List<LiveChannelProgram> queryProgramListByContentAndTime(int apiType, String fileTime, String contentId) {
        // There is no try here, so errors reach the caller; the threaded variant catches them.
        return dao().queryBuilder()
                .where(LiveChannelProgramDao.Properties.AttributionTime.eq(fileTime),
                        LiveChannelProgramDao.Properties.ContentId.eq(contentId))
                .orderAsc(LiveChannelProgramDao.Properties.StartTime).build().list();
    }

    /**
     * 在子线程中查询，结果交给ProgramsCallback
     */
    public void queryProgramListByContentAndTimeInThread(final int apiType, final String fileTime, final String contentId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<LiveChannelProgram> programs = queryProgramListByContentAndTime(apiType, fileTime, contentId);
                    if (programsCallback != null) {
                        // Delivered on the worker thread, so any UI work must be posted back to
                        // the main thread.
                        programsCallback.onSuccess(programs);
                    }
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        }).start();
    }

    /**
     * 频道当天正在播出的节目及其前后各一个；没有正在播出的节目时取前三个
     */
    public List<LiveChannelProgram> queryThreeProgramListByContentAndTime(int apiType, String fileTime, String contentId) {
        List<LiveChannelProgram> programs = queryProgramListByContentAndTime(apiType, fileTime, contentId);
        // Three or fewer programs come back whole, with no window applied.
        if (programs == null || programs.size() <= 3) {
            return programs;
        }
        long now = DateUtils.currentTimeMillis();
        int current = 0;
        // Picks the first program whose start and end bracket now, inclusive at both ends. If none
        // does, current stays 0.
        for (int i = 0; i < programs.size(); i++) {
            if (now >= programs.get(i).getStartTime() && now <= programs.get(i).getEndTime()) {
                current = i;
                break;
            }
        }
        // Centres a three-wide window on current and clamps it to the list. With 10 programs,
        // current 5 gives min(4,7)=4, so 4..6; current 9 gives min(8,7)=7, so 7..9; current 0
        // gives max(0,-1)=0, so 0..2.
        int from = Math.max(0, Math.min(current - 1, programs.size() - 3));
        if (current == 0) {
            from = 0;
        }
        // Copying the subList detaches the result from the full query list.
        return new ArrayList<>(programs.subList(from, from + 3));
    }

    /**
     * 在子线程中删除今天以前的节目
     */
    public void asynDeleteHistoryLiveProgram() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // DateUtils builds today's string. The string comparison below orders days
                    // correctly only while both strings share one fixed-width form, such as
                    // yyyyMMdd.
                    String today = DateUtils.getDataToDay(DateUtils.currentDate(), 0);
                    // Loads every stored program into memory and filters in Java, not in SQL.
                    List<LiveChannelProgram> all = dao().loadAll();
                    List<LiveChannelProgram> expired = new ArrayList<>();
                    for (LiveChannelProgram program : all) {
                        String day = program.getAttributionTime();
                        // Rows with no AttributionTime count as expired and are deleted too.
                        if (day == null || day.compareTo(today) < 0) {
                            expired.add(program);
                        }
                    }
                    dao().deleteInTx(expired);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }
            }
        }).start();
    }

    public interface ProgramsCallback {
        void onSuccess(List<LiveChannelProgram> programs);
    }
}
