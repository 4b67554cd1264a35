/*
 * Callback interface for reporting a new video height to a listener.
 */
package com.devbrackets.android.exomedia.watchdog.listener;

public interface VideoSizeListener {
    void onVideoSizeListener(int height);
}
