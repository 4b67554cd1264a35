package mlab.android.speedvideo.sdk.collect;

import mlab.android.speedvideo.sdk.events.logging.SDKEventFullInfoLogger;

/**
 * Gives the log of the session's events.
 */
public interface EventLogProvider {
    SDKEventFullInfoLogger getLogger();
}
