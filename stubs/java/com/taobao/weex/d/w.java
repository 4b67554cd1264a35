package com.taobao.weex.d;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): how a page is rendered.
 */
public enum w {
    APPEND_ASYNC
}
