/*
 * Holds the state of one played video for storage and for list display: identity, display text,
 * playback position, accumulated play time, like and dislike status, and detail-page parameters.
 * The class extends InfoItem and is marked Serializable. A private change flag records edits:
 * setPlayPosition, setOrderId, and setDuration when it leaves a non-zero total all raise it, and
 * only setChange lowers it. setDuration adds to the running total while resetDuration overwrites
 * it, so callers choose between accumulating and replacing.
 */
package com.unicom.common.model.db;

import com.unicom.common.model.InfoItem;

import java.io.Serializable;

/**
 * 当前播放视频记录，播放时视频的相关属性
 */

public class PlayVideoRecord extends InfoItem implements Serializable {
    //布局的类型常量，0-时间标签布局，1-视频信息布局
    public static final int LAYOUT_TYPE_TIME_TIPS = 0;
    public static final int LAYOUT_TYPE_VIDEO = 1;
    /**
     * Both cancel values equal 0, so a status of 0 on either field means no vote and does not say
     * which vote was withdrawn.
     */
    public static int ThumbUp = 1;
    public static int ThumbUpCancel = 0;
    public static int ThumbDown = 2;
    public static int ThumbDownCancel = 0;
    //记录某个条目数据是否有更改
    private boolean isChange = false;
    //区分是播放时，还是查询时为不同的入参赋值，
    public boolean isChoosed = false;
    /**
     * Fixed at 1L, so serialized copies stay readable after compatible edits to the class;
     * changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    //表的key
    private Long id;

    //视频相关参数
    //视频名称（显示）
    protected String videoName;
    //视频描述(显示)
    protected String videoDes;
    //视频海报Url（显示）
    protected String videoPoster;
    private String iptvCode;
    private String iptvID;
    private boolean isCommit = false;
    //当前记录的时间标签（显示）
    protected String timeTips;
    //当前记录的位置标签（存储，默认从第一条开始，因此为0）
    private int orderId = 0;
    //布局的类型（存储）
    private int layoutType;
    //当前记录数据的开始时间，格式：yyyyMMddHHmmss（存储）
    private String actionTime;
    //视频CID（存储，用于获取播放的视频地址）
    private String cid;
    //视频专题ID
    private String columnId;
    //播放进度（存储，暂停时赋值）
    private int playPosition;

    private long lastCommitTime;
    //已经播放的总时长（接口上传完成后，清零）
    private long duration;
    /**
     * Separate from duration: this value is set whole through its setter and is never accumulated.
     */
    private long videoDuration;

    private int thumbUpStatus;
    private int ThumbDownStatus;

    //video时，标识高清还是标清
    private String videoType;
    private int goToWhere;
    private int pageStyle;
    //详情页一些参数
    private String paramsJson;
    //存储当前表的版本
    private String version;

    public PlayVideoRecord() {
    }

    /**
     * Assigns orderId, playPosition and duration directly rather than through their setters, so
     * loading a record neither resets the position nor raises the change flag. layoutType,
     * timeTips, iptvCode, iptvID and the two boolean flags are not parameters and keep their
     * defaults.
     */
    public PlayVideoRecord(Long id, String videoName, String videoDes, String videoPoster, boolean isCommit,
                           long lastCommitTime, String actionTime, String cid, String columnId, int playPosition, long duration,
                           long videoDuration, int orderId, int thumbUpStatus, int thumbDownStatus, String videoType, int goToWhere, int pageStyle,
                           String paramsJson, String version) {
        this.id = id;
        this.videoName = videoName;
        this.videoDes = videoDes;
        this.videoPoster = videoPoster;
        this.isCommit = isCommit;
        this.lastCommitTime = lastCommitTime;
        this.actionTime = actionTime;
        this.cid = cid;
        this.columnId = columnId;
        this.playPosition = playPosition;
        this.duration = duration;
        this.videoDuration = videoDuration;
        this.orderId = orderId;
        this.thumbUpStatus = thumbUpStatus;
        this.ThumbDownStatus = thumbDownStatus;
        this.videoType = videoType;
        this.goToWhere = goToWhere;
        this.pageStyle = pageStyle;
        this.paramsJson = paramsJson;
        this.version = version;
    }

    /**
     * Only the cid is set; every other field keeps its default, with the change flag false.
     */
    public PlayVideoRecord(String cid) {
        this.cid = cid;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsCommit() {
        return isCommit;
    }

    public void setIsCommit(boolean isCommit) {
        this.isCommit = isCommit;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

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

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Every call raises the change flag, even when the new position equals the old one.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        this.isChange = true;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Moving a record to another slot also sets playPosition back to 0 and raises the change flag.
     * For example, orderId 2 with position 5000 becomes orderId 3 with position 0. The parameter
     * named id is the order slot, not the table key.
     */
    public void setOrderId(int id) {
        this.orderId = id;
        this.playPosition = 0;
        this.isChange = true;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isChange() {
        return isChange;
    }

    /**
     * The only way to lower the change flag; none of the setters here clear it.
     */
    public void setChange(boolean change) {
        isChange = change;
    }

    public long getDuration() {
        return duration;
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

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Accepts any int. The two LAYOUT_TYPE constants are the values described, and a record whose
     * type was never set reads 0, the time-label layout.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getTimeTips() {
        return timeTips;
    }

    public void setTimeTips(String timeTips) {
        this.timeTips = timeTips;
    }

    /*
     * 当数据有更新时，更新播放时长
     * */
    public void setDuration(long duration) {
        // Adds rather than replaces: a total of 30 followed by setDuration(15) gives 45 and raises
        // the flag. If the total is still 0 afterwards, as with setDuration(0) on a fresh record,
        // the flag keeps its earlier value.
        this.duration += duration;
        if (this.duration != 0) {
            this.isChange = true;
        }
    }

    /**
     * Overwrites the total and leaves the change flag as it was, so a reset alone does not mark
     * the record changed.
     */
    public void resetDuration(long duration) {
        this.duration = duration;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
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

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public long getLastCommitTime() {
        return lastCommitTime;
    }

    public void setLastCommitTime(long lastCommitTime) {
        this.lastCommitTime = lastCommitTime;
    }

    public int getThumbUpStatus() {
        return thumbUpStatus;
    }

    public void setThumbUpStatus(int thumbUpStatus) {
        this.thumbUpStatus = thumbUpStatus;
    }

    public int getThumbDownStatus() {
        return ThumbDownStatus;
    }

    public void setThumbDownStatus(int thumbDownStatus) {
        ThumbDownStatus = thumbDownStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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
}
