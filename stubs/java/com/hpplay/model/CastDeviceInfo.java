package com.hpplay.model;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): a receiver found on the network. */
public class CastDeviceInfo {
    private final String deviceIp;
    private final int port;
    private final String hpplayLinkName;
    private final String tvMac;

    public CastDeviceInfo(String deviceIp, int port, String hpplayLinkName, String tvMac) {
        this.deviceIp = deviceIp;
        this.port = port;
        this.hpplayLinkName = hpplayLinkName;
        this.tvMac = tvMac;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public int getPort() {
        return port;
    }

    public String getHpplayLinkName() {
        return hpplayLinkName;
    }

    public String getTvMac() {
        return tvMac;
    }
}
