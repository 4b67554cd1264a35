package com.unicom.wotv.custom.http.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands on the answer's body as a string. Callers override onResponse either with the String or
 * with the Object the base callback delivers.
 */
public abstract class StringCallback extends Callback {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
    }
}
