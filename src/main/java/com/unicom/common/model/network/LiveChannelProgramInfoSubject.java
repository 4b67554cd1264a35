/*
 * Groups LiveChannelProgramInfo channels under a subject name. It has setters only, so values can
 * be written to it but not read back through this class.
 */
package com.unicom.common.model.network;

import java.util.List;

/**
 * 一组直播频道
 */
public class LiveChannelProgramInfoSubject {

    private String subjectName;
    private List<LiveChannelProgramInfo> liveChannelProgramInfos;

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setLiveChannelProgramInfos(List<LiveChannelProgramInfo> liveChannelProgramInfos) {
        this.liveChannelProgramInfos = liveChannelProgramInfos;
    }
}
