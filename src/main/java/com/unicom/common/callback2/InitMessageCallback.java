/*
 * Parses the initialization message body with Gson into InitMessageData after logging it; any
 * failure while reading or parsing is swallowed with a printed stack trace and yields null.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.network.InitMessageData;
import com.unicom.common.utils.LogUtil;

import okhttp3.Response;

/**
 * 初始化消息回调；解析失败时返回null；
 */
public abstract class InitMessageCallback extends ErrorDataCallback<InitMessageData> {

    @Override
    public InitMessageData parseNetworkResponse(Response response, int severalId) throws Exception {
        InitMessageData data = null;

        try {
            String result = response.body().string();
            LogUtil.e("HTTP", result);
            Gson gson = new Gson();
            // An empty body also gives null here, since Gson returns null for empty input.
            data = gson.fromJson(result, InitMessageData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
