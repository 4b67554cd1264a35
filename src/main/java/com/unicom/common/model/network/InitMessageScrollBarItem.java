/*
 * Pairs a scroll notice's text with a URL, both plain settable Strings with no check on null or
 * format.
 */
package com.unicom.common.model.network;

/**
 * 滚动公告条目
 */
public class InitMessageScrollBarItem {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
