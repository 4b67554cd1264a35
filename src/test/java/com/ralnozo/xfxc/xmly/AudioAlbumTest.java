/*
 * Drives the audio pages under Robolectric against the FarmBackend albums: the recommend screen
 * for a category, an album's sound list and player, and the play history. setUp signs in user 7
 * and clears the HistoryManager's history before each test, so a history count reflects only that
 * test's plays. Playback is checked through the player's message text after the main looper has
 * been idled two seconds. The second test starts an album screen the way history would, with a
 * saved sound position past the first page.
 */
package com.ralnozo.xfxc.xmly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.xmly.activity.RecommendActivity;
import com.ralnozo.xfxc.xmly.activity.ShowPlayHistoryListActivity;
import com.ralnozo.xfxc.xmly.activity.ShowSpecialContentActivity;
import com.ralnozo.xfxc.xmly.history.HistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AudioAlbumTest {

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
        HistoryManager.getInstance().deleteAllHistory();
    }

    /**
     * Polls every 50 ms and idles the main looper between polls, so replies posted from network
     * threads are handled; fails after 10 seconds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Home's "有声小说" entry: recommended albums, an album's sounds, play, and the history kept. */
    @Test
    public void recommendedAlbumPlaysAndIsKeptInHistory() throws Exception {
        // Adds two albums under category 3, section "热门"; the second has the paid flag set and
        // must not be listed.
        FarmBackend.addAlbum(3, "热门", "三国演义", false, 3, 5);
        FarmBackend.addAlbum(3, "热门", "付费专辑", true, 2, 5);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class);
        // The category id and name travel as string extras.
        home.putExtra("category_id", "3");
        home.putExtra("category_name", "有声小说");
        final RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, home).setup().get();
        final LinearLayout sections = (LinearLayout) recommend.findViewById(R.id.xmly_recommend_list_linearLayout);
        // Waits for one child: the single section both albums share.
        waitFor(() -> sections.getChildCount() == 1);
        GridView grid = (GridView) sections.findViewById(R.id.xmly_recommend_myGrid);
        // Only the free album is left, so the grid's adapter count is 1.
        assertEquals("the paid album is left out", 1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);

        // Opening an album passes its title on to ShowSpecialContentActivity.
        Intent open = shadowOf(recommend).getNextStartedActivity();
        assertEquals("三国演义", open.getStringExtra("title"));
        ShowSpecialContentActivity album = Robolectric.buildActivity(ShowSpecialContentActivity.class, open).setup().get();
        final ListView tracks = (ListView) album.findViewById(R.id.activity_show_all_hoy_listView);
        // Waits until the reply for the sound list has filled more than one row.
        waitFor(() -> tracks.getAdapter() != null && tracks.getAdapter().getCount() > 1);
        assertEquals("三国演义的简介", ((TextView) album.findViewById(R.id.special_content_text_content)).getText().toString());

        album.findViewById(R.id.play_or_pause).performClick();
        // Advances the main looper's clock two seconds, so delayed playback work runs before the
        // message is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Playing from the album's start shows the album title with its first sound's number.
        assertEquals("三国演义 第1集", ((TextView) album.findViewById(R.id.message)).getText().toString());
        // A second click pauses the player.
        album.findViewById(R.id.play_or_pause).performClick();

        // The history screen lists the album just played, and clicking it reopens the album with
        // isHis true.
        ShowPlayHistoryListActivity history = Robolectric.buildActivity(ShowPlayHistoryListActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.xmly_history_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent again = shadowOf(history).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("isHis", false));
        assertEquals("三国演义", again.getStringExtra("title"));
    }

    /** A history start whose sound lies past the first page pages on and plays that sound. */
    @Test
    public void historyStartPlaysItsSoundFromALaterPage() throws Exception {
        // addAlbum returns the new album's id, which the screen takes as a long extra.
        long id = FarmBackend.addAlbum(3, "热门", "红楼梦", false, 205, 5);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowSpecialContentActivity.class);
        open.putExtra("id", id);
        open.putExtra("title", "红楼梦");
        open.putExtra("isHis", true);
        // soundPos 200 is expected to play the sound titled 第201集, so the position counts from
        // zero and lies past the first page the screen loads.
        open.putExtra("soundPos", 200);
        ActivityController<ShowSpecialContentActivity> controller = Robolectric.buildActivity(ShowSpecialContentActivity.class, open).setup();
        try {
            ShowSpecialContentActivity album = controller.get();
            final ListView tracks = (ListView) album.findViewById(R.id.activity_show_all_hoy_listView);
            waitFor(() -> tracks.getAdapter() != null);
            // Gives the screen looper time to page on to that position and start it.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            assertEquals("红楼梦 第201集", ((TextView) album.findViewById(R.id.message)).getText().toString());
        } finally {
            // The screen is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
