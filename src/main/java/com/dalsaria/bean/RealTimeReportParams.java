package com.dalsaria.bean;

import com.devbrackets.android.exomedia.stats.realtime.RealTimeDynamicParam;
import com.devbrackets.android.exomedia.stats.realtime.RealTimeFixedParams;

/**
 * One real-time report: the device, the time, the playing stream and its latest values.
 */
public class RealTimeReportParams {
    private String DeviceID;
    private long Timestamp;
    private RealTimeFixedParams RealTimeFixParams;
    private RealTimeDynamicParam RealTimeDynamicParams;

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public void setRealTimeFixParams(RealTimeFixedParams realTimeFixParams) {
        RealTimeFixParams = realTimeFixParams;
    }

    public void setRealTimeDynamicParams(RealTimeDynamicParam realTimeDynamicParams) {
        RealTimeDynamicParams = realTimeDynamicParams;
    }

    /** Drops the values sent; the stream stays until the player names another. */
    public void clear() {
        Timestamp = 0;
        RealTimeDynamicParams = null;
    }
}
