/*
 * Drives EMVideoView under Robolectric with the shadow media player, and asserts what its
 * listeners, controls and position report. Each test gets a fresh activity, view and controls from
 * setUp, then advances the main looper's clock with idle. Every asserted position therefore
 * follows from the shadow player's 20000 ms duration and 300 ms preparation delay. The tests cover
 * choosing and switching definitions, the trial time limit, the tip shown on mobile data, starting
 * another video, and the watch-dog broadcast after a failed source.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.devbrackets.android.exomedia.R;
import com.devbrackets.android.exomedia.b.OnDefinitionChangeListener;
import com.devbrackets.android.exomedia.stats.WatchDogRawData;
import com.unicom.wotv.custom.model.VideoSource2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EMVideoViewTest {
    private static final String SD = "http://media.example/vod/1_sd.mp4";
    private static final String HD = "http://media.example/vod/1_hd.mp4";

    private Activity activity;
    private EMVideoView view;
    private VideoControlsMobile controls;
    /**
     * Listener callbacks are appended in order, so the tests can assert the exact sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SD), new ShadowMediaPlayer.MediaInfo(20000, 300));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HD), new ShadowMediaPlayer.MediaInfo(20000, 300));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new EMVideoView(activity);
        activity.setContentView(view);
        // As the details screen wires the player.
        controls = new VideoControlsMobile(activity);
        view.setControls(controls);
        view.setOnPreparedListener(() -> events.add("prepared"));
        view.setOnCompletionListener(() -> events.add("completed"));
        view.setOnErrorListener((e, what, extra) -> events.add("error"));
        view.setPlayerStateListener(paused -> events.add(paused ? "paused" : "playing"));
    }

    private static VideoSource2 source(String url, int definition) {
        VideoSource2 source = new VideoSource2();
        source.setVideoUrl(url);
        source.setVideoDefinition(definition);
        // The bit rate is derived from the definition. Obtained now and valid for 3600000 ms, the
        // source stays valid through the whole test unless resetVideoSourceInfoValid is called.
        source.setVideoBitRate(definition * 1000);
        source.setObtainTime(System.currentTimeMillis());
        source.setValidTime(3600 * 1000);
        return source;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock, which runs the player's preparation, playback and
        // timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheChosenDefinitionAndReportsToItsListeners() {
        view.setVideoSourceInfos(Arrays.asList(source(SD, 1), source(HD, 2)), 2, "c-1");
        view.seekTo(4000);
        view.start();
        idle(400);
        // start already reports playing before preparation ends, so playing comes before prepared.
        assertEquals(Arrays.asList("playing", "prepared"), events);
        // Definition 2 is requested, so the HD source is chosen from the two.
        assertEquals(HD, view.getCurrentVideoSourceInfo().getVideoUrl());
        assertTrue(view.isPlaying());
        // A seek to 4000 before start, then 300 ms of preparation and 100 ms of play, puts the
        // position near 4100.
        assertTrue(view.getCurrentPosition() >= 4000 && view.getCurrentPosition() < 4500);
        assertEquals(300, view.getInitBufferTime());

        controls.findViewById(R.id.exomedia_controls_play_pause).performClick();
        assertFalse(view.isPlaying());
        view.start();
        // From about 4100 ms, another 17000 ms passes the 20000 ms end, so completion is reported.
        idle(17000);
        assertEquals(Arrays.asList("playing", "prepared", "paused", "playing", "completed"), events);

        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/vod/gone.mp4"), new java.io.IOException("404"));
        view.setVideoPath("http://media.example/vod/gone.mp4");
        idle(100);
        // The shadow player raises the registered IOException for this path, so error is the last
        // event.
        assertEquals("error", events.get(events.size() - 1));
    }

    @Test
    public void definitionChangesTheTrialLimitAndTheNotWifiTip() {
        final List<String> definitions = new ArrayList<>();
        controls.setOnDefinitionChangeListener(new OnDefinitionChangeListener() {
            @Override
            public void onBeforeChangeDefinition() {
            }

            @Override
            public void onStandradClicked(boolean isDispatch, boolean isDispatched) {
                definitions.add("SD " + isDispatch + " " + isDispatched);
            }

            @Override
            public void onHighClicked(boolean isDispatch, boolean isDispatched) {
                definitions.add("HD " + isDispatch + " " + isDispatched);
            }

            @Override
            public void onSuperClicked(boolean isDispatch, boolean isDispatched) {
                definitions.add("BD " + isDispatch + " " + isDispatched);
            }
        });
        final boolean[] trialOver = new boolean[1];
        controls.setArriveFreeTimeLimitListener(8000, () -> trialOver[0] = true);
        view.setVideoSourceInfos(Arrays.asList(source(SD, 1), source(HD, 2)), 2, "c-1");
        view.start();
        // 3400 ms minus 300 ms of preparation leaves playback near 3100 ms.
        idle(3400);

        // A held source of the definition is switched to where the video was.
        controls.onStandardDefinitionClick();
        idle(400);
        // The SD source is prepared anew at the old position, near 3100 ms within the tolerance of
        // 300.
        assertEquals(SD, view.getCurrentVideoSourceInfo().getVideoUrl());
        assertEquals(3100, view.getCurrentPosition(), 300);
        // No super definition is held; after a network change nothing held is valid.
        controls.onSuperDefinitionClick();
        view.resetVideoSourceInfoValid();
        controls.onHighDefinitionClick();
        assertEquals(Arrays.asList("SD true false", "BD false false", "HD false true"), definitions);

        // Playback stops once at the trial limit.
        idle(6000);
        // Another 6000 ms takes the position past the 8000 ms limit set on the controls.
        assertTrue(trialOver[0]);
        assertFalse(view.isPlaying());

        // On mobile data the tip pauses playback until the user chooses to play on.
        view.start();
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // A connectivity broadcast carrying a connected mobile network is what the view reacts to
        // here.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, mobile));
        idle(100);
        View tip = view.findViewById(R.id.exomedia_not_wifi_tips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertFalse(view.isPlaying());
        tip.findViewById(R.id.high_quality).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(view.isPlaying());
    }

    @Test
    public void anotherVideoStartsAtItsBeginning() {
        String other = "http://media.example/vod/2_hd.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), new ShadowMediaPlayer.MediaInfo(20000, 300));
        view.setVideoSourceInfos(Arrays.asList(source(SD, 1), source(HD, 2)), 2, "c-1");
        view.start();
        idle(3400);
        view.setVideoSourceInfos(Arrays.asList(source(other, 2)), 2, "c-2");
        view.start();
        idle(400);
        assertEquals(other, view.getCurrentVideoSourceInfo().getVideoUrl());
        assertTrue(view.isPlaying());
        // 400 ms after the new start, 300 of them spent preparing, the position is near 100 rather
        // than 3100; the tolerance of 300 allows 100 to 700.
        assertEquals(400, view.getCurrentPosition(), 300);
    }

    @Test
    public void theWatchDogReportOfAPlayerErrorGoesThroughAParcel() {
        // The switch is static, so it is turned off again after release to keep it from reaching
        // other tests in the same JVM.
        EMVideoView.setCycleReportWatchDogSwitch(true);
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/vod/gone.mp4"), new java.io.IOException("404"));
        view.setVideoPath("http://media.example/vod/gone.mp4");
        view.release();
        EMVideoView.setCycleReportWatchDogSwitch(false);
        Intent report = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> EMVideoView.WATCH_DOG_ACTION.equals(intent.getAction())).findFirst().get();
        // As the system delivers it to the reporter (Robolectric hands over the intent itself).
        Parcel parcel = Parcel.obtain();
        report.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        // Rebuilding the intent from the parcel shows that the raw data survives as a
        // Serializable; the first player error carries the IOException's message.
        WatchDogRawData data = (WatchDogRawData) Intent.CREATOR.createFromParcel(parcel).getBundleExtra("data").getSerializable("WatchDogRawData");
        assertEquals("404", data.getErrorEventRecorder().getPlayerErrorEvents().get(0).getErrorMessage());
    }
}
