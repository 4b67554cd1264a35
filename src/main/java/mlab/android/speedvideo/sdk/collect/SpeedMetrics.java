package mlab.android.speedvideo.sdk.collect;

/**
 * Traffic measured around an event (bytes received and sent) and, for the debug info, the text
 * of the records made.
 */
public class SpeedMetrics {
    private final double bytesReceived;
    private final double bytesSent;
    private final String value;

    public SpeedMetrics(double bytesReceived, double bytesSent, String value) {
        this.bytesReceived = bytesReceived;
        this.bytesSent = bytesSent;
        this.value = value;
    }

    public double getBytesReceived() {
        return bytesReceived;
    }

    public double getBytesSent() {
        return bytesSent;
    }

    public String getValue() {
        return value;
    }
}
