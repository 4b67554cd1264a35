/*
 * Models one video or live-channel entry as a serializable bean built on VideoShowConfig. It is
 * filled either by Gson from JSON, where some fields carry @SerializedName keys such as
 * onlinetime, name, H5 and cplogo, or by the positional all-fields constructor. Most members are
 * plain accessors, but many getters substitute a value when the stored one is null or empty: the
 * screen URLs fall back to each other, getCid falls back to contentId and then a timestamp,
 * getVideoName to a placeholder, and getVideoFormat to a value derived from videoType.
 * getVideoPrograms alone reaches outside the object, reading this entry's live program list from
 * the local greenDAO database.
 */
package com.unicom.common.model.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.unicom.common.cache.DatabaseManager;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.utils.DateUtils;
import com.unicom.greendao.gen.LiveChannelProgramDao;

import java.io.Serializable;
import java.util.List;

/**
 * 视频
 * 
 */
public class Video extends VideoShowConfig implements Serializable {
	/**
	 * Fixed at 1; changing it makes Video objects serialized earlier fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ThumbUp and ThumbDown are static but not final, so they are shared by every instance and an
	 * assignment anywhere changes them for all readers.
	 */
	public static int ThumbUp = 2;
	public static int ThumbDown = 3;

	/**
	 * Starts at 0 and changes only through setActionStatus or the all-fields constructor.
	 */
	private int actionStatus = 0;

	private boolean isSelected = false;

