package com.hpplay.callback;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the result of a request to the receiver, with the request type. */
public interface PlaybackListener {
    void onResultDate(Object result, int type);
}
