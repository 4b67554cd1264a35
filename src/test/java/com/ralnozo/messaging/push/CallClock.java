package com.ralnozo.messaging.push;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The call tests' clock: Robolectric's paused clock, but SystemClock.sleep on a thread other than the main one
 * waits until the clock has moved on that far (as the test lets time pass) instead of moving the clock itself, so
 * the call screens' once-a-second loops (the 30-second wait for an answer, the talk timer) keep the test's time.
 * A clock set back (the next test's) ends the wait.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class CallClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long start = uptimeMillis();
        boolean interrupted = false;
        while (uptimeMillis() < start + millis && uptimeMillis() >= start) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
