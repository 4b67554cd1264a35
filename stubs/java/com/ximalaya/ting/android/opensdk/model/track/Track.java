/* Stand-in for the audio-album SDK, which no registry serves: called members only. */
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/** One sound of an album. */
public class Track extends PlayableModel {
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    /** In seconds. */
    @SerializedName("duration")
    private int duration;
    /** The sound's index in its album, from 0. */
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("order_positon")
    private int orderPositon;
    @SerializedName("download_created")
    private long downloadCreated;

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getOrderPositon() {
        return orderPositon;
    }

    public long getDownloadCreated() {
        return downloadCreated;
    }
}
