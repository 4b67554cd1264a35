/*
 * Gathers one city's current conditions in setter-filled fields. It also holds a list of
 * LifeIndex, one AirQualityData, and lists of DailyForecast and HourlyForecast. date is the only
 * value with a getter.
 */
package com.ralnozo.xfxc.weather.model;

import java.util.List;

/** The weather of one city as the weather reply gives it: now, life indexes, air quality, daily and hourly forecasts. */
public class WeatherData {

    private String city;
    /**
     * The only int field; every other scalar, citycode included, stays a String.
     */
    private int cityid;
    private String citycode;
    private String date;
    private String week;
    private String weather;
    /**
     * temp, temphigh and templow are kept as text, so ordering or arithmetic needs parsing first.
     */
    private String temp;
    private String temphigh;
    private String templow;
    private String img;
    private String humidity;
    private String pressure;
    private String windspeed;
    private String winddirect;
    private String windpower;
    private String updatetime;
    /**
     * The setters store the given list reference without copying, so later changes to a passed
     * list show here; each list stays null until set.
     */
    private List<LifeIndex> weatherLifeIndexDatas;
    /**
     * A single object rather than a list: one air quality reading per city.
     */
    private AirQualityData weatherAqiData;
    private List<DailyForecast> weatherDailyDatas;
    private List<HourlyForecast> weatherHourDatas;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTemphigh(String temphigh) {
        this.temphigh = temphigh;
    }

    public void setTemplow(String templow) {
        this.templow = templow;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setWindspeed(String windspeed) {
        this.windspeed = windspeed;
    }

    public void setWinddirect(String winddirect) {
        this.winddirect = winddirect;
    }

    public void setWindpower(String windpower) {
        this.windpower = windpower;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setWeatherLifeIndexDatas(List<LifeIndex> weatherLifeIndexDatas) {
        this.weatherLifeIndexDatas = weatherLifeIndexDatas;
    }

    public void setWeatherAqiData(AirQualityData weatherAqiData) {
        this.weatherAqiData = weatherAqiData;
    }

    public void setWeatherDailyDatas(List<DailyForecast> weatherDailyDatas) {
        this.weatherDailyDatas = weatherDailyDatas;
    }

    public void setWeatherHourDatas(List<HourlyForecast> weatherHourDatas) {
        this.weatherHourDatas = weatherHourDatas;
    }
}
