/*
 * Holds a process-wide proxy setting in static fields. A flag is combined with the host and port
 * by isProxy(), and stopProxy() clears the JVM's http and https proxy system properties.
 */
package com.ralnozo.xfxc.proxy;

import android.text.TextUtils;

public class ProxyConfig {

    private static boolean isProxy = false;

    private static String host = "203.0.113.10";
    private static String port = "808";

    /**
     * True only when the flag is set and both host and port are non-empty; for example,
     * setPort("") makes it false even with the flag on.
     */
    public static boolean isProxy() {
        return isProxy  && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port);
    }

    /**
     * Only the system properties are reset; the isProxy flag, host and port keep their values.
     */
    public static void stopProxy() {
        try {
            System.setProperty("http.proxySet", "false");
            System.setProperty("http.proxyHost","");
            System.setProperty("http.proxyPort","");
            System.setProperty("https.proxyHost","");
            System.setProperty("https.proxyPort","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setIsProxy(boolean isProxy) {
        ProxyConfig.isProxy = isProxy;
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        ProxyConfig.host = host;
    }

    public static String getPort() {
        return port;
    }

    public static void setPort(String port) {
        ProxyConfig.port = port;
    }


}
