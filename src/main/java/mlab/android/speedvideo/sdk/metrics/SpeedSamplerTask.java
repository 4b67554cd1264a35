/*
 * Timer task that, on each run, turns the growth of the recorder's uid received-byte counter since
 * the previous run into bits per millisecond, rounds it up to one decimal and appends it to the
 * recorder's speedSamples; once the run count exceeds 10800 it cancels the recorder instead.
 */
package mlab.android.speedvideo.sdk.metrics;

import android.net.TrafficStats;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TimerTask;

final class SpeedSamplerTask extends TimerTask {
    /**
     * the time of generating sample
     */
    private long lastTime;
    //the last downlink traffic consumption sample
    private long lastRxBytes;
    private ThroughputRecorder recorder;

    /**
     * The baseline is taken here, so the first sample covers the time from construction to the
     * first run.
     */
    SpeedSamplerTask(ThroughputRecorder recorder){
        this.recorder = recorder;
        this.lastTime = System.currentTimeMillis(); // the last time that a sample is generated
        this.lastRxBytes = TrafficStats.getUidRxBytes(recorder.uid);
    }

    @Override
    public final void run() {
        recorder.elapsedTicks = recorder.elapsedTicks + 1;
        // 10800000ms=3 hours
        if (recorder.elapsedTicks * 1000 > 10800000 && !recorder.stopped) {
            recorder.cancelTasks();
        } else {
            //If the timer has stopped, simply return
            if (!recorder.stopped) {
                long currentTimeMillis = System.currentTimeMillis();
                long stainTime = currentTimeMillis - lastTime;
                double speed;
                long totalBytes = TrafficStats.getUidRxBytes(recorder.uid);
                if (stainTime > 0) {
                    long bytesConsumed = totalBytes - lastRxBytes;
                    speed = bytesConsumed * 8.0 / stainTime;
                } else {
                    speed = 0;
                }
                // RoundingMode.UP rounds away from zero: 2000000 bits over 1001 ms is about
                // 1998.002, stored as 1998.1.
                recorder.speedSamples.add(new BigDecimal(speed).setScale(1, RoundingMode.UP).doubleValue());
                lastTime = currentTimeMillis;
                lastRxBytes = totalBytes;
            }

        }
    }
}
