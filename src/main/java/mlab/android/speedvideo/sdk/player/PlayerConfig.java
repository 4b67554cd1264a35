package mlab.android.speedvideo.sdk.player;

/**
 * Settings of the video probe: how much of the stream to read, redirects, timeouts and retries.
 */
public final class PlayerConfig {
    /** Kilobytes of the stream read by a probe. */
    public static int probeSize = 32;
    public static boolean followRedirects = true;
    public static int timeoutMillis = 1000;
    public static boolean debugLogging = false;
    public static boolean keepAlive = true;
    public static int connectRetryCount = 3;
    public static int readRetryCount = 10;
}
