package com.devbrackets.android.exomedia.listener;

/**
 * Common parent of the player's event listener interfaces.
 */
public interface BaseListener {
}
