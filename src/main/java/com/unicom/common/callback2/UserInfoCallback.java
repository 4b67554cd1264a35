/*
 * Parses the logged response body into UserInfoDatas and returns it only when its status is "0". A
 * null parse or any other status gives null, and read or JSON errors propagate.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.UserInfoDatas;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UserInfoCallback extends Callback<UserInfoDatas> {

    @Override
    public UserInfoDatas parseNetworkResponse(Response response, int id) throws IOException {
        String body = response.body().string();
        LogUtil.error("HTTP",body);
        UserInfoDatas data = new Gson().fromJson(body, UserInfoDatas.class);
        // For example, a body whose status is "1" parses fine but still returns null, so callers
        // cannot tell it apart from an empty body.
        return data == null || !"0".equals(data.getStatus()) ? null : data;
    }
}
