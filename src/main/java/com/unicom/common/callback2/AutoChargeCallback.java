/*
 * Decodes the JSON response body into AutoChargeData with a default Gson, logging the raw text
 * first.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.model.network.AutoChargeData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AutoChargeCallback extends Callback<AutoChargeData> {

    @Override
    public AutoChargeData parseNetworkResponse(Response response, int id) throws IOException {
        String json = response.body().string();
        LogUtil.e("HTTP", json);

        Gson gson = new Gson();

        // Malformed JSON makes Gson throw an unchecked JsonSyntaxException, which escapes despite
        // the IOException-only signature.
        return  gson.fromJson(json, AutoChargeData.class);
    }
}
