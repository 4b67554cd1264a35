/*
 * Holds one crash report as plain strings, including its times, with a nullable Long id; the
 * all-field constructor or the setters fill it and the getters return the values as stored.
 * Nothing here is parsed, checked or computed, so any format for the time fields is up to the
 * caller.
 */
package com.unicom.common.model.db;

/**
 * 崩溃事件
 */
public class CrashEvent {
    //数据库id
    private Long id;
    //本地设备ID。设备标识，一般为硬件地址
    private String DeviceID;
    //本地用户ID；唯一标识用户
    private String SubscriberID;
    //崩溃时间戳
    private String CrashTime;
    //客户端版本
    private String ClientVersion;
    //设备型号
    private String DeviceModel;
    //设备操作系统
    private String DeviceOS;
    //崩溃原因描述
    private String CrashCause;
    //设备启动时间
    private String BootTime;

    /**
     * Arguments follow the field declaration order. Each field name starts with a capital letter
     * and so differs from its lowercase parameter, which lets the bare assignments below write the
     * fields without needing this.
     */
    public CrashEvent(Long id, String deviceID, String subscriberID, String crashTime, String clientVersion, String deviceModel, String deviceOS, String crashCause, String bootTime) {
        this.id = id;
        DeviceID = deviceID;
        SubscriberID = subscriberID;
        CrashTime = crashTime;
        ClientVersion = clientVersion;
        DeviceModel = deviceModel;
        DeviceOS = deviceOS;
        CrashCause = crashCause;
        BootTime = bootTime;
    }

    /**
     * Leaves every field null, id included, until the setters run.
     */
    public CrashEvent() {
    }

    /**
     * id is a boxed Long, so a record built without one returns null here rather than 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getSubscriberID() {
        return SubscriberID;
    }

    public void setSubscriberID(String subscriberID) {
        SubscriberID = subscriberID;
    }

    public String getCrashTime() {
        return CrashTime;
    }

    public void setCrashTime(String crashTime) {
        CrashTime = crashTime;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        ClientVersion = clientVersion;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getDeviceOS() {
        return DeviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        DeviceOS = deviceOS;
    }

    public String getCrashCause() {
        return CrashCause;
    }

    public void setCrashCause(String crashCause) {
        CrashCause = crashCause;
    }

    public String getBootTime() {
        return BootTime;
    }

    public void setBootTime(String bootTime) {
        BootTime = bootTime;
    }
}
