package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The answer to one CommonRequest call, delivered on the main thread.
 */
public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
