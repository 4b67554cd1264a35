/*
 * Holds one content item as the server sends it: Gson fills the fields, using the @SerializedName
 * keys where the JSON name differs from the Java name. Every field has a plain getter and setter
 * with no checks or conversion. On a new object the int fields start at 0 and the object fields
 * start at null, except superCid, which starts as an empty string. The nested episode list is a
 * list of VideoInfoEpisode. cloneVideoInfo copies whatever the fields hold at the moment it is
 * called into a caller-supplied Video, so it only gives useful results after the fields have been
 * filled.
 */
package com.unicom.wotvvertical.model.network;

import com.google.gson.annotations.SerializedName;
import com.unicom.common.model.db.Video;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {
    private String cid;//内容id
    /**
     * Gson reads this from the JSON key name, not videoName.
     */
    @SerializedName("name")
    private String videoName;//  内容名称
    private String description;//内容简介
    private String screenUrl;//内容高清大图地址
    private String screenShotUrl;//当不到4个高清图片时，请使用本值告诉
    private String logo;  //内容列表小图地址
    //内容类型【单集：3 点播剧集：4】 【🌰子栏目 2001 视频库 2021 直播频道 2031 】
    private String videoType;
    private String tid;//子栏目编号
    /**
     * Starts as an empty string rather than null, so getSuperCid and cloneVideoInfo give an empty
     * value until something sets it; setSuperCid can still put null here.
     */
    private String superCid = "";//专辑ID
    private String playType;//0 本地片，1 直播，2 点播
    private String contentType;//内容类型【单集：3   点播剧集：4】
    private String businessType;//0 普通内容  1 播放模式内容 2 直播内容 3 回看单集 4 大片推荐屏海报内容 99 活动
    private String idflag;//活动标记(见 ID 标识说明)

    private int goToWhere;//跳转地址 0:跳回home，1:跳回直播，2:跳回详情页,3:跳回点播主页
    private int pageStyle;//页面风格，默认显示
    /**
     * Bound to the lowercase JSON key onlinetime and kept as raw text; nothing here parses it into
     * a date.
     */
    @SerializedName("onlinetime")
    private String onlineTime;//上线时间 yyyy-MM-dd HH:mm:ss
    private String sort;   //用于电视剧大片内容

    /**
     * A new object holds 0 here, and cloneVideoInfo copies that 0 as it is.
     */
    private int duration;//剧集时长（以分为单位）
    /**
     * Read from the JSON key epsoideNum and separate from episodeNum below; cloneVideoInfo passes
     * only this one to Video.
     */
    private int epsoideNum;//总集数(用于专辑结构),单集内容为0；
    private int watchs;//热播指数（浏览量）
    private String cp;//CP
    private String contentServiceIDs;//短信计费，多个用|分隔
    private String freeServiceIDs;//免费段落，多个用|分隔
    private String cpCode;//cpcode号
    private String cornerMark;//角标,90 代表90标签
    /**
     * Filled from the JSON key unCornerMark, so the Java name and the wire name differ.
     */
    @SerializedName("unCornerMark")
    private String vipCornerMark;//vip角标（未开通vip会员可浏览99代表99标签）
    private String validTime;//在线时间,有效期
    private String timeShitCode;//时移编码
    private String videoUrl;//0 普通内容 点播播放码流
    /**
     * Bound to the upper-case JSON key H5.
     */
    @SerializedName("H5")
    private String h5;

    /**
     * Bound to the JSON key cplogo.
     */
    @SerializedName("cplogo")
    private String cpLogo;
    /**
     * Separate from epsoideNum and read from its own key; cloneVideoInfo never reads it.
     */
    private int episodeNum;//内容对应点播资源的资源编码
    private String videoFormat;//播放方式
    /**
     * Parsed from the videoContent array; it stays null until it is filled or set, and it is not
     * copied into Video.
     */
    @SerializedName("videoContent")
    private List<VideoInfoEpisode> videoInfoEpisodes;

    private String iptvID;
    private String iptvCode;

    /**
     * cloneVideoInfo copies none of tags, good, bad, region, director, actor, comments, collects
     * or love, so these values stay on this object only.
     */
    private String tags;
    private int good;
    private int bad;
    private String region;
    private String director;
    private String actor;
    private String comments;
    private String collects;
    private int love;
    private int mark;
    /**
     * Held as an int here but handed to Video as text by cloneVideoInfo.
     */
    private int episodeId;
    /**
     * Bound to the lowercase JSON key typename.
     */
    @SerializedName("typename")
    private String typeName;

    /**
     * Held as text rather than a boolean, so checks on it must compare strings, and a new object
     * holds null here.
     */
    private String isCSContent;// 0-不是；1-是
    /**
     * Not copied into Video by cloneVideoInfo.
     */
    private int screenRes;//屏幕分辨率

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Returns an empty string for a new or unset object because of the field initializer.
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns the value of the epsoideNum key, which can differ from getEpisodeNum.
     */
    public int getEpsoideNum() {
        return epsoideNum;
    }

    public void setEpsoideNum(int epsoideNum) {
        this.epsoideNum = epsoideNum;
    }

    public int getWatchs() {
        return watchs;
    }

    public void setWatchs(int watchs) {
        this.watchs = watchs;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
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

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public String getVipCornerMark() {
        return vipCornerMark;
    }

    public void setVipCornerMark(String vipCornerMark) {
        this.vipCornerMark = vipCornerMark;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getTimeShitCode() {
        return timeShitCode;
    }

    public void setTimeShitCode(String timeShitCode) {
        this.timeShitCode = timeShitCode;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    /**
     * Gives the episodeNum key's value, which cloneVideoInfo does not use.
     */
    public int getEpisodeNum() {
        return episodeNum;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; it can be
     * null.
     */
    public List<VideoInfoEpisode> getVideoInfoEpisodes() {
        return videoInfoEpisodes;
    }

    /**
     * Keeps the given reference without copying it, so the caller and this object share one list.
     */
    public void setVideoInfoEpisodes(List<VideoInfoEpisode> videoInfoEpisodes) {
        this.videoInfoEpisodes = videoInfoEpisodes;
    }

    public String getCpLogo() {
        return cpLogo;
    }

    public void setCpLogo(String cpLogo) {
        this.cpLogo = cpLogo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIsCSContent() {
        return isCSContent;
    }

    public void setIsCSContent(String isCSContent) {
        this.isCSContent = isCSContent;
    }

    public int getScreenRes() {
        return screenRes;
    }

    public void setScreenRes(int screenRes) {
        this.screenRes = screenRes;
    }

    public String getIptvCode() {
        return iptvCode;
    }

    public void setIptvCode(String iptvCode) {
        this.iptvCode = iptvCode;
    }

    public String getIptvID() {
        return iptvID;
    }

    public void setIptvID(String iptvID) {
        this.iptvID = iptvID;
    }

    /**
     * Copies field values into the given Video by calling its setters one by one, which replaces
     * what the Video held for those values. The values for episodeNum, videoInfoEpisodes, tags,
     * good, bad, region, director, actor, comments, collects, love and screenRes are skipped, so
     * the Video keeps whatever it had for them.
     */
    public void cloneVideoInfo(Video video) {
        // A null target makes the call do nothing, with no exception.
        if (video != null) {
            video.setCid(getCid());
            video.setVideoName(getVideoName());
            video.setDescription(getDescription());
            video.setScreenUrl(getScreenUrl());
            video.setScreenShotUrl(getScreenShotUrl());
            video.setLogo(getLogo());
            video.setVideoType(getVideoType());
            video.setTid(getTid());
            video.setSuperCid(getSuperCid());
            video.setPlayType(getPlayType());
            video.setContentType(getContentType());
            video.setBusinessType(getBusinessType());
            video.setIdflag(getIdflag());
            video.setGoToWhere(getGoToWhere());
            video.setPageStyle(getPageStyle());
            video.setOnlineTime(getOnlineTime());
            video.setSort(getSort());
            video.setDuration(getDuration());
            // Only epsoideNum is copied here; episodeNum is never read by this method.
            video.setEpsoideNum(getEpsoideNum());
            // Concatenation turns the int into text, so an episodeId of 12 becomes "12" and an
            // unset one becomes "0", never null or empty.
            video.setEpisodeId(getEpisodeId() + "");
            video.setWatchs(getWatchs());
            video.setCp(getCp());
            video.setContentServiceIDs(getContentServiceIDs());
            video.setFreeServiceIDs(getFreeServiceIDs());
            video.setCpCode(getCpCode());
            video.setCornerMark(getCornerMark());
            video.setVipCornerMark(getVipCornerMark());
            video.setValidTime(getValidTime());
            video.setTimeShitCode(getTimeShitCode());
            video.setVideoUrl(getVideoUrl());
            video.setH5(getH5());
            video.setTypeName(getTypeName());
            video.setIsCSContent(getIsCSContent());
            video.setCpLogo(getCpLogo());
            video.setVideoFormat(getVideoFormat());
            // mark is copied, while good, bad and love are not.
            video.setMark(getMark());
            video.setIptvID(getIptvID());
            video.setIptvCode(getIptvCode());
        }
    }

}
