/*
 * Holds a single ip string, readable only through its getter.
 */
package com.unicom.common.model.network;

/**
 * 用户公网IP
 */
public class NetIPInfo {

    private String ip;

    public String getIp() {
        return ip;
    }
}
