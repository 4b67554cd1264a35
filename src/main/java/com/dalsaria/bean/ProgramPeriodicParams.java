/*
 * Describes a program whose play crossed the end of a report period, and serves as the base class
 * for the within-period program class. It holds the stream's address, timing, bitrate, download
 * speed and stalling measures. Every field is set separately, and the class checks no ranges or
 * links between fields, such as the end time against the start time plus the play duration. The
 * histogram and track fields are kept as text and never parsed here.
 */
package com.dalsaria.bean;

/**
 * One played program in the periodic report, for a program whose play crossed the end of a report period.
 */
public class ProgramPeriodicParams {
    private String ContentID;
    private String URL;
    private String ServiceType;
    private long Bitrate;
    /**
     * Stored as given, not worked out from StartTime and EndTime.
     */
    private long PlayDuration;
    private String PlayDurationHistogram;
    private int Protocol;
    private long StartTime;
    private long EndTime;
    private String StreamIP;
    /**
     * An int holding whatever the caller sets; a port range is not enforced.
     */
    private int StreamPort;
    private String ReceiveIP;
    private int ReceivePort;
    /**
     * A long like the other durations; only the caller's value decides its unit.
     */
    private long PlayoutDelay;
    private String DownloadSpeedHistogram;
    /**
     * An int here, while the subclass keeps its initial download speed as a long, so large values
     * set through the subclass do not fit this field.
     */
    private int DownloadSpeed;
    /**
     * The stalling duration, count, histogram and track have setters only. They are written into a
     * report but cannot be read back from this class.
     */
    private long StallingDuration;
    private int StallingCount;
    private String StallingHistogram;
    /**
     * Kept as text beside its histogram; neither one is built from the other here.
     */
    private String StallingTrack;

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String value) {
        this.ContentID = value;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String value) {
        this.URL = value;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String value) {
        this.ServiceType = value;
    }

    public long getBitrate() {
        return Bitrate;
    }

    public void setBitrate(long value) {
        this.Bitrate = value;
    }

    public long getPlayDuration() {
        return PlayDuration;
    }

    public void setPlayDuration(long value) {
        this.PlayDuration = value;
    }

    /**
     * No getter matches this setter, unlike PlayDuration.
     */
    public void setPlayDurationHistogram(String value) {
        this.PlayDurationHistogram = value;
    }

    public int getProtocol() {
        return Protocol;
    }

    public void setProtocol(int value) {
        this.Protocol = value;
    }

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long value) {
        this.StartTime = value;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long value) {
        this.EndTime = value;
    }

    public String getStreamIP() {
        return StreamIP;
    }

    public void setStreamIP(String value) {
        this.StreamIP = value;
    }

    public int getStreamPort() {
        return StreamPort;
    }

    public void setStreamPort(int value) {
        this.StreamPort = value;
    }

    public String getReceiveIP() {
        return ReceiveIP;
    }

    public void setReceiveIP(String value) {
        this.ReceiveIP = value;
    }

    public int getReceivePort() {
        return ReceivePort;
    }

    public void setReceivePort(int value) {
        this.ReceivePort = value;
    }

    public long getPlayoutDelay() {
        return PlayoutDelay;
    }

    public void setPlayoutDelay(long value) {
        this.PlayoutDelay = value;
    }

    public void setDownloadSpeedHistogram(String value) {
        this.DownloadSpeedHistogram = value;
    }

    public int getDownloadSpeed() {
        return DownloadSpeed;
    }

    public void setDownloadSpeed(int value) {
        this.DownloadSpeed = value;
    }

    public void setStallingDuration(long value) {
        this.StallingDuration = value;
    }

    public void setStallingCount(int value) {
        this.StallingCount = value;
    }

    public void setStallingHistogram(String value) {
        this.StallingHistogram = value;
    }

    public void setStallingTrack(String value) {
        this.StallingTrack = value;
    }
}
