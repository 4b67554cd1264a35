/*
 * Turns a weather service's JSON reply into a WeatherData model. The top-level "result" object
 * fills the current conditions, and the optional "index", "aqi", "daily" and "hourly" sections
 * fill the life indexes, air quality and forecast lists. parse is one static pass with no shared
 * state. A missing section leaves that part of the model unset instead of failing the parse. An
 * empty or null message returns null, and so does any error, which throws away the partly built
 * object.
 */
package com.ralnozo.xfxc.weather;

import android.text.TextUtils;

import com.ralnozo.xfxc.weather.model.AirQualityData;
import com.ralnozo.xfxc.weather.model.DailyForecast;
import com.ralnozo.xfxc.weather.model.HourlyForecast;
import com.ralnozo.xfxc.weather.model.LifeIndex;
import com.ralnozo.xfxc.weather.model.WeatherData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherParser {
	/**
	 * Callers must null-check the result: null comes back for empty input and after any exception,
	 * and a populated model comes back otherwise.
	 */
	public static WeatherData parse(String message){
		WeatherData wd = null;
		if(!TextUtils.isEmpty(message)){
			try {
				wd = new WeatherData();
				JSONObject rootJson = new JSONObject(message);
				// getJSONObject throws when "result" is absent or not an object, so the catch runs
				// and the whole parse returns null. Every lookup below uses the opt methods, which
				// tolerate missing keys.
				JSONObject resultJson = rootJson.getJSONObject("result");
				// optString returns an empty string rather than null for an absent key, so none of
				// these string fields is ever null. optInt gives 0 for a missing or non-numeric
				// cityid.
				wd.setCity(resultJson.optString("city"));    //所在城市名称
				wd.setCityid(resultJson.optInt("cityid"));  //所在城市id
				wd.setCitycode(resultJson.optString("citycode"));  //所在城市代码
				wd.setDate(resultJson.optString("date")); 
				wd.setWeek(resultJson.optString("week")); 
				wd.setWeather(resultJson.optString("weather")); 
				wd.setTemp(resultJson.optString("temp")); 
				wd.setTemphigh(resultJson.optString("temphigh")); 
				wd.setTemplow(resultJson.optString("templow")); 
				wd.setImg(resultJson.optString("img"));
				wd.setHumidity(resultJson.optString("humidity"));
				wd.setPressure(resultJson.optString("pressure"));
				wd.setWindspeed(resultJson.optString("windspeed")); 
				wd.setWinddirect(resultJson.optString("winddirect")); 
				wd.setWindpower(resultJson.optString("windpower")); 
				wd.setUpdatetime(resultJson.optString("updatetime")); 
				
				// Life indexes keep the server's order. If "index" is absent or is not an array,
				// the list stays unset rather than empty. getJSONObject(i) throws on a non-object
				// element, which aborts the whole parse.
				JSONArray indexJsonArray = resultJson.optJSONArray("index");
				if(indexJsonArray != null){
					List<LifeIndex> lifeIndexDatas = new ArrayList<LifeIndex>();
					for(int i=0; i<indexJsonArray.length(); i++){
						LifeIndex lifeIndex = new LifeIndex();
						JSONObject indexJson = indexJsonArray.getJSONObject(i);
						lifeIndex.setIname(indexJson.optString("iname"));
						lifeIndex.setIvalue(indexJson.optString("ivalue"));
						lifeIndex.setDetail(indexJson.optString("detail"));
						lifeIndexDatas.add(lifeIndex);
					}
					wd.setWeatherLifeIndexDatas(lifeIndexDatas);
				}
				
				
				// Air-quality readings are copied as strings with no numeric conversion. The
				// nested "aqiinfo" block is optional, and its four fields stay unset when it is
				// missing.
				JSONObject aqiJson = resultJson.optJSONObject("aqi");
				if(aqiJson != null){
					com.ralnozo.xfxc.weather.model.AirQualityData aqd = new com.ralnozo.xfxc.weather.model.AirQualityData();
					aqd.setSo2(aqiJson.optString("so2"));
					aqd.setSo224(aqiJson.optString("so224"));
					aqd.setNo2(aqiJson.optString("no2"));
					aqd.setNo224(aqiJson.optString("no224"));
					aqd.setCo(aqiJson.optString("co"));
					aqd.setCo24(aqiJson.optString("co24"));
					aqd.setO3(aqiJson.optString("o3"));
					aqd.setO38(aqiJson.optString("o38"));
					aqd.setO324(aqiJson.optString("o324"));
					aqd.setPm10(aqiJson.optString("pm10"));
					aqd.setPm1024(aqiJson.optString("pm1024"));
					aqd.setPm2_5(aqiJson.optString("pm2_5"));
					aqd.setPm2_524(aqiJson.optString("pm2_524"));
					aqd.setIso2(aqiJson.optString("iso2"));
					aqd.setIno2(aqiJson.optString("ino2"));
					aqd.setIco(aqiJson.optString("ico"));
					aqd.setIo3(aqiJson.optString("io3"));
					aqd.setIo38(aqiJson.optString("io38"));
					aqd.setIpm10(aqiJson.optString("ipm10"));
					aqd.setIpm2_5(aqiJson.optString("ipm2_5"));
					aqd.setAqi(aqiJson.optString("aqi"));
					aqd.setPrimarypollutant(aqiJson.optString("primarypollutant"));
					aqd.setQuality(aqiJson.optString("quality"));
					aqd.setTimepoint(aqiJson.optString("timepoint"));

					JSONObject aqiinfoJson = aqiJson.optJSONObject("aqiinfo");
					if(aqiinfoJson != null){
						aqd.setAqiinfo_level(aqiinfoJson.optString("level"));
						aqd.setAqiinfo_color(aqiinfoJson.optString("color"));
						aqd.setAqiinfo_affect(aqiinfoJson.optString("affect"));
						aqd.setAqiinfo_measure(aqiinfoJson.optString("measure"));
					}

					wd.setWeatherAqiData(aqd);
				}
				
				// Each daily entry is split into day and night halves. Only the day half supplies
				// the high temperature and only the night half the low; WeatherDailyView later
				// joins them as low/high.
				JSONArray dailyJsonArray = resultJson.optJSONArray("daily");
				if(dailyJsonArray != null){
					List<DailyForecast> dailyDatas = new ArrayList<DailyForecast>();
					for(int i=0; i<dailyJsonArray.length(); i++){
						JSONObject dailyJson = dailyJsonArray.getJSONObject(i);
						DailyForecast dailyData = new DailyForecast();
						dailyData.setDate(dailyJson.optString("date")); 
						dailyData.setWeek(dailyJson.optString("week")); 
						dailyData.setSunrise(dailyJson.optString("sunrise")); 
						dailyData.setSunset(dailyJson.optString("sunset")); 
						JSONObject dayJson = dailyJson.optJSONObject("day");
						if(dayJson != null){
							dailyData.setDay_img(dayJson.optString("img"));
							dailyData.setDay_temphigh(dayJson.optString("temphigh"));
							dailyData.setDay_weather(dayJson.optString("weather"));
							dailyData.setDay_winddirect(dayJson.optString("winddirect"));
							dailyData.setDay_windpower(dayJson.optString("windpower"));
						}
						JSONObject nightJson = dailyJson.optJSONObject("night");
						if(nightJson != null){
							dailyData.setNight_img(nightJson.optString("img"));
							dailyData.setNight_templow(nightJson.optString("templow"));
							dailyData.setNight_weather(nightJson.optString("weather"));
							dailyData.setNight_winddirect(nightJson.optString("winddirect"));
							dailyData.setNight_windpower(nightJson.optString("windpower"));
						}
						dailyDatas.add(dailyData);
					}
					wd.setWeatherDailyDatas(dailyDatas);
				}
				
				// Hourly entries follow the same pattern: server order is kept and each entry
				// yields four string fields.
				JSONArray hourJsonArray = resultJson.optJSONArray("hourly");
				if(hourJsonArray != null){
					List<HourlyForecast> hourDatas = new ArrayList<HourlyForecast>();
					for(int i=0; i<hourJsonArray.length(); i++){
						HourlyForecast hourData = new HourlyForecast();
						JSONObject hourJson = hourJsonArray.getJSONObject(i);
						hourData.setImg(hourJson.optString("img"));
						hourData.setTemp(hourJson.optString("temp"));
						hourData.setTime(hourJson.optString("time"));
						hourData.setWeather(hourJson.optString("weather"));
						hourDatas.add(hourData);
					}
					wd.setWeatherHourDatas(hourDatas);
				}
			} catch (Exception e) {
				// Catching Exception covers JSONException from malformed text and from the strict
				// get calls. wd is reset so that a half-filled object is never returned.
				e.printStackTrace();
				wd = null;
			}
		}
		return wd;
	}
}