	/**
	 * @return 直播节目预告时 根据当前日期和频道id 查询节目列表
	 */
	public List<LiveChannelProgram> getVideoPrograms(String timeText) throws Exception {
		// Obtains the DAO through DatabaseManager's session on every call; any database failure
		// propagates out through the declared Exception.
		LiveChannelProgramDao dao = DatabaseManager.getInstance().getNewDaoSession().getLiveChannelProgramDao();
		// Filters on the raw cid field, not getCid(), so the contentId or timestamp fallback is
		// not applied here; where() joins both conditions, so a program row must match cid and
		// timeText exactly.
		List<LiveChannelProgram> list = dao.queryBuilder()
				.where(LiveChannelProgramDao.Properties.ContentId.eq(cid),
						LiveChannelProgramDao.Properties.AttributionTime.eq(timeText)).build().list();
		// Returns the query's list as is, which is empty rather than null when nothing matches.
		return list;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getWatchs() {
		return watchs;
	}

	public void setWatchs(int watchs) {
		this.watchs = watchs;
	}

	public int getEpsoideNum() {
		return epsoideNum;
	}

	public void setEpsoideNum(int epsoideNum) {
		this.epsoideNum = epsoideNum;
	}

	public int getGoToWhere() {
		return goToWhere;
	}

	public void setGoToWhere(int goToWhere) {
		this.goToWhere = goToWhere;
	}

	public String getH5() {
		return h5;
	}

	public void setH5(String h5) {
		this.h5 = h5;
	}

	public int getPageStyle() {
		return pageStyle;
	}

	public void setPageStyle(int pageStyle) {
		this.pageStyle = pageStyle;
	}

	public String getScreenShotUrl() {
		// Falls back to screenUrl when screenShotUrl is null or empty; for example, screenShotUrl
		// "" and screenUrl "a.jpg" gives "a.jpg", while if both are empty the raw screenUrl (null
		// or "") comes back.
		return TextUtils.isEmpty(screenShotUrl) ? screenUrl : screenShotUrl;
	}

	public void setScreenShotUrl(String screenShotUrl) {
		this.screenShotUrl = screenShotUrl;
	}

	public String getScreenUrl() {
		// Mirror of getScreenShotUrl: an empty screenUrl yields screenShotUrl, so either getter
		// returns whichever URL is present.
		return TextUtils.isEmpty(screenUrl) ? screenShotUrl : screenUrl;
	}

	public void setScreenUrl(String screenUrl) {
		this.screenUrl = screenUrl;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public String getEpisodeId() {
		return episodeId;
	}

	public void setEpisodeId(String episodeId) {
		this.episodeId = episodeId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public int getActionStatus() {
		return actionStatus;
	}

	public void setActionStatus(int actionStatus) {
		this.actionStatus = actionStatus;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public boolean isHasProgram() {
		return hasProgram;
	}

	public void setHasProgram(boolean hasProgram) {
		this.hasProgram = hasProgram;
	}

	public String getCpCode() {
		return cpCode;
	}

	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Reads the same hasProgram field as isHasProgram, so both always agree.
	 */
	public boolean getHasProgram() {
		return hasProgram;
	}

	/** 主键ID */
	private Long id;

	/**
	 * 栏目介绍
	 */
	private String description;

	/** 上线时间 */
	@SerializedName("onlinetime")
	private String onlineTime;
	/**
	 * 排序
	 */
	private String sort;

	/**
	 * 栏目ID
	 */
	private String columnId;

	/**
	 * 栏目名称
	 */
	private String columnName;

	/**
	 * 是否有节目单
	 */
	private boolean hasProgram;

	private String screenUrl;
	private String screenShotUrl;
	private String logo;
	private String episodeId;
	private int watchs;
	private int epsoideNum;
	private String cp;
	private String cpCode;
	private int goToWhere;
	/**
	 * Gson matches the JSON key H5 case-sensitively, so a lower-case h5 key is not read into this
	 * field.
	 */
	@SerializedName("H5")
	private String h5;
	private int pageStyle;
	private int duration;
	/** 业务所属TabId */
	private String tid;
	/** 业务所属BusTabId */
	private String superCid = "";
	private String playType;
	/** 内容类型 */
	private String contentType;
	/** 业务类型 */
	private String businessType;
	/**
	 * Read through two getters: getIdFlag turns null or empty into "", while getIdflag returns the
	 * raw value.
	 */
	private String idflag;
	/**
	 * Exposed by two accessor pairs, getCode/setCode and getTimeShitCode/setTimeShitCode, which
	 * read and write this same field.
	 */
	private String timeShitCode;

	/**
	 * Returns the stored list reference itself, so callers that modify it change this Video's
	 * list.
	 */
	public List<LiveChannelProgram> getProgramsThree() {
		return programsThree;
	}

	public void setProgramsThree(List<LiveChannelProgram> programsThree) {
		this.programsThree = programsThree;
	}

	/** 查询全部信息 */
	private List<LiveChannelProgram> programsThree;

	/** cid为空时依次回退到contentId、当前时间戳 */
	public String getCid() {
		// Nothing is written back, so when cid and contentId are both empty each call builds a
		// fresh timestamp string and two calls can return different ids; for example, cid null and
		// contentId "c1" returns "c1".
		return (TextUtils.isEmpty(cid) ? (TextUtils.isEmpty(contentId) ? DateUtils.currentTimeMillis() + ""
				: contentId) : cid);
	}

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	/** 视频ID */
	private String cid;
	private String ccid;
	/**
	 * No method in this class assigns contentId, not even the all-fields constructor; within this
	 * class it is read only by getCid, as the second fallback.
	 */
	private String contentId;

	public String getVideoName() {
		// An empty name is replaced by the placeholder and stored back into the field, so this
		// getter changes state the first time it sees an empty name.
		if (TextUtils.isEmpty(videoName)) {
			videoName = "暂无数据";
		}
		// Only plain spaces are removed, and only from the returned string; for example, a stored
		// "CCTV 1" is returned as "CCTV1" while the field keeps the space.
		return videoName.replaceAll(" ", "");
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getTid() {
		// Like the other guarded getters below (superCid, playType, contentType, businessType,
		// idflag), turns null or empty into "" so callers can compare or concatenate without null
		// checks.
		return (TextUtils.isEmpty(tid) ? "" : tid);
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getSuperCid() {
		return (TextUtils.isEmpty(this.superCid) ? "" : this.superCid);
	}

	public void setSuperCid(String superCid) {
		this.superCid = superCid;
	}

	public String getPlayType() {
		return (TextUtils.isEmpty(this.playType) ? "" : this.playType);
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getContentType() {
		return (TextUtils.isEmpty(this.contentType) ? "" : this.contentType);
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getBusinessType() {
		return (TextUtils.isEmpty(this.businessType) ? "" : this.businessType);
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getIdFlag() {
		return (TextUtils.isEmpty(this.idflag) ? "" : this.idflag);
	}

	public void setIdFlag(String idflag) {
		this.idflag = idflag;
	}

	/**
	 * Alias of getTimeShitCode; both return timeShitCode unguarded, so the result can be null.
	 */
	public String getCode() {
		return timeShitCode;
	}

	public void setCode(String timeShitCode) {
		this.timeShitCode = timeShitCode;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/** 视频名称 */
	@SerializedName("name")
	private String videoName;

	/** 视频产品点播地址 */
	private String videoUrl;

	/** 视频类型type：1-点播视频、3-直播视频 */
	private String videoType;
	/** 视频format：1、直播 2、直播回看 3、视频点播 */
	private String videoFormat;

	/**
	 * Filled from the JSON key cplogo.
	 */
	@SerializedName("cplogo")
	private String cpLogo;

	/**
	 * 角标
	 */
	private String cornerMark;

	public String getFreeServiceIDs() {
		return freeServiceIDs;
	}

	public void setFreeServiceIDs(String freeServiceIDs) {
		this.freeServiceIDs = freeServiceIDs;
	}

	public String getContentServiceIDs() {
		return contentServiceIDs;
	}

	public void setContentServiceIDs(String contentServiceIDs) {
		this.contentServiceIDs = contentServiceIDs;
	}

	private String freeServiceIDs;
	private String contentServiceIDs;

	/**
	 * isFreeFlow and isFreeContent start true and the all-fields constructor does not take them;
	 * Gson builds Video through the no-arg constructor, so JSON without these keys leaves them
	 * true.
	 */
	public boolean isFreeFlow() {
		return isFreeFlow;
	}

	public void setFreeFlow(boolean isFreeFlow) {
		this.isFreeFlow = isFreeFlow;
	}

	public boolean isFreeContent() {
		return isFreeContent;
	}

	public void setFreeContent(boolean isFreeContent) {
		this.isFreeContent = isFreeContent;
	}

	/**
	 * 是否是免流内容
	 */
	private boolean isFreeFlow = true;
	/**
	 * 是否是免费内容
	 */
	private boolean isFreeContent = true;

	public String getCornerMark() {
		return cornerMark;
	}

	public void setCornerMark(String cornerMark) {
		this.cornerMark = cornerMark;
	}

	public String getVideoFormat() {
		// videoFormat为空时按videoType推断：videoType为1（直播）返回1，否则返回3（视频点播）
		if (!TextUtils.isEmpty(videoFormat)) {
			return videoFormat;
		} else {
			// Comparing from the literal is null-safe; any videoType other than exactly "1",
			// including null, gives "3".
			if ("1".equals(this.videoType)) {
				return "1";
			} else {
				return "3";
			}
		}
	}

	public void setVideoFormat(String videoFormat) {
		this.videoFormat = videoFormat;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	/**
	 * 获取播放地址的有效时间
	 */
	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	/** 获取播放地址的有效时间 */
	private String validTime;

	public boolean isOrient() {
		return isOrient;
	}

	public void setOrient(boolean isOrient) {
		this.isOrient = isOrient;
	}

	public String getVipCornerMark() {
		return vipCornerMark;
	}

	public void setVipCornerMark(String vipCornerMark) {
		this.vipCornerMark = vipCornerMark;
	}

	private boolean isOrient = false;

	/**
	 * Filled from the JSON key unCornerMark, not vipCornerMark.
	 */
	@SerializedName("unCornerMark")
	private String vipCornerMark;

	private boolean isCheckedOrder = false;

	public boolean isCheckedOrder() {
		return isCheckedOrder;
	}

	public void setCheckedOrder(boolean isCheckedOrder) {
		this.isCheckedOrder = isCheckedOrder;
	}

	/**
	 * Raw counterpart of getIdFlag, with no empty-string substitution.
	 */
	public String getIdflag() {
		return idflag;
	}

	public void setIdflag(String idflag) {
		this.idflag = idflag;
	}

	public String getTimeShitCode() {
		return timeShitCode;
	}

	public void setTimeShitCode(String timeShitCode) {
		this.timeShitCode = timeShitCode;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	private int mark;

	/** 暗跳 */
	private ProgramSkip programSkip;

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public ProgramSkip getProgramSkip() {
		return programSkip;
	}

	public void setProgramSkip(ProgramSkip programSkip) {
		this.programSkip = programSkip;
	}

	public String getCpLogo() {
		return cpLogo;
	}

	public void setCpLogo(String cpLogo) {
		this.cpLogo = cpLogo;
	}

	/**
	 * Filled from the JSON key typename.
	 */
	@SerializedName("typename")
	private String typeName;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	private String isCSContent;

	public String getIsCSContent() {
		return isCSContent;
	}

	public void setIsCSContent(String isCSContent) {
		this.isCSContent = isCSContent;
	}

	private String iptvCode;

	public String getIptvCode() {
		return iptvCode;
	}

	public void setIptvCode(String iptvCode) {
		this.iptvCode = iptvCode;
	}

	private String iptvID;

	public String getIptvID() {
		return iptvID;
	}

	public void setIptvID(String iptvID) {
		this.iptvID = iptvID;
	}

	/**
	 * Assigns its 38 arguments positionally to the matching fields; many neighbouring parameters
	 * are Strings, so swapping two compiles without error. contentId, ccid, cpLogo, typeName,
	 * isCSContent, the iptv fields, programsThree, programSkip and every boolean flag except
	 * hasProgram are not parameters and keep their declared defaults.
	 */
	public Video(Long id, String description, String onlineTime, String sort, String columnId, String columnName,
			boolean hasProgram, String screenUrl, String screenShotUrl, String logo, String episodeId, int watchs,
			int epsoideNum, String cp, String cpCode, int goToWhere, String h5, int pageStyle, int actionStatus,
			String videoUrl, String cid, String videoName, String tid, String superCid, String playType,
			String contentType, String businessType, String idflag, String timeShitCode, String videoType,
			String videoFormat, String contentServiceIDs, String freeServiceIDs, String cornerMark,
			String vipCornerMark, String validTime, int duration, int mark) {
		// Runs VideoShowConfig's no-arg constructor before the fields are assigned.
		super();
		this.id = id;
		this.description = description;
		this.onlineTime = onlineTime;
		this.sort = sort;
		this.columnId = columnId;
		this.columnName = columnName;
		this.hasProgram = hasProgram;
		this.screenUrl = screenUrl;
		this.screenShotUrl = screenShotUrl;
		this.logo = logo;
		this.episodeId = episodeId;
		this.watchs = watchs;
		this.epsoideNum = epsoideNum;
		this.cp = cp;
		this.cpCode = cpCode;
		this.goToWhere = goToWhere;
		this.h5 = h5;
		this.pageStyle = pageStyle;
		this.actionStatus = actionStatus;
		this.videoUrl = videoUrl;
		this.cid = cid;
		this.videoName = videoName;
		this.tid = tid;
		this.superCid = superCid;
		this.playType = playType;
		this.contentType = contentType;
		this.businessType = businessType;
		this.idflag = idflag;
		this.timeShitCode = timeShitCode;
		this.videoType = videoType;
		this.videoFormat = videoFormat;
		this.contentServiceIDs = contentServiceIDs;
		this.freeServiceIDs = freeServiceIDs;
		this.cornerMark = cornerMark;
		this.vipCornerMark = vipCornerMark;
		this.validTime = validTime;
		this.duration = duration;
		this.mark = mark;
	}

	/**
	 * Leaves every field at its declared default: actionStatus 0, superCid "", isFreeFlow and
	 * isFreeContent true, other booleans false, other numbers 0 and other references null.
	 */
	public Video() {
	}
}
