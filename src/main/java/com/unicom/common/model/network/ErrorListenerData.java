/*
 * Carries a flat error-report record: the error code, URL, message and extra URL, the user IP, the
 * duration, the net_speed, rtt, dbm and net_type readings, the request interval and token values.
 * Every value is a String, so whoever fills it must format numbers and whoever reads it must parse
 * them. The accessors only copy references.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

public class ErrorListenerData {

    /**
     * Gson maps this field to error_code rather than to the field name. The same holds for every
     * field with a SerializedName annotation.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_url")
    private String errorUrl;
    @SerializedName("user_ip")
    private String userIP;
    @SerializedName("error_message")
    private String errorMessage;
    @SerializedName("error_hms_url")
    private String errorHmsUrl;
    /**
     * duration has no annotation, so its JSON key is the field name itself. The same holds for
     * rtt, dbm and token.
     */
    private String duration;
    @SerializedName("net_speed")
    private String netSpeed;
    private String rtt;
    private String dbm;
    @SerializedName("net_type")
    private String netType;
    /**
     * The JSON key is eds_request_interval. Renaming the field leaves the JSON unchanged, while
     * editing the annotation changes the key.
     */
    @SerializedName("eds_request_interval")
    private String edsRequestTimeLength;
    /**
     * token is keyed by its field name, while refreshToken is keyed as refresh_token.
     */
    private String token;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * The time is kept as text under request_token_time; no format is imposed here.
     */
    @SerializedName("request_token_time")
    private String requestTokenTime;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getUserIP() {
        return userIP;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorHmsUrl() {
        return errorHmsUrl;
    }

    public void setErrorHmsUrl(String errorHmsUrl) {
        this.errorHmsUrl = errorHmsUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getNetSpeed() {
        return netSpeed;
    }

    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    public String getRtt() {
        return rtt;
    }

    public void setRtt(String rtt) {
        this.rtt = rtt;
    }

    public String getDbm() {
        return dbm;
    }

    public void setDbm(String dbm) {
        this.dbm = dbm;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getEdsRequestTimeLength() {
        return edsRequestTimeLength;
    }

    public void setEdsRequestTimeLength(String edsRequestTimeLength) {
        this.edsRequestTimeLength = edsRequestTimeLength;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRequestTokenTime() {
        return requestTokenTime;
    }

    public void setRequestTokenTime(String requestTokenTime) {
        this.requestTokenTime = requestTokenTime;
    }
}
