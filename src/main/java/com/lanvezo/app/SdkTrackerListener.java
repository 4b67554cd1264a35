/*
 * Callback pair that SdkInitTask calls on the main thread with the init outcome.
 */
package com.lanvezo.app;

public interface SdkTrackerListener {
	
	/**
	 * 初始化成功
	 */
	void onInitComplete();
	
	/**
	 * 初始化失败
	 */
	void onInitFailed();
}
