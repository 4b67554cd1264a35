/*
 * Stores one user action waiting to be uploaded as a plain mutable bean. Each private field is
 * reached only through its getter and setter pair, with no validation or other logic, so any
 * value, including null, is stored and returned unchanged. The boxed id stays null until assigned,
 * while the int, boolean and long fields start at 0 or false. The isCommit and lastCommitTime
 * fields carry commit state on the same object as the action data.
 */
package com.unicom.common.model.db;

/**
 * 待上传的用户行为
 */
public class UserActionRecord {

    /**
     * Boxed Long, so it can be null before one is set, unlike the primitive fields below.
     */
    private Long id;
    private String tableName;
    private String mobile;
    private String actionTime;
    private String version;
    /**
     * important, operateId and videoType are primitive ints that read 0 until set, and no range is
     * checked on any of them.
     */
    private int important;
    private int operateId;
    private String operateValue;
    private String columnId;
    private String videoId;
    private int videoType;
    /**
     * Reads false until set; its accessors are named getIsCommit and setIsCommit rather than the
     * isX form.
     */
    private boolean isCommit;
    /**
     * A long that reads 0 until set; the class attaches no unit or clock to it.
     */
    private long lastCommitTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getOperateId() {
        return operateId;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public String getOperateValue() {
        return operateValue;
    }

    public void setOperateValue(String operateValue) {
        this.operateValue = operateValue;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public boolean getIsCommit() {
        return isCommit;
    }

    public void setIsCommit(boolean isCommit) {
        this.isCommit = isCommit;
    }

    public long getLastCommitTime() {
        return lastCommitTime;
    }

    public void setLastCommitTime(long lastCommitTime) {
        this.lastCommitTime = lastCommitTime;
    }
}
