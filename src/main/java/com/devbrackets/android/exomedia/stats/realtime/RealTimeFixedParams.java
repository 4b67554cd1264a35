/*
 * Holds the per-stream values that stay fixed during playback: URL, service type, stream and
 * receiving IP and port, and video width, height and bitrate. toString lists them all in one line
 * for reporting.
 */
package com.devbrackets.android.exomedia.stats.realtime;

import java.io.Serializable;

public class RealTimeFixedParams implements Serializable {
    private String url;
    private String serviceType;
    private String streamIp;
    private int streamPort;
    private String receiveIp;
    private int receivePort;
    private int videoWidth;
    private int videoHeight;
    private int videoBitrate;

    /**
     * The ports start at 0 for the stream and 80 for the receiver, while the other int fields
     * start at 0 and the strings start as null.
     */
    public RealTimeFixedParams() {
        streamPort=0;
        receivePort=80;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * The IP accessors are spelled getStreamIP, setStreamIP, getReceiveIP and setReceiveIP, over
     * the fields streamIp and receiveIp.
     */
    public String getStreamIP() {
        return streamIp;
    }

    public void setStreamIP(String streamIP) {
        this.streamIp = streamIP;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public String getReceiveIP() {
        return receiveIp;
    }

    public void setReceiveIP(String receiveIP) {
        this.receiveIp = receiveIP;
    }

    public int getReceivePort() {
        return receivePort;
    }

    public void setReceivePort(int receivePort) {
        this.receivePort = receivePort;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * The height accessors are spelled getVideoHight and setVideoHight over the field videoHeight,
     * and toString labels the value VideoHight too.
     */
    public int getVideoHight() {
        return videoHeight;
    }

    public void setVideoHight(int videoHight) {
        this.videoHeight = videoHight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    @Override
    public String toString() {
        // String values are shown in single quotes and numbers bare, so a null string field prints
        // as 'null'.
        return "RealTimeFixedParams{" +
                "URL='" + url + '\'' +
                ", ServiceType='" + serviceType + '\'' +
                ", StreamIP='" + streamIp + '\'' +
                ", StreamPort=" + streamPort +
                ", ReceiveIP='" + receiveIp + '\'' +
                ", ReceivePort=" + receivePort +
                ", VideoWidth=" + videoWidth +
                ", VideoHight=" + videoHeight +
                ", VideoBitrate=" + videoBitrate +
                '}';
    }
}
