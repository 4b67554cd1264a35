/*
 * Serializable record of one playable item: its URL, name, cid, picture, order and position, plus
 * payment, need and service-type status strings. Every field is read and written through plain
 * accessors with no validation.
 */
package com.unicom.wotvvertical.model.network;

import java.io.Serializable;

/**
 * Because it implements Serializable and declares no serialVersionUID, adding or removing fields
 * changes the computed ID, and copies serialized before the change can no longer be read.
 */
public class OneVideoContent implements Serializable {


    private String videoUrl;
    private String cpCode;
    private String ishuaxu;
    private String name;
    private String cid;
    private String picture;
    /**
     * order and position are ints and are 0 when never set.
     */
    private int order;
    private String payStatus;
    private String needStatus;
    /**
     * Starts as an empty string rather than null, so it reads as "" until set; the other strings
     * start null.
     */
    private String superCid = "";
    private String columnServiceType;
    private String serviceType;
    private String onlineTime;

    private int position;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getNeedStatus() {
        return needStatus;
    }

    public void setNeedStatus(String needStatus) {
        this.needStatus = needStatus;
    }
    public String getSuperCid() {
        return superCid;
    }

    public void setSuperCid(String superCid) {
        this.superCid = superCid;
    }

    public String getColumnServiceType() {
        return columnServiceType;
    }

    public void setColumnServiceType(String columnServiceType) {
        this.columnServiceType = columnServiceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getIshuaxu() {
        return ishuaxu;
    }

    public void setIshuaxu(String ishuaxu) {
        this.ishuaxu = ishuaxu;
    }


    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
