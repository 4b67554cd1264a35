/*
 * Robolectric tests of the chat details screen and of forwarding. Each test opens the main screen,
 * the push service and a chat with the friend. details() taps the title bar's right button and
 * builds CustomServiceListDetailInfo from the intent that tap started. password() fills the most
 * recent dialog and presses its left button. Messages are created either directly through
 * ApiClient or by sending a file or picture from the chat. Checks read ChatBackend.messages, the
 * local MessageRepository and the file-record grid.
 */
package com.ralnozo.xfxc.customserver;

import static com.ralnozo.messaging.push.ChatSetup.started;
import static com.ralnozo.messaging.push.ChatSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.messaging.push.ChatSetup;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.filerecord.FileRecordActivity;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.forward.ForwardPersonInfo;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.ChatBackend;

/** The chat's details (history from the server behind the password, clearing it, file records) and forwarding. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsTest {
    private ChatSetup chat;
    private CustomServiceListDetail screen;

    @Before
    public void openChat() {
        chat = ChatSetup.twoFriends();
        chat.open(MainActivity.class, null);
        chat.startedPush();
        // Only userid is passed; no nickname extra is given here.
        screen = chat.open(CustomServiceListDetail.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomServiceListDetail.class).putExtra("userid", Integer.valueOf(chat.friend.id)));
    }

    @After
    public void close() {
        chat.close();
    }

    private CustomServiceListDetailInfo details() {
        screen.findViewById(R.id.btn_right).performClick();
        return chat.open(CustomServiceListDetailInfo.class, started(screen, CustomServiceListDetailInfo.class));
    }

    private static void password(String text) {
        // Takes whichever dialog opened last, so it must be called right after the click that
        // shows the password prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content)).setText(text);
        dialog.findViewById(R.id.dialog_left_btn).performClick();
    }

    @Test
    public void historyComesBackBehindThePasswordAndIsClearedEverywhere() throws Exception {
        // One message in each direction is stored only on the server, so locally there is nothing
        // until the history is fetched.
        ApiClient.sendMessage("0100", chat.friend.id, chat.me.id, "去年的收成", "");
        ApiClient.sendMessage("0100", chat.me.id, chat.friend.id, "还不错", "");
        MessageRepository store = new MessageRepository(screen);

        CustomServiceListDetailInfo info = details();
        info.findViewById(R.id.detail_info_get_message_text).performClick();
        // A wrong password shows a toast and leaves the details screen open. The correct password
        // finishes it with RESULT_OK.
        password("wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password(chat.me.password);
        waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The friend's single conversation holds both messages, the one sent and the one received.
        assertEquals(2, store.getAllMessageById(chat.friend.id, false).get(0).getChatInfos().size());

        CustomServiceListDetailInfo again = details();
        again.findViewById(R.id.detail_info_delete_message_text).performClick();
        password(chat.me.password);
        // Clearing must empty both the server's messages and the local conversation.
        waitFor(() -> ChatBackend.messages.isEmpty() && store.getAllMessageById(chat.friend.id, false).isEmpty());
    }

    @Test
    public void forwardsAMessageToTheFileTransferEntryAndListsTheFiles() throws Exception {
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("种植计划".getBytes("UTF-8"));
        }
        screen.findViewById(R.id.custom_service_detail_bottom_file_image).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(doc)));
        waitFor(() -> ChatBackend.messages.size() == 1);

        CustomServiceListDetailInfo info = details();
        info.findViewById(R.id.detail_info_file_record_text).performClick();
        FileRecordActivity files = chat.open(FileRecordActivity.class, started(info, FileRecordActivity.class));
        GridView grid = files.findViewById(R.id.myGrid);
        // The record grid lists the one sent file, labelled by its name without the extension.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("plan", ((TextView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.file_record_item_text)).getText().toString());

        ListView rows = screen.findViewById(R.id.custom_service_detail_listView);
        // The long-click listener is called directly with a freshly built view of row 0.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_forward).performClick();
        ForwardMessageActivity forward = chat.open(ForwardMessageActivity.class, started(screen, ForwardMessageActivity.class));
        ListView contacts = forward.findViewById(R.id.contact_list);
        // Finds the file-transfer entry by nickname. If it is missing, self stays -1 and the click
        // below fails.
        int self = -1;
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            if ("文件传输助手".equals(((ForwardPersonInfo) contacts.getAdapter().getItem(i)).getNickname())) {
                self = i;
            }
        }
        shadowOf(contacts).performItemClick(self);
        forward.findViewById(R.id.group_select_confirm_textview).performClick();
        waitFor(() -> ChatBackend.messages.size() == 2);
        ChatBackend.Message copy = ChatBackend.messages.get(1);
        // Forwarding to the file-transfer entry addresses the copy to the user's own id, with the
        // same text and file type as the original.
        assertEquals(chat.me.id, copy.to);
        assertEquals(ChatBackend.messages.get(0).text, copy.text);
        assertTrue(copy.type.equals("0104"));
    }

    @Test
    public void aFileDownloadedFromTheRecordsLandsOnItsOwnMessage() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "field.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.findViewById(R.id.custom_service_detail_bottom_photo_image).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("isTakePhoto", true).putExtra("url", jpeg.getPath()));
        waitFor(() -> ChatBackend.messages.size() == 1);
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("种植计划".getBytes("UTF-8"));
        }
        screen.findViewById(R.id.custom_service_detail_bottom_file_image).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(doc)));
        waitFor(() -> ChatBackend.messages.size() == 2);
        // Deleting the local copy means opening it from the records has to download it.
        doc.delete();

        CustomServiceListDetailInfo info = details();
        info.findViewById(R.id.detail_info_file_record_text).performClick();
        FileRecordActivity files = chat.open(FileRecordActivity.class, started(info, FileRecordActivity.class));
        GridView grid = files.findViewById(R.id.myGrid);
        // The picture comes first in the grid and the file second, matching the order they were
        // sent.
        ChatMessage picture = (ChatMessage) grid.getAdapter().getItem(0);
        ChatMessage file = (ChatMessage) grid.getAdapter().getItem(1);
        shadowOf(grid).performItemClick(1);
        shadowOf(grid).performItemClick(0);
        // Waits until the file leaves DOWNLOADING or the picture's download type changes from 0.
        waitFor(() -> file.getDownloadType() != ChatMessage.DOWNLOADING || picture.getDownloadType() != 0);
        assertEquals(ChatMessage.DOWNLOAD_SUCCESS, file.getDownloadType());
        // The downloaded file is saved under the name FileUtils derives from its server URL, and
        // at a path other than the picture's, so the download was recorded on its own message.
        assertEquals(FileUtils.getImageFullName(file.getServiceFileUrl()), file.getLocalFileUrl());
        assertNotEquals(file.getLocalFileUrl(), picture.getLocalFileUrl());
    }
}
