package mlab.android.speedvideo.sdk.message;

/**
 * The player events a session is driven by.
 */
public enum VideoEventType {
    ON_VIDEO_INIT_INFO,
    ON_INIT_BUFFER_START,
    ON_PLAY_START,
    ON_REBUFFER_START,
    ON_REBUFFER_END,
    ON_REBUFFER_INFO,
    ON_TRIGER_NETWORKINFO_EVENT,
    ON_SDK_INTERFACE_EVENT,
    ON_VIDEO_DESTROY,
    ON_VIDEO_STATE_RESET
}
