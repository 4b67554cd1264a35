/*
 * Plays one video stream through a platform MediaPlayer drawn onto a TextureView, and keeps
 * per-stream statistics for a broadcast-based reporter. A stream is opened through
 * setVideoSourceInfos, openSource or setVideoPath. setVideoPath closes the previous ProgramInfo
 * into watchDogRawData, resets the per-stream state, starts an asynchronous prepare and probes the
 * server for redirects on a worker thread. PlayerListener turns player callbacks into the prepared
 * flag, the pending seek, stall timing and listener calls, while onStarted and onStopped bracket
 * each play span for the play time and statistics. The probe result and the timed reports come
 * back through one main-looper Handler, which release clears.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devbrackets.android.exomedia.R;
import com.devbrackets.android.exomedia.b.VideoStallingListener;
import com.devbrackets.android.exomedia.c.NetworkUtil;
import com.devbrackets.android.exomedia.core.video.scale.MatrixManager;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.stats.ErrorEvent2;
import com.devbrackets.android.exomedia.stats.ProfileEvent;
import com.devbrackets.android.exomedia.stats.ProgramInfo;
import com.devbrackets.android.exomedia.stats.WatchDogRawData;
import com.devbrackets.android.exomedia.stats.realtime.RealTimeDynamicParam;
import com.devbrackets.android.exomedia.stats.realtime.RealTimeFixedParams;
import com.unicom.wotv.custom.model.VideoSource2;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The video view of the TV module: plays a source (a URL, or one of a list of sources of several
 * definitions) on the platform MediaPlayer into a TextureView, hosts the controls and the
 * not-Wi-Fi tip, reports prepared, completion, error, buffering and stalls to its listeners, and
 * broadcasts its playback statistics to the WatchDog reporter when that is switched on.
 */
public class EMVideoView extends RelativeLayout {
    /**
     * Log tag used for failures of the player, the redirect probe, track reading and signal
     * lookup.
     */
    private static final String TAG = "EMVideoView";

    /** The broadcasts the WatchDog reporter (com.dalsaria.WatchDogHttpImp) receives. */
    public static final String WATCH_DOG_ACTION = "watch_dog_receiver_action";
    /**
     * Actions of the fixed-parameter broadcast, sent once per prepare, and of the
     * dynamic-parameter broadcast, sent every REAL_TIME_PERIOD while playing.
     */
    public static final String WATCH_DOG_REAL_TIME_FIX_ACTION = "watch_dog_real_time_fix_params_receiver_action";
    public static final String WATCH_DOG_REAL_TIME_DYNAMIC_ACTION = "watch_dog_real_time_dynamic_params_receiver_action";
    /** The app's own signature permission these broadcasts are sent and received with. */
    public static final String WATCH_DOG_PERMISSION = "com.ralnozo.xfxc.permission.WATCH_DOG";
    /** How often the real-time values are broadcast while playing. */
    private static final long REAL_TIME_PERIOD = 10 * 1000;

    /**
     * These switches and the period are static, so they apply to every instance at once. Both
     * tasks check their switch when they run, so switching one off stops it at its next run.
     * Switching the periodic report on only takes effect when scheduleWatchDog next runs, from
     * setVideoPath or the task itself.
     */
    private static boolean realTimeWatchDogSwitch = false;
    private static boolean cycleReportWatchDogSwitch = false;
    /**
     * Five minutes, 300000 ms, until setBroadcastPeriod changes it.
     */
    private static long broadcastPeriod = 5 * 60 * 1000;

    /** Told when a touch shows or hides the controls. */
    public interface TouchScreenControllerShowListener {
        void onControllerVisible(boolean isVisable);
    }

    /** Told the address the stream is finally served from, after redirects. */
    public interface PlayerRedirectUrlListener {
        void onPlayerRedirectUrl(String redirectUrl);
    }

    /** Told when playback is paused (true) or started again (false). */
    public interface PlayerStateListener {
        void onPlayerStateChange(boolean isPauseOrStart);
    }

    private TextureView textureView;
    private NotWifiTipsView notWifiTipsView;
    private VideoControlsMobile videoControls;
    private MatrixManager matrixManager = new MatrixManager();
    /**
     * Main-looper handler used for the probe result, the periodic WatchDog task and the real-time
     * task; release removes everything posted to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture while it exists. It is null before the texture is
     * available and after it is destroyed; a player opened meanwhile gets the surface when it
     * appears.
     */
    private Surface surface;
    private String videoUrl;
    private List<VideoSource2> videoSourceInfoList;
    private VideoSource2 currentVideoSourceInfo;
    /**
     * Set true by setVideoSourceInfos and false by resetVideoSourceInfoValid; only read through
     * isVideoSourceInfoValid.
     */
    private boolean videoSourceInfoValid;
    /**
     * Content id of the held sources; a different id drops the current source so the next
     * openSource is a fresh start, not a definition switch.
     */
    private String contentId;

