/*
 * Tests registration against the stub backend: request an SMS code for a phone, type it with a
 * password, submit, and check the backend's user table. Results show in a dialog rather than a
 * toast, so dialogText reads the content of the latest dialog. requestCode waits for either the
 * stub's SMS or a dialog and returns the first four-digit run in the message, or null when there
 * is none.
 */
package com.ralnozo.xfxc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private Registration activity;

    @Before
    public void setUp() {
        StubServer.start();
        AccountBackend.reset();
        activity = Robolectric.buildActivity(Registration.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog has been shown yet.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
    }

    private String requestCode(String phone) throws Exception {
        type(R.id.phone, phone);
        activity.findViewById(R.id.identifying_code_text).performClick();
        // Either outcome ends the wait: a new phone gets an SMS, a taken phone gets a dialog.
        Await.until(() -> AccountBackend.sms.containsKey(phone) || dialogText() != null);
        Await.settle();
        // String.valueOf turns a missing message into "null", which has no digits, so the method
        // returns null instead of failing.
        Matcher code = Pattern.compile("\\d{4}").matcher(String.valueOf(AccountBackend.sms.get(phone)));
        return code.find() ? code.group() : null;
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        String code = requestCode("13900000001");
        type(R.id.identifying_code_edittext, code);
        type(R.id.password, "secret1");
        activity.onbntZCxx(null);
        Await.until(() -> "注册成功！".equals(dialogText()));
        assertEquals("secret1", AccountBackend.users.get("13900000001").password);
    }

    @Test
    public void theSuccessDialogStaysUntilClosed() throws Exception {
        String code = requestCode("13900000003");
        type(R.id.identifying_code_edittext, code);
        type(R.id.password, "secret3");
        activity.onbntZCxx(null);
        Await.until(() -> "注册成功！".equals(dialogText()));
        // The screen stays open while the success dialog is up, and finishes only when its left
        // button is pressed.
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesATakenPhone() throws Exception {
        requestCode("13800138000");
        Await.until(() -> "该手机号已注册".equals(dialogText()));
        // The code button stays enabled after the refusal, so a code can be requested again.
        assertTrue(activity.findViewById(R.id.identifying_code_text).isEnabled());
    }

    @Test
    public void refusesMissingFieldsAndAWrongCode() throws Exception {
        // The checks run in order: account, password, code; each submit fills one more field, so
        // each dialog names the next missing one.
        activity.onbntZCxx(null);
        assertEquals("帐号不能为空", dialogText());
        type(R.id.phone, "13900000002");
        activity.onbntZCxx(null);
        assertEquals("密码不能为空", dialogText());
        type(R.id.password, "secret2");
        activity.onbntZCxx(null);
        assertEquals("验证码为空", dialogText());
        String code = requestCode("13900000002");
        // Picks a code sure to differ from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        type(R.id.identifying_code_edittext, code.equals("0000") ? "1111" : "0000");
        activity.onbntZCxx(null);
        Await.until(() -> "验证码错误".equals(dialogText()));
        assertFalse(AccountBackend.users.containsKey("13900000002"));
    }
}
