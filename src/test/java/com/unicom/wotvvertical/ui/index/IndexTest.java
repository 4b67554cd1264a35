/*
 * Checks the index screen of the main activity. Helpers locate the visible video list fragment and
 * its card list, or the index fragment itself, among the fragments of the main activity. The tests
 * cover paging of the first column's cards five at a time and a film card opening and then playing
 * its details page. They also cover theme cards sharing one player, and the tab that IndexEvent
 * 109 selects once the column list is loaded live or from the cache. Some tests change shared
 * state such as stub card data, the app type or the package flag, and restore it in finally
 * blocks.
 */
package com.unicom.wotvvertical.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.AppManager;
import com.unicom.common.event.IndexEvent;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.view.NoScrollViewPager;
import com.unicom.wotvvertical.ui.itemview.VideoListItemThemeVideoView;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.ui.index.videolist.VideoListFragment;
import com.unicom.wotvvertical.ui.main.PortMainActivity;
import com.unicom.wotvvertical.ui.main.PortMainTest;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.TvConfigBackend;
import stub.TvPortalBackend;
import stub.StubServer;

/** The index's first column: its cards five at a time, the next five when the list's end is reached. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    /**
     * Looks one level down, among the children of each top-level fragment, for a video list
     * fragment whose user-visible hint is set; if several match, the last one found wins. Returns
     * null if none does.
     */
    private static VideoListFragment list(PortMainActivity main) {
        VideoListFragment list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof VideoListFragment && child.getUserVisibleHint()) {
                    list = (VideoListFragment) child;
                }
            }
        }
        return list;
    }

    private static RecyclerView cards(PortMainActivity main) {
        return (RecyclerView) list(main).getView().findViewById(R.id.page_recyclerview);
    }

    @Test
    public void theFirstColumnShowsItsCardsAndTheNextPageAtTheEnd() throws Exception {
        // Counted first so that only this test's card requests are decoded below.
        int before = StubServer.start().received("media.example", "/api/video/1/queryCards").size();
        PortMainActivity main = PortMainTest.open("13800007878");
        RecyclerView cards = cards(main);
        TextView title = null;
        // Checks laid-out rows in order until one holds a card title, since row 0 is the search
        // bar and has none.
        for (int i = 0; title == null; i++) {
            title = (TextView) cards.getChildAt(i).findViewById(R.id.subject_name_like_tv);
        }
        assertEquals("rec卡片1", title.getText().toString());

        RecyclerView list = cards;
        int shown = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(shown - 1);
        // Waits until the next page of cards has been appended after the scroll to the last row.
        PortMainTest.runUntil(() -> list.getAdapter().getItemCount() > shown);
        List<String> windows = new ArrayList<>();
        List<StubServer.Request> asked = StubServer.start().received("media.example", "/api/video/1/queryCards");
        for (StubServer.Request r : asked.subList(before, asked.size())) {
            Map<String, String> fields = TvConfigBackend.decodeParams(r);
            windows.add(fields.get("scene") + ":" + fields.get("start") + "-" + fields.get("end"));
        }
        // Five cards a page: the column "rec" is asked for 1-5 and then 6-10.
        assertEquals(List.of("rec:1-5", "rec:6-10"), windows);
    }

    @Test
    public void aFilmCardOpensThatFilmsDetailsPage() throws Exception {
        PortMainActivity main = PortMainTest.open("13800007879");
        // the first card's first film
        View film = cards(main).findViewById(R.id.video_poster_root_layout);
        assertEquals("电影2", ((TextView) film.findViewById(R.id.video_poster_desc_tv1)).getText().toString());
        // Drains the activities the main screen started while opening, so the next recorded start
        // is the one the click causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        film.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The click passes the film's content id to the details page inside the "params" extra.
        assertEquals("m2", ((VideoDetailsParams) opened.getParcelableExtra("params")).getContentId());
    }

    @Test
    public void aFilmTappedOnTheIndexPlaysThatFilm() throws Exception {
        MediaDetailsTest.signedInOnWifi("13800007880");
        // start() is used because the sign-in and network setup were already done by
        // signedInOnWifi.
        PortMainActivity main = PortMainTest.start();
        View film = cards(main).findViewById(R.id.video_poster_root_layout);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened before
        }
        film.performClick();
        MediaDetailsActivity details = Robolectric.buildActivity(MediaDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the details page shows the film's name, meaning its data has loaded.
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(details.getWindow().getDecorView(),
                R.id.media_detials_intro_video_name_tv).contains("电影2"));
        EMVideoView player = (EMVideoView) details.findViewById(R.id.video_details_player);
        details.findViewById(R.id.video_details_port_play_iv).performClick();
        MediaDetailsTest.until(() -> player.getCurrentVideoSourceInfo() != null);
        // Playback should use a URL under the stub CDN path for content m2.
        assertTrue(player.getCurrentVideoSourceInfo().getVideoUrl().startsWith("http://cdn.tv.example:8080/m2/"));
        MediaDetailsTest.until(player::isPlaying);
    }

    @Test
    public void aSecondThemeCardTakesThePlayerFromTheFirst() throws Exception {
        // the first two cards as theme cards, each showing its first film in the shared player
        StubServer.start();
        // The stub backend's card list for "rec" is shared across tests, so the two styles are
        // saved here and put back in finally.
        List<JSONObject> rec = TvPortalBackend.cards.get("rec");
        String[] styles = {rec.get(0).getString("cardStyle"), rec.get(1).getString("cardStyle")};
        try {
            // Style "26" renders a card as a theme card.
            rec.get(0).put("cardStyle", "26");
            rec.get(1).put("cardStyle", "26");
            PortMainActivity main = PortMainTest.open("13800007881");
            RecyclerView cards = cards(main);
            // the search bar, then the two theme cards
            cards.scrollToPosition(2);
            PortMainTest.runUntil(() -> cards.getLayoutManager().findViewByPosition(2) != null);
            View second = cards.getLayoutManager().findViewByPosition(2).findViewById(R.id.video_theme_layout);
            assertTrue(second instanceof VideoListItemThemeVideoView);
            ViewGroup player = (ViewGroup) second.findViewById(R.id.video_theme_videoview);
            // The player view is added as the last child of the second card's player container,
            // showing it has moved there from the first card.
            assertTrue(player.getChildAt(player.getChildCount() - 1) instanceof EMVideoView);
        } finally {
            rec.get(0).put("cardStyle", styles[0]);
            rec.get(1).put("cardStyle", styles[1]);
        }
    }

    /**
     * Builds a column with only an id, a name and a style; style "9" marks the back-to-see column
     * in these tests.
     */
    private static SetContent column(String id, String name, String style) {
        SetContent column = new SetContent();
        column.setSetId(id);
        column.setName(name);
        column.setStyle(style);
        return column;
    }

    /**
     * Returns the last IndexFragment among the top-level fragments, or null if there is none.
     */
    private static IndexFragment index(PortMainActivity main) {
        IndexFragment index = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            index = fragment instanceof IndexFragment ? (IndexFragment) fragment : index;
        }
        return index;
    }

    /** The tab event 109 selects after the columns "推荐", "大片" and back-to-see reach the index. */
    private static int backToSeeTab(String phone, boolean cached) throws Exception {
        PortMainActivity main = PortMainTest.open(phone);
        // The app type and package flag are global, so both are put back in finally for the tests
        // that follow.
        String appType = AppManager.getInstance().getAppInfo().getAppType();
        try {
            // a 130 package user of app type 0004 gets a web tab right after the "大片" column
            AppManager.getInstance().getAppInfo().setAppType("0004");
            AppManager.getInstance().getUser().setIs130Package(true);
            IndexFragment index = index(main);
            List<SetContent> columns = List.of(column("rec", "推荐", "1"), column("movie", "大片", "1"), column("tv", "回看", "9"));
            // cached chooses which loading path gets the columns: the one used after the menu
            // page, or the one used for a live load.
            if (cached) {
                index.onCachedSetContentsLoaded(columns);
            } else {
                index.onSetContentsLoaded(columns);
            }
            EventBus.getDefault().post(new IndexEvent(109));
            // The pager's current item is the tab that the event selected.
            return ((NoScrollViewPager) index.getView().findViewById(R.id.wotv_main_viewpager)).getCurrentItem();
        } finally {
            AppManager.getInstance().getAppInfo().setAppType(appType);
            AppManager.getInstance().getUser().setIs130Package(false);
        }
    }

    @Test
    public void event109OpensTheBackToSeeTabBehindTheExtraWebTab() throws Exception {
        // Tabs are "推荐" 0, "大片" 1, the extra web tab 2, and back-to-see 3.
        assertEquals(3, backToSeeTab("13800007882", false));
    }

    @Test
    public void afterTheMenuPageEvent109StillOpensTheBackToSeeTab() throws Exception {
        // The cached path must count the extra web tab the same way and still give 3.
        assertEquals(3, backToSeeTab("13800007883", true));
    }

    @Test
    public void event109StaysOnTheTabOnceTheBackToSeeColumnIsTakenOff() throws Exception {
        IndexFragment index = index(PortMainTest.open("13800007884"));
        index.onSetContentsLoaded(List.of(column("rec", "推荐", "1"), column("movie", "电影", "1"), column("tv", "回看", "9")));
        // the user takes the back-to-see column off on the menu page
        index.onCachedSetContentsLoaded(List.of(column("rec", "推荐", "1"), column("movie", "电影", "1"), column("drama", "电视剧", "1")));
        EventBus.getDefault().post(new IndexEvent(109));
        // The pager stays on tab 0.
        assertEquals(0, ((NoScrollViewPager) index.getView().findViewById(R.id.wotv_main_viewpager)).getCurrentItem());
    }

    @Test
    public void theSecondLevelCardShowsRightAfterTheFirstCard() throws Exception {
        PortMainActivity main = PortMainTest.open("13800007885");
        VideoListFragment list = list(main);
        RecyclerView cards = (RecyclerView) list.getView().findViewById(R.id.page_recyclerview);
        CardItem card = new CardItem();
        card.setCardName("二级栏目");
        card.setCardStyle("1");
        card.setContents(new ArrayList<>());
        // the row the card goes to is on the screen
        cards.scrollToPosition(2);
        PortMainTest.runUntil(() -> cards.getLayoutManager().findViewByPosition(2) != null);
        // showCard adds the card to the list.
        list.showCard(card);
        PortMainTest.run(1000);
        // Scrolled again after the second of main-looper time so that the list has laid out the
        // inserted card at position 2.
        cards.scrollToPosition(2);
        PortMainTest.runUntil(() -> cards.getLayoutManager().findViewByPosition(2) != null);
        // the search bar, the first card, then this one
        TextView title = (TextView) cards.getLayoutManager().findViewByPosition(2).findViewById(R.id.subject_name_like_tv);
        assertEquals("二级栏目", title.getText().toString());
    }
}
