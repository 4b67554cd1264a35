/*
 * Accumulates chunk download statistics in a serializable holder: chunk and success counts, the
 * source address without its query, comma-joined tracks of download speeds and delays, and counts
 * of profile switches down and up. The add methods increment a value or append to a track, and the
 * overloads that take a number add a whole batch. The track getters strip the trailing separator,
 * and clear resets everything for reuse.
 */
package com.devbrackets.android.exomedia.stats;

import android.text.TextUtils;

import java.io.Serializable;

public class ChunkStatistics implements Serializable {
    private int chunkNum;

    private int chunkSuccessNum;
    private String chunkSource;

    /**
     * Each entry is stored with a trailing comma, so a non-empty builder always ends in a comma,
     * which the getters drop.
     */
    private StringBuilder downloadSpeedTrack = new StringBuilder();
    private StringBuilder chunkDelayTrack = new StringBuilder();

    private int profileSwitchDown;
    private int profileSwitchUp;


    public int getChunkNum() {
        return chunkNum;
    }

    public void adChunkNum() {
        chunkNum++;
    }
    public void adChunkNum(int num) {
        chunkNum += num;
    }
    public int getChunkSuccessNum() {
        return chunkSuccessNum;
    }

    public void addChunkSuccessNum() {
        chunkSuccessNum++;
    }

    public void addChunkSuccessNum(int num) {
        chunkSuccessNum+= num;
    }

    public String getChunkSource() {
        return chunkSource;
    }



    public void setChunkSource(String URL) {

        if(!TextUtils.isEmpty(URL)) {
            int urlIndex = URL.indexOf("?");
            if(urlIndex != -1) {
                this.chunkSource = URL.substring(0, urlIndex);
            } else {
                this.chunkSource = URL;
            }
        }

    }

    /**
     * Returns the recorded download speeds as a comma separated list.
     */
    public String getDownloadSpeedTrack() {
        // Example: adding "120" and then "95" leaves "120,95," in the builder, and this returns
        // "120,95"; with nothing added it returns an empty string.
        return downloadSpeedTrack.length() > 0 ? downloadSpeedTrack.substring(0, downloadSpeedTrack.length()-1) : "";
    }

    public void addDownloadSpeedTrack(String downloadSpeed) {
        if(downloadSpeed != null && downloadSpeed.length() > 0) {
            downloadSpeedTrack.append(downloadSpeed + ",");
        }
    }

    /**
     * Returns the recorded chunk delays as a comma separated list.
     */
    public String getChunkDelayTrack() {
        return chunkDelayTrack.length() > 0 ? chunkDelayTrack.substring(0,chunkDelayTrack.length()-1) : "";
    }

    /**
     * This overload appends any value, including zero or negative ones, whereas the String
     * overload skips null or empty input.
     */
    public void addChunkDelayTrack(long delayTime) {
        chunkDelayTrack.append(delayTime + ",");
    }

    public void addChunkDelayTrack(String delayTime) {
        if(delayTime != null && delayTime.length() > 0) {
            chunkDelayTrack.append(delayTime + ",");
        }
    }

    public int getProfileSwitchDown() {
        return profileSwitchDown;
    }

    public void mergeProfileSwitchDown(int profileSwitchDownNum) {
        this.profileSwitchDown += profileSwitchDownNum;
    }

    public void addProfileSwitchDown() {
        profileSwitchDown++;
    }

    public int getProfileSwitchUp() {
        return profileSwitchUp;
    }

    public void mergeProfileSwitchUp(int profileSwitchUpNum) {
        this.profileSwitchUp += profileSwitchUpNum;
    }

    public void addProfileSwitchUp() {
        profileSwitchUp++;
    }


    /**
     * The profile switch counters are not part of this text; the tracks are trimmed the same way
     * as by their getters.
     */
    @Override
    public String toString() {
        String downloadSpeedTrack = this.downloadSpeedTrack.length() > 0 ? this.downloadSpeedTrack.substring(0, this.downloadSpeedTrack.length()-1) : "";
        String delayTrack = this.chunkDelayTrack.length() > 0 ? this.chunkDelayTrack.substring(0,this.chunkDelayTrack.length()-1) : "";
        return "{ChunkNum:" +
                chunkNum +
                ", ChunkSuccessNum:" +
                chunkSuccessNum +
                ", ChunkSource:\"" +
                chunkSource +
                "\", DownloadSpeedBuilder:\"" +
                downloadSpeedTrack +
                "\", ChunkDelayBuilder:\"" +
                delayTrack +
                "\"" +
                "}";
    }

    public void clear() {
        chunkNum = 0;
        chunkSuccessNum = 0;
        profileSwitchDown = 0;
        profileSwitchUp = 0;
        // Reset to an empty string rather than null, so getChunkSource returns "" after clear
        // until a new source is set.
        chunkSource = "";
        downloadSpeedTrack.delete(0, downloadSpeedTrack.length());
        chunkDelayTrack.delete(0, chunkDelayTrack.length());
    }

}
