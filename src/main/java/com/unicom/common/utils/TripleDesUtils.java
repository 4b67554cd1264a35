/*
 * Encrypts a string with Triple DES (DESede, ECB mode, PKCS5 padding) under a text key fitted to
 * 24 bytes, and returns the ciphertext as uppercase hex.
 */
package com.unicom.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加密工具类
 */

public class TripleDesUtils {
	/**
	 * The plaintext uses the platform default charset, while the key uses UTF-8. A shorter key is
	 * padded with zero bytes and a longer one is cut to 24 bytes; for example, a 10-byte key
	 * leaves bytes 10 to 23 as zero. Returns "" if doFinal fails.
	 */
	public static String encode(String toEncryptStr,String key){
		byte[] bytesToEncrypt=toEncryptStr.getBytes();
		byte[] keyBytes=null;
		try {
			keyBytes =key.getBytes("UTF-8");// 将key转成byte[]
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} 
		// 192bit  byte[]
		byte[] keyNew = new byte[24];
		// 以0字节填充
		for (int i = 0; i < keyNew.length; i++)
			keyNew[i] = 0;
		if (keyBytes.length <= 24) {// 不超过24个字节
			// 不足24的部分保持为0
			System.arraycopy(keyBytes, 0, keyNew, 0, keyBytes.length);
		} else {// 超过24个字节
			// 长度只取前24
			System.arraycopy(keyBytes, 0, keyNew, 0, 24);
		}
		SecretKeySpec desKey = new SecretKeySpec(keyNew, "DESede");
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			try {
				cipher.init(Cipher.ENCRYPT_MODE, desKey);
			} catch (InvalidKeyException e) {
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		byte[] bys = null;
		try {
			bys = cipher.doFinal(bytesToEncrypt);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < bys.length; i++) {
			// Masking with 0xFF maps a signed byte to 0 to 255, and a single digit gets a leading
			// 0, so 0x0A becomes "0a". A 5-byte input pads to an 8-byte block and gives 16 hex
			// characters.
			String hex = Integer.toHexString(0xFF & bys[i]);
			if (hex.length() == 1) {
				hexString.append('0').append(hex);
			} else {
				hexString.append(hex);
			}
		}
		return hexString.toString().toUpperCase();
	}
}
