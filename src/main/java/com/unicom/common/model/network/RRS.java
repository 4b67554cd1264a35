package com.unicom.common.model.network;

import java.io.Serializable;

/**
 * Holds a primary and a reserve address string for one RRS. It is Serializable because RRSInfo,
 * which is serializable, holds two of these.
 */
public class RRS implements Serializable {
    private static final long serialVersionUID = 1L;
    private String majorIP; // 主RRS
    private String reserveIP; // 备用RRS

    public String getMajorIP() {
        return majorIP;
    }

    public void setMajorIP(String majorIP) {
        this.majorIP = majorIP;
    }

    public String getReserveIP() {
        return reserveIP;
    }

    public void setReserveIP(String reserveIP) {
        this.reserveIP = reserveIP;
    }
}
