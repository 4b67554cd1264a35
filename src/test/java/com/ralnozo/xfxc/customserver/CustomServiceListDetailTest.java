/*
 * Drives the one-to-one chat screen under Robolectric against stub backends. Each test signs in
 * two friends, opens the main screen, starts its push service, and then opens the chat screen with
 * an intent that names the friend. A ChatPeer stands in for the friend's socket, so the test can
 * read what the app sends and push replies back. Every check that depends on socket traffic goes
 * through waitFor. The tests cover sending and receiving text, copying and deleting a row through
 * the long-press dialog, keeping a draft across screens, and the face panel's delete key.
 */
package com.ralnozo.xfxc.customserver;

import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.messaging.push.ChatPeer;
import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.IMApplication;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.database.MessageRepository;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import stub.ChatBackend;

/** The chat screen as a friend's profile opens it, with the push service of the main screen running. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceListDetailTest {
    /**
     * Built fresh in signIn and closed in signOut, so each test works with its own signed-in pair.
     */
    private ChatSetup chat;
    private ServiceController<PushService> push;

    @Before
    public void signIn() {
        chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        // The push service must be running before open() is called, because the chat screen's
        // sends and receives travel over the stub socket it holds.
        push = chat.startedPush();
    }

    @After
    public void signOut() {
        chat.close();
    }

    /**
     * Builds the intent the chat screen reads. The friend's string id is parsed into an Integer
     * extra, so a non-numeric id throws NumberFormatException here. isGroupChat is false for a
     * one-to-one chat. Each call opens a new screen instance, and the draft test relies on that.
     */
    private CustomServiceListDetail open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomServiceListDetail.class)
                .putExtra("userid", Integer.valueOf(chat.friend.id)).putExtra("toNickName", chat.friend.nickName)
                .putExtra("isGroupChat", false);
        return chat.open(CustomServiceListDetail.class, intent);
    }

    /**
     * Inflates a fresh row view (convertView null) and reads one TextView by id. If the row layout
     * lacks that id, findViewById returns null and getText throws, for example when reading the
     * right-side id on a received row.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void sendsTextToTheFriendAndShowsTheReply() throws Exception {
        // Try-with-resources closes the friend's socket even when an assertion fails.
        try (ChatPeer friend = new ChatPeer(chat.friend.id, chat.friend.token)) {
            CustomServiceListDetail screen = open();
            ListView list = screen.findViewById(R.id.custom_service_detail_listView);
            View send = screen.findViewById(R.id.custom_service_detail_bottom_select);

            // With the box empty, the send control sends nothing. It opens the bottom panel
            // instead, and the backend's message list stays empty.
            send.performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.custom_service_detail_bottom_select_linearLayout).getVisibility());
            assertTrue(ChatBackend.messages.isEmpty());

            ((EditText) screen.findViewById(R.id.custom_service_detail_bottom_edit)).setText("今天浇水吗");
            send.performClick();
            // The send happens off the main thread, so the test waits until the friend has seen a
            // frame starting with 1100. Only then are the stored text and the own (right-side) row
            // at index 0 checked.
            waitFor(() -> friend.frames().stream().anyMatch(f -> f.startsWith("1100")));
            assertEquals("今天浇水吗", ChatBackend.messages.get(0).text);
            assertEquals("今天浇水吗", text(list, 0, R.id.custom_service_item_right_content));

            // The reply is posted to the backend first to obtain its token. The friend then pushes
            // a frame built from the two ids and that token, and the reply appears as the second
            // row (index 1) on the left side.
            String token = new JSONObject(ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "浇过了", ""))
                    .getString("token");
            friend.send(MessageProtocol.getSendString(chat.friend.id, chat.me.id, token));
            waitFor(() -> list.getAdapter().getCount() == 2);
            assertEquals("浇过了", text(list, 1, R.id.custom_service_item_left_content));
        }
    }

    @Test
    public void longPressCopiesAndDeletesAndLeavingKeepsTheDraft() throws Exception {
        CustomServiceListDetail screen = open();
        ListView list = screen.findViewById(R.id.custom_service_detail_listView);
        EditText edit = screen.findViewById(R.id.custom_service_detail_bottom_edit);
        edit.setText("明天见");
        screen.findViewById(R.id.custom_service_detail_bottom_select).performClick();
        // sent: the row's sending spinner is gone (it holds the server's token now)
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getView(0, null, list)
                .findViewById(R.id.custom_service_item_right_send_type).getVisibility() == View.GONE);

        // One inflated row view serves both long presses. The listener gets position 0 and id 0.
        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        // The long-press dialog is the latest dialog ShadowDialog recorded, and its copy item puts
        // the row's text on the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明天见", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The token is read before deleting so the repository check below can confirm the stored
        // message is gone, not just the list row.
        String token = ChatBackend.messages.get(0).token;
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0 && !new MessageRepository(screen).isExitMessage(token));

        // A new draft is typed after the delete, and the left title button finishes the screen. A
        // freshly opened screen showing the same text proves the draft outlives the instance.
        edit.setText("还没写完");
        screen.findViewById(R.id.btn_left).performClick();
        assertTrue(screen.isFinishing());
        EditText reopened = open().findViewById(R.id.custom_service_detail_bottom_edit);
        assertEquals("还没写完", reopened.getText().toString());
    }

    /** The face panel's delete key removes the face just before the cursor, not a later one. */
    @Test
    public void faceDeleteKeyRemovesTheFaceBeforeTheCursor() {
        CustomServiceListDetail screen = open();
        EditText edit = screen.findViewById(R.id.custom_service_detail_bottom_edit);
        edit.setText("[微笑]a[大笑]");
        // Offset 4 is right after [微笑], which is four characters, and before the a. The delete key
        // must remove that face and leave a[大笑].
        edit.setSelection(4);
        ViewPager pager = screen.findViewById(R.id.face_pager);
        // The pager may not have created its pages under Robolectric, so when it has no children
        // the first page is instantiated through its adapter.
        GridView page = (GridView) (pager.getChildCount() > 0 ? pager.getChildAt(0) : pager.getAdapter().instantiateItem(pager, 0));
        // Position IMApplication.NUM on the first page is the delete key the assertion exercises.
        page.performItemClick(null, IMApplication.NUM, 0);
        assertEquals("a[大笑]", edit.getText().toString());
    }
}
