/*
 * Records download segments for the app's uid as text. Each startRecording/stopRecording pair
 * measures the elapsed milliseconds and the bytes received between the two calls. A kept segment
 * is appended to the log as "start,stop,duration,bytes;". endSegmentIfActive closes an open
 * segment, so the caller can end one without tracking whether it is open.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.net.TrafficStats;

import mlab.android.speedvideo.sdk.stats.counter.AppUidProvider;

public final class SegmentTrafficLogger
{
    private StringBuffer logBuffer = new StringBuffer();
    private StringBuffer segmentBuffer = new StringBuffer();
    private int uid = 0;
    private long startRxBytes = 0L;
    private long startTime = 0L;
    private boolean recording = false;

    public SegmentTrafficLogger() {
        this.uid = AppUidProvider.getUid();
    }

    public final String getLog() {
        return this.logBuffer.toString();
    }

    /**
     * Writes the start time into the pending segment text and takes the byte baseline. A second
     * call before a stop appends another start time to the same pending text.
     */
    public final void startRecording(long currentMillis)
    {
        this.recording = true;
        this.startTime = currentMillis;
        this.segmentBuffer.append(currentMillis).append(",");
        this.startRxBytes = TrafficStats.getUidRxBytes(this.uid);
    }

    /**
     * For example, start 5000, stop 7000 and 1,048,576 bytes append "5000,7000,2000,1048576;".
     */
    public final void stopRecording(long currentMillis)
    {
        this.recording = false;
        this.segmentBuffer.append(currentMillis).append(",");
        long segmentDuration = currentMillis - this.startTime;
        long endRxBytes = TrafficStats.getUidRxBytes(this.uid);
        // Segments of 100 ms or less, or of 600,000 ms or more, are discarded.
        if ((segmentDuration > 100L) && (segmentDuration < 600000L)) {
            this.segmentBuffer.append(segmentDuration).append(",").append(endRxBytes - this.startRxBytes).append(";");
            this.logBuffer.append(this.segmentBuffer);
        }
        // The pending text is cleared whether or not the segment was kept, so nothing leaks into
        // the next one.
        this.segmentBuffer.setLength(0);
    }

    public final void endSegmentIfActive(long currentMillis)
    {
        if (this.recording) {
            stopRecording(currentMillis);
        }
    }
}
