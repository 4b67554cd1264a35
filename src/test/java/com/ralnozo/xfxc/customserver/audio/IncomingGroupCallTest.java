package com.ralnozo.xfxc.customserver.audio;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.group.GroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.FriendsBackend;

/** A group voice call that a friend starts reaches a user who has just logged in, in a group not listed yet. */
@RunWith(RobolectricTestRunner.class)
public class IncomingGroupCallTest {

    @Test
    public void aGroupCallRightAfterLoginOpensItsRequestScreen() throws Exception {
        ChatSetup chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        chat.startedPush();
        waitFor(() -> !GroupManager.isNeedRefresh);
        // the friend makes a group with this user after the start's group list came, and calls in it
        String group = FriendsBackend.addGroup("农机组", chat.friend.id, chat.me.id);
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            friend.send("0450" + MessageProtocol.StrText(chat.friend.id, 20) + MessageProtocol.StrText(group, 20)
                    + "0123456789abcdef0123456789abcdef" + "," + chat.friend.id + "," + chat.me.id);
            MultAudioChatActivity call = chat.open(MultAudioChatActivity.class,
                    started(RuntimeEnvironment.getApplication(), MultAudioChatActivity.class));
            MultDealAudioRequestActivity offer = chat.open(MultDealAudioRequestActivity.class,
                    started(call, MultDealAudioRequestActivity.class));
            assertEquals(chat.friend.nickName, ((TextView) offer.findViewById(R.id.deal_video_nickname)).getText().toString());
        } finally {
            chat.close();
        }
    }
}
