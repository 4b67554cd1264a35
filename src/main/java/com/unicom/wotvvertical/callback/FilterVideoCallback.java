package com.unicom.wotvvertical.callback;

import com.google.gson.Gson;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotvvertical.model.network.FilterVideoData;

import okhttp3.Response;

/**
 * Parses the videos matching a filter; the caller checks the status itself.
 */
public abstract class FilterVideoCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        return new Gson().fromJson(value, FilterVideoData.class);
    }
}
