/*
 * Carries one video entry, for live, catch-up or on-demand use, with its column, display, playback
 * and billing fields. Gson field annotations rename three of its JSON keys. It has no logic: the
 * all-field constructor or the setters fill it and the getters return the stored values. Many
 * numeric and type codes are kept as strings, while watchs, epsoideNum, goToWhere and pageStyle
 * are ints that read 0 until set.
 */
package com.unicom.common.model.db;

import com.google.gson.annotations.SerializedName;

public class LiveVideo {
    /**
     * Boxed so that it can be null. It has no Gson rename, so its JSON key is the field name id.
     */
    private Long id;
    private String mobile;
    private String description;
    /**
     * Gson reads and writes this field under the lowercase key onlinetime, while the Java name
     * stays camel case.
     */
    @SerializedName("onlinetime")
    private String onlineTime;
    /**
     * Kept as a String, so any ordering done on it is textual unless a caller converts it first.
     */
    private String sort;
    private String columnId;
    private String columnName;
    /**
     * Read by two getters, isHasProgram and getHasProgram, which return the same value.
     */
    private boolean hasProgram;
    //直播专用
    private String screenUrl;
    private String screenShotUrl;

    private String logo;
    //回看、点播专用
    private String episodeId;
    /**
     * Both counts are ints, so an entry without them reads 0, not null.
     */
    private int watchs;
    private int epsoideNum;
    private String cp;
    private String cpCode;
    //跳转页面，1列表页、2详情页，-1无内容
    private int goToWhere;
    //详情页的样式，1剧集页、2详情页，-1无内容
    private int pageStyle;
    //视频路径
    protected String videoUrl;
    //视频id
    protected String cid;
    //视频名称
    @SerializedName("name")
    protected String videoName;
    //终端分类, 0为电影, 1为电视剧, 2为综艺, 3 为动画, 11为体育。6单曲，7歌单, 9其它, 空为不区分
    //回看、点播专用
    protected String tid;
    //tid的父级ID
    protected String superCid = "";
    //播放类型 1直播，2时移，3点播，4回看
    protected String playType;
    //内容类型(1-视频 2-音频)
    protected String contentType;
    protected String businessType;
    protected String idflag;
    protected String timeShitCode;
    //高清、标清
    private String videoType;
    private String videoFormat;
    /**
     * These have plural names but are single String fields; any separator inside them is not split
     * here.
     */
    private String contentServiceIDs;
    private String freeServiceIDs;
    private String cornerMark;
    /**
     * Stored as vipCornerMark in Java but exchanged with JSON under the key unCornerMark; its
     * accessors sit near the end of the class.
     */
    @SerializedName("unCornerMark")
    private String vipCornerMark;
    private String validTime;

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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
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

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public int getWatchs() {
        return watchs;
    }

    public void setWatchs(int watchs) {
        this.watchs = watchs;
    }

    /**
     * The spelling epsoideNum is also the JSON key Gson uses, since this field has no rename;
     * renaming the field would change the key.
     */
    public int getEpsoideNum() {
        return epsoideNum;
    }


    public void setEpsoideNum(int epsoideNum) {
        this.epsoideNum = epsoideNum;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Starts as the empty string rather than null when the no-argument constructor is used. The
     * all-field constructor overwrites it with whatever is passed, null included.
     */
    public String getSuperCid() {
        return superCid;
    }

    public void setSuperCid(String superCid) {
        this.superCid = superCid;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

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

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getContentServiceIDs() {
        return contentServiceIDs;
    }

    public void setContentServiceIDs(String contentServiceIDs) {
        this.contentServiceIDs = contentServiceIDs;
    }

    public String getFreeServiceIDs() {
        return freeServiceIDs;
    }

    public void setFreeServiceIDs(String freeServiceIDs) {
        this.freeServiceIDs = freeServiceIDs;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }


    /**
     * Arguments follow the field declaration order, and callers must pass them in that order. Many
     * adjacent parameters are Strings and cannot be told apart by type, so a swapped pair still
     * compiles. Every field, superCid included, takes exactly the value passed.
     */
    public LiveVideo(Long id, String mobile, String description, String onlineTime, String sort, String columnId, String columnName, boolean hasProgram, String screenUrl, String screenShotUrl, String logo, String episodeId, int watchs, int epsoideNum, String cp, String cpCode, int goToWhere, int pageStyle, String videoUrl, String cid, String videoName, String tid, String superCid, String playType, String contentType, String businessType, String idflag, String timeShitCode, String videoType, String videoFormat, String contentServiceIDs, String freeServiceIDs, String cornerMark, String vipCornerMark, String validTime) {
        this.id = id;
        this.mobile = mobile;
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
        this.pageStyle = pageStyle;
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
    }

    /**
     * Leaves the reference fields null except superCid, which keeps "". The ints read 0 and
     * hasProgram reads false.
     */
    public LiveVideo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVipCornerMark() {
        return vipCornerMark;
    }

    public void setVipCornerMark(String vipCornerMark) {
        this.vipCornerMark = vipCornerMark;
    }

    /**
     * Second getter for hasProgram, identical to isHasProgram; both read the field directly.
     */
    public boolean getHasProgram() {
        return this.hasProgram;
    }


}
