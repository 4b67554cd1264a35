/*
 * Drives phone binding for a WeChat-signed user with no phone against the stub servers. The
 * account page shows the unbound label, and its change button starts the reset-phone screen for a
 * result. That screen asks the portal stub for an SMS code and submits a code. The test reads the
 * issued code from the stub's shared codes map, submits a wrong code first and then the real one.
 * The shared AppManager user gets the new number and uid only after the right code. lastToast is
 * also used by LoginTest.
 */
package com.unicom.wotvvertical.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.base.LoginType;
import com.unicom.common.auth.SignInTest;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.login.bindaccount.BindAccountActivity;
import com.unicom.wotvvertical.ui.login.resetphone.ResetPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.TvConfigBackend;
import stub.TvPortalBackend;
import stub.StubServer;

/** A WeChat user binds a phone number from the account page, with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * Returns the latest toast's text, or null when no toast was shown, by reading the
     * toast_content view of the app's own toast layout.
     */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    @Test
    public void aWechatUserBindsANumberWithTheRightCodeOnly() throws Exception {
        StubServer.start();
        SignInTest.login("13800003333");
        // Makes the signed-in user a WeChat user: the login type is stored as the enum's ordinal
        // turned into a string, and the phone is emptied.
        AppManager.getInstance().getUser().setLoginType("" + LoginType.LOGIN_TYPE_WEIXIN.ordinal());
        AppManager.getInstance().getUser().setUserPhone("");
        AppManager.getInstance().getUser().setBindWechat(1);

        // the person centre opens the account page so for a WeChat user
        Intent intent = new Intent(AppManager.getInstance().getApplicationContext(), BindAccountActivity.class);
        intent.putExtra("showTips", true);
        ActivityController<BindAccountActivity> account = Robolectric.buildActivity(BindAccountActivity.class, intent).setup();
        TextView phoneInfo = (TextView) account.get().findViewById(R.id.bind_account_phone_info_tv);
        // With the phone emptied above, the page shows its unbound label.
        assertEquals("未绑定", phoneInfo.getText().toString());

        account.get().findViewById(R.id.bind_account_alter_phone_btn).performClick();
        // The change button starts ResetPhoneActivity for a result; this intent is kept so the
        // result can be delivered back for it at the end.
        Intent next = shadowOf(account.get()).getNextStartedActivityForResult().intent;
        assertEquals(ResetPhoneActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ResetPhoneActivity> reset = Robolectric.buildActivity(ResetPhoneActivity.class, next).setup();
        ResetPhoneActivity screen = reset.get();

        // no number: refused before anything is sent
        screen.findViewById(R.id.login_auth_tv).performClick();
        // An empty number is refused locally with the account tip, before any code request.
        assertEquals(screen.getString(R.string.login_account_tips), lastToast());

        ((EditText) screen.findViewById(R.id.login_account_et)).setText("13900004444");
        screen.findViewById(R.id.login_auth_tv).performClick();
        // The portal stub records each code it sends under the phone number; polling that map is
        // how the test learns the code.
        Await.until(() -> TvPortalBackend.codes.containsKey("13900004444"));
        String code = TvPortalBackend.codes.get("13900004444");

        ((EditText) screen.findViewById(R.id.login_auth_et)).setText(code.equals("123456") ? "654321" : "123456");
        screen.findViewById(R.id.user_login_btn).performClick();
        Await.until(() -> "验证码错误".equals(lastToast()));
        // The rejected try leaves the phone as the empty string set above.
        assertEquals("", AppManager.getInstance().getUser().getUserPhone());

        // the code is spent by a failed try only when it matched, so the right one still binds
        ((EditText) screen.findViewById(R.id.login_auth_et)).setText(code);
        screen.findViewById(R.id.user_login_btn).performClick();
        Await.until(screen::isFinishing);
        // ended as the system ends a finished screen, which stops its code countdown
        reset.pause().stop().destroy();
        assertEquals("13900004444", AppManager.getInstance().getUser().getUserPhone());
        // The uid must become the one the config stub holds for the new number.
        assertEquals(TvConfigBackend.users.get("13900004444").uid, AppManager.getInstance().getUser().getUid());

        // Delivers RESULT_OK for the kept request intent, and the account page then shows the new
        // number.
        shadowOf(account.get()).receiveResult(next, android.app.Activity.RESULT_OK, null);
        assertTrue(phoneInfo.getText().toString().contains("13900004444"));
    }
}
