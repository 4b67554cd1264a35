/*
 * Checks that agreeing to the registration terms finishes the page with RESULT_OK.
 */
package com.ralnozo.xfxc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class registration_xieyiTest {

    @Test
    public void agreeingFromThePageReturnsOk() {
        registration_xieyi activity = Robolectric.buildActivity(registration_xieyi.class).setup().get();
        activity.AgreeProtocol();
        // Runs the tasks queued on the main looper, so a finish posted by AgreeProtocol happens
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
