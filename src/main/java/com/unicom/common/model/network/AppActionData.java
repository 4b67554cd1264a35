/*
 * Carries the content values of a startup or login action as a bean of eleven String fields, each
 * with a getter and setter and no logic. Every field shares its name and type with one in
 * UserLoginActionRecord, so values can be moved across by matching accessors. Because all fields
 * are Strings, times and durations are held as text in whatever format the caller sets.
 */
package com.unicom.common.model.network;

/**
 * 启动、登录行为的内容值
 */
public class AppActionData {

    /**
     * Each field starts null, so a payload built with only some setters leaves the rest null.
     */
    private String userId;
    private String channelType;
    private String userType;
    /**
     * startTime, endTime and timeLength are independent strings; nothing here derives timeLength
     * from the two times or checks their order.
     */
    private String startTime;
    private String endTime;
    private String timeLength;
    private String terminalId;
    private String terminalType;
    private String netType;
    private String operationos;
    private String installType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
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
}
