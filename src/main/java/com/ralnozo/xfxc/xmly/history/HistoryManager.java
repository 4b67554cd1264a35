/*
 * Lazily created singleton that keeps per-user listening history for albums in a local greenDAO
 * database. The constructor opens the database once and caches the DAO, and every query then
 * filters by the logged-in user's ID, so each call works only on that user's records.
 * insertOrUpdate stamps the current time and either overwrites the row matching user and album or
 * inserts a new one, while getHistory returns the newest 100 by play time. Every public data
 * method catches exceptions and only prints the stack trace, so failures are silent to callers.
 */
package com.ralnozo.xfxc.xmly.history;

import android.database.sqlite.SQLiteDatabase;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.IMApplication;
import com.ralnozo.xfxc.greendao.DaoMaster;
import com.ralnozo.xfxc.greendao.DaoSession;
import com.ralnozo.xfxc.greendao.HistoryXmlyBaseInfoDao;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HistoryManager instance = null;

    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private HistoryXmlyBaseInfoDao historyXmlyBaseInfoDao;

    private HistoryManager() {
        setDatabase();
    }


    public static HistoryManager getInstance() {
        if (instance == null) {
            synchronized (HistoryManager.class) {
                if (instance == null) {
                    instance = new HistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens or creates the database file named history_xmly_db and caches the DAO used by all
     * queries; it runs once, from the constructor.
     */
    private void setDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(
                IMApplication.getInstance().getApplicationContext(), "history_xmly_db",
                null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();

        historyXmlyBaseInfoDao = mDaoSession.getHistoryXmlyBaseInfoDao();

    }

    public List<PlayRecord> getHistory() {

        List<PlayRecord> returnList = new ArrayList<>();
        try {
            // Newest first: plays stamped 2000 and 1000 ms come back as 2000, then 1000; on any
            // exception the empty list made above is returned instead.
            returnList = historyXmlyBaseInfoDao.queryBuilder()
                    .where(HistoryXmlyBaseInfoDao.Properties.UserID.eq(AccountSession.getLoginUser().getID()))
                    .orderDesc(HistoryXmlyBaseInfoDao.Properties.PlayTime)
                    .limit(100)
                    .build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnList;
    }

    public void insertOrUpdate(PlayRecord history) {
        try {

            // Stamped before the copy below, so an updated row also takes the new time and moves
            // to the top of getHistory.
            history.setPlayTime(System.currentTimeMillis());
            PlayRecord targetHistory;

            // The match is on the logged-in user's ID and the album ID of the incoming record.
            targetHistory = historyXmlyBaseInfoDao.queryBuilder()
                    .where(HistoryXmlyBaseInfoDao.Properties.UserID.eq(AccountSession.getLoginUser().getID()),
                    HistoryXmlyBaseInfoDao.Properties.AbulmID.eq(history.getAbulmID()))
                    .build().unique();
            if (targetHistory == null){
                 historyXmlyBaseInfoDao.insert(history);
            } else {
                // The existing row keeps its id and takes every other field from the incoming
                // record.
                targetHistory.copyData(history);
                 historyXmlyBaseInfoDao.update(targetHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteHistory(PlayRecord history) {
        try {
            PlayRecord targetHistory;

            // Same user-and-album lookup as insertOrUpdate, so only the album ID of the argument
            // matters here.
            targetHistory = historyXmlyBaseInfoDao.queryBuilder()
                    .where(HistoryXmlyBaseInfoDao.Properties.UserID.eq(AccountSession.getLoginUser().getID()),
                    HistoryXmlyBaseInfoDao.Properties.AbulmID.eq(history.getAbulmID()))
                    .build().unique();
            if (targetHistory != null){
                historyXmlyBaseInfoDao.delete(targetHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteAllHistory() {
        try {
            // Only the records getHistory returns, the current user's newest 100, are deleted, in
            // one transaction.
            List<PlayRecord> records = getHistory();
            if (records != null) {
                historyXmlyBaseInfoDao.deleteInTx(records);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
