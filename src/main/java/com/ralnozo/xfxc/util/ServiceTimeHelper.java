/*
 * Fetches the server's date and time and passes them to a callback. It falls back to the device
 * clock when the request, the parsing or either field fails.
 */
package com.ralnozo.xfxc.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.ralnozo.network.ApiClient;

public class ServiceTimeHelper {

	/**
	 * 获取服务器时间，获取失败时使用本地时间
	 * @param listener
	 */
	public static void getServiceTime(final ServiceTimeListener listener){
		if (listener != null) {
			String timeStmp = "";
			long time = 0;
			try {
				String response = ApiClient.sendUrl("Home/GetServerDateTime");
				if (!TextUtils.isEmpty(response)) {
					JSONObject jsonObject = new JSONObject(response);
					// The JSON field "time" supplies the formatted date text, and "timeStmp"
					// supplies the numeric value.
					timeStmp = jsonObject.optString("time");
					time = jsonObject.optLong("timeStmp");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Both values are replaced together, so the listener never gets server text paired
			// with a local number.
			if (TextUtils.isEmpty(timeStmp)||time==0) {
				timeStmp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				time = System.currentTimeMillis();
			}
			listener.serviceTime(timeStmp, time);
		}
	}
	
	public interface ServiceTimeListener {
		
		public void serviceTime(String date, long time);
		
	}
}
