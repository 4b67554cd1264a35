package com.devbrackets.android.exomedia.b;

/**
 * The three choices of the controls' multi-screen layer.
 */
public interface OnMultiScreenListener {
    void onMultiDifferScreenClick();

    void onMultiDoubleScreenClick();

    void onMultiFourScreenClick();
}
