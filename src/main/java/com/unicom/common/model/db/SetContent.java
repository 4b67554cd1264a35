/*
 * Plain holder with a getter and setter per field and no logic. The nullable Long id is separate
 * from the string setId.
 */
package com.unicom.common.model.db;

/**
 * 栏目（菜单）；sence为所属页面，isShow、position为用户的菜单编辑结果
 */
public class SetContent {

    private Long id;
    private String setId;
    private String name;
    private String icon;
    private String style;
    /**
     * sence is used exactly as spelled, in getSence and setSence.
     */
    private String sence;
    private String h5;
    private String bg;
    /**
     * hasChild, hasSeekface and isLocked are ints, not booleans; their allowed values are not
     * fixed here.
     */
    private int hasChild;
    private int hasSeekface;
    private int isLocked;
    private int contentCount;
    /**
     * Its getter is named getIsShow rather than isShow.
     */
    private boolean isShow;
    private boolean online;
    /**
     * Defaults to 0 until set, so several rows can share the same position.
     */
    private int position;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSence() {
        return sence;
    }

    public void setSence(String sence) {
        this.sence = sence;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getHasChild() {
        return hasChild;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public int getHasSeekface() {
        return hasSeekface;
    }

    public void setHasSeekface(int hasSeekface) {
        this.hasSeekface = hasSeekface;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
