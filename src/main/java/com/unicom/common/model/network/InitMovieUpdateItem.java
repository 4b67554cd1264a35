/*
 * Describes one updated title: its name, two column names, an image URL, a cid and a pageStyle.
 * All of these are Strings, and the accessors only copy references.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

public class InitMovieUpdateItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 电影名称
	 */
	private String contentName;
	
	/**
	 * 第一列名称
	 */
	private String firstColumnName;
	
	/**
	 * 第二列名称
	 */
	private String secondColumnName;
	
	/**
	 * 图片链接
	 */
	private String imgUrl;
	
	/**
	 * 该通知的cid
	 */
	private String cid;
	
	/**
	 * pageStyle is kept as raw text; nothing here checks it against a set of values.
	 */
	private String pageStyle;

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getFirstColumnName() {
		return firstColumnName;
	}

	public void setFirstColumnName(String firstColumnName) {
		this.firstColumnName = firstColumnName;
	}

	public String getSecondColumnName() {
		return secondColumnName;
	}

	public void setSecondColumnName(String secondColumnName) {
		this.secondColumnName = secondColumnName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getPageStyle() {
		return pageStyle;
	}

	public void setPageStyle(String pageStyle) {
		this.pageStyle = pageStyle;
	}
	
	
}
