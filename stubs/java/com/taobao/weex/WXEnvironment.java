package com.taobao.weex;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the engine's environment flags.
 */
public class WXEnvironment {

    /** Whether the engine may connect to a script debugging server. */
    public static boolean sDebugServerConnectable = true;
}
