package com.devbrackets.android.exomedia.b;

/**
 * Called once when playback reaches the free trial limit set on the controls.
 */
public interface FreeTimeLimitListener {
    void onArriveFreeTimeLimitListener();
}
