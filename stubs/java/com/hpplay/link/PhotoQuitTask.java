package com.hpplay.link;

import com.hpplay.callback.PlaybackListener;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): leaves the receiver's photo wall and drops its session. */
class PhotoQuitTask extends PhotoStopTask {
    PhotoQuitTask(LinkManager manager, PlaybackListener listener, int type) {
        super(manager, listener, type);
        manager.mPhotoCast = null;
    }
}
