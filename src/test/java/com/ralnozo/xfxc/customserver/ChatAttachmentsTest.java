/*
 * Robolectric tests that use the chat screen's bottom bar to send each kind of message, then check
 * what reached the stub ChatBackend by type code. Before each test, the main screen, the push
 * service and a chat with the friend are opened. Picking from the album, the file chooser and the
 * location screen is simulated by feeding a result intent back to the chat screen. sent() returns
 * the first message of a type, so each test sends each type only once.
 */
package com.ralnozo.xfxc.customserver;

import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.location.SendLocation;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.xfxc.voice.AudioRecorderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;

import stub.ChatBackend;

/** Faces, voice, pictures, files and places sent from the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentsTest {
    private ChatSetup chat;
    private ServiceController<PushService> push;
    private CustomServiceListDetail screen;

    @Before
    public void openChat() {
        chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        push = chat.startedPush();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomServiceListDetail.class)
                .putExtra("userid", Integer.valueOf(chat.friend.id)).putExtra("toNickName", chat.friend.nickName);
        screen = chat.open(CustomServiceListDetail.class, intent);
    }

    @After
    public void close() {
        chat.close();
    }

    private ChatBackend.Message sent(String type) {
        // Polls the backend's message list until a message of this type arrives, then returns the
        // first one.
        waitFor(() -> ChatBackend.messages.stream().anyMatch(m -> m.type.equals(type)));
        return ChatBackend.messages.stream().filter(m -> m.type.equals(type)).findFirst().get();
    }

    private static File file(String name, byte[] content) throws Exception {
        // Writes the bytes into the app cache dir, replacing any earlier file of the same name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content);
        }
        return f;
    }

    @Test
    public void sendsAFaceAndAHeldVoiceMessage() throws Exception {
        screen.findViewById(R.id.custom_service_detail_bottom_face).performClick();
        // Running the looper lets the face pager build its pages before child 0 is read as a grid.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView faces = (GridView) ((android.support.v4.view.ViewPager) screen.findViewById(R.id.face_pager)).getChildAt(0);
        shadowOf(faces).performItemClick(0);
        assertEquals("[face01]", ((EditText) screen.findViewById(R.id.custom_service_detail_bottom_edit)).getText().toString());
        screen.findViewById(R.id.custom_service_detail_bottom_select).performClick();
        // Tapping the first face only inserts "[face01]" into the input; sending it produces a
        // 0100 message with that text.
        assertEquals("[face01]", sent("0100").text);

        screen.findViewById(R.id.custom_service_detail_bottom_voice).performClick();
        View talk = screen.findViewById(R.id.id_recorder_button);
        long down = SystemClock.uptimeMillis();
        // Press the record button, write three bytes into the file the recorder is using so there
        // is something to upload, hold for 1.5 seconds, then release. The voice message records a
        // length of "1".
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        new FileOutputStream(AudioRecorderManager.getInstance().getCurrentFilePath()).write(new byte[]{1, 2, 3});
        SystemClock.sleep(1500);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ChatBackend.Message voice = sent("0101");
        assertEquals("1", voice.length);
        // The voice message's text holds an http URL, not a local path.
        assertTrue(voice.text.startsWith("http://"));
    }

    @Test
    public void sendsAPictureAFileAndAPlace() throws Exception {
        // A real 40x30 JPEG is written, so the picture path gets an image it can decode.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "field.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.findViewById(R.id.custom_service_detail_bottom_photo_image).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The album reply uses isTakePhoto and url extras. The resulting 0103 message's text is an
        // http URL.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("isTakePhoto", true).putExtra("url", jpeg.getPath()));
        assertTrue(sent("0103").text.startsWith("http://"));

        File doc = file("plan.txt", "种植计划".getBytes("UTF-8"));
        screen.findViewById(R.id.custom_service_detail_bottom_file_image).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The chooser returns a file Uri. The 0104 message's text ends with the file's name.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        assertTrue(sent("0104").text.endsWith("plan.txt"));

        screen.findViewById(R.id.custom_service_detail_bottom_location_image).performClick();
        Intent place = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendLocation.class.getName(), place.getComponent().getClassName());
        File snapshot = file("map.jpg1", new byte[]{9, 9, 9});
        shadowOf(screen).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("localUrl", snapshot.getPath())
                .putExtra("lat", 30.25).putExtra("lon", 120.15).putExtra("name", "农业站").putExtra("address", "幸福路1号"));
        // The 0106 message's length field holds latitude, longitude, name and address joined by
        // commas.
        assertEquals("30.25,120.15,农业站,幸福路1号", sent("0106").length);
    }
}
