/*
 * Stateless static helpers for UTF-8 URL encoding, upper-case hex output and HMAC-SHA256.
 */
package com.lanvezo.app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils
{
	private static String HEX_DIGITS = "0123456789ABCDEF";

	public static String urlEncode(String str)
	{
		String rc = "";
		try
		{
			rc = URLEncoder.encode(str, "utf-8");
		}
		catch (UnsupportedEncodingException ex)
		{
		}
		return rc;
	}

	public static String toHex(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; ++i)
		{
			// Masking with 0xff maps negative bytes to 0–255, and single digits are padded: {0x0A,
			// -1} gives "0AFF".
			String s = Integer.toHexString(bytes[i] & 0xff);
			if (s.length() == 1)
			{
				builder.append('0');
			}
			builder.append(s.toUpperCase());
		}
		return builder.toString();
	}

	public static byte[] hmacSha256(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException
	{
		// A fresh Mac is created per call, so concurrent callers share no state. Checked JCA
		// exceptions are left to the caller.
		SecretKey signingKey = new SecretKeySpec(key, "HmacSHA256");
		Mac mac = Mac.getInstance(signingKey.getAlgorithm());
		mac.init(signingKey);
		return mac.doFinal(data);
	}
}
