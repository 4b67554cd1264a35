/*
 * Writes HTTP request details to the Android log under the tag "request", one field per line. It
 * covers GET-style calls and POST calls with their form parameters. The public isPrintLog flag
 * switches all of this output off at runtime.
 */
package com.ralnozo.xfxc.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Http请求打印日志类
 */
public class RequestLog {
	
	/**
	 * 换行符 
	 */
	private static final String  NEW_LINE = "\n";
	private static final String HTTP_REQUEST = "request";
	
	/**
	 * 是否打印http请求的log
	 */
	public static boolean isPrintLog = true;
	
	/**
	 * 打印http请求的log
	 * @param url http请求的地址
	 * @param requestTime 请求时间
	 * @param result http请求的结果
	 */
	public static void dRequest(String url, long requestTime, String result) {
		try {
			if (isPrintLog) {
				String mes = "";
				mes = mes + NEW_LINE + "url=" + url;
				mes = mes + NEW_LINE + "requestTime=" + requestTime;
				mes = mes + NEW_LINE + "result=" + result;
				
				// An empty or null result is logged at error level so failed responses stand out,
				// and anything else goes out as a warning.
				if (TextUtils.isEmpty(result)) {
					Log.e(HTTP_REQUEST, mes);
				} else {
					Log.w(HTTP_REQUEST, mes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 打印http请求的log
	 * @param url http请求的地址
	 * @param httpPostParameter http请求的参数
	 * @param requestTime 请求时间
	 * @param result http请求的结果
	 */
	public static void dPostRequest(String url, List<NameValuePair> httpPostParameter, long requestTime,
			String result) {
		try {
			if (isPrintLog) {
				String mes = "";
				mes = mes + NEW_LINE + "url=" + url;
				// A null parameter list throws here and ends in the catch, so nothing is logged
				// for that call.
				for (int i = 0; i < httpPostParameter.size(); i ++) {
					mes += NEW_LINE + httpPostParameter.get(i).getName() + "=" + httpPostParameter.get(i).getValue();
				}
				mes += NEW_LINE + "requestTime=" + requestTime;
				mes  += NEW_LINE + "result=" + result;
				Log.w(HTTP_REQUEST, mes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
