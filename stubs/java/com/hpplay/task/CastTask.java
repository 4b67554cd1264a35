package com.hpplay.task;

import com.hpplay.callback.PlaybackListener;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): a request to the receiver, run off the caller's thread; its result goes to the listener. */
public abstract class CastTask {
    protected final PlaybackListener listener;
    protected final int type;

    protected CastTask(PlaybackListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    public abstract Object execute();

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = execute();
                if (listener != null) {
                    listener.onResultDate(result, type);
                }
            }
        }, "cast-task").start();
    }
}
