/*
 * Plain bean holding one news item's title, time text and the two ints that pick its layout and
 * play icon.
 */
package com.unicom.wotvvertical.model.network;

/**
 * 新闻头条卡片的一条新闻；type 为行布局（1 一张图，2 三张图，3 视频），goType 为 2 时显示播放图标
 */
public class News {

    private String title;
    private String time;
    private int type;
    /**
     * Kept apart from type, so the row layout and whether the play icon shows are chosen
     * independently; unset, both ints stay 0.
     */
    private int goType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoType() {
        return goType;
    }

    public void setGoType(int goType) {
        this.goType = goType;
    }
}
