/*
 * Plain holder for one program row. ProgramDataManager writes id, contentId and attributionTime
 * before insert, then queries and sorts on attributionTime, contentId and startTime.
 */
package com.unicom.common.model.db;

/**
 * 直播节目单中的一个节目
 */
public class LiveChannelProgram {

    /**
     * ProgramDataManager nulls this before insert so greenDAO assigns a new key.
     */
    private Long id;
    private String cid;
    /**
     * Holds the owning channel's id, copied from LiveChannelProgramInfo.getId() on insert;
     * ProgramDao groups programs by it.
     */
    private String contentId;
    private String name;
    private String tid;
    /**
     * Compared with DateUtils.currentTimeMillis() in the three-program lookup, so start and end
     * must use that clock's units. A program counts as on air when start <= now <= end.
     */
    private long startTime;
    private long endTime;
    /**
     * The day key the row is stored, queried and deleted under. Rows with a null value are removed
     * as expired.
     */
    private String attributionTime;
    private String playType;
    private String businessType;
    private String contentType;
    private String idflag;
    private int uiType;
    private boolean reservation;
    private boolean selected;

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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAttributionTime() {
        return attributionTime;
    }

    public void setAttributionTime(String attributionTime) {
        this.attributionTime = attributionTime;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getIdflag() {
        return idflag;
    }

    public void setIdflag(String idflag) {
        this.idflag = idflag;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public boolean isReservation() {
        return reservation;
    }

    public void setReservation(boolean reservation) {
        this.reservation = reservation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
