/*
 * Holds what a player reports about the video being played, and merges later partial reports into
 * one object. Some getters fall back for unset values: the played address falls back to the
 * original address, and the codec and profile fall back to H264 and MAIN. refreshValuesWithNewInfo
 * copies only the fields the other report has set and returns this, so calls can be chained. An
 * earlier value survives a later part that leaves that field at zero or null, while a set value in
 * a later part always overwrites it.
 */
package mlab.android.speedvideo.sdk;

import mlab.android.speedvideo.sdk.cons.VideoCodec;
import mlab.android.speedvideo.sdk.cons.VideoProfile;

/**
 * What the player knows of the video being played. The player gives it in parts (the stream's
 * format once prepared, the redirected address later); {@link #refreshValuesWithNewInfo} merges
 * a part in, keeping the values the part leaves unset.
 */
public class SVInitInfo {
    /**
     * In a merge, zero or any negative number counts as unset, for this and the other numeric
     * fields.
     */
    private double bitrate;
    /** Seconds as the player gives it; the session keeps milliseconds. */
    private long duration;
    private int height;
    private int width;
    private long videoSize;
    /**
     * There is no getter for this; it is read only as the fallback of getVideoUrl and in merges.
     */
    private String originalUrl;
    private String videoUrl;
    private String videoHMSIPs;
    private String videoFormat;
    /** Unset until the player names it; read as H264 and MAIN then. */
    private VideoCodec videoCodec;
    private VideoProfile videoProfile;
    private String videoSourceType;
    private String contentID;
    private String contentName;
    private long EPGDelay;
    private String CPURate;
    private String MemRate;

    public double getBitrate() {
        return bitrate;
    }

    public void setBitrate(double bitrate) {
        this.bitrate = bitrate;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /** The address actually played (after redirects), or the original one. */
    public String getVideoUrl() {
        // When both addresses are null the result is null; toString prints this value, not the raw
        // field.
        return videoUrl != null ? videoUrl : originalUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoHMSIPs() {
        return videoHMSIPs;
    }

    public void setVideoHMSIPs(String videoHMSIPs) {
        this.videoHMSIPs = videoHMSIPs;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public VideoCodec getVideoCodec() {
        // The field stays null when unset, so a merge from a part that never named a codec cannot
        // clear one that was already named.
        return videoCodec != null ? videoCodec : VideoCodec.H264;
    }

    public void setVideoCodec(VideoCodec videoCodec) {
        this.videoCodec = videoCodec;
    }

    public VideoProfile getVideoProfile() {
        return videoProfile != null ? videoProfile : VideoProfile.MAIN;
    }

    public void setVideoProfile(VideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public void setVideoSourceType(String videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public long getEPGDelay() {
        return EPGDelay;
    }

    public void setEPGDelay(long EPGDelay) {
        this.EPGDelay = EPGDelay;
    }

    public String getCPURate() {
        return CPURate;
    }

    public void setCPURate(String CPURate) {
        this.CPURate = CPURate;
    }

    public String getMemRate() {
        return MemRate;
    }

    public void setMemRate(String memRate) {
        this.MemRate = memRate;
    }

    /**
     * Takes every value the other info has set (non-zero, non-null) and returns this info.
     */
    public SVInitInfo refreshValuesWithNewInfo(SVInitInfo other) {
        // A null part brings nothing new, and merging with itself would change nothing; both
        // return this unchanged so chained calls still work.
        if (other == null || other == this) {
            return this;
        }
        // A part with bitrate 0 keeps an earlier 2500, while a part with 3000 replaces it; a
        // numeric value therefore can't be set back to 0 through a merge.
        if (other.bitrate > 0) bitrate = other.bitrate;
        if (other.duration > 0) duration = other.duration;
        if (other.height > 0) height = other.height;
        if (other.width > 0) width = other.width;
        if (other.videoSize > 0) videoSize = other.videoSize;
        // Strings merge whenever they are non-null, so an empty string does replace an earlier
        // value.
        if (other.originalUrl != null) originalUrl = other.originalUrl;
        if (other.videoUrl != null) videoUrl = other.videoUrl;
        if (other.videoHMSIPs != null) videoHMSIPs = other.videoHMSIPs;
        if (other.videoFormat != null) videoFormat = other.videoFormat;
        if (other.videoSourceType != null) videoSourceType = other.videoSourceType;
        if (other.contentID != null) contentID = other.contentID;
        if (other.contentName != null) contentName = other.contentName;
        if (other.EPGDelay > 0) EPGDelay = other.EPGDelay;
        if (other.CPURate != null) CPURate = other.CPURate;
        if (other.MemRate != null) MemRate = other.MemRate;
        // The raw fields are compared, not the getters, so a part whose codec or profile is unset
        // is not read as H264 or MAIN and copied in.
        if (other.videoCodec != null) videoCodec = other.videoCodec;
        if (other.videoProfile != null) videoProfile = other.videoProfile;
        return this;
    }

    @Override
    public String toString() {
        // Only bitrate, duration, the size (width first), the played address and the content ID
        // are printed.
        return "SVInitInfo{bitrate=" + bitrate + ", duration=" + duration + ", " + width + "x" + height
                + ", url=" + getVideoUrl() + ", content=" + contentID + "}";
    }
}
