package com.devbrackets.android.exomedia.stats;

/**
 * Quality labels kept as strings. The fields are not final.
 */
public class VideoQuality {
    public static String QUALITY_480P = "480P";
    public static String QUALITY_720P = "720P";
    public static String QUALITY_1080P = "1080P";
}
