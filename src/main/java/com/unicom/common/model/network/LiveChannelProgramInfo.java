/*
 * Describes one live channel by id, name and logo, together with its list of LiveChannelProgram
 * entries from the db model package.
 */
package com.unicom.common.model.network;

import com.unicom.common.model.db.LiveChannelProgram;
import java.util.List;

/**
 * 直播频道及其节目单
 */
public class LiveChannelProgramInfo {

    private String id;
    private String name;
    private String logo;
    /**
     * Null until set. The getter returns the stored list itself, so edits made by a caller change
     * this channel's program list.
     */
    private List<LiveChannelProgram> liveChannelPrograms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<LiveChannelProgram> getLiveChannelPrograms() {
        return liveChannelPrograms;
    }

    public void setLiveChannelPrograms(List<LiveChannelProgram> liveChannelPrograms) {
        this.liveChannelPrograms = liveChannelPrograms;
    }
}
