/*
 * Holds the playback report for one piece of content. It covers identifiers and URL, outcome and
 * error text, startup and profile event logs, delays and speeds, stream and receiver endpoints,
 * start and end times, and maps of play and stall intervals keyed by their start time. Event logs
 * live in string builders with a separator after each entry, and their getters strip that last
 * character. clone yields a copy whose scalar fields are copied but whose profile, speed and
 * interval collections start empty. toString dumps the fields, showing the builders with their
 * trailing separators.
 */
package com.devbrackets.android.exomedia.stats;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is to hold all program info as a parameter holder
 */
public class ProgramInfo implements Serializable, Cloneable {
    private String contentId;
    private String url;
    private int result;
    private String errorDesc;
    private StringBuilder startupEventBuilder;
    private StringBuilder profileEventBuilder;
    private long accessDelay;
    private long initBufferDelay;
    private String videoQualitySetByUser;
    private long initDownloadSpeed;
    private String serviceType;
    private long streamLength;
    private int videoWidth;
    private int videoHeight;
    private int videoFrameRate;
    /**
     * Only raised by setVideoMaxHeight, so it holds the largest height reported so far, starting
     * at 0.
     */
    private int videoMaxHeight = 0;
    /**
     * Values kept when no setter is called: codec "H264", protocol 3, stream port 0 and receive
     * port 80.
     */
    private String videoCodec = "H264";
    private int protocol = 3;
    private String streamIP;
    private int streamPort = 0;
    private String receiveIP;
    private int receivePort = 80;
    private long startTime;
    private long endTime;
    /**
     * Maps each play interval's start time to its end time; a second interval with the same start
     * replaces the first.
     */
    private Map<Long, Long> playDurationTrackMap;
    private StringBuilder chunkDownloadSpeedTrackBuilder;
    private Map<Long, Long> stallingTrackMap;
    private long playoutDelay;
    private int epgDelay;


    /**
     * Creates every builder and map up front so the add methods and getters can use them at once;
     * other fields keep their declared defaults.
     */
    public ProgramInfo(String contentId) {
        this.contentId = contentId;
        playDurationTrackMap = new HashMap<Long, Long>();
        chunkDownloadSpeedTrackBuilder = new StringBuilder();
        startupEventBuilder = new StringBuilder();
        profileEventBuilder = new StringBuilder();
        stallingTrackMap = new HashMap<Long, Long>();


    }
    public String getContentID() {
        return contentId;
    }

    public void setContentID(String contentId) {
        this.contentId = contentId;
    }
    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getStartupEvent() {
        // Entries end with a comma, so "a,b," is returned as "a,b"; an empty builder gives "".
        return startupEventBuilder.length() > 0 ? startupEventBuilder.substring(0, startupEventBuilder.length() - 1) : "";
    }

    public void addStartupEventBuilder(NetworkEvent startupEvent) {
        if(startupEvent != null) {
            // Stores the event's toString text followed by a comma; null events are ignored.
            this.startupEventBuilder.append(startupEvent.toString() + ",");
        }

    }

    public String getProfileEvent() {
        // Profile entries are separated by semicolons, and this drops only the trailing one, so
        // two events come back as "x;y".
        return profileEventBuilder.length() > 0 ? profileEventBuilder.substring(0, profileEventBuilder.length() - 1) : "";
    }

    public void addProfileEvent(ProfileEvent profileEvent) {
        if(profileEvent != null) {
            this.profileEventBuilder.append(profileEvent.toString() + ";");
        }

    }
    public long getAccessDelay() {
        return accessDelay;
    }

    public void setAccessDelay(long accessDelay) {
        this.accessDelay = accessDelay;
    }
    public long getInitBufferDelay() {
        return initBufferDelay;
    }

    public void setInitBufferDelay(long initBufferDelay) {
        this.initBufferDelay = initBufferDelay;
    }
    public String getVideoQualitySetByUser() {
        return videoQualitySetByUser;
    }

    /**
     * Maps 1 to "SD", 2 to "HD" and 3 to "BD"; any other value leaves the previous label, which is
     * null until a valid value is set.
     */
    public void setVideoQualitySetByUser(int videoQualitySetByUser) {
        switch (videoQualitySetByUser) {
            case 1:
                this.videoQualitySetByUser = "SD";
                break;
            case 2:
                this.videoQualitySetByUser = "HD";
                break;
            case 3:
                this.videoQualitySetByUser = "BD";
                break;
            default:
        }
    }
    public long getInitDownloadSpeed() {
        return initDownloadSpeed;
    }

    public void setInitDownloadSpeed(long initDownloadSpeed) {
        this.initDownloadSpeed = initDownloadSpeed;
    }
    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
    public long getStreamLength() {
        return streamLength;
    }

    public void setStreamLength(long streamLength) {
        this.streamLength = streamLength;
    }
    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHight() {
        return videoHeight;
    }

