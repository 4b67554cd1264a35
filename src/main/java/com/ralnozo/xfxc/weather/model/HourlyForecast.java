/*
 * Holder for one forecast hour: four String fields, each with a getter and a setter that store and
 * return it unchanged.
 */
package com.ralnozo.xfxc.weather.model;

/** One hour of the weather reply's forecast. */
public class HourlyForecast {

    private String img;
    /**
     * Text as received; parse before comparing values.
     */
    private String temp;
    private String time;
    private String weather;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
