package com.ralnozo.xfxc.friendzone;

/**
 * 朋友圈图片: the saved local file of one picked picture and, after the upload, its server URL.
 */
public class FriendZoneImageInfo {

	private String loaclUrl;
	private String serverUrl;

	public String getLoaclUrl() {
		return loaclUrl;
	}

	public void setLoaclUrl(String loaclUrl) {
		this.loaclUrl = loaclUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
