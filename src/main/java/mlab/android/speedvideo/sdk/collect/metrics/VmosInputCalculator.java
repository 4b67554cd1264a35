/*
 * Builds the vMOS engine's input from the results and the event list. Call setInitialBufferTime
 * before calculate; until calculate runs, the getters return an empty array, "" and 0. calculate
 * reads events in list order, keeps only those between the first frame and the stop time, and adds
 * up the time between each rebuffer start and end. Each size change closes the current stretch and
 * switches height and bitrate. The last stretch runs to the stop time. Each stretch becomes one
 * VideoFullInfo. The same pass records the height of the longest stretch, a verification string
 * and the overall stalling ratio.
 */
package mlab.android.speedvideo.sdk.collect.metrics;

import com.huawei.mlab.VideoFullInfo;

import java.util.ArrayList;
import java.util.List;

import mlab.android.speedvideo.sdk.collect.ResultListener;
import mlab.android.speedvideo.sdk.events.SVEventOnVideoSizeChanged;
import mlab.android.speedvideo.sdk.events.logging.SDKEventFullInfo;

/**
 * Splits a session whose resolution changed into stretches of one resolution (from the first
 * frame to each size change and on to the end), each with its played time, stalls and bitrate,
 * as the vMOS engine's input.
 */
public class VmosInputCalculator {
    private final ResultListener result;
    private final List<SDKEventFullInfo> events;
    /**
     * Seconds, 0 unless set before calculate.
     */
    private double initialBufferTime;
    private VideoFullInfo[] infos = new VideoFullInfo[0];
    private String verifyResult = "";
    private int height;
    private double stallingRatio;

    public VmosInputCalculator(ResultListener result, List<SDKEventFullInfo> events) {
        this.result = result;
        this.events = events;
    }

    /** The bitrate the video started with (kbps), which sizes its initial buffer. */
    public double getBufferSize() {
        // Takes the first size-change event in the list, whatever its time; it need not be one
        // calculate uses.
        for (SDKEventFullInfo event : events) {
            if (event.getEvent() instanceof SVEventOnVideoSizeChanged) {
                return ((SVEventOnVideoSizeChanged) event.getEvent()).getBitrate();
            }
        }
        return result.getBitrate();
    }

    /** Seconds; counted in the first stretch only. */
    public void setInitialBufferTime(double initialBufferTime) {
        this.initialBufferTime = initialBufferTime;
    }

    /**
     * Example: first frame at 1000, a change from 720 to 1080 at 31000 and stop at 76000 give two
     * stretches, "720p30000ms;1080p45000ms;" and a height of 1080.
     */
    public void calculate() {
        List<VideoFullInfo> stretches = new ArrayList<VideoFullInfo>();
        StringBuilder verify = new StringBuilder();
        long start = result.getPlayStartTime();
        long end = result.getStopTime();
        int currentHeight = result.getHeight();
        double currentBitrate = result.getBitrate();
        // Stretches start at the first frame, so initial buffering enters only through
        // initialBufferTime.
        long stretchStart = start;
        // 0 means no stall is open, so a rebuffer end without a start is ignored.
        long stallStart = 0;
        long stalled = 0;
        long totalStalled = 0;
        long longest = 0;
        for (SDKEventFullInfo event : events) {
            long t = event.getTimestamp();
            // Both bounds are inclusive.
            if (t < start || t > end) {
                continue;
            }
            if ("OnRebufferStart".equals(event.getEventName())) {
                // A second start before an end replaces the first, so only time from the latest
                // start counts.
                stallStart = t;
            } else if ("OnRebufferEnd".equals(event.getEventName()) && stallStart > 0) {
                stalled += t - stallStart;
                stallStart = 0;
            } else if (event.getEvent() instanceof SVEventOnVideoSizeChanged) {
                SVEventOnVideoSizeChanged size = (SVEventOnVideoSizeChanged) event.getEvent();
                // A change at the stretch start, such as at the first frame, adds no zero-length
                // stretch but still switches height and bitrate. It also keeps millis in stretch
                // above 0.
                if (t > stretchStart) {
                    // A stall is counted when its end arrives, so a stall spanning a size change
                    // falls wholly into the later stretch.
                    stretches.add(stretch(t - stretchStart, stalled, currentHeight, currentBitrate, stretches.isEmpty()));
                    verify.append(currentHeight).append('p').append(t - stretchStart).append("ms;");
                    // Strictly greater, so on a tie the earlier stretch's height stays.
                    if (t - stretchStart > longest) {
                        longest = t - stretchStart;
                        height = currentHeight;
                    }
                    totalStalled += stalled;
                    stalled = 0;
                    stretchStart = t;
                }
                currentHeight = size.getHeight();
                currentBitrate = size.getBitrate();
            }
        }
        if (end > stretchStart) {
            // A stall still open at stop counts up to the stop time.
            if (stallStart > 0) {
                stalled += end - stallStart;
            }
            stretches.add(stretch(end - stretchStart, stalled, currentHeight, currentBitrate, stretches.isEmpty()));
            verify.append(currentHeight).append('p').append(end - stretchStart).append("ms;");
            if (end - stretchStart > longest) {
                height = currentHeight;
            }
            totalStalled += stalled;
        }
        infos = stretches.toArray(new VideoFullInfo[0]);
        verifyResult = verify.toString();
        // Example: 3000 ms stalled between a first frame at 1000 and a stop at 61000 gives 0.05;
        // the ratio is 0 when the stop is not after the first frame.
        stallingRatio = end > start ? (double) totalStalled / (end - start) : 0;
    }

    private VideoFullInfo stretch(long millis, long stalled, int height, double bitrate, boolean first) {
        VideoFullInfo info = new VideoFullInfo();
        // Only the first stretch carries the initial buffering time.
        info.setInitialBufferTime(first ? initialBufferTime : 0);
        info.setVideoPlayDuration(millis / 1000.0);
        info.setStallingRatio((double) stalled / millis);
        info.setVideoBitrate(bitrate);
        info.setVideoResolution(resolutionClass(height));
        return info;
    }

    /** 0 360P, 1 480P, 2 720P, 3 1080P, 4 2K, 5 4K. */
    private static int resolutionClass(int height) {
        // Bounds are inclusive: a height of 720 is class 2 and 721 is class 3.
        if (height <= 360) {
            return 0;
        } else if (height <= 480) {
            return 1;
        } else if (height <= 720) {
            return 2;
        } else if (height <= 1080) {
            return 3;
        } else if (height <= 1440) {
            return 4;
        }
        return 5;
    }

    /** Each stretch's height and length, e.g. "720p30000ms;1080p45000ms;". */
    public String getVerifyResult() {
        return verifyResult;
    }

    /** The height played longest. */
    public int getHeight() {
        return height;
    }

    public double getStallingRatio() {
        return stallingRatio;
    }

    public VideoFullInfo[] getInfos() {
        return infos;
    }
}