    public void setVideoHight(int videoHight) {
        this.videoHeight = videoHight;
    }
    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }
    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
    public String getStreamIP() {
        return streamIP;
    }

    public void setStreamIP(String streamIP) {
        this.streamIP = streamIP;
    }
    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int steamPort) {
        this.streamPort = steamPort;
    }
    public String getReceiveIP() {
        return receiveIP;
    }

    public void setReceiveIP(String receiveIP) {
        this.receiveIP = receiveIP;
    }
    public int getReceivePort() {
        return receivePort;
    }

    public void setReceivePort(int receivePort) {
        this.receivePort = receivePort;
    }
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public Map<Long, Long> getPlayDurationTrackMap() {
        return playDurationTrackMap;
    }

    public void addPlayDurationTrack(long playEventStartTime, long playEventEndTime) {
        // HashMap keeps one value per key, so a repeated start time overwrites the earlier end
        // time, and iteration order is not the order of insertion.
        playDurationTrackMap.put(playEventStartTime, playEventEndTime);
    }

    public String getChunkDownloadSpeedTack() {
        // Strips the comma appended after each speed entry; an empty builder gives "".
        return chunkDownloadSpeedTrackBuilder.length() > 0 ? chunkDownloadSpeedTrackBuilder.substring(0, chunkDownloadSpeedTrackBuilder.length() - 1) : "";
    }

    public void addChunkDownloadSpeedTack(String chunkDownloadSpeedTack) {
        // No check is made on the argument; a null is appended as the text "null" followed by a
        // comma.
        this.chunkDownloadSpeedTrackBuilder.append(chunkDownloadSpeedTack+",");
    }

    public Map<Long, Long> getStallingTrackMap() {
        return stallingTrackMap;
    }

    public void addStallingTrack(long stallingStartTime, long stallingEndTime) {
        // Keyed by stall start, so a second stall with the same start replaces the first.
        stallingTrackMap.put(stallingStartTime, stallingEndTime);
    }

    public long getPlayoutDelay() {
        return playoutDelay;
    }

    public void setPlayoutDelay(long playoutDelay) {
        this.playoutDelay = playoutDelay;
    }

    /**
     * These setters replace a collection wholesale; clone uses them to give the copy its own empty
     * collections.
     */
    public void setStartupEventBuilder(StringBuilder startupEventBuilder) {
        this.startupEventBuilder = startupEventBuilder;
    }

    public void setProfileEventBuilder(StringBuilder profileEventBuilder) {
        this.profileEventBuilder = profileEventBuilder;
    }

    public void setPlayDurationTrackMap(Map<Long, Long> playDurationTrackMap) {
        this.playDurationTrackMap = playDurationTrackMap;
    }

    public void setChunkDownloadSpeedTackBuilder(StringBuilder chunkDownloadSpeedTackBuilder) {
        this.chunkDownloadSpeedTrackBuilder = chunkDownloadSpeedTackBuilder;
    }

    public void setStallingTrackMap(Map<Long, Long> stallingTrackMap) {
        this.stallingTrackMap = stallingTrackMap;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field as it is, so without the replacements below the copy
        // would share the builders and maps with the original.
        ProgramInfo programInfoRawData = (ProgramInfo)super.clone();
        // Only the profile builder, the speed builder and the two maps are replaced with empty
        // ones; the startup event builder is left as copied, so both objects append to the same
        // builder.
        programInfoRawData.setProfileEventBuilder(new StringBuilder());
        programInfoRawData.setChunkDownloadSpeedTackBuilder(new StringBuilder());
        programInfoRawData.setStallingTrackMap(new HashMap<Long, Long>());
        programInfoRawData.setPlayDurationTrackMap(new HashMap<Long, Long>());
        return programInfoRawData;
    }

    public int getVideoMaxHeight() {
        return videoMaxHeight;
    }

    public void setVideoMaxHeight(int videoMaxHeight) {
        // Ignores values not above the current maximum: 720 then 480 keeps 720, and a later 1080
        // raises it to 1080.
        if(videoMaxHeight > this.videoMaxHeight) {
            this.videoMaxHeight = videoMaxHeight;
        }

    }

    public int getEpgDelay() {
        return epgDelay;
    }

    public void setEpgDelay(int epgDelay) {
        this.epgDelay = epgDelay;
    }

    @Override
    public String toString() {
        // "VideoQuality" in this text is the maximum height, while the user's chosen label appears
        // separately. The builders are printed raw, trailing separators included.
        return "ProgramInfoRawData{" +
                "ContentID='" + contentId + '\'' +
                ", URL='" + url + '\'' +
                ", Result=" + result +
                ", ErrorDesc='" + errorDesc + '\'' +
                ", StartupEventBuilder=" + startupEventBuilder.toString() +
                ", ProfileEventBuilder=" + profileEventBuilder.toString()+
                ", AccessDelay=" + accessDelay +
                ", InitBufferDelay=" + initBufferDelay +
                ", VideoQuality=" + videoMaxHeight +
                ", VideoQualitySetByUser='" + videoQualitySetByUser + '\'' +
                ", InitDownloadSpeed=" + initDownloadSpeed +
                ", ServiceType='" + serviceType + '\'' +
                ", StreamLength=" + streamLength +
                ", VideoWidth=" + videoWidth +
                ", VideoHight=" + videoHeight +
                ", VideoFrameRate=" + videoFrameRate +
                ", VideoCodec='" + videoCodec + '\'' +
                ", Protocol='" + protocol + '\'' +
                ", StreamIP='" + streamIP + '\'' +
                ", StreamPort='" + streamPort + '\'' +
                ", ReceiveIP='" + receiveIP + '\'' +
                ", ReceivePort='" + receivePort + '\'' +
                ", StartTime=" + startTime +
                ", EndTime=" + endTime +
                ", PlayDurationTrackMap=" + playDurationTrackMap.toString() +
                ", ChunkDownloadSpeedTackBuilder=" + chunkDownloadSpeedTrackBuilder.toString() +
                ", StallingTrackMap=" + stallingTrackMap.toString() +
                ", PlayoutDelay=" + playoutDelay +
                '}';
    }
}
