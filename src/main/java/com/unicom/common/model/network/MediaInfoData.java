package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one MediaInfo read from the "v6_media" key, alongside whatever BaseBean itself holds.
 */
public class MediaInfoData extends BaseBean {


    @SerializedName("v6_media")
    private MediaInfo v6Media;

    public MediaInfo getV6Media() {
        return v6Media;
    }

    public void setV6Media(MediaInfo v6Media) {
        this.v6Media = v6Media;
    }

}
