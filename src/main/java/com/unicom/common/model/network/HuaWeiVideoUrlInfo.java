/*
 * Describes one playable video: cp, a play URL, mediacode, bitrate, and a timeshift URL and
 * length. All values are Strings, and the accessors only copy references.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;
import com.unicom.common.model.EmptyModel;

public class HuaWeiVideoUrlInfo extends EmptyModel{

    /**
     * cp, mediacode and bitrate have no annotation, so their JSON keys are the field names.
     */
    private String cp;

    @SerializedName("playurl")
    private String playUrl;

    private String mediacode;

    /**
     * The bitrate is text; callers that compare rates must parse it first.
     */
    private String bitrate;

    @SerializedName("timeshifturl")
    private String timeShiftUrl;

    @SerializedName("timeshiftlength")
    private String timeShiftLength;

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getMediacode() {
        return mediacode;
    }

    public void setMediacode(String mediacode) {
        this.mediacode = mediacode;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getTimeShiftUrl() {
        return timeShiftUrl;
    }

    public void setTimeShiftUrl(String timeShiftUrl) {
        this.timeShiftUrl = timeShiftUrl;
    }

    public String getTimeShiftLength() {
        return timeShiftLength;
    }

    public void setTimeShiftLength(String timeShiftLength) {
        this.timeShiftLength = timeShiftLength;
    }
}
