package com.hpplay.link;

import com.hpplay.callback.PlaybackListener;
import com.hpplay.task.CastTask;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): stops the receiver's photo wall. */
class PhotoStopTask extends CastTask {
    private final LinkManager manager;

    PhotoStopTask(LinkManager manager, PlaybackListener listener, int type) {
        super(listener, type);
        this.manager = manager;
        manager.isStartImage = false;
        start();
    }

    @Override
    public Object execute() {
        LinkConnectControl control = manager.getHpplayLinkConnectControl();
        return control != null && control.sendRequest("POST /photo-stop HTTP/1.1\r\nContent-Length: 0\r\n\r\n".getBytes()).contains("200 OK");
    }
}
