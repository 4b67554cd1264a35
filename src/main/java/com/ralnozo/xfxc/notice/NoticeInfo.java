/*
 * A plain holder for one notice's fields. The strings stay null until set, and isRead starts
 * false, so an entry never marked reads as unread.
 */
package com.ralnozo.xfxc.notice;

/**
 * 通知公告: one entry of Home/NoticeReadList ("id", "title", "date", "pathurl", "isread").
 */
public class NoticeInfo {

	private String id;
	private String title;
	private String date;
	private String url;
	/**
	 * The accessors are isRead and setRead, so bean-style tools see this as a property named
	 * "read".
	 */
	private boolean isRead;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
}
