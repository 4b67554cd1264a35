package com.unicom.wotv.custom.model;

import android.text.TextUtils;

public class VideoSource2 {
	protected String videoUrl;
	protected String videoIndexUrl;
	protected long videoBitRate;
	protected String accessId;
	protected int videoDefinition;
	/**
	 * obtainTime is a timestamp and validTime a duration; both are compared with
	 * System.currentTimeMillis, so both are in milliseconds.
	 */
	protected long obtainTime;
	protected long validTime;
	protected String timeShiftUrl;
	protected long requestTime;
	protected String videoSourceUrl;
	protected int cdnType = 1;

	private boolean free = false;
	
	private int timeShiftLength;
	
	private boolean live = false; 
	public static final int DEFINITION_UNKNOW = -1;
	public static final int DEFINITION_STANDARD = 1;
	public static final int DEFINITION_HIGH = 2;
	public static final int DEFINITION_SUPER = 3;
	/**
	 * @return the isLive
	 */
	public boolean isLive() {
		return live;
	}

	/**
	 * @param live
	 *            the live to set
	 */
	public void setLive(boolean live) {
		this.live = live;
	}
	
	
	/**
	 * @return the videoUrl
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * @param videoUrl
	 *            the videoUrl to set
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * @return the videoBitRate
	 */
	public long getVideoBitRate() {
		return videoBitRate;
	}

	/**
	 * @param videoBitRate
	 *            the videoBitRate to set
	 */
	public void setVideoBitRate(long videoBitRate) {
		this.videoBitRate = videoBitRate;
	}

	/**
	 * @return the videoDefinition
	 */
	public int getVideoDefinition() {
		return videoDefinition;
	}

	/**
	 * @param videoQuality
	 *            the videoDefinition to set
	 */
	public void setVideoDefinition(int videoQuality) {
		this.videoDefinition = videoQuality;
	}

	/**
	 * @return the obtainTime
	 */
	public long getObtainTime() {
		return obtainTime;
	}

	/**
	 * @param obtainTime
	 *            the obtainTime to set
	 */
	public void setObtainTime(long obtainTime) {
		this.obtainTime = obtainTime;
	}

	/**
	 * @return the validTime
	 */
	public long getValidTime() {
		return validTime;
	}

	/**
	 * @param validTime
	 *            the validTime to set
	 */
	public void setValidTime(long validTime) {
		this.validTime = validTime;
	}

