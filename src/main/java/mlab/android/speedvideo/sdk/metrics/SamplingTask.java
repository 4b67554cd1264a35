/*
 * Timer task that takes one traffic sample per tick for TrafficSampler: it stamps the uid's
 * received-byte counter with the wall clock, appends it to the sampler's list and, from the second
 * sample on, writes a CSV row of cycleSpeed, cycleDelay, previous timestamp and cycleTraffic to
 * the sampler's log, stopping the sampler once the tick budget is used.
 */
package mlab.android.speedvideo.sdk.metrics;

import android.net.TrafficStats;

import java.util.TimerTask;

import mlab.android.speedvideo.sdk.stats.counter.TrafficSample;

final class SamplingTask extends TimerTask {
    private int uid;
    private TrafficSampler sampler;

    SamplingTask(TrafficSampler sampler, int uid){
        this.sampler = sampler;
        this.uid = uid;
    }

    @Override
    public final void run() {
        //If the timer has stopped, simply return
        if (!sampler.stopped) {
            // Counted before the limit check, so tick 2000 (2000 × 10 = 20000) stops the sampler
            // and at most 1999 samples are taken.
            sampler.tickCount = sampler.tickCount + 1;
            //sample for at most 20s at a 10ms cycle
            if (!sampler.stopped && sampler.tickCount * 10 < 20000) {
                TrafficSample tp = new TrafficSample();
                long timestamp = System.currentTimeMillis();
                tp.time = timestamp;
                tp.bytes = TrafficStats.getUidRxBytes(uid);

                if (sampler.samples.size() != 0) {
                    //get last sample data points
                    TrafficSample lastSample = sampler.samples.get(sampler.samples.size() - 1);

                    long lastTimeStamp = lastSample.time;
                    long lastSize = lastSample.bytes;

                    long newTimeStamp = tp.time;
                    int cycleTraffic = (int) (tp.bytes - lastSize);
                    //cycle delay
                    int cycleDelay = (int) (newTimeStamp - lastTimeStamp);
                    //bit/ms
                    int cycleSpeed = 0;
                    // Bits per ms with integer division; non-positive traffic or zero delay gives
                    // 0. Example: 1500 bytes over 10 ms gives 12000 / 10 = 1200.
                    if (cycleTraffic > 0 && cycleDelay != 0) {
                        //bytes to bits
                        cycleSpeed = (cycleTraffic << 3) / cycleDelay;
                    }

                    sampler.csvLog.append(
                            cycleSpeed)
                            .append(",")
                            .append(cycleDelay)
                            .append(",")
                            .append(lastTimeStamp)
                            .append(",")
                            .append(cycleTraffic)
                            .append("\n");
                }
                // The first sample only sets the baseline and writes no row.
                sampler.samples.add(tp);
            } else {
                sampler.stop();
            }

        }
    }
}
