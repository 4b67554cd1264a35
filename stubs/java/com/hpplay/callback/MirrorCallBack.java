package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): whether a screen mirror started. */
public interface MirrorCallBack {
    void onMirrorStart(boolean started);
}
