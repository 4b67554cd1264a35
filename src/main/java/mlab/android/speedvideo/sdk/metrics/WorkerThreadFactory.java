package mlab.android.speedvideo.sdk.metrics;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the SDK's worker threads and keeps them from holding the process up.
 */
final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "SpeedSDK-worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
