/*
 * Tests the login screen, reached the way the app reaches it: with the session cleared, clicking
 * the main screen's question tab starts Login, and that intent is used to build it. Tests cover a
 * correct login that returns to the main screen with the backend's id and token in AccountSession,
 * the local checks on empty fields, a refused wrong password, and the links to registration and to
 * the forgotten-password screen.
 */
package com.ralnozo.xfxc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.MainActivity;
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
public class LoginTest {
    private Login login;

    @Before
    public void setUp() {
        StubServer.start();
        AccountBackend.reset();
        // Clearing the session makes the question tab start Login instead of switching the page.
        AccountSession.clearLoginUser(RuntimeEnvironment.getApplication());
        // Login opens from the main screen's question tab while nobody is logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        main.findViewById(R.id.main_bottom_question).performClick();
        // The only start left in the queue is Login, from the tab click.
        Intent intent = shadowOf(main).getNextStartedActivity();
        login = Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    private void submit(String name, String password) {
        ((EditText) login.findViewById(R.id.login_name_edittext)).setText(name);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void theRightPasswordReachesTheMainScreenLoggedIn() throws Exception {
        submit("13800138000", "123456");
        // The screen finishes only after the server accepts the password.
        Await.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountSession.isLogin());
        assertEquals(AccountBackend.users.get("13800138000").id, AccountSession.getLoginUser().getID());
        assertEquals(AccountBackend.users.get("13800138000").token, AccountSession.getLoginUser().getLoginToken());
        // The next main screen reads the user back from the preferences and opens the question tab.
        AccountSession.setLoginUser(new com.ralnozo.xfxc.accounts.model.UserInfo());
        // Built from the intent the login started, as the app would open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.main_bottom_question).performClick();
        // When logged in, the question tab switches the pager to index 2 instead of starting
        // Login.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() throws Exception {
        // The phone is checked before the password, and both checks happen on the screen, so the
        // toasts are read without waiting.
        submit("", "123456");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        submit("13800138000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit("13800138000", "654321");
        // Only this case reaches the server, so it needs a wait.
        Await.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AccountSession.isLogin());
    }

    @Test
    public void itsLinksOpenRegistrationAndTheForgottenPassword() {
        // onbntZC and onwjmm are click handlers called directly with a null view.
        login.onbntZC(null);
        assertEquals(Registration.class, started());
        login.onwjmm(null);
        assertEquals(ForgetPassword.class, started());
    }

    /**
     * Turns the started class name into a Class for the comparison; ClassNotFoundException becomes
     * an AssertionError so the test fails without declaring a checked exception.
     */
    private Class<?> started() {
        try {
            return Class.forName(shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
