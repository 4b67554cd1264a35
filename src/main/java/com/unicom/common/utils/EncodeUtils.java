/*
 * Offers the single-line Base64 encoding of Base64Utils under the name encode.
 */
package com.unicom.common.utils;

/**
 * 字节数组编码为Base64字符串
 */
public class EncodeUtils extends Base64Utils {

    public static String encode(byte[] data) {
        return encodeBase64String(data);
    }
}
