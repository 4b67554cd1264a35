/*
 * Copies one playback session's measurements into a VideoInfoNew record, and queues an already
 * serialized record for upload. buildJson reads six collectors in turn: the device index set, the
 * playback result listener, the VmosRecorder's index set, the network stats, the locator and the
 * event stats. It fills the matching setters from each and returns the record for the caller to
 * serialize. upload looks up the stored server in the "UploadTask" preferences and passes it with
 * the record to the UploadTaskManager singleton. The two methods share only the SDKEventMessage,
 * whose Context supplies the app version and the preferences.
 */
package mlab.android.speedvideo.sdk.upload;

import android.content.Context;
import android.content.SharedPreferences;

import mlab.android.speedvideo.sdk.collect.BasicIndexSet;
import mlab.android.speedvideo.sdk.collect.CastMenu;
import mlab.android.speedvideo.sdk.collect.EventTypeStats;
import mlab.android.speedvideo.sdk.collect.IndexSetRecorder;
import mlab.android.speedvideo.sdk.collect.Locator;
import mlab.android.speedvideo.sdk.collect.NetworkStats;
import mlab.android.speedvideo.sdk.collect.ResultListener;
import mlab.android.speedvideo.sdk.collect.VmosIndexSet;
import mlab.android.speedvideo.sdk.collect.VmosRecorder;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.util.AppVersionUtil;

/**
 * Builds the record of a session from its recorders, and hands it to the SDK's upload queue.
 */
public class UploadHelper {
    /**
     * Only its Context is used, by both methods.
     */
    private final SDKEventMessage message;

    public UploadHelper(SDKEventMessage message) {
        this.message = message;
    }

