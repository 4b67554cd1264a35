/*
 * Robolectric tests of the collection and cloud disk screens and of their adapters, against the
 * stub FarmBackend with user "7" logged in by setUp. They cover listing, searching and long-press
 * deletion, two deletes before a redraw, a list answer arriving after a pause and resume, voice
 * clips stopping on pause, and image rows reused before their picture loads. waitFor polls a
 * condition and idles the main looper between tries, so work posted from background threads
 * reaches the screens.
 */
package com.ralnozo.xfxc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.personal.clouddisk.CloudDiskActivity;
import com.ralnozo.xfxc.personal.collection.CollectionActivity;
import com.ralnozo.xfxc.personal.collection.CollectionSearchActivity;

import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.personal.collection.CollectionAdapter;
import com.ralnozo.xfxc.util.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Before
    public void setUp() {
        StubServer.start();
        FarmBackend.reset();
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
    }

    /**
     * Each pass checks the condition, fails once 10000 ms have passed, sleeps 50 ms, then runs
     * pending main-looper tasks; an exception from the condition fails the test.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The collection lists what was collected, searches it, and a long press deletes an item. */
    @Test
    public void collectionIsListedSearchedAndDeleted() throws Exception {
        // Both items are saved for user 7, so the collection should list 2.
        FarmBackend.save("collection", "7", "0100", "明天上午开会");
        FarmBackend.save("collection", "7", "0100", "化肥到货了");
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        final ListView list = (ListView) collection.findViewById(R.id.collection_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        collection.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(collection).getNextStartedActivity();
        CollectionSearchActivity searching = Robolectric.buildActivity(CollectionSearchActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.collection_search_edittext)).setText("化肥");
        assertEquals(1, ((ListView) searching.findViewById(R.id.collection_serach_list)).getAdapter().getCount());

        // A null view is enough because the listener only needs the position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.long_click_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The server keeps only the item that was not deleted.
        assertEquals(1, FarmBackend.saved("collection").size());
        assertEquals("明天上午开会", FarmBackend.saved("collection").get(0).getString("strText"));
    }

    /** The cloud disk lists the user's files and shows the web address. */
    @Test
    public void cloudDiskListsFiles() throws Exception {
        FarmBackend.save("wopan", "7", "0104", "http://api.app.example/files/9/plan.doc");
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class).setup().get();
        final ListView list = (ListView) disk.findViewById(R.id.collection_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        final android.widget.TextView url = (android.widget.TextView) disk.findViewById(R.id.cloud_disk_Url);
        // The address label is filled in the background, so the test waits until its text ends
        // with the expected address.
        waitFor(() -> url.getText().toString().endsWith("http://wap.app.example/pan"));
    }

    /** Two items deleted before the list is redrawn both leave it. */
    @Test
    public void twoDeletesInARowRemoveBothItems() throws Exception {
        FarmBackend.save("collection", "7", "0100", "明天上午开会");
        FarmBackend.save("collection", "7", "0100", "化肥到货了");
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        final ListView list = (ListView) collection.findViewById(R.id.collection_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Deletes position 0, then position 1 of the list as it was before any redraw; after each
        // delete it waits up to 10 s for the server count to fall to 1 - position, that is 1 and
        // then 0.
        for (int position = 0; position < 2; position++) {
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.long_click_delete).performClick();
            long end = System.currentTimeMillis() + 10000;
            // This loop does not idle the main looper, so the list is not redrawn between the two
            // deletes; reaching the time limit does not fail here, and the final wait checks the
            // result.
            while (FarmBackend.saved("collection").size() > 1 - position && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
        }
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    /** Files that arrive after the screen was left and shown again are listed. */
    @Test
    public void cloudDiskListsFilesThatArriveAfterAResume() throws Exception {
        FarmBackend.save("wopan", "7", "0104", "http://api.app.example/files/9/plan.doc");
        org.robolectric.android.controller.ActivityController<CloudDiskActivity> controller;
        synchronized (FarmBackend.class) { // holds the list's answer until the screen is back
            controller = Robolectric.buildActivity(CloudDiskActivity.class).setup();
            // The list's answer is held until after this pause and resume, so it reaches a screen
            // that has already been left and shown again.
            controller.pause().resume();
        }
        final ListView list = (ListView) controller.get().findViewById(R.id.collection_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /** A voice clip playing when the collection is left stops. */
    @Test
    public void leavingTheCollectionStopsTheVoiceClip() throws Exception {
        FarmBackend.save("collection", "7", "0100", "语音");
        org.robolectric.android.controller.ActivityController<CollectionActivity> controller =
                Robolectric.buildActivity(CollectionActivity.class).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.collection_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The adapter's item is changed in place into a voice message, so the click below plays
        // this clip.
        ChatMessage voice = (ChatMessage) list.getAdapter().getItem(0);
        voice.setMes_Type(ChatMessage.VOICE_TYPE);
        voice.setLocalVoiceURL("/sdcard/voice/1.amr");
        // ShadowMediaPlayer is told the path holds a 5000 ms clip, so playback starts without a
        // real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice/1.amr"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // The screen's private player is read by reflection to check it plays and then stops on
        // pause.
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        assertTrue(player.isPlaying());
        controller.pause();
        assertFalse(player.isPlaying());
    }

    /** A voice clip playing when the cloud disk is left stops. */
    @Test
    public void leavingTheCloudDiskStopsTheVoiceClip() throws Exception {
        FarmBackend.save("wopan", "7", "0104", "http://api.app.example/files/9/plan.doc");
        org.robolectric.android.controller.ActivityController<CloudDiskActivity> controller =
                Robolectric.buildActivity(CloudDiskActivity.class).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.collection_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ChatMessage voice = (ChatMessage) list.getAdapter().getItem(0);
        voice.setMes_Type(ChatMessage.VOICE_TYPE);
        voice.setLocalVoiceURL("/sdcard/voice/2.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice/2.amr"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        assertTrue(player.isPlaying());
        controller.pause();
        assertFalse(player.isPlaying());
    }

    /** A picture whose row is reused for another message before it arrives is kept on its own message. */
    @Test
    public void aPictureArrivingAfterItsRowIsReusedStaysWithItsMessage() throws Exception {
        String url = "http://api.app.example/files/9/field.png";
        // An empty file at the local path derived from the picture's address lets the load find
        // the picture at once.
        File local = new File(ImageUtils.getImageFullName(url));
        local.getParentFile().mkdirs();
        local.createNewFile();
        ChatMessage picture = new ChatMessage();
        picture.setMes_Type(ChatMessage.IMAGE_TYPE);
        picture.setServiceImageURL(url);
        ChatMessage text = new ChatMessage();
        text.setMes_Type(ChatMessage.TEXT_TYPE);
        text.setContent("化肥到货了");
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CollectionAdapter adapter = new CollectionAdapter(screen, Arrays.asList(picture, text), new ThumbnailCache(screen));
        ListView parent = new ListView(screen);
        // A row is built for the picture and at once reused for the text message.
        adapter.getView(1, adapter.getView(0, null, parent), parent);
        // Waits until either message gets a local path, then requires that it went to the picture
        // and not to the text message now shown in the row.
        waitFor(() -> !picture.getLocalImageURL().isEmpty() || !text.getLocalImageURL().isEmpty());
        assertEquals(local.getPath(), picture.getLocalImageURL());
    }

    /** A picture arriving after its row is reused for another picture leaves that row's picture shown. */
    @Test
    public void aPictureArrivingAfterItsRowIsReusedLeavesTheRowsNewPicture() throws Exception {
        File late = new File(ImageUtils.getImageFullName("http://api.app.example/files/9/orchard.png"));
        File shown = new File(ImageUtils.getImageFullName("http://api.app.example/files/9/barley.png"));
        shown.getParentFile().mkdirs();
        late.createNewFile();
        shown.createNewFile();
        ChatMessage first = new ChatMessage();
        first.setMes_Type(ChatMessage.IMAGE_TYPE);
        first.setServiceImageURL("http://api.app.example/files/9/orchard.png");
        ChatMessage second = new ChatMessage();
        second.setMes_Type(ChatMessage.IMAGE_TYPE);
        second.setServiceImageURL("http://api.app.example/files/9/barley.png");
        // The second message already has its local path, so its picture is shown as soon as the
        // reused row is bound.
        second.setLocalImageURL(shown.getPath());
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CollectionAdapter adapter = new CollectionAdapter(screen, Arrays.asList(first, second), new ThumbnailCache(screen));
        ListView parent = new ListView(screen);
        // The row built for the first picture is reused for the second before the first picture's
        // load ends.
        android.view.View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        waitFor(() -> !first.getLocalImageURL().isEmpty());
        // Once the late picture has arrived, the image view's tag must still hold the second
        // picture's path.
        assertEquals(shown.getPath(), row.findViewById(R.id.collection_list_image).getTag());
    }

    /** On the cloud disk too, a picture arriving after its row is reused is kept on its own message. */
    @Test
    public void aCloudDiskPictureArrivingAfterItsRowIsReusedStaysWithItsMessage() throws Exception {
        String url = "http://api.app.example/files/9/barn.png";
        File local = new File(ImageUtils.getImageFullName(url));
        local.getParentFile().mkdirs();
        local.createNewFile();
        ChatMessage picture = new ChatMessage();
        picture.setMes_Type(ChatMessage.IMAGE_TYPE);
        picture.setServiceImageURL(url);
        ChatMessage text = new ChatMessage();
        text.setMes_Type(ChatMessage.TEXT_TYPE);
        text.setContent("化肥到货了");
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The same reuse check as above, run on the cloud disk's search adapter.
        com.ralnozo.xfxc.personal.clouddisk.CloudDiskSearchAdapter adapter = new com.ralnozo.xfxc.personal.clouddisk
                .CloudDiskSearchAdapter(screen, Arrays.asList(picture, text), new ThumbnailCache(screen));
        ListView parent = new ListView(screen);
        adapter.getView(1, adapter.getView(0, null, parent), parent);
        waitFor(() -> !picture.getLocalImageURL().isEmpty() || !text.getLocalImageURL().isEmpty());
        assertEquals(local.getPath(), picture.getLocalImageURL());
    }
}
