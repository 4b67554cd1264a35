package com.devbrackets.android.exomedia.b;

/**
 * Reports how much of the media is buffered, in percent.
 */
public interface OnBufferUpdateListener {
    void onBufferingUpdate(int percent);
}
