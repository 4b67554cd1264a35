/*
 * Checks the sign-in the main screen starts for a signed-out user. After logoutSDK, building
 * WOTVFragmentActivity finishes it and starts an intent that resolves to LoginActivity. The login
 * screen is then driven through two local checks, an empty number and a short number. It then gets
 * a wrong SMS code and finally the code the portal stub recorded. The shared AppManager user must
 * then be signed in with the stub's uid. Last, the looper is pumped until the login starts
 * PortMainActivity.
 */
package com.unicom.wotvvertical.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.wotv.WOTVFragmentActivity;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.main.PortMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.TvConfigBackend;
import stub.TvPortalBackend;
import stub.StubServer;

/** Signing in to the TV module with a phone number and the SMS code, as the main screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aSignedOutMainScreenOpensTheLoginWhichTakesOnlyTheRightCode() throws Exception {
        StubServer.start();
        SdkInitializer.getInstance().startSDK();
        // Leaves no signed-in user, which is what makes the main screen finish and hand over to
        // the login.
        SdkInitializer.getInstance().logoutSDK();
        // Built as WOTVFragmentActivity but held as PortMainActivity, which compiles only because
        // the first extends the second.
        PortMainActivity main = Robolectric.buildActivity(WOTVFragmentActivity.class,
                new Intent(AppManager.getInstance().getApplicationContext(), WOTVFragmentActivity.class)).setup().get();
        assertTrue(main.isFinishing());
        Intent ask = shadowOf(main).getNextStartedActivity();
        // Resolves the started intent through the package manager, so the check holds whether the
        // intent names its class or not.
        String target = main.getPackageManager().resolveActivity(ask, 0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), target);
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, ask).setup();
        LoginActivity login = loginScreen.get();

        EditText phone = (EditText) login.findViewById(R.id.login_account_et);
        EditText code = (EditText) login.findViewById(R.id.login_auth_et);
        phone.setText("");
        login.findViewById(R.id.user_login_btn).performClick();
        assertEquals(login.getString(R.string.login_account_tips), BindPhoneTest.lastToast());
        phone.setText("1380000");
        login.findViewById(R.id.login_auth_tv).performClick();
        // A seven-digit number is refused by the send-code link with the phone-format tip.
        assertEquals(login.getString(R.string.login_mobile_phone_error_tips), BindPhoneTest.lastToast());

        phone.setText("13800008888");
        login.findViewById(R.id.login_auth_tv).performClick();
        Await.until(() -> TvPortalBackend.codes.containsKey("13800008888"));
        String sent = TvPortalBackend.codes.get("13800008888");
        // Always wrong: 222222 if the sent code is 111111, otherwise 111111.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.user_login_btn).performClick();
        Await.until(() -> "验证码错误".equals(BindPhoneTest.lastToast()));
        // The rejected code leaves the user signed out.
        assertFalse(AppManager.getInstance().getUser().isLogined());

        code.setText(sent);
        login.findViewById(R.id.user_login_btn).performClick();
        Await.until(() -> AppManager.getInstance().getUser().isLogined());
        assertEquals(TvConfigBackend.users.get("13800008888").uid, AppManager.getInstance().getUser().getUid());
        assertEquals("13800008888", AppManager.getInstance().getUser().getUserPhone());
        // once the module's configuration is loaded again the login opens the main screen (after
        // the permission request it made at start)
        Intent next = null;
        // Up to 50 rounds of about 200 ms of looper time each. Each round drains every activity
        // the login started and keeps the last one that has a component, skipping those without
        // one. If none appears, next stays null and the check below throws.
        for (int i = 0; i < 50 && next == null; i++) {
            PortMainTest.run(200);
            for (Intent started = shadowOf(login).getNextStartedActivity(); started != null; started = shadowOf(login).getNextStartedActivity()) {
                next = started.getComponent() != null ? started : next;
            }
        }
        assertEquals(PortMainActivity.class.getName(), next.getComponent().getClassName());
        // Opening the main screen also finishes the login.
        assertTrue(login.isFinishing());
        // ended as the system ends a finished screen, which stops its code countdown (its ticks
        // would otherwise go on laying out this window while later tests start)
        loginScreen.pause().stop().destroy();
    }
}
