/*
 * Encrypts a byte array with AES in CBC mode without padding. The input is first zero-filled to
 * whole blocks, and the same string supplies both the key and the IV.
 */
package com.welmerio.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    public static byte[] encrypt(String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            int length = data.length;
            int remainder = length % blockSize;
            // zero-pad the input up to a whole number of blocks
            if (remainder != 0) length = length + (blockSize - length % blockSize);
            byte[] padded = new byte[length];
            System.arraycopy(data, 0, padded, 0, data.length);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            // Because the IV must be exactly one block long, the key's UTF-8 form must be 16
            // bytes, or init throws and null is returned.
            IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes("UTF-8"));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1,  keySpec, ivSpec);
            return cipher.doFinal(padded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a bad key length or a null key or data, ends here with null.
        return null;
    }
}
