/*
 * Keeps the inherited DES helpers and adds an AES pair for local storage. aesEncodeToHexStr
 * encrypts UTF-8 text and writes it as hex, and aesDecodeContent undoes both steps with the same
 * fixed key.
 */
package com.unicom.common.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密（同com.ralnozo.xfxc.util.DesUtil），以及本地存储用的AES加解密
 */
public class DesUtil extends com.ralnozo.xfxc.util.DesUtil {

    public static final String ENCODE_TYPE = "UTF-8";

    /**
     * 本地存储加密用的密钥，16字节
     */
    private static final byte[] AES_KEY = "wo_user_info_key".getBytes();

    /**
     * AES加密，结果为十六进制字符串；空内容返回空字符串
     */
    public static String aesEncodeToHexStr(String content) throws Exception {
        if (content == null || content.isEmpty()) {
            return "";
        }
        // PKCS5 padding fills whole 16-byte blocks, so 5 bytes of text give 16 bytes and 32 hex
        // characters, while 16 bytes of text give 32 bytes and 64 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
        byte[] bytes = cipher.doFinal(content.getBytes(ENCODE_TYPE));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 解密aesEncodeToHexStr的结果；空内容返回空字符串
     */
    public static String aesDecodeContent(String hex) throws Exception {
        if (hex == null || hex.isEmpty()) {
            return "";
        }
        // Halving the length drops an odd last digit. A non-hex pair, a length that is not whole
        // blocks, or bad padding raises an exception that reaches the caller.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
        return new String(cipher.doFinal(bytes), ENCODE_TYPE);
    }
}
