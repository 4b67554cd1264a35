package com.devbrackets.android.exomedia.b;

/**
 * Opens the order page from the player (the not-Wi-Fi tip and its order buttons).
 */
public interface GoToOrderListener {
    void toOrder();
}
