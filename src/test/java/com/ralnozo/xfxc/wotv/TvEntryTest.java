/*
 * Runs MainActivity with a signed-in user and presses its TV button, the view xmly_8. There are
 * two outcomes: the TV SDK signs the phone-number account in and the TV main screen starts, or it
 * refuses the account with a toast and nothing starts. The SDK keeps its signed-in user in
 * AppManager across tests, so startAs and the @After method both log it out.
 */
package com.ralnozo.xfxc.wotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.TvConfigBackend;
import stub.StubServer;

/** The messages tab's TV button: it signs the app's user in to the TV module, then opens the TV main screen. */
@RunWith(RobolectricTestRunner.class)
public class TvEntryTest {
    /**
     * The Robolectric application, used to save the login user to preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SdkInitializer.getInstance().logoutSDK();
    }

    /**
     * Logs the SDK out, then signs in a user whose id is "u-" plus the login name and saves it. It
     * starts MainActivity and drains every activity that started, so the next one a test sees
     * comes from the button.
     */
    private MainActivity startAs(String loginName) {
        StubServer.start();
        SdkInitializer.getInstance().logoutSDK();
        UserInfo user = new UserInfo();
        user.setID("u-" + loginName);
        user.setLoginName(loginName);
        AccountSession.setLoginUser(user);
        AccountSession.saveLoginUserToSharedPreferences(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opens at start (the permission request)
        }
        return main;
    }

    @Test
    public void aPhoneAccountIsSignedInAndReachesTheTvMainScreen() throws Exception {
        MainActivity main = startAs("13800002222");
        main.findViewById(R.id.xmly_8).performClick();
        Intent[] next = new Intent[1];
        // The lambda stores the intent it finds in next[0], because a lambda can't assign a
        // captured local; Await.until repeats it until sign-in finishes and an activity starts.
        Await.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WOTVFragmentActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppManager.getInstance().getUser().isLogined());
        // The SDK user must carry the uid TvConfigBackend assigned to this phone number.
        assertEquals(TvConfigBackend.users.get("13800002222").uid, AppManager.getInstance().getUser().getUid());

        // Signed in once, the button opens the screen at once.
        main.findViewById(R.id.xmly_8).performClick();
        assertEquals(WOTVFragmentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The TV main screen opens.
        ActivityController<WOTVFragmentActivity> tv = Robolectric.buildActivity(WOTVFragmentActivity.class, next[0]).setup();
        assertTrue(tv.get().findViewById(com.unicom.wotvvertical.R.id.home_content_viewpager) != null);
        tv.pause().stop().destroy();
    }

    @Test
    public void anAccountTheTvModuleRefusesStaysOnTheMainApp() throws Exception {
        MainActivity main = startAs("farmer02");
        main.findViewById(R.id.xmly_8).performClick();
        // The test expects the SDK to refuse "farmer02" with this toast text.
        Await.until(() -> "传入的账号，无法使用沃视频SDK".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no activity has started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
