/*
 * Checks AesUtil.encrypt against the JCE: its output must decrypt under AES/CBC/NoPadding with the
 * key bytes also used as the IV, and an unusable key must give null.
 */
package com.welmerio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesUtilTest {

    private static final String KEY = "0123456789abcdef";

    @Test
    public void encryptsZeroPaddedBlocksThatDecryptBack() throws Exception {
        byte[] plain = "seventeen bytes!!".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = AesUtil.encrypt(KEY, plain);
        // 17 bytes need two 16-byte blocks, so 32 bytes come out.
        assertEquals(32, sealed.length);

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte[] opened = cipher.doFinal(sealed);
        assertArrayEquals(plain, Arrays.copyOf(opened, plain.length));
        // The 32 - 17 = 15 trailing bytes must be zero padding.
        assertArrayEquals(new byte[15], Arrays.copyOfRange(opened, plain.length, 32));
    }

    @Test
    public void badKeyGivesNull() {
        // A 5-byte key is not a valid AES key length.
        assertNull(AesUtil.encrypt("short", new byte[16]));
    }
}
