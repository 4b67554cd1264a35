/*
 * Holds a response of five strings, overstep, errorinfo, isvideo, resultcode and url, each stored
 * and returned as is, with no validation or defaults.
 */
package com.unicom.common.model.network;

public class PPPoEData {
    private String overstep;
    private String errorinfo;
    /**
     * Stored as a String rather than a boolean, so callers compare text and must allow null when
     * the key is absent.
     */
    private String isvideo;
    private String resultcode;
    private String url;

    public String getOverstep() {
        return overstep;
    }

    public void setOverstep(String overstep) {
        this.overstep = overstep;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    public void setErrorinfo(String errorinfo) {
        this.errorinfo = errorinfo;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