    /**
     * True only between onPrepared and the next stop, error or new path; position, duration, seeks
     * and start go to the player only while it holds.
     */
    private boolean prepared;
    /**
     * Set by start and cleared by pause, stopPlayback and completion; onPrepared starts playback
     * only when it is set, and setVideoPath leaves it as it is.
     */
    private boolean playWhenReady;
    /**
     * Seek position in ms kept until the player is prepared; -1 means none, and only values above
     * 0 are applied.
     */
    private int pendingSeek = -1;
    /**
     * Kept so the player gets the same volume after every new path.
     */
    private float volume = 1.0f;
    private int videoWidth;
    private int videoHeight;
    /**
     * Last percentage from onBufferingUpdate, 0 to 100; reset to 0 for each new path.
     */
    private int bufferPercent;
    private boolean releaseOnDetachFromWindow = true;
    private boolean autoClearSurface = true;
    /**
     * Set only when the not-Wi-Fi tip pauses playback, so resumeAfterTips restarts only a pause
     * the tip caused.
     */
    private boolean pausedByTips;
    /**
     * Once set by the tip, networkChange never shows the tip again for this view.
     */
    private boolean noMoreRemind;

    /**
     * Elapsed-realtime clock reading taken when the path is opened; onPrepared subtracts it to get
     * initBufferTime.
     */
    private long prepareStartTime;
    private long initBufferTime;
    /**
     * The app's received-byte count at opening, compared in onPrepared to measure the download
     * speed.
     */
    private long prepareRxBytes;
    private long netSpeed;
    /**
     * Elapsed time when the current stall began; 0 means no stall is open.
     */
    private long stallingStartTime;
    /**
     * Elapsed time when the running play span began; 0 means no span is running.
     */
    private long playStartTime;
    /**
     * Play time not yet handed out by getPlayDuration; it can be negative while a span runs.
     */
    private long playDuration;
    private String hmsUrl;
    /**
     * Empty until the probe for the current path has answered.
     */
    private String stallingRtt = "";

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private com.devbrackets.android.exomedia.b.OnBufferUpdateListener onBufferUpdateListener;
    private VideoStallingListener videoStallingListener;
    private TouchScreenControllerShowListener touchScreenControllerShowListener;
    private PlayerRedirectUrlListener playerRedirectUrlListener;
    private PlayerStateListener playerStateListener;

    /**
     * Statistics gathered between broadcasts; sendWatchDogData replaces it with a fresh object
     * that keeps only the live flag.
     */
    private WatchDogRawData watchDogRawData = new WatchDogRawData();
    /**
     * Statistics of the stream now open; created by setVideoPath and moved into watchDogRawData by
     * finishProgram or the periodic task.
     */
    private ProgramInfo programInfo;

