package com.dalsaria;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dalsaria.metrics.CrashEventStore;
import com.dalsaria.metrics.PerformanceStats;
import com.dalsaria.metrics.WatchDogConfig;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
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
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stub.P9TiaServer;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchDogHttpImpTest {

    @Before
    public void setUp() {
        StubServer.start();
        // The scheduling server's fixed address, moved to this machine.
        WatchDogConfig.ServerUrls.baseUrl = "http://127.0.0.1:8090/MQMC/JSON/slb";
        SdkInitializer.getInstance().startSDK();
        AppManager.getInstance().getUser().setUid("13800000000");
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
        return P9TiaServer.reports.stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void theRealTimeValuesOfThePlayingVideoAreReported() throws Exception {
        P9TiaServer.diagnosticReportSwitch = "0";
        P9TiaServer.realtimeSwitch = "1";
        int before = P9TiaServer.registrations.size();
        new WatchDogHttpImp(RuntimeEnvironment.getApplication());
        // Time synced, TIA address got, device registered: the player is told to report.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EMVideoView player = new EMVideoView(activity);
        activity.setContentView(player);
        String url = "http://media.example/live/1.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 200));
        VideoSource2 source = new VideoSource2();
        source.setVideoUrl(url);
        source.setVideoDefinition(2);
        waitFor(() -> P9TiaServer.registrations.size() > before && listensToThePlayer());
        player.setVideoSourceInfos(Collections.singletonList(source), 2, "c-1");
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> reports("/TIA/JSON/Realtime") == 1);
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
        P9TiaServer.diagnosticReportSwitch = "1";
        P9TiaServer.diagnosticReportInterval = 300;
        P9TiaServer.crashlogSwitch = "1";
        for (int i = 0; i < 4; i++) {
            PerformanceStats.saveCrashMsg("crash " + i);
        }
        new WatchDogHttpImp(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // The crash log goes out within half the upload delay (under 75 s) after registration.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return reports("/TIA/JSON/CrashLog") == 3;
        });
        waitFor(() -> CrashEventStore.getInstance().loadAllEvents().isEmpty());
        assertEquals(3, reports("/TIA/JSON/CrashLog"));
    }
}
