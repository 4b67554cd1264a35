package com.hpplay.link;

import com.hpplay.callback.PlaybackListener;
import com.hpplay.task.CastTask;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the SDK's start-up check with its server, which can't be had: it reports no start-up. */
class LinkInitTask extends CastTask {
    private final LinkManager manager;

    LinkInitTask(LinkManager manager, PlaybackListener listener, int type) {
        super(listener, type);
        this.manager = manager;
        start();
    }

    @Override
    public Object execute() {
        return Boolean.FALSE;
    }
}
