package com.unicom.wotv.custom.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request reports back. parseNetworkResponse runs on the network thread with the answer,
 * whatever its status code; onResponse gets its result on the main thread. onBefore runs where
 * the request is sent, onAfter last on the main thread after onResponse or onError.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * Progress of a download, on the main thread; progress runs from 0 to 1.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * How long the server took to answer, in ms; on the network thread, before parseNetworkResponse.
     */
    public void onResponseDelay(long time) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
