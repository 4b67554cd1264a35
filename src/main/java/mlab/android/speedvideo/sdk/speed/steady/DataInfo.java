/*
 * Carries the values a steady-speed calculation is given. The values are filled through setters,
 * and only createToPlayTime is read back here.
 */
package mlab.android.speedvideo.sdk.speed.steady;

/**
 * The session data a steady speed is found from.
 */
public class DataInfo {
    /**
     * Until set, each field keeps Java's default: 0 for numbers and null for strings.
     */
    private long totalBytes;
    private int version;
    private String source;
    private int createToPlayTime;
    private String rtt;
    private String trafficSamples;

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCreateToPlayTime(int createToPlayTime) {
        this.createToPlayTime = createToPlayTime;
    }

    public int getCreateToPlayTime() {
        return createToPlayTime;
    }

    public void setRtt(String rtt) {
        this.rtt = rtt;
    }

    public void setTrafficSamples(String trafficSamples) {
        this.trafficSamples = trafficSamples;
    }

    @Override
    public String toString() {
        // trafficSamples is not part of this text; the other five fields are.
        return "DataInfo{totalBytes=" + totalBytes + ", version=" + version + ", source=" + source
                + ", createToPlayTime=" + createToPlayTime + ", rtt=" + rtt + "}";
    }
}
