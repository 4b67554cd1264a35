package com.devbrackets.android.exomedia.listener;

/**
 * Called when the media can not be opened or playback fails. what and extra are the
 * {@link android.media.MediaPlayer} error codes.
 *
 * @return true when the error was handled
 */
public interface OnErrorListener extends BaseListener {
    boolean onError(Exception e, int what, int extra);
}
