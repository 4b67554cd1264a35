/*
 * Holds the parameter set returned for a device registration, built by Gson. Each field's
 * @SerializedName gives the full dotted parameter path used as the JSON key, so the Java field
 * names never appear in the JSON itself. Fields group by path prefix into report switches,
 * error-event settings, histogram settings, alarm settings, management-server settings and
 * thresholds. Callers read values through the getters after parsing, and the setters let code
 * build or change an instance before serializing it. Nothing here checks values, and most are kept
 * as raw strings, so turning them into numbers or flags is left to the caller.
 */
package com.dalsaria.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegisterTiaResponse {
    /**
     * Reference values for the String switch fields below. This class never compares a switch
     * against them, and a switch holding any other string, or null when its key is absent, matches
     * neither. As static fields they are left out of Gson parsing and output by default.
     */
    public static String SWITCH_OPEN = "1";
    public static String SWITCH_CLOSE = "0";

    /**
     * Kept as the raw string from the payload. Nothing here parses it into a time value.
     */
    @SerializedName("Device.X_DT.ParametersTime")
    private String DeviceX_DTParametersTime;

    /**
     * Typed as a string rather than a boolean, so it holds whatever the payload sends. Compare it
     * with SWITCH_OPEN or SWITCH_CLOSE instead of testing for true or false.
     */
    @SerializedName("Device.X_DT.DiagnosticReport.Switch")
    private String DeviceX_DTDiagnosticReportSwitch;

    /**
     * A primitive int, so a payload without this key leaves 0 rather than null. A caller cannot
     * tell a missing interval from an interval of zero.
     */
    @SerializedName("Device.X_DT.DiagnosticReport.Interval")
    private int DeviceX_DTDiagnosticReportInterval;

    @SerializedName("Device.X_DT.Realtime.Switch")
    private String DeviceX_DTRealtimeSwitch;

    @SerializedName("Device.X_DT.ErrorEvent.Switch")
    private String DeviceX_DTErrorEventSwitch;

    /**
     * The initializer runs when Gson builds the object through the implicit no-arg constructor. So
     * 20 remains when the key is absent and is replaced only when the payload or a setter supplies
     * a value.
     */
    @SerializedName("Device.X_DT.ErrorEvent.Cache")
    private int DeviceX_DTErrorEventCache = 20;

    /**
     * Starts as an empty list, so callers can iterate it without a null check when the key is
     * absent. Calling the setter with null undoes that.
     */
    @SerializedName("Device.X_DT.ErrorEvent.ErrorEventItemList")
    private ArrayList<String> DeviceX_DTErrorEventErrorEventItemList = new ArrayList<String>();

    /**
     * Has the same empty-list default as the item list. The two lists are separate, and nothing
     * here keeps their lengths or order in step.
     */
    @SerializedName("Device.X_DT.ErrorEvent.ErrorEventTypeList")
    private ArrayList<String> DeviceX_DTErrorEventErrorEventTypeList = new ArrayList<String>();

    @SerializedName("Device.X_DT.Crashlog.Switch")
    private String DeviceX_DTCrashlogSwitch;

    /**
     * Each setting under Device.X_DT.Histogram is one opaque string. This class does not split it
     * into buckets or values, so its format is whatever the sender uses.
     */
    @SerializedName("Device.X_DT.Histogram.MediaChangeDelayHistogram")
    private String DeviceX_DTHistogramMediaChangeDelayHistogram;

    @SerializedName("Device.X_DT.Histogram.SecondsHistogramOfErrors")
    private String DeviceX_DTHistogramSecondsHistogramOfErrors;

    @SerializedName("Device.X_DT.Histogram.SecondsHistogramOfHoles")
    private String DeviceX_DTHistogramSecondsHistogramOfHoles;

    @SerializedName("Device.X_DT.Histogram.SecondsHistogramOfLipSync")
    private String DeviceX_DTHistogramSecondsHistogramOfLipSync;

    @SerializedName("Device.X_DT.Histogram.SecondsHistogramOfNoData")
    private String DeviceX_DTHistogramSecondsHistogramOfNoData;

    @SerializedName("Device.X_DT.Histogram.StreamingProfileHistogram")
    private String DeviceX_DTHistogramStreamingProfileHistogram;

    @SerializedName("Device.X_DT.Histogram.MOSHistogram")
    private String DeviceX_DTHistogramMOSHistogram;

    @SerializedName("Device.X_DT.Histogram.MulticastJoinDelayHistogram")
    private String DeviceX_DTHistogramMulticastJoinDelayHistogram;

    @SerializedName("Device.X_DT.Histogram.SignalStrengthHistogram")
    private String DeviceX_DTHistogramSignalStrengthHistogram;

    @SerializedName("Device.X_DT.Histogram.CPUUsageHistogram")
    private String DeviceX_DTHistogramCPUUsageHistogram;

    @SerializedName("Device.X_DT.Histogram.RAMUsageHistogram")
    private String DeviceX_DTHistogramRAMUsageHistogram;

    @SerializedName("Device.X_DT.Histogram.UpBandWidthHistogram")
    private String DeviceX_DTHistogramUpBandWidthHistogram;

    @SerializedName("Device.X_DT.Histogram.DownBandWidthHistogram")
    private String DeviceX_DTHistogramDownBandWidthHistogram;

    @SerializedName("Device.X_DT.Histogram.IndexDelayHistogram")
    private String DeviceX_DTHistogramIndexDelayHistogram;

    @SerializedName("Device.X_DT.Histogram.ChunkDelayHistogram")
    private String DeviceX_DTHistogramChunkDelayHistogram;

    @SerializedName("Device.X_DT.Histogram.DownloadSpeedHistogram")
    private String DeviceX_DTHistogramDownloadSpeedHistogram;

    @SerializedName("Device.X_DT.Histogram.HTTPDelayHistogram")
    private String DeviceX_DTHistogramHTTPDelayHistogram;

    /**
     * All alarm settings, including the MOS threshold and the cont and acm alarm and clear values,
     * are strings. A numeric comparison needs the caller to parse them first and to handle null
     * for keys the payload left out.
     */
    @SerializedName("Device.X_DT.Alarm.Switch")
    private String DeviceX_DTAlarmSwitch;

    @SerializedName("Device.X_DT.Alarm.MOSThreshold")
    private String DeviceX_DTAlarmMOSThreshold;

    @SerializedName("Device.X_DT.Alarm.detectType")
    private String DeviceX_DTAlarmdetectType;

    @SerializedName("Device.X_DT.Alarm.contAlarm")
    private String DeviceX_DTAlarmcontAlarm;

    @SerializedName("Device.X_DT.Alarm.contClear")
    private String DeviceX_DTAlarmcontClear;

    @SerializedName("Device.X_DT.Alarm.acmAlarm")
    private String DeviceX_DTAlarmacmAlarm;

    @SerializedName("Device.X_DT.Alarm.acmClear")
    private String DeviceX_DTAlarmacmClear;

    /**
     * Management-server settings sit under a different root path than the X_DT group. The port and
     * both keep-alive periods are strings, so a caller must parse them and decide what to do when
     * a value is missing or not numeric.
     */
    @SerializedName("Device.ManagementServer.STUNServerAddress")
    private String DeviceManagementServerSTUNServerAddress;

    @SerializedName("Device.ManagementServer.STUNServerPort")
    private String DeviceManagementServerSTUNServerPort;

    @SerializedName("Device.ManagementServer.STUNMaximumKeepAlivePeriod")
    private String DeviceManagementServerSTUNMaximumKeepAlivePeriod;

    @SerializedName("Device.ManagementServer.STUNMinimumKeepAlivePeriod")
    private String DeviceManagementServerSTUNMinimumKeepAlivePeriod;

    /**
     * Held as a plain string and returned unchanged by its getter.
     */
    @SerializedName("Device.ManagementServer.ConnectionRequestPassword")
    private String DeviceManagementServerConnectionRequestPassword;

    /**
     * The threshold group mixes types. ProgramDuration is an int that defaults to 0 when absent,
     * while UvMOS, MOSCount and the three request timeouts stay strings that may be null.
     */
    @SerializedName("Device.X_DT.Threshold.UvMOS")
    private String DeviceX_DTThresholdUvMOS;

    @SerializedName("Device.X_DT.Threshold.MOSCount")
    private String DeviceX_DTThresholdMOSCount;

    @SerializedName("Device.X_DT.Threshold.ProgramDuration")
    private int DeviceX_DTThresholdProgramDuration;

    @SerializedName("Device.X_DT.Threshold.UnicastRequestTimeout")
    private String DeviceX_DTThresholdUnicastRequestTimeout;

    @SerializedName("Device.X_DT.Threshold.MulticastRequestTimeout")
    private String DeviceX_DTThresholdMulticastRequestTimeout;

    @SerializedName("Device.X_DT.Threshold.HTTPRequestTimeout")
    private String DeviceX_DTThresholdHTTPRequestTimeout;

    /**
     * Getters return the field directly and substitute no default. Any String getter may therefore
     * return null when its key was missing from the payload and no setter ran.
     */
    public String getDeviceX_DTParametersTime() {
        return DeviceX_DTParametersTime;
    }

    public void setDeviceX_DTParametersTime(String value) {
        this.DeviceX_DTParametersTime = value;
    }

    public String getDeviceX_DTDiagnosticReportSwitch() {
        return DeviceX_DTDiagnosticReportSwitch;
    }

    public void setDeviceX_DTDiagnosticReportSwitch(String value) {
        this.DeviceX_DTDiagnosticReportSwitch = value;
    }

    public int getDeviceX_DTDiagnosticReportInterval() {
        return DeviceX_DTDiagnosticReportInterval;
    }

    public void setDeviceX_DTDiagnosticReportInterval(int value) {
        this.DeviceX_DTDiagnosticReportInterval = value;
    }

    public String getDeviceX_DTRealtimeSwitch() {
        return DeviceX_DTRealtimeSwitch;
    }

    public void setDeviceX_DTRealtimeSwitch(String value) {
        this.DeviceX_DTRealtimeSwitch = value;
    }

    public String getDeviceX_DTErrorEventSwitch() {
        return DeviceX_DTErrorEventSwitch;
    }

    public void setDeviceX_DTErrorEventSwitch(String value) {
        this.DeviceX_DTErrorEventSwitch = value;
    }

    /**
     * Returns the live list, not a copy. Adding to or clearing the result changes this object's
     * state, and the next call sees the change.
     */
    public ArrayList<String> getDeviceX_DTErrorEventErrorEventItemList() {
        return DeviceX_DTErrorEventErrorEventItemList;
    }

    /**
     * Stores the given reference as it is, replacing the default empty list. Later changes made
     * through the caller's reference show up here, and passing null makes the getter return null.
     */
    public void setDeviceX_DTErrorEventErrorEventItemList(ArrayList<String> value) {
        this.DeviceX_DTErrorEventErrorEventItemList = value;
    }

    public ArrayList<String> getDeviceX_DTErrorEventErrorEventTypeList() {
        return DeviceX_DTErrorEventErrorEventTypeList;
    }

    public void setDeviceX_DTErrorEventErrorEventTypeList(ArrayList<String> value) {
        this.DeviceX_DTErrorEventErrorEventTypeList = value;
    }

    public String getDeviceX_DTCrashlogSwitch() {
        return DeviceX_DTCrashlogSwitch;
    }

    public void setDeviceX_DTCrashlogSwitch(String value) {
        this.DeviceX_DTCrashlogSwitch = value;
    }

    public String getDeviceX_DTHistogramMediaChangeDelayHistogram() {
        return DeviceX_DTHistogramMediaChangeDelayHistogram;
    }

    public void setDeviceX_DTHistogramMediaChangeDelayHistogram(String value) {
        this.DeviceX_DTHistogramMediaChangeDelayHistogram = value;
    }

    public String getDeviceX_DTHistogramSecondsHistogramOfErrors() {
        return DeviceX_DTHistogramSecondsHistogramOfErrors;
    }

    public void setDeviceX_DTHistogramSecondsHistogramOfErrors(String value) {
        this.DeviceX_DTHistogramSecondsHistogramOfErrors = value;
    }

    public String getDeviceX_DTHistogramSecondsHistogramOfHoles() {
        return DeviceX_DTHistogramSecondsHistogramOfHoles;
    }

    public void setDeviceX_DTHistogramSecondsHistogramOfHoles(String value) {
        this.DeviceX_DTHistogramSecondsHistogramOfHoles = value;
    }

    public String getDeviceX_DTHistogramSecondsHistogramOfLipSync() {
        return DeviceX_DTHistogramSecondsHistogramOfLipSync;
    }

    public void setDeviceX_DTHistogramSecondsHistogramOfLipSync(String value) {
        this.DeviceX_DTHistogramSecondsHistogramOfLipSync = value;
    }

    public String getDeviceX_DTHistogramSecondsHistogramOfNoData() {
        return DeviceX_DTHistogramSecondsHistogramOfNoData;
    }

    public void setDeviceX_DTHistogramSecondsHistogramOfNoData(String value) {
        this.DeviceX_DTHistogramSecondsHistogramOfNoData = value;
    }

    public String getDeviceX_DTHistogramStreamingProfileHistogram() {
        return DeviceX_DTHistogramStreamingProfileHistogram;
    }

    public void setDeviceX_DTHistogramStreamingProfileHistogram(String value) {
        this.DeviceX_DTHistogramStreamingProfileHistogram = value;
    }

    public String getDeviceX_DTHistogramMOSHistogram() {
        return DeviceX_DTHistogramMOSHistogram;
    }

    public void setDeviceX_DTHistogramMOSHistogram(String value) {
        this.DeviceX_DTHistogramMOSHistogram = value;
    }

    public String getDeviceX_DTHistogramMulticastJoinDelayHistogram() {
        return DeviceX_DTHistogramMulticastJoinDelayHistogram;
    }

    public void setDeviceX_DTHistogramMulticastJoinDelayHistogram(String value) {
        this.DeviceX_DTHistogramMulticastJoinDelayHistogram = value;
    }

    public String getDeviceX_DTHistogramSignalStrengthHistogram() {
        return DeviceX_DTHistogramSignalStrengthHistogram;
    }

    public void setDeviceX_DTHistogramSignalStrengthHistogram(String value) {
        this.DeviceX_DTHistogramSignalStrengthHistogram = value;
    }

    public String getDeviceX_DTHistogramCPUUsageHistogram() {
        return DeviceX_DTHistogramCPUUsageHistogram;
    }

    public void setDeviceX_DTHistogramCPUUsageHistogram(String value) {
        this.DeviceX_DTHistogramCPUUsageHistogram = value;
    }

    public String getDeviceX_DTHistogramRAMUsageHistogram() {
        return DeviceX_DTHistogramRAMUsageHistogram;
    }

    public void setDeviceX_DTHistogramRAMUsageHistogram(String value) {
        this.DeviceX_DTHistogramRAMUsageHistogram = value;
    }

    public String getDeviceX_DTHistogramUpBandWidthHistogram() {
        return DeviceX_DTHistogramUpBandWidthHistogram;
    }

    public void setDeviceX_DTHistogramUpBandWidthHistogram(String value) {
        this.DeviceX_DTHistogramUpBandWidthHistogram = value;
    }

    public String getDeviceX_DTHistogramDownBandWidthHistogram() {
        return DeviceX_DTHistogramDownBandWidthHistogram;
    }

    public void setDeviceX_DTHistogramDownBandWidthHistogram(String value) {
        this.DeviceX_DTHistogramDownBandWidthHistogram = value;
    }

    public String getDeviceX_DTHistogramIndexDelayHistogram() {
        return DeviceX_DTHistogramIndexDelayHistogram;
    }

    public void setDeviceX_DTHistogramIndexDelayHistogram(String value) {
        this.DeviceX_DTHistogramIndexDelayHistogram = value;
    }

    public String getDeviceX_DTHistogramChunkDelayHistogram() {
        return DeviceX_DTHistogramChunkDelayHistogram;
    }

    public void setDeviceX_DTHistogramChunkDelayHistogram(String value) {
        this.DeviceX_DTHistogramChunkDelayHistogram = value;
    }

    public String getDeviceX_DTHistogramDownloadSpeedHistogram() {
        return DeviceX_DTHistogramDownloadSpeedHistogram;
    }

    public void setDeviceX_DTHistogramDownloadSpeedHistogram(String value) {
        this.DeviceX_DTHistogramDownloadSpeedHistogram = value;
    }

    public String getDeviceX_DTHistogramHTTPDelayHistogram() {
        return DeviceX_DTHistogramHTTPDelayHistogram;
    }

    public void setDeviceX_DTHistogramHTTPDelayHistogram(String value) {
        this.DeviceX_DTHistogramHTTPDelayHistogram = value;
    }

    public String getDeviceX_DTAlarmSwitch() {
        return DeviceX_DTAlarmSwitch;
    }

    public void setDeviceX_DTAlarmSwitch(String value) {
        this.DeviceX_DTAlarmSwitch = value;
    }

    public String getDeviceX_DTAlarmMOSThreshold() {
        return DeviceX_DTAlarmMOSThreshold;
    }

    public void setDeviceX_DTAlarmMOSThreshold(String value) {
        this.DeviceX_DTAlarmMOSThreshold = value;
    }

    public String getDeviceX_DTAlarmdetectType() {
        return DeviceX_DTAlarmdetectType;
    }

    public void setDeviceX_DTAlarmdetectType(String value) {
        this.DeviceX_DTAlarmdetectType = value;
    }

    public String getDeviceX_DTAlarmcontAlarm() {
        return DeviceX_DTAlarmcontAlarm;
    }

    public void setDeviceX_DTAlarmcontAlarm(String value) {
        this.DeviceX_DTAlarmcontAlarm = value;
    }

    public String getDeviceX_DTAlarmcontClear() {
        return DeviceX_DTAlarmcontClear;
    }

    public void setDeviceX_DTAlarmcontClear(String value) {
        this.DeviceX_DTAlarmcontClear = value;
    }

    public String getDeviceX_DTAlarmacmAlarm() {
        return DeviceX_DTAlarmacmAlarm;
    }

    public void setDeviceX_DTAlarmacmAlarm(String value) {
        this.DeviceX_DTAlarmacmAlarm = value;
    }

    public String getDeviceX_DTAlarmacmClear() {
        return DeviceX_DTAlarmacmClear;
    }

    public void setDeviceX_DTAlarmacmClear(String value) {
        this.DeviceX_DTAlarmacmClear = value;
    }

    public String getDeviceManagementServerSTUNServerAddress() {
        return DeviceManagementServerSTUNServerAddress;
    }

    public void setDeviceManagementServerSTUNServerAddress(String value) {
        this.DeviceManagementServerSTUNServerAddress = value;
    }

    public String getDeviceManagementServerSTUNServerPort() {
        return DeviceManagementServerSTUNServerPort;
    }

    public void setDeviceManagementServerSTUNServerPort(String value) {
        this.DeviceManagementServerSTUNServerPort = value;
    }

    public String getDeviceManagementServerSTUNMaximumKeepAlivePeriod() {
        return DeviceManagementServerSTUNMaximumKeepAlivePeriod;
    }

    public void setDeviceManagementServerSTUNMaximumKeepAlivePeriod(String value) {
        this.DeviceManagementServerSTUNMaximumKeepAlivePeriod = value;
    }

    public String getDeviceManagementServerSTUNMinimumKeepAlivePeriod() {
        return DeviceManagementServerSTUNMinimumKeepAlivePeriod;
    }

    public void setDeviceManagementServerSTUNMinimumKeepAlivePeriod(String value) {
        this.DeviceManagementServerSTUNMinimumKeepAlivePeriod = value;
    }

    public String getDeviceManagementServerConnectionRequestPassword() {
        return DeviceManagementServerConnectionRequestPassword;
    }

    public void setDeviceManagementServerConnectionRequestPassword(String value) {
        this.DeviceManagementServerConnectionRequestPassword = value;
    }

    public String getDeviceX_DTThresholdUvMOS() {
        return DeviceX_DTThresholdUvMOS;
    }

    public void setDeviceX_DTThresholdUvMOS(String value) {
        this.DeviceX_DTThresholdUvMOS = value;
    }

    public String getDeviceX_DTThresholdMOSCount() {
        return DeviceX_DTThresholdMOSCount;
    }

    public void setDeviceX_DTThresholdMOSCount(String value) {
        this.DeviceX_DTThresholdMOSCount = value;
    }

    public int getDeviceX_DTThresholdProgramDuration() {
        return DeviceX_DTThresholdProgramDuration;
    }

    public void setDeviceX_DTThresholdProgramDuration(int value) {
        this.DeviceX_DTThresholdProgramDuration = value;
    }

    public String getDeviceX_DTThresholdUnicastRequestTimeout() {
        return DeviceX_DTThresholdUnicastRequestTimeout;
    }

    public void setDeviceX_DTThresholdUnicastRequestTimeout(String value) {
        this.DeviceX_DTThresholdUnicastRequestTimeout = value;
    }

    public String getDeviceX_DTThresholdMulticastRequestTimeout() {
        return DeviceX_DTThresholdMulticastRequestTimeout;
    }

    public void setDeviceX_DTThresholdMulticastRequestTimeout(String value) {
        this.DeviceX_DTThresholdMulticastRequestTimeout = value;
    }

    public String getDeviceX_DTThresholdHTTPRequestTimeout() {
        return DeviceX_DTThresholdHTTPRequestTimeout;
    }

    public void setDeviceX_DTThresholdHTTPRequestTimeout(String value) {
        this.DeviceX_DTThresholdHTTPRequestTimeout = value;
    }

    /**
     * Returns 20 unless a payload value or a setter call changed it.
     */
    public int getDeviceX_DTErrorEventCache() {
        return DeviceX_DTErrorEventCache;
    }

    /**
     * Assigns without the "this." prefix because the parameter name differs from the field in its
     * first letter's case. There is no range check, so zero or negative counts are stored as
     * given.
     */
    public void setDeviceX_DTErrorEventCache(int deviceX_DTErrorEventCache) {
        DeviceX_DTErrorEventCache = deviceX_DTErrorEventCache;
    }
}
