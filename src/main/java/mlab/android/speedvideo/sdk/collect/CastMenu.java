/*
 * Measures one playback session and writes every result into a single ResultListener, which
 * getListener, getResultListener and getTimeStats all return. Calls follow the session: init takes
 * the video facts and times the DNS lookup and the TCP connect to the server on a worker thread.
 * start marks initial buffering and starts the traffic counters, and play marks the first frame.
 * rebufferStart and rebufferEnd add up the stalls, and stop closes an open stall and stops the
 * counters once. complete then derives play time, stall ratio, average and peak speed, and a CSV
 * of the traffic samples.
 */
package mlab.android.speedvideo.sdk.collect;

import android.net.TrafficStats;
import android.net.Uri;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.metrics.SpeedTestCollector;
import mlab.android.speedvideo.sdk.metrics.ThroughputRecorder;
import mlab.android.speedvideo.sdk.metrics.TrafficSampler;
import mlab.android.speedvideo.sdk.metrics.WorkerExecutor;
import mlab.android.speedvideo.sdk.recorders.Recorder;
import mlab.android.speedvideo.sdk.stats.counter.AppUidProvider;
import mlab.android.speedvideo.sdk.stats.counter.TrafficSample;

/**
 * Records the playback of a session into its {@link ResultListener}: the timeline (initial
 * buffering, first frame, stop), the stalls after the first frame, and the traffic (sampled every
 * 10 ms during the first 20 s, counted per phase, and per second for the network records).
 */
public class CastMenu implements Recorder {
    private static final String TAG = CastMenu.class.getName();

    private final ResultListener result = new ResultListener();
    private final TrafficSampler sampler = new TrafficSampler();
    private final SpeedTestCollector speedTest = new SpeedTestCollector();
    private final ThroughputRecorder throughput = new ThroughputRecorder();
    private final RecorderProvider repo;
    private long rebufferStartTime;
    /**
     * -1 until start runs; recordNetworkEvent treats that as having no baseline and records 0
     * bytes.
     */
    private long rxAtStart = -1;
    /**
     * Makes stop act once, even though complete calls it again when it has not run yet.
     */
    private boolean stopped;

    public CastMenu(RecorderProvider repo) {
        this.repo = repo;
        // Speed-test results go straight into the same result object the other measures use.
        speedTest.setListener(result);
    }

