/*
 * Text codes "0" to "5" that label categories of player errors, such as renderer, decoder, crypto,
 * load and DRM failures.
 */
package com.devbrackets.android.exomedia.stats;

public class ErrorType {
    public static String RendererInitializationError = "0";
    public static String DecoderInitializationError = "1";
    public static String CryptoError = "2";
    public static String LoadError = "3";
    public static String DrmSessionManagerError = "4";
    public static String MediaInterPlayError = "5";
}
