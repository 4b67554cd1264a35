package com.unicom.wotvvertical.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.model.network.PersonCenterData;

import okhttp3.Response;

/**
 * Parses a queryPersonalCenter reply into its list of person centre columns. Failure statuses
 * reach onErrorData on the main thread, and the caller receives null.
 */
public abstract class PortResponseCallback extends ErrorDataCallback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        final PersonCenterData data = new Gson().fromJson(value, PersonCenterData.class);
        if (data != null && "0".equals(data.getStatus())) {
            return data.getData();
        }
        if (data != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onErrorData(data.getStatus(), data.getMessage());
                }
            });
        }
        return null;
    }
}
