/*
 * Renders one row of the daily forecast list. init inflates the weather_daily_view layout and
 * caches its child views. setData then fills them from a DailyForecast and compares its date with
 * the current WeatherData to label today's row. Only the single-argument constructor runs init, so
 * setData needs a view built that way.
 */
package com.ralnozo.xfxc.weather.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.weather.model.DailyForecast;
import com.ralnozo.xfxc.weather.model.WeatherData;

public class WeatherDailyView extends LinearLayout{
	private Context context;
	private TextView weather_daily_week;
	private ImageView weather_hour_weather_image;
	private TextView weather_hour_weather_temp;
	private View weather_daily_view_line;
	
	public WeatherDailyView(Context context) {
		super(context);
		init(context);
	}
	
	public WeatherDailyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherDailyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.weather_daily_view, this);
		weather_daily_week = (TextView) findViewById(R.id.weather_daily_week);
		weather_hour_weather_image = (ImageView) findViewById(R.id.weather_hour_weather_image);
		weather_hour_weather_temp = (TextView) findViewById(R.id.weather_hour_weather_temp);
		weather_daily_view_line = findViewById(R.id.weather_daily_view_line);
	}
	
	/**
	 * A null forecast leaves the row untouched. Any other failure, such as a null weatherData, is
	 * caught and logged and may leave the row partly filled. Position 0 hides the divider line so
	 * the first row has no separator.
	 */
	public void setData(DailyForecast wd,int position, WeatherData weatherData){
		if(wd != null){
			try {
				if(position==0){
					weather_daily_view_line.setVisibility(View.GONE);
				}
				// TextUtils.equals accepts nulls. When the dates match, the row shows the fixed
				// label for today instead of the weekday.
				if(TextUtils.equals(wd.getDate(),weatherData.getDate())){
					weather_daily_week.setText("今天");
				}else{
					weather_daily_week.setText(wd.getWeek());
				}
				// Joins the night low and the day high. For example, a low of 12 and a high of 20
				// give "12℃/20℃".
				weather_hour_weather_temp.setText(wd.getNight_templow()+"℃"+'/'+wd.getDay_temphigh()+"℃");
				// The icon is found by name: weather_img_daily_ plus the day img code, so code 1
				// looks up weather_img_daily_1. An unmatched name yields id 0, which leaves the
				// view with no background.
				weather_hour_weather_image.setBackgroundResource(context.getResources().
						getIdentifier("weather_img_daily_" + wd.getDay_img(), "drawable", 
								context.getPackageName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
