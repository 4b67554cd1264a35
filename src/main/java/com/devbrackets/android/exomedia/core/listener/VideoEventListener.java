package com.devbrackets.android.exomedia.core.listener;

import com.devbrackets.android.exomedia.listener.BaseListener;
import com.devbrackets.android.exomedia.core.error.ErrorSource;

/**
 * An interface for receiving notifications about the video playback events.
 */
public interface VideoEventListener extends BaseListener{
    /**
     * Called when the video size, rotation or pixel width height ratio has been changed.
     *
     * @param unappliedRotationDegrees The clockwise rotation in degrees that the video should be rendered at.
     */
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    /**
     * Dispatched when a playback error occurs.
     *
     * @param errorSource The source of the error
     * @param e The error that occurred
     */
    void onSourceError(ErrorSource errorSource, Exception e);

    /**
     * Called when the player state changes.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playerstate);

}
