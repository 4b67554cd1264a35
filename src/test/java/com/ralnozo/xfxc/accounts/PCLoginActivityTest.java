/*
 * Tests the screen that confirms or cancels a computer login for a scanned QR token. setUp creates
 * a token already at status 1 and tied to the logged-in user, the state the scan leaves behind.
 * Each button goes to the backend, and the screen finishes with a "way" extra naming the outcome.
 * The backend moves the token to 3 after a confirm and to 2 after a cancel.
 */
package com.ralnozo.xfxc.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PCLoginActivityTest {
    private String token;

    @Before
    public void setUp() {
        StubServer.start();
        AccountBackend.reset();
        UserInfo user = new UserInfo();
        user.setID(AccountBackend.users.get("13800138000").id);
        AccountSession.setLoginUser(user);
        token = AccountBackend.newQrToken();
        // Status and owner are set directly, so these tests do not depend on the scan step.
        AccountBackend.qrStatus.put(token, 1);
        AccountBackend.qrUser.put(token, user.getID());
    }

    private PCLoginActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCLoginActivity.class).putExtra("token", token);
        return Robolectric.buildActivity(PCLoginActivity.class, intent).setup().get();
    }

    @Test
    public void confirmsTheComputersLogin() throws Exception {
        PCLoginActivity activity = start();
        activity.findViewById(R.id.activity_pc_login_login).performClick();
        Await.until(activity::isFinishing);
        assertEquals("loginSuccess", shadowOf(activity).getResultIntent().getStringExtra("way"));
        assertEquals(3, (int) AccountBackend.qrStatus.get(token));
    }

    @Test
    public void cancelsOrFailsTheComputersLogin() throws Exception {
        PCLoginActivity activity = start();
        activity.findViewById(R.id.activity_pc_login_cancel_login).performClick();
        Await.until(activity::isFinishing);
        assertEquals("loginCancel", shadowOf(activity).getResultIntent().getStringExtra("way"));
        assertEquals(2, (int) AccountBackend.qrStatus.get(token));

        // The token is now at status 2, so confirming it again ends in "loginFail".
        PCLoginActivity again = start();
        again.findViewById(R.id.activity_pc_login_login).performClick();
        Await.until(again::isFinishing);
        assertEquals("loginFail", shadowOf(again).getResultIntent().getStringExtra("way"));
    }
}
