package mlab.android.speedvideo.sdk.util.m3u8;

import java.net.URI;

/**
 * One entry of a playlist: a media segment with its duration in seconds, or a variant playlist
 * of a master playlist (duration -1).
 */
public class M3u8Segment {
    private final URI uri;
    private final double duration;

    M3u8Segment(URI uri, double duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public URI getUri() {
        return uri;
    }

    public double getDuration() {
        return duration;
    }
}
