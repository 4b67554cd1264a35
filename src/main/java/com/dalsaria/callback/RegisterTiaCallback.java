package com.dalsaria.callback;

import com.dalsaria.bean.RegisterTiaResponse;
import com.google.gson.Gson;
import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Response;

/**
 * The TIA server's answer to a registration: the report switches, intervals and histograms.
 */
public abstract class RegisterTiaCallback extends Callback {
    @Override
    public RegisterTiaResponse parseNetworkResponse(Response response, int id) throws Exception {
        if (!response.isSuccessful()) {
            throw new java.io.IOException("registration refused: HTTP " + response.code());
        }
        return new Gson().fromJson(response.body().string(), RegisterTiaResponse.class);
    }
}
