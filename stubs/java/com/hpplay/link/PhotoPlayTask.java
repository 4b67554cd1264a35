package com.hpplay.link;

import com.hpplay.callback.PlaybackListener;
import com.hpplay.photo.PhotoCast;
import com.hpplay.task.CastTask;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): pushes a photo to the connected receiver's photo wall. */
class PhotoPlayTask extends CastTask {
    private final LinkManager manager;
    private final String url;

    PhotoPlayTask(LinkManager manager, PlaybackListener listener, int type, String url) {
        super(listener, type);
        this.manager = manager;
        this.url = url;
        start();
    }

    @Override
    public Object execute() {
        LinkConnectControl control = manager.getHpplayLinkConnectControl();
        if (control == null || url == null) {
            return false;
        }
        boolean ok = control.sendRequest(("PUT /photo HTTP/1.1\r\nContent-Location: " + url + "\r\nContent-Length: 0\r\n\r\n").getBytes()).contains("200 OK");
        if (ok) {
            manager.mPhotoCast = new PhotoCast(url);
            manager.isStartImage = true;
        }
        return ok;
    }
}
