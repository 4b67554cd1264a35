package com.taobao.weex.common;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): options of one image load.
 */
public class WXImageStrategy {
}
