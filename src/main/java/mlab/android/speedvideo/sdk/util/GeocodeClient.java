/*
 * Reverse-geocodes a latitude/longitude pair into a GeoAddress through one of two public web
 * services. geocode picks the service from the mcc code. Each service method calls
 * requestGeocodeJson for the raw JSON text and then reads fields from it with Gson. Network and
 * parse failures never propagate: the caller gets a GeoAddress whose unread fields stay null.
 */
package mlab.android.speedvideo.sdk.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;

public class GeocodeClient {
	private static final String TAG = GeocodeClient.class.getName();

	/**
	 * Performs a blocking GET with 5-second connect and read timeouts. It returns the body with a
	 * newline after every line, or null on a timeout or any other exception. The Baidu request
	 * declares its coordinates as gcj02ll.
	 */
	private static String requestGeocodeJson(String lat, String lng,
			boolean fromBaidu) {

		HttpURLConnection conn = null;
		String jsonResult = "";
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;

		try {
			String targetUrl = "";
			if (fromBaidu) {
				targetUrl = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location="
						+ lat + "," + lng + "&output=json&coordtype=gcj02ll";
			} else {
				targetUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
						+ lat
						+ ","
						+ lng
						+ "&key=YOUR_GOOGLE_API_KEY";
			}

			URL targeturl = new URL(targetUrl);
			// 将url 以 open方法返回的urlConnection 连接强转为HttpURLConnection连接
			// (标识一个url所引用的远程对象连接)
			// 此时cnnection只是为一个连接对象,待连接中
			conn = (HttpURLConnection) targeturl.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);

			is = conn.getInputStream();
			isr = new InputStreamReader(is, Charset.forName("UTF-8"));
			br = new BufferedReader(isr);

			String tmpStr = "";
			while ((tmpStr = br.readLine()) != null) {
				jsonResult += tmpStr + "\n";
			}
			return jsonResult;
		} catch (SocketTimeoutException e) {
			Log.d(TAG,
					"LbsOpenApi getAddrFromLatLong SocketTimeoutException");
			return null;
		} catch (Exception e) {
			Log.d(TAG, "LbsOpenApi getAddrFromLatLong error", e);
			return null;
		} finally {
			// The finally block runs after the return value is fixed. It disconnects, then closes
			// each stream while ignoring close errors.
			if (conn != null)
				conn.disconnect();
			if (is != null) {
				try {
					is.close();
					is = null;
				} catch (Exception e) {
				}
			}
			if (isr != null) {
				try {
					isr.close();
					isr = null;
				} catch (Exception e) {
				}
			}
			if (br != null) {
				try {
					br.close();
					br = null;
				} catch (Exception e) {
				}
			}
		}
	}
	/**
	 * Reads only the first entry of results. Types are matched as substrings of the serialized
	 * types array, so a type such as sublocality also sets city. A later matching component
	 * overwrites an earlier one. A null body ends in the swallowed exception.
	 */
	private static GeoAddress geocodeGoogle(String lat, String lng) {
		GeoAddress geoAddress = new GeoAddress();

		String jsonStr = requestGeocodeJson(lat, lng, false);

		try {
			JsonObject jsonObj = new Gson().fromJson(jsonStr,
					JsonObject.class);
			JsonArray results = jsonObj.getAsJsonArray("results");
			JsonObject firstObj = results.get(0).getAsJsonObject();
			JsonArray address_components = firstObj
					.getAsJsonArray("address_components");

			for (JsonElement ele : address_components) {
				JsonObject obj = ele.getAsJsonObject();
				JsonElement types = obj.get("types");
				String typesStr = types.getAsJsonArray().toString();

				if (typesStr != null && typesStr.contains("country")) {
					// 国家
					geoAddress.country = obj.get("long_name").getAsString();
				}
				if (typesStr != null && typesStr.contains("locality")) {
					// 城市
					geoAddress.city = obj.get("long_name").getAsString();
				}
			}
			// formatted_address is read after the loop. If it is missing, the throw is swallowed,
			// leaving address null while keeping country and city.
			geoAddress.address = firstObj.get("formatted_address")
					.getAsString();

		} catch (Exception e) {
		}
		return geoAddress;
	}
	/**
	 * mcc must not be null because equals is called on it. "CN" and "HK" use the Baidu lookup
	 * only. The second branch is reached only for "", which tries Baidu and falls back to Google
	 * when no city came back. Every other value uses Google.
	 */
	public static GeoAddress geocode(String lat, String lng, String mcc) {

		GeoAddress geoAddress;
		if (mcc.equals("CN") || mcc.equals("HK")) {
			// 使用百度
			geoAddress = geocodeBaidu(lat, lng);
		} else if ((mcc.equals("CN") || mcc.equals(""))) {
			// 使用百度，未取到城市时改用国外接口
			geoAddress = geocodeBaidu(lat, lng);
			if (geoAddress.city == null || geoAddress.city.length() == 0) {
				geoAddress = geocodeGoogle(lat, lng);
			}
		} else {
			// 国外一律使用国外的接口
			geoAddress = geocodeGoogle(lat, lng);
		}
		return geoAddress;
	}
	/**
	 * Fields are filled in the order city, country, district, province, address. If a key is
	 * missing, the exception is printed and the fields already set are kept.
	 */
	private static GeoAddress geocodeBaidu(String lat, String lng) {
		GeoAddress geoAddress = new GeoAddress();

		String jsonStr = requestGeocodeJson(lat, lng, true);

		try {
			JsonObject jsonObj = new Gson().fromJson(jsonStr,
					JsonObject.class);
			JsonObject result = jsonObj.getAsJsonObject("result");
			JsonObject addressComponent = result
					.getAsJsonObject("addressComponent");
			// 城市
			geoAddress.city = addressComponent.get("city").getAsString();
			// 国家
			geoAddress.country = addressComponent.get("country")
					.getAsString();
			// 区县
			geoAddress.district = addressComponent.get("district")
					.getAsString();
			geoAddress.province = addressComponent.get("province")
					.getAsString();
			// The address is district, street and street_number joined with no separator.
			geoAddress.address = geoAddress.district
					+ addressComponent.get("street").getAsString();
			geoAddress.address = geoAddress.address
					+ addressComponent.get("street_number").getAsString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return geoAddress;
	}
}
