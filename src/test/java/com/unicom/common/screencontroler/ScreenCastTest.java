/*
 * Exercises ScreenCastController, the singleton that finds cast devices and sends a video to one
 * of them. The first case fakes an active Wi-Fi network, announces one device through the DLNA
 * control point and starts the controller on a bare activity. It then sets a video with one source
 * and opens the device dialog with onCastClick. Picking the listed device must push the source URL
 * and start position, and volume keys must follow. The second case checks the seek position kept
 * when the control panel switches episodes. tearDown withdraws the device and releases the
 * singleton.
 */
package com.unicom.common.screencontroler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.hpplay.link.LinkManager;
import com.iqiyi.android.dlna.sdk.DeviceName;
import com.iqiyi.android.dlna.sdk.controlpoint.MediaControlPoint;
import com.ralnozo.network.Await;
import com.unicom.common.model.db.Video;
import com.unicom.common.view.ScreenControlView;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotvvertical.R;

import org.cybergarage.upnp.Device;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Casting from a details page: find the TV devices on the Wi-Fi and push the playing video. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCastTest {
    /**
     * Kept in a field so that tearDown can withdraw the announced device once the case ends.
     */
    private Device tv;

    @After
    public void tearDown() {
        MediaControlPoint.byebye(tv);
        // ScreenCastController is a singleton, so it is released after every case to keep one
        // case's devices and bindings out of the next.
        ScreenCastController.getInstance().release();
    }

    @Test
    public void aFoundTvPlaysTheVideoAndTheKeylessCastingSdkStaysIdle() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity service reports a connected Wi-Fi network before start, so the
        // controller sees the phone on Wi-Fi when its search begins.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A device with a loopback description URL and a dongle model name. Announcing it puts it
        // in the control point's results as if it had answered on the network.
        tv = new Device("uuid-tv-1", "Living room", "http://127.0.0.1:39620/description.xml", DeviceName.IQIYI_DONGLE_V2, "iQIYI");
        MediaControlPoint.announce(tv);

        ScreenCastController cast = ScreenCastController.getInstance();
        cast.start(page);
        VideoSource2 source = new VideoSource2();
        source.setVideoDefinition(1);
        source.setVideoUrl("http://cdn.tv.example:8080/vod-9/500.mp4");
        List<VideoSource2> sources = new ArrayList<>();
        sources.add(source);
        // The third argument, 30, is the value later expected as history in the pushed command.
        cast.setVideo(new Video(), sources, 30, 1);
        cast.onCastClick();

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.control_devices_lv);
        // The list fills asynchronously, so Await.until polls until an adapter exists and holds an
        // entry before the entries are counted.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // the casting SDK's key (the app's placeholder) is not the one issued for this package,
        // so its search does nothing: the TV is the only entry
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(CastDevice.TYPE_IQIYI_DEVICE, ((CastDevice) list.getAdapter().getItem(0)).getType());
        assertNull(LinkManager.getInstance().getBrowseDeviceList());

        // Entry 0 is the announced TV. The device keeps each command it receives as a string in
        // received, in arrival order.
        shadowOf(list).performItemClick(0);
        Await.until(() -> !tv.received.isEmpty());
        // The first command is JSON: control names the action, and value holds the source URL and
        // the start position, as a string.
        JSONObject push = new JSONObject(tv.received.get(0));
        assertEquals("pushnetvideo", push.getString("control"));
        assertEquals("http://cdn.tv.example:8080/vod-9/500.mp4", push.getJSONObject("value").getString("url"));
        assertEquals("30", push.getJSONObject("value").getString("history"));

        // the picture's volume keys reach the connected TV
        cast.volumeUp();
        // The volume step is the second command the TV gets, and it arrives as a key line rather
        // than as JSON.
        Await.until(() -> tv.received.size() == 2);
        assertTrue(tv.received.get(1).startsWith("key:"));
    }

    @Test
    public void theCastPanelKeepsAPositionPastThePreviousEpisodesLength() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenCastController cast = ScreenCastController.getInstance();
        // the details page passes the position, then the length
        cast.bindControlView(new ScreenControlView(page), "第1集", 30000, 600000, 15, 5);
        // The new position, 650000, is past the previous episode's length of 600000. The check
        // below requires it to be kept rather than cut to the old length.
        cast.switchVideo(new Video(), null, "第2集", 650000, 900000, 1);
        assertEquals(650000, cast.getSeekPosition());
    }
}
