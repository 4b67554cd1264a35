/*
 * Wraps a ProgressCallback behind a SoftReference and forwards each of the four calls, progress,
 * begin, success and fail, as a Runnable handed to DownloadRuntime.getInstance().task().autoPost.
 * The Runnable dereferences the callback only when it runs, so if the referent has been cleared by
 * then, the event is silently dropped. Any exception thrown by the wrapped callback is caught and
 * printed inside the Runnable instead of reaching whoever runs it. Method arguments are captured
 * as finals so that the posted Runnable can deliver them later.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.download.DownloadRuntime;
import com.ximalaya.ting.android.download.exception.TransferSavePathException;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.lang.ref.SoftReference;

public class WeakProgressCallback implements ProgressCallback {
    /**
     * The soft reference lets the collector reclaim the wrapped callback under memory pressure
     * once nothing else holds it strongly. The wrapper itself never keeps the callback alive.
     */
    private SoftReference<ProgressCallback> progress;

    public WeakProgressCallback(ProgressCallback progress) {
        this.progress = new SoftReference<ProgressCallback>(progress);
    }

    @Override
    public void progress(final int cur, final int count, final Track track) {
        if (progress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The reference is read inside run, not at posting time, so a callback
                        // reclaimed between posting and running is skipped without error.
                        ProgressCallback task = progress.get();
                        if (task != null) {
                            task.progress(cur, count, track);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void begin() {
        if (progress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        ProgressCallback task = progress.get();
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
        if (progress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        ProgressCallback task = progress.get();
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

    /**
     * ex is captured as final so the posted Runnable can hand the same exception object to the
     * wrapped callback later.
     */
    @Override
    public void fail(final TransferSavePathException ex) {
        if (progress != null) {
            DownloadRuntime.getInstance().task().autoPost(new Runnable() {
                @Override
                public void run() {
                    try {
                        ProgressCallback task = progress.get();
                        if (task != null) {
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
