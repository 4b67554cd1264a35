/*
 * Builds the Authorization header text. The sum stays empty until cucalateSum hashes the
 * timestamp, so toString must be called after that method.
 */
package com.dalsaria.bean;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The Authorization header of the TIA requests: the request time in milliseconds and its SHA-256
 * sum, as "Timestamp=<ms>,Sum=<hex>".
 */
public class HeaderAuthorization {
    private final String timestamp;
    /**
     * Empty until cucalateSum runs, which gives "Sum=" with nothing after it.
     */
    private String sum = "";

    public HeaderAuthorization(String timestamp) {
        this.timestamp = timestamp;
    }

    public void cucalateSum() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(timestamp.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps each byte positive, so byte -1 becomes "ff". The 32 digest bytes
                // give 64 lowercase hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            sum = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so reaching this line means the runtime
            // itself is broken.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Timestamp=" + timestamp + ",Sum=" + sum;
    }
}
