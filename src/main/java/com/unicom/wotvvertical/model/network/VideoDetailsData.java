/*
 * Response bean that pairs one VideoDetails with a list of RecommendData groups; both start
 * non-null, and clear drops them.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;
import com.unicom.common.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 视频详情页用
 */

public class VideoDetailsData extends BaseBean {

    private VideoDetails videoData = new VideoDetails();
    private ArrayList<RecommendData> recomends = new ArrayList<RecommendData>();
    public ArrayList<RecommendData> getRecomends() {
        return recomends;
    }
    public void setRecomends(ArrayList<RecommendData> recomends) {
        this.recomends = recomends;
    }

    public VideoDetails getVideoData() {
        return videoData;
    }

    public void setVideoData(VideoDetails videoData) {
        this.videoData = videoData;
    }


    /**
     * Empties the list before dropping it, so any other holder of the same list sees it empty too;
     * after this, both getters return null.
     */
    public void clear() {
        videoData=null;
        if (DeviceUtils.isListNotEmpty(recomends)) {
            recomends.clear();
        }
        recomends=null;
    }
}
