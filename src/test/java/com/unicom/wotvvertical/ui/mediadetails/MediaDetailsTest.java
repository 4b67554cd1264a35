/*
 * Drives the video details screen against the stub servers. Before each test the user is signed in
 * on simulated Wi-Fi, with storage permission granted and ten-minute media. open starts the screen
 * through VideoNavigator from a bare activity and keeps its controller in page. play taps play and
 * waits for a video source. until and idle advance the main looper's clock, so timers, frames and
 * trial limits pass in simulated time. until also sleeps briefly so server replies on other
 * threads can arrive. The tests cover the trial and order panel, back, next, episode switching
 * with play history, collecting and sharing, and casting.
 */
package com.unicom.wotvvertical.ui.mediadetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaria.metrics.PerformanceStats;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.AppManager;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.TvConfigBackend;
import stub.StubServer;

/**
 * The details page as a list opens it: details and episodes from the detail server, the order
 * check, the play address and the player; a paid film plays its trial, then the order panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailsTest {

    /** The page open() opened last. */
    static ActivityController<MediaDetailsActivity> page;

    /** Signs the user in and waits until the sign-in has its play token. */
    public static void signedIn(String phone) throws Exception {
        StubServer.start();
        SignInTest.login(phone);
        // Waits until the authentication reports it can get play URLs, so later play taps start
        // from a sign-in with its token.
        until(() -> AppManager.getInstance().getAuthentication().canGetPlayVideoUrl());
    }

    /** A signed-in user on Wi-Fi who let the app use storage, with 10-minute streams. */
    public static void signedInOnWifi(String phone) throws Exception {
        signedIn(phone);
        Context app = RuntimeEnvironment.getApplication();
        // Makes ConnectivityManager report a connected Wi-Fi network as the active one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Grants storage permission to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every source the shadow player opens reports a length of 600,000 ms (10 × 60 × 1000) and
        // a 100 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10 * 60 * 1000, 100));
    }

    /** Opens a video the way the lists do, through the navigator, and waits for its details. */
    public static MediaDetailsActivity open(String cid, String name) throws Exception {
        // A bare activity serves as the context the navigator starts the details screen from; the
        // intent it started is then read back.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Video video = new Video();
        video.setCid(cid);
        video.setVideoType("2");
        video.setGoToWhere(1);
        new VideoNavigator(list).openVideoWithParams(video, null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Stores the controller in page so a test can later drive the lifecycle to destroy.
        page = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup();
        MediaDetailsActivity details = page.get();
        // Runs 300 ms of looper time so work posted during setup runs before polling begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView title = (TextView) details.findViewById(R.id.media_detials_intro_video_name_tv);
        // Ends only when the title equals the expected name exactly, or fails after 30 s.
        until(() -> name.equals(title.getText().toString()));
        return details;
    }

    static EMVideoView play(MediaDetailsActivity details) throws Exception {
        EMVideoView player = (EMVideoView) details.findViewById(R.id.video_details_player);
        details.findViewById(R.id.video_details_port_play_iv).performClick();
        until(() -> player.getCurrentVideoSourceInfo() != null);
        // Two more simulated seconds let the shadow player get past its 100 ms preparation before
        // callers check playback.
        idle(2);
        return player;
    }

    /** Waits for the app's threads and lets the main looper's clock run meanwhile (frames, delays). */
    public static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // A real-time deadline of 30 s; the condition is checked first, so one already true
        // returns without moving the clock.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            // The deadline is asserted before each wait, so a stuck condition fails with "timed
            // out" instead of looping.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the looper clock 100 ms and sleeps 20 ms of real time, so replies
            // from other threads can be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts of the views with this id under view, in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // Visits the parent before its children, depth first, so texts come out in layout order. A
        // matching view that is not a TextView throws ClassCastException.
        if (view.getId() == id) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * Moves the looper clock one second per step, so timers due inside each second fire in order.
     * It never sleeps, so other threads get no real time here.
     */
    static void idle(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in as the same number on Wi-Fi.
        signedInOnWifi("13600000001");
    }

    @Test
    public void aPaidFilmPlaysItsTrialThenShowsTheOrderPanel() throws Exception {
        int requests = PerformanceStats.getVODDetailReqNum();
        MediaDetailsActivity details = open("p8film", "试看影片");
        // Opening the page makes exactly one detail request, as counted by PerformanceStats, and
        // records its delay.
        assertEquals(requests + 1, PerformanceStats.getVODDetailReqNum());
        assertFalse(PerformanceStats.getVODDetailDelay().isEmpty());

        EMVideoView player = play(details);
        // the media server's address, signed by the free CDN's dispatcher
        assertEquals("http://cdn.tv.example:8080/p8film/500.mp4?videoid=p8film&spid=stub-free-spid&edge=1",
                player.getCurrentVideoSourceInfo().getVideoUrl());
        until(player::isPlaying);
        // After four simulated minutes the film is still playing, with the trial tips shown.
        idle(4 * 60);
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, details.findViewById(R.id.free_tips_layout).getVisibility());

        // the billing stand-in answers unpaid: after five minutes the trial stops at the order panel
        idle(65);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, details.findViewById(R.id.order_dialog_view).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.video_details_port_play_iv).getVisibility());
        ListView packages = (ListView) details.findViewById(R.id.order_info_listview);
        // The order list's first product is the pack the config stub offers for this film.
        assertEquals("p8-pack", ((Product) packages.getAdapter().getItem(0)).getProductId());
    }

    @Test
    public void aFilmsPageLeftWithBackIsDestroyed() throws Exception {
        MediaDetailsActivity details = open("p8series", "三集剧");
        play(details);
        // Back goes through dispatchKeyEvent, the path a real key press takes.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
        // Ends the finished page through pause, stop and destroy, as the system does.
        page.pause().stop().destroy();
    }

    @Test
    public void nextOnAFilmsOnlyEpisodeSaysItIsTheLast() throws Exception {
        MediaDetailsActivity details = open("p8film", "试看影片");
        details.findViewById(R.id.exomedia_controls_next).performClick();
        // The film has a single episode, so next gives the last-episode toast without any
        // playback.
        assertEquals("已经是最后一集了啦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEpisodeTappedInTheListPlaysAndTheLastOneKeepsItsPlace() throws Exception {
        // Empties the play history, so the record read at the end can only come from this run.
        new PlayRecordManager().deleteAllPlayRecord();
        MediaDetailsActivity details = open("p8series", "三集剧");
        EMVideoView player = play(details);
        assertTrue(player.getCurrentVideoSourceInfo().getVideoUrl().startsWith("http://cdn.tv.example:8080/p8series_1/"));
        idle(60);

        RecyclerView episodes = (RecyclerView) details.findViewById(R.id.video_episode_recyclerview);
        // Position 2 is the third episode; the wait below checks that the player switched to the
        // p8series_3 path.
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        until(() -> player.getCurrentVideoSourceInfo().getVideoUrl().startsWith("http://cdn.tv.example:8080/p8series_3/"));
        idle(2);
        assertTrue(player.isPlaying());
        // episode 1 is kept in the play history at the minute it reached
        int position = new PlayRecordManager().queryPlayVideoRecord(null, "p8series", 1).getPlayPosition();
        // The 60 idled seconds plus the switch waits put the saved position between 60,000 and
        // 66,000 ms; on failure the message shows the actual value.
        assertTrue(String.valueOf(position), position >= 60000 && position <= 66000);
    }

    @Test
    public void aCollectedFilmIsKeptAndItsShareReachesTheShareSdk() throws Exception {
        VideoCollectionStore collection = new VideoCollectionStore();
        // Empties the collection so the lookup below finds only this tap's record.
        collection.deleteAllRecord();
        MediaDetailsActivity details = open("p8film", "试看影片");
        View intro = details.findViewById(R.id.media_detials_content_recyclerview);
        // The intro list fills asynchronously; waiting for its title makes the collection and
        // share icons present.
        until(() -> texts(intro, R.id.media_detials_title_txt_tv).contains("试看影片"));
        intro.findViewById(R.id.media_detials_collection_iv).performClick();
        // The collect tap stores the record at once, keyed by cid and holding the film's name.
        assertEquals("试看影片", collection.queryCollectionRecordByCid("p8film").getVideoName());
        intro.findViewById(R.id.media_detials_share_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // WeChat: the share text of the film, then the share SDK, which finds no WeChat here
        int asked = StubServer.start().received("tv.example", "/video/client/1/getShareInfo").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_type_wx_btn).performClick();
        until(() -> "分享失败啦".equals(PersonItemTest.toast()));
        List<StubServer.Request> shared = StubServer.start().received("tv.example", "/video/client/1/getShareInfo");
        assertEquals(asked + 1, shared.size());
        // That request carries the film's cid in its decoded parameters.
        assertEquals("p8film", TvConfigBackend.decodeParams(shared.get(asked)).get("cid"));
    }

    @Test
    public void castingPausesThePlayerAndOpensTheDeviceMenu() throws Exception {
        MediaDetailsActivity details = open("p8series", "三集剧");
        EMVideoView player = play(details);
        details.findViewById(R.id.video_details_control_tv_btn).performClick();
        // Opening the cast menu pauses playback.
        assertFalse(player.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.control_devices_lv) != null);
        // Releases the cast controller singleton so its state does not carry into later tests.
        com.unicom.common.screencontroler.ScreenCastController.getInstance().release();
    }
}
