/*
 * Process-wide static holder for a Context. SdkInitTask sets it before login, and getContext
 * returns null until then.
 */
package com.lanvezo.context;

import android.content.Context;

public final class AppContextHolder {
	/**
	 * Context对象
	 */
	private static Context context = null;
	
	public static Context getContext() {
		return context;
	}
	
	/**
	 * 初始化存储Context对象
	 */
	public static void setContext(Context context) {
		AppContextHolder.context = context;
	}
}
