package mlab.android.speedvideo.sdk.events;

/**
 * An event the player reports to the SDK through SpeedSDKAgent.callSDKEventInterface.
 */
public interface SVEvent {
}
