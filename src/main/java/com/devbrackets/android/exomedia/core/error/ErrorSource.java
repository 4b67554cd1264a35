package com.devbrackets.android.exomedia.core.error;

/**
 * Where a playback error came from.
 */
public enum ErrorSource {
}
