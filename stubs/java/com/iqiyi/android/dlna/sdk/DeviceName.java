package com.iqiyi.android.dlna.sdk;

/**
 * Stand-in for the DLNA SDK's model codes of the casting dongle (the SDK is not served by any
 * registry): the code a device reports as its name and version.
 */
public class DeviceName {
    public static final int IQIYI_DONGLE_V2 = 2;
}
