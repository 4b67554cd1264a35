package com.dalsaria.callback;

import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Response;

/**
 * The answer to a report: its HTTP status code as text ("200" when the report was taken).
 */
public abstract class StatusCodeCallback extends Callback {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        response.close();
        return String.valueOf(response.code());
    }
}
