/*
 * Plays through an incoming one-to-one video call on a simulated phone with one front camera. A
 * friend peer sends a push frame; the push service launches the call screen, which in turn starts
 * the accept-or-decline screen. Agreeing there makes the app send a frame starting with "1311". A
 * CallPeer then connects media until the call timer moves. Closing the call sends a "1313" frame
 * and finishes the screen. Both peers are closed by try-with-resources before the chat setup is
 * closed.
 */
package com.ralnozo.xfxc.customserver.video;

import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.ralnozo.messaging.push.CallClock;
import com.ralnozo.messaging.push.CallPeer;
import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/** A one-to-one video call taken from a push, on a phone with a front camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallClock.class)
public class SingleVideoCallTest {

    @Test
    public void incomingVideoCallIsAcceptedThenHungUp() throws Exception {
        // A front-facing camera with orientation 270 is registered at index 0, so the call screen
        // has a front camera to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        ChatSetup chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        // The push service must be running before the friend sends anything, because the call
        // screen is launched from a received frame.
        ServiceController<PushService> push = chat.startedPush();
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            // The frame is the "0310" prefix followed by the caller id and then the callee id,
            // each passed through StrText with 20 as the second argument.
            friend.send("0310" + MessageProtocol.StrText(chat.friend.id, 20) + MessageProtocol.StrText(chat.me.id, 20));
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The push starts the call screen on the application, so the started intent is read
            // from the application's shadow.
            assertEquals(SingleVidoeChatActivity.class.getName(), call.getComponent().getClassName());

            SingleVidoeChatActivity screen = chat.open(SingleVidoeChatActivity.class, call);
            // Opening the call screen immediately starts the accept-or-decline screen. Its intent
            // is taken from the call screen, not from the application.
            Intent offer = shadowOf(screen).getNextStartedActivity();
            assertEquals(SingleDealVideoRequestActivity.class.getName(), offer.getComponent().getClassName());
            SingleDealVideoRequestActivity deal = chat.open(SingleDealVideoRequestActivity.class, offer);
            deal.findViewById(R.id.deal_video_agree_linearLayout).performClick();
            // Agreeing makes the app send a frame beginning with "1311" back to the friend. The
            // media call is placed only after that frame is seen.
            waitFor(() -> friend.frames().stream().anyMatch(f -> f.startsWith("1311")));
            try (CallPeer phone = new CallPeer(friend, chat.friend.id, chat.me.id, true)) {
                phone.call();
                TextView time = screen.findViewById(R.id.time_text);
                // The call counts as live only once the peer reports a connection and the
                // on-screen timer has left "00:00".
                waitFor(() -> phone.connected() && !time.getText().toString().equals("00:00"));
                assertFalse(screen.isFinishing());

                // Advancing the main looper clock by three seconds lets the call run for a while
                // before it is hung up.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                screen.findViewById(R.id.single_video_close).performClick();
                // Hanging up must both send a frame starting with "1313" to the friend and finish
                // the screen.
                waitFor(() -> friend.frames().stream().anyMatch(f -> f.startsWith("1313")) && screen.isFinishing());
            }
        }
        chat.close();
    }
}
