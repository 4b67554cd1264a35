/*
 * Holds one session's results as plain fields, stored exactly as set, with no checks or unit
 * conversions. addStall is the only code that changes the stall count, total and maximum, because
 * they have no setters. The getters near the end expose existing fields under other names rather
 * than computing anything new.
 */
package mlab.android.speedvideo.sdk.collect;

/**
 * The results of a session: the video played, its timeline (start of initial buffering, first
 * frame, stop), stalls, traffic and speeds. The playback recorder fills it; the MOS and the upload
 * read it.
 */
public class ResultListener implements IndexSet {
    /** The address played. */
    private String url;
    private String contentId;
    private String contentName;
    /** Kbps, as the player gave it. */
    private double bitrate;
    /**
     * With bitrate, gives VmosInputCalculator the resolution of its first stretch, which lasts
     * until the first size change.
     */
    private int height;
    private int width;
    /** Ms. */
    private long videoDuration;
    private long videoSize;
    private String videoFormat;
    private long epgDelay;
    private String hmsIps;
    /** When initial buffering started (ms). */
    private long startTime;
    /** When the first frame showed (ms). */
    private long playStartTime;
    /** When the session stopped (ms). */
    private long stopTime;
    /** Initial buffering, ms. */
    private int createToPlayTime;
    private boolean playSuccess;
    /** Played time, ms. */
    private long playTime;
    /** Time stalled after the first frame, ms. */
    private long stallTime;
    /**
     * The stall fields start at 0 and change only through addStall.
     */
    private int stallCount;
    private long maxStallTime;
    /**
     * Set from outside and not derived here from stallTime and playTime, so it matches them only
     * if the caller keeps them consistent.
     */
    private double stallingRatio;
    /** Bytes received in the session. */
    private long totalBytes;
    /** Kbps over the whole session. */
    private double averageSpeed;
    /** Cumulative bytes and times during initial buffering, "bytes,time;...". */
    private String trafficSamples;
    private double initEndSpeed;
    private double estimatedSpeed;
    /** End of initial buffering by the traffic. */
    private long endTime;
    private int bufferTime;
    private int bufferBytes;
    /**
     * Separate from downlinkCount; getDownlinkSize returns downlinkCount, not this.
     */
    private long downlinkTotal;
    /** Bytes received after the first frame. */
    private long downlinkCount;
    private long firstWindow;
    private long secondWindow;
    /** Bytes received during initial buffering. */
    private int latencyCount;
    /** Kbps after the first frame. */
    private int downlinkSpeed;
    /** Kbps during initial buffering. */
    private int latencySpeed;
    /** Ms to resolve the server. */
    private long dnsTime;
    /** Ms to connect to it. */
    private long tcpConnectTime;
    private long handshakeDelay;
    private long httpLatency;
    private long connectDelay;
    /** Kbps, highest 1 s during initial buffering. */
    private double peakSpeed;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public double getBitrate() {
        return bitrate;
    }

