package com.unicom.common.model.network;

import java.io.Serializable;

/**
 * Groups two RRS pairs, one oriented and one free, and either can be null until set. A fixed
 * serialVersionUID keeps stored forms readable while the fields stay compatible.
 */
public class RRSInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private RRS orientRRS; // 定向RRS
    private RRS freeRRS; // 自由RRS

    public RRS getFreeRRS() {
        return freeRRS;
    }

    public void setFreeRRS(RRS freeRRS) {
        this.freeRRS = freeRRS;
    }

    public RRS getOrientRRS() {
        return orientRRS;
    }

    public void setOrientRRS(RRS orientRRS) {
        this.orientRRS = orientRRS;
    }
}
