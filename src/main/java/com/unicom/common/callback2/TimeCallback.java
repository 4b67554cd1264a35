/*
 * Maps an HTTP response into TimeData: the body string is logged under the "HTTP" tag and parsed
 * with Gson. Any exception from reading or parsing is printed and swallowed, so the caller
 * receives null rather than an error.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.TimeData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Response;

public abstract class TimeCallback extends Callback<TimeData> {

    @Override
    public TimeData parseNetworkResponse(Response response, int id) throws Exception {
        String body = null;
        try {
            body = response.body().string();
            LogUtil.error("HTTP",body);
            final TimeData data = new Gson().fromJson(body, TimeData.class);
            //返回正常数据对象
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
