package com.dalsaria;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dalsaria.metrics.CrashEventStore;
import com.dalsaria.metrics.ErrorEventStore;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.SdkInitializer;
import com.unicom.common.utils.CrashLogger;
import com.unicom.wotv.custom.model.VideoSource2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.TiaServer;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchDogHttpImpTest {

    @Before
    public void setUp() {
        StubServer.start();
        // The device is on a Wi-Fi network (192.168.1.0/24).
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0;
        dhcp.netmask = 0x00FFFFFF;
        dhcp.dns1 = 0x0101A8C0;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long reports(String path) {
        return TiaServer.reports.stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void theRealTimeValuesOfThePlayingVideoAreReported() throws Exception {
        TiaServer.diagnosticReportSwitch = "0";
        TiaServer.realtimeSwitch = "1";
        // An earlier registration in this JVM may have left the players' periodic broadcasts on;
        // their whole-point broadcast restarts the real-time period.
        EMVideoView.setCycleReportWatchDogSwitch(false);
        int before = TiaServer.registrations.size();
        long reported = reports("/TIA/JSON/Realtime");
        SdkInitializer.getInstance().startSDK();
        // Time synced, TIA address got, device registered: the player is told to report.
        new WatchDogHttpImp(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EMVideoView player = new EMVideoView(activity);
        activity.setContentView(player);
        String url = "http://media.example/live/1.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 200));
        VideoSource2 source = new VideoSource2();
        source.setVideoUrl(url);
        source.setVideoDefinition(2);
        waitFor(() -> TiaServer.registrations.size() > before && listensToThePlayer());
        player.setVideoSourceInfos(Collections.singletonList(source), 2, "c-1");
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // (the module's own reporter, if this test's start made it, reports it too)
        waitFor(() -> reports("/TIA/JSON/Realtime") > reported);
    }

    /** The reporter registered for the player's real-time broadcasts. */
    private static boolean listensToThePlayer() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction("watch_dog_real_time_dynamic_params_receiver_action")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void onlyTheLastThreeCrashesAreSentAndAllAreCleared() throws Exception {
        TiaServer.diagnosticReportSwitch = "1";
        TiaServer.diagnosticReportInterval = 300;
        TiaServer.crashlogSwitch = "1";
        // Earlier starts in this JVM have chained the host app's crash handler and this one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        SdkInitializer.getInstance().startSDK();
        // Four crashes caught by the app's crash handler before the reporter starts.
        for (int i = 0; i < 4; i++) {
            CrashLogger.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crash " + i));
        }
        new WatchDogHttpImp(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // The crash log goes out within half the upload delay (under 75 s) after registration.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return crashesSent().size() == 3;
        });
        waitFor(() -> CrashEventStore.getInstance().loadAllEvents().isEmpty());
        assertEquals(new TreeSet<>(Arrays.asList("crash 1", "crash 2", "crash 3")), crashesSent());
    }

    private static Set<String> crashesSent() {
        Set<String> sent = new TreeSet<>();
        for (String report : TiaServer.reports) {
            Matcher m = Pattern.compile("IllegalStateException: (crash \\d)").matcher(report);
            if (report.startsWith("/TIA/JSON/CrashLog") && m.find()) {
                sent.add(m.group(1));
            }
        }
        return sent;
    }

    @Test
    public void uploadedPlayerErrorsAreNotSentAgain() throws Exception {
        TiaServer.diagnosticReportSwitch = "1";
        TiaServer.diagnosticReportInterval = 300;
        TiaServer.errorEventSwitch = "1";
        int before = TiaServer.registrations.size();
        SdkInitializer.getInstance().startSDK();
        WatchDogHttpImp reporter = new WatchDogHttpImp(RuntimeEnvironment.getApplication());
        waitFor(() -> TiaServer.registrations.size() > before && listensToThePlayer());
        // The report timer's first tick; the player's next whole-point report then holds 21
        // streams that failed to open, more errors than the 20 the device may keep.
        reporter.new CycleReportTask().run();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EMVideoView player = new EMVideoView(activity);
        activity.setContentView(player);
        String gone = "http://media.example/vod/gone-";
        for (int i = 0; i < 21; i++) {
            ShadowMediaPlayer.addException(DataSource.toDataSource(gone + i), new java.io.IOException("404"));
            player.setVideoPath(gone + i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        // The second tick sends them and the device drops them; the third has none left to send.
        for (int tick = 2; tick <= 3; tick++) {
            reporter.new CycleReportTask().run();
            String cycle = "\"SequenceNumber\":" + tick + ",";
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return TiaServer.reports.stream().anyMatch(r -> r.startsWith("/TIA/JSON/Periodic") && r.contains(cycle))
                        && ErrorEventStore.getInstance().loadAllEvents().stream().noneMatch(e -> String.valueOf(e.getURL()).startsWith(gone));
            });
        }
        player.release();
        for (int i = 0; i < 21; i++) {
            String url = "\"" + gone + i + "\"";
            assertEquals(1, TiaServer.reports.stream().filter(r -> r.startsWith("/TIA/JSON/ErrorEvent") && r.contains(url)).count());
        }
    }
}
