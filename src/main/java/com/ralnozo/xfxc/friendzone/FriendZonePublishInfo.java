/*
 * A plain holder for one post's fields, filled through setters and read through getters before
 * sending. It checks nothing, so each field stays null until it is set. The image list setter
 * keeps the very list object it is given, so later changes to that list show here too.
 */
package com.ralnozo.xfxc.friendzone;

import java.util.List;

/**
 * 朋友圈动态: one post as FriendZonePublishActivity sends it to Comment/InsertRingInfo.
 */
public class FriendZonePublishInfo {

	private String userID;
	private String type;
	private String content;
	private String url;// 上传后的图片地址，逗号分隔
	private String address;
	/**
	 * Has a setter but no getter here, so this class only carries the list on to whatever reads
	 * the object.
	 */
	private List<FriendZoneImageInfo> friendZoneImageBaseInfos;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAddress() {
		return address;
	}

	public void setFriendZoneImageBaseInfos(List<FriendZoneImageInfo> friendZoneImageBaseInfos) {
		this.friendZoneImageBaseInfos = friendZoneImageBaseInfos;
	}
}