    /**
     * VmosInputCalculator uses this for the first stretch, and getBufferSize falls back to it when
     * no size change was reported.
     */
    public void setBitrate(double bitrate) {
        this.bitrate = bitrate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public long getEpgDelay() {
        return epgDelay;
    }

    public void setEpgDelay(long epgDelay) {
        this.epgDelay = epgDelay;
    }

    public String getHmsIps() {
        return hmsIps;
    }

    public void setHmsIps(String hmsIps) {
        this.hmsIps = hmsIps;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Also returned by getLatencyStartMs.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    /**
     * Also returned by getDownlinkStartMs; VmosInputCalculator starts its first stretch here and
     * ignores events before it.
     */
    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    /**
     * Also returned by getDownlinkEndMs; VmosInputCalculator ends its last stretch here and
     * ignores events after it.
     */
    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getCreateToPlayTime() {
        return createToPlayTime;
    }

    /**
     * Also returned by getLatencyMs; MetricsReporter reports it as InitialBufferTime.
     */
    public void setCreateToPlayTime(int createToPlayTime) {
        this.createToPlayTime = createToPlayTime;
    }

    public boolean isPlaySuccess() {
        return playSuccess;
    }

    public void setPlaySuccess(boolean playSuccess) {
        this.playSuccess = playSuccess;
    }

    /**
     * MetricsReporter reports this as PlayDuration.
     */
    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    /**
     * Sum of every length passed to addStall.
     */
    public long getStallTime() {
        return stallTime;
    }

    public int getStallCount() {
        return stallCount;
    }

    /**
     * Largest single length passed to addStall, or 0 if none was larger than 0.
     */
    public long getMaxStallTime() {
        return maxStallTime;
    }

    public double getStallingRatio() {
        return stallingRatio;
    }

    /**
     * MetricsReporter reports this value as StallingRatio, as given.
     */
    public void setStallingRatio(double stallingRatio) {
        this.stallingRatio = stallingRatio;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * MetricsReporter reports this as TotalBytes.
     */
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getTrafficSamples() {
        return trafficSamples;
    }

    public void setTrafficSamples(String trafficSamples) {
        this.trafficSamples = trafficSamples;
    }

    public double getInitEndSpeed() {
        return initEndSpeed;
    }

    public void setInitEndSpeed(double initEndSpeed) {
        this.initEndSpeed = initEndSpeed;
    }

    public double getEstimatedSpeed() {
        return estimatedSpeed;
    }

    public void setEstimatedSpeed(double estimatedSpeed) {
        this.estimatedSpeed = estimatedSpeed;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBufferTime() {
        return bufferTime;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public int getBufferBytes() {
        return bufferBytes;
    }

    public void setBufferBytes(int bufferBytes) {
        this.bufferBytes = bufferBytes;
    }

    public long getDownlinkTotal() {
        return downlinkTotal;
    }

    public void setDownlinkTotal(long downlinkTotal) {
        this.downlinkTotal = downlinkTotal;
    }

    public long getDownlinkCount() {
        return downlinkCount;
    }

    /**
     * Also the value of getDownlinkSize.
     */
    public void setDownlinkCount(long downlinkCount) {
        this.downlinkCount = downlinkCount;
    }

    public void setFirstWindow(long firstWindow) {
        this.firstWindow = firstWindow;
    }

    public void setSecondWindow(long secondWindow) {
        this.secondWindow = secondWindow;
    }

    public int getLatencyCount() {
        return latencyCount;
    }

    /**
     * Also the value of getLatencySize, widened to long.
     */
    public void setLatencyCount(int latencyCount) {
        this.latencyCount = latencyCount;
    }

    public int getDownlinkSpeed() {
        return downlinkSpeed;
    }

    public void setDownlinkSpeed(int downlinkSpeed) {
        this.downlinkSpeed = downlinkSpeed;
    }

    public void setLatencySpeed(int latencySpeed) {
        this.latencySpeed = latencySpeed;
    }

    public long getDnsTime() {
        return dnsTime;
    }

    public void setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
    }

    public long getTcpConnectTime() {
        return tcpConnectTime;
    }

    public void setTcpConnectTime(long tcpConnectTime) {
        this.tcpConnectTime = tcpConnectTime;
    }

    public long getHandshakeDelay() {
        return handshakeDelay;
    }

    public void setHttpLatency(long httpLatency) {
        this.httpLatency = httpLatency;
    }

    public void setConnectDelay(long connectDelay) {
        this.connectDelay = connectDelay;
    }

    public double getPeakSpeed() {
        return peakSpeed;
    }

    public void setPeakSpeed(double peakSpeed) {
        this.peakSpeed = peakSpeed;
    }

    /** Bytes received after the first frame (SpeedTestCollector's downlink). */
    public long getDownlinkSize() {
        // Same field as getDownlinkCount, under the name another consumer reads.
        return downlinkCount;
    }

    /**
     * The downlink window runs from the first frame to the stop time.
     */
    public long getDownlinkStartMs() {
        return playStartTime;
    }

    public long getDownlinkEndMs() {
        return stopTime;
    }

    /** Bytes received during initial buffering. */
    public long getLatencySize() {
        // Widened from the int field.
        return latencyCount;
    }

    /**
     * The latency window starts when initial buffering starts.
     */
    public long getLatencyStartMs() {
        return startTime;
    }

    /** The initial buffering time, ms. */
    public long getLatencyMs() {
        // Widened from createToPlayTime, with no recomputation from the timestamps.
        return createToPlayTime;
    }

    /** Adds one stall of the given length (ms). */
    public void addStall(long millis) {
        // Example: addStall(1200) then addStall(300) gives count 2, total 1500, maximum 1200. A
        // zero or negative length still counts as a stall, and a negative one lowers the total.
        stallCount++;
        stallTime += millis;
        maxStallTime = Math.max(maxStallTime, millis);
    }
}
