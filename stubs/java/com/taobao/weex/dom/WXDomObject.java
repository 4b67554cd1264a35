package com.taobao.weex.dom;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the page node that a component is made for.
 */
public class WXDomObject {
    public String ref;
}
