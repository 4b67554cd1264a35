/*
 * Estimates the download bitrate of buffered video from the app's received-byte counter and bounds
 * it by the video height. start takes the byte baseline, setInitInfo supplies the height, and each
 * onReportBufferedDuration call recomputes the rate over all bytes since start. The rate is then
 * clamped to a height band. isStarted reports whether any duration has been reported.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.net.TrafficStats;
import android.util.Log;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.stats.counter.AppUidProvider;

public class BufferedDurationTrafficLogger
{
    private static final String TAG = BufferedDurationTrafficLogger.class.getName();

    private int uid = 0;
    private long startRxBytes = 0L;
    private int height = 0;
    private double bufferedBitrate = 0.0D;
    private boolean started = false;

    // Bounds value to [min, max]; leaves it unchanged when the bounds are inverted
    private static double clamp(double min, double max, double value)
    {
        if (min > max) {
            return value;
        }
        return Math.min(Math.max(min, value), max);
    }
    
    /**
     * Must be called before onReportBufferedDuration; otherwise uid 0 and a zero baseline are
     * used.
     */
    public final void start()
    {
        this.uid = AppUidProvider.getUid();
        this.startRxBytes = TrafficStats.getUidRxBytes(this.uid);
    }

    /**
     * bufferedDuration is in milliseconds and the result is kbps. For example, 1,024,000 bytes
     * over 8000 ms is 8,192,000 bits / 8 s / 1024 = 1000 kbps; at height 720 this is raised to the
     * band floor of 1024.
     */
    public final void onReportBufferedDuration(long bufferedDuration)
    {
        this.started = true;
        long deltaBytes = TrafficStats.getUidRxBytes(this.uid) - this.startRxBytes;
        // When no bytes arrived or the duration is not positive, the previous bitrate is kept, and
        // it is still clamped below, so an initial 0 becomes the band's lower bound.
        if ((deltaBytes > 0L) && (bufferedDuration > 0L)) {
            this.bufferedBitrate = (deltaBytes * 8.0D / (bufferedDuration / 1000.0D) / 1024.0D);
        }
        Log.d(TAG, "BufferedDurationTrafficLogger onReportBufferedDuration bufferedDuration: " + bufferedDuration + "ms, deltaTraffic: " + deltaBytes + "bytes, bufferedBitrate:" + this.bufferedBitrate + "kbps");
        // Height bands are checked in ascending order. A height of 0 or below, which is the value
        // before setInitInfo, skips this branch but matches the 480 band. Heights above 1080 are
        // left unclamped.
        if ((this.height > 0) && (this.height <= 360))
        {
            this.bufferedBitrate = clamp(102.4D, 665.6D, this.bufferedBitrate);
            return;
        }
        if (this.height <= 480)
        {
            this.bufferedBitrate = clamp(307.2D, 1228.8D, this.bufferedBitrate);
            return;
        }
        if (this.height <= 720)
        {
            this.bufferedBitrate = clamp(1024.0D, 2048.0D, this.bufferedBitrate);
            return;
        }
        if (this.height <= 1080) {
            this.bufferedBitrate = clamp(1536.0D, 3072.0D, this.bufferedBitrate);
        }
    }

    /**
     * A null info leaves the previous height, which starts at 0.
     */
    public final void setInitInfo(SVInitInfo svInitInfo)
    {
        if (svInitInfo != null) {
            this.height = svInitInfo.getHeight();
        }
    }

    public final boolean isStarted()
    {
        return this.started;
    }

    public final double getBufferedBitrate()
    {
        return this.bufferedBitrate;
    }
}
