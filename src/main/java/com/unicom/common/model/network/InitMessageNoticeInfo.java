/*
 * Holds an update or notice alert: its type, image URL, body text, title and a force flag, all as
 * Strings.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

public class InitMessageNoticeInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String alertType;// 提示类型
	private String alertImgUrl;// 图片提示内容
	private String alertViewText;// 文本界面内容（弹框内容）
	private String alertViewTitle;// 文本界面标题（弹框标题）
	/**
	 * The force flag is text, so callers compare the string rather than read a boolean.
	 */
	private String alertImpose;// 是否强制更新

	public String getAlertViewText() {
		return alertViewText;
	}

	public void setAlertViewText(String alertViewText) {
		this.alertViewText = alertViewText;
	}

	public String getAlertViewTitle() {
		return alertViewTitle;
	}

	public void setAlertViewTitle(String alertViewTitle) {
		this.alertViewTitle = alertViewTitle;
	}

	public String getAlertType() {
		return alertType;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public String getAlertImgUrl() {
		return alertImgUrl;
	}

	public void setAlertImgUrl(String alertImgUrl) {
		this.alertImgUrl = alertImgUrl;
	}

	public String getAlertImpose() {
		return alertImpose;
	}

	public void setAlertImpose(String alertImpose) {
		this.alertImpose = alertImpose;
	}

}
