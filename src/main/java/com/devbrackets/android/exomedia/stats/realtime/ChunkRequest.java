/*
 * Holds the measurements of one index or chunk download request, such as URL, delay, content
 * length, bitrate, download speed and duration, and response and result codes, so it can be queued
 * for real-time reporting.
 */
package com.devbrackets.android.exomedia.stats.realtime;

import java.io.Serializable;

public class ChunkRequest implements Serializable {
    /**
     * The values meant for getType: 1 for an index request and 2 for a chunk request. Nothing here
     * checks that getType holds one of them, and it starts at 0.
     */
    public static int GET_TYPE_INDEX=1;
    public static int GET_TYPE_CHUNK=2;
    private int getType;
    private String url;
    private int delay;
    private int contentLength;
    private int bitRate;
    private int downloadSpeed;
    private int downloadDuration;
    private int chunkDuration;
    private int response;
    private int result;
    /**
     * chunkDuration starts at -1, while every other int field starts at 0.
     */
    public ChunkRequest() {
        chunkDuration=-1;
    }


    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    /**
     * The URL accessors are spelled getURL and setURL, over the field named url.
     */
    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(int downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getDownloadDuration() {
        return downloadDuration;
    }

    public void setDownloadDuration(int downloadDuration) {
        this.downloadDuration = downloadDuration;
    }

    public int getChunkDuration() {
        return chunkDuration;
    }

    public void setChunkDuration(int chunkDuration) {
        this.chunkDuration = chunkDuration;
    }

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
