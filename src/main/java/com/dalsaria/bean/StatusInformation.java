/*
 * Holds one device status report. The constructor copies identity and network settings from a
 * RequestTiaAddressParams, but reads IP address and access type live from DeviceNetworkInfo and
 * AccessTypeInfo. Signal, CPU, RAM and bandwidth samples arrive as comma-separated strings
 * together with bucket bounds. Each of those setters stores a histogram built by
 * HistogramUtils.buildHistogram, plus the raw track where one is kept. getDynamicParams refreshes
 * the two values that change with the network.
 */
package com.dalsaria.bean;

import com.dalsaria.metrics.AccessTypeInfo;
import com.dalsaria.metrics.DeviceNetworkInfo;
import com.dalsaria.metrics.HistogramUtils;

public class StatusInformation extends RequestTiaAddressParams {

	/**
	 * Raw comma-separated signal samples, written only by setSignalStrengthTrack together with
	 * SignalStrengthHistogram.
	 */
	private String SignalStrengthTrack;

	private long ScheduledUploadTime;

	/**
	 * 分辨率
	 */
	private String DisplaySize;
	private String SignalStrengthHistogram;
	private String CPUUsageTrack;
	private String CPUUsageHistogram;
	private String RAMUsageTrack;
	/**
	 * 内存使用直方图
	 */
	private String RAMUsageHistogram;

	/**
	 * 磁盘使用率
	 */
	private int DiskUsage = 0;

	/**
	 * 下载速率轨迹
	 */
	private String DownloadSpeedTrack = "";
	/** 上行带宽直方图 */
	private String UpBandWidthHistogram;
	/** 下行带宽直方图 */
	private String DownBandWidthHistogram;
	/** 缓冲轨迹 */
	private String BufferTrack = "";

	/** 来自request字段 */

	public StatusInformation(RequestTiaAddressParams params) {
		// Identity fields are read from params once here; later reassignment inside params is not
		// reflected in this object.
		DeviceID = params.getDeviceID();
		DeviceType = params.getDeviceType();
		MACAddress = params.getMACAddress();
		SubscriberID = params.getSubscriberID();
		DeviceModel = params.getDeviceModel();
		DeviceSupplier = params.getDeviceSupplier();
		DeviceSoC = params.getDeviceSoC();
		SubnetMask = params.getSubnetMask();
		DefaultGateway = params.getDefaultGateway();
		ClientVersion = params.getClientVersion();
		DeviceOS = params.getDeviceOS();
		NTPServer = params.getNTPServer();
		DNSServer = params.getDNSServer();
		// These two come from the current network state instead of params; getDynamicParams
		// repeats exactly these two reads.
		IPAddress = DeviceNetworkInfo.getIpAddress();
		AccessType = AccessTypeInfo.getAccessType();
	}

	/**
	 * Despite the get prefix this returns nothing: it re-reads IP address and access type so that
	 * a long-lived instance picks up network changes since construction.
	 */
	public void getDynamicParams() {
		/** 以下为常变参数 */
		IPAddress = DeviceNetworkInfo.getIpAddress();
		AccessType = AccessTypeInfo.getAccessType();
	}

	public long getScheduledUploadTime() {
		return ScheduledUploadTime;
	}

	public void setScheduledUploadTime(long scheduledUploadTime) {
		ScheduledUploadTime = scheduledUploadTime;
	}

	public String getDisplaySize() {
		return DisplaySize;
	}

	public void setDisplaySize(String displaySize) {
		DisplaySize = displaySize;
	}

	public String getSignalStrengthHistogram() {
		return SignalStrengthHistogram;
	}

	public void setSignalStrengthHistogram(String signalStrengthHistogram,
			String intervals) {
		SignalStrengthHistogram = signalStrengthHistogram;
	}

	public String getCPUUsageHistogram() {
		return CPUUsageHistogram;
	}

	public void setCPUUsageHistogram(String CPUUsageHistogram) {
		this.CPUUsageHistogram = CPUUsageHistogram;
	}

	public String getRAMUsageHistogram() {
		return RAMUsageHistogram;
	}

	public int getDiskUsage() {
		return DiskUsage;
	}

	public void setDiskUsage(int diskUsage) {
		DiskUsage = diskUsage;
	}

	public String getUpBandWidthHistogram() {
		return UpBandWidthHistogram;
	}

	/**
	 * 生成上行带宽直方图
	 * 
	 * @param samples
	 * @param intervals
	 */
	public void setUpBandWidthHistogram(String samples, String intervals) {
		// The histogram is null when buildHistogram fails, for example on a null intervals string;
		// the raw bandwidth samples are not kept.
		UpBandWidthHistogram = HistogramUtils.buildHistogram(samples, intervals);
	}

	public String getDownBandWidthHistogram() {
		return DownBandWidthHistogram;
	}

	public void setDownBandWidthHistogram(String samples, String intervals) {
		DownBandWidthHistogram = HistogramUtils.buildHistogram(samples,
				intervals);
	}

	public String getDownloadSpeedTrack() {
		return DownloadSpeedTrack;
	}

	/**
	 * 下载速率轨迹
	 * 
	 * @param downloadSpeedTrack
	 */
	public void setDownloadSpeedTrack(String downloadSpeedTrack) {
		DownloadSpeedTrack = downloadSpeedTrack;
	}

	public void setBufferTrack(String bufferTrack) {
		BufferTrack = bufferTrack;
	}

	/**
	 * 传入信号强度轨迹及区间生成直方图
	 * 
	 * @param samples
	 * @param intervals
	 */
	public void setSignalStrengthTrack(String samples, String intervals) {
		// After this call the track and histogram describe the same samples, e.g. samples
		// "-60,-45" with intervals "-50" give histogram "1,1".
		SignalStrengthTrack = samples;
		SignalStrengthHistogram = HistogramUtils.buildHistogram(samples,
				intervals);
	}

	/**
	 * 传入CPU使用率轨迹及区间生成直方图
	 * 
	 * @param samples
	 * @param intervals
	 */
	public void setCPUUsageTrack(String samples, String intervals) {
		// Same pairing as the signal track: raw CPU samples are kept and their bucket counts
		// stored beside them.
		CPUUsageTrack = samples;
		CPUUsageHistogram = HistogramUtils.buildHistogram(samples, intervals);
	}

	/**
	 * 传入内存使用率轨迹及区间生成直方图
	 * 
	 * @param samples
	 * @param intervals
	 */
	public void setRAMUsageTrack(String samples, String intervals) {
		RAMUsageTrack = samples;
		RAMUsageHistogram = HistogramUtils.buildHistogram(samples, intervals);
	}

}
