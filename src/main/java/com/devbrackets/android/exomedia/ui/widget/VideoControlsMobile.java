/*
 * Builds the player controls from one inflated layout, and bindClicks ties each view to a handler
 * that either passes the event to a registered listener or drives the EMVideoView given through
 * setVideoView. That view reports back through onPrepared, updatePlaybackState and
 * updateDefinitions. While playing, a main-thread Handler reposts progressTask every second to
 * refresh the seek bar, the time labels and the free-time check, and hideTask hides the controls
 * three seconds after the last show. Which controls show is worked out in one place,
 * updateButtons, from boolean flags and from which optional listeners are set, so every setter
 * changes its state and then calls it. Until setVideoView supplies a view, progress refreshes do
 * nothing, and play, pause and seek reach only the listeners.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.devbrackets.android.exomedia.R;
import com.devbrackets.android.exomedia.b.GoToOrderListener;
import com.devbrackets.android.exomedia.b.FreeTimeLimitListener;
import com.devbrackets.android.exomedia.b.OnControlTVListener;
import com.devbrackets.android.exomedia.b.OnDefinitionChangeListener;
import com.devbrackets.android.exomedia.b.OnMultiScreenListener;
import com.devbrackets.android.exomedia.b.OnProgramMenuClickListener;
import com.devbrackets.android.exomedia.b.OnRecommendMenuClickListener;
import com.devbrackets.android.exomedia.b.OnShareMenuClickListener;
import com.devbrackets.android.exomedia.b.VideoControlsButtonListener;
import com.devbrackets.android.exomedia.b.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.b.VideoControlsVisibilityListener;
import com.unicom.wotv.custom.model.VideoSource2;

import java.util.List;
import java.util.Locale;

/**
 * The player controls of the video view: play and pause, the seek bar with the times, title and
 * description, back, lock, full screen, next episode, definitions, the episode, multi-screen and
 * share layers, the TV, program and recommendation buttons, volume and brightness. They show on
 * a touch, hide again after a while of playing, and stop playback at the free trial limit.
 */
public class VideoControlsMobile extends RelativeLayout {
    /**
     * Milliseconds that hideTask waits after a show or a start of play; it is only scheduled while
     * playing.
     */
    private static final long HIDE_DELAY = 3000;
    /**
     * Milliseconds between progressTask runs, so the time labels change once a second.
     */
    private static final long PROGRESS_PERIOD = 1000;

    /**
     * Null until setVideoView; each use below checks for null or is guarded by a check that
     * implies non-null.
     */
    private EMVideoView videoView;
    /**
     * Bound to the main looper so both tasks run on the UI thread and may touch views;
     * removeCallbacks matches by instance, which is why the tasks are single final fields.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hidden whenever the controls are hidden or locked, while lockButton's visibility is set on
     * its own so it can stay up when locked.
     */
    private View controlsLayer;
    private TextView titleView;
    private TextView descriptionView;
    private View textContainer;
    private View backButton;
    private TextView lockButton;
    private TextView playPauseButton;
    private View nextButton;
    private TextView currentTimeView;
    private TextView endTimeView;
    private SeekBar seekBar;
    private View programButton;
    private View recommendButton;
    private TextView definitionButton;
    private View episodeButton;
    private TextView expandButton;
    private View tvButton;
    private View multiScreenButton;
    private View shareButton;
    private SeekBar volumeSeekBar;
    private SeekBar brightnessSeekBar;
    private View definitionLayer;
    private View standardView;
    private View highView;
    private View superView;
    private View multiScreenLayer;
    private View shareLayer;
    private ViewGroup episodeLayer;

    private VideoControlsButtonListener buttonListener;
    private VideoControlsSeekListener seekListener;
    private VideoControlsVisibilityListener visibilityListener;
    private OnDefinitionChangeListener definitionChangeListener;
    private OnControlTVListener controlTVListener;
    private OnMultiScreenListener mutliScreenListener;
    private OnProgramMenuClickListener programMenuClickListener;
    private OnRecommendMenuClickListener recommendMenuClickListener;
    private OnShareMenuClickListener shareMenuClickListener;
    private GoToOrderListener goToOrderListener;
    private FreeTimeLimitListener freeTimeLimitListener;
    /**
     * Playback position in milliseconds at which the free trial ends; 0 or less turns the check
     * off.
     */
    private long freeTimeLimit;

