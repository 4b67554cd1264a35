package mlab.android.speedvideo.sdk.speed.steady;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the steady download speed of a session: the cumulative received bytes ("bytes,time"
 * records) are cut into one-second windows; windows slower than a quarter of the video's bitrate
 * are the player idling with a full buffer and are left out; the median of the rest is the steady
 * speed in kbps (0 with fewer than three windows).
 */
public class SteadySpeedCalculator {
    private static final SteadySpeedCalculator instance = new SteadySpeedCalculator();

    private final List<Integer> windowSpeeds = new ArrayList<Integer>();

    public static SteadySpeedCalculator getInstance() {
        return instance;
    }

    public synchronized void analyze(List<String> records, DataInfo dataInfo) {
        windowSpeeds.clear();
        long window = new SampleWindow().getMillis();
        long startBytes = -1;
        long startTime = 0;
        for (String record : records) {
            String[] parts = record.split(",");
            if (parts.length != 2) {
                continue;
            }
            long bytes;
            long time;
            try {
                bytes = Long.parseLong(parts[0].trim());
                time = Long.parseLong(parts[1].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (startBytes < 0) {
                startBytes = bytes;
                startTime = time;
            } else if (time - startTime >= window) {
                windowSpeeds.add((int) ((bytes - startBytes) * 8 / (time - startTime)));
                startBytes = bytes;
                startTime = time;
            }
        }
    }

    public synchronized int findSteadySpeed(int bitrate) {
        List<Integer> busy = new ArrayList<Integer>();
        for (int speed : windowSpeeds) {
            if (speed > 0 && speed >= bitrate / 4) {
                busy.add(speed);
            }
        }
        if (busy.size() < 3) {
            return 0;
        }
        Collections.sort(busy);
        return busy.get(busy.size() / 2);
    }
}
