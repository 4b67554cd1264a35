package com.taobao.weex.utils;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): value helpers.
 */
public class WXUtils {
    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }
}
