/*
 * Logs the response body text and converts it into CheckCodeData with a default Gson.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CheckCodeCallback extends Callback<CheckCodeData> {

    @Override
    public CheckCodeData parseNetworkResponse(Response response, int id) throws IOException {
        String json = response.body().string();
        LogUtil.e("HTTP", json);

        Gson gson = new Gson();

        // Unknown JSON fields are skipped by Gson and absent ones keep their default values.
        return  gson.fromJson(json, CheckCodeData.class);
    }
}
