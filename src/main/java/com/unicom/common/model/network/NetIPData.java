/*
 * Pairs a result code string with a NetIPInfo payload, both null until set.
 */
package com.unicom.common.model.network;

public class NetIPData {
    private String code;
    private NetIPInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public NetIPInfo getData() {
        return data;
    }

    public void setData(NetIPInfo data) {
        this.data = data;
    }
}
