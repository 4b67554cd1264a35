package com.lanvezo.app.device2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanvezo.app.util.ChannelConfig;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

public final class DeviceInfo2 {

    private static SharedPreferences prefs = null;

    public static long randomBetween(long start, long end) {
        return (long) ((end - start) * Math.random()) + start;
    }

    // Returns the stored launch time and saves the current one; without a stored value a random earlier time is used
    public static long getLastLaunchTime(Context context) {
        long now = System.currentTimeMillis();
        long result = 0;
        try {
            prefs = context.getSharedPreferences("com.lanvezo.player", Context.MODE_PRIVATE);
            if (prefs == null) {
                result = 0;
            } else {
                result = prefs.getLong("KEY_SDK_LS", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("KEY_SDK_LS", now);
                editor.commit();
            }
        } catch (Exception e) {
        }
        if (result == 0) {
            result = now - randomBetween(1024 * 2048, 1024 * 4096);
        }
        return result;
    }

    public static String isRooted() {
        String result = "0";
        try {
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                result = "1";
            } else {
                result = "0";
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static String readAll(Reader input) {
        StringBuilder output = new StringBuilder();
        char[] elements = new char[4096];
        int size;
        try {
            size = input.read(elements);
            while (size >= 0) {
                output.append(elements, 0, size);
                size = input.read(elements);
            }
        } catch (Exception e) {
        }
        return output.toString();
    }

    private static String readFile(String file) {
        String ret = null;
        try {
            FileReader reader = new FileReader(file);
            ret = readAll(reader);
            reader.close();
        } catch (Exception e) {
        }
        return ret;
    }

    public static String getCarrierName(Context context) {
        String carriername = "移动";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            String imsi = telephonyManager.getSubscriberId();
            if (imsi != null) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                    carriername = "移动";
                } else if (imsi.startsWith("46001")) {
                    carriername = "联通";
                } else if (imsi.startsWith("46003")) {
                    carriername = "电信";
                }
            }
        } catch (Exception e) {
            carriername = "移动";
        }
        return carriername;
    }

    // On first use a channel is picked at random by weight and then kept in the preferences
    public static String getAccessChannel(Context context) {
        String ret = "update";
        try {
            prefs = context.getSharedPreferences("com.lanvezo.player", Context.MODE_PRIVATE);
            if (prefs == null) {
                return "update";
            } else {
                ret = prefs.getString("KEY_SDK_AC", "");
                if (ret == null || ret.length() == 0) {
                    int len = ChannelConfig.names.size();
                    double r = Math.random();
                    int i = 0;
                    while (i < len) {
                        r -= ChannelConfig.weights.get(i);
                        if (r <= 0) {
                            ret = ChannelConfig.names.get(i);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("KEY_SDK_AC", ret);
                            editor.commit();
                            break;
                        }
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            ret = "update";
        }
        if (ret.length() == 0) {
            ret = "update";
        }
        return ret;
    }

    public static String getMacAddress(Context cxt) {
        String sb = "";
        if (null == cxt) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                WifiManager wifiMgr = (WifiManager) cxt.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (null != info) {
                    sb = info.getMacAddress();
                }
                if (TextUtils.isEmpty(sb)) {
                    sb = "00:00:00:00:00:00";
                } else {
                    sb = sb.toUpperCase();
                }
            } catch (Exception e) {
                sb = "00:00:00:00:00:00";
                e.printStackTrace();
            }
            return sb.toString();
        } else {
            Process pp = null;
            try {
                pp = Runtime.getRuntime().exec(
                        "cat /sys/class/net/wlan0/address ");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                String line = "";
                while (line != null) {
                    line = input.readLine();
                    if (line != null) {
                        break;
                    }
                }
                sb = line.trim();
            } catch (Exception e) {
                e.printStackTrace();
                sb = "";
            } finally {
                if (pp != null) {
                    try {
                        pp.getInputStream().close();
                    } catch (Exception e) {
                    }
                    pp.destroy();
                }
            }
            if (sb == null || "".equals(sb)) {
                try {
                    sb = readFile("/sys/class/net/eth0/address")
                            .toUpperCase().substring(0, 17);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return sb;
        }
    }

    // The device id of the phone, or "" without one (or without the permission to read it)
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
