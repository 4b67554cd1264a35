/*
 * Decodes the whole reply as SetContentData and hands back its sets list as List<T>, where T is
 * chosen by the subclass.
 */
package com.unicom.wotvvertical.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.model.network.SetContentData;

import java.util.List;

import okhttp3.Response;

/**
 * Parses a querySet reply into its column list. Failure statuses reach onErrorData on the main
 * thread, and the caller receives null.
 */
public abstract class SetListCallback<T> extends ErrorDataCallback<List<T>> {

    @Override
    public List<T> parseNetworkResponse(Response response, int id) throws Exception {
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        final SetContentData data = new Gson().fromJson(value, SetContentData.class);
        // A success status with a missing sets field also counts as a failure, so onErrorData can
        // receive status "0".
        if (data != null && "0".equals(data.getStatus()) && data.getSets() != null) {
            // The cast is unchecked because T is erased, so a mismatched T only fails where an
            // element is read as T.
            return (List<T>) data.getSets();
        }
        // Without a decoded object there is no status to report, so only null is returned.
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