    /**
     * Each collector should already hold the session's values, because every getter is read once
     * here. A null argument fails with NullPointerException at its first use, after the earlier
     * fields have been set.
     */
    public final VideoInfoNew buildJson(CastMenu playback, IndexSetRecorder device, NetworkStats network,
                                        VmosRecorder vmos, Locator locator, EventTypeStats events) {
        VideoInfoNew info = new VideoInfoNew();
        Context context = message.getContext();
        // The sequence time is the moment the record is built, not the session start, which
        // StartCreateTime takes from the listener below.
        long now = System.currentTimeMillis();
        info.setCurrentTimeSeq(now);
        info.setAPPVersionName(AppVersionUtil.getVersionName(context, context.getPackageName()));

        // The cast assumes the recorder's index set is a BasicIndexSet; any other type ends the
        // build with ClassCastException.
        BasicIndexSet d = (BasicIndexSet) device.getIndexSet();
        info.setIMEI(d.getImei());
        info.setIMSI(d.getImsi());
        info.setUEModel(d.getDeviceModel());
        info.setOSNum(d.getOsVersion());
        info.setNetworkType(d.getNetworkType());
        info.setNetworkTypeSeq(d.getNetworkTypeCode());
        info.setUEIP(d.getIpAddress());
        info.setNetworkOperatorName(d.getOperatorName());
        info.setAPN(d.getCityName());
        info.setCPURate(d.getCpuRate());
        info.setMemRate(d.getMemRate());
        info.setWiFiSignalStrength(d.getRssi());
        info.setVideoServerISPName(d.getIsp());

        ResultListener r = playback.getResultListener();
        info.setOriginalURL(r.getUrl());
        info.setVideoURL(r.getUrl());
        info.setContentID(r.getContentId());
        info.setContentName(r.getContentName());
        info.setVideoDuration(r.getVideoDuration());
        info.setVideoSize(r.getVideoSize());
        info.setVideoFormat(r.getVideoFormat());
        info.setEPGDelay(r.getEpgDelay());
        info.setVideoHMSIPs(r.getHmsIps());
        info.setBitRate(r.getBitrate());
        info.setWidth(r.getWidth());
        info.setHeight(r.getHeight());
        info.setUEResolution(r.getHeight());
        info.setStartCreateTime(r.getStartTime());
        info.setStartCreateTimeSeq(r.getStartTime());
        info.setStartPlayTime(r.getPlayStartTime());
        info.setStopPlayTime(r.getStopTime());
        info.setPlaySuccessFlag(r.isPlaySuccess());
        info.setCreateToPlayLatency(r.getCreateToPlayTime());
        info.setCountRebufTimes(r.getStallCount());
        info.setTotalRebufLatency(r.getStallTime());
        info.setStallingDurationWholeStage(r.getStallTime());
        info.setMaxSingleRebufLatency(r.getMaxStallTime());
        info.setStallingRatio(r.getStallingRatio());
        info.setTotalPlayDuration(r.getPlayTime());
        info.setTotalRxBytes(r.getTotalBytes());
        info.setPlayRxBytes(r.getDownlinkCount());
        info.setFirstBufRxBytesFromCreate(r.getLatencyCount());
        info.setPeekDlSpeed(r.getPeakSpeed());
        info.setInitPeekDLSpeed4Seconds(r.getPeakSpeed());
        // The average speed is narrowed to int, which drops the fraction: 1534.8 becomes 1534.
        info.setDLSpeedForTotalProcessFromCreate((int) r.getAverageSpeed());
        info.setDlSpeedForPlay(r.getDownlinkSpeed());
        info.setInitEndDLSpeed(r.getInitEndSpeed());

        // Like the device set above, this must be a VmosIndexSet or the cast throws.
        VmosIndexSet score = (VmosIndexSet) vmos.getVmosIndexSet();
        info.setVMOS4Seconds(score.getVmos());
        info.setSLoading4Seconds(score.getInitialBufferTime());
        info.setSStalling4Seconds(score.getVideoPlayDuration());
        info.setSQuality4Seconds(score.getBitrate());
        info.setQuality(score.getResolution());

        // A round-trip time of 0 or less is written as -1, so 0 gives -1 and 42 stays 42. getRtt
        // is read twice, so both reads must agree.
        info.setPingNumBytesVideoServerAvgRTT(network.getRtt() > 0 ? network.getRtt() : -1);
        info.setNumBytesVideoServerIPs(network.getServerIps());
        // No hop is measured here, so -1 is written, as for a missing round-trip time.
        info.setFirstReachableHopAvgRtt(-1);

        info.setGPSLatitude(locator.getLatitude());
        info.setGPSLongitude(locator.getLongitude());
        info.setBaiduLat(locator.getGcjLatitude());
        info.setBaiduLon(locator.getGcjLongitude());
        info.setCountry(locator.getCountry());
        // The locator's province wins when it is non-null and non-empty; otherwise the device
        // set's province is used, so a locator "" and a device "X" give "X".
        info.setProvince(locator.getProvince() != null && !locator.getProvince().isEmpty() ? locator.getProvince() : d.getProvince());
        info.setCity(locator.getCity());

        info.setVideoAccessDelay(events.getAccessDelayMillis());
        info.setPauseDurationWholeStage(events.getPausedMillis());
        info.setSeekCount(events.getSeekCount());
        info.setTotalRxBytesWholeStage(events.getTrafficBytes());
        info.setRebufferInfo(events.getSegmentLog());
        // The event log is dumped at this point, so events logged after the build are not in the
        // record.
        info.setSDKEventFullInfo(events.getLogger().dumpEvents());
        return info;
    }

    /** Queues the record for the first server of the SDK's list (UploadTaskManager.pushToServerList). */
    public final void upload(String record) {
        // The server is whatever string is stored under key "1" in the private "UploadTask"
        // preferences, read afresh on each call; with no entry, null is passed on.
        SharedPreferences prefs = message.getContext().getSharedPreferences("UploadTask", Context.MODE_PRIVATE);
        UploadTaskManager.getInstance().addToUploadTask(record, prefs.getString("1", null));
    }
}
