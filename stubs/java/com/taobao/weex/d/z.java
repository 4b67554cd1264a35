package com.taobao.weex.d;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): an HTTP response of the engine; statusCode is "-1" when nothing was received.
 */
public class z {
    public String statusCode;
    public byte[] originalData;
    public String errorMsg;
}
