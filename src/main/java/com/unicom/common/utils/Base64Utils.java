/*
 * Encodes bytes as Base64 on a single line, since NO_WRAP adds no line breaks.
 */
package com.unicom.common.utils;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Utils {

    public static String encodeBase64String(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
