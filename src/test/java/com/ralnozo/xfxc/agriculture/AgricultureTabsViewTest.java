/*
 * Tests the farming tabs view: lessons, live channels, news and applications, each reached through
 * its options button, against a stub farm backend. Each test builds AgricultureTabsView on a plain
 * host activity and sets its view as the content. Lists load from the server off the main thread,
 * so waitFor polls a condition and runs the main looper between polls. items counts the rows of
 * the wrapped adapter, without the header and footer, which is why click positions are one higher
 * than row indexes. Started screens are read from the host's shadow and, where needed, built from
 * the intent to check what they show.
 */
package com.ralnozo.xfxc.agriculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;
import com.ralnozo.xfxc.webView.WebShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AgricultureTabsViewTest {

    /**
     * The host only gives the view a context and records the screens it starts.
     */
    private Activity host;
    private AgricultureTabsView tabs;

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks the condition every 50 ms for up to 10 seconds and fails with "timed out" after that;
     * idling the main looper between checks runs the callbacks that fill the lists.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Rows of a list with a pull header and a load-more footer. */
    public static int items(ListView list) {
        // Returns -1 before any adapter is set, which tells "not loaded yet" apart from zero rows;
        // the cast relies on the list having a header or footer, so that its adapter is wrapped.
        return list.getAdapter() == null ? -1
                : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    /** The lessons tab lists the lessons, and a lesson opens its detail with its video. */
    @Test
    public void lessonOpensItsDetail() throws Exception {
        FarmBackend.addLesson("小麦病虫害防治", "王老师", "http://media.example/wheat.mp4");
        tabs = new AgricultureTabsView(host);
        host.setContentView(tabs.view);
        final ListView lessons = (ListView) tabs.view.findViewById(R.id.view_online_lesson_listview);
        waitFor(() -> items(lessons) == 1);
        // Position 1 is the first lesson, because position 0 is the pull header.
        lessons.performItemClick(null, 1, 0);
        Intent detail = next();
        assertEquals(ScienceDetailActity.class.getName(), detail.getComponent().getClassName());
        ScienceDetailActity screen = Robolectric.buildActivity(ScienceDetailActity.class, detail).setup().get();
        // The speaker line carries a fixed prefix before the name.
        assertEquals("主讲：王老师", ((TextView) screen.findViewById(R.id.science_detail_zhujiang)).getText().toString());
        assertEquals("http://media.example/wheat.mp4",
                shadowOf((android.widget.VideoView) screen.findViewById(R.id.science_detail_video)).getVideoPath());
    }

    /** The news tab pages through the news, and an item opens its page in the share web screen. */
    @Test
    public void newsPagesAndOpensInTheWebScreen() throws Exception {
        // Seven news items fill the first page of five and leave two for the second page.
        for (int i = 1; i <= 7; i++) {
            FarmBackend.addNews("农情快讯" + i, "http://news.example/" + i + ".html");
        }
        tabs = new AgricultureTabsView(host);
        host.setContentView(tabs.view);
        tabs.view.findViewById(R.id.activity_agriculture_options_3).performClick();
        final ListView news = (ListView) tabs.view.findViewById(R.id.view_ask_to_experts_listview);
        waitFor(() -> items(news) == 5);
        // The load-more footer asks for the next page of five.
        news.getAdapter().getView(news.getAdapter().getCount() - 1, null, news).performClick();
        // 5 rows plus the 2 left over make 7.
        waitFor(() -> items(news) == 7);
        // With the header at 0 and rows at 1 to 7, position 7 is the seventh item, whose URL and
        // title are checked below.
        news.performItemClick(null, 7, 0);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = next();
        assertEquals(WebShareActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/7.html", page.getStringExtra("url"));
        assertEquals("农情快讯7", page.getStringExtra("title"));
    }

    /** After the search button, load-more still appends the next page to the news. */
    @Test
    public void newsLoadMoreAfterSearchTapKeepsRows() throws Exception {
        for (int i = 1; i <= 7; i++) {
            FarmBackend.addNews("农情快讯" + i, "http://news.example/" + i + ".html");
        }
        tabs = new AgricultureTabsView(host);
        host.setContentView(tabs.view);
        tabs.view.findViewById(R.id.activity_agriculture_options_3).performClick();
        final ListView news = (ListView) tabs.view.findViewById(R.id.view_ask_to_experts_listview);
        waitFor(() -> items(news) == 5);
        // The search button is pressed before load-more; the test checks that the next page is
        // still appended, not swapped in for the list.
        tabs.view.findViewById(R.id.activity_expert_show_btn).performClick();
        news.getAdapter().getView(news.getAdapter().getCount() - 1, null, news).performClick();
        waitFor(() -> items(news) == 7);
    }

    /** A live channel opens the player on its stream. */
    @Test
    public void liveChannelOpensThePlayer() {
        tabs = new AgricultureTabsView(host);
        host.setContentView(tabs.view);
        tabs.view.findViewById(R.id.activity_agriculture_options_2).performClick();
        // No channel is added to the backend here; the stream URL checked below comes from the
        // view itself.
        tabs.view.findViewById(R.id.view_live_relative_2).performClick();
        Intent live = next();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("http://203.0.113.10/nkzx002.m3u8", live.getStringExtra("url"));
    }

    /** The applications tab's tiles are not open yet; the farming page screen shows the page its type names. */
    @Test
    public void applicationsComeSoonAndPageScreenShowsItsType() {
        tabs = new AgricultureTabsView(host);
        host.setContentView(tabs.view);
        tabs.view.findViewById(R.id.activity_agriculture_options_4).performClick();
        tabs.view.findViewById(R.id.application_img_1).performClick();
        // The tile only shows its toast and starts no screen.
        assertEquals("即将上线，敬请期待！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The "type" extra 2 selects the live page, whose title and first channel row are checked.
        Intent live = new Intent(host, FunctionActivity.class).putExtra("type", 2);
        FunctionActivity page = Robolectric.buildActivity(FunctionActivity.class, live).setup().get();
        assertEquals("直播", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.findViewById(R.id.view_live_relative_1) != null);
    }
}
