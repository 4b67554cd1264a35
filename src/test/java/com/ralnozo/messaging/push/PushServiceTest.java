/*
 * Exercises the push service end to end against the local push server. The first test has a
 * friend's message delivered into the store and the conversation list, then shows that a second
 * sign-in with the same account signs the app out. The second test shows that a connection closed
 * by the server is replaced by a new one. Each test builds its two friends with ChatSetup and ends
 * with chat.close().
 */
package com.ralnozo.messaging.push;

import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.database.MessageRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import stub.ChatPushServer;
import stub.ChatBackend;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void mainScreenStartsPushThatDeliversMessagesAndSignsOutWhenSignedInElsewhere() throws Exception {
        ChatSetup chat = ChatSetup.twoFriends();
        MainActivity main = chat.open(MainActivity.class, null);
        ServiceController<PushService> push = chat.startedPush();
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            // The backend stores the message and returns its token; the friend then sends the push
            // frame that tells the app about it.
            String token = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "你好", ""))
                    .getString("token");
            friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, token));

            MessageRepository store = new MessageRepository(main);
            // The token turning up in the repository shows the service fetched and stored the
            // message before the list is checked.
            waitFor(() -> store.isExitMessage(token));
            ListView conversations = main.findViewById(R.id.custom_service_listView);
            waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
            TextView last = conversations.getAdapter().getView(0, null, conversations)
                    .findViewById(R.id.custom_service_list_item_content);
            assertEquals("你好", last.getText().toString());
            // One unread message in the one conversation.
            assertEquals("1", ((TextView) conversations.getAdapter().getView(0, null, conversations)
                    .findViewById(R.id.custom_service_list_item_unread)).getText().toString());
        }

        // Signing the same user in from another socket makes the app open the Login screen and
        // clear the session.
        try (ChatPeer elsewhere = new ChatPeer(chat.me.id, chat.me.token)) {
            waitFor(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().endsWith(".Login");
            });
            assertFalse(AccountSession.isLogin());
        }
        chat.close();
    }

    @Test
    public void pushConnectsAgainAtOnceWhenTheServerClosesTheConnection() throws Exception {
        ChatSetup chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        chat.startedPush();
        ChatPushServer server = ChatBackend.pushServer();
        // The server's map of online users is private, so it is read by reflection; it maps a user
        // id to that user's connection object.
        Field field = ChatPushServer.class.getDeclaredField("online");
        field.setAccessible(true);
        Map<?, ?> online = (Map<?, ?>) field.get(server);
        Object first;
        // Read under the server's monitor, the lock taken around every read of the map here.
        synchronized (server) {
            first = online.get(chat.me.id);
        }
        Method close = first.getClass().getDeclaredMethod("close");
        close.setAccessible(true);
        // Closes the server end of the app's connection, as the server itself would.
        close.invoke(first);
        long end = System.currentTimeMillis() + 5000; // before the heartbeat would give up on it
        boolean again = false;
        while (!again && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            synchronized (server) {
                // A different connection object under the same id means the service signed in
                // again.
                again = online.get(chat.me.id) != null && online.get(chat.me.id) != first;
            }
        }
        assertTrue(again);
        chat.close();
    }
}
