/*
 * Static Android helpers, each working only from the Context it is given and caching nothing
 * between calls. They cover unit conversion, package, device, network and storage lookups, a
 * device-info JSON filler, full-screen toggling and a version check against a stored preference.
 * Several lookups catch failures and fall back to an empty string, a default or the cache
 * directory. getImei, isWifiConnected and the unit conversions let exceptions propagate.
 */
package com.lanvezo.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidTool {

    private static final String logTag = "AndroidTool";

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest for positive values: 10 dp at density 1.5
        // is 15.5 → 15, and 3 dp is 4.5 + 0.5 → 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Same rounding the other way: 15 px at density 2 is 7.5 + 0.5 → 8.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionName(Context context) {
        String sVersionName = "";
        try {
            // Empty on lookup failure; versionName itself may also be null.
            sVersionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(logTag, "getVersion catch exception:" + e.getMessage());
        }
        return sVersionName;
    }

    public static String getPackageName(Context context) {
        String sPkgName = "";
        try {
            sPkgName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            Log.e(logTag, "getPkgName catch exception:" + e.getMessage());
        }
        return sPkgName;
    }

    public static String getAppName(Context context) {
        String sAppName = "";
        try {
            PackageManager pm = context.getPackageManager();
            sAppName = pm
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo
                    .loadLabel(pm).toString();
        } catch (Exception e) {
            Log.e(logTag, "getAppName catch exception:" + e.getMessage());
        }
        return sAppName;
    }

    public static String getDeviceName() {
        String sDevice = "";
        try {
            // Spaces and ampersands become underscores, for example "A B&C" → "A_B_C".
            sDevice = Build.MODEL.replace(' ', '_');
            sDevice = sDevice.replace('&', '_');
        } catch (Exception e) {
            Log.e(logTag, "getDeviceName catch exception:" + e.getMessage());
        }
        return sDevice;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void fillDeviceInfo(Context context, JSONObject deviceInfo) {

        String sDevice = "";
        String sOpVer = "";
        String sPkgName = "";
        String sAppName = "";
        int iConn = 0; // network connection ; 0-unknown; 1-WiFi
        // carrier Type : 0-unknown ; 1-zhongguo yidong ; 2-zhongguo liantong ;
        // 3-zhongguo dianxin
        String sCarrier = "0";
        String sImei = "";
        float fDensity = 0.0f;

        // Every lookup shares this one try block, so the first failure leaves all later values at
        // their defaults and sets carrier to "0". The JSON below is still filled either way.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            dm = context.getApplicationContext().getResources()
                    .getDisplayMetrics();
            fDensity = dm.density;

            sDevice = Build.MODEL.replace(' ', '_');
            sDevice = sDevice.replace('&', '_');

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            sPkgName = packInfo.packageName;
            sAppName = packInfo.applicationInfo.loadLabel(
                    context.getPackageManager()).toString();

            // check network type
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Despite its name, this is whatever network is active. conn becomes 1 only when its
            // type name is "WIFI".
            android.net.NetworkInfo wifi = connMgr.getActiveNetworkInfo();
            if (wifi != null && wifi.isAvailable()) {
                String sName = wifi.getTypeName();
                if ("WIFI".equals(sName)) {
                    iConn = 1;
                }
            }

            // check imei
            sImei = tm.getDeviceId();

            // china mobile 46000 46002 中国移动
            // china unicom 46001 中国联通
            // china telecom 46003 中国电信

            String operator = tm.getSubscriberId();

            // The carrier is chosen by prefix match: 46000 and 46002 both give "1", 46001 gives
            // "2", 46003 gives "3", and anything else keeps "0".
            if (operator.startsWith("46000")) {
                sCarrier = "1";
            } else if (operator.startsWith("46002")) {
                sCarrier = "1";
            } else if (operator.startsWith("46001")) {
                sCarrier = "2";
            } else if (operator.startsWith("46003")) {
                sCarrier = "3";
            }
        } catch (Exception e) {
            sCarrier = "0";
        }
        try {
            deviceInfo.put("imei", sImei);
            // sOpVer stays empty, so osv is just the SDK level as text, for example "28".
            deviceInfo.put("osv", sOpVer + Build.VERSION.SDK_INT);
            deviceInfo.put("pkgName", sPkgName);
            deviceInfo.put("appName", sAppName);
            deviceInfo.put("conn", iConn + "");
            deviceInfo.put("carrier", sCarrier);
            deviceInfo.put("density", String.valueOf(fDensity));
            deviceInfo.put("device", sDevice);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when FIRST_MOVIE_HINT holds nothing or a version older than the current version
     * name. The two are compared dot-separated part by part, as numbers where both parts are numeric.
     */
    public static boolean isFirstMovieHint(Context context) {

        String sVer = PrefsProvider.getInstance(context).preferences.getString("FIRST_MOVIE_HINT", null);
        if (ConfigChecker.isEmpty(sVer)) {
            return true;
        }

        // Example: stored "1.2" against current "1.10" compares 2 with 10, giving a negative
        // result, so the hint shows.
        return compareVersion(sVer, getVersionName(context)) < 0;
    }

    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Missing parts count as "0", so "1.2" equals "1.2.0". A non-numeric pair falls back to
        // String.compareTo: "2a" against "10" gives '2' − '1' = 1. Callers use only the sign.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {

        if (fullScreen) {

            WindowManager.LayoutParams attrs = activity.getWindow()
                    .getAttributes();
            // Enabling sets FLAG_FULLSCREEN and adds FLAG_LAYOUT_NO_LIMITS; the else branch clears
            // both, so the two calls undo each other.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            WindowManager.LayoutParams attrs = activity.getWindow()
                    .getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    public static String getStorageDir(Context context) {
        String sStorage = "";
        // External storage is used when it is mounted; otherwise the app's cache directory is
        // used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sStorage = Environment.getExternalStorageDirectory().toString()
                    + "/bestv/";
        } else {
            sStorage = context.getCacheDir().toString() + "/bestv/";
        }
        // 检测目录是否存在
        File tempFile = new File(sStorage);
        // mkdir creates only the last level, and its result is ignored, so the path is returned
        // even when creation failed.
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        return sStorage;
    }

    public static File getImageDir(Context context) {
        // The base path already ends in "/", so this joins with a double slash, which File
        // collapses.
        File tempFile = new File(getStorageDir(context) + "/img/");
        if (!tempFile.exists()) {
            // Falls back to the cache directory itself when the subdirectory cannot be created, so
            // callers always get a directory path. getDbDir and getParserDir follow the same rule.
            if (!tempFile.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return tempFile;
    }

    public static File getDbDir(Context context) {
        File tempFile = new File(getStorageDir(context) + "/db/");
        if (!tempFile.exists()) {
            if (!tempFile.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return tempFile;
    }

    public static File getParserDir(Context context) {
        File tempFile = new File(getStorageDir(context) + "/parser/");
        if (!tempFile.exists()) {
            if (!tempFile.mkdirs()) {
                return context.getCacheDir();
            }
        }
        return tempFile;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // Stricter than fillDeviceInfo's check: the network must be connected, not just available,
        // and its type is compared numerically.
        return activeNetInfo != null && activeNetInfo.isConnected()
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
    public static String getImei(Context context)
    {
        // Unlike fillDeviceInfo, exceptions from the telephony lookup are not caught here, and a
        // null ID is returned as is.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
