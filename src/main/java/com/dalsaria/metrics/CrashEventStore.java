/*
 * Wraps the generated CrashEvent DAO from the shared DatabaseManager session behind a lazily
 * created singleton. Insert, load and single delete print database errors and swallow them;
 * deleteAllEvents does not.
 */
package com.dalsaria.metrics;

import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.model.db.CrashEvent;
import com.unicom.greendao.gen.CrashEventDao;
import com.unicom.greendao.gen.DaoSession;

import java.util.List;

public class CrashEventStore {
	private static CrashEventStore instance;

	/**
	 * Static, so every constructor call rebinds the one DAO shared by all instances.
	 */
	private static CrashEventDao dao;

	/**
	 * Creates the store, and with it the DAO binding, on the first call.
	 */
	public static CrashEventStore getInstance() {
		if (instance == null) {
			instance = new CrashEventStore();
		}

		return instance;
	}

	public CrashEventStore() {
		DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
		dao = daoSession.getCrashEventDao();
	}

	public void insertEvent(CrashEvent event) {
		if (event != null) {
			try {
				dao.insert(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public List<CrashEvent> loadAllEvents() {
		List<CrashEvent> allEvents=null;
		try {
			allEvents = dao.loadAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when loading failed, so callers must tell failure apart from an empty list.
		return allEvents;
	}
	public void deleteEventByKey(long id) {
		try {
			dao.deleteByKey(id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Unlike the other operations, database exceptions here reach the caller.
	 */
	public void deleteAllEvents() {
		dao.deleteAll();
	}

}
