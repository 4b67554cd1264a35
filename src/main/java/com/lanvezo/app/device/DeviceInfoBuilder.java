/*
 * Collects device and app attributes into a map with short keys for the INIT report. The mac and
 * imei values are kept in static fields: imei is fetched only while still empty, while mac is
 * refetched on each call. Each helper catches its own exceptions and falls back to a default. All
 * puts come last, so if anything earlier throws, buildParams returns an empty map.
 */
package com.lanvezo.app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lanvezo.app.util.AndroidTool;
import com.lanvezo.app.device2.DeviceInfo2;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 封装设备相关参数对象
 */
public final class DeviceInfoBuilder {
	
	private static String mac ="";         //设备mac
	private static String imei ="";		   //设备IMEI
	
	/**
	 * Returns "" if encoding throws. Spaces become '+', e.g. brand "A B" is sent as "A+B"; only
	 * the brand is encoded.
	 */
	private static String urlEncode(String param){
		String ret = "";
		try {
			ret = URLEncoder.encode(param, "UTF-8");
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * 获取设备相关信息（如设备名称、ID、mac、操作系统版本、屏幕分辨率），组装成要上报的字段。
	 */
	public static HashMap<String, String> buildParams(Context context){
		HashMap<String, String> res = new HashMap<String, String>();
		try{
			String bn = Build.BRAND;
			bn = urlEncode(bn);
			String mn = Build.MODEL;
			String osv = Build.VERSION.RELEASE;
			String os = "Android";
			
			mac = DeviceInfo2.getMacAddress(context);
			if(null ==  mac){
				// After the separators are stripped below, this placeholder is sent as twelve
				// zeros.
				mac = "00-00-00-00-00-00";
			}
			// Strips both separator styles, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
			mac = mac.replace(":", "");
			mac = mac.replace("-", "");
			
			// Later calls reuse the stored value once it is non-empty.
			if(imei.length() == 0){
				imei = DeviceInfo2.getImei(context);
			}
			String tmpImei = imei;
			
			//获取屏幕分辨率
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			int screenHeigth = dm.heightPixels;
			WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm1 = new DisplayMetrics();
			wm1.getDefaultDisplay().getMetrics(dm1);
			int screenWidth = dm1.widthPixels;
			// Width comes first, e.g. a 1080-by-1920 portrait screen gives "1080x1920".
			String rs = screenWidth + "x" + screenHeigth;
			
			String anm = AndroidTool.getAppName(context);
			String pnm = AndroidTool.getPackageName(context);
			String avn = getAppVersion(context);
			String net = getNetworkType(context);
			
			String mnc = getOperatorCode(context);
			
			res.put("bn", bn);   //设备制造商
			res.put("mn", mn);   //设备型号
			res.put("os", os);   //平台类型
			res.put("osv", osv);  //系统版本号
			res.put("mac", mac);  //设备mac
			res.put("imei", tmpImei);  //设备IMEI号
			res.put("rs", rs);    //屏幕分辨率
			res.put("anm", anm);   //应用名称
			res.put("pnm", pnm);  //包名
			res.put("avn", avn);  //应用版本号
			res.put("net", net);	//网络类型
			res.put("mnc", mnc);	//运营商id
		}catch(Exception e){
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * 获取网络类型
	 */
	private static String getNetworkType(Context context){
		String ret = "";
		try {
			ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn.getActiveNetworkInfo();
			// With no active network, info is null and this call throws. The catch then leaves ret
			// empty, and finally turns that, or an empty type name, into "WIFI".
			ret = info.getTypeName();
		} catch (Exception e) {
		}finally{
			if(null == ret || ret.equals("")){
				ret = "WIFI";
			}
		}
		return ret;
	}
	
	/**
	 * 获取运营商id
	 */
	private static String getOperatorCode(Context context){
		String ret = "";
		try {
			//获取操作服务的管理者
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			//返回运营商代码
			ret = tm.getNetworkOperator();
		} catch (Exception e) {
		}
		// Stays "" when the telephony lookup throws.
		return ret;
	}
	
	/**
	 * 获取app版本号。
	 */
	private static String getAppVersion(Context context){
		String ret = "";
		try {
			// A null context yields "" without reaching the package manager.
			if(null == context){
				return ret;
			}
			// Any lookup failure, such as an unknown package name, leaves the empty default.
			ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			
		}
		return ret;
	}
}
