/*
 * Holds one forward target: its id, nickname, local and server avatar paths, selection and group
 * flags, member ids, a self flag and a pinyin name used for search. isContainSimilar matches a
 * search filter, with spaces removed, against the nickname as given and without spaces, and
 * against the pinyin name as given, upper-cased and lower-cased.
 */
package com.ralnozo.xfxc.customserver.forward;

import android.annotation.SuppressLint;

public class ForwardPersonInfo {
	private String id; 
	private String nickname; 
	private String localHeadPhotoUrl; 
	private String serverHeadPhotoUrl;
	private boolean isSelect;
	private boolean isGroupChat;
	private String memberIDs;
	private boolean isSelf;
	
	/**
	 * Defaults to empty rather than null, so isContainSimilar can call contains on it before any
	 * pinyin is set.
	 */
	private String pinYinName = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLocalHeadPhotoUrl() {
		return localHeadPhotoUrl;
	}

	public void setLocalHeadPhotoUrl(String localHeadPhotoUrl) {
		this.localHeadPhotoUrl = localHeadPhotoUrl;
	}

	public String getServerHeadPhotoUrl() {
		return serverHeadPhotoUrl;
	}

	public void setServerHeadPhotoUrl(String serverHeadPhotoUrl) {
		this.serverHeadPhotoUrl = serverHeadPhotoUrl;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isGroupChat() {
		return isGroupChat;
	}

	public void setGroupChat(boolean isGroupChat) {
		this.isGroupChat = isGroupChat;
	}

	public String getMemberIDs() {
		return memberIDs;
	}

	public void setMemberIDs(String memberIDs) {
		this.memberIDs = memberIDs;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		try {
			// Strips spaces, so "Zhang San" is stored as "ZhangSan"; a null argument throws here,
			// is caught, and null is stored.
			pinYinName = pinYinName.replaceAll(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.pinYinName = pinYinName;
	}
	
	/**
	 * 是否包含相似的
	 * @param filter
	 */
	@SuppressLint("DefaultLocale")
	public boolean isContainSimilar(String filter) {
		try {
			// Example: filter "zhang san" becomes "zhangsan". It fails against nickname "张三",
			// pinyin "ZhangSan" and "ZHANGSAN", and matches "zhangsan", so the result is true. A
			// null filter or null nickname throws, is caught, and gives false, even when the
			// pinyin would match.
			filter = filter.replaceAll(" ", "");
			if (nickname.contains(filter)) {
				return true;
			} else if (nickname.replaceAll(" ", "").contains(filter)) {
				return true;
			} else if (pinYinName.contains(filter)) {
				return true;
			} else if (pinYinName.toUpperCase().contains(filter)) {
				return true;
			} else if (pinYinName.toLowerCase().contains(filter)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
