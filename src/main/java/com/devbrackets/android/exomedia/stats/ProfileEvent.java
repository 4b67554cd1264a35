package com.devbrackets.android.exomedia.stats;

/**
 * One switch of the played profile (the source's bitrate), with the time it happened in
 * milliseconds.
 */
public class ProfileEvent {
    private long bitrate;
    private long timeStamp;

    public ProfileEvent(long bitrate) {
        this.bitrate = bitrate;
        this.timeStamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Prints as bitrate(timestamp), for example 2000(<ms>).
        return this.bitrate + "(" + this.timeStamp + ")";
    }
}
