/*
 * Classifies the current connection by asking the platform connectivity service through the
 * application context. Wi-Fi and Ethernet are recognised by network type. Mobile connections are
 * grouped into generations by their subtype. Any failure or unknown case gives an empty string.
 */
package com.dalsaria.metrics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.unicom.common.AppManager;

/**
 * How the device is connected now: WIFI, ETHERNET, 2G, 3G, 4G, 5G, or "" when it is not or the mobile generation is unknown.
 */
public class AccessTypeInfo {

    /**
     * The checks run in order: no connection first, then Wi-Fi, then Ethernet, and only after that
     * the mobile subtype.
     */
    public static String getAccessType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppManager.getInstance().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network and a network that is only connecting both count as not connected.
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return "ETHERNET";
            }
            // Only a connection that is neither Wi-Fi nor Ethernet reaches here, so the subtype is
            // read as a mobile network type.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                // Includes NETWORK_TYPE_UNKNOWN and any subtype not listed above, which read as
                // "", the same as having no connection.
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }
}
