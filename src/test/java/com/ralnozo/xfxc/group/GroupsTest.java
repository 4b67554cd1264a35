/*
 * Robolectric tests that drive the group screens against a stub friends backend. They cover
 * building a group from picked friends, listing groups and opening their chat, and renaming a
 * group and removing or leaving members. They also cover restoring or clearing history behind a
 * password, closing on a dissolve push, and keeping a late avatar off a recycled row. The helpers
 * share static state and must run in order: people() logs in user 100 and seeds friends, sync()
 * makes GroupManager refetch, and details() uses the fetched group to open
 * GroupInformationActivity. Each check reads both the screen and what the backend stored.
 */
package com.ralnozo.xfxc.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.adapter.GroupMainListAdapter;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.personal.PersonalInformationChange;
import com.ralnozo.xfxc.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stub.AccountBackend;
import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /** 张三 (100) logged in; 李四 (200) and 王五 (300) are his friends on the server, 赵六 (400) only here. */
    private static void people() {
        FriendsTests.login("100", "100", "张三");
        List<UserInfo> friends = new ArrayList<>();
        String[][] people = {{"200", "李四"}, {"300", "王五"}, {"400", "赵六"}};
        for (String[] p : people) {
            // Each seeded user gets a phone number built from their id; for id 200 that is
            // "1380000" + "200" = "1380000200".
            FriendsBackend.addUser(p[0], "1380000" + p[0], p[1]);
            UserInfo user = new UserInfo();
            user.setID(p[0]);
            user.setNickName(p[1]);
            friends.add(user);
        }
        FriendsBackend.makeFriends("100", "200");
        FriendsBackend.makeFriends("100", "300");
        // The local friend list holds all three users, so the picker shows three rows even though
        // user 400 is not a friend on the server.
        FriendStore.setFriendUsers(friends);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Reads the groups from the server the way the groups screen does. */
    private static GroupBaseInfo sync(String groupId) {
        // Raising the flag first is what makes syncGroupInfo fetch again, and the wait that
        // follows ends only when the sync lowers it.
        GroupManager.isNeedRefresh = true;
        GroupManager.syncGroupInfo(null);
        FriendsTests.waitFor(() -> !GroupManager.isNeedRefresh);
        return GroupManager.getGroupBaseInfo(groupId);
    }

    /** Opens the group's details as its chat screen does. */
    private static GroupInformationActivity details(String groupId) {
        GroupBaseInfo group = sync(groupId);
        // The screen reads its group from this static field and its members from GroupManager, so
        // both must be set before the activity is built, or it would show a group left over from
        // an earlier test.
        GroupInformationActivity.groupBaseInfo = group;
        GroupManager.setLoginUsers(group.getVisiableMemberUsers());
        return Robolectric.buildActivity(GroupInformationActivity.class).setup().get();
    }

    /**
     * Works on whichever dialog was shown last, so it must be called straight after the click that
     * opens the password dialog.
     */
    private static void password(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content)).setText(text);
        dialog.findViewById(R.id.dialog_left_btn).performClick();
    }

    @Test
    public void aGroupIsMadeOfTwoOrMorePickedFriends() {
        people();
        GroupSelectListActivity picker = Robolectric.buildActivity(GroupSelectListActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.contact_list);
        TextView confirm = picker.findViewById(R.id.group_select_confirm_textview);
        assertFalse(confirm.isEnabled());
        // A single pick leaves confirm disabled; the second pick enables it and the label shows
        // the count.
        shadowOf(list).performItemClick(0);
        assertFalse(confirm.isEnabled());
        shadowOf(list).performItemClick(1);
        assertTrue(confirm.isEnabled());
        assertEquals("确定(2)", confirm.getText().toString());
        // Row 2 is picked, then row 1 is clicked off and on again, so the count goes 3, 2, 3 and
        // ends at "确定(3)", which shows a second click deselects a row.
        shadowOf(list).performItemClick(2);
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(1);
        assertEquals("确定(3)", confirm.getText().toString());

        confirm.performClick();
        // The group is created in the background, so the started intent is read only after the
        // picker has finished.
        FriendsTests.waitFor(picker::isFinishing);
        Intent chat = shadowOf(picker).getNextStartedActivity();
        assertEquals(CustomServiceListDetail.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("isGroupChat", false));
        // The new group's id comes back as the int extra "userid" and is turned into a string for
        // the backend lookups; it is 0 if the extra is missing.
        String groupId = String.valueOf(chat.getIntExtra("userid", 0));
        // 赵六 is no friend on the server, so he is left out
        assertEquals(new HashSet<>(Arrays.asList("100", "200", "300")), FriendsBackend.groupMembers(groupId));
        // The default group name joins the members' nicknames with "、" in the order they were
        // picked.
        assertEquals("张三、李四、王五", GroupManager.getGroupBaseInfo(groupId).getNickName());
    }

    @Test
    public void groupsAreListedAndOpenTheirChat() {
        people();
        // The second argument of addGroup is the owner, so here user 200 owns the group and user
        // 100 is an ordinary member.
        String groupId = FriendsBackend.addGroup("周例会", "200", "100", "300");
        // Emptying the cached groups and raising the refresh flag make the groups screen load from
        // the backend rather than reuse an earlier test's cache.
        GroupManager.setGroupBaseInfos(new ArrayList<>());
        GroupManager.isNeedRefresh = true;
        MainActivity main = FriendsTests.openFriendsTab();
        main.findViewById(R.id.group_chat_relativeLayout).performClick();
        GroupMainActivity screen = Robolectric.buildActivity(GroupMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.group_main_list);
        // The list adapter is set in the background, so the test waits for it and for exactly one
        // row.
        FriendsTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("周例会", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // Tapping a row passes the group's id as the int extra "userid", just as the picker does.
        assertEquals(Integer.parseInt(groupId), chat.getIntExtra("userid", 0));
        assertEquals("周例会", chat.getStringExtra("toNickName"));
    }

    @Test
    public void theOwnerRenamesTheGroupAndRemovesAMember() {
        people();
        String groupId = FriendsBackend.addGroup("周例会", "100", "200", "300");
        GroupInformationActivity info = details(groupId);
        // The title carries the member count, 3 here.
        assertEquals("工作组信息(3)", text(info, R.id.title_textview));
        GridView members = info.findViewById(R.id.group_gridview);
        // members, then the add cell and (for the owner) the remove cell
        assertEquals(5, members.getAdapter().getCount());

        info.findViewById(R.id.group_info_nickname_relativelayout).performClick();
        Intent rename = shadowOf(info).getNextStartedActivity();
        assertEquals(PersonalInformationChange.class.getName(), rename.getComponent().getClassName());
        // Fakes the rename screen returning "result"; the details screen then sends the new name,
        // and the wait polls until the label shows it.
        shadowOf(info).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("result", "项目组"));
        FriendsTests.waitFor(() -> "项目组".equals(text(info, R.id.group_info_nickname_textview)));
        assertEquals("项目组", FriendsBackend.groupName(groupId));

        // Positions 0 to 2 are members, 3 is the add cell and 4 the remove cell, so clicking 4
        // opens the removal picker.
        shadowOf(members).performItemClick(4);
        Intent remove = shadowOf(info).getNextStartedActivity();
        assertEquals(GroupDeleteListActivity.class.getName(), remove.getComponent().getClassName());
        GroupDeleteListActivity picker = Robolectric.buildActivity(GroupDeleteListActivity.class, remove).setup().get();
        ListView list = picker.findViewById(R.id.contact_list);
        TextView confirm = picker.findViewById(R.id.group_select_confirm_textview);
        // Finds user 300's row by id rather than by position, since the picker's order is not
        // fixed here; it stays -1 if he is absent.
        int wangwu = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            wangwu = "300".equals(((UserInfo) list.getAdapter().getItem(i)).getID()) ? i : wangwu;
        }
        shadowOf(list).performItemClick(wangwu);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        FriendsTests.waitFor(picker::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList("100", "200")), FriendsBackend.groupMembers(groupId));
        // The local member list shrinks from 3 to 2 along with the backend.
        assertEquals(2, GroupManager.getLoginUsers().size());
    }

    /** A dissolve notice that is not the first item of a push still closes that group's screen. */
    @Test
    public void theScreenClosesWhenItsGroupIsDissolved() throws Exception {
        people();
        String groupId = FriendsBackend.addGroup("周例会", "200", "100", "300");
        GroupInformationActivity info = details(groupId);
        // The push listener is private, so reflection fetches it and the push is delivered
        // straight to it without any push service.
        java.lang.reflect.Field listener = GroupInformationActivity.class.getDeclaredField("pushDataListener");
        listener.setAccessible(true);
        ((com.ralnozo.messaging.push.PushDataListener) listener.get(info)).pushData("ぼ∨1210"
                + String.format("%20s%20s", "300", "999") + "ぼ∨1211" + String.format("%20s%20s", "200", groupId));
        FriendsTests.waitFor(info::isFinishing);
    }

    @Test
    public void aMemberLeavesTheGroup() {
        people();
        String groupId = FriendsBackend.addGroup("周例会", "200", "100", "300");
        // User 200 owns this group, so user 100 sees it as a member.
        GroupInformationActivity info = details(groupId);
        // a member gets no remove cell
        assertEquals(4, ((GridView) info.findViewById(R.id.group_gridview)).getAdapter().getCount());

        // Leaving must take user 100 off the backend's member list and drop the group from
        // GroupManager's cache.
        info.findViewById(R.id.group_info_delete_textview).performClick();
        FriendsTests.waitFor(info::isFinishing);
        assertEquals(new HashSet<>(Arrays.asList("200", "300")), FriendsBackend.groupMembers(groupId));
        assertNull(GroupManager.getGroupBaseInfo(groupId));
    }

    @Test
    public void theGroupHistoryComesBackBehindThePasswordAndIsCleared() throws Exception {
        // Logs in by phone number so the AccountBackend record can be found by that number and
        // given a password.
        FriendsTests.login("100", "13900000100", "张三");
        AccountBackend.User me = AccountBackend.users.get("13900000100");
        me.password = "secret";
        FriendsBackend.addUser("200", "13800000200", "李四");
        FriendsBackend.addUser("300", "13800000300", "王五");
        String groupId = FriendsBackend.addGroup("周例会", me.id, "200", "300");
        // Two messages are stored on the server, one from member 200 and one from the logged-in
        // owner.
        ApiClient.sendGroupMessage("0100", "200", groupId, "明天开会", "");
        ApiClient.sendGroupMessage("0100", me.id, groupId, "收到", "");
        MessageRepository store = new MessageRepository(RuntimeEnvironment.getApplication());

        GroupInformationActivity info = details(groupId);
        // Restoring history asks for the password, then the screen finishes with RESULT_OK and the
        // local store holds both messages under the group's id.
        info.findViewById(R.id.group_info_get_message_text).performClick();
        password("secret");
        FriendsTests.waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals(2, store.getAllMessageById(groupId, true).get(0).getChatInfos().size());

        // A new details screen is needed because the first one has finished.
        GroupInformationActivity again = details(groupId);
        again.findViewById(R.id.group_info_delete_message_text).performClick();
        password("secret");
        // The server's history query for this group; the wait ends only when the local store is
        // empty and the server answers with an empty options array.
        String history = "Chat/GetGroupChatMessage?userid=" + me.id + "&groupid=" + groupId + "&token=";
        FriendsTests.waitFor(() -> store.getAllMessageById(groupId, true).isEmpty()
                && ApiClient.sendUrl(history).contains("\"options\":[]"));
    }

    /** A row rebound to another group before the first group's avatar arrives keeps that avatar off it. */
    @Test
    public void aLateGroupAvatarStaysOffTheGroupTheRowShowsNow() throws Exception {
        people();
        GroupBaseInfo first = new GroupBaseInfo();
        first.setNickName("周例会");
        first.setServerHeadImg("http://api.app.example/ad/group-first.png");
        GroupBaseInfo second = new GroupBaseInfo();
        second.setNickName("项目组");
        GroupMainListAdapter adapter = new GroupMainListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(first, second));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // The row is first built for the group with an avatar and then at once rebound to the
        // second group, while the first avatar's download is still running.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        File avatar = new File(ImageUtils.getImageFullName(first.getServerHeadImg()));
        FriendsTests.waitFor(avatar::exists);
        // The pause lets the background download post its result, and idling the main looper runs
        // it before the second group is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", second.getLocalHeadImg());
    }
}
