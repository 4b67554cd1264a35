/*
 * Describes a program played within one report period. It extends the periodic program class, so
 * it carries all of those stream, timing and stalling fields and adds the result, EPG, start-up
 * and video format measures. All values come from setters. Nothing is validated, and nothing is
 * worked out from other fields.
 */
package com.dalsaria.bean;

/**
 * One played program in the periodic report, with its start-up and format measures, for a program played within one report period.
 */
public class ProgramInfoParams extends ProgramPeriodicParams {
    /**
     * An integer result with a separate error text; this class does not tie the two together.
     */
    private int Result;
    private String ErrorDesc;
    private String EPGIP;
    private int EPGResult;
    /**
     * EPG delay is an int here, while the access and buffer delays below are long.
     */
    private int EPGDelay;
    private String StartupEvent;
    private String VideoQualitySetByUser;
    private String ProfileEvent;
    /**
     * The access and initial buffer delays are stored apart; no total start-up delay is worked out
     * here.
     */
    private long AccessDelay;
    private long InitBufferDelay;
    private String VideoQuality;
    /**
     * A long here, while the periodic class keeps DownloadSpeed as an int.
     */
    private long InitDownloadSpeed;
    private long StreamLength;
    private int VideoWidth;
    /**
     * The spelling is used in the getter and setter names, so renaming it changes the accessors.
     */
    private int VideoHight;
    private String VideoCodec;

    public int getResult() {
        return Result;
    }

    public void setResult(int value) {
        this.Result = value;
    }

    public String getErrorDesc() {
        return ErrorDesc;
    }

    public void setErrorDesc(String value) {
        this.ErrorDesc = value;
    }

    /**
     * EPGIP, EPGResult and VideoQuality have setters only and cannot be read back from this class.
     */
    public void setEPGIP(String value) {
        this.EPGIP = value;
    }

    public void setEPGResult(int value) {
        this.EPGResult = value;
    }

    public int getEPGDelay() {
        return EPGDelay;
    }

    public void setEPGDelay(int value) {
        this.EPGDelay = value;
    }

    public String getStartupEvent() {
        return StartupEvent;
    }

    public void setStartupEvent(String value) {
        this.StartupEvent = value;
    }

    public String getVideoQualitySetByUser() {
        return VideoQualitySetByUser;
    }

    public void setVideoQualitySetByUser(String value) {
        // Stored apart from the VideoQuality field, which has no getter.
        this.VideoQualitySetByUser = value;
    }

    public String getProfileEvent() {
        return ProfileEvent;
    }

    public void setProfileEvent(String value) {
        this.ProfileEvent = value;
    }

    public long getAccessDelay() {
        return AccessDelay;
    }

    public void setAccessDelay(long value) {
        this.AccessDelay = value;
    }

    public long getInitBufferDelay() {
        return InitBufferDelay;
    }

    public void setInitBufferDelay(long value) {
        this.InitBufferDelay = value;
    }

    public void setVideoQuality(String value) {
        this.VideoQuality = value;
    }

    public long getInitDownloadSpeed() {
        return InitDownloadSpeed;
    }

    public void setInitDownloadSpeed(long value) {
        this.InitDownloadSpeed = value;
    }

    public long getStreamLength() {
        return StreamLength;
    }

    public void setStreamLength(long value) {
        this.StreamLength = value;
    }

    public int getVideoWidth() {
        return VideoWidth;
    }

    public void setVideoWidth(int value) {
        this.VideoWidth = value;
    }

    public int getVideoHight() {
        return VideoHight;
    }

    public void setVideoHight(int value) {
        this.VideoHight = value;
    }

    public String getVideoCodec() {
        return VideoCodec;
    }

    public void setVideoCodec(String value) {
        this.VideoCodec = value;
    }
}
