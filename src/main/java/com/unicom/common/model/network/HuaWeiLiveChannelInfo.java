/*
 * Describes one live channel: index, name, an HD flag, a purchase flag, a timeshift flag and
 * length, a code, a play URL and a timeshift URL. Every value is a String, including the flags and
 * the length, so callers compare or parse the text themselves. The accessors only copy references.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;
import com.unicom.common.model.EmptyModel;

public class HuaWeiLiveChannelInfo extends EmptyModel {

    @SerializedName("channelindex")
    private String channelIndex;

    @SerializedName("channelname")
    private String channelName;

    /**
     * ishdchannel has no annotation, so its JSON key matches the field name. The same holds for
     * timeshift.
     */
    private String ishdchannel;

    @SerializedName("channelpurchased")
    private String channelPurchased;

    private String timeshift;

    @SerializedName("timeshiftlength")
    private String timeShiftLength;

    @SerializedName("channelcode")
    private String channelode;

    @SerializedName("channelurl")
    private String channelUrl;

    @SerializedName("timeshifturl")
    private String timeShiftUrl;

    public String getTimeShiftUrl() {
        return timeShiftUrl;
    }

    public void setTimeShiftUrl(String timeShiftUrl) {
        this.timeShiftUrl = timeShiftUrl;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelPurchased() {
        return channelPurchased;
    }

    public void setChannelPurchased(String channelPurchased) {
        this.channelPurchased = channelPurchased;
    }

    public String getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public String getIshdchannel() {
        return ishdchannel;
    }

    public void setIshdchannel(String ishdchannel) {
        this.ishdchannel = ishdchannel;
    }

    public String getTimeshift() {
        return timeshift;
    }

    public void setTimeshift(String timeshift) {
        this.timeshift = timeshift;
    }

    public String getChannelode() {
        return channelode;
    }

    public void setChannelode(String channelode) {
        this.channelode = channelode;
    }

    public String getTimeShiftLength() {
        return timeShiftLength;
    }

    public void setTimeShiftLength(String timeShiftLength) {
        this.timeShiftLength = timeShiftLength;
    }
}
