package com.huawei.mlab;

/**
 * Stand-in for the input record of the vMOS scoring engine (a native library no registry serves):
 * one stretch of a playback with its measures.
 */
public class VideoFullInfo {
    private double initialBufferTime;
    private double videoPlayDuration;
    private double stallingRatio;
    private double videoBitrate;
    private int videoResolution;
    private int videoCode;
    private int videoCodeProfile;

    /** Seconds. */
    public void setInitialBufferTime(double initialBufferTime) {
        this.initialBufferTime = initialBufferTime;
    }

    public double getInitialBufferTime() {
        return initialBufferTime;
    }

    /** Seconds. */
    public void setVideoPlayDuration(double videoPlayDuration) {
        this.videoPlayDuration = videoPlayDuration;
    }

    public double getVideoPlayDuration() {
        return videoPlayDuration;
    }

    /** Stalled time over played time. */
    public void setStallingRatio(double stallingRatio) {
        this.stallingRatio = stallingRatio;
    }

    public double getStallingRatio() {
        return stallingRatio;
    }

    /** Kilobits per second. */
    public void setVideoBitrate(double videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public double getVideoBitrate() {
        return videoBitrate;
    }

    /** 0 360P, 1 480P, 2 720P, 3 1080P, 4 2K, 5 4K. */
    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public void setVideoCode(int videoCode) {
        this.videoCode = videoCode;
    }

    /** 0 baseline, 1 main, 2 high. */
    public void setVideoCodeProfile(int videoCodeProfile) {
        this.videoCodeProfile = videoCodeProfile;
    }

    public int getVideoCodeProfile() {
        return videoCodeProfile;
    }
}
