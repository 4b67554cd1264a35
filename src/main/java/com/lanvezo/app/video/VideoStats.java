/*
 * Sends video playback events through LoginManager.report under the codes VS, VE, VP, VR and VK.
 * Each event carries the current vid and fdn plus a fixed type "0" and version "1.0". These video
 * fields are static state set by setVideo: events sent before any setVideo carry empty strings,
 * and later events reuse the last values.
 */
package com.lanvezo.app.video;

import com.lanvezo.app.login.LoginManager;

import java.util.HashMap;

public final class VideoStats {
	private static String videoId = "";				//视频id
	private static String fileName = "";			//视频名称
	
	public static void sendStart() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vid", videoId);
		params.put("fdn", fileName);
		params.put("type", "0");
		params.put("version", "1.0");
		LoginManager.getInstance().report("VS", params);
	}
	
	public static void sendEnd(long duration) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the end event carries spend, as decimal text, e.g. 4500 becomes "4500".
		params.put("spend", String.valueOf(duration));
		params.put("vid", videoId);
		params.put("fdn", fileName);
		params.put("type", "0");
		params.put("version", "1.0");
		LoginManager.getInstance().report("VE", params);
	}
	
	/**
	 * 设置视频id和名称
	 * @param id 视频id
	 * @param name 视频名称
	 */
	public static void setVideo(String id, String name) {
		// Overwrites the fields for all subsequent events; no event is sent here.
		videoId = id;
		fileName = name;
	}
	
	/**
	 * 发送视频暂停事件
	 */
	public static void sendPause() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vid", videoId);
		params.put("fdn", fileName);
		params.put("type", "0");
		params.put("version", "1.0");
		LoginManager.getInstance().report("VP", params);
	}
	
	/**
	 * 发送视频继续播放事件
	 */
	public static void sendResume() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vid", videoId);
		params.put("fdn", fileName);
		params.put("type", "0");
		params.put("version", "1.0");
		LoginManager.getInstance().report("VR", params);
	}
	
	/**
	 * 发送视频拖动播放事件
	 */
	public static void sendSeek() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("vid", videoId);
		params.put("fdn", fileName);
		params.put("type", "0");
		params.put("version", "1.0");
		LoginManager.getInstance().report("VK", params);
	}
}
