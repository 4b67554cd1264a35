/*
 * Holds shared string keys for a device and its UUID, IP address and friendly name, plus four
 * integer codes from 11 to 14.
 */
package com.unicom.common.screencontroler.iqiyi;

/**
 * 设备携带的额外信息
 */
public class DeviceExtras {
    public static final String DEVICE_KEY = "device";
    public static final String DEVICE_UUID_KEY = "deviceUuid";
    public static final String DEVICE_IP_KEY = "deviceIp";
    public static final String FRIEND_NAME_KEY = "friendName";

    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
}
