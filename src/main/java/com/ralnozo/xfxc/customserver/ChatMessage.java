/*
 * Holds one chat message: its kind (Mes_Type codes 1 to 12 and 100 to 103), text, sender flags,
 * local and server paths for head photo, image, voice, file, video and location, plus playback,
 * send and download status and search keys. Send status follows the sender: setMySelf(false) and
 * setSendType on a received message both force SEND_SUCCESS, so only the user's own messages can
 * stay SENDING or SEND_FAIL. Because setSendType reads isMySelf, setMySelf must be called first.
 * setFileParamFromUrl derives a file name and format from a path, clone copies through the
 * setters, and isContainSimilar matches a search string against names and text fields.
 */
package com.ralnozo.xfxc.customserver;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralnozo.xfxc.accounts.model.UserInfo;

import java.util.List;

public class ChatMessage {
	private String id;
	/**
	 * Unlike most string fields, id, name and fromid start as null rather than "".
	 */
	private String name;
	/**
	 * Stays null until setMes_Date gets a non-empty string; the setter ignores null and "", so a
	 * set date can be replaced but not cleared.
	 */
	private String Mes_Date;
	private int Mes_Type = TEXT_TYPE;

	
	/**
	 * A new message reports SENDING until setMySelf(false) or setSendType marks it otherwise, even
	 * if it was received.
	 */
	private int sendType = SENDING;
	/**
	 * No constant names 0; the DOWNLOAD constants below cover 1 to 4.
	 */
	private int downloadType = 0;//0为未下载 1为正在下载 2下载失败 3下载成功 4下载查看过
	
	public static final int TEXT_TYPE = 1;
	public static final int IMAGE_TYPE = 2;
	public static final int VOICE_TYPE = 3;
	public static final int FILE_TYPE = 4;
	public static final int VIDEO_TYPE = 5;
	public static final int GROUP_MESSAGE_TYPE = 6;
	public static final int LOCATION_TYPE = 7;
	public static final int WEB_SHARE_TYPE = 8;
	
	public static final int GROUP_MESSAGE_NICKNAME = 9;//修改群名称
	public static final int GROUP_MESSAGE_ADD = 10;//增加群成员
	public static final int GROUP_MESSAGE_LEAVE = 11;//删除群成员
	
	public static final int SYSTEM_MESSAGE = 12;
	
	public static final int TEXT_VIDEO_START_TYPE = 100;
	public static final int TEXT_VIDEO_END_TYPE = 101;
	
	public static final int TEXT_AUDIO_START_TYPE = 102;
	public static final int TEXT_AUDIO_END_TYPE = 103;
	
	
	/**
	 * The send and download constants share the values 1 to 3 but belong to different fields,
	 * sendType and downloadType, so they must not be mixed.
	 */
	public static final int SENDING = 1;
	public static final int SEND_FAIL = 2;
	public static final int SEND_SUCCESS = 3;
	
	public static final int DOWNLOADING = 1;
	public static final int DOWNLOAD_FAIL = 2;
	public static final int DOWNLOAD_SUCCESS = 3;
	public static final int DOWNLOAD_READ = 4;
	
	/**
	 * Kept without spaces by setPinYinName so that isContainSimilar, which also strips spaces from
	 * the query, can compare the two directly.
	 */
	private String pinYinName = "";
	private String messageID = "";
	private String token = "";
	// 文本内容
	private String content = "";
	// 消息发送者
	private boolean isMySelf = false;
	private boolean isRead = true;
	private boolean isFriend = true;
	// 本地头像
	private String localHeadphoto = "";
	// 服务器头像
	private String serviceHeadphoto = "";
	// 本地预览图
	private String localImageURL = "";
	private String localImageOriginalURL = "";
	
	// 服务器预览图
	private String serviceImageURL = "";
	private String serviceImageOriginalURL = ""; 
	
	// 本地音频路径
	private String localVoiceURL = "";
	private String serviceVoiceUrl = "";
	
	
	private String localLocationURL = "";
	private String serviceLocationUrl = "";
	/**
	 * Both default to 0, so an unset location cannot be told apart from the point 0,0 by these
	 * values alone.
	 */
	private double lat = 0,lon = 0;
	private String locationName = "";
	private String locationAddress = "";
	
	
	private String localFileUrl = "";
	private String serviceFileUrl = "";
	private String fileSize = "";
	private String fileFormat = "";
	private String fileName = "";
	private String localVideoUrl = "";
	private String serviceVideoUrl = "";
	
	private String webShareTitle = "";
	// 语音播放时长
	private int voiceTime = 0;

	// 是否正在播放
	private boolean isPlaying = false;

	// 消息时间戳
	private long timeStamp = 0;

