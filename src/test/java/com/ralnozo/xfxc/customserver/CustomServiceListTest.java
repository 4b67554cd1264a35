/*
 * Checks the conversation list on the main screen as pushes arrive from a stub friend socket. Each
 * test builds its own ChatSetup, and @After calls chat.close(), so each test assigns chat before
 * anything else. One test pins, opens and deletes a conversation through the long-press dialog.
 * Another holds the push thread until the push service's own group fetch is logged. The last
 * delivers two messages out of order and checks that the row keeps the newer one.
 */
package com.ralnozo.xfxc.customserver;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.database.MessageRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.locks.LockSupport;

import stub.FriendsBackend;

/** The conversation list on the main screen's messages page: what rows show, pinning, opening and deleting a conversation. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceListTest {
    private ChatSetup chat;

    @After
    public void close() {
        chat.close();
    }

    @Test
    public void conversationIsPinnedOpenedAndDeleted() throws Exception {
        chat = ChatSetup.twoFriends();
        MainActivity main = chat.open(MainActivity.class, null);
        chat.startedPush();
        ListView list = main.findViewById(R.id.custom_service_listView);
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            // Only the token is pushed; the row appears once the app has fetched the message
            // behind it.
            String token = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "开会了", ""))
                    .getString("token");
            friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, token));
            // The adapter is checked for null because the list may have no adapter yet when the
            // push lands.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        }

        // The listener is called with a null view, so the pin and delete dialog works from the
        // position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        TextView top = ShadowDialog.getLatestDialog().findViewById(R.id.long_click_top);
        // For a row not yet pinned, the top item shows the pin wording. After the click, the row's
        // CustomServiceInfo reports isTop.
        assertEquals("置顶交流信息", top.getText().toString());
        top.performClick();
        assertEquals(true, ((CustomServiceInfo) list.getAdapter().getItem(0)).isTop());

        // A plain click starts the chat screen. Its intent carries the friend's id as an int and
        // isGroupChat false. The defaults of -1 and true make a missing extra fail.
        shadowOf(list).performItemClick(0);
        Intent open = started(main, CustomServiceListDetail.class);
        assertEquals(Integer.parseInt(chat.friend.id), open.getIntExtra("userid", -1));
        assertFalse(open.getBooleanExtra("isGroupChat", true));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // Deleting the conversation also clears the friend's stored messages, not only the row.
        assertEquals(0, new MessageRepository(main).getAllMessageById(chat.friend.id, false).size());
    }

    /**
     * Reads the content text of row 0 from a freshly inflated view.
     */
    private static String row(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.custom_service_list_item_content))
                .getText().toString();
    }

    @Test
    public void aGroupNoticeReachesTheListWhenPushServicePeeksFirst() throws Exception {
        chat = ChatSetup.twoFriends();
        // The group exists on the backend before the main screen opens.
        String groupId = FriendsBackend.addGroup("周例会", chat.friend.id, chat.me.id);
        // runs before the list's listener on the push socket's thread: lets PushService's peek be answered first
        PushDataListener peekFirst = data -> {
            // Only data containing 1200 is held. It parks in 20 ms steps (20000000 ns) for up to
            // 10 seconds, until the request log shows a GetGroupLyByUidAndGid call with
            // isUp=false. Any other data passes straight through.
            long end = System.currentTimeMillis() + 10000;
            while (data.contains("1200") && System.currentTimeMillis() < end && ShadowLog.getLogsForTag("request").stream()
                    .noneMatch(l -> l.msg.contains("GetGroupLyByUidAndGid") && l.msg.contains("isUp=false"))) {
                LockSupport.parkNanos(20000000);
            }
        };
        // main screens earlier tests left open would fetch the notice too: only this test's screen listens
        ReflectionHelpers.setStaticField(PushService.class, "pushDataListeners", null);
        // Registered before the main screen opens, so it sits ahead of the list's listener. The
        // finally block removes it so no later push waits on it.
        PushService.addPushDataListener(peekFirst);
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            MainActivity main = chat.open(MainActivity.class, null);
            chat.startedPush();
            ListView list = main.findViewById(R.id.custom_service_listView);
            String token = new JSONObject(ApiClient.sendGroupMessage("0105", chat.friend.id, groupId, "老李邀请老张加入工作组", ""))
                    .getString("token");
            // The group frame lists both members after the token, with the sender first.
            friend.send(MessageProtocol.getSendGroupString(chat.friend.id, groupId, token, chat.friend.id + "," + chat.me.id));
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            assertEquals("老李邀请老张加入工作组", row(list));
        } finally {
            PushService.removePushDataListener(peekFirst);
        }
    }

    @Test
    public void theRowShowsTheNewerOfTwoMessagesWhoseFetchesAnswerInReverse() throws Exception {
        chat = ChatSetup.twoFriends();
        MainActivity main = chat.open(MainActivity.class, null);
        chat.startedPush();
        ListView list = main.findViewById(R.id.custom_service_listView);
        MessageRepository store = new MessageRepository(main);
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            // Both messages are stored on the backend older first. They are then pushed newer
            // first, and each push waits until the repository holds that message. The row must
            // keep the newer text even though the older one arrives last.
            String older = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "先别浇", "")).getString("token");
            String newer = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "要下雨了", "")).getString("token");
            friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, newer));
            waitFor(() -> store.isExitMessage(newer));
            friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, older));
            // Two messages from one friend still make a single row.
            waitFor(() -> store.isExitMessage(older) && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        }
        assertEquals("要下雨了", row(list));
    }
}
