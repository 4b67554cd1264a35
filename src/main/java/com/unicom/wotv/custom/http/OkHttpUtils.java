/*
 * Holds the OkHttpClient that RequestCall uses and delivers the outcome of each call on the main
 * thread. A builder from get, post or postString produces a RequestCall, whose Call is created
 * from this client. execute enqueues that Call, then times and parses the answer on OkHttp's
 * worker thread. It then posts onResponse or onError, each followed by onAfter, through a Handler
 * on the main looper. cancelTag finds calls through the client's dispatcher by the tag set on
 * their request.
 */
package com.unicom.wotv.custom.http;

import android.os.Handler;
import android.os.Looper;

import com.unicom.wotv.custom.http.builder.GetBuilder;
import com.unicom.wotv.custom.http.builder.PostFormBuilder;
import com.unicom.wotv.custom.http.builder.PostStringBuilder;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotv.custom.http.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The TV module's HTTP helper over one OkHttpClient: builders for GET, form POST and string POST,
 * calls tagged for cancelling, and callbacks run on the main thread. Every answer, whatever its
 * status code, goes through the callback's parseNetworkResponse and then onResponse; only a
 * failed exchange or a parse exception reaches onError.
 */
public class OkHttpUtils {

    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance when
     * another thread created it.
     */
    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        // A null client gets a default OkHttpClient, so getInstance works without initClient.
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    /**
     * Makes the given client the one every later request uses.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            // Replaces any earlier instance; a RequestCall whose Call was already created keeps
            // the old client, so this belongs before the first request.
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public void execute(final RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its answer arrived is reported as an error rather
                    // than parsed.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    // The delay is receivedResponseAtMillis minus sentRequestAtMillis: a request
                    // sent at 1000 and answered at 1250 gives 250 ms.
                    callback.onResponseDelay(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
                    Object o = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // The body is closed in every case once parsing has returned, so a parser must
                    // read what it needs rather than hand on the open body stream.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        // Both outcomes are posted to the main looper, so UI work inside the callback needs no
        // thread switch.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                // onAfter runs in the same runnable, right after the outcome method.
                callback.onAfter(id);
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * Runs the runnable on the main thread, where callbacks report progress.
     */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Cancels every queued or running call made with this tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // equals is called on the given tag, so tag must not be null; a call built without a
            // tag has a null request tag and never matches.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Queued and running calls are both searched, so a call is cancelled whether or not it has
        // started.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
