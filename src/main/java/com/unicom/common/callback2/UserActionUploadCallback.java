/*
 * Reads the response body, logs it under the "HTTP" tag and returns it parsed by Gson as
 * UserActionUploadData. There is no status check, and read or JSON errors propagate to the caller.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.UserActionUploadData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Response;

public abstract class UserActionUploadCallback extends Callback<UserActionUploadData> {

    @Override
    public UserActionUploadData parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        LogUtil.error("HTTP",body);
        return new Gson().fromJson(body,UserActionUploadData.class);
    }


}
