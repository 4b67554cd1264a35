/*
 * Persists serialized report parameters as rows stamped with their insert time, and hands them
 * back by row id or as a batch. loadUnexpiredParams doubles as the cleanup pass: it deletes rows
 * older than one day from the database while listing what remains. Database errors are printed and
 * turned into -1 or null results.
 */
package com.dalsaria.metrics;

import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.model.db.CycleReportParams;
import com.unicom.common.utils.DateUtils;
import com.unicom.greendao.gen.CycleReportParamsDao;
import com.unicom.greendao.gen.DaoSession;

import java.util.List;

/**
 * 用于存储待上报的参数集合
 */
public class CycleReportStore {
	private static CycleReportStore instance;
	CycleReportParamsDao dao;

	public static CycleReportStore getInstance() {
		if (instance == null) {
			instance = new CycleReportStore();
		}
		return instance;
	}

	public CycleReportStore() {
		DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
		dao = daoSession.getCycleReportParamsDao();
	}

	/**
	 * Returns the new row id, or -1 when the insert fails.
	 */
	public long saveParams(String params) {
		try {
			CycleReportParams cycleParams = new CycleReportParams();
			cycleParams.setParams(params);
			cycleParams.setTimeStamp(DateUtils.currentTimeMillis());
			return dao.insert(cycleParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Null both when no row has this id and when the lookup throws.
	 */
	public String loadParams(long rowID) {
		try {
			CycleReportParams params = dao.loadByRowId(rowID);
			if (params != null) {
				return params.getParams();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void deleteParams(long rowID) {
		try {
			dao.deleteByKey(rowID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否过期，1天后自动过期,每次调用都会主动删除过期数据
	 */
	public List<CycleReportParams> loadUnexpiredParams() {
		List<CycleReportParams> list = null;
		try {
			list = dao.loadAll();
			if (list != null && list.size() > 0) {
				// 判断时间是否过期
				long currentTimeMillis = DateUtils.currentTimeMillis();
				for (int i = 0; i < list.size(); i++) {
					// 24 * 3600 * 1000 is 86,400,000 ms, one day, and fits in an int; a row
					// stamped 90,000,000 ms ago is deleted, one stamped 80,000,000 ms ago stays.
					if (currentTimeMillis
							- list.get(i).getTimeStamp() > (24 * 3600 * 1000)) {
						dao.deleteByKey(list.get(i).getId());
						// 删除后集合调整
						list.remove(i);
						// Stepping back after remove keeps the element that shifted into slot i
						// from being skipped.
						i--;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null rather than a partial list, even if some expired rows were
			// already deleted.
			list = null;
		}

		return list;
	}

}
