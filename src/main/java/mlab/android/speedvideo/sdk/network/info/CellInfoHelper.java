/*
 * Gathers one CellInfo entry per active SIM. isSupported reports whether the phone-state
 * permission is granted and the subscription service exists. getCellInfo then walks the active
 * subscriptions and reads each SIM's device id and data network type through a TelephonyManager
 * bound to that subscription. The four CellInfo lists are filled in the same loop step for each
 * SIM, which is what lets an index from CellInfo.findIndex be used with each getter.
 */
package mlab.android.speedvideo.sdk.network.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

import mlab.android.speedvideo.sdk.device.NetworkStatusUtils;
import mlab.android.speedvideo.sdk.events.logging.SDKUtils;

/**
 * Reads the SIMs of the device, when the app may read the phone state.
 */
public class CellInfoHelper {

    public static boolean isSupported(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) != null;
    }

    public static CellInfo getCellInfo(Context context) {
        CellInfo info = new CellInfo();
        try {
            SubscriptionManager subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<SubscriptionInfo> list = subscriptions.getActiveSubscriptionInfoList();
            // A null list of active SIMs gives an empty CellInfo, so findIndex then returns -1.
            if (list == null) {
                return info;
            }
            for (SubscriptionInfo sim : list) {
                TelephonyManager simTelephony = telephony.createForSubscriptionId(sim.getSubscriptionId());
                info.subscriptionIds.add(sim.getSubscriptionId());
                String imei = null;
                try {
                    // If this read is refused or fails, the id stays null and is stored as "".
                    imei = simTelephony.getImei(sim.getSimSlotIndex());
                } catch (Exception e) {
                    // not allowed to read it
                }
                info.imeis.add(imei == null ? "" : imei);
                // The local address belongs to the whole device, so each SIM gets the same value.
                info.ipAddresses.add(NetworkStatusUtils.getLocalIp(context));
                info.networkTypes.add(SDKUtils.getNetworkTypeName(simTelephony.getDataNetworkType()));
            }
        } catch (Exception e) {
            // Any other failure ends the loop, and the entries gathered up to that point are
            // returned.
            e.printStackTrace();
        }
        return info;
    }
}
