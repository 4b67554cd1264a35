/*
 * Plain data holder for one history row: the last sound played in an album, its position, progress
 * and display details, plus the user it belongs to and when it was played. HistoryManager reads
 * and writes these through greenDAO, matching rows on userID and abulmID and sorting on playTime.
 */
package com.ralnozo.xfxc.xmly.history;

public class PlayRecord  {

	/**
	 * Boxed so it can be null for a record not yet stored; copyData never touches it.
	 */
	private Long id;

	private long soundID;

	/**
	 * String fields start non-null, so a record built with the no-argument constructor has no null
	 * text.
	 */
	private String userID = "";

	private long abulmID;

	private String soundName = "";

	private int soundPosition;

	private String abulmImageUrl = "";

	private String abulmName = "";

	private String soundLong = "";

	private float soundProgress;

	/**
	 * Milliseconds since the epoch; insertOrUpdate sets it from System.currentTimeMillis().
	 */
	private long playTime;

	public PlayRecord(){}

	/**
	 * Takes every field in declaration order, id first.
	 */
	public PlayRecord(Long id, long soundID, String userID, long abulmID, String soundName, int soundPosition,String abulmImageUrl, String abulmName, String soundLong, float soundProgress, long playTime) {
		this.id = id;
		this.soundID = soundID;
		this.userID = userID;
		this.abulmID = abulmID;
		this.soundName = soundName;
		this.soundPosition = soundPosition;
		this.abulmImageUrl = abulmImageUrl;
		this.abulmName = abulmName;
		this.soundLong = soundLong;
		this.soundProgress = soundProgress;
		this.playTime = playTime;
	}
	


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	
	public long getSoundID() {
		return soundID;
	}

	public void setSoundID(long soundID) {
		this.soundID = soundID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public long getAbulmID() {
		return abulmID;
	}

	public void setAbulmID(long abulmID) {
		this.abulmID = abulmID;
	}

	public int getSoundPosition() {
		return soundPosition;
	}

	public void setSoundPosition(int soundPosition) {
		this.soundPosition = soundPosition;
	}

	public String getAbulmImageUrl() {
		return abulmImageUrl;
	}

	public void setAbulmImageUrl(String abulmImageUrl) {
		this.abulmImageUrl = abulmImageUrl;
	}

	public String getAbulmName() {
		return abulmName;
	}

	public void setAbulmName(String abulmName) {
		this.abulmName = abulmName;
	}

	public String getSoundLong() {
		return soundLong;
	}

	public void setSoundLong(String soundLong) {
		this.soundLong = soundLong;
	}

	public float getSoundProgress() {
		return soundProgress;
	}

	public void setSoundProgress(float soundProgress) {
		this.soundProgress = soundProgress;
	}

	public long getPlayTime() {
		return playTime;
	}

	public void setPlayTime(long playTime) {
		this.playTime = playTime;
	}

	/**
	 * Copies every field except id, so the receiving record keeps its row identity when
	 * HistoryManager updates it with a new play.
	 */
	public void copyData(PlayRecord history) {
		soundID = history.getSoundID();
		userID = history.getUserID();
		abulmID = history.getAbulmID();
		soundPosition = history.getSoundPosition();
		abulmImageUrl = history.getAbulmImageUrl();
		abulmName = history.getAbulmName();
		soundLong = history.getSoundLong();
		soundProgress = history.getSoundProgress();
		playTime = history.getPlayTime();
		soundName = history.getSoundName();
	}

	public String getSoundName() {
		return soundName;
	}

	public void setSoundName(String soundName) {
		this.soundName = soundName;
	}
}
