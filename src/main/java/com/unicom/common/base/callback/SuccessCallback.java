/*
 * No-argument callback called when an asynchronous task completes.
 */
package com.unicom.common.base.callback;

/**
 * 异步任务完成的回调
 */
public interface SuccessCallback {
    void onSuccess();
}
