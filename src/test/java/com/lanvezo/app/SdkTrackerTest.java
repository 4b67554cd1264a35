/*
 * Tests the video tracking singleton against StubServer. The first test initializes the tracker
 * and waits on its listener. It then plays one video through start, alive, pause, resume, seek and
 * stop, and checks the report events and the start, heart-beat and end play records that reach the
 * tracking host, which all share one session id. It then starts two videos without a stop to check
 * that the first session gets an end. The second test clears the install flag and the login
 * session id by reflection, runs the install report, and checks that the flag stays unset.
 */
package com.lanvezo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lanvezo.app.device2.AppSetup;
import com.lanvezo.app.device2.ReportConfig;
import com.lanvezo.app.login.LoginManager;
import com.lanvezo.app.util.PrefsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkTrackerTest {

    /**
     * Checks for up to ten seconds, idling the main looper between checks so posted callbacks run,
     * then asserts the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The event parameter of each report request, in the order the server received them.
     */
    private static List<String> events(StubServer server) {
        List<String> events = new ArrayList<>();
        for (StubServer.Request r : server.received("irs01.com", "/sdk/report")) {
            events.add(r.param("event"));
        }
        return events;
    }

    /**
     * Play records as "type:upid", so one session's records share the part after the colon.
     */
    private static List<String> plays(StubServer server) {
        List<String> plays = new ArrayList<>();
        for (StubServer.Request r : server.received("irs01.com", "/hvt")) {
            plays.add(r.param("type") + ":" + r.param("upid"));
        }
        return plays;
    }

    /** The BesTV calls of the details screen: start, alive, pause, resume, seek, stop. */
    @Test
    public void playEventsOfATrackedVideoReachTheTrackingServer() throws Exception {
        StubServer server = StubServer.start();
        final boolean[] done = new boolean[1];
        SdkTracker.getInstance().InitSdkTracker(RuntimeEnvironment.getApplication(), new SdkTrackerListener() {
            @Override
            public void onInitComplete() {
                done[0] = true;
            }

            @Override
            public void onInitFailed() {
            }
        });
        waitFor(() -> done[0]);
        assertTrue(SdkTracker.hasInited());
        // The first login request carries the channel "update".
        assertEquals("update", server.received("irs01.com", "/sdk/login").get(0).param("channel"));

        SdkTracker tracker = SdkTracker.getInstance();
        tracker.VideoStart("cp-123", 5400000, 0);
        tracker.VideoAlive(1000);
        tracker.VideoPaused();
        tracker.VideoResumed();
        tracker.VideoSeek();
        tracker.VideoStop();
        // Six calls give five report events (alive gives none) after the three from
        // initialization, and three play records: start, a heart beat for alive, end for stop.
        waitFor(() -> events(server).size() == 8 && plays(server).size() == 3);

        assertEquals("[SETUP, STARTUP, INIT, VS, VP, VR, VK, VE]", events(server).toString());
        // Index 3 is VS, the start report, which carries the content id as fdn.
        StubServer.Request start = server.received("irs01.com", "/sdk/report").get(3);
        assertEquals("cp-123", start.param("fdn"));
        List<String> plays = plays(server);
        // The session id is whatever follows "start:" in the first record; all three records must
        // use it.
        String session = plays.get(0).substring("start:".length());
        assertEquals("[start:" + session + ", heart_beat:" + session + ", end:" + session + "]", plays.toString());
        // The heart beat carries the position that was passed to VideoAlive.
        assertEquals("1000", server.received("irs01.com", "/hvt").get(1).param("progress"));

        // A session cut off without a stop is ended before the next one starts.
        tracker.VideoStart("cp-456", 60000, 0);
        // A second start without a stop: records 3 to 5 must be the first start, an end for that
        // same session, then the next start.
        tracker.VideoStart("cp-789", 60000, 0);
        waitFor(() -> plays(server).size() == 6);
        String cut = plays(server).get(3).substring("start:".length());
        assertEquals("end:" + cut, plays(server).get(4));
        assertTrue(plays(server).get(5).startsWith("start:"));
    }

    /** An install report made without a session is dropped, so it is not counted as made. */
    @Test
    public void anInstallReportWithoutASessionIsNotMarkedAsMade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PrefsProvider.getInstance(context).preferences;
        // Cleared so that the assertion sees only what this setup call writes.
        prefs.edit().remove(ReportConfig.SETUP_KEY).commit();
        Field sid = LoginManager.class.getDeclaredField("sessionId");
        sid.setAccessible(true);
        Object session = sid.get(LoginManager.getInstance());
        // A null session id makes the report go out without a session; the old value is restored
        // in finally so later tests keep their login.
        sid.set(LoginManager.getInstance(), null);
        try {
            AppSetup.setup(context);
        } finally {
            sid.set(LoginManager.getInstance(), session);
        }
        assertFalse(prefs.getBoolean(ReportConfig.SETUP_KEY, false));
    }
}
