/*
 * Renders one cell of the hourly forecast strip. init inflates weather_hour_view and caches its
 * four child views. setdata then copies the temperature, weather text, time and an icon from an
 * HourlyForecast. Only the single-argument constructor calls init.
 */
package com.ralnozo.xfxc.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.weather.model.HourlyForecast;

public class WeatherHourView extends LinearLayout{
	private Context context;
	private TextView weather_hour_temp;
	private ImageView weather_hour_weather_image;
	private TextView weather_hour_weather_text;
	private TextView weather_hour_time_text;
	
	public WeatherHourView(Context context) {
		super(context);
		init(context);
	}
	
	public WeatherHourView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherHourView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.weather_hour_view, this);
		weather_hour_temp = (TextView) findViewById(R.id.weather_hour_temp);
		weather_hour_weather_image = (ImageView) findViewById(R.id.weather_hour_weather_image);
		weather_hour_weather_text = (TextView) findViewById(R.id.weather_hour_weather_text);
		weather_hour_time_text = (TextView) findViewById(R.id.weather_hour_time_text);
	}
	
	/**
	 * A null forecast leaves the cell unchanged. Any exception while filling it is logged and the
	 * rest of the update is skipped.
	 */
	public void setdata(HourlyForecast hd){
		if(hd != null){
			try {
				weather_hour_temp.setText(hd.getTemp()+"℃");
				weather_hour_weather_text.setText(hd.getWeather());
				weather_hour_time_text.setText(hd.getTime());
				// The icon is resolved by name as weather_img_hour_ plus the img code. An
				// unmatched name gives id 0, which clears the background.
				weather_hour_weather_image.setBackgroundResource(context.getResources().
						getIdentifier("weather_img_hour_" + hd.getImg(), "drawable", 
								context.getPackageName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
