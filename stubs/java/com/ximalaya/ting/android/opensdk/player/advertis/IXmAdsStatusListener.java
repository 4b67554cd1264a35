package com.ximalaya.ting.android.opensdk.player.advertis;

import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * Advert events of the player; the stand-in player plays no adverts and sends none.
 */
public interface IXmAdsStatusListener {
    void onStartGetAdsInfo();

    void onGetAdsInfo(AdvertisList advertisList);

    void onAdsStartBuffering();

    void onAdsStopBuffering();

    void onStartPlayAds(Advertis advertis, int position);

    void onCompletePlayAds();

    void onError(int what, int extra);
}
