package com.unicom.wotvvertical.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;

/**
 * Parses a reply whose payload is its one field beside status and message, into the type given
 * as T by the subclass (e.g. the banner list of queryBanner). Failure statuses reach onErrorData
 * on the main thread, and the caller receives null.
 */
public abstract class ResultCallback<T> extends ErrorDataCallback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(value, JsonObject.class);
        final String status = data.has("status") ? data.get("status").getAsString() : null;
        final String message = data.has("message") ? data.get("message").getAsString() : null;
        if ("0".equals(status)) {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            for (Map.Entry<String, JsonElement> field : data.entrySet()) {
                if (!"status".equals(field.getKey()) && !"message".equals(field.getKey())) {
                    return gson.fromJson(field.getValue(), type);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onErrorData(status, message);
            }
        });
        return null;
    }
}
