/*
 * Handles the auto-charge status reply: exceptions are logged, and only a status of "0" updates
 * OrderChecker.TODAY_AUTO_CHARGE and the current user's charge flag.
 */
package com.unicom.common.auth;

import com.unicom.common.AppManager;
import com.unicom.common.callback2.AutoChargeCallback;
import com.unicom.common.model.network.AutoChargeData;
import com.unicom.common.utils.CrashLogger;

import okhttp3.Call;

class AutoChargeStatusCallback extends AutoChargeCallback {
	
	@Override
	public void onError(Call call, Exception e, int id) {
		CrashLogger.getInstance().saveCatchLog(OrderChecker.TAG, e);
	}
	
	@Override
	public void onResponse(AutoChargeData result, int id) {
		// Any exception while applying the result is printed and otherwise ignored.
		try {
			if (result != null) {
				if ("0".equals(result.getStatus())) {
					OrderChecker.TODAY_AUTO_CHARGE = result.getTodayCharge();
					AppManager.getInstance().getUser().setChargeStatus(result.getIsCharge());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
