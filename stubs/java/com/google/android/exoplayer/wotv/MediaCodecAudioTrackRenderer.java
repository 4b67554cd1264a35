package com.google.android.exoplayer.wotv;

import android.os.Handler;

import com.google.android.exoplayer.wotv.audio.AudioCapabilities;
import com.google.android.exoplayer.wotv.drm.DrmSessionManager;

/**
 * Stand-in for the media engine the player library was built on (a renamed ExoPlayer 1.x), which no registry serves: only the members the app's player files name. The video view plays through the platform MediaPlayer.
 * <p>An audio renderer: keeps its sources and reports the audio session id it is given.
 */
public class MediaCodecAudioTrackRenderer extends MediaCodecTrackRenderer {

    /** Receives the renderer's events. */
    public interface EventListener {
    }

    protected final SampleSource[] sources;
    protected final Handler eventHandler;
    protected final EventListener eventListener;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager,
                                        boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener,
                                        AudioCapabilities audioCapabilities, int streamType) {
        this(new SampleSource[]{source}, mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler,
                eventListener, audioCapabilities, streamType);
    }

    public MediaCodecAudioTrackRenderer(SampleSource[] sources, MediaCodecSelector mediaCodecSelector, DrmSessionManager drmSessionManager,
                                        boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener,
                                        AudioCapabilities audioCapabilities, int streamType) {
        this.sources = sources;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Called when the audio track gets its session id. */
    protected void onAudioSessionId(int audioSessionId) {
    }
}