	/**
	 * Playable only when videoUrl is non-empty and less than validTime has passed since
	 * obtainTime. Math.abs makes an obtainTime in the future count the same way, and a validTime
	 * of 0 or less makes every URL unplayable.
	 */
	public boolean isPlayAbleUrl() {
		if (!TextUtils.isEmpty(videoUrl)
				&& (Math.abs(System.currentTimeMillis() - obtainTime) < validTime)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Uses the same time test as isPlayAbleUrl but ignores videoUrl. For example, obtainTime 1000
	 * ms ago with validTime 1000 gives true, because the test uses >=.
	 */
	public boolean isNeedReset(){
		if((Math.abs(System.currentTimeMillis() - obtainTime) >= validTime)){
			return true;
		}else{
			return false;
		}
	}

	

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public int getTimeShiftLength() {
		return timeShiftLength;
	}

	public void setTimeShiftLength(int timeShiftLength) {
		this.timeShiftLength = timeShiftLength;
	}

	/**
	 * @return the free
	 */
	public boolean isFree() {
		return free;
	}

	/**
	 * @param free the free to set
	 */
	public void setFree(boolean free) {
		this.free = free;
	}

	/**
	 * @return the timeShiftUrl
	 */
	public String getTimeShiftUrl() {
		return timeShiftUrl;
	}

	/**
	 * @param timeShiftUrl the timeShiftUrl to set
	 */
	public void setTimeShiftUrl(String timeShiftUrl) {
		this.timeShiftUrl = timeShiftUrl;
	}

	/**
	 * @return the requestTime
	 */
	public long getRequestTime() {
		return requestTime;
	}

	/**
	 * @param requestTime the requestTime to set
	 */
	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	/**
	 * @return the videoSourceUrl
	 */
	public String getVideoSourceUrl() {
		return videoSourceUrl;
	}

	/**
	 * @param videoSourceUrl the videoSourceUrl to set
	 */
	public void setVideoSourceUrl(String videoSourceUrl) {
		this.videoSourceUrl = videoSourceUrl;
	}

	/**
	 * @return the videoIndexUrl
	 */
	public String getVideoIndexUrl() {
		return videoIndexUrl;
	}

	/**
	 * @param videoIndexUrl the videoIndexUrl to set
	 */
	public void setVideoIndexUrl(String videoIndexUrl) {
		this.videoIndexUrl = videoIndexUrl;
	}

	/**
	 * @return the cdnType
	 */
	public int getCdnType() {
		return cdnType;
	}

	/**
	 * @param cdnType the cdnType to set
	 */
	public void setCdnType(int cdnType) {
		this.cdnType = cdnType;
	}
	
	public String getVideoIndexUrlRemoveParams(){
		if(!TextUtils.isEmpty(videoIndexUrl) && videoIndexUrl.contains("?")){
			int quIndex = videoIndexUrl.indexOf("?");
			return videoIndexUrl.substring(0, quIndex);
		}else{
			return videoIndexUrl;
		}
	}
	
	/**
	 * 得到 URL 的端口号
	 */
	public static String getUrlSpport(String videoUrl) {

		if (TextUtils.isEmpty(videoUrl)) {
			return "";
		}

		String videoSp = null;
		if (videoUrl != null && videoUrl.startsWith("http://")) {
			String cont = videoUrl.substring(7);
			String[] split = cont.split(":");
			if (split.length >= 2) {
				int indexOf = split[1].indexOf("/");
				videoSp = indexOf < 0 ? split[1] : split[1].substring(0, indexOf);
			} else {
				// With no ":" after the scheme, the port falls back to the HTTP default, 80.
				videoSp = "80";
			}

		} else if (videoUrl != null && videoUrl.startsWith("https://")) {

		}
		if (TextUtils.isEmpty(videoSp)) {
			videoSp = "";
		}
		return videoSp;

	}
	
	public static String getUrlSpOther( String urlPath ){
		
		
		if( TextUtils.isEmpty(urlPath) ){
			return "";
		}
		
		String other = null;
		if( urlPath != null && urlPath.startsWith("http://") ){
			String cont = urlPath.substring(7);
			String[] split = cont.split(":");
			if( split.length >= 2 ){
				int indexOf = split[1].indexOf("/");
				String port = indexOf < 0 ? split[1] : split[1].substring(0, indexOf);
				String ip = split[0];
				int indexIP = ip.length() + 1;
				int indexPort = indexIP + port.length();
				if( indexPort + 1 < cont.length() ){
					other = cont.substring(indexPort + 1);
				}
			}else{
				String[] split1 = split[0].split("/");
				String ip = split1[0];
				int ipLength = ip.length();
				other = cont.substring(ipLength);
			}
		}else if( urlPath != null && urlPath.startsWith("https://") ){
			String substring = urlPath.substring(8);
			
		}
		
		// A URL with no "?" gets "?" appended, one with a "?" gets "&", and a URL already ending
		// in "?" or "&" gets nothing.
		if( TextUtils.isEmpty(other)){
			other = "";
		}else{
			//拼接util
			if(!urlPath.contains("?") && !urlPath.endsWith("?")){
				other = other + "?";
			}else if(urlPath.contains("?") && !urlPath.endsWith("?") && !urlPath.endsWith("&")){
				other = other + "&";
			}
		}
		
		return other;
	}
	
	public static String getUrlIP(String videoUrl){

		if (TextUtils.isEmpty(videoUrl)) {
			return "";
		}

		String videoIP = null;
		if (videoUrl != null && videoUrl.startsWith("http://")) {
			String cont = videoUrl.substring(7);
			String[] split = cont.split(":");
			if (split.length >= 2) {
				videoIP = split[0];
			} else {
				String[] split2 = split[0].split("/");
				videoIP = split2[0];
			}

		} else if (videoUrl != null && videoUrl.startsWith("https://")) {
			String substring = videoUrl.substring(8);
		}
		if (TextUtils.isEmpty(videoIP)) {
			videoIP = "";
		}
		return videoIP;

	
	}
	
	
	/**get url reserve ip*/
	public static String getUrlReserveIP(String videoUrl){
		if (TextUtils.isEmpty(videoUrl)) {
			return "";
		}
		String rrsIP = null;
		
		if (videoUrl != null && videoUrl.startsWith("http://")) {
			String cont = videoUrl.substring(7);
			String[] split = cont.split(":");
			if (split.length >= 2) {
				int indexOf = split[1].indexOf("/");
				String port = indexOf < 0 ? split[1] : split[1].substring(0, indexOf);
				String ip = split[0];
				int indexIP = ip.length() + 1;
				int indexPort = indexIP + port.length();
				String other = null;
				if( indexPort + 1 < cont.length() ){
					other = cont.substring(indexPort + 1);
				}
				
				//other -- IP
				if( !TextUtils.isEmpty(other) ){
					// If there is no "?", indexOf returns -1 and lastIndex stays 0. If "?" is the
					// last character, lastIndex also stays 0. In both cases the whole remainder is
					// searched as parameters.
					int wenIndex = other.indexOf("?");
					int lastIndex = 0;
					if( wenIndex + 1< other.length()){
						lastIndex = wenIndex + 1;
					}
					String last = other.substring(lastIndex);
					String[] split2 = last.split("&");
					for( int i = 0 ; i < split2.length ; i ++ ){
						// The loop stops at the first piece that matches. If that piece has no
						// value, as in "rrsip" or "rrsip=", the later pieces are not searched and
						// the result is "".
						if( split2[i].startsWith("rrsip") ){
							String[] split3 = split2[i].split("=");
							if( split3.length > 1 ){
								rrsIP = split3[1];
							}
							break;
						}
					}
					
				}
			} else {
				String[] split2 = split[0].split("/");
				String ip = split2[0];
				// With no port, the remainder is everything after the host, keeping its leading
				// "/".
				String other = cont.substring(ip.length());
				if( !TextUtils.isEmpty(other) ){
					int wenIndex = other.indexOf("?");
					int lastIndex = 0;
					if( wenIndex + 1< other.length()){
						lastIndex = wenIndex + 1;
					}
					String last = other.substring(lastIndex);
					String[] split3 = last.split("&");
					for( int i = 0 ; i < split3.length ; i ++ ){
						if( split3[i].startsWith("rrsip") ){
							String[] split4 = split3[i].split("=");
							if( split4.length > 1 ){
								rrsIP = split4[1];
							}
							break;
						}
					}	
				}
			}

		} else if (videoUrl != null && videoUrl.startsWith("https://")) {
			String substring = videoUrl.substring(8);
		}
		
		// Non-http input, a missing parameter or an empty value all end here as "".
		if( TextUtils.isEmpty(rrsIP) ){
			rrsIP = "";
		}
		
		return rrsIP;
	}
}
