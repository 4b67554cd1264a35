/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding. Ciphertext travels as the
 * text form produced by CodecUtil.encode, which decryption reverses with CodecUtil.decode. Every
 * call uses the same fixed IV, so only the key string must match between the two directions.
 */
package com.ralnozo.xfxc.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * des加密和解密
 */
public class DesUtil {
    /**
     * Shared by every encrypt and decrypt call. Decryption can only recover data encrypted with
     * this same IV.
     */
    private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * des加密
     *
     * @param data
     * @param key
     * @return
     * @throws Exception
     */
    public static String encryptDES(String data, String key) throws Exception {
        // The key is the string's bytes in the platform default charset, so both sides must
        // produce identical key bytes.
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
        // Plaintext bytes also use the default charset, and decryptDES rebuilds the string the
        // same way.
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        // Exceptions from key setup or encryption reach the caller, unlike in the decrypt methods.
        return CodecUtil.encode(encryptedData);
    }

    /**
     * des解密
     *
     * @param data
     * @param key
     * @return
     */
    public static String decryptDES(String data, String key) {
        // Stays null when decoding or decryption fails, e.g. with a wrong key or corrupted text.
        String decryptedData = null;
        try {
            // Reverses the text encoding from encryptDES before deciphering.
            byte[] byteMi = CodecUtil.decode(data);

            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);

            byte decryptedData1[] = cipher.doFinal(byteMi);
            decryptedData = new String(decryptedData1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    /**
     * Same steps as the two-argument decryptDES. The only difference is the failure report.
     */
    public static String decryptDES(String data, String key, String title) {
        String decryptedData = null;
        try {
            byte[] byteMi = CodecUtil.decode(data);

            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);

            byte decryptedData1[] = cipher.doFinal(byteMi);
            decryptedData = new String(decryptedData1);
        } catch (Exception e) {
            // Prints the caller's label and the ciphertext instead of a stack trace, then returns
            // null.
            System.out.println(title + "解密报错，密文为" + data);
        }
        return decryptedData;
    }

}
