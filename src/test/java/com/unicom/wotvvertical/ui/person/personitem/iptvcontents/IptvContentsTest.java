/*
 * Runs the IPTV flow against stub servers. It opens an account with a TV box and signs in. It
 * binds the box through the cast controller by returning a scanned-code result. It then opens the
 * IPTV page (type 111), clicks the first title to start the remote and checks the stanzas the XMPP
 * server received. noXmppSession runs before and after every test, clearing the test flag,
 * releasing the cast controller and destroying the XMPP session. pushed searches the received
 * stanzas for ones addressed to the bound box.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.huawei.ott.sdk.xmpp.XMPPManager;
import com.ralnozo.network.Await;
import com.unicom.common.AppResources;
import com.unicom.common.model.db.Video;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.webpage.ScanCodeActivity;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemActivity;
import com.unicom.wotvvertical.ui.person.personitem.iptvcontents.control.ControlContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.TvAuthBackend;
import stub.XmppServer;
import stub.StubServer;

/** The IPTV page of the test builds: with a TV box bound, a title goes to the box and the remote drives it. */
@RunWith(RobolectricTestRunner.class)
public class IptvContentsTest {

    @Before
    @After
    public void noXmppSession() {
        // the XMPP client refuses a start within a second of the last one, on a clock each test
        // starts again: a session left by another test is ended first
        LogUtil.IS_TEST_VERSION = false;
        ScreenCastController.getInstance().release();
        XMPPManager.getInstance().destroyXMPP();
    }

    /**
     * True when any one stanza contains both the box name tvbox-8 and the given text; both must
     * appear in the same stanza.
     */
    static boolean pushed(String text) {
        for (String stanza : XmppServer.instance().received) {
            if (stanza.contains("tvbox-8") && stanza.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTitleGoesToTheBoundTvBoxAndTheRemotePausesIt() throws Exception {
        // The stub server starts before the account and box are registered and before sign-in.
        StubServer server = StubServer.start();
        TvAuthBackend.openAccount("13600000008");
        TvAuthBackend.addTvBox("stb-8", "tvbox-8");
        MediaDetailsTest.signedIn("13600000008");
        // The test flag is switched on only after sign-in and before the cast controller starts.
        LogUtil.IS_TEST_VERSION = true;
        // the box is bound from the cast menu by scanning its code
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenCastController cast = ScreenCastController.getInstance();
        cast.setTipView(new View(player));
        cast.start(player);
        // The cast menu is opened only after the customize-config query has reached the server and
        // Await.settle has let pending work finish.
        MediaDetailsTest.until(() -> !server.received("vsp.tv.example", "/VSP/V3/QueryCustomizeConfig").isEmpty());
        Await.settle();
        cast.onCastClick();
        // Picks the first device in the dialog. The scanned-code result uses request code 101 and
        // names stb-8, the subscriber added with addTvBox.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.control_devices_lv)).performItemClick(0);
        cast.onActivityResult(101, ScanCodeActivity.RESULT_QR_CODE,
                new Intent().putExtra(ScanCodeActivity.RESULT_QR_RESULT, "{\"subscriberId\":\"stb-8\"}"));
        // The remote steps need a connected controller, so the test waits for it.
        MediaDetailsTest.until(() -> cast.getHuaweiController() != null && cast.getHuaweiController().isConnected());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonItemActivity.class);
        intent.putExtra("itemName", "IPTV专区");
        intent.putExtra("itemType", 111);
        PersonItemActivity page = Robolectric.buildActivity(PersonItemActivity.class, intent).setup().get();
        RecyclerView titles = (RecyclerView) page.findViewById(R.id.content_recyclerview);
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(titles, R.id.media_detials_intro_video_name_tv).contains("加勒比海盗5死无对证-原声版"));
        // The first title's click records the start of the remote-control activity.
        titles.getChildAt(0).performClick();
        Intent control = shadowOf(page).getNextStartedActivity();
        assertEquals(ControlContentActivity.class.getName(), control.getComponent().getClassName());

        ControlContentActivity remote = Robolectric.buildActivity(ControlContentActivity.class, control).setup().get();
        // The two texts are checked separately, so they may arrive in different stanzas to the
        // box.
        MediaDetailsTest.until(() -> pushed("startPlay") && pushed("23000022017090223571000720"));
        remote.findViewById(AppResources.ResourceIds.screen_control_start_or_pause_v).performClick();
        // The play/pause button must send a trickPlayControl stanza to the box.
        MediaDetailsTest.until(() -> pushed("trickPlayControl"));
    }
}
