/*
 * Records per-second downlink speed for the app uid and turns client events into text records.
 * start schedules a SpeedSamplerTask that shares uid, stopped, elapsedTicks and speedSamples with
 * this class and appends one sample per second; appendRecord averages the newest samples and
 * appends a comma-separated line ending in ';' to records, which getRecord returns. stop and
 * cancelTasks set stopped and cancel the timer.
 */
package mlab.android.speedvideo.sdk.metrics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import mlab.android.speedvideo.sdk.SVConfig;
import mlab.android.speedvideo.sdk.collect.SpeedMetrics;
import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.network.NetworkConsiderationProcessor;
import mlab.android.speedvideo.sdk.signal.info.NetworkInfo2;
import mlab.android.speedvideo.sdk.signal.info.NetworkInfoProvider;
import mlab.android.speedvideo.sdk.stats.counter.WindowCounter;

/**
 * Samples the downlink speed of the app uid every second and builds record lines
 */
public class ThroughputRecorder {
    static {
        // Evaluates the class name and discards it; nothing is stored.
        ThroughputRecorder.class.getName();
    }

    //records
    private StringBuffer records = new StringBuffer();
    /**
     * app uid whose traffic is sampled
     */
    int uid = 0;
    /**
     * the timer is off
     */
    boolean stopped = false;
    /**
     * downlink speed samples
     */
    List<Double> speedSamples = new ArrayList<>();
    /**
     *  for timer
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * number of elapsed timer ticks
     */
    long elapsedTicks = 0;

    /**
     * Gets the download rate sample data, returning the string type
     * @return
     */
    public final String getRecord() {
        return records.toString();
    }

    /**
     * Appends a record built from the event, the network info and the average of the latest speed samples
     */
    public final void appendRecord(SDKEventMessage msg ,SpeedMetrics extraMetrics) {

        String clientEvent = msg.getClientEvent();
        Context context = msg.getContext();
        NetworkInfo2 ni = NetworkInfoProvider.getInstance(context).getNetworkInfo();

        // Mean of up to the 9 newest speed samples in bits per ms, 0 with none. Example: samples
        // 10, 20, 30 give (30 + 20 + 10) / 3 = 20.
        double uplinktraffic = 0;
        if (speedSamples.size() != 0){
            if(speedSamples.size()==1){
                uplinktraffic = speedSamples.get(0);
            } else {
                double lastS = 0; //lastestSamples
                int counter = 0;
                for (int i = (speedSamples.size()-1); i >=0; i--) {
                    lastS += speedSamples.get(i);
                    counter++;
                    if(counter>=9){
                        break;
                    }
                }
                if(counter>0) {
                    uplinktraffic = lastS / counter;
                } else {
                    uplinktraffic = 0;
                }
            }
        }

        int networkType = 0;
        if (ni != null) {
            //NetWork type to  network group
            networkType = SDKUtils.toNetworkCode(SDKUtils.getNetworkTypeName(ni.getTypeCode()));
        }
        NetworkConsiderationProcessor loc = NetworkConsiderationProcessor.getInstance();
        boolean isGuestRoom =    loc.isGuestRoom(context);
        //if guest room, network  type = 3
        if (isGuestRoom) {
            networkType = 3;
        }

        double bytesReceived = 0;
        double bytesSent = 0;
        if (extraMetrics != null) {
            bytesReceived = extraMetrics.getBytesReceived();
            bytesSent= extraMetrics.getBytesSent();
        }

        // Without network info no record is appended for this event.
        if (ni != null) {
            // Field order: event id, network type, network name, state, location code, cell code,
            // location, description, client event, bytes sent, bytes received, average speed; the
            // three location fields are empty unless SVConfig.OBTAIN_PERMISSION_LOCATION is set.
            // The average is formatted with Locale.US so its decimal point never becomes a comma
            // that would split the field.
            records
                    .append(msg.getEventId())
                    .append(",")
                    .append(networkType)
                    .append(",")
                    .append(ni.getNetworkName())
                    .append(",")
                    .append(loc.getNetworkState(context))
                    .append(",")
                    .append(SVConfig.OBTAIN_PERMISSION_LOCATION ? NetworkConsiderationProcessor.getInstance().getLocationCode(context, "" + ni.getCellId()) : "")
                    .append(",")
                    .append(SVConfig.OBTAIN_PERMISSION_LOCATION ? NetworkConsiderationProcessor.getInstance().getCellCode(context, "" + ni.getCellId()) : "")
                    .append(",")
                    .append(SVConfig.OBTAIN_PERMISSION_LOCATION ? ni.getLocation() : "")
                    .append(",")
                    .append(ni.getDescription())
                    .append(",")
                    .append(clientEvent)
                    .append(",")
                    .append(bytesSent)
                    .append(",")
                    .append(bytesReceived)
                    .append(",")
                    .append(String.format(Locale.US, "%.2f", uplinktraffic))
                    .append(";");
        }
    }

    public final void stop() {
        cancelTasks();
    }

    /**
     * cancel all running task and reset status
     */
    final void cancelTasks() {
        // Set first so that ticks starting after this skip sampling.
        stopped = true;
        if (timerTask != null)
            timerTask.cancel();
        if (timer != null) {
            // purge drops cancelled tasks from the queue before cancel ends the timer thread.
            timer.purge();
            timer.cancel();
        }
    }

    /**
     * send speed
     * Instantiate and start
     */
    public final void start() {
        // The uid is resolved at each start, before the new task reads its baseline from it.
        uid = WindowCounter.getUid();
        timer = new Timer();
        //1s timing to 1s
        timerTask = new SpeedSamplerTask(this);
        // First run after 1 s, then every 1 s.
        timer.schedule(timerTask, 1000, 1000);
    }
}
