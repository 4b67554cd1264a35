package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * One album as the lists show it.
 */
public class Album {
    @SerializedName("id")
    private long id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("album_intro")
    private String albumIntro;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_middle")
    private String coverUrlMiddle;
    @SerializedName("play_count")
    private long playCount;
    @SerializedName("include_track_count")
    private long includeTrackCount;
    /** 2 when the album is complete. */
    @SerializedName("is_finished")
    private int isFinished;
    @SerializedName("is_paid")
    private boolean isPaid;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public boolean isPaid() {
        return isPaid;
    }
}
