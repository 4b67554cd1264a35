/*
 * Public entry point of the tracking SDK. It is a lazily created singleton that starts SdkInitTask
 * and maps player events (start, pause, resume, seek, heartbeat, stop) onto VideoTracker and
 * VideoStats calls. The static inited and debugMode flags are shared with SdkInitTask. debugMode
 * decides whether each event is logged.
 */
package com.lanvezo.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lanvezo.app.tracker.VideoTracker;
import com.lanvezo.app.video.VideoStats;

public class SdkTracker {
	private static SdkTracker instance = null;
	static boolean inited = false;
	static boolean debugMode = false;
	
	private SdkTracker() {
	}
	
	/**
	 * 获取实例
	 */
	public static SdkTracker getInstance() {
		if(instance == null) {
			instance = new SdkTracker();
		}
		return instance;
	}
	
	/**
	 * 是否初始化
	 */
	public static boolean hasInited() {
		return inited;
	}
	
	/**
	 * 获取调试模式
	 */
	public boolean GetDebugMode() {
		return debugMode;
	}
	
	/**
	 * 初始化
	 * @param context 应用程序对象
	 * @param listener 初始化回调监听器
	 */
	public void InitSdkTracker(Context context, SdkTrackerListener listener) {
		if(debugMode) {
			Log.e("BestvSdkTracker", "InitSdkTracker isInited=" + inited);
		}
		// Skips the task once a previous init succeeded; the listener gets no callback in that
		// case.
		if(!inited) {
			new SdkInitTask(this, context, listener).execute();
		}
	}
	
	public void ReleaseSdkTracker() {
	}
	
	/**
	 * 设置调试开关
	 * @param open 是否开启
	 */
	public void SetDebugMode(boolean open) {
		debugMode = open;
		if(open) {
			Log.e("BestvSdkTracker", "Debug Mode");
		}
	}
	
	/**
	 * 播放心跳
	 * @param time 心跳间隔
	 */
	public void VideoAlive(long time) {
		if(debugMode) {
			Log.e("BestvSdkTracker", "VideoAlive");
		}
		VideoTracker.reportHeartBeat(time);
	}
	
	/**
	 * 暂停播放
	 */
	public void VideoPaused() {
		if(debugMode) {
			Log.e("BestvSdkTracker", "VideoPaused");
		}
		// A pause is recorded on VideoTracker as a buffer start, paired with onSeekComplete in
		// VideoResumed.
		VideoTracker.onBufferStart();
		VideoStats.sendPause();
	}
	
	/**
	 * 继续播放
	 */
	public void VideoResumed() {
		if(debugMode) {
			Log.e("BestvSdkTracker", "VideoResumed");
		}
		VideoTracker.onSeekComplete();
		VideoStats.sendResume();
	}
	
	/**
	 * 播放拖动
	 */
	public void VideoSeek() {
		if(debugMode) {
			Log.e("BestvSdkTracker", "VideoSeek");
		}
		// A seek only sends the VK event and does not touch VideoTracker.
		VideoStats.sendSeek();
	}
	
	/**
	 * 开始播放
	 * @param filename 视频名称
	 * @param type 播放类型
	 * @param videotype 视频类型
	 */
	public void VideoStart(String filename, long type, long videotype) {
		if(debugMode) {
			Log.e("BestvSdkTracker", "VideoStart" + filename + "," + type + "," + videotype);
		}
		// The fixed id "0" is used for both trackers, so events tell videos apart only by
		// filename.
		VideoTracker.startTracking("0");
		VideoTracker.startPlay(type, videotype);
		// Must run before sendStart, because every later event reads the id and name stored here
		// until the next VideoStart.
		VideoStats.setVideo("0", filename);
		VideoStats.sendStart();
	}
	
	/**
	 * 停止播放
	 */
	public void VideoStop() {
		if(debugMode) {
			Log.e("BestvSdkTracker", "VideoStop");
		}
		// The value returned by stopTracking is sent as the "spend" field of the end event.
		VideoStats.sendEnd(VideoTracker.stopTracking());
	}
	
	public void onActivityResume(Activity activity) {
	}
	
	public void onActivityPause(Activity activity) {
	}
}
