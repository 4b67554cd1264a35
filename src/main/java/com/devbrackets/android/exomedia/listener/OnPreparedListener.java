package com.devbrackets.android.exomedia.listener;

/**
 * Called once the media is prepared: its duration and video size are known and it can start.
 */
public interface OnPreparedListener extends BaseListener {
    void onPrepared();
}
