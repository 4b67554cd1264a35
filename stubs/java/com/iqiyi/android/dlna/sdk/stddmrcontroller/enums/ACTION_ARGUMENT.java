package com.iqiyi.android.dlna.sdk.stddmrcontroller.enums;

/**
 * Stand-in for the DLNA SDK's UPnP action arguments; each name is the argument's UPnP name.
 */
public enum ACTION_ARGUMENT {
    InstanceID, CurrentURI, CurrentURIMetaData, Speed, Unit, Target, Channel, DesiredVolume,
    CurrentVolume, RelTime, CurrentTransportState, MediaDuration
}
