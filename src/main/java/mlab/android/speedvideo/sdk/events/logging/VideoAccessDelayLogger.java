/*
 * Measures the time from a URL click to the initial buffer, both given in milliseconds.
 * onClickUrlStart must come first; onInitBuffer then stores the difference.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.util.Log;

public class VideoAccessDelayLogger
{
    private static final String TAG = VideoAccessDelayLogger.class.getName();
    private long clickUrlStartTime = 0L;
    private long accessDelayMillis = 0L;
    
    public final long getAccessDelayMillis() {
        return this.accessDelayMillis;
    }

    public final void onInitBuffer(long initBufferTime) {
        // A click at 2000 and an initial buffer at 3250 give 1250. Results of zero or below, or of
        // 600,000 ms or more, are stored as 0.
        this.accessDelayMillis = (initBufferTime - this.clickUrlStartTime);
        if ((this.accessDelayMillis <= 0L) || (this.accessDelayMillis >= 600000L)) {
            this.accessDelayMillis = 0L;
        }
        Log.d(TAG, "VideoAccessDelayLogger onInitBuffer: " + this.accessDelayMillis + ", based on InitBufferTime: " + initBufferTime);
    }

    /**
     * Only records the time; the delay is not recomputed until the next onInitBuffer call.
     */
    public final void onClickUrlStart(long clickUrlStartTime) {
        Log.d(TAG, "VideoAccessDelayLogger onClickUrlStart: " + clickUrlStartTime);
        this.clickUrlStartTime = clickUrlStartTime;
    }
}