    /**
     * Every constructor ends in setup; no MediaPlayer exists until a path is set.
     */
    public EMVideoView(Context context) {
        super(context);
        setup(context);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public EMVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /** Switches the real-time WatchDog broadcasts on or off for every video view. */
    public static void setRealTimeWatchDogSwitch(boolean on) {
        realTimeWatchDogSwitch = on;
    }

    /** Switches the periodic WatchDog broadcasts on or off for every video view. */
    public static void setCycleReportWatchDogSwitch(boolean on) {
        cycleReportWatchDogSwitch = on;
    }

    /** The period of the WatchDog broadcasts, in milliseconds; they fall on its whole multiples. */
    public static void setBroadcastPeriod(long period) {
        // Zero and negative periods are ignored, which keeps the modulo in scheduleWatchDog from
        // dividing by zero.
        if (period > 0) {
            broadcastPeriod = period;
        }
    }

    private void setup(Context context) {
        LayoutInflater.from(context).inflate(R.layout.exomedia_video_view_layout, this);
        textureView = (TextureView) findViewById(R.id.exomedia_video_texture);
        notWifiTipsView = (NotWifiTipsView) findViewById(R.id.exomedia_not_wifi_tips);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface is wrapped each time the texture becomes available; an existing
                // player switches to it at once, otherwise setVideoPath attaches it.
                surface = new Surface(surfaceTexture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                // Reapplies the current scale type so the picture fits the new view size.
                matrixManager.applyScaleType(textureView, matrixManager.getScaleType());
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The player is detached before the surface is released so it never draws into a
                // released surface; returning true lets the TextureView release the SurfaceTexture
                // itself.
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        // The tip reports its buttons and network changes to TipsListener.
        notWifiTipsView.setNotWifiListener(new TipsListener());
    }

    // ---------------------------------------------------------------- sources

    /**
     * Holds the sources of one video and opens the one of the given definition (the first one
     * when none has it).
     */
    public void setVideoSourceInfos(List<VideoSource2> sources, int definition, String cid) {
        // The list is stored even when null or empty; in that case nothing is opened and the
        // current source stays as it was or null.
        videoSourceInfoList = sources;
        videoSourceInfoValid = true;
        // A different content id clears the current source, so openSource carries no position over
        // and adds no profile event for it.
        if (!TextUtils.equals(cid, contentId)) {
            currentVideoSourceInfo = null;
        }
        contentId = cid;
        if (sources == null || sources.isEmpty()) {
            return;
        }
        // Falls back to the first source when no definition matches; with several matches the
        // first one wins.
        VideoSource2 source = sources.get(0);
        for (VideoSource2 s : sources) {
            if (s.getVideoDefinition() == definition) {
                source = s;
                break;
            }
        }
        if (videoControls != null) {
            videoControls.updateDefinitions(sources, source);
        }
        openSource(source);
    }

    public List<VideoSource2> getVideoSourceInfoList() {
        return videoSourceInfoList;
    }

    public VideoSource2 getCurrentVideoSourceInfo() {
        return currentVideoSourceInfo;
    }

    /** Marks the held sources as no longer valid (the network or the sign-in changed). */
    public void resetVideoSourceInfoValid() {
        videoSourceInfoValid = false;
    }

    boolean isVideoSourceInfoValid() {
        return videoSourceInfoValid;
    }

    /** Switches to another held source, keeping the play position. */
    void openSource(VideoSource2 source) {
        // The position is read before setVideoPath resets the prepared flag and pendingSeek; when
        // not prepared, the pending seek, -1 when none, is carried instead.
        int position = prepared ? getCurrentPosition() : pendingSeek;
        // Counts as a switch only when another source was already current; opening the first
        // source or the same object again is not one.
        boolean changed = currentVideoSourceInfo != null && currentVideoSourceInfo != source;
        currentVideoSourceInfo = source;
        setVideoPath(source.getVideoUrl());
        // Set after setVideoPath so onPrepared seeks the new stream; switching at 90000 ms resumes
        // the new definition at 90000 ms.
        if (changed && position > 0) {
            pendingSeek = position;
        }
        // programInfo is the fresh one setVideoPath just made, so the profile event belongs to the
        // new stream's statistics.
        if (changed && programInfo != null) {
            programInfo.addProfileEvent(new ProfileEvent(source.getVideoBitRate()));
        }
    }

    /** Opens a stream; it plays once prepared when start() was called. */
    public void setVideoPath(String path) {
        // Closes the previous stream's statistics first, ending any running play span.
        finishProgram();
        videoUrl = path;
        prepared = false;
        // Per-stream state is reset, but playWhenReady is kept, so a start issued earlier still
        // plays the new stream once prepared.
        pendingSeek = -1;
        videoWidth = 0;
        videoHeight = 0;
        bufferPercent = 0;
        stallingStartTime = 0;
        // Holds the opened address itself until the probe reports where it is finally served from.
        hmsUrl = path;
        stallingRtt = "";
        // The player and its listeners are created once; later paths reset it to the idle state
        // that setDataSource needs.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(playerListener);
            mediaPlayer.setOnCompletionListener(playerListener);
            mediaPlayer.setOnErrorListener(playerListener);
            mediaPlayer.setOnInfoListener(playerListener);
            mediaPlayer.setOnBufferingUpdateListener(playerListener);
            mediaPlayer.setOnVideoSizeChangedListener(playerListener);
        } else {
            mediaPlayer.reset();
        }
        programInfo = new ProgramInfo(contentId);
        programInfo.setURL(path);
        programInfo.setStartTime(System.currentTimeMillis());
        // isLive reads the current source, so a path opened directly after sources were set takes
        // that source's service type.
        programInfo.setServiceType(isLive() ? "LiveTV" : "VOD");
        if (currentVideoSourceInfo != null) {
            programInfo.setVideoQualitySetByUser(currentVideoSourceInfo.getVideoDefinition());
        }
        prepareStartTime = SystemClock.elapsedRealtime();
        // TrafficStats gives a negative value when the count is unsupported; onPrepared then skips
        // the speed.
        prepareRxBytes = TrafficStats.getUidRxBytes(Process.myUid());
        // A null or empty path is reported as a start error without touching the player, and the
        // method returns before scheduling the WatchDog timer.
        if (TextUtils.isEmpty(path)) {
            onPlayerError(new IllegalArgumentException("empty video url"), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        try {
            mediaPlayer.setDataSource(path);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setVolume(volume, volume);
            // prepareAsync returns at once; onPrepared later seeks, starts and notifies.
            mediaPlayer.prepareAsync();
            probeStream(path);
        } catch (Exception e) {
            // A failure of setDataSource, setSurface or prepareAsync is reported as a start error.
            onPlayerError(e, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        // Restarts the periodic report timer, aligned to the wall clock.
        scheduleWatchDog();
    }

    /**
     * Asks the stream's server once, on a worker thread, for the address it is finally served
     * from and how long the server takes to answer.
     */
    private void probeStream(final String path) {
        // Only addresses starting with "http", so http and https, are probed.
        if (!path.startsWith("http")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String finalUrl = path;
                long begin = SystemClock.elapsedRealtime();
                HttpURLConnection connection = null;
                try {
                    // At most five HEAD requests, following redirects by hand so each Location can
                    // be resolved against the address that sent it, for example a relative path
                    // after a 302.
                    for (int i = 0; i < 5; i++) {
                        connection = (HttpURLConnection) new URL(finalUrl).openConnection();
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("HEAD");
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        int code = connection.getResponseCode();
                        String location = connection.getHeaderField("Location");
                        connection.disconnect();
                        // Stops at the first answer that is not 3xx, or a 3xx without Location;
                        // finalUrl is then the last address asked.
                        if (code / 100 != 3 || TextUtils.isEmpty(location)) {
                            break;
                        }
                        finalUrl = new URL(new URL(finalUrl), location).toString();
                    }
                } catch (Exception e) {
                    // After a failure the last address reached and the time spent are still
                    // reported.
                    Log.e(TAG, "probe " + path + ": " + e);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String redirected = finalUrl;
                // The time covers every hop of the redirect chain, not one request.
                final long rtt = SystemClock.elapsedRealtime() - begin;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ignored when another path was opened meanwhile, or after release cleared
                        // videoUrl, so a slow probe cannot overwrite the new stream's values.
                        if (!path.equals(videoUrl)) {
                            return;
                        }
                        hmsUrl = redirected;
                        stallingRtt = String.valueOf(rtt);
                        if (playerRedirectUrlListener != null) {
                            playerRedirectUrlListener.onPlayerRedirectUrl(redirected);
                        }
                    }
                });
            }
        }, "EMVideoView-probe").start();
    }

    // ---------------------------------------------------------------- playback

    public void start() {
        // The wish to play is kept even when not prepared; onPrepared then starts playback.
        playWhenReady = true;
        if (prepared && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            onStarted();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            onStopped();
            // The state listener hears of a pause only when playback was really running.
            if (playerStateListener != null) {
                playerStateListener.onPlayerStateChange(true);
            }
        }
    }

    /** Plays the current stream again from its start. */
    public void restart() {
        // Prepared: rewind and play. Otherwise the stream is opened again and plays once prepared;
        // with no path nothing happens.
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            start();
        } else if (videoUrl != null) {
            setVideoPath(videoUrl);
            start();
        }
    }

