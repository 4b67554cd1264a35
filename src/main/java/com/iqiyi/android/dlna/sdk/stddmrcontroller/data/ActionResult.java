/*
 * Holds an action's outcome as a success flag, a result string and a RESULT_DESCRIPTION, fixed at
 * construction.
 */
package com.iqiyi.android.dlna.sdk.stddmrcontroller.data;

import com.iqiyi.android.dlna.sdk.stddmrcontroller.Util;
import com.iqiyi.android.dlna.sdk.stddmrcontroller.enums.RESULT_DESCRIPTION;

public class ActionResult {
	private final boolean isSuccessful;
	private final String mResultStr;
	private final RESULT_DESCRIPTION mResultDescription;

	/**
	 * Nothing is validated, so the result string or description may be null.
	 */
	public ActionResult(boolean successful, String mResultStr,
			RESULT_DESCRIPTION mResultDescription) {
		this.isSuccessful = successful;
		this.mResultStr = mResultStr;
		this.mResultDescription = mResultDescription;
	}

	public boolean isSuccessful() {
		return isSuccessful;
	}

	public String getResultString() {
		return mResultStr;
	}

	public RESULT_DESCRIPTION getResultDescription() {
		return mResultDescription;
	}

	/**
	 * Rendered by passing the whole object to Util.toJson.
	 */
	@Override
	public String toString() {
		return Util.toJson(this);
	}
}
