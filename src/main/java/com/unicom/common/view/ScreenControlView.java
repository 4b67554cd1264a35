/*
 * Implements a control panel for a video playing on another screen: title and status text,
 * play/pause, a video seek bar, a volume bar, definition choice, device and channel switching, and
 * a windowed or full-screen layout. User actions go out through ButtonClickListener, while seek
 * and play-state changes are mirrored to an optional PlayStatusListener. The host pushes state in
 * with setPlaying, setSeekbar, setVoiceSeekbar, initDefinition and changeScreen. A single-thread
 * scheduler started by startVideoAliveTimer advances the seek bar by one second per tick on the UI
 * thread while playback is marked as running. stopVideoAliveTimer tears that scheduler down so it
 * can be started again.
 */
package com.unicom.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.unicom.common.AppResources;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotv.custom.model.VideoSource2;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScreenControlView extends FrameLayout implements View.OnClickListener {
    private final String logTag = ScreenControlView.class.getSimpleName();
    /**
     * Chooses which branch of updateLayout runs; it changes only through changeScreen.
     */
    private boolean isFullScreen = false;
    /**
     * Local play state. setPlaying updates it along with the play/pause icon, and the start/pause
     * button toggles it before telling the listener.
     */
    private boolean isPlaying = false;
    /**
     * Gate for the alive timer: ticks do nothing until the host passes true to
     * setCanUpdatePlayStatu.
     */
    private boolean canUpdatePlayStatus = false;
    /**
     * Both visibility flags are applied only by the full-screen branch of updateLayout; setting
     * them does not refresh the views.
     */
    private boolean nextButtonVisible = false;
    private boolean changeChannelVisible = false;
    private Context context;
    /**
     * True while the user drags the video seek bar, so the alive timer does not move the thumb
     * under the finger.
     */
    private boolean isSeeking = false;
    private View backView;
    private TextView titleTv;
    private TextView statusTv;
    private View changeDeviceView;
    private View exitView;
    private View changeDefinitionView;
    private LinearLayout seekbarFullLayout;
    private LinearLayout seekbarLayout;
    private ImageButton startOrPauseBtn;
    private View nextView;
    private TextView timeStartTv;
    private TextView timeDivideTv;
    private TextView timeEndTv;
    private SeekBar videoSeekbar;
    private TextView bottomDefinitionView;
    private View changeChannelView;
    private View expandView;
    private RelativeLayout centerLayout;
    private ImageView tvBgImage;
    private LinearLayout btnLayout;
    private LinearLayout centerDefinitionLayout;
    private TextView definitionStandardBtn;
    private TextView definitionHighBtn;
    private TextView definitionSuperBtn;
    private LinearLayout voiceLayout;
    private View voiceSubtractionView;
    private VerticalSeekBar voiceSeekbar;
    private View voiceAddView;

    /**
     * Shared buffer behind formatter. formatTime clears it before each use and takes each result
     * with toString before the buffer is reused.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Selected definition: 1 standard, 2 high, 3 super, matching the labels setDefinition writes.
     * It starts at standard.
     */
    private int definition = 1;

    /**
     * Keeps startVideoAliveTimer from scheduling the task twice; only stopVideoAliveTimer resets
     * it.
     */
    private boolean isAliveTimerRunning = false;
    ScheduledExecutorService aliveScheduler;
    private TimerTask aliveTimerTask;

    private PlayStatusListener playStatusListener;

    public ScreenControlView(@NonNull Context context) {
        super(context);
        setup(context);
    }

    public ScreenControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public ScreenControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Inflates the layout into this view and looks up every child. It then runs updateLayout once
     * with isFullScreen false, so the panel starts in its windowed arrangement before the click
     * listeners are attached. All clickable children share this class's onClick, which tells them
     * apart by view id.
     */
    private void setup(Context context) {
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.screen_control_tv_view, this);
        setBackgroundColor(ContextCompat.getColor(context, AppResources.Color2.common_black));
        this.context = context;
        backView = findViewById(AppResources.ResourceIds.screen_control_back_v);
        titleTv = findViewById(AppResources.ResourceIds.screen_control_title_v);
        tvBgImage = findViewById(AppResources.ResourceIds.screen_control_tv_bg_v);
        statusTv = findViewById(AppResources.ResourceIds.screen_control_status_v);
        changeDeviceView = findViewById(AppResources.ResourceIds.screen_control_change_device_v);
        exitView = findViewById(AppResources.ResourceIds.screen_control_exit_v);
        changeDefinitionView = findViewById(AppResources.ResourceIds.screen_control_change_definition_v);
        seekbarFullLayout = findViewById(AppResources.ResourceIds.screen_control_seekbar_full_layout);
        seekbarLayout = findViewById(AppResources.ResourceIds.screen_control_seekbar_layout);
        startOrPauseBtn = findViewById(AppResources.ResourceIds.screen_control_start_or_pause_v);
        nextView = findViewById(AppResources.ResourceIds.screen_control_next_v);
        timeStartTv = findViewById(AppResources.ResourceIds.screen_control_time_start_v);
        timeDivideTv = findViewById(AppResources.ResourceIds.screen_control_time_divide_v);
        timeEndTv = findViewById(AppResources.ResourceIds.screen_control_time_end_v);
        bottomDefinitionView = findViewById(AppResources.ResourceIds.screen_control_botton_definition_v);
        changeChannelView = findViewById(AppResources.ResourceIds.screen_control_change_channel_v);
        expandView = findViewById(AppResources.ResourceIds.screen_control_expand_v);
        videoSeekbar = findViewById(AppResources.ResourceIds.screen_control_video_seekbar);
        centerLayout = findViewById(AppResources.ResourceIds.screen_control_center_layout);
        btnLayout = findViewById(AppResources.ResourceIds.screen_control_btn_layout);
        centerDefinitionLayout = findViewById(AppResources.ResourceIds.screen_control_center_definition_layout);
        definitionStandardBtn = findViewById(AppResources.ResourceIds.exomedia_controls_play_definition_standard_btn);
        definitionHighBtn = findViewById(AppResources.ResourceIds.exomedia_controls_play_definition_high_btn);
        definitionSuperBtn = findViewById(AppResources.ResourceIds.exomedia_controls_play_definition_super_btn);

        voiceLayout = findViewById(AppResources.ResourceIds.screen_control_voice_layout);
        voiceSubtractionView = findViewById(AppResources.ResourceIds.screen_control_voice_subtraction_iv);
        voiceAddView = findViewById(AppResources.ResourceIds.screen_control_voice_add_iv);
        voiceSeekbar = findViewById(AppResources.ResourceIds.screen_control_voice_seekbar);

        // The volume bar cannot take focus, and its touch listener consumes every touch, so the
        // user cannot drag it. Its level changes only through the plus and minus buttons or
        // setVoiceSeekbar.
        voiceSeekbar.setFocusable(false);
        voiceSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        this.updateLayout();

        backView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        changeDeviceView.setOnClickListener(this);
        changeDefinitionView.setOnClickListener(this);
        bottomDefinitionView.setOnClickListener(this);
        changeChannelView.setOnClickListener(this);
        expandView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        startOrPauseBtn.setOnClickListener(this);
        definitionStandardBtn.setOnClickListener(this);
        definitionHighBtn.setOnClickListener(this);
        definitionSuperBtn.setOnClickListener(this);

        voiceSubtractionView.setOnClickListener(this);
        voiceAddView.setOnClickListener(this);

        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress calls as well as drags, so the start time
                // label and PlayStatusListener also follow setSeekbar and the alive timer.
                timeStartTv.setText(formatTime(progress));
                if (playStatusListener != null) {
                    playStatusListener.changeSeek(videoSeekbar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek request is sent once, when the drag ends, with the final progress in
                // milliseconds as formatTime reads it.
                isSeeking = false;
                if (buttonListener != null) {
                    buttonListener.seek(videoSeekbar.getProgress());
                }
            }
        });
    }

    /**
     * Sizes the centre area to three fifths of the screen width (648 on a 1080-pixel-wide screen)
     * and scales the background image to that width. It then applies the windowed or full-screen
     * arrangement. The video seek bar moves between the two seek bar containers, and the
     * child-count checks keep it from being added twice or removed from a container that does not
     * hold it.
     */
    private void updateLayout() {
        try {
            int width = ScreenUtils.getScreenWidth(context) * 3 / 5;
            ViewGroup.LayoutParams layoutParams = centerLayout.getLayoutParams();
            layoutParams.width = width;
            centerLayout.setLayoutParams(layoutParams);
            ViewSizeUtils.widthFixed(tvBgImage, width, 418, 154);
            if (!isFullScreen) {
                RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                btnLayoutParams.setMargins(0, (int) context.getResources().getDimension(AppResources.Dimens.y40), 0, 0);
                btnLayout.setLayoutParams(btnLayoutParams);
                // Windowed mode: the seek bar goes back into the inline container and the divider
                // between the times is hidden. The bottom definition, channel and next buttons are
                // hidden whatever their flags say.
                if (seekbarFullLayout.getChildCount() > 0) {
                    seekbarFullLayout.removeView(videoSeekbar);
                }
                if (seekbarLayout.getChildCount() == 0) {
                    seekbarLayout.addView(videoSeekbar);
                }
                timeDivideTv.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.VISIBLE);
                bottomDefinitionView.setVisibility(View.GONE);
                changeChannelView.setVisibility(View.GONE);
                nextView.setVisibility(View.GONE);
                LayoutParams linearLayoutParams = (LayoutParams) voiceLayout.getLayoutParams();
                linearLayoutParams.setMargins(0, (int) context.getResources().getDimension(AppResources.Dimens.y60), 0, (int) context.getResources().getDimension(AppResources.Dimens.y60));
                voiceLayout.setLayoutParams(linearLayoutParams);
            } else {
                // Full-screen mode: the seek bar moves into the full-width container and the
                // bottom buttons appear. Channel and next follow their visibility flags as they
                // stand at the time of this call.
                RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                btnLayoutParams.setMargins(0, (int) context.getResources().getDimension(AppResources.Dimens.y100), 0, 0);
                btnLayout.setLayoutParams(btnLayoutParams);
                if (seekbarLayout.getChildCount() > 0) {
                    seekbarLayout.removeView(videoSeekbar);
                    seekbarLayout.setVisibility(View.GONE);
                }
                if (seekbarFullLayout.getChildCount() == 0) {
                    seekbarFullLayout.addView(videoSeekbar);
                }
                timeDivideTv.setVisibility(View.VISIBLE);
                bottomDefinitionView.setVisibility(View.VISIBLE);
                changeChannelView.setVisibility(changeChannelVisible ? View.VISIBLE : View.GONE);
                nextView.setVisibility(nextButtonVisible ? View.VISIBLE : View.GONE);
                LayoutParams linearLayoutParams = (LayoutParams) voiceLayout.getLayoutParams();
                linearLayoutParams.setMargins(0, (int) context.getResources().getDimension(AppResources.Dimens.y120), 0, (int) context.getResources().getDimension(AppResources.Dimens.y120));
                voiceLayout.setLayoutParams(linearLayoutParams);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Only records the flag. It shows up after the next full-screen updateLayout, which runs when
     * changeScreen switches into full screen.
     */
    public ScreenControlView setChangeChanelVisiable(boolean visiable) {
        changeChannelVisible = visiable;
        return this;
    }

    public ScreenControlView setNextButtonVisiable(boolean visiable) {
        nextButtonVisible = visiable;
        return this;
    }

    /**
     * Also forwards the new state to the PlayStatusListener, so the onClick toggle reaches it
     * before the ButtonClickListener is told to pause or start.
     */
    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (isPlaying) {
            startOrPauseBtn.setImageResource(AppResources.Drawables.screen_control_pause);
        } else {
            startOrPauseBtn.setImageResource(AppResources.Drawables.screen_control_start);
        }
        if (playStatusListener != null) {
            playStatusListener.changePlayStatus(this.isPlaying);
        }
    }

    public void setCanUpdatePlayStatu(boolean canUpdate) {
        this.canUpdatePlayStatus = canUpdate;
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Showing the panel clears the next and channel flags, so a caller that wants them must
        // set them again after show.
        setNextButtonVisiable(false).setChangeChanelVisiable(false);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public ScreenControlView setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        return this;
    }

    /**
     * Uses INVISIBLE rather than GONE, so an empty status keeps its space, unlike setTitle, which
     * removes the title.
     */
    public ScreenControlView setStatusText(String status) {
        if (TextUtils.isEmpty(status)) {
            statusTv.setVisibility(View.INVISIBLE);
        } else {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(status);
        }
        return this;
    }

    /**
     * Positions are milliseconds, as formatTime reads them. For example, setSeekbar(30000, 120000)
     * shows 00:30 and 02:00 and enables the bar. A current position beyond the maximum resets to a
     * disabled bar of 100 with placeholder times. A current position of zero also shows the
     * placeholder, because formatTime returns it for zero or less.
     */
    public ScreenControlView setSeekbar(long currentPosition, long maxPosition) {
        if (currentPosition <= maxPosition) {
            videoSeekbar.setMax((int) maxPosition);
            videoSeekbar.setProgress((int) currentPosition);
            timeStartTv.setText(formatTime(currentPosition));
            timeEndTv.setText(formatTime(maxPosition));
            videoSeekbar.setEnabled(true);
        } else {
            videoSeekbar.setProgress(0);
            videoSeekbar.setMax(100);
            timeStartTv.setText("--:--");
            timeEndTv.setText("--:--");
            videoSeekbar.setEnabled(false);
        }
        // Runs on both branches, so the listener sees 0 after a reset.
        if (playStatusListener != null) {
            playStatusListener.changeSeek(videoSeekbar.getProgress());
        }
        return this;
    }

    /**
     * A current value above the maximum, or a maximum of zero or less, falls back to a range of 15
     * with the level at 0.
     */
    public ScreenControlView setVoiceSeekbar(int currentPosition, int maxPosition) {
        if (currentPosition <= maxPosition && maxPosition > 0) {
            voiceSeekbar.setMax(maxPosition);
            voiceSeekbar.setProgress(currentPosition);
        } else {
            voiceSeekbar.setMax(15);
            voiceSeekbar.setProgress(0);
        }
        return this;
    }

    /**
     * Ignores calls that repeat the current mode, so updateLayout runs only on a real change.
     */
    public void changeScreen(boolean isFull) {
        if (this.isFullScreen != isFull) {
            this.isFullScreen = isFull;
            updateLayout();
        }
    }

    private ButtonClickListener buttonListener;

    public void setOnButtonClickListener(ButtonClickListener onButtonClickListener) {
        buttonListener = onButtonClickListener;
    }

    @Override
    public void onClick(View v) {
        // The centre area is hidden only while the definition panel is shown, so the first back
        // press closes that panel. Only a press with the panel closed reaches
        // ButtonClickListener.back.
        if (v.getId() == AppResources.ResourceIds.screen_control_back_v) {
            if (centerLayout.getVisibility() == View.GONE) {
                centerLayout.setVisibility(View.VISIBLE);
                centerDefinitionLayout.setVisibility(View.GONE);
            } else {
                if (buttonListener != null) {
                    buttonListener.back();
                }
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_exit_v) {
            // The panel hides itself before the listener hears about the exit.
            dismiss();
            if (buttonListener != null) {
                buttonListener.exit();
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_change_device_v) {
            if (buttonListener != null) {
                buttonListener.changeDevice();
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_change_definition_v || v.getId() == AppResources.ResourceIds.screen_control_botton_definition_v) {

            // Both the high and super buttons being GONE means initDefinition found only standard
            // sources, so a toast is shown instead of the picker.
            if (definitionHighBtn.getVisibility() == View.GONE && definitionSuperBtn.getVisibility() == View.GONE) {
                ToastUtils.showPortToast(context, "该视频只有一路清晰度，无法切换~");
            } else {
                centerDefinitionLayout.setVisibility(View.VISIBLE);
                centerLayout.setVisibility(View.GONE);
            }

        } else if (v.getId() == AppResources.ResourceIds.screen_control_change_channel_v) {
            if (buttonListener != null) {
                buttonListener.changeChannel();
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_expand_v) {
            if (buttonListener != null) {
                // Asks for the opposite of the current mode; the layout changes only once the host
                // calls changeScreen.
                buttonListener.expand(!isFullScreen);
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_next_v) {
            if (buttonListener != null) {
                buttonListener.nextChannel();
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_start_or_pause_v) {
            // Without a listener the button does nothing, not even toggle the icon.
            if (buttonListener != null) {
                // setPlaying flips isPlaying first, so the check below reads the new state. A
                // press while playing leaves isPlaying false and calls pause.
                setPlaying(!isPlaying);
                if (!isPlaying) {
                    buttonListener.pause();
                } else {
                    buttonListener.start();
                }
            }
        } else if (v.getId() == AppResources.ResourceIds.exomedia_controls_play_definition_standard_btn) {
            // Picking any definition closes the picker; picking the one already selected sends
            // nothing.
            centerDefinitionLayout.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
            if (definition != 1) {
                if (buttonListener != null) {
                    // The listener is told before setDefinition updates the highlight and label.
                    buttonListener.changeDefinition(1);
                }
                setDefinition(1);
            }
        } else if (v.getId() == AppResources.ResourceIds.exomedia_controls_play_definition_high_btn) {
            centerDefinitionLayout.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
            if (definition != 2) {
                if (buttonListener != null) {
                    buttonListener.changeDefinition(2);
                }
                setDefinition(2);
            }
        } else if (v.getId() == AppResources.ResourceIds.exomedia_controls_play_definition_super_btn) {
            centerDefinitionLayout.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
            if (definition != 3) {
                if (buttonListener != null) {
                    buttonListener.changeDefinition(3);
                }
                setDefinition(3);
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_voice_subtraction_iv) {
            //音量减
            if (voiceSeekbar.getProgress() > 0) {
                // Volume steps by one, only while inside 0 to max, and the listener is told the
                // direction rather than the new level.
                voiceSeekbar.setProgress(voiceSeekbar.getProgress() - 1);
                if (buttonListener != null) {
                    buttonListener.voiceChange(false);
                }
            }
        } else if (v.getId() == AppResources.ResourceIds.screen_control_voice_add_iv) {
            if (voiceSeekbar.getProgress() < voiceSeekbar.getMax()) {
                voiceSeekbar.setProgress(voiceSeekbar.getProgress() + 1);
                if (buttonListener != null) {
                    buttonListener.voiceChange(true);
                }
            }
        }
    }

    /**
     * Makes a button visible for each definition present in sources; any value other than 2 or 3
     * counts as standard. Buttons are never hidden here, so visibility builds up across calls.
     * When DeviceUtils.isListNotEmpty rejects the list, neither the buttons nor the selected
     * definition change.
     */
    public void initDefinition(List<VideoSource2> sources, int definition) {
        if (DeviceUtils.isListNotEmpty(sources)) {
            for (int i = 0; i < sources.size(); i++) {
                if (sources.get(i).getVideoDefinition() == 3) {
                    definitionSuperBtn.setVisibility(View.VISIBLE);
                } else if (sources.get(i).getVideoDefinition() == 2) {
                    definitionHighBtn.setVisibility(View.VISIBLE);
                } else {
                    definitionStandardBtn.setVisibility(View.VISIBLE);
                }
            }
            setDefinition(definition);
        }
    }

    /**
     * Highlights the chosen button and writes its label into the bottom definition view; any value
     * other than 2 or 3 is treated as standard.
     */
    private void setDefinition(int definition) {
        this.definition = definition;
        if (definition == 3) {
            definitionStandardBtn.setTextColor(context.getResources().getColor(AppResources.Color2.common_white));
            definitionHighBtn.setTextColor(context.getResources().getColor(AppResources.Color2.common_white));
            definitionSuperBtn.setTextColor(context.getResources().getColor(AppResources.Color2.tv_guo_dark_greed));
            bottomDefinitionView.setText("超清");
        } else if (definition == 2) {
            definitionStandardBtn.setTextColor(context.getResources().getColor(AppResources.Color2.common_white));
            definitionHighBtn.setTextColor(context.getResources().getColor(AppResources.Color2.tv_guo_dark_greed));
            definitionSuperBtn.setTextColor(context.getResources().getColor(AppResources.Color2.common_white));
            bottomDefinitionView.setText("高清");
        } else {
            definitionStandardBtn.setTextColor(context.getResources().getColor(AppResources.Color2.tv_guo_dark_greed));
            definitionHighBtn.setTextColor(context.getResources().getColor(AppResources.Color2.common_white));
            definitionSuperBtn.setTextColor(context.getResources().getColor(AppResources.Color2.common_white));
            bottomDefinitionView.setText("标清");
        }
    }

    public void setOnPlayStatusChangeListener(PlayStatusListener listener) {
        this.playStatusListener = listener;
    }

    public interface PlayStatusListener {
        void changePlayStatus(boolean playing);

        void changeSeek(int position);
    }


    public interface ButtonClickListener {
        void back();

        void exit();

        void pause();

        void start();

        void nextChannel();

        void changeDevice();

        void expand(boolean isFull);

        void seek(int time);

        void changeChannel();

        void changeDefinition(int definition);

        void voiceChange(boolean add);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with modulo, so hours wrap after a day.
     * For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds and prints 1:02:05, while
     * 65,000 ms prints 01:05. Zero or negative values print --:--.
     */
    private String formatTime(long positionMs) {
        if (positionMs <= 0) {
            return "--:--";
        } else {
            final long totalSeconds = positionMs % (60 * 1000) / 1000;
            long minutes = positionMs % (60 * 60 * 1000) / (60 * 1000);
            long hours = positionMs % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);

            // The formatter appends to formatBuilder, so without emptying it each result would
            // carry the earlier ones in front.
            formatBuilder.setLength(0);

            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, totalSeconds).toString();
            } else {
                return formatter.format("%02d:%02d", minutes, totalSeconds).toString();
            }
        }
    }

    /**
     * Schedules one task with a fixed 1000 ms delay and no initial wait. The task runs on the
     * scheduler thread. It posts to the UI thread only when updates are allowed, playback is on,
     * the user is not dragging, the maximum exceeds 1000 and the end is not reached. Each post
     * adds 1000 ms to the progress. Calls while already running do nothing.
     */
    public void startVideoAliveTimer() {
        if (!isAliveTimerRunning) {
            isAliveTimerRunning = true;
            if (aliveScheduler == null || aliveTimerTask == null) {
                if (aliveScheduler == null)
                    aliveScheduler = Executors.newScheduledThreadPool(1);

                if (aliveTimerTask == null)
                    aliveTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (canUpdatePlayStatus) {
                                if (isPlaying && !isSeeking && videoSeekbar.getMax() > 1000 && videoSeekbar.getMax() > videoSeekbar.getProgress()) {
                                    LogUtil.e(logTag, "更新SeekBar  max:" + videoSeekbar.getMax() + ",progress:" + videoSeekbar.getProgress());
                                    // The context is cast to Activity to reach runOnUiThread, so
                                    // the ticks rely on the view having been built with an
                                    // Activity context.
                                    if (context != null) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int newP = videoSeekbar.getProgress() + 1000;
                                                videoSeekbar.setProgress(newP);
                                                timeStartTv.setText(formatTime(newP));
                                                if (playStatusListener != null) {
                                                    playStatusListener.changeSeek(videoSeekbar.getProgress());
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    };
                // A scheduling failure is logged through CrashLogger rather than thrown.
                try {
                    aliveScheduler.scheduleWithFixedDelay(aliveTimerTask, 0, 1000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }
            }
        }
    }

    /**
     * Shuts down the scheduler and drops both the scheduler and the task, so the next
     * startVideoAliveTimer builds fresh ones. With no scheduler present it changes nothing,
     * including the running flag.
     */
    public void stopVideoAliveTimer() {
        if (aliveScheduler != null) {
            aliveScheduler.shutdown();
            if (aliveTimerTask != null) {
                aliveTimerTask.cancel();
                aliveTimerTask = null;
            }
            aliveScheduler = null;
            isAliveTimerRunning = false;
        }
    }
}