    /** Takes the video's facts, and times reaching its server once. */
    public final void init(SDKEventMessage message) {
        SVInitInfo info = message.getInitInfo();
        result.setUrl(info.getVideoUrl());
        result.setBitrate(info.getBitrate());
        result.setHeight(info.getHeight());
        result.setWidth(info.getWidth());
        result.setVideoDuration(info.getDuration());
        result.setVideoSize(info.getVideoSize());
        result.setVideoFormat(info.getVideoFormat());
        result.setContentId(info.getContentID());
        result.setContentName(info.getContentName());
        result.setEpgDelay(info.getEPGDelay());
        result.setHmsIps(info.getVideoHMSIPs());
        final String url = info.getVideoUrl();
        // Only addresses starting with http are timed, and only while no DNS time is stored, so a
        // later init of the same session does not time again once a timing has been saved.
        if (url != null && url.startsWith("http") && result.getDnsTime() == 0) {
            WorkerExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    timeConnection(url);
                }
            });
        }
    }

    private void timeConnection(String url) {
        try {
            Uri uri = Uri.parse(url);
            int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
            long begin = System.currentTimeMillis();
            InetAddress address = InetAddress.getByName(uri.getHost());
            // Clamped to at least 1 ms so that a cached lookup taking 0 ms still counts as
            // measured, because 0 is what init checks for an untimed session.
            result.setDnsTime(Math.max(1, System.currentTimeMillis() - begin));
            begin = System.currentTimeMillis();
            Socket socket = new Socket();
            // Waits at most 3000 ms; a timeout throws, which leaves the TCP time unset while the
            // DNS time stays.
            socket.connect(new InetSocketAddress(address, port), 3000);
            result.setTcpConnectTime(Math.max(1, System.currentTimeMillis() - begin));
            socket.close();
        } catch (Exception e) {
            // Any failure is only logged, and the session goes on without the timings.
            Log.d(TAG, "CastMenu timeConnection " + url + ": " + e);
        }
    }

    /** Initial buffering starts. */
    public final void start(SDKEventMessage message) {
        result.setStartTime(message.getTimestamp());
        int uid = AppUidProvider.getUid();
        // Baseline of bytes received by the app's uid, against which recordNetworkEvent counts the
        // bytes since start.
        rxAtStart = TrafficStats.getUidRxBytes(uid);
        sampler.start(uid);
        speedTest.initialize();
        throughput.start();
    }

    /** The first frame shows: initial buffering is over. */
    public final void play(SDKEventMessage message) {
        result.setPlayStartTime(message.getTimestamp());
        // Initial buffering time: a start at 1000 ms and a first frame at 3400 ms give 2400.
        result.setCreateToPlayTime((int) (message.getTimestamp() - result.getStartTime()));
        result.setPlaySuccess(true);
        speedTest.startSampling();
    }

    public final void rebufferStart(SDKEventMessage message) {
        rebufferStartTime = message.getTimestamp();
    }

    public final void rebufferEnd(SDKEventMessage message) {
        // An end without a matching start is ignored; resetting to 0 marks that no stall is open,
        // which stop relies on.
        if (rebufferStartTime > 0) {
            result.addStall(message.getTimestamp() - rebufferStartTime);
            rebufferStartTime = 0;
        }
    }

    /** Records the network state of a rebuffering moment. */
    public final void rebufferInfo(SDKEventMessage message) {
        recordNetworkEvent(message);
    }

    /** Records the network state at a moment of the playback (a rebuffer or a seek). */
    final void recordNetworkEvent(SDKEventMessage message) {
        long rx = TrafficStats.getUidRxBytes(AppUidProvider.getUid());
        // With a baseline of 1000000 and a current count of 5000000 this is 4000000; it is 0
        // without a baseline or when the counter is below it.
        double received = rxAtStart >= 0 && rx >= rxAtStart ? rx - rxAtStart : 0;
        throughput.appendRecord(message, new SpeedMetrics(received, 0, null));
    }

    /** Stops measuring; a stall still open ends here. */
    public final void stop(SDKEventMessage message) {
        if (stopped) {
            return;
        }
        stopped = true;
        result.setStopTime(message.getTimestamp());
        // A stall still open is closed at the stop time; a rebuffer from 50000 ms with a stop at
        // 53000 ms adds 3000 ms.
        if (rebufferStartTime > 0) {
            rebufferEnd(message);
        }
        sampler.stop();
        throughput.stop();
        speedTest.reportMetrics();
    }

    /** Works out the session's totals once it is stopped. */
    public final void complete(SDKEventMessage message, PlaybackStateRecorder state) {
        // Stopping first guarantees the stop time is set before the totals use it.
        if (!stopped) {
            stop(message);
        }
        if (result.isPlaySuccess()) {
            // Play time runs from the first frame to the stop, and is set only if a first frame
            // came.
            result.setPlayTime(Math.max(0, result.getStopTime() - result.getPlayStartTime()));
        }
        if (result.getPlayTime() > 0) {
            // For example, 3000 ms stalled over 60000 ms played gives 0.05; with no play time the
            // ratio is left unset.
            result.setStallingRatio((double) result.getStallTime() / result.getPlayTime());
        }
        result.setTotalBytes(result.getDownlinkTotal());
        long sessionMillis = result.getStopTime() - result.getStartTime();
        if (sessionMillis > 0) {
            // Bytes times 8 over milliseconds gives kilobits per second: 7500000 bytes over 60000
            // ms is 1000.
            result.setAverageSpeed(result.getTotalBytes() * 8.0 / sessionMillis);
        }
        List<TrafficSample> samples = sampler.getSamples();
        StringBuilder csv = new StringBuilder("cycleSpeed,cycleDelay,startPoint,cycleTraffic\n");
        double peak = 0;
        int windowStart = 0;
        // A null or one-sample list gives only the header row and a peak of 0.
        for (int i = 1; samples != null && i < samples.size(); i++) {
            TrafficSample last = samples.get(i - 1);
            TrafficSample current = samples.get(i);
            long delay = current.time - last.time;
            long traffic = current.bytes - last.bytes;
            // Each row holds the step's kbps, its length in ms, the earlier sample's time, and its
            // bytes; 12500 bytes over 10 ms gives 10000, and a zero-length or non-growing step
            // writes speed 0.
            csv.append(delay > 0 && traffic > 0 ? traffic * 8 / delay : 0).append(',').append(delay).append(',')
                    .append(last.time).append(',').append(traffic).append('\n');
            // Moves the window start forward until the window spans at most 1000 ms ending at the
            // current sample.
            while (current.time - samples.get(windowStart).time > 1000) {
                windowStart++;
            }
            long span = current.time - samples.get(windowStart).time;
            // Windows shorter than 500 ms are skipped, so the peak is the best kbps over windows
            // of 500 to 1000 ms and the first few samples can't produce a spike.
            if (span >= 500) {
                peak = Math.max(peak, (current.bytes - samples.get(windowStart).bytes) * 8.0 / span);
            }
        }
        result.setTrafficSamples(csv.toString());
        result.setPeakSpeed(peak);
        Log.d(TAG, "CastMenu complete: initial buffering " + result.getCreateToPlayTime() + "ms, played " + result.getPlayTime()
                + "ms, stalled " + result.getStallTime() + "ms in " + result.getStallCount() + ", " + result.getTotalBytes()
                + " bytes, end state " + (state == null ? -1 : state.getState()));
    }

    /** The session's results, as an index set. */
    public final IndexSet getListener() {
        return result;
    }

    public final ResultListener getResultListener() {
        return result;
    }

    /** The session's timeline (its start is the start of initial buffering). */
    public final ResultListener getTimeStats() {
        return result;
    }

    /** The traffic samples of the first 20 s. */
    public final TrafficSampler getSampleStats() {
        return sampler;
    }

    /** The network records made during the session. */
    public final SpeedMetrics getDebugInfo() {
        // A new object is built on each call from the total bytes and the throughput records.
        return new SpeedMetrics(result.getTotalBytes(), 0, throughput.getRecord());
    }
}
