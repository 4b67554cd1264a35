package com.iflytek.sunflower.crash;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes a stack trace for a report: the UTF-8 bytes in Base64 on one line, so that the trace's
 * line breaks and tabs travel in a single field. Null stays null.
 */
class TextEncoder {

    static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
