package com.devbrackets.android.exomedia.core.listener;

import android.media.MediaCodec;

import com.google.android.exoplayer.wotv.MediaCodecTrackRenderer;
import com.google.android.exoplayer.wotv.audio.AudioTrack;
import com.google.android.exoplayer.wotv.upstream.DataSpec;

import java.io.IOException;

/**
 * Receives playback failures by kind: decoder, audio track, crypto, loading, DRM and renderer. The
 * ErrorType codes use the same names for most of these kinds.
 */
public interface PlayerErrorListener {

    /** Invoked when a decoder initialization failed.
     * @param e The corresponding exception.
     */
    void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e);

    /** Invoked when an {@link AudioTrack} initialization failed.
     * @param e The corresponding exception.
     */
    void onAudioTrackInitializationError(AudioTrack.InitializationException e);

    /** Invoked when an {@link AudioTrack} write failed.
     * @param e The corresponding exception.
     */
    void onAudioTrackWriteError(AudioTrack.WriteException e);

    /** Invoked when a {@link MediaCodec.CryptoException} is encountered.
     * @param e The corresponding exception.
     */
    void onCryptoError(MediaCodec.CryptoException e);

    /** Invoked when an {@link AudioTrack} underrun occurs.
     * @param bufferSize           The size of the {@link AudioTrack}'s buffer.
     * @param bufferSizeMs         The size of the {@link AudioTrack}'s buffer, in milliseconds.
     * @param elapsedSinceLastFeedMs The time since the {@link AudioTrack} was last fed data.
     */
    void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs,
                              long elapsedSinceLastFeedMs);

    /** Invoked when loading data fails */
    void onLoadError(int sourceId, DataSpec dataSpec, IOException e);

    /**
     * Invoked when the DRM session manager reports an error. The exception type is left general.
     */
    void onDrmSessionManagerError(Exception e);

    /**
     * Invoked when playback is interrupted by an error.
     */
    void onMediaInterPlayError(Exception e);

    /**
     * Invoked when a renderer fails to initialize. The exception is passed on as a general
     * Exception.
     */
    void onRendererInitializationError(Exception e);
}
