/*
 * Works on a Gson JsonObject tree instead of a bean, so only status, message and cards are read
 * from the reply.
 */
package com.unicom.wotvvertical.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.model.network.CardItem;

import java.util.List;

import okhttp3.Response;

/**
 * Parses a queryCards reply into its cards. Failure statuses reach onErrorData on the main thread,
 * and the caller receives null.
 */
public abstract class CardCallback extends ErrorDataCallback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(value, JsonObject.class);
        // A missing status or message stays null, and "0".equals then treats a missing status as a
        // failure without throwing.
        final String status = data.has("status") ? data.get("status").getAsString() : null;
        final String message = data.has("message") ? data.get("message").getAsString() : null;
        // A reply with status "0" but no cards field also falls through, so onErrorData then
        // receives status "0".
        if ("0".equals(status) && data.has("cards")) {
            // The anonymous TypeToken subclass keeps the List<CardItem> element type at run time,
            // which erasure would otherwise lose.
            return gson.fromJson(data.get("cards"), new TypeToken<List<CardItem>>() {
            }.getType());
        }
        // Posting puts onErrorData on the main thread whichever thread parses the reply.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onErrorData(status, message);
            }
        });
        return null;
    }
}
