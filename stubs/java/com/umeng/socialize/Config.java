package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK, which no registry serves (a share and sign-in service is not rebuilt): share settings.
 */
public class Config {
    /** Whether the share editor opens before sending. */
    public static boolean OpenEditor = false;
}
