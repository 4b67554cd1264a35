/*
 * Holds three alert strings, one each under the keys wifi_alert, free_alert and nofree_alert.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Changing the
 * fields can make earlier serialized copies unreadable.
 */
public class InitAlertParams implements Serializable {

    @SerializedName("wifi_alert")
    private String wifiAlert;

    @SerializedName("free_alert")
    private String freeAlert;

    @SerializedName("nofree_alert")
    private String noFreeAlert;

    public String getFreeAlert() {
        return freeAlert;
    }

    public void setFreeAlert(String freeAlert) {
        this.freeAlert = freeAlert;
    }

    public String getNoFreeAlert() {
        return noFreeAlert;
    }

    public void setNoFreeAlert(String noFreeAlert) {
        this.noFreeAlert = noFreeAlert;
    }

    public String getWifiAlert() {
        return wifiAlert;
    }

    public void setWifiAlert(String wifiAlert) {
        this.wifiAlert = wifiAlert;
    }
}
