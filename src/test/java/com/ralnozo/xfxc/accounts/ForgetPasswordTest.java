/*
 * Tests the forgotten-password flow against the stub account backend. ForgetPassword asks for an
 * SMS code, checks it and starts ForgetChangePassword for a result; that screen saves the new
 * password and finishes with RESULT_OK. The test reads the code out of the stub's recorded SMS
 * text, builds the second screen from the intent the first one started, and feeds its result back
 * to check that the first screen closes. A second test covers an unregistered phone and a wrong
 * code.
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Before
    public void setUp() {
        StubServer.start();
        AccountBackend.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void setsANewPasswordAfterTheSmsCode() throws Exception {
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        type(forget, R.id.phone, "13800138000");
        forget.findViewById(R.id.identifying_code_text).performClick();
        // AccountBackend.sms maps a phone to the text sent to it; waiting on the key means the
        // request reached the backend.
        Await.until(() -> AccountBackend.sms.containsKey("13800138000"));
        Await.settle();
        // The first run of four digits in the message is taken as the code; find() must succeed
        // before group(), or group() throws IllegalStateException.
        Matcher code = Pattern.compile("\\d{4}").matcher(AccountBackend.sms.get("13800138000"));
        code.find();
        type(forget, R.id.identifying_code_edittext, code.group());
        forget.onbntZCxx(null);
        ShadowActivity shadow = shadowOf(forget);
        Await.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(ForgetChangePassword.class.getName(), next.intent.getComponent().getClassName());

        // Robolectric does not launch started activities itself, so the change screen is built by
        // hand from the captured intent.
        ForgetChangePassword change = Robolectric.buildActivity(ForgetChangePassword.class, next.intent).setup().get();
        type(change, R.id.new_password, "newpass");
        type(change, R.id.confirm_password, "newpass2");
        change.onbntZCxx(null);
        // The mismatch is caught on the screen, so the toast is checked at once without waiting.
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_password, "newpass");
        change.onbntZCxx(null);
        Await.until(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("newpass", AccountBackend.users.get("13800138000").password);

        // Returning OK to the first screen makes it finish as well.
        shadow.receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void refusesAWrongCodeAndAnUnknownPhone() throws Exception {
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        type(forget, R.id.phone, "13900000009");
        forget.findViewById(R.id.identifying_code_text).performClick();
        Await.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.phone, "13800138000");
        // No code was requested for this phone in this test, so any code is refused.
        type(forget, R.id.identifying_code_edittext, "99999");
        forget.onbntZCxx(null);
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded password "123456" is unchanged.
        assertEquals("123456", AccountBackend.users.get("13800138000").password);
    }
}
