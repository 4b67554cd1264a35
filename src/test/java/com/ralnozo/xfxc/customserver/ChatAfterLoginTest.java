/*
 * Robolectric tests of how a friend's messages reach the user around logging in and logging out.
 * Each test builds a two-friend ChatSetup. The reply helpers first store a message through
 * ApiClient, then announce its returned token over the friend's ChatPeer push connection.
 * Assertions read the open chat, the conversation list's unread badge and the bottom friend tab.
 * Logging in goes through the real screens: the logged-out MainActivity's question tab starts
 * Login, Login starts a new MainActivity and finishes the old one, and the push service is then
 * started for the user.
 */
package com.ralnozo.xfxc.customserver;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.Await;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.personal.PersonalMainSetting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stub.AccountBackend;
import stub.ChatBackend;
import stub.FriendsBackend;
import stub.StubServer;

/** A friend's messages after logging in (from the logged-out start, or after another user logged out): in the open chat, and counted. */
@RunWith(RobolectricTestRunner.class)
public class ChatAfterLoginTest {
    private ChatSetup chat;

    @After
    public void close() {
        chat.close();
    }

    private String reply(ChatPeer friend, String text) throws Exception {
        // Defaults the recipient to the user ChatSetup logged in as "me".
        return reply(friend, chat.me.id, text);
    }

