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

/** The conversation list on the main screen's messages page: pinning, opening and deleting a conversation. */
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
            String token = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "开会了", ""))
                    .getString("token");
            friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, token));
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        }

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        TextView top = ShadowDialog.getLatestDialog().findViewById(R.id.long_click_top);
        assertEquals("置顶交流信息", top.getText().toString());
        top.performClick();
        assertEquals(true, ((CustomServiceInfo) list.getAdapter().getItem(0)).isTop());

        shadowOf(list).performItemClick(0);
        Intent open = started(main, CustomServiceListDetail.class);
        assertEquals(Integer.parseInt(chat.friend.id), open.getIntExtra("userid", -1));
        assertFalse(open.getBooleanExtra("isGroupChat", true));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, new MessageRepository(main).getAllMessageById(chat.friend.id, false).size());
    }
}
