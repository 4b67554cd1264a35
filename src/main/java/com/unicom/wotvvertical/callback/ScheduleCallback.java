/*
 * Decodes the reply twice. It first reads it as BaseBean for status and message, and then, only
 * when status is "0", reads the same text in full as FootBallSchedulesData.
 */
package com.unicom.wotvvertical.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.model.network.FootBallSchedulesData;

import okhttp3.Response;

/**
 * Parses the football schedule reply. Failure statuses reach onErrorData on the main thread, and
 * the caller receives null.
 */
public abstract class ScheduleCallback extends ErrorDataCallback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        String value = response.body().string();
        LogUtil.e("HTTP", value);
        Gson gson = new Gson();
        // If Gson yields null here, no schedule is returned and no error callback is posted; the
        // caller just gets null.
        final BaseBean status = gson.fromJson(value, BaseBean.class);
        if (status != null && "0".equals(status.getStatus())) {
            // The second pass over the same text fills the whole card, including its schedules
            // list, which BaseBean does not hold.
            return gson.fromJson(value, FootBallSchedulesData.class);
        }
        if (status != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onErrorData(status.getStatus(), status.getMessage());
                }
            });
        }
        return null;
    }
}
