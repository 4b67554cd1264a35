/*
 * Reads and logs the reply body, then decodes it as TVVideoDatas and returns it unchanged, even
 * when the reply reports a failure.
 */
package com.unicom.wotvvertical.callback;

import com.google.gson.Gson;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotvvertical.model.network.TVVideoDatas;

import okhttp3.Response;

/**
 * Parses a queryColumnContent reply into TVVideoDatas; the caller checks its status.
 */
public abstract class VideoDatasCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, because string() consumes the stream.
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        return new Gson().fromJson(value, TVVideoDatas.class);
    }
}
