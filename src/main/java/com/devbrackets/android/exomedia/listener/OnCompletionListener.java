package com.devbrackets.android.exomedia.listener;

/**
 * Called when playback reaches the end of the media.
 */
public interface OnCompletionListener extends BaseListener {
    void onCompletion();
}
