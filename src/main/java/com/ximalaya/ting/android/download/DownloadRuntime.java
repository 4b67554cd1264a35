package com.ximalaya.ting.android.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Where the download part runs its callbacks: on the main thread.
 */
public class DownloadRuntime {

    private static DownloadRuntime instance;

    private final Task task = new Task();

    public static synchronized DownloadRuntime getInstance() {
        if (instance == null) {
            instance = new DownloadRuntime();
        }
        return instance;
    }

    public Task task() {
        return task;
    }

    public static class Task {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * Runs the runnable now when called on the main thread, else posts it there.
         */
        public void autoPost(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }
}
