package com.devbrackets.android.exomedia.b;

/**
 * The controls' TV button: hands playback over to a TV.
 */
public interface OnControlTVListener {
    void onChange();
}
