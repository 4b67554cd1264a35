package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The play list's modes.
 */
public class XmPlayListControl {
    public enum PlayMode {
        /** Stops after the list's last sound. */
        PLAY_MODEL_LIST,
        /** Starts the list again after its last sound. */
        PLAY_MODEL_LIST_LOOP
    }
}
