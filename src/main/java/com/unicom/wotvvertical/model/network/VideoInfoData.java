package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

/**
 * Reply of the video details query.
 */
public class VideoInfoData extends BaseBean {
    private VideoInfo videoInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
