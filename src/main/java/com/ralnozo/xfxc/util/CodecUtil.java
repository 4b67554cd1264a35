package com.ralnozo.xfxc.util;

import android.util.Base64;

/**
 * Bytes as text and back (Base64), for encrypted data that travels as a string.
 */
public class CodecUtil {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
