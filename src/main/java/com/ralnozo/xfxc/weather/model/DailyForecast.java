/*
 * Holds one forecast day as String fields, each with a setter. Getters exist only for date, week,
 * day_img, day_temphigh and night_templow, so those five are the values callers can read back.
 */
package com.ralnozo.xfxc.weather.model;

/** One day of the weather reply's forecast, day and night. */
public class DailyForecast {

    /**
     * date and week are separate strings; nothing here parses them or checks that they agree.
     */
    private String date;
    private String week;
    private String sunrise;
    private String sunset;
    private String day_img;
    /**
     * The day half carries the high and the night half the low, so a day's temperature range needs
     * day_temphigh and night_templow together.
     */
    private String day_temphigh;
    private String day_weather;
    private String day_winddirect;
    private String day_windpower;
    /**
     * Like every field here, stays null until its setter is called.
     */
    private String night_img;
    private String night_templow;
    private String night_weather;
    private String night_winddirect;
    private String night_windpower;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getDay_img() {
        return day_img;
    }

    public void setDay_img(String day_img) {
        this.day_img = day_img;
    }

    public String getDay_temphigh() {
        return day_temphigh;
    }

    public void setDay_temphigh(String day_temphigh) {
        this.day_temphigh = day_temphigh;
    }

    public void setDay_weather(String day_weather) {
        this.day_weather = day_weather;
    }

    public void setDay_winddirect(String day_winddirect) {
        this.day_winddirect = day_winddirect;
    }

    public void setDay_windpower(String day_windpower) {
        this.day_windpower = day_windpower;
    }

    public void setNight_img(String night_img) {
        this.night_img = night_img;
    }

    public String getNight_templow() {
        return night_templow;
    }

    public void setNight_templow(String night_templow) {
        this.night_templow = night_templow;
    }

    public void setNight_weather(String night_weather) {
        this.night_weather = night_weather;
    }

    public void setNight_winddirect(String night_winddirect) {
        this.night_winddirect = night_winddirect;
    }

    public void setNight_windpower(String night_windpower) {
        this.night_windpower = night_windpower;
    }
}
