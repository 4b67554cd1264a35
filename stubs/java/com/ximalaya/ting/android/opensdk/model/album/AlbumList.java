package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * One page of albums: of a category and tag, or found by a search.
 */
public class AlbumList {
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("albums")
    private List<Album> albums;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
