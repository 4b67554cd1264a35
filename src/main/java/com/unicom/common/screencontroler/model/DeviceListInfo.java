package com.unicom.common.screencontroler.model;

import java.util.List;

/**
 * QueryDeviceList reply: the result and the user's TV boxes, each with its push token and online
 * state ("0" offline, "1" online, "2" standby, "3" asleep).
 */
public class DeviceListInfo extends CommonResponse {
    private List<DeviceInfo> devices;

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public static class DeviceInfo {
        private String deviceToken;
        private String onlineState;

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getOnlineState() {
            return onlineState;
        }

    }
}
