package com.ralnozo.xfxc.weather.model;

/** One life index of the weather reply (name, value, advice). */
public class LifeIndex {

    private String iname;
    private String ivalue;
    private String detail;

    public void setIname(String iname) {
        this.iname = iname;
    }

    public void setIvalue(String ivalue) {
        this.ivalue = ivalue;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
