package com.iqiyi.android.dlna.sdk.controlpoint;

/**
 * Stand-in for the DLNA SDK's kinds of device a control point looks for.
 */
public enum DeviceType {
    MEDIA_QIYI
}
