/*
 * Turns timed cumulative received-byte samples and a CSV tick log into a BufferResult. calculate
 * trims samples before the start time from the list passed to the constructor, then findEndIndex
 * picks the first sample whose growth reaches bufferThreshold KiB; the time and bytes up to it,
 * calcInitEndSpeed's speed over the last 100 ms before it, and calcPeakSpeedAt's peak logged speed
 * up to that moment are combined. The trim runs first because both later steps index the same
 * list.
 */
package mlab.android.speedvideo.sdk.metrics;

import android.util.Log;

import java.util.List;

import mlab.android.speedvideo.sdk.stats.counter.TrafficSample;

public class InitialBufferCalculator {

    private static final String TAG = InitialBufferCalculator.class.getName();
    private long startTimeMs;
    private List<TrafficSample> trafficSamples;
    private String rawLog;
    private int bufferThreshold;

    public InitialBufferCalculator(long startTimeMs, int bufferThreshold, List<TrafficSample> trafficSamples, String rawLog) {
        this.startTimeMs = startTimeMs;
        this.trafficSamples = trafficSamples;
        this.rawLog = rawLog;
        this.bufferThreshold = bufferThreshold;
    }

    /**
     * @param timestamp buffer time bound
     * @return the max speed(peak) of all samples within the buffer time bound, or -1 without data
     */
    private double calcPeakSpeedAt(long timestamp) {
        long buffer = 0;
        double speed;

        // Returns -1 without a log or a positive bound, and 0 when no row in range parses.
        if (timestamp > 0 && rawLog != null) {
            String[] lines = rawLog.split("\n");
            long numLines = 0;
            for (int i = 0; i < lines.length; i++) {
                String[] parts = lines[i].split(",");
                if (parts.length >= 4) {
                    try {
                        long otherTimestamp = Long.parseLong(parts[2]);
                        if (otherTimestamp > timestamp) {
                            numLines = i - 1;
                            break;
                        }
                        //the end of the file, and still less than the timestamp
                        if (i == lines.length - 1) {
                            numLines = i;
                            break;
                        }
                    } catch (Exception nfe) { //try to continue even in the presence of a numberofexception
                    }
                }
            }

            for (int i = 0; i <= numLines; i++) {
                String[] parts = lines[i].split(",");
                try {
                    long otherSpeed = Long.parseLong(parts[0]);   //gets a long-type value.
                    if (buffer < otherSpeed) { //keep the maximum speed
                        buffer = otherSpeed;
                    }
                } catch (Exception nfe) { //try to continue even in the presence of a number of exceptions
                }
            }
            speed = buffer;
        } else {
            speed = -1;
        }
        return speed;
    }


    private static double calcInitEndSpeed(List<TrafficSample> trafficSamples, int bufferThreshold) {
        double initEndSpeed = 0.0;
        //get end point
        if (trafficSamples != null && trafficSamples.size() > 1) {
            int endIndex = findEndIndex(bufferThreshold, trafficSamples);
            TrafficSample endTrafficPoint = trafficSamples.get(endIndex);
            Log.d(TAG, "InitialBufferCalculator calcInitEndSpeed 100ms end Point" + endTrafficPoint);
            //get start point
            TrafficSample startTrafficPoint = null;
            // Walks back from the end point to the nearest sample at least 100 ms older, or uses
            // sample 0 if there is none.
            for (int i = endIndex; i >= 0; i--) {
                TrafficSample curTrafficPoint = trafficSamples.get(i);
                if (endTrafficPoint.time - curTrafficPoint.time >= 100) {
                    startTrafficPoint = curTrafficPoint;
                    Log.d(TAG, "InitialBufferCalculator calcInitEndSpeed 100ms start Point" + startTrafficPoint);
                    break;
                }
            }
            if (startTrafficPoint == null) {
                startTrafficPoint = trafficSamples.get(0);
            }
            // Bits per ms, reached only with at least two samples, otherwise 0 is returned.
            // Example: 50000 bytes over 110 ms gives 400000 / 110 ≈ 3636.4.
            initEndSpeed = (endTrafficPoint.bytes - startTrafficPoint.bytes) * 8.0 / (endTrafficPoint.time - startTrafficPoint.time);
        }
        return initEndSpeed;
    }

