package com.iflytek.sunflower.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.P10Backend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsStoredAndUploaded() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        try {
            CrashHandler.init(app);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash-for-report");
            });
            crashing.start();
            crashing.join(15000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("crash-for-report", passedOn[0].getMessage());
        assertEquals(1, server.received("crash.voice.example", "/crash/upload").size());
        synchronized (P10Backend.crashTraces) {
            assertTrue(P10Backend.crashTraces.get(0).contains("IllegalStateException: crash-for-report"));
        }
        assertFalse(new File(app.getFilesDir(), "sunflower_crash.log").exists());
    }
}
