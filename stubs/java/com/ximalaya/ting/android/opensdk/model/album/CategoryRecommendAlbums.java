package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The recommended albums of one tag of a category.
 */
public class CategoryRecommendAlbums {
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("tag_name")
    private String tagName;
    @SerializedName("display_tag_name")
    private String disPlayTagName;
    @SerializedName("albums")
    private List<Album> albumList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDisPlayTagName() {
        return disPlayTagName;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }
}
