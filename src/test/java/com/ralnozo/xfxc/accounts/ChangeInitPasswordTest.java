/*
 * Tests the screen that replaces a user's initial password, against the stub backend with a user
 * added whose password is "123". start() passes the login name as the "loginName" extra; with null
 * the screen finishes during setup. onbntZCxx is the submit handler, called directly with a null
 * view.
 */
package com.ralnozo.xfxc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeInitPasswordTest {

    @Before
    public void setUp() {
        StubServer.start();
        AccountBackend.reset();
        // This user's password "123" is what the mismatch case checks for afterwards.
        AccountBackend.addUser("13900000003", "123", "初始用户");
    }

    private ChangeInitPassword start(String loginName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeInitPassword.class)
                .putExtra("loginName", loginName);
        return Robolectric.buildActivity(ChangeInitPassword.class, intent).setup().get();
    }

    @Test
    public void replacesTheInitialPassword() throws Exception {
        ChangeInitPassword activity = start("13900000003");
        ((EditText) activity.findViewById(R.id.new_password)).setText("mine123");
        ((EditText) activity.findViewById(R.id.confirm_password)).setText("mine123");
        activity.onbntZCxx(null);
        // Saving goes through the server, so the test waits for the screen to finish before
        // reading its result code.
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("mine123", AccountBackend.users.get("13900000003").password);
    }

    @Test
    public void refusesMismatchedOrEmptyPasswordsAndNeedsALogin() {
        ChangeInitPassword activity = start("13900000003");
        // With both fields empty, the first check to fail is the empty new password.
        activity.onbntZCxx(null);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.new_password)).setText("a1");
        ((EditText) activity.findViewById(R.id.confirm_password)).setText("a2");
        activity.onbntZCxx(null);
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught before any server call, so the stored password is still "123".
        assertEquals("123", AccountBackend.users.get("13900000003").password);
        // Without a login name the screen finishes at once.
        assertTrue(start(null).isFinishing());
    }
}
