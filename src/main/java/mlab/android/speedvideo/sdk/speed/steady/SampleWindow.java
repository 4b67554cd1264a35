package mlab.android.speedvideo.sdk.speed.steady;

/**
 * The window the download is measured over for a steady speed.
 */
public class SampleWindow {
    public static final long DEFAULT_MILLIS = 1000;

    private final long millis;

    public SampleWindow() {
        this(DEFAULT_MILLIS);
    }

    public SampleWindow(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
