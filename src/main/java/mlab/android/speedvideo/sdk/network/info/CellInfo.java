package mlab.android.speedvideo.sdk.network.info;

import android.content.Context;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The SIMs of the device: per SIM its subscription, device id, address and network type.
 */
public class CellInfo {
    final List<Integer> subscriptionIds = new ArrayList<Integer>();
    final List<String> imeis = new ArrayList<String>();
    final List<String> ipAddresses = new ArrayList<String>();
    final List<String> networkTypes = new ArrayList<String>();

    /** The entry of the SIM that carries data, or -1. */
    public int findIndex(Context context) {
        return subscriptionIds.indexOf(SubscriptionManager.getDefaultDataSubscriptionId());
    }

    public String getImeiAt(int index) {
        return imeis.get(index);
    }

    public String getIpAddressAt(int index) {
        return ipAddresses.get(index);
    }

    public String getNetworkTypeAt(int index) {
        return networkTypes.get(index);
    }
}
