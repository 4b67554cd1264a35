package com.hpplay.util;

import com.hpplay.model.CastDeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the receivers found so far, and whether a search runs. */
public class DeviceListManager {
    public static volatile boolean isBrowsing = false;
    private static final DeviceListManager INSTANCE = new DeviceListManager();
    private final List<CastDeviceInfo> devices = new CopyOnWriteArrayList<>();

    public static DeviceListManager getInstance() {
        return INSTANCE;
    }

    public List<CastDeviceInfo> getDeviceList() {
        return devices;
    }
}
