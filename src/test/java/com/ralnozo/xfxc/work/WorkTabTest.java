/*
 * Builds the main screen for a signed-in OA member, then a WorkMainContainer on it whose static
 * URL field holds an inline JSON config that turns OA on and gives the OA address. The test waits
 * for the work view to show and for the pending-approval count from FarmBackend. It then checks
 * that the leave entry opens WorkMainDetail at an address built from that OA address and the user
 * id.
 */
package com.ralnozo.xfxc.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {

    /**
     * The same polling as the other work tests: a 50 ms sleep and an idle of the main looper each
     * round, with failure after 10 seconds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An OA member's work page: its counts come from the work server, and a form opens in the work page screen. */
    @Test
    public void memberSeesCountsAndOpensAForm() throws Exception {
        StubServer.start();
        FarmBackend.reset();
        // The 3 here is the count expected later in the wait-me-approve text.
        FarmBackend.addOaUser("7", "张三", 3, 1);
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        // The user is also saved to shared preferences before MainActivity is built.
        AccountSession.saveLoginUserToSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever MainActivity started during setup, so the next started activity is the
        // form.
        shadowOf(main).clearNextStartedActivities();
        // URL is static, so this value stays set for later tests in the same process.
        WorkMainContainer.URL = "{\"isOA\":true,\"isBrowser\":false,\"oaAddr\":\"http://api.app.example/oa/\"}";
        final WorkMainContainer work = new WorkMainContainer(main);
        waitFor(() -> work.view.findViewById(R.id.work_main_view).getVisibility() == View.VISIBLE);
        // The counts are awaited only after this call.
        work.onResume();
        final TextView waiting = (TextView) work.view.findViewById(R.id.work_main_wait_me_approve_text);
        waitFor(() -> "3".equals(waiting.getText().toString()));

        work.view.findViewById(R.id.work_main_leave).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkMainDetail.class.getName(), form.getComponent().getClassName());
        // The form address is the oaAddr followed by Apply/HrsLeaveApply, with loginUserID=7 and
        // enterprise=1 as the query.
        assertTrue(form.getStringExtra("loadUrl").startsWith("http://api.app.example/oa/Apply/HrsLeaveApply?loginUserID=7&enterprise=1"));
    }
}
