/*
 * Reads the response body, logs it under the HTTP tag and maps it onto a BaseBean with a default
 * Gson.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class BaseDataCallback extends Callback<BaseBean> {

    @Override
    public BaseBean parseNetworkResponse(Response response, int id) throws IOException {
        String json = response.body().string();
        LogUtil.e("HTTP", json);

        Gson gson = new Gson();

        // No status check is made here; callers receive whatever fields the JSON held.
        return  gson.fromJson(json, BaseBean.class);
    }
}
