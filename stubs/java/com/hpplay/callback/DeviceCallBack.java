package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): messages the connected receiver sends. */
public interface DeviceCallBack {
    void onDeviceMessage(Object message);
}
