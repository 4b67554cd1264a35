/*
 * Receives related products for a bottom order dialog. Error codes and exceptions are only logged,
 * and a non-empty product list goes to the checker's listener with the checker's current free and
 * content playability flags.
 */
package com.unicom.common.auth;

import com.unicom.common.callback2.OrderProductCallback;
import com.unicom.common.model.db.Product;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;

import java.util.ArrayList;

import okhttp3.Call;

class BottomOrderProductCallback extends OrderProductCallback {
	/**
	 * Must be assigned before a response arrives, because onResponse dereferences it without a
	 * null check.
	 */
	OrderChecker orderChecker;
	@Override
	public void onErrorData(String code, String msg) {
		LogUtil.error(OrderChecker.TAG, "status:" + code + ",message:" + msg);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		CrashLogger.getInstance().saveCatchLog(OrderChecker.TAG, e);
	}

	@Override
	public void onResponse(ArrayList<Product> productList, int id) {
		if (DeviceUtils.isListNotEmpty(productList)) {
			if (orderChecker.requestStatusListener != null) {
				orderChecker.requestStatusListener.onShowBottomOrderDialog(productList, orderChecker.freePlayable, orderChecker.contentPlayable);
			}
		}
	}
}
