/*
 * An audio renderer that behaves like its base media-codec audio track renderer but also remembers
 * the audio session id the base class reports. Both constructors pass every argument through
 * unchanged. They differ only in taking one sample source or an array of them. When the session id
 * hook fires, the id is stored in a field and then handed on to the base implementation.
 */
package com.devbrackets.android.exomedia.core.renderer;

import android.os.Handler;

import com.google.android.exoplayer.wotv.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.wotv.MediaCodecSelector;
import com.google.android.exoplayer.wotv.SampleSource;
import com.google.android.exoplayer.wotv.audio.AudioCapabilities;
import com.google.android.exoplayer.wotv.drm.DrmSessionManager;

public class AudioSessionRenderer extends MediaCodecAudioTrackRenderer {
    /**
     * Holds 0 until the base renderer reports a session id through onAudioSessionId.
     */
    private int audioSessionId = 0;

    public AudioSessionRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager,
                                boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                EventListener eventListener, AudioCapabilities audioCapabilities, int streamType) {
        super(source, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, audioCapabilities, streamType);
    }

    public AudioSessionRenderer(SampleSource[] sources, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager,
                                boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                EventListener eventListener, AudioCapabilities audioCapabilities, int streamType) {
        super(sources, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, audioCapabilities, streamType);
    }


    @Override
    protected void onAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
        // Calling the base hook after storing the id keeps the base class's own handling of the
        // new session.
        super.onAudioSessionId(audioSessionId);
    }
}
