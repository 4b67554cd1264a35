/*
 * Accumulates playback statistics for a session: two text tracks (seconds without data and media
 * change delays), two error counters, and a map that sums play seconds per video bitrate. Each
 * text track is built by appending a value plus a trailing comma, and its getter strips that last
 * comma. The int overloads of the error adders, the String overloads of the track adders and the
 * map merge let another recorder's totals be folded into this one.
 */
package com.devbrackets.android.exomedia.stats;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReceiverRecorder implements Serializable {
    /**
     * Keyed by video bitrate; each value is the running total of playout seconds reported for that
     * bitrate.
     */
    private Map<Long,Long> profilePlaySecondsMap;
    private StringBuilder mediaChangeDelayBuffer;
    private int mediaStartErrors;
    private int mediaInterruptErrors;
    /**
     * Holds entries each followed by a comma, such as "3,5,"; read only through the getter that
     * drops the final comma.
     */
    private StringBuilder secondsWithNoDataBuffer;
    private boolean live=false;
    /**
     * constructor
     */
    public ReceiverRecorder(){
        secondsWithNoDataBuffer=new StringBuilder();
        profilePlaySecondsMap=new HashMap<>();
        mediaChangeDelayBuffer=new StringBuilder();
    }

    /**
     * Returns the map itself, so changes a caller makes show up in this recorder.
     */
    public Map<Long, Long> getProfilePlaySecondsTrackMap() { return profilePlaySecondsMap;}


    /**
     * clear
     */
    public void clear(){
        try {
            if(null != secondsWithNoDataBuffer && secondsWithNoDataBuffer.length() > 0){
                secondsWithNoDataBuffer.delete(0, secondsWithNoDataBuffer.length());
            }
            if (null != profilePlaySecondsMap){
                profilePlaySecondsMap.clear();
            }
            if(null != mediaChangeDelayBuffer && mediaChangeDelayBuffer.length() > 0){
                mediaChangeDelayBuffer.delete(0, mediaChangeDelayBuffer.length());
            }
            mediaStartErrors=0;
            mediaInterruptErrors=0;
        } catch (Exception e) {

        }
    }

    /**
     * getSecondsWithNoDataTrack
     */
    public String getSecondsWithNoDataTrack(){
        // After adding 3 and then 5 the buffer is "3,5," and this returns "3,5"; an empty buffer
        // returns "" rather than calling substring with an end of -1.
        return secondsWithNoDataBuffer.length() > 0 ? secondsWithNoDataBuffer.substring(0, secondsWithNoDataBuffer.length() - 1) : "";
    }

    /**
     * addSecondsWithNoDataTrack
     * @param secondNum
     */
    public void addSecondsWithNoDataTrack(long secondNum){
        secondsWithNoDataBuffer.append(secondNum+",");
    }

    /**
     * addSecondsWithNoDataTrack
     * @param secondsWithNoData
     */
    public void addSecondsWithNoDataTrack(String secondsWithNoData){
        secondsWithNoDataBuffer.append(secondsWithNoData+",");
    }

    /**
     * addProfilePlaySecondsTrack
     * @param videoBitrate
     * @param playoutSeconds
     */
    public void addProfilePlaySecondsTrack(long videoBitrate, long playoutSeconds){
        try {
            if (profilePlaySecondsMap.containsKey(videoBitrate)){
                profilePlaySecondsMap.put(videoBitrate,(profilePlaySecondsMap.get(videoBitrate)+playoutSeconds));
            }else{
                profilePlaySecondsMap.put(videoBitrate,playoutSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sums every entry of the given map into this one through addProfilePlaySecondsTrack, so
     * merging {1000=3} into {1000=5} gives {1000=8}.
     */
    public void mergeProfilePlaySecondsTrackMap(Map<Long,Long> map){
        if (!map.isEmpty()){
            for (long videoBitrate:map.keySet()) {
                addProfilePlaySecondsTrack(videoBitrate,map.get(videoBitrate));
            }
        }
    }

    /**
     * getMediaStartError
     */
    public int getMediaStartError(){
        return mediaStartErrors;
    }

    /**
     * addMediaStartError
     */
    public void addMediaStartError(){
        ++mediaStartErrors;
    }

    /**
     * addMediaStartError
     */
    public void addMediaStartError(int mediaStartError){
        mediaStartErrors+=mediaStartError;
    }

    /**
     * getMediaInterruptError
     */
    public int getMediaInterruptError(){
        return mediaInterruptErrors;
    }

    /**
     * addMediaInterruptError
     */
    public void addMediaInterruptError(){
        ++mediaInterruptErrors;
    }

    /**
     * addMediaInterruptError
     * @param mediaInterruptError
     */
    public void addMediaInterruptError(int mediaInterruptError){
        mediaInterruptErrors+=mediaInterruptError;
    }

    /**
     * getMediaChangeDelayTrack
     */
    public String getMediaChangeDelayTrack(){
        return mediaChangeDelayBuffer.length() > 0 ? mediaChangeDelayBuffer.substring(0, mediaChangeDelayBuffer.length() - 1) : "";
    }

    /**
     * addMediaChangeDelayTrack
     * @param mediaChangeDelay
     */
    public void addMediaChangeDelayTrack(long mediaChangeDelay){
        // Uses the same value-plus-comma format as the seconds-without-data track.
        mediaChangeDelayBuffer.append(mediaChangeDelay+",");
    }

    /**
     * addMediaChangeDelayTrack
     * @param mediaChangeDelay
     */
    public void addMediaChangeDelayTrack(String mediaChangeDelay){
        mediaChangeDelayBuffer.append(mediaChangeDelay+",");
    }

    @Override
    public String toString() {
        // Every value is wrapped in quotes, including the counters and the map's own toString.
        return "{" +
                "SecondsWithNoDataTrack:\"" + getSecondsWithNoDataTrack() + "\", " +
                "ProfilePlayoutSecondsTrack:\"" + profilePlaySecondsMap.toString() + "\", " +
                "MediaStartError:\"" + mediaStartErrors + "\", " +
                "MediaInterruptError:\"" + mediaInterruptErrors + "\", " +
                "MediaChangeDelayTrack:\"" + getMediaChangeDelayTrack() + "\"" +
                '}';
    }

    /**
     * Neither clear nor the merge methods here change this flag.
     */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
