package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;
import com.unicom.common.model.EmptyModel;

import java.util.List;

/**
 * Play addresses of a video, one per bit rate, under the key "videourls".
 */
public class HuaWeiVideoUrlData extends EmptyModel {

    @SerializedName("videourls")
    private List<HuaWeiVideoUrlInfo> videoUrls;

    public List<HuaWeiVideoUrlInfo> getVideoUrls() {
        return videoUrls;
    }
}
