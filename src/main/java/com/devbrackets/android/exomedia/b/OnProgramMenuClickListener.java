package com.devbrackets.android.exomedia.b;

/**
 * The controls' program menu button (live channels).
 */
public interface OnProgramMenuClickListener {
    void onProgramOpened();
}
