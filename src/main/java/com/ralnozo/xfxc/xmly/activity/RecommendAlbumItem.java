/*
 * Wraps one SDK Album together with a cached local cover path, and formats the album's play count
 * for display. The list and grid item holders read and write both fields while they bind rows.
 */
package com.ralnozo.xfxc.xmly.activity;

import com.ximalaya.ting.android.opensdk.model.album.Album;

import com.ralnozo.network.CommonUtils;

public class RecommendAlbumItem {
    private Album album;
    private String localImageUrl = "";

    /**
     * Counts above 100,000,000 get the 亿 suffix and counts above 10,000 get the 万 suffix. Long
     * division truncates first, so 123,456,789 / 10,000,000 = 12, which becomes 1.2. Both bounds
     * are strict, so exactly 10,000 stays "10000". A missing album is caught and yields "0".
     */
    public String getPlayCountString() {
        String playCountString = "0";
        try {
            long playCount = album.getPlayCount();
            playCountString = playCount + "";
            if (playCount > 100000000) {
                float count = playCount / 10000000;
                playCountString = CommonUtils.subZeroAndDot(count / 10 + "") + "亿";
            } else if (playCount > 10000) {
                float count = playCount / 1000;
                playCountString = CommonUtils.subZeroAndDot(count / 10 + "") + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playCountString;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }
}
