package com.taobao.weex.dom;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the quality asked of an image.
 */
public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
