/*
 * Delivers a finished session to the callback carried by its completion message. The overload that
 * takes a record does nothing without a callback. It reports error -2 when the record is null.
 * Otherwise it wraps the record in an SVVideoResult and passes ten named measures with code 0; the
 * playback results give most of them, the vMOS set gives two and NetworkStats gives RTT. The
 * overload that takes a reason always logs it and then reports error -1 if a callback exists.
 */
package mlab.android.speedvideo.sdk.collect.metrics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import mlab.android.speedvideo.sdk.SVResCallback;
import mlab.android.speedvideo.sdk.SVVideoResult;
import mlab.android.speedvideo.sdk.collect.CastMenu;
import mlab.android.speedvideo.sdk.collect.IndexSetRecorder;
import mlab.android.speedvideo.sdk.collect.Locator;
import mlab.android.speedvideo.sdk.collect.NetworkStats;
import mlab.android.speedvideo.sdk.collect.ResultListener;
import mlab.android.speedvideo.sdk.collect.VmosIndexSet;
import mlab.android.speedvideo.sdk.collect.VmosRecorder;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;

/**
 * Hands a finished session to the callback of its completion: the record and its main measures,
 * or why there is none.
 */
public class MetricsReporter {
    private static final String TAG = MetricsReporter.class.getName();
    private final SDKEventMessage message;

    public MetricsReporter(SDKEventMessage message) {
        this.message = message;
    }

    public final void report(CastMenu playback, IndexSetRecorder device, NetworkStats network, VmosRecorder vmos,
                             Locator locator, String record) {
        SVResCallback callback = message.getCallback();
        // Without a callback the result is neither built nor logged.
        if (callback == null) {
            return;
        }
        if (record == null) {
            // -2 tells a missing record apart from the -1 of report(reason).
            callback.onError(null, -2, new IllegalStateException("the session's record could not be built"));
            return;
        }
        SVVideoResult result = new SVVideoResult();
        result.setUploadJsonContent(record);
        ResultListener r = playback.getResultListener();
        // The cast requires the vMOS recorder to hold a VmosIndexSet; any other type throws
        // ClassCastException.
        VmosIndexSet score = (VmosIndexSet) vmos.getVmosIndexSet();
        // Values are boxed in the units the sources hold, for example ms for InitialBufferTime and
        // RebufferTime.
        Map<String, Object> measures = new HashMap<String, Object>();
        measures.put("InitialBufferTime", r.getCreateToPlayTime());
        measures.put("PlayDuration", r.getPlayTime());
        measures.put("RebufferTime", r.getStallTime());
        measures.put("RebufferCount", r.getStallCount());
        measures.put("StallingRatio", r.getStallingRatio());
        measures.put("TotalBytes", r.getTotalBytes());
        measures.put("Throughput", score.getBandwidth());
        measures.put("AverageSpeed", r.getAverageSpeed());
        // Can still be 0 when the background measurement has not finished or no connect succeeded.
        measures.put("RTT", network.getRtt());
        measures.put("VMOS", score.getVmos());
        callback.onSuccess(result, 0, measures);
    }

    public final void report(String reason) {
        // Logged even when no callback exists.
        Log.d(TAG, "MetricsReporter: " + reason);
        SVResCallback callback = message.getCallback();
        if (callback != null) {
            callback.onError(null, -1, new IllegalStateException(reason));
        }
    }
}
