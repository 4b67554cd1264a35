/*
 * Runs a SamplingTask every 10 ms that fills samples and csvLog, whose header is written once by
 * the constructor; stop sets stopped and cancels the timer, and the task also calls stop once its
 * tick limit is reached. getCumulativeRecords turns the log rows into running byte totals paired
 * with their start timestamps.
 */
package mlab.android.speedvideo.sdk.metrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import mlab.android.speedvideo.sdk.stats.counter.TrafficSample;

/**
 * Tick task timer
 */
public class TrafficSampler {

    static {
        TrafficSampler.class.getName();
    }

    StringBuffer csvLog = new StringBuffer();
    List<TrafficSample> samples;
    /**
     * number of timer ticks
     */
    int tickCount;
    /**
     * whether the timed task is stopped
     */
    boolean stopped = false;
    private Timer timer;
    private TimerTask timerTask;

    public TrafficSampler() {
        csvLog.append("cycleSpeed,cycleDelay,startPoint,cycleTraffic\n");
    }

    /**
     * for dev
     *
     * @return accumulated cycleTraffic and startPoint of each record
     */
    public final ArrayList<String> getCumulativeRecords() {
        ArrayList<String> list = new ArrayList<>();
        String originalLog = this.csvLog.toString();
        String[] lines = originalLog.split("\n");
        // A log holding only the header gives an empty list; rows without exactly four columns are
        // skipped and an unparsable traffic value counts as 0. Example: traffic 100, 50, 200 at
        // 1000, 1010, 1020 gives 100,1000 then 150,1010 then 350,1020.
        if (lines.length != 1) {
            //line[0] is the header
            long cumsum = 0;
            for (int i = 1; i < lines.length; i++) {
                String[] column = lines[i].split(",");
                if (column == null || column.length != 4) continue;
                String cycleTraffic = column[3];
                long currentCycleTraffic = 0;
                try {
                    currentCycleTraffic = Long.parseLong(cycleTraffic);
                } catch (Exception e) {
                }
                cumsum = cumsum + currentCycleTraffic;
                list.add(cumsum + "," + column[2]);
            }
        }
        return list;
    }

    /**
     * @param uid Start traffic timing
     */
    public final void start(int uid) {
        //sampled traffic data
        samples = new CopyOnWriteArrayList<TrafficSample>();
        // Reset so the 20 s tick limit counts from this start.
        tickCount = 0;

        //initialize
        timer = new Timer("InitialBufferCalculatorTimer timer");
        timerTask = new SamplingTask(this, uid);
        //10ms cycle
        timer.schedule(timerTask, 0, 10);
    }

    /**
     * @return sampled sample collection
     */
    public final List<TrafficSample> getSamples() {
        // Returns the live list, null before the first start.
        return samples;
    }

    /**
     * End State
     */
    public final void stop() {
        stopped = true;
        if (timerTask != null)
            timerTask.cancel();

        if (timer != null) {
            timer.purge();
            timer.cancel();
        }

    }
}
