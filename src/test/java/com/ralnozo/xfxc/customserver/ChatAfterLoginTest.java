package com.ralnozo.xfxc.customserver;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.Await;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A friend's replies after logging in from the logged-out start: in the open chat, and counted while away. */
@RunWith(RobolectricTestRunner.class)
public class ChatAfterLoginTest {
    private ChatSetup chat;

    @After
    public void close() {
        chat.close();
    }

    private String reply(ChatPeer friend, String text) throws Exception {
        String token = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, text, "")).getString("token");
        friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, token));
        return token;
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private CustomServiceListDetail openChat() {
        return chat.open(CustomServiceListDetail.class, new Intent(RuntimeEnvironment.getApplication(), CustomServiceListDetail.class)
                .putExtra("userid", Integer.valueOf(chat.friend.id)).putExtra("toNickName", chat.friend.nickName)
                .putExtra("isGroupChat", false));
    }

    @Test
    public void aReplyShowsInTheOpenChatAndAfterReopeningAndIsCountedWhileAway() throws Exception {
        chat = ChatSetup.twoFriends();
        // the app as the launcher starts it: nobody logged in; Login opens from the question tab
        AccountSession.clearLoginUser(RuntimeEnvironment.getApplication());
        FriendStore.isNeedRefresh = true;
        GroupManager.isNeedRefresh = true;
        ActivityController<MainActivity> loggedOut = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !FriendStore.isNeedRefresh);
        loggedOut.get().findViewById(R.id.main_bottom_question).performClick();
        Intent toLogin = started(loggedOut.get(), Login.class);
        loggedOut.pause().stop();
        Login login = chat.open(Login.class, toLogin);
        ((EditText) login.findViewById(R.id.login_name_edittext)).setText(chat.me.login);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(chat.me.password);
        login.findViewById(R.id.login_btn).performClick();
        Intent toMain = started(login, MainActivity.class);
        // the main screen from before login closes, and the system ends it
        assertTrue(loggedOut.get().isFinishing());
        loggedOut.destroy();
        MainActivity main = chat.open(MainActivity.class, toMain);
        chat.startedPush();
        waitFor(() -> FriendStore.getFriendUser(chat.friend.id) != null);

        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            CustomServiceListDetail screen = openChat();
            ListView rows = screen.findViewById(R.id.custom_service_detail_listView);
            reply(friend, "浇过了");
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
            assertEquals("浇过了", text(rows, 0, R.id.custom_service_item_left_content));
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
            waitFor(() -> store.isExitMessage(first) && store.isExitMessage(second));
            Await.settle();
            assertEquals("2", text(conversations, 0, R.id.custom_service_list_item_unread));
            assertEquals("2", ((TextView) main.findViewById(R.id.main_bottom_friend_text)).getText().toString());
        }
    }
}
