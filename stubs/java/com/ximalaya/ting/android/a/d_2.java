package com.ximalaya.ting.android.a;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The SDK's common business handler that the app hands to the player; it holds nothing here.
 */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 getInstance() {
        return INSTANCE;
    }
}
