package com.hpplay.callback;

import com.hpplay.model.CastDeviceInfo;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the result of connecting to a receiver. */
public interface CastDeviceCallBack {
    void onCastDeviceConnect(CastDeviceInfo device, boolean connected);
}
