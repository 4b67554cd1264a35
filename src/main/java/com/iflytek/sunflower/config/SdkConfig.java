package com.iflytek.sunflower.config;

/**
 * Settings of the crash reporter.
 */
public class SdkConfig {

    /** Whether an uncaught exception is recorded (uploads of stored reports run either way). */
    public static boolean crashEnabled = true;

    /** The key of the app that the reports are filed under. */
    public static String appKey = "";

    /** Where the stored reports are sent. */
    public static String uploadUrl = "http://crash.voice.example/crash/upload";
}