    private static int findEndIndex(int bufferThreshold, List<TrafficSample> trafficSamples) {
        int endIndex = trafficSamples.size() - 1;
        if (trafficSamples.size() >= 3) {
            if (bufferThreshold > 0) {
                //get buffer end point
                for (int i = trafficSamples.size() - 1; i > 0; i--) {
                    // Scans back for the newest sample still below the threshold in bytes (the
                    // shift by 10 multiplies by 1024) and takes the one after it. Example:
                    // threshold 100 (102400 bytes) with bytes 0, 50000, 100000, 150000, 200000
                    // breaks at index 2 and gives 3; if no sample from index 1 on is below, the
                    // last index stays.
                    if (trafficSamples.get(i).bytes - trafficSamples.get(0).bytes < ((long) bufferThreshold << 10)) {
                        endIndex = i + 1;
                        break;
                    }
                }
                if (endIndex >= trafficSamples.size() - 1) {
                    endIndex = trafficSamples.size() - 1;
                }
            }
        }
        return endIndex;
    }

    public final BufferResult calculate() {
        BufferResult bufferResult = new BufferResult(this);
        int threshold = bufferThreshold;

        TrafficSample bufferEndTime = null;

        if (trafficSamples == null || trafficSamples.size() < 3) {
            Log.d(TAG, "calcBufferEndTime current array is null cannot print results");
        } else {
            long startTime = startTimeMs;
            List<TrafficSample> trafficArray = trafficSamples;

            //drop the samples recorded before the start time
            if (trafficArray != null && trafficArray.size() >= 3) {
                // Trims only when startTime is not strictly between the first two sample times.
                if (startTime >= trafficArray.get(1).time || startTime <= trafficArray.get(0).time) {
                    //the value of the first point should less than startTime
                    int initTrafficPointIndex = 0;
                    // Keeps the last j with t_j ≤ startTime < t_j+1; if startTime is at or before
                    // the first sample none matches and nothing is removed.
                    for (int j = 0; j < trafficArray.size() - 1; j++) {
                        if (startTime >= trafficArray.get(j).time &&
                                startTime < trafficArray.get(j + 1).time) {
                            initTrafficPointIndex = j;
                        }
                    }
                    //remove the samples before the start index
                    if (initTrafficPointIndex > 0) {
                        Log.d(TAG, "InitialBufferCalculatorTimer trim trimStartCreateTime with index\u951b\ufffd " + initTrafficPointIndex);
                        for (int k = 0; k < initTrafficPointIndex; k++) {
                            // Drops the first initTrafficPointIndex samples from the caller's
                            // list, which trafficSamples also refers to, so the sample at or
                            // before startTime becomes index 0.
                            trafficArray.remove(0);
                        }
                    }
                }

                int endIndex = findEndIndex(threshold, trafficSamples);
                // Index 0 would measure nothing, so at least sample 1 is used.
                if (endIndex == 0) {
                    endIndex = 1;
                }
                long finalTime = trafficArray.get(endIndex).time - trafficArray.get(0).time;
                // Above 10^10 the buffer time is taken from startTime instead of from the first
                // kept sample.
                if (startTime > Math.pow(10, 10)) {
                    finalTime = trafficArray.get(endIndex).time - startTime;
                }
                long finalByte = trafficArray.get(endIndex).bytes - trafficArray.get(0).bytes;
                bufferEndTime = new TrafficSample();
                bufferEndTime.time = finalTime;
                bufferEndTime.bytes = finalByte;
            }
        }

        if (bufferEndTime == null) {
            bufferEndTime = new TrafficSample();
        }

        bufferResult.setInitEndSpeed(
                calcInitEndSpeed(trafficSamples, bufferThreshold));

        // Narrowed to int, so values beyond int range wrap.
        bufferResult.setBufferTime((int) bufferEndTime.time);
        bufferResult.setBufferBytes((int) bufferEndTime.bytes);
        bufferResult.setEndTime(startTimeMs + bufferEndTime.time);

        long referenceTime = startTimeMs;
        int bufferTime = bufferResult.getBufferTime();
        double initEndSpeed = bufferResult.getInitEndSpeed();
        double peakSpeed = calcPeakSpeedAt(referenceTime + bufferTime);

        double estimatedSpeed;
        // Takes the end speed when it is positive and above the peak, else the peak, which is -1
        // without a log. Example: 3636.4 against 1200 gives 3636.4.
        if (initEndSpeed > 0 && peakSpeed < initEndSpeed) {
            estimatedSpeed = initEndSpeed;
        } else {
            estimatedSpeed = peakSpeed;
        }
        bufferResult.setEstimatedSpeed(estimatedSpeed);
        return bufferResult;
    }
}
