package com.hpplay.util;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.hpplay.link.LinkManager;

/**
 * Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): its state flags, network checks and the app key check. The key for a package is issued by
 * the SDK maker, whose service can't be had: none is issued here (null), so no key passes.
 */
public final class CastUtils {
    public static volatile boolean toutong = false;
    public static volatile boolean isMirroring = false;
    private static volatile int playState = -1;

    private CastUtils() {
    }

    public static String getKeyForPackage(String packageName) {
        return null;
    }

    public static boolean isTvMode(Context context) {
        return false;
    }

    public static boolean canStartMirrorService(Context context) {
        return false;
    }

    public static boolean isP2pConnected(Context context) {
        return false;
    }

    public static boolean isWifiEnabled(WifiManager wifiManager) {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static void sendBroadcast(String action) {
        Context context = LinkManager.getInstance().getContext();
        if (context != null) {
            context.sendBroadcast(new Intent(action));
        }
    }

    public static void setPlayState(int state) {
        playState = state;
    }

    public static int getPlayState() {
        return playState;
    }
}
