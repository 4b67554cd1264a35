package com.unicom.common.screencontroler.iqiyi.util;

/**
 * A mirror request to the casting dongle, sent as JSON: the app version, the request type
 * ("setmirrorquality" or "getmirrorport") and, for quality, the value asked for.
 */
public class MirrorRequest {
    public String versionCode;
    public String type;
    public Value value = new Value();

    public static class Value {
        public String quality;
    }
}
