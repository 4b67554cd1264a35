package com.ralnozo.messaging.push;

/**
 * Outcome of a PushService send: the local token of the stored row and, when the backend took the
 * message, its server token, date, timestamp and uploaded file URLs. result holds "DELETE" when
 * the backend refused the message.
 */
public class SendMessageResult {
	private boolean success = false;
	private String result = "";
	private String localToken = "";
	private String serverToken = "";
	private String serDate = "";
	private long timeStamp = 0;
	private String serverUrl = "";
	private String serverOriginalUrl = "";

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getLocalToken() {
		return localToken;
	}

	public void setLocalToken(String localToken) {
		this.localToken = localToken;
	}

	public String getServerToken() {
		return serverToken;
	}

	public void setServerToken(String serverToken) {
		this.serverToken = serverToken;
	}

	public String getSerDate() {
		return serDate;
	}

	public void setSerDate(String serDate) {
		this.serDate = serDate;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getServerOriginalUrl() {
		return serverOriginalUrl;
	}

	public void setServerOriginalUrl(String serverOriginalUrl) {
		this.serverOriginalUrl = serverOriginalUrl;
	}
}
