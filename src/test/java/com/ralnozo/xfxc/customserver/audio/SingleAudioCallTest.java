/*
 * Tests one-to-one voice calls with CallClock installed as a Robolectric shadow. signIn opens the
 * main screen, starts push and connects a ChatPeer for the friend. Each test trades typed frames
 * with the app, and once a call is answered a CallPeer carries the talking side. The tests cover
 * placing a call from the chat screen until hang-up, refusing an incoming offer, and keeping an
 * answered call alive through a pause and resume of its screen.
 */
package com.ralnozo.xfxc.customserver.audio;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralnozo.messaging.push.CallClock;
import com.ralnozo.messaging.push.CallPeer;
import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A one-to-one voice call, placed from the chat screen and taken from a push. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallClock.class)
public class SingleAudioCallTest {
    private ChatSetup chat;
    private ServiceController<PushService> push;
    private ChatPeer friend;

    @Before
    public void signIn() throws Exception {
        chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        push = chat.startedPush();
        friend = new ChatPeer(chat.friend.id, chat.friend.token);
    }

    @After
    public void signOut() throws Exception {
        friend.close();
        chat.close();
    }

    /**
     * Builds a bare frame: the type, then the friend's id and this user's id, each in a 20-wide
     * field, friend first.
     */
    private String frame(String type) {
        return type + MessageProtocol.StrText(chat.friend.id, 20) + MessageProtocol.StrText(chat.me.id, 20);
    }

    /**
     * True once any frame the friend received starts with the given type. It never resets, so it
     * can't tell a second frame of the same type from the first.
     */
    private boolean friendGot(String type) {
        return friend.frames().stream().anyMatch(f -> f.startsWith(type));
    }

    @Test
    public void acceptedCallTalksOnTheEarpieceUntilHungUp() throws Exception {
        // No isGroupChat extra is set, so the screen opens as a one-to-one chat with the friend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomServiceListDetail.class)
                .putExtra("userid", Integer.valueOf(chat.friend.id)).putExtra("toNickName", chat.friend.nickName);
        CustomServiceListDetail screen = chat.open(CustomServiceListDetail.class, intent);
        screen.findViewById(R.id.custom_service_detail_bottom_audio_chat_image).performClick();
        // The audio button starts the call screen, possibly after other work, so the test waits
        // until an intent is queued before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleAudioChatActivity.class.getName(), call.getComponent().getClassName());

        SingleAudioChatActivity calling = chat.open(SingleAudioChatActivity.class, call);
        // The call screen sends 1350 once it is open. The friend answers with 0351 after its
        // CallPeer exists.
        waitFor(() -> friendGot("1350"));
        try (CallPeer phone = new CallPeer(friend, chat.friend.id, chat.me.id, false)) {
            friend.send(frame("0351"));
            TextView time = calling.findViewById(R.id.time_text);
            // A connected peer and a timer past 00:00 together mean the call is live.
            waitFor(() -> phone.connected() && !time.getText().toString().equals("00:00"));
            // While talking, the audio manager is in communication mode with the speaker off, so
            // sound goes to the earpiece.
            AudioManager audio = (AudioManager) calling.getSystemService(Context.AUDIO_SERVICE);
            assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
            assertFalse(audio.isSpeakerphoneOn());

            // Three seconds pass on the main looper before hang-up. The close button then sends
            // 1353 and finishes the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            calling.findViewById(R.id.single_video_close).performClick();
            waitFor(() -> friendGot("1353") && calling.isFinishing());
        }
    }

    @Test
    public void incomingCallIsOfferedAndRefused() throws Exception {
        friend.send(frame("0350"));
        // An incoming offer makes the app start the call screen itself, so the intent is read from
        // the application. isSendVideo must be false, and the default of true makes a missing
        // extra fail.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleAudioChatActivity.class.getName(), call.getComponent().getClassName());
        assertFalse(call.getBooleanExtra("isSendVideo", true));

        SingleAudioChatActivity ringing = chat.open(SingleAudioChatActivity.class, call);
        // Opening the ringing screen immediately queues the offer screen.
        Intent offer = shadowOf(ringing).getNextStartedActivity();
        assertEquals(SingleDealAudioRequestActivity.class.getName(), offer.getComponent().getClassName());
        SingleDealAudioRequestActivity deal = chat.open(SingleDealAudioRequestActivity.class, offer);
        deal.findViewById(R.id.deal_video_refuse_linearLayout).performClick();
        waitFor(() -> friendGot("1352"));
    }

    @Test
    public void acceptedCallStaysUpWhenItsScreenComesBack() throws Exception {
        friend.send(frame("0350"));
        SingleAudioChatActivity ringing = chat.open(SingleAudioChatActivity.class,
                started(RuntimeEnvironment.getApplication(), SingleAudioChatActivity.class));
        chat.open(SingleDealAudioRequestActivity.class, started(ringing, SingleDealAudioRequestActivity.class))
                .findViewById(R.id.deal_video_agree_linearLayout).performClick();
        // Agreeing sends 1351, and the friend's CallPeer then places its side of the call.
        waitFor(() -> friendGot("1351"));
        try (CallPeer phone = new CallPeer(friend, chat.friend.id, chat.me.id, false)) {
            phone.call();
            TextView time = ringing.findViewById(R.id.time_text);
            waitFor(() -> phone.connected() && !time.getText().toString().equals("00:00"));
            // The talk goes on while the screen is left for a moment and comes back.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(ringing);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(ringing);
            // Forty simulated seconds, one per loop, each followed by a 20 ms real sleep for other
            // threads. The call must neither send 1353 nor finish in that time.
            for (int second = 0; second < 40; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            assertFalse(friendGot("1353"));
            assertFalse(ringing.isFinishing());
            // Only the explicit close ends the call, which sends 1353 and finishes the screen.
            ringing.findViewById(R.id.single_video_close).performClick();
            waitFor(() -> friendGot("1353") && ringing.isFinishing());
        }
    }
}
