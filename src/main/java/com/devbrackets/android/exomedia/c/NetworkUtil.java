package com.devbrackets.android.exomedia.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network checks of the player.
 */
public class NetworkUtil {

    /** China Unicom's mobile network codes (MCC 460). */
    private static final String[] UNICOM_OPERATORS = {"46001", "46006", "46009"};

    /**
     * True when the active connection is a mobile (2G, 3G or 4G) connection of a China Unicom SIM.
     */
    public static boolean isUnicom234G(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        for (String unicom : UNICOM_OPERATORS) {
            if (unicom.equals(operator)) {
                return true;
            }
        }
        return false;
    }
}
