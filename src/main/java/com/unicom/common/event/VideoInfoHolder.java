/*
 * Holds one VideoInfo, null until setVideoInfo is called, with only the default constructor.
 */
package com.unicom.common.event;

import com.unicom.wotvvertical.model.network.VideoInfo;

public class VideoInfoHolder {
    private VideoInfo videoInfo;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
