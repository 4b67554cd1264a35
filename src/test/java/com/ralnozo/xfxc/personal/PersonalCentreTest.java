/*
 * Checks the personal tab, the settings screen and the assistant screen under Robolectric with the
 * stub server running. PersonalMainView is built on a plain host activity, so the activities it
 * starts are read from the host's shadow. login() puts a user with ID and nickname into
 * AccountSession, while an empty UserInfo stands for the logged-out state. Each started activity
 * is popped from the shadow's queue with getNextStartedActivity, so each check sees only what the
 * click just before it started.
 */
package com.ralnozo.xfxc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.personal.collection.CollectionActivity;
import com.ralnozo.xfxc.util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Bare activity that hosts the tab, so it can start other screens.
     */
    private Activity host;

    @Before
    public void setUp() {
        StubServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Replaces the session user. Tests that need the logged-out state set an empty UserInfo
     * instead.
     */
    private static void login() {
        UserInfo user = new UserInfo();
        user.setID("7");
        user.setNickName("老张");
        AccountSession.setLoginUser(user);
    }

    /** Logged out, the tab asks to log in and its own entries send to the login; logged in, it shows the user. */
    @Test
    public void tabFollowsTheLogin() {
        AccountSession.setLoginUser(new UserInfo());
        PersonalMainView tab = new PersonalMainView(host);
        // onResume re-reads the session. That is why the same tab is resumed again after login()
        // instead of being rebuilt.
        tab.onResume();
        assertEquals(View.VISIBLE, tab.view.findViewById(R.id.personal_main_tip_login).getVisibility());
        tab.view.findViewById(R.id.personal_main_feedback_relativeLayout).performClick();
        // Logged out, the feedback entry is expected to open Login rather than the feedback
        // screen.
        assertEquals(Login.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        login();
        tab.onResume();
        assertEquals(View.GONE, tab.view.findViewById(R.id.personal_main_tip_login).getVisibility());
        assertEquals("老张", ((TextView) tab.view.findViewById(R.id.personal_main_nickname)).getText().toString());
        // No signature was set on the user, so the field is expected to show its placeholder text.
        assertEquals("编辑签名", ((TextView) tab.view.findViewById(R.id.personal_main_signature)).getText().toString());
        tab.view.findViewById(R.id.personal_main_feedback_relativeLayout).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tab.view.findViewById(R.id.personal_main_collection_relativeLayout).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings: the picture cache is cleared once; logging out forgets the user and closes the screen. */
    @Test
    public void settingsClearCacheAndLogOut() throws Exception {
        login();
        PersonalMainSetting settings = Robolectric.buildActivity(PersonalMainSetting.class).setup().get();
        // A 2048-byte file is written into the image cache directory so the first clear has
        // something to remove. The second click then finds the directory empty and shows the
        // no-cache toast.
        File dir = new File(ImageUtils.BASE_SDCARD_IMAGES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[2048]);
        }
        settings.findViewById(R.id.personal_main_clear_cache).performClick();
        // Only the prefix is checked, so the rest of the message is left free.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功清理"));
        settings.findViewById(R.id.personal_main_clear_cache).performClick();
        assertEquals("暂无缓存!", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.personal_main_setting_exit).performClick();
        // Logging out must clear the session and finish the settings screen.
        assertFalse(AccountSession.isLogin());
        assertTrue(settings.isFinishing());
    }

    /** The assistant's group send entry opens the group send list and leaves the assistant. */
    @Test
    public void assistantOpensGroupSend() {
        login();
        PersonalAssistantActivity assistant = Robolectric.buildActivity(PersonalAssistantActivity.class).setup().get();
        // The click must both start the group send list and finish the assistant.
        assistant.findViewById(R.id.personal_assistant_group_send_relativeLayout).performClick();
        assertEquals(com.ralnozo.xfxc.group.assistant.GroupAssistantListActivity.class.getName(),
                shadowOf(assistant).getNextStartedActivity().getComponent().getClassName());
        assertTrue(assistant.isFinishing());
    }
}
