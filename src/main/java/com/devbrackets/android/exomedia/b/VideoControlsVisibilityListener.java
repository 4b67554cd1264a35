package com.devbrackets.android.exomedia.b;

/**
 * Shown and hidden events of the controls.
 */
public interface VideoControlsVisibilityListener {
    void onControlsShown();

    void onControlsHidden();
}
