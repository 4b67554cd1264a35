package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * A sound that can't be played.
 */
public class XmPlayerException extends Exception {
    public XmPlayerException(String message) {
        super(message);
    }
}
