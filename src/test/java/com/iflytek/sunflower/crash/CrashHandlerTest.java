package com.iflytek.sunflower.crash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stub.SdkBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aTornStoredLineDoesNotBlockTheUpload() throws Exception {
        // As a process killed while storing leaves the store (of the context the reporter was made with).
        Field installed = CrashHandler.class.getDeclaredField("instance");
        Field context = CrashHandler.class.getDeclaredField("appContext");
        installed.setAccessible(true);
        context.setAccessible(true);
        java.io.File store = new java.io.File(((android.content.Context) context.get(installed.get(null))).getFilesDir(), "sunflower_crash.log");
        java.nio.file.Files.write(store.toPath(), "{\"trace\":\"cut\n".getBytes("UTF-8"));
        crashAndFindUploaded("crash-after-torn-line");
    }

    @Test
    public void uncaughtExceptionIsStoredAndUploaded() throws Exception {
        crashAndFindUploaded("crash-for-report");
    }

    private static void crashAndFindUploaded(String message) throws Exception {
        StubServer.start();
        RuntimeEnvironment.getApplication();
        // The reporter that the app's start installed. The test JVM starts the app once a test, and other crash
        // handlers installed since may wrap it, so the crashing thread is handed to it directly.
        Field installed = CrashHandler.class.getDeclaredField("instance");
        installed.setAccessible(true);
        CrashHandler reporter = (CrashHandler) installed.get(null);
        assertNotNull(reporter);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        crashing.setUncaughtExceptionHandler(reporter);
        crashing.start();
        crashing.join(15000);
        synchronized (SdkBackend.crashTraces) {
            assertTrue(SdkBackend.crashTraces.stream().anyMatch(t -> t.contains("IllegalStateException: " + message)));
        }
    }
}