	private String fromid;
	
	
	private String systemUrl = "";

	
	
	public List<UserInfo> getRemovesLoginUsers() {
		return removesLoginUsers;
	}

	public void setRemovesLoginUsers(List<UserInfo> removesLoginUsers) {
		this.removesLoginUsers = removesLoginUsers;
	}

	/**
	 * Null until set, and clone does not copy it.
	 */
	private List<UserInfo> removesLoginUsers;
	public ChatMessage() {
	}

	public String getMes_Date() {
		return Mes_Date;
	}

	public void setMes_Date(String Mes_Date) {
		if(!TextUtils.isEmpty(Mes_Date)){
			this.Mes_Date = Mes_Date;
		}
	}

	public int getMes_Type() {
		return Mes_Type;
	}

	public void setMes_Type(int Mes_Type) {
		this.Mes_Type = Mes_Type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isMySelf() {
		return isMySelf;
	}

	/**
	 * Passing true leaves sendType as it was; passing false forces SEND_SUCCESS, since a received
	 * message is never pending.
	 */
	public void setMySelf(boolean isMySelf) {
		this.isMySelf = isMySelf;
		if(!isMySelf){
			sendType = SEND_SUCCESS;
		}
	}

	public String getLocalHeadphoto() {
		return localHeadphoto;
	}

	public void setLocalHeadphoto(String localHeadphoto) {
		this.localHeadphoto = localHeadphoto;
	}

	public String getServiceHeadphoto() {
		return serviceHeadphoto;
	}

	public void setServiceHeadphoto(String serviceHeadphoto) {
		this.serviceHeadphoto = serviceHeadphoto;
	}

	public String getLocalImageURL() {
		return localImageURL;
	}

	public void setLocalImageURL(String localImageURL) {
		this.localImageURL = localImageURL;
	}

	public String getServiceImageURL() {
		return serviceImageURL;
	}

	public void setServiceImageURL(String serviceImageURL) {
		this.serviceImageURL = serviceImageURL;
	}

	public String getLocalVoiceURL() {
		return localVoiceURL;
	}

	public void setLocalVoiceURL(String localVoiceURL) {
		this.localVoiceURL = localVoiceURL;
	}

	

	public String getServiceVoiceUrl() {
		return serviceVoiceUrl;
	}

	public void setServiceVoiceUrl(String serviceVoiceUrl) {
		this.serviceVoiceUrl = serviceVoiceUrl;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	
	public String getLocalFileUrl() {
		return localFileUrl;
	}

	public void setLocalFileUrl(String localFileUrl) {
		this.localFileUrl = localFileUrl;
	}

	public String getServiceFileUrl() {
		return serviceFileUrl;
	}

	public void setServiceFileUrl(String serviceFileUrl) {
		this.serviceFileUrl = serviceFileUrl;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Takes the format from the text after the last dot and the name from the text after the last
	 * slash with its last extension removed. For example, "/sdcard/docs/report.final.pdf" gives
	 * format "pdf" and name "report.final". With no slash, the whole string is used as the name. A
	 * null url throws inside the try, the exception is printed, and both fields are left
	 * unchanged.
	 */
	public void setFileParamFromUrl(String url){
		try {
			String fileformat = "";
			if(url.lastIndexOf(".") != -1){
				fileformat = url.substring(url.lastIndexOf(".") + 1,url.length());
			}
			String name = url.substring(url.lastIndexOf("/")+1,url.length());
			
			if(name.lastIndexOf(".") != -1){
				name = name.substring(0,name.lastIndexOf("."));
			}
			
			setFileFormat(fileformat);
			setFileName(name);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getLocalVideoUrl() {
		return localVideoUrl;
	}

	public void setLocalVideoUrl(String localVideoUrl) {
		this.localVideoUrl = localVideoUrl;
	}

	public String getServiceVideoUrl() {
		return serviceVideoUrl;
	}

	public void setServiceVideoUrl(String serviceVideoUrl) {
		this.serviceVideoUrl = serviceVideoUrl;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getFromid() {
		return fromid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public int getSendType() {
		return sendType;
	}

	/**
	 * For a received message the argument is ignored and SEND_SUCCESS is stored, so isMySelf must
	 * be set before calling this.
	 */
	public void setSendType(int sendType) {
		if(isMySelf){
			this.sendType = sendType;
		}else{
			this.sendType = SEND_SUCCESS;
		}
	}

	public boolean isFriend() {
		return isFriend;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getLocalLocationURL() {
		return localLocationURL;
	}

	public void setLocalLocationURL(String localLocationURL) {
		this.localLocationURL = localLocationURL;
	}

	public String getServiceLocationUrl() {
		return serviceLocationUrl;
	}

	public void setServiceLocationUrl(String serviceLocationUrl) {
		this.serviceLocationUrl = serviceLocationUrl;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getSystemUrl() {
		return systemUrl;
	}

	public void setSystemUrl(String systemUrl) {
		this.systemUrl = systemUrl;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getLocationAddress() {
		return locationAddress;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}

	public String getWebShareTitle() {
		return webShareTitle;
	}

	public void setWebShareTitle(String webShareTitle) {
		this.webShareTitle = webShareTitle;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getPinYinName() {
		return pinYinName;
	}

	/**
	 * Strips every space, so "zhang san" is stored as "zhangsan". A null argument makes replaceAll
	 * throw; the exception is printed and null is stored.
	 */
	public void setPinYinName(String pinYinName) {
		try {
			pinYinName = pinYinName.replaceAll(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.pinYinName = pinYinName;
	}
	
	/**
	 * Copies through the setters, not Object.clone, so setter rules apply to the copy. id, name
	 * and removesLoginUsers are not copied; the copy holds null there. Nor are token and isFriend:
	 * the copy is a new message, which takes its token from its own send and starts as a friend's.
	 */
	@Override
	public ChatMessage clone() {
		
		ChatMessage chatmessage2 = new ChatMessage();
	
		try {
			chatmessage2.setContent(this.content);
			chatmessage2.setFileFormat(this.fileFormat);
			chatmessage2.setFileName(this.fileName);
			chatmessage2.setFileSize(this.fileSize);
			chatmessage2.setFromid(this.fromid);
			chatmessage2.setLocalFileUrl(this.localFileUrl);
			chatmessage2.setLocalHeadphoto(this.localHeadphoto);
			chatmessage2.setLocalImageURL(this.localImageURL);
			chatmessage2.setLocalVideoUrl(this.localVideoUrl);
			chatmessage2.setLocalVoiceURL(this.localVoiceURL);
			// setMes_Date skips null, so a source without a date leaves the copy's date null as
			// well.
			chatmessage2.setMes_Date(this.Mes_Date);
			chatmessage2.setTimeStamp(this.timeStamp);
			
			chatmessage2.setMes_Type(this.Mes_Type);
			chatmessage2.setMessageID(this.messageID);
			// Must stay before setSendType: the copy starts as not own, and setSendType would
			// otherwise turn a copied SENDING or SEND_FAIL into SEND_SUCCESS.
			chatmessage2.setMySelf(this.isMySelf);
			chatmessage2.setPlaying(this.isPlaying);
			chatmessage2.setRead(this.isRead);
			chatmessage2.setVoiceTime(this.voiceTime);
			
			chatmessage2.setServiceFileUrl(this.serviceFileUrl);
			chatmessage2.setServiceVoiceUrl(this.serviceVoiceUrl);
			chatmessage2.setServiceVideoUrl(this.serviceVideoUrl);
			
			chatmessage2.setServiceImageURL(this.serviceImageURL);
			chatmessage2.setServiceHeadphoto(this.serviceHeadphoto);
			chatmessage2.setLat(this.lat);
			chatmessage2.setLon(this.lon);
			
			chatmessage2.setLocalLocationURL(this.localLocationURL);
			chatmessage2.setServiceLocationUrl(this.serviceLocationUrl);
			
			chatmessage2.setLocationName(this.locationName);
			chatmessage2.setLocationAddress(this.locationAddress);
			
			chatmessage2.setDownloadType(this.downloadType);
			chatmessage2.setSendType(this.sendType);
			
			chatmessage2.setWebShareTitle(this.webShareTitle);
			
			chatmessage2.setServiceImageOriginalURL(this.serviceImageOriginalURL);
			chatmessage2.setLocalImageOriginalURL(this.localImageOriginalURL);
			
			// The source value already has no spaces, so passing it through the setter leaves it
			// unchanged.
			chatmessage2.setPinYinName(this.pinYinName);
			chatmessage2.setSystemUrl(this.systemUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return chatmessage2;
	}
	
	
	@SuppressLint("DefaultLocale")
	public boolean isContainSimilar(String chars) {
		try {
			chars = chars.replaceAll(" ", "");
			if(name.contains(chars)||name.replaceAll(" ", "").contains(chars)){
				return true;
			}
			if(this.pinYinName.contains(chars)){
				return true;
			}
			if(this.pinYinName.toUpperCase().contains(chars)){
				return true;
			}
			if(this.pinYinName.toLowerCase().contains(chars)){
				return true;
			}
			
			
			if(this.content.contains(chars)||this.locationName.contains(chars)||this.locationAddress.contains(chars)){
				return true;
			}
			
			if(this.webShareTitle.contains(chars)){
				return true;
			}
			
			if(this.fileName.contains(chars)||this.fileFormat.contains(chars)){
				return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
