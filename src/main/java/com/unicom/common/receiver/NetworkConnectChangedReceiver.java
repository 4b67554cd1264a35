/*
 * Watches Wi-Fi and connectivity broadcasts, reports network-type switches to a metrics hook and
 * records the current connection's name in AppManager. The Wi-Fi broadcasts are only logged, and
 * only when LogUtil.DEBUG is on; the connectivity broadcast drives every state change. The
 * instance keeps the last seen network type between calls, so switch detection needs the same
 * receiver instance to handle each broadcast.
 */
package com.unicom.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.unicom.common.AppManager;
import com.unicom.common.utils.LogUtil;
import com.dalsaria.metrics.PerformanceStats;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * Holds the network type from the previous connectivity broadcast; starting at -1 means the
     * first broadcast with network info counts as a switch unless its type is also -1.
     */
    private int lastNetworkType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        /** 用户wifi网络变化*/
        if (LogUtil.DEBUG) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        //已连接
                        break;
                }
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                LogUtil.error(NetworkConnectChangedReceiver.class.getSimpleName(), "wifiState:" + wifiState);
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    boolean isConnected = networkInfo.getState() == NetworkInfo.State.CONNECTED;
                    LogUtil.error(NetworkConnectChangedReceiver.class.getSimpleName(), "isConnected:" + isConnected);
                }
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                // This compares against the value from before the update below. For example, going
                // from Wi-Fi to mobile fires NetworkChange once, while a disconnect and reconnect
                // on the same type does not.
                if (lastNetworkType != info.getType()) {
                    LogUtil.error(NetworkConnectChangedReceiver.class.getSimpleName(), "网络切换");
                    PerformanceStats.NetworkChange();
                }
                lastNetworkType = info.getType();
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        // For Wi-Fi the extra info becomes the connection name, rewritten only
                        // when the stored name is empty or differs, so repeated CONNECTED
                        // broadcasts for one network log once.
                        if (TextUtils.isEmpty(AppManager.getInstance().getConnectionNetName()) || !AppManager.getInstance().getConnectionNetName().equals(info.getExtraInfo())) {
                            AppManager.getInstance().setConnectionNetName(info.getExtraInfo());
                            LogUtil.error(NetworkConnectChangedReceiver.class.getSimpleName(), getNetworkTypeName(info.getType()) + "连上（wifi）");
                        }
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // All mobile connections share the fixed name "mobile", so moving between
                        // mobile networks leaves the stored name unchanged.
                        if (TextUtils.isEmpty(AppManager.getInstance().getConnectionNetName()) || !"mobile".equals(AppManager.getInstance().getConnectionNetName())) {
                            AppManager.getInstance().setConnectionNetName("mobile");
                            LogUtil.error(NetworkConnectChangedReceiver.class.getSimpleName(), getNetworkTypeName(info.getType()) + "连上（移动网络）");
                        }
                    }
                } else {
                    LogUtil.error(NetworkConnectChangedReceiver.class.getSimpleName(), getNetworkTypeName(info.getType()) + "断开网络");
                }
            }
        }
    }

    /**
     * Returns an empty string for any type other than mobile or Wi-Fi.
     */
    private String getNetworkTypeName(int type) {
        String typeString = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            typeString = "移动网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            typeString = "WIFI网络";
        }
        return typeString;
    }

}
