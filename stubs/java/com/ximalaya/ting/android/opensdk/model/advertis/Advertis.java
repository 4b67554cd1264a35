package com.ximalaya.ting.android.opensdk.model.advertis;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * An audio advert; the stand-in player plays none.
 */
public class Advertis {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
