package com.ralnozo.xfxc.util;

import android.util.Base64;

/**
 * DesUtil的密文编码：Base64
 */
public class CodecUtil {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
