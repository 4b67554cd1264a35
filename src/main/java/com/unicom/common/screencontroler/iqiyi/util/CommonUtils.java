/*
 * Static helpers for toasts, blank-string tests, JSON reply fields, Wi-Fi state, the app's version
 * code and the host part of a URL. The two JSON readers share isNullString and expect the reply
 * shape {"value":{"result":...}}. Neither throws: bad input yields a default value.
 */
package com.unicom.common.screencontroler.iqiyi.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static Intent pendingIntent = null;
    public static int pendingCode = 0;


    /**
     * 显示toast
     *
     * @param context
     * @param content
     */
    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Whitespace counts as empty: "  " gives true, while " a " gives false.
        return null == str || 0 == str.trim().length();
    }

    /**
     * 判断是否为空数
     *
     * @param str
     * @return
     */
    public static boolean isNullString(String str) {
        // Besides null and blank, the literal text "null" or "NULL" counts as empty, which covers
        // a JSON null written out as a string; "Null" does not match.
        return (str == null || str.equals("null") || str.equals("NULL")
                || str.equals(JSONObject.NULL) || str.trim().equals("") ? true
                : false);
    }


    /**
     * 判断操作是否成功
     *
     * @param result
     * @return
     */
    public static boolean getResultBoolean(String result) {
        // Parses the reply and returns value.result, so {"value":{"result":true}} gives true. The
        // input "fail", blank input, malformed JSON (stack trace printed) or a missing key all
        // give false.
        boolean ret = false;

        if (!isNullString(result) && !"fail".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.has("value")) {
                    JSONObject jsonValue = jsonObject.optJSONObject("value");
                    if (null != jsonValue && jsonValue.has("result")) {
                        ret = jsonValue.optBoolean("result");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Returns value[key] only when value.result is true, else "-1". For example,
     * {"value":{"result":true,"id":"7"}} with key "id" gives "7". An absent key with result true
     * gives the empty string from optString.
     */
    public static String getResultString(String returnValue, String key) {
        String ret = "-1";

        if (!CommonUtils.isNullString(returnValue) && !"fail".equals(returnValue)) {
            try {
                JSONObject json = new JSONObject(returnValue);

                if (json.has("value")) {
                    JSONObject jsonValue = json.optJSONObject("value");
                    if (null != jsonValue && jsonValue.has("result") && jsonValue.optBoolean("result")) {
                        ret = jsonValue.optString(key);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 判断WIFI是否连接
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        boolean wifiConnected = false;

        // Any exception, such as one from a null context, is printed and reported as not
        // connected.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (null != networkInfo && networkInfo.isConnected()) {
                wifiConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wifiConnected;
    }


    /**
     * 返回当前程序版本号
     */
    public static String getVersionCode(Context context) {
        // Returns an empty string when the context is null or the package lookup fails; otherwise
        // the integer versionCode as text, for example "12".
        String versionCode = "";

        if (context != null) {
            try {
                // 获取packagemanager的实例
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                // getPackageName()是你当前类的包名，0代表是获取版本信息
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = String.valueOf(packInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return versionCode;
    }

    /**
     * 获得Host字符串
     * @param url 地址字符串，例如"http://127.0.0.1:8080"
     * @return 地址字符串，例如"127.0.0.1"
     */
    public static String extractHost(String url) {
        if(url == null)
            return null;
        int end = url.lastIndexOf(":");
        if (end < "http://".length())
            end = url.indexOf("/", "http://".length());
        if (end < 0)
            end = url.length();
        return url.substring("http://".length(), end);
    }
}
