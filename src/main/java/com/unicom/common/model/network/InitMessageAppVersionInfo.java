/*
 * Holds an app version's name, number, URL and description as Strings; versionUrl has only a
 * getter and versionDesc has no accessor.
 */
package com.unicom.common.model.network;

/**
 * 应用版本信息
 */
public class InitMessageAppVersionInfo {

    private String versionName;
    /**
     * Held as text; nothing here parses it as a number or compares versions.
     */
    private String versionNum;
    private String versionUrl;
    private String versionDesc;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
