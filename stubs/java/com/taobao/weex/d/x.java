package com.taobao.weex.d;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): an HTTP request of the engine.
 */
public class x {
    public String url;
    public int timeoutMs;
}
