/*
 * No-argument callback that signals an operation succeeded.
 */
package com.unicom.common.base.callback;

/**
 * 操作成功的通知
 */
public interface SuccessNotifier {
    void onSuccess();
}
