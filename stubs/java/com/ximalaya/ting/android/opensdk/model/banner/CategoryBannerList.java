package com.ximalaya.ting.android.opensdk.model.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * A category's banners.
 */
public class CategoryBannerList {
    @SerializedName("banners")
    private List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }
}
