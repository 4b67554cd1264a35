/*
 * Lazily created singleton over the generated ErrorEvent DAO from the shared DatabaseManager
 * session. Only loadAllEvents catches database errors; the other operations let them reach the
 * caller.
 */
package com.dalsaria.metrics;

import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.model.db.ErrorEvent;
import com.unicom.greendao.gen.DaoSession;
import com.unicom.greendao.gen.ErrorEventDao;

import java.util.List;

public class ErrorEventStore {
	private static ErrorEventStore instance;

	private ErrorEventDao dao;

	public static ErrorEventStore getInstance() {
		if (instance == null) {
			instance = new ErrorEventStore();
		}

		return instance;
	}

	public ErrorEventStore() {
		DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
		dao = daoSession.getErrorEventDao();
	}

	/**
	 * A null event is ignored; insert failures propagate, for example out of
	 * PerformanceStats.loginFail.
	 */
	public void insertEvent(ErrorEvent event) {
		if (event != null) {
			dao.insert(event);
		}
	}

	public List<ErrorEvent> loadAllEvents() {
		try {
			return dao.loadAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public long countEvents() {
		return dao.count();
	}

	public void deleteAllEvents() {
		dao.deleteAll();
	}

	/**
	 * Deletes all the given events in one transaction.
	 */
	public void deleteEvents(List<ErrorEvent> events) {
		dao.deleteInTx(events);
	}

}
