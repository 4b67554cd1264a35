/*
 * Turns an HTTP response into an InitPortMessageData object. The body is read once as a string,
 * logged under the "HTTP" tag and mapped with Gson. Any failure while reading or parsing is
 * printed and yields null instead of an exception.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.network.InitPortMessageData;
import com.unicom.common.utils.LogUtil;

import okhttp3.Response;

public abstract class InitPortCallback extends ErrorDataCallback<InitPortMessageData> {

    @Override
    public InitPortMessageData parseNetworkResponse(Response response, int id) throws Exception {
        String body = null;
        try {
            body = response.body().string();
            LogUtil.error("HTTP",body);
            final InitPortMessageData data = new Gson().fromJson(body, InitPortMessageData.class);
            //返回正常数据对象
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
