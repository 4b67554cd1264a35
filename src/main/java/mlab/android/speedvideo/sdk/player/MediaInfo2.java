package mlab.android.speedvideo.sdk.player;

/**
 * What the start of a stream tells: the address it was finally read from, its type, its length,
 * and how much was read in how long.
 */
public class MediaInfo2 {
    public String url;
    public String contentType;
    public long contentLength = -1;
    public int bytesRead;
    public long readMillis;
}
