/*
 * Reads the media detail body, logs it, and parses it with Gson into MediaInfoData without
 * checking any status field; an empty body yields null and malformed JSON throws to the caller.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.MediaInfoData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 媒资详情回调;
 */
public abstract class MediaInfoCallback extends Callback<MediaInfoData> {

    @Override
    public MediaInfoData parseNetworkResponse(Response response, int severalId) throws IOException {
        MediaInfoData data = null;
        String result = response.body().string();
        LogUtil.e("HTTP", result);
        Gson gson = new Gson();
        data = gson.fromJson(result, MediaInfoData.class);
        return data;
    }

}
