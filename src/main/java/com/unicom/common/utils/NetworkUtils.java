package com.unicom.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.NetIpCallback;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 获取网络信息
 */
public class NetworkUtils {
    /**
     * 
     * 获得wifi连接下的本机IP
     */
    public static String getWiFiIPAddress(Context mContext) {
        String ipaddress = "";
        try {
            WifiManager wifiManager = (WifiManager) mContext
                    .getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ipaddress = formatIpAddress(ipAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ipaddress)) {
            ipaddress = "192.168.1.1";
        }
        return ipaddress;
    }

    private static String formatIpAddress(int ipAdress) {
        // Prints the lowest byte first: 0x0101A8C0 gives 0xC0=192, 0xA8=168, 0x01=1, 0x01=1, that
        // is 192.168.1.1.
        return (ipAdress & 0xFF) + "." + ((ipAdress >> 8) & 0xFF) + "."
                + ((ipAdress >> 16) & 0xFF) + "." + (ipAdress >> 24 & 0xFF);
    }



    /**
     * 遍历网络接口获得本机ip
     */
    private static String getLocalIpAddress() {
        String ipaddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Later matches overwrite earlier ones, so the result is the last non-loopback
                    // IPv4 address in enumeration order.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ipaddress = inetAddress.getHostAddress().toString();
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(ipaddress)) {
            ipaddress = "192.168.1.1";
        }

        return ipaddress;
    }

    /**
     * 获得手机本机ip wifi网络下和非wifi网络下不同。
     */
    public static String getPhoneLocalIP() {
        String ipaddress = null;
        try {
            // If the Wi-Fi check fails it returns false, so the interface scan is used.
            if (isUsingWifi()) {
                ipaddress = getWiFiIPAddress(AppManager.getInstance().getApplicationContext());
            } else {
                ipaddress = getLocalIpAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(ipaddress)) {
            ipaddress = "192.168.1.1";
        }
        return ipaddress;
    }

    /**
     * 判断是否在wifi网络下访问
     */
    public static boolean isUsingWifi() {
        boolean isWifi = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) AppManager.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo throws here and is caught, leaving the result false.
            isWifi = info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWifi;
    }


    public static void getIPAddressByAPI(HttpRequestHelper httpRequestHelper, NetIpCallback callback) {
        String URL = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
        // Returns at once; the address arrives only through the callback.
        httpRequestHelper.get(URL, callback);
    }
}
