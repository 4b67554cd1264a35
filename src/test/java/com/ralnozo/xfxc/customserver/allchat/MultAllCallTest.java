/*
 * Exercises calls among several friends while the push service runs and a ChatPeer reads frames on
 * the friend's side. signIn opens the main screen, starts push and connects the friend. signOut
 * closes the friend before the setup. One test walks from the menu through member picking to the
 * video call and reads the invitation frame. The other pushes a voice offer and counts the
 * refusals that the offer screen's timer and its refuse button send.
 */
package com.ralnozo.xfxc.customserver.allchat;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Calls among several friends: started from the main screen's menu, and offered through a push. */
@RunWith(RobolectricTestRunner.class)
public class MultAllCallTest {
    private ChatSetup chat;
    private MainActivity main;
    private ServiceController<PushService> push;
    private ChatPeer friend;

    @Before
    public void signIn() throws Exception {
        chat = ChatSetup.twoFriends();
        main = chat.open(MainActivity.class, null);
        push = chat.startedPush();
        friend = new ChatPeer(chat.friend.id, chat.friend.token);
    }

    @After
    public void signOut() throws Exception {
        friend.close();
        chat.close();
    }

    /**
     * True once any frame the friend received starts with the given type; earlier frames count
     * too.
     */
    private boolean friendGot(String type) {
        return friend.frames().stream().anyMatch(f -> f.startsWith(type));
    }

    @Test
    public void groupVideoCallFromTheMenuInvitesThePickedFriend() throws Exception {
        // The right title button opens a popup, and its chat item leads to the member picker.
        main.findViewById(R.id.btn_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_top_chat).performClick();
        MultAllSelectMemberActivity pick = chat.open(MultAllSelectMemberActivity.class, started(main, MultAllSelectMemberActivity.class));
        ListView friends = pick.findViewById(R.id.contact_list);
        // Ticks the first friend, and confirm then starts the video call screen.
        shadowOf(friends).performItemClick(0);
        pick.findViewById(R.id.group_select_confirm_textview).performClick();

        chat.open(MultAllVideoChatActivity.class, started(pick, MultAllVideoChatActivity.class));
        waitFor(() -> friendGot("1510"));
        // The first 24 characters precede the 32-character guid, which must equal the call
        // screen's Guid. After the guid comes the member list, each id preceded by a comma, caller
        // first.
        String invitation = friend.frames().stream().filter(f -> f.startsWith("1510")).findFirst().get();
        assertEquals(MultAllVideoChatActivity.Guid, invitation.substring(24, 56));
        assertEquals("," + chat.me.id + "," + chat.friend.id, invitation.substring(56));
    }

    @Test
    public void incomingGroupVoiceCallIsOfferedAndRefused() throws Exception {
        String guid = "0123456789abcdef0123456789abcdef";
        // The incoming offer is built from the type, the friend's id in a 20-wide field, a
        // 32-character guid, and the comma-separated member ids.
        friend.send("0550" + MessageProtocol.StrText(chat.friend.id, 20) + guid + chat.friend.id + "," + chat.me.id);
        Intent ringing = started(RuntimeEnvironment.getApplication(), MultAllAudioChatActivity.class);
        MultAllAudioChatActivity call = chat.open(MultAllAudioChatActivity.class, ringing);
        MultAllDealAudioRequestActivity offer = chat.open(MultAllDealAudioRequestActivity.class, started(call, MultAllDealAudioRequestActivity.class));
        assertEquals(chat.friend.nickName, ((android.widget.TextView) offer.findViewById(R.id.deal_video_nickname)).getText().toString());
        // The offer's 30-second timer has refused once already: SystemClock.sleep doesn't wait here.
        waitFor(() -> friend.frames().stream().filter(f -> f.startsWith("1552")).count() == 1);
        offer.findViewById(R.id.deal_video_refuse_linearLayout).performClick();
        // The manual refusal adds a second frame of the same type, so the count goes from one to
        // exactly two.
        waitFor(() -> friend.frames().stream().filter(f -> f.startsWith("1552")).count() == 2);
    }
}
