/*
 * Holds the ad data: a phone image, a pad image, a target page URL and an iosStatus string.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

public class InitMessageADPage implements Serializable {
	
	private static final long serialVersionUID = 1L;
	// 手机广告跳转图片
	private String phoneImgUrl;
	// 平板广告跳转图片
	private String padImgUrl;
	// 广告跳转地址
	private String pageUrl;
	/**
	 * iosStatus is kept as raw text; nothing in this class interprets it.
	 */
	private String iosStatus;

	public String getPhoneImgUrl() {
		return phoneImgUrl;
	}

	public void setPhoneImgUrl(String phoneImgUrl) {
		this.phoneImgUrl = phoneImgUrl;
	}

	public String getPadImgUrl() {
		return padImgUrl;
	}

	public void setPadImgUrl(String padImgUrl) {
		this.padImgUrl = padImgUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getIosStatus() {
		return iosStatus;
	}

	public void setIosStatus(String iosStatus) {
		this.iosStatus = iosStatus;
	}
	
	
	
}
