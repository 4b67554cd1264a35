package mlab.android.speedvideo.sdk.stats.counter;

/**
 * The app's received bytes (cumulative) read at a time in milliseconds.
 */
public class TrafficSample {
    public long time;
    public long bytes;
}
