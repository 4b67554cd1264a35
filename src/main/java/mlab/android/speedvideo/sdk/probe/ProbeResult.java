package mlab.android.speedvideo.sdk.probe;

/**
 * What a probe of a video address found: the address probed, the server addresses its host
 * resolves to, and the average time to connect to them.
 */
public class ProbeResult {
    public String url;
    public String ips = "";
    /** Milliseconds, -1 when no server could be reached. */
    public int avgRtt = -1;
}
