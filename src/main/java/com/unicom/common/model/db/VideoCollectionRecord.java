/*
 * Holds one record's video id, column id, action time, display fields and a parameters JSON string
 * as a serializable bean on top of InfoItem, with plain accessors only. Alongside this data it
 * carries layoutType and timeTips, which neither constructor sets, so each entry can be marked as
 * a time-tip row or a video row.
 */
package com.unicom.common.model.db;

import com.unicom.common.model.InfoItem;

import java.io.Serializable;

/**
 * 收藏与观看记录
 * 
 */
public class VideoCollectionRecord extends InfoItem implements Serializable {

	/**
	 * Fixed at 1; changing it breaks deserialization of records serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These are the values for layoutType; since that field defaults to 0, a record never given a
	 * layout type reads as LAYOUT_TYPE_TIME_TIPS, not LAYOUT_TYPE_VIDEO.
	 */
	public static final int LAYOUT_TYPE_TIME_TIPS = 0;
	public static final int LAYOUT_TYPE_VIDEO = 1;
	/** 主键ID */
	private Long id;

	/** 视频ID */
	private String cid;

	/** 栏目ID */
	private String columnId;

	/** 行为时间 */
	private String actionTime;

	/** 视频类型 */
	private String videoType;

	/** 跳转类型 */
	private int goToWhere;

	/** 样式 */
	private int pageStyle;

	/** 视频名称 */
	private String videoName;

	/** 视频介绍 */
	private String videoDes;

	/** 视频宣传大图Url */
	private String screenUrl;

	/** 视频截图Url */
	private String screenShotUrl;

	/** 栏目图片Url */
	private String logo;

	/** 跳转到其他应用的参数组 */
	private String paramsJson;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public int getGoToWhere() {
		return goToWhere;
	}

	public void setGoToWhere(int goToWhere) {
		this.goToWhere = goToWhere;
	}

	public int getPageStyle() {
		return pageStyle;
	}

	public void setPageStyle(int pageStyle) {
		this.pageStyle = pageStyle;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoDes() {
		return videoDes;
	}

	public void setVideoDes(String videoDes) {
		this.videoDes = videoDes;
	}

	public String getScreenUrl() {
		return screenUrl;
	}

	public void setScreenUrl(String screenUrl) {
		this.screenUrl = screenUrl;
	}

	public String getScreenShotUrl() {
		return screenShotUrl;
	}

	public void setScreenShotUrl(String screenShotUrl) {
		this.screenShotUrl = screenShotUrl;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getParamsJson() {
		return paramsJson;
	}

	public void setParamsJson(String paramsJson) {
		this.paramsJson = paramsJson;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Copies its 13 arguments positionally; layoutType and timeTips are not parameters, so they
	 * stay 0 and null until their setters run.
	 */
	public VideoCollectionRecord(Long id, String cid, String columnId, String actionTime, String videoType,
			int goToWhere, int pageStyle, String videoName, String videoDes, String screenUrl, String screenShotUrl,
			String logo, String paramsJson) {
		super();
		this.id = id;
		this.cid = cid;
		this.columnId = columnId;
		this.actionTime = actionTime;
		this.videoType = videoType;
		this.goToWhere = goToWhere;
		this.pageStyle = pageStyle;
		this.videoName = videoName;
		this.videoDes = videoDes;
		this.screenUrl = screenUrl;
		this.screenShotUrl = screenShotUrl;
		this.logo = logo;
		this.paramsJson = paramsJson;
	}

	public VideoCollectionRecord() {
		super();
	}

	/**
	 * Neither constructor sets it, and no check limits it to the two LAYOUT_TYPE constants.
	 */
	private int layoutType;
	/**
	 * Protected rather than private, so subclasses and classes in this package can read or write
	 * it without going through the accessors.
	 */
	protected String timeTips;

	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public String getTimeTips() {
		return timeTips;
	}

	public void setTimeTips(String timeTips) {
		this.timeTips = timeTips;
	}

}
