package com.taobao.weex.common;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): a registration failure.
 */
public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
