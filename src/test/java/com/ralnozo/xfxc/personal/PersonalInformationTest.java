/*
 * Tests editing the logged-in user's nickname and gender against the stub AccountBackend. setUp
 * stores the same user, ID 7 with gender 1, both on the server and in AccountSession, so a save
 * can be checked on both sides. waitFor polls while idling the main looper, because the saves
 * reach the UI only after the server answers.
 */
package com.ralnozo.xfxc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.AccountBackend;
import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {
    /**
     * Server-side record of the user. Its fields show whether a save reached the backend.
     */
    private AccountBackend.User me;

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        AccountBackend.reset();
        me = AccountBackend.putUser("7", "13800000007", "老张");
        // Gender starts at 1 on both sides, so the later pick of female (0) is a real change.
        me.gender = 1;
        UserInfo user = new UserInfo();
        user.setID("7");
        user.setNickName("老张");
        user.setGender(1);
        AccountSession.setLoginUser(user);
    }

    /**
     * Polls the condition for up to 10 s, sleeping 50 ms and idling the main looper between checks
     * so posted responses get applied. Fails with "timed out".
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The name is changed on its own screen and saved; the gender is picked in its dialog and saved. */
    @Test
    public void nameAndGenderAreChanged() throws Exception {
        PersonalInformationSetting setting = Robolectric.buildActivity(PersonalInformationSetting.class).setup().get();
        final TextView name = (TextView) setting.findViewById(R.id.personal_information_nickname_textview);
        name.performClick();
        // The click on the nickname is expected to launch the change screen carrying the current
        // name as "content".
        Intent edit = shadowOf(setting).getNextStartedActivity();
        assertEquals("老张", edit.getStringExtra("content"));
        // The launch intent is used to build the change screen, as the system would on launch.
        PersonalInformationChange change = Robolectric.buildActivity(PersonalInformationChange.class, edit).setup().get();
        ((EditText) change.findViewById(R.id.personal_info_change_edittext)).setText("张大伯");
        change.findViewById(R.id.personal_info_change_confirm_textview).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Hands the change screen's result back to the settings screen under the same request
        // intent, as happens on return from it.
        shadowOf(setting).receiveResult(edit, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        // The label only updates after the save completes, so this waits rather than asserting at
        // once.
        waitFor(() -> "张大伯".equals(name.getText().toString()));
        assertEquals("张大伯", me.nickName);

        setting.findViewById(R.id.personal_information_gender_textview).performClick();
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.female_relativelayout).performClick();
        // Both the server record and the local session must reach 0 before the dialog is checked.
        waitFor(() -> me.gender == 0 && AccountSession.getLoginUser().getGender() == 0);
        assertTrue(!gender.isShowing());
    }
}
