package com.unicom.wotv.custom.http.request;

import com.unicom.wotv.custom.http.OkHttpUtils;
import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * One built request with its id, ready to run.
 */
public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        }
        return call;
    }

    /**
     * Calls onBefore, then sends the request; the callback hears the outcome on the main thread.
     */
    public void execute(Callback callback) {
        callback.onBefore(request, id);
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
