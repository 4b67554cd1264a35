package com.huawei.ott.sdk.xmpp;

import java.nio.charset.Charset;

/**
 * Base64 of UTF-8 text, on one line.
 */
class Base64 {

    static String encode(String text) {
        return android.util.Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), android.util.Base64.NO_WRAP);
    }
}
