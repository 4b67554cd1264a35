/*
 * Exposes configuration strings and one config check that are all implemented in the native
 * library "config-params". The Java side holds no values, only static native declarations. The
 * library is loaded once during class initialization, so every call runs after the load.
 */
package com.unicom.common.encrypt;

public class EncryptParams{

    static {
        // If the library cannot be loaded, class initialization fails, and every later use of this
        // class throws instead of returning a value.
        System.loadLibrary("config-params");
    }

    public static native String getCPID();
    public static native String getUMID();
    public static native String getWBID();
    public static native String getWXID();
    public static native String getQID();
    public static native String getKDPID();
    public static native String getKDPortalID();

    public static native String getWXSecret();
    public static native String getWBSecret();
    public static native String getQSecret();

    public static native String getDBInfo();
    public static native String getCSCPID();
    public static native String getHWInfo();
    public static native String getKDInfo();
    public static native String getKDCSInfo();
    public static native String getKDCSWebInfo();
    public static native String getKDFreeKey();
    public static native String getKDFreeSPID();
    public static native String getKDOrientKey();
    public static native String getKDOrientSPID();

    public static native String getAPPInfo();
    public static native String getH5Info();
    public static native String getToken();

    public static native String getClientID();
    public static native String getClientSecret();

    /**
     * The only member taking an argument; its boolean result for the given config name comes
     * entirely from native code.
     */
    public static native boolean checkConfig(String keyConfigName);
}
