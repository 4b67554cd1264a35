/*
 * Holds one row of a video list, which is either a time tip row or a video row as told by
 * layoutType. The two record constructors copy the same set of fields from a PlayVideoRecord or a
 * VideoCollectionRecord, so a list can be built from either source. paramsJson, timeTips,
 * layoutType and the selection flag are not touched by them and are set afterwards through
 * setters.
 */
package com.unicom.common.model;

import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.VideoCollectionRecord;

public class VideoListItem {

    /**
     * These are the values for layoutType. An unset layoutType is 0, which equals
     * LAYOUT_TYPE_TIME_TIPS, so getLayoutType reports a time tip until LAYOUT_TYPE_VIDEO is set.
     */
    public static final int LAYOUT_TYPE_TIME_TIPS = 0; // 时间提示
    public static final int LAYOUT_TYPE_VIDEO = 1;// 视频

    private int layoutType;

    private long videoId;

    private String videoType;

    private String paramsJson;

    protected String timeTips;
    // 点击要去哪个页面
    private int goToWhere;
    // 以哪种样式展示
    private int pageStyle;
    private String columnId;
    private String cid;
    // 播放时间
    private String actionTime;
    // 标题
    protected String videoName;
    // 简介
    protected String videoDes;
    // 海报
    protected String videoPoster;

    /**
     * It is public and also reachable through isChoosed and setChoosed, so it can be changed
     * either way; it starts false.
     */
    public boolean isChoosed = false;

    public long getId() {
        return videoId;
    }

    public void setId(long id) {
        this.videoId = id;
    }

    /**
     * Leaves every field at its default; layoutType is therefore 0 and strings are null.
     */
    public VideoListItem() {

    }

    /**
     * A null record throws NullPointerException on the first line. The poster comes from
     * getVideoPoster, and layoutType stays 0.
     */
    public VideoListItem(PlayVideoRecord playVideoRecord) {
        this.videoId = playVideoRecord.getId();
        this.videoType = playVideoRecord.getVideoType();
        this.videoDes = playVideoRecord.getVideoDes();
        this.videoPoster = playVideoRecord.getVideoPoster();
        this.cid = playVideoRecord.getCid();
        this.videoName = playVideoRecord.getVideoName();
        this.goToWhere = playVideoRecord.getGoToWhere();
        this.pageStyle = playVideoRecord.getPageStyle();
        this.columnId = playVideoRecord.getColumnId();
        this.actionTime = playVideoRecord.getActionTime();
    }

    /**
     * A null record throws NullPointerException on the first line. The same fields are copied as
     * in the other record constructor, and layoutType stays 0.
     */
    public VideoListItem(VideoCollectionRecord collectionRecord) {
        this.videoId = collectionRecord.getId();
        this.videoType = collectionRecord.getVideoType();
        this.videoDes = collectionRecord.getVideoDes();
        // Here the poster comes from the record's screenshot URL, while the other constructor uses
        // getVideoPoster.
        this.videoPoster = collectionRecord.getScreenShotUrl();
        this.cid = collectionRecord.getCid();
        this.videoName = collectionRecord.getVideoName();
        this.goToWhere = collectionRecord.getGoToWhere();
        this.pageStyle = collectionRecord.getPageStyle();
        this.columnId = collectionRecord.getColumnId();
        this.actionTime = collectionRecord.getActionTime();
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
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

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
