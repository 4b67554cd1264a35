/*
 * Plain holder with one private String field and a matching setter for each value of the reply's
 * air quality part. Every field is a String, so numeric-looking values such as aqi keep the
 * reply's text form and are never parsed here. No getters are declared, so nothing in this class
 * reads the values back.
 */
package com.ralnozo.xfxc.weather.model;

/** The air quality part of the weather reply; values are kept as the reply gives them. */
public class AirQualityData {

    /**
     * Each value stays null until its setter runs; nothing here checks, trims or converts it.
     */
    private String so2;
    private String so224;
    private String no2;
    private String no224;
    private String co;
    private String co24;
    private String o3;
    private String o38;
    private String o324;
    private String pm10;
    private String pm1024;
    private String pm2_5;
    private String pm2_524;
    private String iso2;
    private String ino2;
    private String ico;
    private String io3;
    private String io38;
    private String ipm10;
    private String ipm2_5;
    /**
     * Kept as text: a caller needing a number must parse it and cope with a null or non-numeric
     * value.
     */
    private String aqi;
    private String primarypollutant;
    private String quality;
    private String timepoint;
    private String aqiinfo_level;
    private String aqiinfo_color;
    private String aqiinfo_affect;
    private String aqiinfo_measure;

    /**
     * The setters only assign, so an empty string and a null stay distinct.
     */
    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setSo224(String so224) {
        this.so224 = so224;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setNo224(String no224) {
        this.no224 = no224;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setCo24(String co24) {
        this.co24 = co24;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setO38(String o38) {
        this.o38 = o38;
    }

    public void setO324(String o324) {
        this.o324 = o324;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setPm1024(String pm1024) {
        this.pm1024 = pm1024;
    }

    public void setPm2_5(String pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public void setPm2_524(String pm2_524) {
        this.pm2_524 = pm2_524;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public void setIno2(String ino2) {
        this.ino2 = ino2;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setIo3(String io3) {
        this.io3 = io3;
    }

    public void setIo38(String io38) {
        this.io38 = io38;
    }

    public void setIpm10(String ipm10) {
        this.ipm10 = ipm10;
    }

    public void setIpm2_5(String ipm2_5) {
        this.ipm2_5 = ipm2_5;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public void setPrimarypollutant(String primarypollutant) {
        this.primarypollutant = primarypollutant;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTimepoint(String timepoint) {
        this.timepoint = timepoint;
    }

    public void setAqiinfo_level(String aqiinfo_level) {
        this.aqiinfo_level = aqiinfo_level;
    }

    public void setAqiinfo_color(String aqiinfo_color) {
        this.aqiinfo_color = aqiinfo_color;
    }

    public void setAqiinfo_affect(String aqiinfo_affect) {
        this.aqiinfo_affect = aqiinfo_affect;
    }

    public void setAqiinfo_measure(String aqiinfo_measure) {
        this.aqiinfo_measure = aqiinfo_measure;
    }
}
