/*
 * Builds a NetInfo for the device. collect derives MCC and MNC from the subscriber ID, then asks
 * getApnName for the access point name. The APN is empty on Wi-Fi and is otherwise taken from the
 * active network's extra info. Only when there is no active network is the preferred-APN content
 * provider queried.
 */
package mlab.android.speedvideo.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public final class NetInfoCollector {
	private Context context;

	public NetInfoCollector(Context context) {
		this.context = context;
	}
	/**
	 * Returns "" on Wi-Fi or when reading the APN table throws SecurityException. Returns null
	 * when the preferred-APN query finds no row, because map.get then finds no "apn" key.
	 */
	private String getApnName(Context context) {
		// 是否有wifi连接
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		@SuppressWarnings("deprecation")
		boolean isWifi = activeNetworkInfo != null
				&& activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;

		String apnName = "";
		if (isWifi) {
		} else {
			// The active network is fetched again here. Since isWifi is false, it is either null
			// or a non-Wi-Fi network.
			NetworkInfo networkInfo = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (networkInfo != null) {
				apnName = networkInfo.getExtraInfo();
			} else {
				// 获取手机当前APN的信息
				Map<String, String> map = new HashMap<String, String>();
				try {
					Uri uri = Uri
							.parse("content://telephony/carriers/preferapn");

					ContentResolver cr = context.getContentResolver();
					Cursor cur = cr.query(uri, null, null, null, null);
					// The finally closes the cursor even when a column lookup throws.
					try {
					if (cur != null && cur.moveToNext()) {
						map.put("ID",
								cur.getString(cur.getColumnIndex("_id")));
						map.put("name",
								cur.getString(cur.getColumnIndex("name")));
						map.put("mcc",
								cur.getString(cur.getColumnIndex("mcc")));
						map.put("mnc",
								cur.getString(cur.getColumnIndex("mnc")));
						map.put("apn",
								cur.getString(cur.getColumnIndex("apn")));
						map.put("current",
								cur.getString(cur.getColumnIndex("current")));
					}
					} finally {
						if (cur != null) {
							cur.close();
						}
					}
					apnName = map.get("apn");
				} catch (SecurityException e) {
					// 无权限读取APN时使用空值
					map.put("ID", "");
					map.put("name", "");
					map.put("mcc", "");
					map.put("mnc", "");
					map.put("apn", "");
					map.put("current", "");
					apnName = map.get("apn");
				}
			}
		}
		return apnName;
	}
	public final NetInfo collect() throws RemoteException {
		NetInfo netInfo = new NetInfo();

		// 设置MCC MNC
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		
		// Requires at least six characters. The first three digits become the MCC and the next two
		// the MNC, so "310260123" gives MCC 310 and MNC 26, and a three-digit MNC is cut to two.
		// Non-numeric text makes parseInt throw out of collect.
		if (imsi != null && imsi.length() > 5) {
			netInfo.setMcc(Integer.parseInt(imsi.substring(0, 3)));
			netInfo.setMnc(Integer.parseInt(imsi.substring(3, 5)));
		}
		// 设置APN
		netInfo.setApn(getApnName(context));
		return netInfo;
	}
}
