/*
 * Wraps one greenDAO session around the play-history store. It clones the registered config for
 * HistoryXmlyBaseInfoDao, gives the clone the chosen identity scope, and builds the DAO against
 * this session.
 */
package com.ralnozo.xfxc.greendao;

import com.ralnozo.xfxc.xmly.history.PlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session of the play history store. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyXmlyBaseInfoDaoConfig;
    private final HistoryXmlyBaseInfoDao historyXmlyBaseInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives each session its own identity scope, so sessions don't share cached
        // entities through the master's config.
        historyXmlyBaseInfoDaoConfig = daoConfigMap.get(HistoryXmlyBaseInfoDao.class).clone();
        historyXmlyBaseInfoDaoConfig.initIdentityScope(type);
        historyXmlyBaseInfoDao = new HistoryXmlyBaseInfoDao(historyXmlyBaseInfoDaoConfig, this);
        // Maps PlayRecord to this DAO, so the session's generic entity calls such as insert or
        // load can find it.
        registerDao(PlayRecord.class, historyXmlyBaseInfoDao);
    }

    public HistoryXmlyBaseInfoDao getHistoryXmlyBaseInfoDao() {
        return historyXmlyBaseInfoDao;
    }
}
