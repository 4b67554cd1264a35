/*
 * Robolectric tests of the group assistant, which sends one message to several picked colleagues
 * and keeps a record of each send in a static store saved to SharedPreferences. The first test
 * walks list, picker and send screen, then reloads the store from preferences to check the record
 * survives, shows it in the list and deletes it with a long press. The other tests seed the store
 * directly to check that a sent picture opens its preview and that pausing the list stops a
 * playing voice clip. Since the store is static, tests empty it before and after use.
 */
package com.ralnozo.xfxc.group.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.friend.FriendStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupAssistantTest {

    @Test
    public void oneMessageGoesToThePickedColleaguesAndIsKept() {
        FriendsTests.login("100", "100", "张三");
        List<UserInfo> friends = new ArrayList<>();
        for (String[] p : new String[][] {{"200", "李四"}, {"300", "王五"}}) {
            UserInfo user = new UserInfo();
            user.setID(p[0]);
            user.setNickName(p[1]);
            friends.add(user);
        }
        // Only local friends are set; the picker lists these two and the store later resolves
        // their nicknames from the picked ids.
        FriendStore.setFriendUsers(friends);
        // Empties the static store so records from earlier tests do not show in the list.
        GroupAssistantStorage.setGroupAssistantBaseInfos(new ArrayList<>());

        ActivityController<GroupAssistantListActivity> listController =
                Robolectric.buildActivity(GroupAssistantListActivity.class).setup();
        GroupAssistantListActivity list = listController.get();
        list.findViewById(R.id.group_select_confirm_textview).performClick();
        GroupAssistantSelectListActivity picker = Robolectric.buildActivity(GroupAssistantSelectListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView people = picker.findViewById(R.id.contact_list);
        TextView next = picker.findViewById(R.id.group_select_confirm_textview);
        shadowOf(people).performItemClick(0);
        // One pick keeps "next" disabled; after the second the label shows the count, 2.
        assertFalse(next.isEnabled());
        shadowOf(people).performItemClick(1);
        assertEquals("下一步(2)", next.getText().toString());
        next.performClick();
        Intent compose = shadowOf(picker).getNextStartedActivity();
        assertEquals(2, compose.getIntExtra("count", 0));
        // The picked ids are passed as one comma-joined string in the order picked.
        assertEquals("200,300", compose.getStringExtra("userids"));

        GroupAssistantSendActivity send = Robolectric.buildActivity(GroupAssistantSendActivity.class, compose).setup().get();
        assertEquals("你将发送消息给2位同事", ((TextView) send.findViewById(R.id.group_assistant_send_people_count)).getText().toString());
        View editRow = send.findViewById(R.id.custom_service_detail_bottom_edit_relativeLayout);
        // The text row starts hidden; the voice toggle switches the bottom bar to text input.
        assertEquals(View.GONE, editRow.getVisibility());
        send.findViewById(R.id.custom_service_detail_bottom_voice).performClick();
        assertEquals(View.VISIBLE, editRow.getVisibility());
        ((EditText) send.findViewById(R.id.custom_service_detail_bottom_edit)).setText("明天八点开会");
        // The select button sends the message, and the screen finishes once the send is done.
        send.findViewById(R.id.custom_service_detail_bottom_select).performClick();
        FriendsTests.waitFor(send::isFinishing);

        // kept, also across a restart
        GroupAssistantStorage.setGroupAssistantBaseInfos(new ArrayList<>());
        GroupAssistantStorage.getGroupAssistantFromSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(1, GroupAssistantStorage.getGroupAssistantBaseInfos().size());
        GroupAssistantBaseInfo sent = GroupAssistantStorage.getGroupAssistantBaseInfos().get(0);
        assertEquals("明天八点开会", sent.getContent());
        // Nicknames are stored comma-joined in the same order as the ids, "200,300" giving
        // "李四,王五".
        assertEquals("李四,王五", sent.getNicknames());
        assertEquals(2, sent.getCount());

        // the list shows it; a long press deletes it
        GroupAssistantListActivity again = Robolectric.buildActivity(GroupAssistantListActivity.class).setup().get();
        ListView rows = again.findViewById(R.id.group_assistant_listView);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("明天八点开会", ((TextView) row.findViewById(R.id.group_assistant_list_item_content)).getText().toString());
        // The long-press listener is called directly for position 0, and the delete entry of the
        // dialog it opens is clicked.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_delete).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        // Reloading from preferences shows the deletion was saved as well.
        GroupAssistantStorage.getGroupAssistantFromSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(GroupAssistantStorage.getGroupAssistantBaseInfos().isEmpty());
    }

    @Test
    public void aSentPictureOpensItsPreview() throws Exception {
        FriendsTests.login("100", "100", "张三");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 8 by 8 PNG so the row and the preview have a file they can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GroupAssistantBaseInfo sent = new GroupAssistantBaseInfo();
        sent.setCount(2);
        sent.setNicknames("李四,王五");
        sent.setUserids("200,300");
        // Only a local image path is set, so the row shows the right-hand image view.
        sent.setLocalImageUIrl(picture.getAbsolutePath());
        GroupAssistantStorage.setGroupAssistantBaseInfos(new ArrayList<>(Arrays.asList(sent)));

        GroupAssistantListActivity list = Robolectric.buildActivity(GroupAssistantListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.group_assistant_listView);
        View image = rows.getAdapter().getView(0, null, rows).findViewById(R.id.custom_service_item_right_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        GalleryActivity preview = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pages = preview.findViewById(R.id.gallery01);
        // A record with one picture gives a pager with one page.
        assertEquals(1, pages.getAdapter().getCount());
        preview.findViewById(R.id.gallery_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void leavingTheListStopsTheVoiceClip() throws Exception {
        FriendsTests.login("100", "100", "张三");
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.amr");
        // An empty file is enough, because ShadowMediaPlayer is told the path has a 5000 ms clip,
        // so playback starts without real audio.
        new FileOutputStream(voice).close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        GroupAssistantBaseInfo sent = new GroupAssistantBaseInfo();
        sent.setLocalVoiceUrl(voice.getAbsolutePath());
        GroupAssistantStorage.setGroupAssistantBaseInfos(new ArrayList<>(Arrays.asList(sent)));

        ActivityController<GroupAssistantListActivity> controller = Robolectric.buildActivity(GroupAssistantListActivity.class).setup();
        ListView rows = controller.get().findViewById(R.id.group_assistant_listView);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.custom_service_item_right_voice_relativeLayout).performClick();
        GroupAssistantAdapter adapter = (GroupAssistantAdapter) rows.getAdapter();
        // The adapter's player field is read directly to check it is playing after the voice row
        // is tapped.
        assertTrue(adapter.mediaPlayer.isPlaying());
        controller.pause();
        assertFalse(adapter.mediaPlayer.isPlaying());
        // The store is static: the record would stay in later tests' conversation lists.
        GroupAssistantStorage.setGroupAssistantBaseInfos(new ArrayList<>());
    }
}
