/*
 * Keeps a single TIA record in the database: setTia replaces whatever was stored, and the two
 * getters read the primary and backup address from the first stored row. Failures are printed and
 * treated as no data.
 */
package com.dalsaria.metrics;

import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.model.db.TIA;
import com.unicom.greendao.gen.DaoSession;
import com.unicom.greendao.gen.TIADao;
import com.dalsaria.contract.TiaStorage;

import java.util.List;

/**
 * TIA地址获取、存储
 */
public class TiaAddressRepository implements TiaStorage {
	private TIADao dao;

	public TiaAddressRepository() {
		DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
		dao = daoSession.getTIADao();
	}

	/**
	 * 存储TIA地址,清除原有，用最新的
	 * 
	 * @param tia
	 */
	@Override
	public void setTia(TIA tia) {
		// A null tia leaves the stored row in place.
		if (tia != null) {
			try {
				dao.deleteAll();
				dao.insert(tia);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns the primary address of the first row, or null when no row is stored or loading
	 * fails.
	 */
	@Override
	public String getTiaId() {
		String TiaAddress = null;
		try {
			List<TIA> list = dao.loadAll();
			if (list != null && list.size() > 0) {
				return list.get(0).getTIAAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return TiaAddress;
	}

	/**
	 * 备用TIA地址
	 */
	@Override
	public String getTiaToken() {
		// Returns the backup address of the first row, null under the same conditions as getTiaId.
		try {
			List<TIA> list = dao.loadAll();
			if (list != null && list.size() > 0) {
				return list.get(0).getTIAAddessBackup();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
