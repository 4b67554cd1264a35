/*
 * Response bean that adds a list of DiscoverBanner entries to the fields inherited from BaseBean;
 * the list is null until set.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

import java.util.List;

public class DiscoverBannerData extends BaseBean {
    private List<DiscoverBanner> banners;

    public List<DiscoverBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<DiscoverBanner> banners) {
        this.banners = banners;
    }
}
