package com.taobao.weex.bridge;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): a function of a page's script that a module calls back.
 */
public interface JSCallback {
    void invoke(Object data);
}
