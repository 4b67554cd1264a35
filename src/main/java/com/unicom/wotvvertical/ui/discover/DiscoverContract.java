/*
 * Pairs the banner presenter with its view: the presenter loads banners, and the view either shows
 * the list or switches to its no-data state.
 */
package com.unicom.wotvvertical.ui.discover;

import com.unicom.wotvvertical.model.network.DiscoverBanner;
import com.unicom.wotvvertical.mvp.MvpView;

import java.util.List;

public class DiscoverContract {
    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {
        /**
         * 加载广告详情
         */
        void loadBanners();
    }

    interface View2 extends MvpView {
        void showBanners(List<DiscoverBanner> banners);


        void setNoDataVisible(boolean visible);

    }
}
