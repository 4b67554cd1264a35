/*
 * Runs the TV-box remote end to end against stub backends. These are an HTTP server logging
 * requests by host and path, an auth backend holding accounts and boxes, and an XMPP server
 * recording every stanza the phone sends. Each case advances the main looper two seconds, starts
 * the server, sets up an account with a box, signs in and sets LogUtil.IS_TEST_VERSION. It then
 * starts ScreenCastController and sets a video, and waits for the QueryCustomizeConfig request.
 * Passing a QR result with the box's subscriber id to onActivityResult binds the phone and
 * connects the session client, and later steps are checked as stanzas to the box. tearDown undoes
 * the flag and releases the controller.
 */
package com.unicom.common.screencontroler.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralnozo.network.Await;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.model.db.Video;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.screencontroler.model.Bookmark;
import com.unicom.common.screencontroler.remotecontrolsdk.RemoteControlActivity;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.webpage.ScanCodeActivity;
import com.unicom.wotvvertical.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.TvAuthBackend;
import stub.XmppServer;
import stub.StubServer;

/**
 * The IPTV remote of the app's test builds: the user scans the TV box's QR code from the cast
 * menu, the phone is bound to the box and signs in to its XMPP server, the playing video goes to
 * the box, the remote screen sends keys, and the box's bookmarks are read.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    @After
    public void tearDown() {
        // A static flag seen by every other test class, so it is put back to false after each
        // case.
        LogUtil.IS_TEST_VERSION = false;
        ScreenCastController.getInstance().release();
    }

    /**
     * True when any recorded stanza both mentions tvbox-1 and contains the given text. Because the
     * box is fixed here, only the first case uses it.
     */
    private static boolean pushed(String text) {
        for (String stanza : XmppServer.instance().received) {
            if (stanza.contains("tvbox-1") && stanza.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aScannedTvBoxTakesTheVideoTheRemoteKeysAndKeepsBookmarks() throws Exception {
        // the XMPP client refuses a start within a second of the last one: the phone has been up longer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The returned server is the log that the later checks query by host and path.
        StubServer server = StubServer.start();
        TvAuthBackend.openAccount("13600000001");
        TvAuthBackend.addTvBox("stb-1", "tvbox-1");
        // Sign-in comes only after the account and its box exist on the auth backend.
        SignInTest.login("13600000001");
        // Set before the controller starts; tearDown turns it back off.
        LogUtil.IS_TEST_VERSION = true;

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View remoteButton = new View(page);
        ScreenCastController cast = ScreenCastController.getInstance();
        // The controller gets this view to show once a box is connected, and the VISIBLE check
        // below reads it.
        cast.setTipView(remoteButton);
        cast.start(page);
        Video video = new Video();
        video.setCid("571042");
        cast.setVideo(video, null, 0, 1);
        // Waits for the config request that follows setVideo before the cast menu is opened.
        Await.until(() -> !server.received("vsp.tv.example", "/VSP/V3/QueryCustomizeConfig").isEmpty());

        cast.onCastClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.control_devices_lv);
        // Item 0 of the menu starts the QR scanner for a result from the page.
        shadowOf(menu).performItemClick(0);
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // the page hands the scanner's result on, as the details page does
        cast.onActivityResult(101, ScanCodeActivity.RESULT_QR_CODE,
                new Intent().putExtra(ScanCodeActivity.RESULT_QR_RESULT, "{\"subscriberId\":\"stb-1\"}"));

        // The session client comes from the controller after the scan result is handed over. Its
        // connection and the startPlay push finish asynchronously, so both are polled for.
        ScreenControlClient client = cast.getHuaweiController();
        Await.until(() -> client.isConnected() && pushed("startPlay"));
        assertTrue(pushed("23000022017090223571000720"));
        // Exactly one BindSubscriber request: a single scan binds the phone to the box once.
        assertEquals(1, server.received("vsp.tv.example", "/VSP/V3/BindSubscriber").size());
        assertEquals(View.VISIBLE, remoteButton.getVisibility());

        // Clicking the now visible tip view starts the remote screen. Its intent is built into a
        // real RemoteControlActivity so that its buttons can be clicked.
        remoteButton.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        RemoteControlActivity remote = Robolectric.buildActivity(RemoteControlActivity.class, open).setup().get();
        remote.findViewById(R.id.remote_control_ok_iv).performClick();
        // The OK button's key reaches the box as a stanza carrying its key code.
        Await.until(() -> pushed("0x000D"));

        // A one-element array lets the anonymous callback hand its result to the polling lambda
        // below.
        final List<?>[] marks = new List<?>[1];
        client.setBookmarkCallback(new ScreenControlClient.BookmarkCallback() {
            @Override
            public void onFinish(List<Bookmark> bookmarks) {
                marks[0] = bookmarks;
            }
        });
        // The query is sent only after the server has logged the create request and Await.settle
        // has run, so it reads the list after the new bookmark.
        client.createBookmark("V96596cn00109470");
        Await.until(() -> !server.received("vsp.tv.example", "/VSP/V3/CreateBookmarkForThirdDevice").isEmpty());
        Await.settle();
        client.queryBookmarks();
        Await.until(() -> marks[0] != null);
        // The first bookmark's VOD id must be the one just created.
        assertEquals("V96596cn00109470", ((Bookmark) marks[0].get(0)).getVOD().getID());
    }

    @Test
    public void theCastPanelsPauseButtonPausesTheTvBoxAndItsPlayButtonResumes() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubServer server = StubServer.start();
        TvAuthBackend.openAccount("13600000002");
        TvAuthBackend.addTvBox("stb-2", "tvbox-2");
        SignInTest.login("13600000002");
        LogUtil.IS_TEST_VERSION = true;

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenCastController cast = ScreenCastController.getInstance();
        // Counted before start, so the wait below needs a new config request and not one already
        // in the log.
        int configs = server.received("vsp.tv.example", "/VSP/V3/QueryCustomizeConfig").size();
        cast.start(page);
        Video video = new Video();
        video.setCid("571042");
        cast.setVideo(video, null, 0, 1);
        Await.until(() -> server.received("vsp.tv.example", "/VSP/V3/QueryCustomizeConfig").size() > configs);
        // The QR result is handed over directly, without the menu and scanner that the first case
        // drove.
        cast.onActivityResult(101, ScanCodeActivity.RESULT_QR_CODE,
                new Intent().putExtra(ScanCodeActivity.RESULT_QR_RESULT, "{\"subscriberId\":\"stb-2\"}"));
        ScreenControlClient client = cast.getHuaweiController();
        Await.until(client::isConnected);

        // the details page's cast panel passes true from its pause button and false from its play button
        cast.setPlayState(true);
        // Each setPlayState call is awaited on its own, so the two stanzas are recorded in call
        // order.
        Await.until(() -> trickPlayModes("tvbox-2").size() == 1);
        cast.setPlayState(false);
        Await.until(() -> trickPlayModes("tvbox-2").size() == 2);
        // trick play mode 0 pauses the box, 1 resumes it
        assertEquals(List.of("0", "1"), trickPlayModes("tvbox-2"));
    }

    /**
     * Collects, in recording order, one mode digit from each trickPlayControl stanza addressed to
     * the given box. All other stanzas are skipped.
     */
    private static List<String> trickPlayModes(String box) {
        List<String> modes = new ArrayList<>();
        for (String stanza : XmppServer.instance().received) {
            // \D* skips whatever quotes, colons or tags sit between the key and its digit, so
            // trickPlayMode":"1" gives "1".
            Matcher m = Pattern.compile("trickPlayMode\\D*(\\d)").matcher(stanza);
            // find() runs last, only after the box and trickPlayControl checks pass, and it is
            // what fills group(1) for the add.
            if (stanza.contains(box) && stanza.contains("trickPlayControl") && m.find()) {
                modes.add(m.group(1));
            }
        }
        return modes;
    }
}
