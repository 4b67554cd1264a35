/*
 * A plain holder that the search screens fill field by field from one JSON list item. It is then
 * handed to the list adapters and, for lessons, to ScienceDetailActity. Each field starts as an
 * empty string, so fields a screen never fills read as blanks rather than null. The news search
 * fills id, title, desc, logo and update_time, while the lesson search fills the three video
 * fields in place of update_time.
 */
package com.ralnozo.xfxc.agriculture.bean;

import java.io.Serializable;

/**
 * One farm news item or online lesson as the lists and the lesson detail show it; passed to the
 * detail screen as an intent extra. Every value is kept as the reply gives it.
 */
public class VideoBean implements Serializable {

    /**
     * Sent as "id" in the news detail request.
     */
    private String id = "";
    private String title = "";
    private String desc = "";
    private String logo = "";
    private String update_time = "";
    /**
     * Holds the reply's video_path, which ScienceDetailActity plays.
     */
    private String video_url = "";
    /**
     * Lecturer name, shown after "主讲：" on the detail screen.
     */
    private String video_zhujiang = "";
    /**
     * Shown after "时长：" exactly as received, with no unit conversion.
     */
    private String video_duration = "";
    private String click_num = "";
    private String video_open_time = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_zhujiang() {
        return video_zhujiang;
    }

    public void setVideo_zhujiang(String video_zhujiang) {
        this.video_zhujiang = video_zhujiang;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setVideo_open_time(String video_open_time) {
        this.video_open_time = video_open_time;
    }
}
