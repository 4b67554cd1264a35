package com.ralnozo.network;

import android.text.TextUtils;

/**
 * One relay (TURN) server account for calls, as the company's settings list it.
 */
public class ServerAccount {
	private String loginName;
	private String password;
	private String port;
	private String url;
	private String remark;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Usable only with an address and a port.
	 */
	public boolean isEffictive() {
		return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(port);
	}
}
