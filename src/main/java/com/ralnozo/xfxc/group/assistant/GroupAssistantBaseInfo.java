/*
 * Plain data record for one group-assistant message. It holds the recipient count, ids and
 * nicknames, the send date, text content, server and local image and voice paths, voice length, a
 * playing flag and a timestamp. Strings default to empty, so the TextUtils.isEmpty checks in the
 * view holder treat an unset value as absent. A per-user error counter is kept alongside the
 * record.
 */
package com.ralnozo.xfxc.group.assistant;

import java.util.HashMap;

public class GroupAssistantBaseInfo {

	private String id = "";
	/**
	 * Shown as the recipient count and forwarded to the send activity.
	 */
	private int count;
	private String content = "";
	private String userids = "";
	private String nicknames = "";
	/**
	 * The view holder parses this as yyyy-MM-dd HH:mm:ss; a string in any other form yields no
	 * time separator.
	 */
	private String date = "";
	private String serverImageUrl = "";
	/**
	 * When this is non-empty the row shows the image, ahead of voice and text.
	 */
	private String localImageUIrl = "";
    private String serverVoiceUrl = "";
    private String localVoiceUrl = "";
	private String localImageOriginalURL = ""; //原始图片本地地址
	private String serviceImageOriginalURL = ""; //原始图片网络地址
    /**
     * Shown in the voice bubble with two apostrophes, so 5 becomes 5''.
     */
    private int seconds = 0;
    /**
     * The view holder sets this when playback starts, and the adapter's playFinished clears it on
     * every item.
     */
    private boolean isPlaying = false;
    private long timeStamp = 0L;
    
    /**
     * Maps a user id to the number of errors recorded for that user through addErrorCount.
     */
    private HashMap<String, Integer> resultMaps = new HashMap<String, Integer>();
    
    /**
     * Returns -1 for an id that was never recorded, so "no record" can be told apart from a real
     * count. A recorded count starts at 1, so after two addErrorCount("u1") calls the result is 2,
     * while an unknown "u2" gives -1.
     */
    public int getErrorCount(String userId){
    	int count = 0;
    	try {
			if(resultMaps.containsKey(userId)){
				count = resultMaps.get(userId);
			}else{
				count = -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return count;
    }
    
    /**
     * The first call for an id stores 1, and each later call adds 1.
     */
    public void addErrorCount(String userId){
    	try {
			if(resultMaps.containsKey(userId)){
				resultMaps.put(userId, resultMaps.get(userId) + 1);
			}else{
				resultMaps.put(userId, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getLocalImageOriginalURL() {
		return localImageOriginalURL;
	}

	public void setLocalImageOriginalURL(String localImageOriginalURL) {
		this.localImageOriginalURL = localImageOriginalURL;
	}

	public String getServiceImageOriginalURL() {
		return serviceImageOriginalURL;
	}

	public void setServiceImageOriginalURL(String serviceImageOriginalURL) {
		this.serviceImageOriginalURL = serviceImageOriginalURL;
	}

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getUserids() {
		return userids;
	}

	public void setUserids(String userids) {
		this.userids = userids;
	}
	
	public String getNicknames() {
		return nicknames;
	}

	public void setNicknames(String nicknames) {
		this.nicknames = nicknames;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getServerImageUrl() {
		return serverImageUrl;
	}

	public void setServerImageUrl(String serverImageUrl) {
		this.serverImageUrl = serverImageUrl;
	}

	public String getLocalImageUIrl() {
		return localImageUIrl;
	}

	public void setLocalImageUIrl(String localImageUIrl) {
		this.localImageUIrl = localImageUIrl;
	}

    public String getServerVoiceUrl() {
		return serverVoiceUrl;
	}

	public void setServerVoiceUrl(String serverVoiceUrl) {
		this.serverVoiceUrl = serverVoiceUrl;
	}

	public String getLocalVoiceUrl() {
		return localVoiceUrl;
	}

	public void setLocalVoiceUrl(String localVoiceUrl) {
		this.localVoiceUrl = localVoiceUrl;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

}
