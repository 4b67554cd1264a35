package com.iqiyi.android.dlna.sdk.controlpoint;

/**
 * Stand-in for the DLNA SDK's kinds of media pushed to a renderer.
 */
public enum MediaType {
    VIDEO, AUDIO, IMAGE
}
