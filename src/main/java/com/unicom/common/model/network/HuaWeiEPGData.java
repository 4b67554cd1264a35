/*
 * Holds a single epgurl string, keyed by its field name.
 */
package com.unicom.common.model.network;

public class HuaWeiEPGData {

    private String epgurl;

    public String getEpgurl() {
        return epgurl;
    }

    public void setEpgurl(String epgurl) {
        this.epgurl = epgurl;
    }
}
