package com.unicom.wotvvertical.model.network;

/**
 * A banner of the discover page: poster, title and the web page it opens.
 */
public class DiscoverBanner {
    private String bannerTitle;
    private String bannerPoster;
    private String bannerH5;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerPoster() {
        return bannerPoster;
    }

    public String getBannerH5() {
        return bannerH5;
    }
}
