package com.devbrackets.android.exomedia.b;

/**
 * The controls' recommendation menu button.
 */
public interface OnRecommendMenuClickListener {
    void onClick();
}
