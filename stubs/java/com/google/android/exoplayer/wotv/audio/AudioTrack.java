package com.google.android.exoplayer.wotv.audio;

/**
 * Stand-in for the media engine the player library was built on (a renamed ExoPlayer 1.x), which no registry serves: only the members the app's player files name. The video view plays through the platform MediaPlayer.
 */
public class AudioTrack {

    /** The audio track could not be created. */
    public static class InitializationException extends Exception {
        public InitializationException(String message) {
            super(message);
        }
    }

    /** Writing to the audio track failed. */
    public static class WriteException extends Exception {
        public WriteException(String message) {
            super(message);
        }
    }
}
