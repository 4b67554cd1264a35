package mlab.android.speedvideo.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import mlab.android.speedvideo.sdk.device.NetworkStatusUtils;
import mlab.android.speedvideo.sdk.events.logging.SDKUtils;

/**
 * Device and network facts read from the platform. A fact the device won't give (no SIM, no
 * permission) reads as "" or 0.
 */
public final class NetworkUtils {
    /** The SDK's version, sent with each record. */
    public static final String SDK_VERSION = "1.0";

    private static final NetworkUtils instance = new NetworkUtils();

    /** The maker of the device. */
    public static final class DeviceInfo {
        public String getManufacturer() {
            return Build.MANUFACTURER;
        }
    }

    public static NetworkUtils getInstance() {
        return instance;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** The address the device is reached at on its network. */
    public String queryIpAddress(Context context) {
        return NetworkStatusUtils.getLocalIp(context);
    }

    public String getOperatorName(Context context) {
        try {
            return telephony(context).getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The device model (the same for every SIM of the device). */
    public String queryDeviceModel(Context context, String subscriptionId) {
        return Build.MODEL;
    }

    /** The generation (2G, 3G, 4G) of the mobile network of the SIM. */
    public String queryNetworkType(Context context, String subscriptionId) {
        return SDKUtils.toNetworkGeneration(SDKUtils.getNetworkTypeName(getNetworkType(context)));
    }

    /** The province of an address: no address database is in the SDK, so it reads "". */
    public static String queryProvince(String ip) {
        return "";
    }

    /** The network operator of an address: no address database is in the SDK, so it reads "". */
    public static String queryIsp(String ip) {
        return "";
    }

    /** TelephonyManager's data network type (0 when unknown). */
    public static int getNetworkType(Context context) {
        try {
            return telephony(context).getDataNetworkType();
        } catch (Exception e) {
            return 0;
        }
    }

    /** MCC and MNC of the serving network, e.g. "46001". */
    public static String getOperatorCode(Context context) {
        try {
            return telephony(context).getNetworkOperator();
        } catch (Exception e) {
            return "";
        }
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }
}
