package com.iqiyi.android.dlna.sdk.controlpoint;

/**
 * Stand-in for the DLNA SDK's listener of notify messages sent by the current device.
 */
public interface NotifyMessageListener {
    void onReceiveMessage(String message);
}
