/*
 * Extends the HTTP Callback with a hook for server-reported error codes and messages.
 */
package com.unicom.common.callback;

import com.unicom.wotv.custom.http.callback.Callback;

public abstract class ErrorDataCallback<T> extends Callback<T> {
    public abstract void onErrorData(String code, String message);
}
