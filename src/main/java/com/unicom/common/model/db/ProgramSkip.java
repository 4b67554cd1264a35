/*
 * Holds six strings, cid, name, playType, businessType, contentType and idflag, which match
 * same-named fields of LiveChannelProgram. Each has a getter and setter and there is no other
 * logic.
 */
package com.unicom.common.model.db;

/**
 * 跳转到直播节目所需的参数
 */
public class ProgramSkip {

    private String cid;
    private String name;
    private String playType;
    private String businessType;
    private String contentType;
    private String idflag;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