    /**
     * Starts true to match the freshly inflated layout; show and hide notify only on a real change
     * of this flag.
     */
    private boolean isVisible = true;
    private boolean isLocked;
    private boolean isFull;
    /**
     * True from the start to the end of a drag on the seek bar; it stops updateProgress from
     * moving the thumb under the finger and stops hideTask from hiding the controls mid-drag.
     */
    private boolean isSeeking;
    /**
     * Last state given to updatePlaybackState; it decides whether progressTask reposts itself and
     * whether auto-hide is scheduled.
     */
    private boolean playing;
    /**
     * The per-control flags all start true; each setter stores one and reapplies everything
     * through updateButtons.
     */
    private boolean backVisible = true;
    private boolean lockVisible = true;
    private boolean definitionVisible = true;
    private boolean nextVisible = true;
    private boolean episodeVisible = true;
    private boolean expandVisible = true;
    private boolean volumeVisible = true;
    private boolean brightnessVisible = true;
    private boolean textContainerVisible = true;
    /**
     * The sources from updateDefinitions, searched by find; while null, find returns null and no
     * definition can be switched to.
     */
    private List<VideoSource2> sources;

    public VideoControlsMobile(Context context) {
        super(context);
        // Inflates into this view itself, so every findViewById below resolves against the
        // layout's ids.
        LayoutInflater.from(context).inflate(R.layout.exomedia_controls_mobile, this);
        controlsLayer = findViewById(R.id.exomedia_controls_layer);
        titleView = (TextView) findViewById(R.id.exomedia_controls_title);
        descriptionView = (TextView) findViewById(R.id.exomedia_controls_description);
        textContainer = findViewById(R.id.exomedia_controls_text_container);
        backButton = findViewById(R.id.exomedia_controls_back);
        lockButton = (TextView) findViewById(R.id.exomedia_controls_lock);
        playPauseButton = (TextView) findViewById(R.id.exomedia_controls_play_pause);
        nextButton = findViewById(R.id.exomedia_controls_next);
        currentTimeView = (TextView) findViewById(R.id.exomedia_controls_current_time);
        endTimeView = (TextView) findViewById(R.id.exomedia_controls_end_time);
        seekBar = (SeekBar) findViewById(R.id.exomedia_controls_seek);
        programButton = findViewById(R.id.exomedia_controls_program);
        recommendButton = findViewById(R.id.exomedia_controls_recommend);
        definitionButton = (TextView) findViewById(R.id.exomedia_controls_definition);
        episodeButton = findViewById(R.id.exomedia_controls_episode);
        expandButton = (TextView) findViewById(R.id.exomedia_controls_expand);
        tvButton = findViewById(R.id.exomedia_controls_tv);
        multiScreenButton = findViewById(R.id.exomedia_controls_multi_screen);
        shareButton = findViewById(R.id.exomedia_controls_share);
        volumeSeekBar = (SeekBar) findViewById(R.id.exomedia_controls_volume);
        brightnessSeekBar = (SeekBar) findViewById(R.id.exomedia_controls_brightness);
        definitionLayer = findViewById(R.id.exomedia_definition_layer);
        standardView = findViewById(R.id.exomedia_definition_standard);
        highView = findViewById(R.id.exomedia_definition_high);
        superView = findViewById(R.id.exomedia_definition_super);
        multiScreenLayer = findViewById(R.id.exomedia_multi_screen_layer);
        shareLayer = findViewById(R.id.exomedia_share_layer);
        episodeLayer = (ViewGroup) findViewById(R.id.exomedia_episode_layer);
        // Listeners are bound only after all views are found, since bindClicks dereferences them.
        bindClicks();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Max is set before progress because a SeekBar clamps progress to its current max, which
        // would clip a volume above the default max.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The brightness bar uses a 0 to 255 scale that its listener divides by 255; the thumb
        // starts at 128, midway.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setProgress(128);
        // Applies the initial flags; no optional listeners are set yet, so the program, recommend,
        // multi-screen, share and TV buttons start hidden.
        updateButtons();
    }

