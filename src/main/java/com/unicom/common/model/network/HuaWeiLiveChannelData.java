/*
 * Wraps a channel count and the list of channel entries.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;
import com.unicom.common.model.EmptyModel;

import java.util.List;

public class HuaWeiLiveChannelData extends EmptyModel {

    @SerializedName("channelcount")
    private int channelount;

    @SerializedName("channellist")
    private List<HuaWeiLiveChannelInfo> channelList;

    public int getChannelount() {
        return channelount;
    }

    public void setChannelount(int channelount) {
        this.channelount = channelount;
    }

    public List<HuaWeiLiveChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<HuaWeiLiveChannelInfo> channelList) {
        this.channelList = channelList;
    }
}
