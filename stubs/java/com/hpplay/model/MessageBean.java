package com.hpplay.model;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): one bullet-screen message pushed to the receiver. */
public class MessageBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
