/*
 * Describes one reported error as strings: a type, a message, a time, the network access type, and
 * device and client details, plus a nullable Long id. The public constants supply the preset
 * values for the error type. A record can be filled field by field, all at once, or through the
 * two-argument constructor. That constructor stamps the current time and network type itself and
 * leaves the device, user, source, URL, version and service fields null for the setters to fill.
 */
package com.unicom.common.model.db;

import com.unicom.common.AppManager;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.DateUtils;

/**
 * 错误事件
 */
public class ErrorEvent {
    //登录失败
    public static String LOGIN_ERROR = "Login Error";
    //影片启动失败
    public static String MEDIA_START_ERROR = "Media Start Error";
    //影片中断
    public static String MEDIA_INTERRUPTION = "Media Interruption";
    //DRM错误
    public static String DRM_ERROR = "DRM Error";
    //设备内部错误
    public static String DEVICE_INTERNAL_ERROR = "Device Internal Error";
    //初始化失败
    public static String INITIALIZATION_ERROR = "Initialization Error";
    //网络变化
    public static String NETWORK_CHANGE = "Network Change";
    //数据库id
    private Long id;
    //本地设备ID。设备标识，一般为硬件地址
    private String DeviceID;
    //本地用户ID；唯一标识用户
    private String SubscriberID;
    // 本地事件发生的时间戳
    private String Timestamp;
    //错误类型
    private String ErrorEventType;
    //源IP
    private String SourceIP;
    //URL
    private String URL;
    //错误信息
    private String ErrorMessage;
    //客户端版本
    private String ClientVersion;
    //设备型号。可以从OS或硬件中获得
    private String DeviceModel;
    //STB供应商
    private String DeviceSupplier;
    //用户终端接入方式（网络类型名称）
    private String AccessType;
    //服务类型：0：直播 1：点播 2：回看 3：时移 4：离线内容播放
    private String ServiceType;

    /**
     * Arguments follow the field order, and url lands in the field URL. URL is the one field whose
     * setter below needs this, because its parameter has the same name.
     */
    public ErrorEvent(Long id, String deviceID, String subscriberID, String timestamp, String errorEventType, String sourceIP, String url, String errorMessage, String clientVersion, String deviceModel, String deviceSupplier, String accessType, String serviceType) {
        this.id = id;
        DeviceID = deviceID;
        SubscriberID = subscriberID;
        Timestamp = timestamp;
        ErrorEventType = errorEventType;
        SourceIP = sourceIP;
        URL = url;
        ErrorMessage = errorMessage;
        ClientVersion = clientVersion;
        DeviceModel = deviceModel;
        DeviceSupplier = deviceSupplier;
        AccessType = accessType;
        ServiceType = serviceType;
    }

    public ErrorEvent() {
    }

    /**
     * Builds a record from only a type and a message. The time becomes the decimal text of
     * DateUtils.currentTimeMillis(), so a reading of 12345 is stored as "12345". The access type
     * is looked up through the application context held by the AppManager singleton, so that
     * context must be reachable when this runs.
     */
    public ErrorEvent(String errorEventType,String errorMessage) {
        this.ErrorEventType = errorEventType;
        this.ErrorMessage = errorMessage;
        this.Timestamp = "" + DateUtils.currentTimeMillis();
        this.AccessType = DeviceUtils.getNetTypeName(AppManager.getInstance().getApplicationContext());
     }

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

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public String getErrorEventType() {
        return ErrorEventType;
    }

    public void setErrorEventType(String errorEventType) {
        ErrorEventType = errorEventType;
    }

    public String getSourceIP() {
        return SourceIP;
    }

    public void setSourceIP(String sourceIP) {
        SourceIP = sourceIP;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The parameter shadows the field of the same name, so this.URL is required; without it the
     * assignment would only change the parameter.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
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

    public String getDeviceSupplier() {
        return DeviceSupplier;
    }

    public void setDeviceSupplier(String deviceSupplier) {
        DeviceSupplier = deviceSupplier;
    }

    public String getAccessType() {
        return AccessType;
    }

    public void setAccessType(String accessType) {
        AccessType = accessType;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }
}
