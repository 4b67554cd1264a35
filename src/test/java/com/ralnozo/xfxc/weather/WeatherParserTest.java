package com.ralnozo.xfxc.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.weather.model.WeatherData;
import com.ralnozo.xfxc.weather.view.WeatherDailyView;
import com.ralnozo.xfxc.weather.view.WeatherHourView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {

    private static final String REPLY = "{\"status\":0,\"result\":{\"city\":\"安阳\",\"date\":\"2024-05-01\",\"week\":\"星期三\","
            + "\"weather\":\"晴\",\"temp\":\"21\",\"img\":\"0\","
            + "\"daily\":[{\"date\":\"2024-05-01\",\"week\":\"星期三\",\"day\":{\"img\":\"0\",\"temphigh\":\"26\"},"
            + "\"night\":{\"templow\":\"12\"}},{\"date\":\"2024-05-02\",\"week\":\"星期四\",\"day\":{\"img\":\"7\","
            + "\"temphigh\":\"22\"},\"night\":{\"templow\":\"11\"}}],"
            + "\"hourly\":[{\"time\":\"14:00\",\"weather\":\"多云\",\"temp\":\"23\",\"img\":\"1\"}]}}";

    /** The forecast from the weather reply, shown day by day (today named so) and hour by hour. */
    @Test
    public void forecastIsParsedAndShown() {
        Context context = RuntimeEnvironment.getApplication();
        WeatherData data = WeatherParser.parse(REPLY);

        WeatherDailyView today = new WeatherDailyView(context);
        today.setData(data.getWeatherDailyDatas().get(0), 0, data);
        WeatherDailyView tomorrow = new WeatherDailyView(context);
        tomorrow.setData(data.getWeatherDailyDatas().get(1), 1, data);
        assertEquals("今天", ((TextView) today.findViewById(R.id.weather_daily_week)).getText().toString());
        assertEquals("星期四", ((TextView) tomorrow.findViewById(R.id.weather_daily_week)).getText().toString());
        assertEquals("11℃/22℃", ((TextView) tomorrow.findViewById(R.id.weather_hour_weather_temp)).getText().toString());
        ImageView icon = (ImageView) tomorrow.findViewById(R.id.weather_hour_weather_image);
        assertEquals(R.drawable.weather_img_daily_7, shadowOf(icon.getBackground()).getCreatedFromResId());

        WeatherHourView hour = new WeatherHourView(context);
        hour.setdata(data.getWeatherHourDatas().get(0));
        assertEquals("23℃", ((TextView) hour.findViewById(R.id.weather_hour_temp)).getText().toString());
        assertEquals("14:00", ((TextView) hour.findViewById(R.id.weather_hour_time_text)).getText().toString());
    }

    @Test
    public void replyWithoutResultGivesNoWeather() {
        assertNull(WeatherParser.parse("{\"status\":201,\"msg\":\"城市不存在\"}"));
        assertNull(WeatherParser.parse(""));
    }
}
