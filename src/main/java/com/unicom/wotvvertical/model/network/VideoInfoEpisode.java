/*
 * Describes one episode entry; VideoInfo reads a list of these from its videoContent array, and
 * each field has a plain getter and setter with no checks.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.VideoShowConfig;

public class VideoInfoEpisode extends VideoShowConfig {
    private int order;
    private String name;
    private String superCid;
    private int duration;
    private String rateList;
    private String picture;
    /**
     * Int flag kept as received, and 0 on a new object.
     */
    private int ishuaxu;
    private String onlinetime;//上线时间
    private String cpCode;
    private String cid;

    /**
     * Starts false and changes only through setSelected, so the selection state travels with each
     * episode object.
     */
    private boolean isSelected;//本地设置，，标记是否被选中

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuperCid() {
        return superCid;
    }

    public void setSuperCid(String superCid) {
        this.superCid = superCid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRateList() {
        return rateList;
    }

    public void setRateList(String rateList) {
        this.rateList = rateList;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getIshuaxu() {
        return ishuaxu;
    }

    public void setIshuaxu(int ishuaxu) {
        this.ishuaxu = ishuaxu;
    }

    public String getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Bean-style pair isSelected/setSelected for the isSelected field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
