package com.devbrackets.android.exomedia.b;

/**
 * Seeks made with the controls' seek bar. onSeekEnded returning false lets the controls seek the
 * video to the position.
 */
public interface VideoControlsSeekListener {
    boolean onSeekStarted();

    boolean onSeekEnded(int seekTime);
}
