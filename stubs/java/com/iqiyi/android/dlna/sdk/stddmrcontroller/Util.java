package com.iqiyi.android.dlna.sdk.stddmrcontroller;

import com.google.gson.Gson;
import com.iqiyi.android.dlna.sdk.controlpoint.MediaType;

import org.cybergarage.upnp.Device;

/**
 * Stand-in for the DLNA SDK's helpers of the standard renderer control.
 */
public class Util {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isStdDmrDevice(Device device) {
        return device != null && device.getDeviceType() != null && device.getDeviceType().contains("MediaRenderer");
    }

    public static boolean isMiDmrDevice(Device device) {
        return isStdDmrDevice(device) && device.getManufacture() != null
                && device.getManufacture().toLowerCase().contains("xiaomi");
    }

    /** "90" seconds as the UPnP time "00:01:30"; a bad number counts as 0. */
    public static String getPositionStringBySecondStr(String seconds) {
        int s = getVolumeByStr(seconds);
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static int getVolumeByStr(String value) {
        try {
            return Math.max(0, Integer.parseInt(value.trim()));
        } catch (Exception e) {
            return 0;
        }
    }

    public static MediaType getMediaTypeByName(String name) {
        for (MediaType type : MediaType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return MediaType.VIDEO;
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
