package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the base of a module that a page's script calls; the engine binds the page instance.
 */
public class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
