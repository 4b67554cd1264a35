package com.hpplay.device;

import android.content.Context;

import com.hpplay.callback.CastServiceListener;
import com.hpplay.util.DeviceListManager;

/**
 * Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the receiver search. No receiver can be had on this machine's network, so a search
 * reports the receivers already known, or none.
 */
public class CastDeviceBrowser {
    private final Context context;
    private final CastServiceListener listener;

    public CastDeviceBrowser(Context context, CastServiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startBrowse() {
        DeviceListManager.isBrowsing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (DeviceListManager.getInstance().getDeviceList().isEmpty()) {
                    listener.onNoneCastDeviceService();
                } else {
                    listener.onCastDeviceServiceAvailable(DeviceListManager.getInstance().getDeviceList());
                }
            }
        }, "cast-browse").start();
    }

    public void stopBrowse() {
        DeviceListManager.isBrowsing = false;
    }
}
