package com.hpplay.link;

import com.hpplay.mirr.util.MirrorSupport;
import com.hpplay.util.CastUtils;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): starts the mirror service when the device supports mirroring (never on the JVM). */
class MirrorStartRunnable implements Runnable {
    private final LinkManager manager;

    MirrorStartRunnable(LinkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!MirrorSupport.isSupported()) {
            CastUtils.isMirroring = false;
        }
    }
}