    /**
     * Stores the view that play, pause, seeks, progress polling and definition switches act on.
     */
    void setVideoView(EMVideoView videoView) {
        this.videoView = videoView;
    }

    private void bindClicks() {
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the first say: if it returns true the default pause or start
                // is skipped. With no listener, a playing view is paused and a stopped one
                // started.
                boolean currentlyPlaying = videoView != null && videoView.isPlaying();
                if (buttonListener == null || !buttonListener.onPlayPauseClicked(currentlyPlaying)) {
                    if (currentlyPlaying) {
                        videoView.pause();
                    } else if (videoView != null) {
                        videoView.start();
                    }
                }
                // Shown after the tap so the hide countdown restarts from this interaction.
                show();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onNextClicked();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onBackClicked();
                }
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new lock state is flipped before the listener hears it, so the listener
                // receives the state now in force.
                isLocked = !isLocked;
                if (buttonListener != null) {
                    buttonListener.onLockClicked(isLocked);
                }
                updateButtons();
                show();
            }
        });
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the same public method outside callers use, so the listener is
                // notified the same way.
                updateExpandStatus();
            }
        });
        episodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onEpisodeButtonClick();
            }
        });
        definitionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens or closes the definition chooser only; no listener hears about this
                // toggle.
                definitionLayer.setVisibility(definitionLayer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        standardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStandardDefinitionClick();
            }
        });
        highView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHighDefinitionClick();
            }
        });
        superView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuperDefinitionClick();
            }
        });
        tvButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlTVListener != null) {
                    controlTVListener.onChange();
                }
            }
        });
        programButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (programMenuClickListener != null) {
                    programMenuClickListener.onProgramOpened();
                }
            }
        });
        recommendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendMenuClickListener != null) {
                    recommendMenuClickListener.onClick();
                }
            }
        });
        multiScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMutliScreenClick();
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareMenuClick();
            }
        });
        // The array index picks the callback: 0 for the differ layout, 1 for double and 2 for
        // four.
        int[] screens = {R.id.exomedia_multi_screen_differ, R.id.exomedia_multi_screen_double, R.id.exomedia_multi_screen_four};
        for (int n = 0; n < screens.length; n++) {
            // A final copy of the loop index is needed for the anonymous listener to capture it.
            final int screen = n;
            findViewById(screens[n]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the layer, which closes it here since it had to be open for the
                    // option to be tapped, and then tells the listener which option was chosen.
                    onMutliScreenClick();
                    if (mutliScreenListener != null) {
                        if (screen == 0) {
                            mutliScreenListener.onMultiDifferScreenClick();
                        } else if (screen == 1) {
                            mutliScreenListener.onMultiDoubleScreenClick();
                        } else {
                            mutliScreenListener.onMultiFourScreenClick();
                        }
                    }
                }
            });
        }
        // Each share target gets a number from its position plus one, so the first id reports 1
        // and the fifth reports 5.
        int[] platforms = {R.id.exomedia_share_wechat, R.id.exomedia_share_moments, R.id.exomedia_share_weibo,
                R.id.exomedia_share_qq, R.id.exomedia_share_qzone};
        for (int n = 0; n < platforms.length; n++) {
            final int platform = n + 1;
            findViewById(platforms[n]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareMenuClick();
                    if (shareMenuClickListener != null) {
                        shareMenuClickListener.onShared(platform);
                    }
                }
            });
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the label, so it previews the target time before any
                // seek; updateProgress sets the label itself when it moves the bar.
                if (fromUser) {
                    currentTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Pending hide is cancelled so the controls stay up while the finger is on the
                // bar.
                isSeeking = true;
                handler.removeCallbacks(hideTask);
                if (seekListener != null) {
                    seekListener.onSeekStarted();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                isSeeking = false;
                int position = bar.getProgress();
                // A seek listener returning true consumes the seek; otherwise the view seeks to
                // the progress, which is in milliseconds because the bar's max is the duration in
                // milliseconds.
                if ((seekListener == null || !seekListener.onSeekEnded(position)) && videoView != null) {
                    videoView.seekTo(position);
                }
                // Restarts the hide countdown that was cancelled when the drag began.
                show();
            }
        });
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags change the system volume, so setSoundSeekBarProgress can move
                // the thumb without feeding back into AudioManager; flag 0 asks for no system
                // volume UI.
                if (fromUser) {
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only an Activity context has a window whose brightness can be changed, so other
                // contexts ignore the bar.
                if (fromUser && getContext() instanceof Activity) {
                    WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
                    // Maps the 0 to 255 progress onto the window's 0 to 1 brightness; 128 gives
                    // about 0.502, and 0 is raised to 1, giving about 0.0039 instead of 0.
                    params.screenBrightness = Math.max(progress, 1) / 255f;
                    ((Activity) getContext()).getWindow().setAttributes(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    // ---------------------------------------------------------------- state from the video view

    void onPrepared() {
        // One refresh so the duration and position show even before playback starts.
        updateProgress();
    }

    void updatePlaybackState(boolean isPlaying) {
        playing = isPlaying;
        playPauseButton.setText(isPlaying ? R.string.exomedia_controls_pause : R.string.exomedia_controls_play);
        // Removed before any new post so two progressTask chains never run at once.
        handler.removeCallbacks(progressTask);
        if (isPlaying) {
            // Runs one refresh at once and schedules auto-hide; the paused branch cancels
            // auto-hide so paused controls stay visible.
            handler.post(progressTask);
            hideDelayed();
        } else {
            handler.removeCallbacks(hideTask);
        }
    }

    /**
     * current must not be null, as its definition is read for the button label; choices with no
     * matching source are hidden.
     */
    void updateDefinitions(List<VideoSource2> sources, VideoSource2 current) {
        this.sources = sources;
        standardView.setVisibility(find(VideoSource2.DEFINITION_STANDARD) != null ? VISIBLE : GONE);
        highView.setVisibility(find(VideoSource2.DEFINITION_HIGH) != null ? VISIBLE : GONE);
        superView.setVisibility(find(VideoSource2.DEFINITION_SUPER) != null ? VISIBLE : GONE);
        definitionButton.setText(definitionName(current.getVideoDefinition()));
    }

    /**
     * Linear search that returns the first source with the definition, or null when there is none
     * or no list.
     */
    private VideoSource2 find(int definition) {
        if (sources != null) {
            for (VideoSource2 source : sources) {
                if (source.getVideoDefinition() == definition) {
                    return source;
                }
            }
        }
        return null;
    }

    /**
     * Any value other than high or super falls back to the standard label.
     */
    private int definitionName(int definition) {
        if (definition == VideoSource2.DEFINITION_HIGH) {
            return R.string.exomedia_definition_high;
        } else if (definition == VideoSource2.DEFINITION_SUPER) {
            return R.string.exomedia_definition_super;
        }
        return R.string.exomedia_definition_standard;
    }

    /**
     * Reposts itself only while playing, so the chain ends on the first run after playing turns
     * false.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (playing) {
                handler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    private void updateProgress() {
        // Skipped during a drag so the thumb and label keep the user's target.
        if (videoView == null || isSeeking) {
            return;
        }
        int position = videoView.getCurrentPosition();
        // The bar works in ints, so the length is cast; the same value becomes the end-time label.
        int max = (int) getDurationLength();
        seekBar.setMax(max);
        seekBar.setProgress(position);
        // Buffered end is the position plus the buffered amount, capped at the max: position 30000
        // with 50000 buffered and max 60000 gives 60000.
        seekBar.setSecondaryProgress((int) Math.min(max, position + videoView.getBufferedDuration()));
        currentTimeView.setText(formatTime(position));
        endTimeView.setText(formatTime(max));
        // Fires at the first tick at or past the limit. The listener field is cleared before
        // pausing and calling it so it fires once; setArriveFreeTimeLimitListener must be called
        // again to re-arm it.
        if (freeTimeLimitListener != null && freeTimeLimit > 0 && position >= freeTimeLimit) {
            FreeTimeLimitListener listener = freeTimeLimitListener;
            freeTimeLimitListener = null;
            videoView.pause();
            listener.onArriveFreeTimeLimitListener();
        }
    }

    /**
     * Truncates to whole seconds and adds an hour field only from one hour up: 3725000 ms gives
     * 3725 s and "1:02:05", 65000 ms gives "01:05". Locale.US keeps the digits ASCII.
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The length the seek bar covers, in milliseconds: the time-shift window of a live source
     * that has one, else the video's duration.
     */
    public long getDurationLength() {
        // A live source counts its time-shift window only when it has both a non-empty time-shift
        // URL and a positive length; anything else uses the view's duration, and 0 with no view.
        VideoSource2 source = videoView == null ? null : videoView.getCurrentVideoSourceInfo();
        if (source != null && source.isLive() && !TextUtils.isEmpty(source.getTimeShiftUrl()) && source.getTimeShiftLength() > 0) {
            return source.getTimeShiftLength();
        }
        return videoView == null ? 0 : videoView.getDuration();
    }

    /** Puts the seek bar back at the live end (for a new live source). */
    public void resetPostion() {
        // Max and progress are set to the same length, putting the thumb at the right end; no seek
        // is made.
        int max = (int) getDurationLength();
        seekBar.setMax(max);
        seekBar.setProgress(max);
    }

    /**
     * Stops playback once it reaches limitMs and tells the listener, once; 0 and null clear it.
     */
    public void setArriveFreeTimeLimitListener(long limitMs, FreeTimeLimitListener listener) {
        // Both values are read on each progress tick, so a change takes effect within about a
        // second.
        this.freeTimeLimit = limitMs;
        this.freeTimeLimitListener = listener;
    }

    // ---------------------------------------------------------------- visibility

    void toggleVisibility() {
        // Routes to show or hide by the current flag, so a tap always flips the controls.
        if (isVisible) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        // A pending hide is cancelled first; listeners and the view are told only when the
        // controls were hidden, while the countdown is restarted every time, so a show on visible
        // controls just extends them.
        handler.removeCallbacks(hideTask);
        boolean changed = !isVisible;
        isVisible = true;
        updateButtons();
        if (changed) {
            if (visibilityListener != null) {
                visibilityListener.onControlsShown();
            }
            if (videoView != null) {
                videoView.onControlsVisibilityChanged(true);
            }
        }
        hideDelayed();
    }

    public void hide() {
        // Cancels a pending hide even when already hidden, then returns early so listeners are not
        // told twice.
        handler.removeCallbacks(hideTask);
        if (!isVisible) {
            return;
        }
        isVisible = false;
        updateButtons();
        if (visibilityListener != null) {
            visibilityListener.onControlsHidden();
        }
        if (videoView != null) {
            videoView.onControlsVisibilityChanged(false);
        }
    }

    /**
     * Scheduled only while playing, so paused controls stay on screen.
     */
    private void hideDelayed() {
        handler.removeCallbacks(hideTask);
        if (playing) {
            handler.postDelayed(hideTask, HIDE_DELAY);
        }
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Checked again when the delay ends, since play may have stopped or a drag begun since
            // scheduling.
            if (playing && !isSeeking) {
                hide();
            }
        }
    };

    /** Applies the visibility flags: while locked only the lock button shows. */
    private void updateButtons() {
        // The main layer needs both visible and unlocked, the lock button needs visible and its
        // flag; the other flags apply whatever isVisible is.
        controlsLayer.setVisibility(isVisible && !isLocked ? VISIBLE : GONE);
        lockButton.setVisibility(isVisible && lockVisible ? VISIBLE : GONE);
        lockButton.setText(isLocked ? R.string.exomedia_controls_unlock : R.string.exomedia_controls_lock);
        backButton.setVisibility(backVisible ? VISIBLE : GONE);
        definitionButton.setVisibility(definitionVisible ? VISIBLE : GONE);
        nextButton.setVisibility(nextVisible ? VISIBLE : GONE);
        episodeButton.setVisibility(episodeVisible ? VISIBLE : GONE);
        expandButton.setVisibility(expandVisible ? VISIBLE : GONE);
        expandButton.setText(isFull ? R.string.exomedia_controls_shrink : R.string.exomedia_controls_expand);
        volumeSeekBar.setVisibility(volumeVisible ? VISIBLE : GONE);
        brightnessSeekBar.setVisibility(brightnessVisible ? VISIBLE : GONE);
        textContainer.setVisibility(textContainerVisible ? VISIBLE : GONE);
        // The optional buttons show only when their listener is set, which is why those listener
        // setters call this method.
        programButton.setVisibility(programMenuClickListener != null ? VISIBLE : GONE);
        recommendButton.setVisibility(recommendMenuClickListener != null ? VISIBLE : GONE);
        multiScreenButton.setVisibility(mutliScreenListener != null ? VISIBLE : GONE);
        shareButton.setVisibility(shareMenuClickListener != null ? VISIBLE : GONE);
        tvButton.setVisibility(controlTVListener != null ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------- buttons and layers

    public boolean isLockView() {
        return isLocked;
    }

    /** Switches between full screen and normal, as the expand button does; returns full screen. */
    public boolean updateExpandStatus() {
        // Flips, redraws the expand label, then passes the new state to the listener.
        isFull = !isFull;
        updateButtons();
        if (buttonListener != null) {
            buttonListener.onExpandClicked(isFull);
        }
        return isFull;
    }

    /** Shows the full-screen state without telling the listener. */
    public void updateExpandUIStatus(boolean full) {
        // Sets the state rather than flipping it and notifies no listener.
        isFull = full;
        updateButtons();
    }

    public void onEpisodeButtonClick() {
        // Toggles the layer and then tells the listener whichever way it went.
        episodeLayer.setVisibility(getIsShowEpisodeLayer() ? GONE : VISIBLE);
        if (buttonListener != null) {
            buttonListener.onEpisodeButtonClick();
        }
    }

    public boolean getIsShowEpisodeLayer() {
        return episodeLayer.getVisibility() == VISIBLE;
    }

    public ViewGroup getEpisodeLayerContent() {
        return episodeLayer;
    }

    public void setEpisodeLayerContent(View content) {
        // Any earlier content is removed, so the layer holds only the new view, filling it.
        episodeLayer.removeAllViews();
        episodeLayer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onMutliScreenClick() {
        // Toggles the layer open or closed from its current visibility.
        multiScreenLayer.setVisibility(isMutliScreenLayerVisiable() ? GONE : VISIBLE);
    }

    public boolean isMutliScreenLayerVisiable() {
        return multiScreenLayer.getVisibility() == VISIBLE;
    }

    public void onShareMenuClick() {
        // Toggles the layer open or closed from its current visibility.
        shareLayer.setVisibility(isShareMenuLayerVisiable() ? GONE : VISIBLE);
    }

    public boolean isShareMenuLayerVisiable() {
        return shareLayer.getVisibility() == VISIBLE;
    }

    public void onStandardDefinitionClick() {
        changeDefinition(VideoSource2.DEFINITION_STANDARD);
    }

    public void onHighDefinitionClick() {
        changeDefinition(VideoSource2.DEFINITION_HIGH);
    }

    public void onSuperDefinitionClick() {
        changeDefinition(VideoSource2.DEFINITION_SUPER);
    }

    /**
     * Plays the held source of the definition when it is still playable; otherwise the listener
     * is told to fetch it (all sources when the held ones are no longer valid).
     */
    private void changeDefinition(int definition) {
        // The chooser closes and the listener is told before any switch happens.
        definitionLayer.setVisibility(GONE);
        if (definitionChangeListener != null) {
            definitionChangeListener.onBeforeChangeDefinition();
        }
        VideoSource2 source = find(definition);
        // isDispatch is true only when the view reports its source info valid and a held source of
        // that definition is playable; isDispatched is true when the info is not valid. So the
        // listener sees true,false after a local switch, false,false when the source is missing or
        // unplayable, and false,true when the view has no valid info.
        boolean valid = videoView != null && videoView.isVideoSourceInfoValid();
        boolean isDispatch = valid && source != null && source.isPlayAbleUrl();
        boolean isDispatched = !valid;
        if (isDispatch) {
            // The label changes only when the switch is actually made here.
            definitionButton.setText(definitionName(definition));
            videoView.openSource(source);
            videoView.start();
        }
        if (definitionChangeListener != null) {
            // Any definition other than standard or high is reported as super.
            if (definition == VideoSource2.DEFINITION_STANDARD) {
                definitionChangeListener.onStandradClicked(isDispatch, isDispatched);
            } else if (definition == VideoSource2.DEFINITION_HIGH) {
                definitionChangeListener.onHighClicked(isDispatch, isDispatched);
            } else {
                definitionChangeListener.onSuperClicked(isDispatch, isDispatched);
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        // Returns the label's current text as a String.
        return titleView.getText().toString();
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setSeekTouchable(boolean touchable) {
        // A disabled bar takes no drags, so no seek start or seek end is reported.
        seekBar.setEnabled(touchable);
    }

    public void setSoundSeekBarProgress(int progress) {
        // Moves the thumb only; the change is not from the user, so the stream volume is left
        // alone.
        volumeSeekBar.setProgress(progress);
    }

    public void setBackButtonVisiable(boolean visible) {
        // Each of these setters stores one flag and reapplies all of them.
        backVisible = visible;
        updateButtons();
    }

    public void setLockButtonVisiable(boolean visible) {
        lockVisible = visible;
        updateButtons();
    }

    public void setDefinitionButtonVisiable(boolean visible) {
        definitionVisible = visible;
        updateButtons();
    }

    public void setNextButtonVisiable(boolean visible) {
        nextVisible = visible;
        updateButtons();
    }

    public void setEpisodeButtonVisiable(boolean visible) {
        episodeVisible = visible;
        updateButtons();
    }

    public void setExpandButtonVisiable(boolean visible) {
        expandVisible = visible;
        updateButtons();
    }

    public void setVolumeControls(boolean visible) {
        volumeVisible = visible;
        updateButtons();
    }

    public void setBrightnessControls(boolean visible) {
        brightnessVisible = visible;
        updateButtons();
    }

    public void setTextContainerControls(boolean visible) {
        textContainerVisible = visible;
        updateButtons();
    }

    // ---------------------------------------------------------------- listeners

    public void setButtonListener(VideoControlsButtonListener listener) {
        this.buttonListener = listener;
    }

    public void setSeekListener(VideoControlsSeekListener listener) {
        this.seekListener = listener;
    }

    public void setVisibilityListener(VideoControlsVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setOnDefinitionChangeListener(OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }

    public void setOnControlTVListener(OnControlTVListener listener) {
        // Each setter below whose listener decides a button's visibility reapplies the flags, so
        // passing null hides that button.
        this.controlTVListener = listener;
        updateButtons();
    }

    public void setOnMutliScreenListener(OnMultiScreenListener listener) {
        this.mutliScreenListener = listener;
        updateButtons();
    }

    public void setOnProgramMenuClickListener(OnProgramMenuClickListener listener) {
        this.programMenuClickListener = listener;
        updateButtons();
    }

    public void setOnRecommendMenuClickListener(OnRecommendMenuClickListener listener) {
        this.recommendMenuClickListener = listener;
        updateButtons();
    }

    public void setOnShareMenuClickListener(OnShareMenuClickListener listener) {
        this.shareMenuClickListener = listener;
        updateButtons();
    }

    public void setGoToOrderListener(GoToOrderListener listener) {
        // Only stored here and handed out by the getter below.
        this.goToOrderListener = listener;
    }

    GoToOrderListener getGoToOrderListener() {
        return goToOrderListener;
    }
}
