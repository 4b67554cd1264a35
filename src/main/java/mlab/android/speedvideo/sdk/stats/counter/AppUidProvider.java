package mlab.android.speedvideo.sdk.stats.counter;

import android.net.TrafficStats;
import android.os.Process;

/**
 * Counts the bytes the app receives between start and stop. getValues() gives {bytes, start time,
 * stop time} (milliseconds).
 */
public class AppUidProvider {
    private long startBytes = -1;
    private long startTime;
    private long bytes;
    private long stopTime;

    /** The app's uid, whose traffic is counted. */
    public static int getUid() {
        return Process.myUid();
    }

    public final void start(int uid) {
        startBytes = TrafficStats.getUidRxBytes(uid);
        startTime = System.currentTimeMillis();
    }

    public final void stop(int uid) {
        long now = TrafficStats.getUidRxBytes(uid);
        if (startBytes >= 0 && now >= startBytes) {
            bytes = now - startBytes;
        }
        stopTime = System.currentTimeMillis();
    }

    public final long[] getValues() {
        return new long[]{bytes, startTime, stopTime};
    }
}
