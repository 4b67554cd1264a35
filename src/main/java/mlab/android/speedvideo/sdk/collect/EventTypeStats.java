/*
 * Turns the session's events into an event log and into figures derived from it. Each record
 * method handles one event type and logs it with the playback state read from the same provider's
 * PlaybackStateRecorder. startStats starts the traffic counters and opens the first buffering
 * segment. Play and rebuffer events close and open segments, and finishStats closes whatever is
 * still open. completeStats logs the completion and builds the seek figures from the full log;
 * until then getSeekCount returns 0.
 */
package mlab.android.speedvideo.sdk.collect;

import mlab.android.speedvideo.sdk.events.SVEvent;
import mlab.android.speedvideo.sdk.events.SVEventOnClickUrlStart;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressPause;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressStart;
import mlab.android.speedvideo.sdk.events.SVEventReportBufferedDuration;
import mlab.android.speedvideo.sdk.events.logging.BufferedDurationTrafficLogger;
import mlab.android.speedvideo.sdk.events.logging.RebufferTimeCalculator;
import mlab.android.speedvideo.sdk.events.logging.SDKEventFullInfoLogger;
import mlab.android.speedvideo.sdk.events.logging.SegmentTrafficLogger;
import mlab.android.speedvideo.sdk.events.logging.TrafficBytesLogger;
import mlab.android.speedvideo.sdk.events.logging.VideoAccessDelayLogger;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.recorders.Recorder;

/**
 * Logs the session's events with the playback state they came in, and what follows from them:
 * the access delay (click to initial buffering), the traffic of each buffering stretch, the
 * paused time, the buffered bitrate, and, at completion, the seeks and the rebuffering they
 * caused.
 */
public class EventTypeStats implements Recorder, EventLogProvider {
    private final RecorderProvider repo;
    private final SDKEventFullInfoLogger logger = new SDKEventFullInfoLogger();
    private final VideoAccessDelayLogger accessDelay = new VideoAccessDelayLogger();
    private final SegmentTrafficLogger segments = new SegmentTrafficLogger();
    private final TrafficBytesLogger traffic = new TrafficBytesLogger();
    private final BufferedDurationTrafficLogger buffered = new BufferedDurationTrafficLogger();
    /**
     * Null until completeStats builds it from the finished log.
     */
    private RebufferTimeCalculator rebuffer;
    /**
     * 0 means no pause is open.
     */
    private long pauseStart;
    /**
     * Sum of the closed pauses; a pause still open at finishStats is added there.
     */
    private long pausedMillis;

    public EventTypeStats(RecorderProvider repo) {
        this.repo = repo;
    }

    private int playbackState() {
        Recorder state = repo.getRecorders().get(PlaybackStateRecorder.class);
        // A missing recorder reads as state 0.
        return state == null ? 0 : ((PlaybackStateRecorder) state).getState();
    }

    public final void recordInit(SDKEventMessage message) {
        buffered.setInitInfo(message.getInitInfo());
    }

    /** Initial buffering starts. */
    public final void startStats(SDKEventMessage message) {
        accessDelay.onInitBuffer(message.getTimestamp());
        traffic.start();
        buffered.start();
        // Initial buffering is the first segment, which recordPlay closes.
        segments.startRecording(message.getTimestamp());
    }

    public final void recordPlay(SDKEventMessage message) {
        logger.logOnPlay(message, playbackState());
        segments.stopRecording(message.getTimestamp());
    }

    public final void recordRebufferStart(SDKEventMessage message) {
        logger.logOnRebufferStart(message, playbackState());
        segments.startRecording(message.getTimestamp());
    }

    public final void recordRebufferEnd(SDKEventMessage message) {
        logger.logOnRebufferEnd(message, playbackState());
        segments.stopRecording(message.getTimestamp());
    }

    public final void recordNetworkInfo(SDKEventMessage message) {
        // Network-info moments are recorded by the session's CastMenu; without one, nothing is
        // recorded.
        Recorder playback = repo.getRecorders().get(CastMenu.class);
        if (playback != null) {
            ((CastMenu) playback).recordNetworkEvent(message);
        }
    }

    public final void recordSdkEvent(SDKEventMessage message) {
        SVEvent event = message.getEvent();
        logger.logSDKEvent(message, playbackState());
        if (event instanceof SVEventOnClickUrlStart) {
            accessDelay.onClickUrlStart(message.getTimestamp());
        } else if (event instanceof SVEventReportBufferedDuration) {
            buffered.onReportBufferedDuration(((SVEventReportBufferedDuration) event).getBufferedDuration());
        } else if (event instanceof SVEventOnUserPressPause) {
            // Repeated pause presses keep the first time: pauses at 10000 and 12000 ms followed by
            // a start at 15000 ms count 5000 ms.
            if (pauseStart == 0) {
                pauseStart = message.getTimestamp();
            }
        } else if (event instanceof SVEventOnUserPressStart) {
            endPause(message.getTimestamp());
        }
    }

    private void endPause(long now) {
        // A start press with no open pause adds nothing.
        if (pauseStart > 0) {
            pausedMillis += now - pauseStart;
            pauseStart = 0;
        }
    }

    /** The session stops. */
    public final void finishStats(SDKEventMessage message) {
        logger.logOnDestroyed(message, playbackState());
        segments.endSegmentIfActive(message.getTimestamp());
        traffic.stop();
        // A pause still open at stop counts up to the stop time.
        endPause(message.getTimestamp());
    }

    public final void completeStats(SDKEventMessage message) {
        logger.logOnComplete(message, playbackState());
        // The calculator reads the log after the completion entry has been added.
        rebuffer = new RebufferTimeCalculator(logger.getEvents());
    }

    @Override
    public SDKEventFullInfoLogger getLogger() {
        return logger;
    }

    public long getAccessDelayMillis() {
        return accessDelay.getAccessDelayMillis();
    }

    public long getPausedMillis() {
        return pausedMillis;
    }

    public long getTrafficBytes() {
        return traffic.getDeltaBytes();
    }

    /** Each buffering stretch as "start,end,length,bytes;". */
    public String getSegmentLog() {
        return segments.getLog();
    }

    /** Kbps, 0 until the player reported its buffered duration. */
    public double getBufferedBitrate() {
        return buffered.isStarted() ? buffered.getBufferedBitrate() : 0;
    }

    public int getSeekCount() {
        return rebuffer == null ? 0 : rebuffer.getSeekCount();
    }
}
