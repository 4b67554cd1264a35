package com.dalsaria.callback;

import com.google.gson.Gson;
import com.unicom.common.model.db.TIA;
import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Response;

/**
 * The scheduling server's answer: the TIA address and its backup.
 */
public abstract class TiaCallback extends Callback {
    @Override
    public TIA parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), TIA.class);
    }
}
