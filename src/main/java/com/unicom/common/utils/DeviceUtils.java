/*
 * Gathers small checks and lookups used across the app: list, array and string tests, app version
 * and channel, device and phone identifiers, Wi-Fi and MAC addresses, the active network and its
 * type, and whether the app is in the background or another app is installed. Identifier and
 * version lookups return an empty string or 0 rather than null when nothing can be read.
 */
package com.unicom.common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.unicom.common.model.AppInfoPreferences;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 设备、网络、应用信息工具类
 */
public class DeviceUtils {

    private static final String TAG = DeviceUtils.class.getSimpleName();

    /**
     * 集合是否有数据
     */
    public static boolean isListNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 数组是否有数据
     */
    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * 是否为纯数字字符串
     */
    public static boolean isNumBerStr(String str) {
        // Pattern.matches needs the whole string to be digits, so "007" passes while "1.5", " 12"
        // and "-3" fail.
        return !TextUtils.isEmpty(str) && Pattern.matches("[0-9]+", str);
    }

    /**
     * 是否为手机号码（1开头的11位数字）
     */
    public static boolean isNumberPhone(String phone) {
        // The number is trimmed first, so " 12345678901 " passes, while "+8612345678901" and
        // ten-digit strings fail.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[0-9]{10}$", phone.trim());
    }

    /**
     * 保留两位小数
     */
    public static String getFloatToString(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is: 3.14159f
        // gives "3.14".
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 统计用的版本名称
     */
    public static String getAppVersionNameOnlyStatistics(Context context) {
        return getAppVersionName(context);
    }

    public static int getAppVersionNumber(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Failures are written to the crash log and give null, which getAppVersionName turns into ""
     * and getAppVersionNumber into 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
        return null;
    }

    /**
     * 渠道名称
     */
    public static String getChannelInfo(Context context) {
        // A missing channel gives "" rather than null.
        String channel = new AppInfoPreferences(context).getChannelName();
        return channel == null ? "" : channel;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Any exception, such as a missing phone permission or no telephony service, is logged and
        // ends in "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return "";
    }

    /**
     * 设备唯一标识：IMEI，没有时用ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID is read only when no IMEI came back; "" is returned if neither is available.
        String id = getIMEI(context);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * 本机手机号
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhone(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            if (!TextUtils.isEmpty(number)) {
                // A leading +86 is cut, so "+8612345678901" becomes "12345678901"; other prefixes
                // are kept as they are.
                return number.startsWith("+86") ? number.substring(3) : number;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getWiFiMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // Returns "" when the Wi-Fi service gives no connection info or no address, or when
            // the lookup throws.
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return "";
    }

    /**
     * 网卡 wlan0 的硬件地址
     */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0, in any letter case, is read. Each byte becomes two
            // uppercase hex digits and a colon, and the last colon is removed, so bytes 0x0A and
            // 0x1B give "0A:1B". No wlan0, no hardware address or any exception gives "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return "";
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager returns null, the same as having no active network, so
        // each caller falls to its no-network result.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        // This is the only network check here that accepts a null context, answering false.
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isUsingWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Wi-Fi counts only when the active network is both connected and of Wi-Fi type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前网络名字: mobile为蜂窝网络; wifi为wifi网络的名称
     */
    public static String getNetConnectionName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Connection is not checked here, so no active network gives "mobile", the same as any
        // non-Wi-Fi one. Wi-Fi falls back to "wifi" when its extra info is empty.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TextUtils.isEmpty(info.getExtraInfo()) ? "wifi" : info.getExtraInfo();
        }
        return "mobile";
    }

    /**
     * 网络类型：WIFI、2G、3G、4G，无网络时为空
     */
    public static String getNetTypeName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // GPRS, EDGE, CDMA, 1xRTT and iDEN count as 2G, and LTE as 4G. Every other subtype, such
        // as UMTS or an unknown one, is reported as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    /**
     * Gives the same result as getNetTypeName.
     */
    public static String getNetworkTypeName(Context context) {
        return getNetTypeName(context);
    }

    /**
     * 应用是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process list the app is treated as in the foreground. Otherwise the entry whose
        // name equals the package name decides, and any importance other than foreground, such as
        // visible, counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no process matches the package name, the answer is also false.
        return false;
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // The package counts as installed exactly when the package manager finds info for it;
            // only NameNotFoundException is caught.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // Without a launch intent, as for a missing app or one with no launcher activity, nothing
        // happens. NEW_TASK lets a non-Activity context start the app.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
