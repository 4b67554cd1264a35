/*
 * Plain holder pairing a program cid with a long actionTime and a nullable Long id, each with a
 * getter and setter.
 */
package com.unicom.common.model.db;

/**
 * 预约的直播节目
 */
public class SubscribedVideo {

    private Long id;
    private String cid;
    private long actionTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }
}
