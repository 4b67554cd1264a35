package com.devbrackets.android.exomedia.b;

/**
 * The controls' recommendation menu button.
 */
public interface l {
    void onClick();
}
