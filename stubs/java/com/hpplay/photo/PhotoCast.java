package com.hpplay.photo;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): a photo-wall session on the receiver. */
public class PhotoCast {
    private final String url;

    public PhotoCast(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