    /**
     * Before preparation the position is kept for onPrepared; it is cast to int, so it must fit in
     * an int of milliseconds.
     */
    public void seekTo(long position) {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        } else {
            pendingSeek = (int) position;
        }
    }

    /** Stops playback; the stream must be opened again to play. */
    public void stopPlayback() {
        playWhenReady = false;
        // stop is only called on a prepared player, and the running span is closed first so its
        // time is counted.
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                onStopped();
            }
            mediaPlayer.stop();
        }
        // After this, start does nothing until setVideoPath or restart opens the stream again.
        prepared = false;
        clearSurface();
    }

    /** Stops playback and drops the opened stream; the sources stay held. */
    public void reset() {
        // Stops first, then closes the statistics, then returns the player to idle; the sources
        // and the player object stay.
        stopPlayback();
        finishProgram();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // With no path left, restart has nothing to reopen.
        videoUrl = null;
        pendingSeek = -1;
    }

    /** Frees the player; the view can open a stream again afterwards. */
    public void release() {
        stopPlayback();
        finishProgram();
        // A last report, marked as not on a whole period point, carries what was gathered since
        // the previous one.
        if (cycleReportWatchDogSwitch) {
            sendWatchDogData(false);
        }
        // Cancels the periodic, real-time and posted probe tasks; a probe finishing later is
        // ignored because videoUrl is cleared.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            // A new player is created by the next setVideoPath.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        videoUrl = null;
        notWifiTipsView.clear();
        if (videoControls != null) {
            videoControls.updatePlaybackState(false);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getDuration() {
        return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        if (prepared && mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        // Before preparation the pending seek is shown, so the controls point where playback will
        // begin.
        return pendingSeek > 0 ? pendingSeek : 0;
    }

    /** How far ahead of the play position the media is buffered, in milliseconds. */
    public long getBufferedDuration() {
        // With a 100000 ms duration, 40 percent buffered and the position at 30000 ms, this gives
        // 40000 − 30000 = 10000 ms. The long cast keeps duration times percent from overflowing,
        // and results below zero become 0.
        long buffered = (long) getDuration() * bufferPercent / 100 - getCurrentPosition();
        return buffered > 0 ? buffered : 0;
    }

    /** The time played since this was last asked, in milliseconds. */
    public long getPlayDuration() {
        // With 5000 ms saved and a span started 3000 ms ago this returns 8000 and leaves −3000;
        // when that span ends after 7000 ms, onStopped adds 7000 and 4000 remains for the next
        // call.
        long played = playDuration;
        playDuration = 0;
        if (playStartTime > 0) {
            long now = SystemClock.elapsedRealtime();
            played += now - playStartTime;
            // The part of the running span already counted here is taken off when it ends.
            playDuration = playStartTime - now;
        }
        return played;
    }

    /** The time from opening the stream until it was prepared, in milliseconds. */
    public long getInitBufferTime() {
        return initBufferTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** The H.264 profile of the video: 0 baseline, 1 main, 2 high, -1 unknown. */
    public int getVideoCodeProfile() {
        // Tracks are read only from a prepared player.
        if (!prepared || mediaPlayer == null) {
            return -1;
        }
        try {
            // The first video track whose format has a profile key decides; its value is compared
            // only with the AVC profile constants.
            for (MediaPlayer.TrackInfo track : mediaPlayer.getTrackInfo()) {
                MediaFormat format = track.getFormat();
                if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO && format != null
                        && format.containsKey(MediaFormat.KEY_PROFILE)) {
                    switch (format.getInteger(MediaFormat.KEY_PROFILE)) {
                        case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                            return 0;
                        case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                            return 1;
                        case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                            return 2;
                        default:
                            return -1;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure reading the tracks gives -1.
            Log.e(TAG, "track info: " + e);
        }
        return -1;
    }

    /** The address the stream is finally served from (after redirects). */
    public String getHmsUrl() {
        return hmsUrl;
    }

    /** The download speed while the stream was opened, in KB/s (0 when not known). */
    public long getNetSpeed() {
        // Set per prepare as bytes per millisecond, about KB/s: 3000000 bytes in 1500 ms gives
        // 2000. It keeps the previous value when a prepare could not measure it.
        return netSpeed;
    }

    /** How long the stream's server took to answer, in milliseconds ("" before it answered). */
    public String getStallingRtt() {
        return stallingRtt;
    }

    /** The mobile signal strength in dBm ("" when there is none). */
    public String getDbm() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            SignalStrength strength = tm == null ? null : tm.getSignalStrength();
            if (strength != null) {
                // Returns the dBm of the first cell strength listed; an empty list or any
                // exception gives "".
                for (CellSignalStrength cell : strength.getCellSignalStrengths()) {
                    return String.valueOf(cell.getDbm());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "signal: " + e);
        }
        return "";
    }

    public void setVolume(float volume) {
        // Kept for players created or reset later.
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        matrixManager.applyScaleType(textureView, scaleType);
    }

    public void setReleaseOnDetachFromWindow(boolean releaseOnDetach) {
        this.releaseOnDetachFromWindow = releaseOnDetach;
    }

    /** Whether the last picture is cleared when playback stops. */
    public void autoClearSurface(boolean clear) {
        this.autoClearSurface = clear;
    }

    private void clearSurface() {
        if (autoClearSurface) {
            // Only hides the texture; onPrepared makes it visible again.
            textureView.setVisibility(INVISIBLE);
        }
    }

    // ---------------------------------------------------------------- controls and tips

    public void setControls(VideoControlsMobile controls) {
        // Replaces earlier controls, which are removed from the view.
        if (videoControls != null) {
            removeView(videoControls);
        }
        videoControls = controls;
        if (controls != null) {
            // The controls fill the view, and the tip is brought to the front so it stays above
            // them.
            addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controls.setVideoView(this);
            notWifiTipsView.bringToFront();
        }
    }

    public VideoControlsMobile getVideoControls() {
        return videoControls;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch toggles the controls; returning true for every event keeps the
        // whole gesture here, so the up event arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (videoControls != null) {
                videoControls.toggleVisibility();
            }
            // Reports the tap as a click for accessibility services.
            performClick();
        }
        return true;
    }

    /** Called by the controls when they are shown or hidden. */
    void onControlsVisibilityChanged(boolean visible) {
        // Passed on from the controls to the app's listener, if any.
        if (touchScreenControllerShowListener != null) {
            touchScreenControllerShowListener.onControllerVisible(visible);
        }
    }

    /** The text of the not-Wi-Fi tip's order line. */
    public void setFreeText(String text) {
        ((TextView) notWifiTipsView.findViewById(R.id.order_tips)).setText(text);
    }

    /** Shows or hides the not-Wi-Fi tip's order line. */
    public void setChangShiText(boolean show) {
        // Looks up the tip's order line by id each time it is called.
        notWifiTipsView.findViewById(R.id.order_tips).setVisibility(show ? VISIBLE : GONE);
    }

    private class TipsListener implements NotWifiTipsView.NotWifiListener {
        @Override
        public void orderTipsClickListener() {
            // The tip's order button goes the same way as its toOrder callback.
            toOrder();
        }

        @Override
        public void changeClearFree() {
            // Switches to the standard definition through the controls, then undoes a pause the
            // tip caused.
            if (videoControls != null) {
                videoControls.onStandardDefinitionClick();
            }
            resumeAfterTips();
        }

        @Override
        public void stillPlay(VideoSource2 targetSourceInfo) {
            // Switching definition goes through openSource, so the play position is kept.
            if (targetSourceInfo != null && targetSourceInfo != currentVideoSourceInfo) {
                openSource(targetSourceInfo);
            }
            resumeAfterTips();
        }

        @Override
        public void noMoreRemind() {
            noMoreRemind = true;
            resumeAfterTips();
        }

        @Override
        public void toOrder() {
            // The order request goes to the controls' listener; without controls or a listener it
            // is dropped.
            if (videoControls != null && videoControls.getGoToOrderListener() != null) {
                videoControls.getGoToOrderListener().toOrder();
            }
        }

        @Override
        public void networkChange(boolean isWifi) {
            // On Wi-Fi a shown tip is hidden and a pause it caused is undone.
            if (isWifi) {
                if (notWifiTipsView.getVisibility() == VISIBLE) {
                    notWifiTipsView.setVisibility(GONE);
                    resumeAfterTips();
                }
            } else if (!noMoreRemind && (playWhenReady || isPlaying()) && !NetworkUtil.isUnicom234G(getContext())) {
                pause();
                // Set after pause, which does not touch this flag.
                pausedByTips = true;
                notWifiTipsView.setTargetVideoSourceInfo(currentVideoSourceInfo);
                notWifiTipsView.setHighQualityVisible(currentVideoSourceInfo != null);
                notWifiTipsView.setSuperQualityVisible(true);
                notWifiTipsView.setVisibility(VISIBLE);
            }
        }
    }

    private void resumeAfterTips() {
        // The flag is cleared before start, so a second tip callback cannot start again.
        if (pausedByTips) {
            pausedByTips = false;
            start();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnBufferUpdateListener(com.devbrackets.android.exomedia.b.OnBufferUpdateListener listener) {
        this.onBufferUpdateListener = listener;
    }

    public void setVideoStallingListener(VideoStallingListener listener) {
        this.videoStallingListener = listener;
    }

    public void setTouchScreenControllerShowListener(TouchScreenControllerShowListener listener) {
        this.touchScreenControllerShowListener = listener;
    }

    public void setPlayerRedirectUrlListener(PlayerRedirectUrlListener listener) {
        this.playerRedirectUrlListener = listener;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.playerStateListener = listener;
    }

    /**
     * One object takes all six player callbacks; it is registered when the player is created.
     */
    private final PlayerListener playerListener = new PlayerListener();

    private class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            // Measured from the setVideoPath clock reading to this callback.
            initBufferTime = SystemClock.elapsedRealtime() - prepareStartTime;
            long rx = TrafficStats.getUidRxBytes(Process.myUid());
            // The speed is computed only when the byte counter is supported, has grown and time
            // has passed, so it never divides by zero.
            if (prepareRxBytes >= 0 && rx > prepareRxBytes && initBufferTime > 0) {
                netSpeed = (rx - prepareRxBytes) / initBufferTime;
            }
            // Shows the texture that clearSurface may have hidden.
            textureView.setVisibility(VISIBLE);
            // The size is taken only when the player reports a width; otherwise it stays 0 until
            // onVideoSizeChanged.
            if (mp.getVideoWidth() > 0) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                matrixManager.setVideoSize(videoWidth, videoHeight);
            }
            programInfo.setInitBufferDelay(initBufferTime);
            programInfo.setInitDownloadSpeed(netSpeed);
            programInfo.setStreamLength(mp.getDuration());
            programInfo.setVideoWidth(videoWidth);
            programInfo.setVideoHight(videoHeight);
            // The stream host is taken from the opened address, not the redirected one.
            programInfo.setStreamIP(Uri.parse(videoUrl).getHost());
            // The kept position is applied before starting, so playback begins there; pendingSeek
            // is cleared either way.
            if (pendingSeek > 0) {
                mp.seekTo(pendingSeek);
            }
            pendingSeek = -1;
            if (playWhenReady) {
                mp.start();
                onStarted();
            }
            // Sent only when the real-time switch is on, after the size is known.
            sendRealTimeFixParams();
            if (videoControls != null) {
                videoControls.onPrepared();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Closes the play span; playWhenReady is cleared so a later prepare does not start by
            // itself.
            onStopped();
            playWhenReady = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true tells MediaPlayer the error was handled, so it does not call
            // onCompletion as well.
            onPlayerError(new Exception("media player error what=" + what + " extra=" + extra), what, extra);
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Info before preparation is ignored. A stall opens only if none is open and closes
            // only an open one, so repeated messages count once.
            if (!prepared) {
                return false;
            }
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && stallingStartTime == 0) {
                stallingStartTime = SystemClock.elapsedRealtime();
                if (videoStallingListener != null) {
                    videoStallingListener.onStallingStart();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && stallingStartTime > 0) {
                // A stall from 12000 to 15500 elapsed ms lasts 3500 ms; it is recorded as a
                // wall-clock span ending now and as 3 whole seconds.
                long stallingTime = SystemClock.elapsedRealtime() - stallingStartTime;
                long now = System.currentTimeMillis();
                programInfo.addStallingTrack(now - stallingTime, now);
                watchDogRawData.getReceiverRecorder().addSecondsWithNoDataTrack(stallingTime / 1000);
                stallingStartTime = 0;
                if (videoStallingListener != null) {
                    videoStallingListener.onStallingEnd(stallingTime);
                }
            }
            return false;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Kept for getBufferedDuration and passed to the listener.
            bufferPercent = percent;
            if (onBufferUpdateListener != null) {
                onBufferUpdateListener.onBufferingUpdate(percent);
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Size changes after preparation reach the scaling, but not programInfo.
            videoWidth = width;
            videoHeight = height;
            matrixManager.setVideoSize(width, height);
        }
    }

    private void onPlayerError(Exception e, int what, int extra) {
        Log.e(TAG, "play " + videoUrl + " failed", e);
        if (programInfo != null) {
            programInfo.setResult(1);
            programInfo.setErrorDesc(e.getMessage());
        }
        // Errors after preparation count as interruptions, earlier ones as start errors.
        if (prepared) {
            watchDogRawData.getReceiverRecorder().addMediaInterruptError();
            watchDogRawData.getErrorEventRecorder().addErrorEvent(ErrorEvent2.MEDIA_INTERRUPTION, e.getMessage(), videoUrl);
        } else {
            watchDogRawData.getReceiverRecorder().addMediaStartError();
            watchDogRawData.getErrorEventRecorder().addErrorEvent(ErrorEvent2.MEDIA_START_ERROR, e.getMessage(), videoUrl);
        }
        // Closes a running span before prepared is cleared, so its time still counts.
        if (playStartTime > 0) {
            onStopped();
        }
        // The player is not reset here; a new path or restart is needed to play again.
        prepared = false;
        if (videoControls != null) {
            videoControls.updatePlaybackState(false);
        }
        if (onErrorListener != null) {
            onErrorListener.onError(e, what, extra);
        }
    }

    private void onStarted() {
        // A span already running keeps its start, so repeated starts do not reset it.
        if (playStartTime == 0) {
            playStartTime = SystemClock.elapsedRealtime();
        }
        watchDogRawData.setLive(isLive());
        if (videoControls != null) {
            videoControls.updatePlaybackState(true);
        }
        if (playerStateListener != null) {
            playerStateListener.onPlayerStateChange(false);
        }
        // The task is removed first so exactly one is pending; it first fires REAL_TIME_PERIOD
        // after the start.
        if (realTimeWatchDogSwitch) {
            handler.removeCallbacks(realTimeTask);
            handler.postDelayed(realTimeTask, REAL_TIME_PERIOD);
        }
    }

    /** Ends the running play span: adds it to the play time and to the statistics. */
    private void onStopped() {
        // A 65400 ms span adds 65400 ms of play time, a wall-clock track ending now, and 65 whole
        // seconds for the current bitrate.
        if (playStartTime > 0) {
            long span = SystemClock.elapsedRealtime() - playStartTime;
            playDuration += span;
            long now = System.currentTimeMillis();
            if (programInfo != null) {
                programInfo.addPlayDurationTrack(now - span, now);
            }
            if (currentVideoSourceInfo != null) {
                watchDogRawData.getReceiverRecorder().addProfilePlaySecondsTrack(currentVideoSourceInfo.getVideoBitRate(), span / 1000);
            }
            playStartTime = 0;
        }
        // The real-time task is cancelled even when no span was running.
        handler.removeCallbacks(realTimeTask);
        if (videoControls != null) {
            videoControls.updatePlaybackState(false);
        }
    }

    private boolean isLive() {
        return currentVideoSourceInfo != null && currentVideoSourceInfo.isLive();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the default true, leaving the window frees the player.
        if (releaseOnDetachFromWindow) {
            release();
        }
    }

    // ---------------------------------------------------------------- WatchDog statistics

    /** Closes the statistics of the stream played so far. */
    private void finishProgram() {
        // Runs at most once per ProgramInfo, since the field is cleared after it is added.
        if (programInfo != null) {
            if (playStartTime > 0) {
                onStopped();
            }
            programInfo.setEndTime(System.currentTimeMillis());
            watchDogRawData.getProgramInfoRawDataArrayList().add(programInfo);
            programInfo = null;
        }
    }

    private final Runnable watchDogTask = new Runnable() {
        @Override
        public void run() {
            // With the switch off the task ends without rescheduling itself.
            if (!cycleReportWatchDogSwitch) {
                return;
            }
            // The running program is reported up to this point and goes on in a fresh copy.
            ProgramInfo running = programInfo;
            // A running span is split here: it is closed into the reported program and reopened on
            // the copy, so the next report counts only later time.
            boolean playing = playStartTime > 0;
            if (running != null) {
                if (playing) {
                    onStopped();
                }
                running.setEndTime(System.currentTimeMillis());
                watchDogRawData.getProgramInfoRawDataArrayList().add(running);
                try {
                    // The copy continues the same stream with a new start time; if cloning is
                    // refused the field is left null.
                    programInfo = (ProgramInfo) running.clone();
                    programInfo.setStartTime(System.currentTimeMillis());
                } catch (CloneNotSupportedException e) {
                    programInfo = null;
                }
                if (playing) {
                    onStarted();
                }
            }
            // Sent even when no stream is open, then rescheduled for the next whole multiple of
            // the period.
            sendWatchDogData(true);
            scheduleWatchDog();
        }
    };

    private void scheduleWatchDog() {
        handler.removeCallbacks(watchDogTask);
        if (cycleReportWatchDogSwitch) {
            // With a 300000 ms period and the clock at 120000 ms past a multiple, the delay is
            // 180000 ms, so the report falls on the next whole five minutes.
            handler.postDelayed(watchDogTask, broadcastPeriod - System.currentTimeMillis() % broadcastPeriod);
        }
    }

    /**
     * Broadcasts the statistics gathered since the last broadcast; isWholePoint marks the
     * broadcasts made at the whole multiples of the period.
     */
    private void sendWatchDogData(boolean isWholePoint) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("WatchDogRawData", watchDogRawData);
        Intent intent = new Intent(WATCH_DOG_ACTION);
        // setPackage keeps delivery inside this app, and the permission is required of receivers
        // as well.
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("isWholePoint", isWholePoint);
        intent.putExtra("data", bundle);
        getContext().sendBroadcast(intent, WATCH_DOG_PERMISSION);
        // The sent object is not touched again; gathering goes on in a fresh one that keeps the
        // live flag.
        WatchDogRawData next = new WatchDogRawData();
        next.setLive(watchDogRawData.isLive());
        watchDogRawData = next;
    }

    private void sendRealTimeFixParams() {
        if (!realTimeWatchDogSwitch) {
            return;
        }
        RealTimeFixedParams params = new RealTimeFixedParams();
        params.setURL(videoUrl);
        params.setServiceType(isLive() ? "LiveTV" : "VOD");
        Uri uri = Uri.parse(videoUrl);
        params.setStreamIP(uri.getHost());
        // When the address names no port, getPort gives -1 and 443 is used for https, 80
        // otherwise.
        params.setStreamPort(uri.getPort() > 0 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80));
        params.setVideoWidth(videoWidth);
        params.setVideoHight(videoHeight);
        if (currentVideoSourceInfo != null) {
            // Without a current source no bitrate is set.
            params.setVideoBitrate((int) currentVideoSourceInfo.getVideoBitRate());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("RealTimeFixParams", params);
        sendRealTime(WATCH_DOG_REAL_TIME_FIX_ACTION, bundle);
    }

    private final Runnable realTimeTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once switched off or not playing; onStarted posts it
            // again.
            if (!realTimeWatchDogSwitch || !isPlaying()) {
                return;
            }
            RealTimeDynamicParam params = new RealTimeDynamicParam();
            // The speed sent is the one measured at preparation, not a live reading.
            params.setDownloadSpeed((int) netSpeed);
            Bundle bundle = new Bundle();
            bundle.putSerializable("RealTimeDynamicParams", params);
            sendRealTime(WATCH_DOG_REAL_TIME_DYNAMIC_ACTION, bundle);
            handler.postDelayed(this, REAL_TIME_PERIOD);
        }
    };

    /**
     * Used by both real-time broadcasts, limited to this app and guarded by the same permission as
     * the periodic report.
     */
    private void sendRealTime(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("data", bundle);
        getContext().sendBroadcast(intent, WATCH_DOG_PERMISSION);
    }
}
