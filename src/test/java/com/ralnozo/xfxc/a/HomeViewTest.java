/*
 * Tests the home page held inside the main screen's pager: the weather row and the entry tiles,
 * with the screens or tabs they open. setUp sets the stub temperature before MainActivity is built
 * and empties the start queue of the startup permission request. It then climbs from one entry
 * tile up to the direct child of the pager, so later lookups stay inside the home page. next()
 * waits for a start, because several clicks answer only after a server call.
 */
package com.ralnozo.xfxc.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.network.Await;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.webView.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {
    private MainActivity main;
    private ViewPager pager;
    private View home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        AccountBackend.reset();
        // Set before the activity is built, since the weather is requested while the screen
        // starts.
        AccountBackend.temperature = "18";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        pager = (ViewPager) main.findViewById(R.id.pager);
        home = main.findViewById(R.id.xmly_1);
        // The home page is the ancestor whose parent is the pager; findViewById on it searches
        // only that page.
        while (home.getParent() != pager) {
            home = (View) home.getParent();
        }
    }

    private Intent next() throws Exception {
        // A one-element array lets the lambda store the intent it pops, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theWeatherRowShowsTheTemperatureAndOpensItsPage() throws Exception {
        TextView temperature = (TextView) home.findViewById(R.id.home_weather_temp);
        // The backend's "18" is shown with the degree sign appended.
        Await.until(() -> "18℃".equals(temperature.getText().toString()));
        home.findViewById(R.id.home_weather_linear).performClick();
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the path of the backend's system attribute "1".
        assertEquals(AccountBackend.sysAttributes.get("1").getString("path"), page.getStringExtra("url"));
        assertEquals("流量订购", page.getStringExtra("title"));
        // An entry that the server keeps closed only shows its message.
        home.findViewById(R.id.xmly_12).performClick();
        Await.until(() -> "暂未开放".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started for the closed entry.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theEntriesOpenTheirScreensAndTabs() throws Exception {
        home.findViewById(R.id.xmly_1).performClick();
        Intent albums = next();
        assertEquals("com.ralnozo.xfxc.xmly.activity.RecommendActivity", albums.getComponent().getClassName());
        // Entry 1 passes its category and its banner image to the album list.
        assertEquals("3", albums.getStringExtra("category_id"));
        assertEquals(R.drawable.xmly_banner_image1, albums.getIntExtra("bannerid", 0));
        home.findViewById(R.id.xmly_20).performClick();
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.xmly_10).performClick();
        shadowOf(main.getMainLooper()).idle();
        // Entry 10 switches the pager to index 3 instead of starting a screen; idling lets the
        // switch run before the index is read.
        assertEquals(3, pager.getCurrentItem());
    }
}
