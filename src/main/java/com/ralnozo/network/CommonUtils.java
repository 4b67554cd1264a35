package com.ralnozo.network;

import android.content.Context;

import com.ralnozo.xfxc.accounts.AccountSession;

import java.text.DecimalFormat;

public class CommonUtils {
	/**
	 * Most members in one group call, the caller included.
	 */
	public static final int VIDEO_PEOPLE_MAX = 9;

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Two decimals, e.g. 1.5 gives "1.50".
	 */
	public static String formatDoubleToString(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	/**
	 * Drops a trailing ".0" and trailing zeros after the point: "1.20" gives "1.2", "3.0" gives "3".
	 */
	public static String subZeroAndDot(String s) {
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	/**
	 * The parameters every request to the app's server carries: the logged-in user's token,
	 * appended to the query that path may already hold.
	 */
	public static String getParamString(String path) {
		return (path.contains("?") ? "&" : "?") + "apptoken=" + AccountSession.getLoginUser().getLoginToken();
	}
}
