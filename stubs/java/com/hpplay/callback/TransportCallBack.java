package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the SDK's transport log. */
public interface TransportCallBack {
    void onTransportData(Object info);
}
