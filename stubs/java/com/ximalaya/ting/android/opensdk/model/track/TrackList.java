package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * One page of an album's sounds, with the album's introduction.
 */
public class TrackList {
    @SerializedName("album_intro")
    private String albumIntro;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("tracks")
    private List<Track> tracks;

    public String getAlbumIntro() {
        return albumIntro;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }
}
