/*
 * A VideoView fills the frame, with a MediaController attached. The callback given to
 * setVideoPlayCallback hears completion, errors and closing, and each notice is skipped while no
 * callback is set. loadAndPlay sets looping in the prepared listener, because the MediaPlayer is
 * reachable only once it is prepared. It then sets the path, seeks and starts.
 */
package com.ralnozo.xfxc.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * An inline video player: a VideoView with the system's play controls, started with
 * loadAndPlay and reporting its end, its errors and its closing to a VideoPlayCallback.
 */
public class VideoSuperPlayer extends FrameLayout {

    public interface VideoPlayCallback {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onError();
    }

    private VideoView videoView;
    private VideoPlayCallback callback;

    public VideoSuperPlayer(Context context) {
        this(context, null);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onPlayFinish();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Playback is stopped and true is returned, which marks the error as handled.
                // VideoView then shows no dialog of its own and calls no completion listener, so
                // onPlayFinish doesn't follow onError.
                videoView.stopPlayback();
                if (callback != null) {
                    callback.onError();
                }
                return true;
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallback callback) {
        this.callback = callback;
    }

    /** Plays the file or address from seekTime milliseconds on, looping it when isLooping. */
    public void loadAndPlay(String url, int seekTime, final boolean isLooping) {
        // The listener is replaced on each call, so only the latest isLooping applies.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(isLooping);
            }
        });
        videoView.setVideoPath(url);
        // VideoView keeps a seek made before preparation and applies it once prepared; 0 or less
        // plays from the start.
        if (seekTime > 0) {
            videoView.seekTo(seekTime);
        }
        videoView.start();
    }

    public void pause() {
        // A call while the video isn't playing is ignored.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void close() {
        // Playback stops and the media player is freed before the callback is told.
        videoView.stopPlayback();
        if (callback != null) {
            callback.onCloseVideo();
        }
    }
}
