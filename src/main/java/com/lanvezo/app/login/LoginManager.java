package com.lanvezo.app.login;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.lanvezo.app.util.CryptoUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The tracking SDK's session with its server (irs01.com): login gets a session id for the
 * channel, and each report (an event name with its fields) is posted with it, in order, on a
 * worker thread. Reports made before a successful login are dropped.
 */
public final class LoginManager {
	private static final String TAG = "BestvSdkTracker";
	static final String SERVER = "http://irs01.com";

	private static LoginManager instance = null;
	private final ExecutorService reporter = Executors.newSingleThreadExecutor();
	private volatile String sessionId = null;

	private LoginManager() {
	}

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * Signs the device in for the channel; blocks, so it runs off the main thread.
	 *
	 * @return whether the server gave a session
	 */
	public boolean login(Context context, String channel, String appKey) {
		try {
			String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String query = "channel=" + CryptoUtils.urlEncode(channel) + "&appkey=" + CryptoUtils.urlEncode(appKey)
					+ "&did=" + CryptoUtils.urlEncode(deviceId == null ? "" : deviceId)
					+ "&pkg=" + CryptoUtils.urlEncode(context.getPackageName());
			JSONObject answer = new JSONObject(request(SERVER + "/sdk/login?" + query, null));
			if (answer.optInt("code", -1) == 0 && answer.optString("sid").length() > 0) {
				sessionId = answer.optString("sid");
				return true;
			}
		} catch (Exception e) {
			Log.e(TAG, "login failed: " + e);
		}
		return false;
	}

	/**
	 * Posts one event with its fields.
	 *
	 * @return whether the server took it, once posted; null when there is no session
	 */
	public Future<Boolean> report(final String event, Map<String, String> params) {
		final String sid = sessionId;
		if (sid == null) {
			return null;
		}
		final StringBuilder body = new StringBuilder("sid=" + CryptoUtils.urlEncode(sid) + "&event=" + CryptoUtils.urlEncode(event));
		for (Map.Entry<String, String> param : params.entrySet()) {
			body.append('&').append(CryptoUtils.urlEncode(param.getKey())).append('=')
					.append(CryptoUtils.urlEncode(param.getValue() == null ? "" : param.getValue()));
		}
		return reporter.submit(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				try {
					return new JSONObject(request(SERVER + "/sdk/report", body.toString())).optInt("code", -1) == 0;
				} catch (Exception e) {
					Log.e(TAG, "report " + event + " failed: " + e);
				}
				return false;
			}
		});
	}

	/** A GET, or a form POST when there is a body; returns the answer's text. */
	static String request(String address, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
