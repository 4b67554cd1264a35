/*
 * Tests of the launch screen against the stub server. setUp starts the server, resets accounts,
 * logs out with an empty UserInfo and deletes the cached picture of the first stub ad, so each
 * test starts with no stored ad. launch() builds Load from the system launcher intent and waits
 * for the screen it starts. Without a stored ad that screen is MainActivity, whose tabs are then
 * checked; a second launch after the first has stored the ad opens ADActivity instead.
 */
package com.ralnozo.xfxc.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AccountBackend.reset();
        AccountSession.setLoginUser(new UserInfo());
        // Deleting the first stub ad's cached picture means a first launch finds no stored ad and
        // goes straight to the main screen.
        new File(ImageUtils.getImageFullName(AccountBackend.ads.get(0).getString("Asmt_Adds"))).delete();
    }

    /** The launcher as the system starts it, and the screen it opens next. */
    private Intent launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity load = Robolectric.buildActivity(Load.class, launch).setup().get();
        // A one-element array carries the intent out of the lambda, which cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(load.isFinishing());
        return next[0];
    }

    @Test
    public void launcherOpensTheMainScreenAndEachTabShows() throws Exception {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Drains the queue of started activities so the later check sees only the Login start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        // Each row gives a tab button, the pager page it must select, and a view that must then be
        // shown.
        int[][] tabs = {{R.id.main_bottom_farming, 1, R.id.activity_agriculture_options_1},
                {R.id.main_bottom_address, 3, R.id.view_friend_xfxc_listview},
                {R.id.main_bottom_me, 4, R.id.personal_main_about_relativeLayout},
                {R.id.main_bottom_message, 0, R.id.xmly_1}};
        for (int[] tab : tabs) {
            main.findViewById(tab[0]).performClick();
            // Idling runs the posted page switch before the pager is checked.
            shadowOf(main.getMainLooper()).idle();
            assertEquals(tab[1], pager.getCurrentItem());
            assertTrue(main.findViewById(tab[2]).isShown());
        }
        // The question tab needs a login: logged out, it opens Login and the page stays.
        main.findViewById(R.id.main_bottom_question).performClick();
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aStoredAdShowsBeforeTheMainScreen() throws Exception {
        launch();
        String picture = AccountBackend.ads.get(0).getString("Asmt_Adds");
        // Waits until getBitmapBoolean turns false for the ad picture, which this test takes to
        // mean the first launch has stored it.
        Await.until(() -> !ImageUtils.getBitmapBoolean(picture));
        Intent next = launch();
        assertEquals(ADActivity.class.getName(), next.getComponent().getClassName());
        ADActivity ad = Robolectric.buildActivity(ADActivity.class, next).setup().get();
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_image)).getDrawable());
        // Clicking the ad's text leaves the ad and opens the main screen.
        ad.findViewById(R.id.ad_text).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