    private String reply(ChatPeer friend, String to, String text) throws Exception {
        // The server call comes first because it issues the token. The push only carries that
        // token, and the returned token lets tests check local storage with isExitMessage.
        String token = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, to, text, "")).getString("token");
        friend.send(MessageProtocol.getSendString(chat.friend.id, to, token));
        return token;
    }

    private static String text(ListView list, int row, int id) {
        // Builds a fresh row view from the adapter, so the text reflects current data rather than
        // laid-out children.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private CustomServiceListDetail openChat() {
        // userid goes in as an Integer parsed from the friend's string id. isGroupChat is false,
        // so this opens a one-to-one chat.
        return chat.open(CustomServiceListDetail.class, new Intent(RuntimeEnvironment.getApplication(), CustomServiceListDetail.class)
                .putExtra("userid", Integer.valueOf(chat.friend.id)).putExtra("toNickName", chat.friend.nickName)
                .putExtra("isGroupChat", false));
    }

    /** The app as the launcher starts it: nobody logged in. */
    private ActivityController<MainActivity> loggedOutStart() {
        // Clearing the stored user and marking both the friend and group caches stale gives
        // MainActivity the same start as a fresh launch with nobody logged in.
        AccountSession.clearLoginUser(RuntimeEnvironment.getApplication());
        FriendStore.isNeedRefresh = true;
        GroupManager.isNeedRefresh = true;
        ActivityController<MainActivity> loggedOut = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the logged-out screen's refresh to finish, so it cannot overlap the login that
        // follows.
        waitFor(() -> !FriendStore.isNeedRefresh);
        return loggedOut;
    }

    /** Logs the user in from the logged-out main screen's question tab; the main screen Login starts, push signed in. */
    private MainActivity logIn(ActivityController<MainActivity> loggedOut, AccountBackend.User user) {
        loggedOut.get().findViewById(R.id.main_bottom_question).performClick();
        Intent toLogin = started(loggedOut.get(), Login.class);
        // Pauses and stops the old main screen, as if Login had covered it.
        loggedOut.pause().stop();
        Login login = chat.open(Login.class, toLogin);
        ((EditText) login.findViewById(R.id.login_name_edittext)).setText(user.login);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(user.password);
        login.findViewById(R.id.login_btn).performClick();
        Intent toMain = started(login, MainActivity.class);
        // the main screen from before login closes, and the system ends it
        assertTrue(loggedOut.get().isFinishing());
        loggedOut.destroy();
        MainActivity main = chat.open(MainActivity.class, toMain);
        chat.startedPush(user.id);
        // Returns only once the friend is known locally, so callers can open the chat and read
        // conversations right away.
        waitFor(() -> FriendStore.getFriendUser(chat.friend.id) != null);
        return main;
    }

    @Test
    public void aReplyShowsInTheOpenChatAndAfterReopeningAndIsCountedWhileAway() throws Exception {
        chat = ChatSetup.twoFriends();
        MainActivity main = logIn(loggedOutStart(), chat.me);

        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            CustomServiceListDetail screen = openChat();
            ListView rows = screen.findViewById(R.id.custom_service_detail_listView);
            reply(friend, "浇过了");
            // Polls for both the adapter and its single row, because the pushed reply arrives
            // asynchronously.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
            assertEquals("浇过了", text(rows, 0, R.id.custom_service_item_left_content));
            // Leaves the chat. Reopening it and still seeing the reply shows it was stored, not
            // just drawn.
            screen.findViewById(R.id.btn_left).performClick();
            ListView reopened = openChat().findViewById(R.id.custom_service_detail_listView);
            assertEquals(1, reopened.getAdapter().getCount());
            assertEquals("浇过了", text(reopened, 0, R.id.custom_service_item_left_content));
            reopened.getRootView().findViewById(R.id.btn_left).performClick();

            // away from the chat, on the messages page: two replies count as two unread
            ListView conversations = main.findViewById(R.id.custom_service_listView);
            String first = reply(friend, "明天下雨");
            String second = reply(friend, "别浇了");
            MessageRepository store = new MessageRepository(main);
            // Both tokens must be stored, and pending background work settled, before the badges
            // are read. Otherwise a count of 1 could be observed.
            waitFor(() -> store.isExitMessage(first) && store.isExitMessage(second));
            Await.settle();
            assertEquals("2", text(conversations, 0, R.id.custom_service_list_item_unread));
            assertEquals("2", ((TextView) main.findViewById(R.id.main_bottom_friend_text)).getText().toString());
        }
    }

    @Test
    public void aMessageSentWhileLoggedOutIsCountedRightAfterLogin() throws Exception {
        chat = ChatSetup.twoFriends();
        ActivityController<MainActivity> loggedOut = loggedOutStart();
        // Stored on the server with no push. A count of 1 after login means the app fetches
        // waiting messages when it logs in.
        ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "在家吗", "");
        ListView conversations = logIn(loggedOut, chat.me).findViewById(R.id.custom_service_listView);
        waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        assertEquals("1", text(conversations, 0, R.id.custom_service_list_item_unread));
    }

    @Test
    public void afterLoggingOutAnotherUserGetsTheirPushesAndNotTheFirstUsers() throws Exception {
        chat = ChatSetup.twoFriends();
        AccountBackend.User other = AccountBackend.addUser("13800000013", "pw3", "老王");
        FriendsBackend.addUser(other.id, other.login, other.nickName);
        // The second user is also the friend's friend, so the same peer can message either user.
        FriendsBackend.makeFriends(other.id, chat.friend.id);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceController<PushService> push = chat.startedPush();
        // The exit entry in personal settings logs the first user out.
        chat.open(PersonalMainSetting.class, null).findViewById(R.id.personal_main_setting_exit).performClick();
        // the system ends the push service log-out stopped
        assertEquals(PushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        push.destroy();
        // Waits until the push server drops the first user, so the next login cannot be confused
        // with the old connection.
        waitFor(() -> !ChatBackend.pushServer().onlineUsers().contains(chat.me.id));
        MainActivity main = logIn(first, other);

        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            // Sent to the first user while the other user is logged in. The test later checks this
            // message was neither stored locally nor delivered.
            String toFirst = reply(friend, "给老张");
            ListView rows = openChat().findViewById(R.id.custom_service_detail_listView);
            reply(friend, other.id, "给老王");
            // Exactly one row, the other user's message, proves the first user's message did not
            // land in this chat.
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
            assertEquals("给老王", text(rows, 0, R.id.custom_service_item_left_content));
            assertFalse(ChatBackend.pushServer().onlineUsers().contains(chat.me.id));
            assertFalse(new MessageRepository(main).isExitMessage(toFirst));
        }
    }

    @Test
    public void logOutEmptiesTheListAndMessagesLeftWaitForTheUsersNextLogin() throws Exception {
        chat = ChatSetup.twoFriends();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceController<PushService> push = chat.startedPush();
        // These references are taken before logging out, so they point to the views of the
        // still-running main screen.
        ListView before = first.get().findViewById(R.id.custom_service_listView);
        TextView tab = first.get().findViewById(R.id.main_bottom_friend_text);
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            String pushed = reply(friend, "种子到了");
            waitFor(() -> new MessageRepository(first.get()).isExitMessage(pushed));
            Await.settle();
            // Before logging out, the single pushed reply shows as 1 unread.
            assertEquals("1", text(before, 0, R.id.custom_service_list_item_unread));
        }
        chat.open(PersonalMainSetting.class, null).findViewById(R.id.personal_main_setting_exit).performClick();
        push.destroy();
        ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "在家吗", "");
        // Two messages are stored on the server while nobody is logged in and no push service
        // runs.
        ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "来拿种子", "");

        // Home, then the app again: the logged-out main screen asks for the waiting messages
        int asked = StubServer.start().received("api.app.example", "/Chat/GetChatGroupLyOffLineMessage").size();
        first.pause().stop().restart().start().resume();
        waitFor(() -> StubServer.start().received("api.app.example", "/Chat/GetChatGroupLyOffLineMessage").size() > asked);
        ListView loggedOut = first.get().findViewById(R.id.custom_service_listView);
        // Runs the UI updates queued on the main looper before asserting that the logged-out list
        // is empty and the tab is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loggedOut.getAdapter().getCount());
        assertEquals(View.GONE, tab.getVisibility());

        ListView conversations = logIn(first, chat.me).findViewById(R.id.custom_service_listView);
        waitFor(() -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        // Three unread: the reply pushed before logging out plus the two messages that waited on
        // the server.
        assertEquals("3", text(conversations, 0, R.id.custom_service_list_item_unread));
    }
}
