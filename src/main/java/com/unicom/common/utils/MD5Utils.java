/*
 * Hashes text with MD5 into lowercase hex.
 */
package com.unicom.common.utils;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class MD5Utils {

    /**
     * 字符串的MD5值，32位小写十六进制
     */
    public static String string2MD5(String str) {
        // A null input or any failure is written to the crash log and gives "".
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff keeps each byte positive, so -1 becomes "ff"; 16 bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(MD5Utils.class.getSimpleName(), e);
        }
        return "";
    }
}
