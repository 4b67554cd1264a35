package com.ximalaya.ting.android.opensdk.model.banner;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * One banner picture of a category.
 */
public class Banner {
    @SerializedName("banner_url")
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }
}
