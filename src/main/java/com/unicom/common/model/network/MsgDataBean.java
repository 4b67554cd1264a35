/*
 * Holds the content of one message, with fields for text, images, links, level, repetition and
 * version data, so one type can serve several message kinds. It implements Serializable. Only
 * repeated has a setter; every other field is read-only through methods.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

/**
 * 消息内容：公告、广告、升级、启动图等共用
 */
public class MsgDataBean implements Serializable {

    /**
     * Declared explicitly so that the serialization identity does not depend on a computed
     * default, which would change with the class's shape.
     */
    private static final long serialVersionUID = 1L;

    private String cacheName;
    /**
     * An array, so one message can list several ids; it is null when absent.
     */
    private String[] cid;
    private String flash;
    private String img;
    private String imgUrl;
    private String pageUrl;
    private String level;
    /**
     * Held as a String rather than a boolean, and it is the only field with a setter.
     */
    private String repeated;
    private String text;
    private String title;
    private String versionName;
    private String versionNum;
    private String versionUrl;

    public String getCacheName() {
        return cacheName;
    }

    public String[] getCid() {
        return cid;
    }

    public String getFlash() {
        return flash;
    }

    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getRepeated() {
        return repeated;
    }

    public void setRepeated(String repeated) {
        this.repeated = repeated;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
