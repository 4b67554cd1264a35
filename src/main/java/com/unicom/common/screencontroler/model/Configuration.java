/*
 * Holds four string settings and one int port. OTTIMPPort is a primitive, so it reads 0 when never
 * set, while the string fields read null.
 */
package com.unicom.common.screencontroler.model;

public class Configuration {

    private String OTTIMPURL;
    private String IMDomain;
    private String IPTVIMPURL;
    private String OTTIMPIP;
    private int OTTIMPPort;

    public String getOTTIMPURL() {
        return OTTIMPURL;
    }

    public void setOTTIMPURL(String OTTIMPURL) {
        this.OTTIMPURL = OTTIMPURL;
    }

    public int getOTTIMPPort() {
        return OTTIMPPort;
    }

    public void setOTTIMPPort(int OTTIMPPort) {
        this.OTTIMPPort = OTTIMPPort;
    }

    public String getIMDomain() {
        return IMDomain;
    }

    public void setIMDomain(String IMDomain) {
        this.IMDomain = IMDomain;
    }

    public String getIPTVIMPURL() {
        return IPTVIMPURL;
    }

    public void setIPTVIMPURL(String IPTVIMPURL) {
        this.IPTVIMPURL = IPTVIMPURL;
    }

    public String getOTTIMPIP() {
        return OTTIMPIP;
    }

    public void setOTTIMPIP(String OTTIMPIP) {
        this.OTTIMPIP = OTTIMPIP;
    }
}
