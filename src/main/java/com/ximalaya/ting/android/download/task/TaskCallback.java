/*
 * Three-step outcome callback, begin, success or fail, whose failure type is bounded to
 * BaseException.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.download.exception.BaseException;

public interface TaskCallback<T extends BaseException> {
    void begin(); // 任务开始进行
    void success(); // 任务成功
    void fail(T ex); // 任务失败
}
