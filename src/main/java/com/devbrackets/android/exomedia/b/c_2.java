package com.devbrackets.android.exomedia.b;

/**
 * Reports how much of the media is buffered, in percent.
 */
public interface c_2 {
    void onBufferingUpdate(int percent);
}
