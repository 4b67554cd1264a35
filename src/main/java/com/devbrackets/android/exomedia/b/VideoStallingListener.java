package com.devbrackets.android.exomedia.b;

/**
 * Stalls after the media was prepared: playback waits for data.
 */
public interface VideoStallingListener {
    void onStallingStart();

    /**
     * @param stallingTime how long the stall lasted, in milliseconds
     */
    void onStallingEnd(long stallingTime);
}
