package mlab.android.speedvideo.sdk.stats.counter;

import android.net.TrafficStats;
import android.os.Process;

/**
 * Counts the bytes the app receives in a window that opens at start and closes at finish.
 * getValues() gives {bytes, window length in milliseconds}.
 */
public class WindowCounter {
    private int uid;
    private long startBytes = -1;
    private long startTime;
    private long bytes;
    private long length;

    public static int getUid() {
        return Process.myUid();
    }

    public final void start(int uid) {
        this.uid = uid;
        startBytes = TrafficStats.getUidRxBytes(uid);
        startTime = System.currentTimeMillis();
    }

    public final void finish() {
        if (startBytes < 0) {
            return;
        }
        long now = TrafficStats.getUidRxBytes(uid);
        if (now >= startBytes) {
            bytes = now - startBytes;
        }
        length = System.currentTimeMillis() - startTime;
    }

    public final long[] getValues() {
        return new long[]{bytes, length};
    }
}
