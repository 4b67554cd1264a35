package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * A category's recommended albums, tag by tag.
 */
public class CategoryRecommendAlbumsList {
    @SerializedName("list")
    private List<CategoryRecommendAlbums> categoryRecommendAlbumses;

    public List<CategoryRecommendAlbums> getCategoryRecommendAlbumses() {
        return categoryRecommendAlbumses;
    }
}
