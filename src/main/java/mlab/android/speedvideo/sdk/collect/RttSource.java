package mlab.android.speedvideo.sdk.collect;

/**
 * The round trip time to the video server, in milliseconds (0 while unknown).
 */
public interface RttSource {
    int getRtt();
}
