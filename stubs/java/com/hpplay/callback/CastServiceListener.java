package com.hpplay.callback;

import com.hpplay.model.CastDeviceInfo;

import java.util.List;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the result of a receiver search. */
public interface CastServiceListener {
    void onCastDeviceServiceAvailable(List<CastDeviceInfo> devices);

    void onNoneCastDeviceService();
}
