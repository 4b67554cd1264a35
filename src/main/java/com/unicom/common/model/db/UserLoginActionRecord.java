/*
 * Stores one pending startup, login or install record as a mutable bean, with a getter and setter
 * for each field and no other behaviour. It includes every field of AppActionData under the same
 * name and type. It adds id, dataType, phoneNumber, versionName, actionTime and the commit state,
 * so one record can hold that payload's values together with its own bookkeeping. Nothing checks
 * values: nulls and any string format pass through, and the primitive fields start at 0 or false.
 */
package com.unicom.common.model.db;

/**
 * 待上传的启动、登录、安装行为
 */
public class UserLoginActionRecord {

    /**
     * Boxed id, null until assigned, unlike the primitive dataType next to it.
     */
    private Long id;
    /**
     * A primitive int, so a record built without setDataType reads 0; the class defines no allowed
     * values.
     */
    private int dataType;
    private String userId;
    private String phoneNumber;
    private String userType;
    private String channelType;
    private String netType;
    private String terminalId;
    private String versionName;
    private String terminalType;
    private String operationos;
    private String installType;
    /**
     * actionTime, startTime, endTime and timeLength are all Strings, so no format is enforced here
     * and nothing checks that start comes before end. timeLength is stored as given rather than
     * computed from the two times.
     */
    private String actionTime;
    private String startTime;
    private String endTime;
    private String timeLength;
    /**
     * Reads false until setIsCommit is called; the getter is named getIsCommit, not isCommit.
     */
    private boolean isCommit;
    /**
     * Zero until set; the class implies no unit for it.
     */
    private long lastCommitTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getOperationos() {
        return operationos;
    }

    public void setOperationos(String operationos) {
        this.operationos = operationos;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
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
