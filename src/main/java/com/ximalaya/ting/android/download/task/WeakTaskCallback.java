/*
 * Generic version of the soft-reference wrapper for any TaskCallback. Each of begin, success and
 * fail is posted through DownloadRuntime.getInstance().task().autoPost, and the wrapped callback
 * is dereferenced only when the Runnable runs. A reclaimed referent means the event is dropped,
 * and exceptions thrown by the callback are caught and printed.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.download.DownloadRuntime;
import com.ximalaya.ting.android.download.exception.BaseException;

import java.lang.ref.SoftReference;

public class WeakTaskCallback<T extends BaseException> implements TaskCallback<T> {
    /**
     * Held as a raw TaskCallback, so the typed exception passed to fail reaches the wrapped
     * callback without a compile-time type check.
     */
    private SoftReference<TaskCallback> doSomethingProgress;

    public WeakTaskCallback(TaskCallback progress) {
        doSomethingProgress = new SoftReference<TaskCallback>(progress);
    }

    @Override
    public void begin() {
        if (doSomethingProgress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The referent is re-read at run time, so a callback collected after
                        // posting is simply not called.
                        TaskCallback task = doSomethingProgress.get();
                        if (task != null) {
                            task.begin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void success() {
        if (doSomethingProgress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        TaskCallback task = doSomethingProgress.get();
                        if (task != null) {
                            task.success();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void fail(final T ex) {
        if (doSomethingProgress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        TaskCallback task = doSomethingProgress.get();
                        if (task != null) {
                            // ex is the final parameter captured at posting time, so the wrapped
                            // callback receives the same exception instance that was passed to
                            // fail.
                            task.fail(ex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
