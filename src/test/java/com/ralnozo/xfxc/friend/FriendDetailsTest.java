/*
 * Checks the personal information screen for someone who is already a friend. open seeds
 * FriendsBackend with the friendship and three contacts, puts the friend in FriendStore and in the
 * static loginUser field, and then builds the screen. One test reads the company details shown and
 * starts a chat. The other deletes the friend and checks both the backend and the local store.
 */
package com.ralnozo.xfxc.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class FriendDetailsTest {

    /**
     * Contacts 1, 2 and 5 each pass the previous contact's ID as the second argument. Only contact
     * 5 carries user 200, a name, a phone number and a post, which are the values the screen must
     * show.
     */
    private static FriendPersinalInformation open() {
        FriendsTests.login("100", "100", "张三");
        FriendsBackend.addUser("200", "13800000002", "李四");
        FriendsBackend.makeFriends("100", "200");
        FriendsBackend.addContact("1", "0", 1, "示范公司", "", "示范公司", "", "", 0);
        FriendsBackend.addContact("2", "1", 0, "示范公司", "研发部", "", "", "", 1);
        FriendsBackend.addContact("5", "2", 200, "示范公司", "研发部", "李四", "13800000002", "技术员", 1);
        UserInfo friend = new UserInfo();
        friend.setID("200");
        friend.setLoginName("13800000002");
        friend.setNickName("李四");
        List<UserInfo> friends = new ArrayList<>();
        friends.add(friend);
        FriendStore.setFriendUsers(friends);
        // The screen's target user is set in the static field before the activity is built.
        FriendPersinalInformation.loginUser = friend.cloneLoginUser();
        return Robolectric.buildActivity(FriendPersinalInformation.class).setup().get();
    }

    private static String text(FriendPersinalInformation screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aFriendShowsTheCompanyAndOpensAChat() {
        FriendPersinalInformation screen = open();
        assertEquals("李四", text(screen, R.id.friend_info_nickname));
        assertEquals("工作号:13800000002", text(screen, R.id.friend_info_loginname));
        // The company block becomes visible only once the details arrive, so the test waits for it
        // before reading the fields.
        FriendsTests.waitFor(() -> screen.findViewById(R.id.friend_info_LinearLayout).getVisibility() == View.VISIBLE);
        assertEquals("示范公司", text(screen, R.id.friend_info_company));
        assertEquals("研发部", text(screen, R.id.friend_info_department));
        assertEquals("技术员", text(screen, R.id.friend_info_post));

        TextView chat = screen.findViewById(R.id.friend_info_add_textview);
        assertEquals("发消息", chat.getText().toString());
        chat.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomServiceListDetail.class.getName(), open.getComponent().getClassName());
        // The chat intent carries the user ID as an int and marks a one-to-one chat, and the info
        // screen finishes after starting it.
        assertEquals(200, open.getIntExtra("userid", 0));
        assertFalse(open.getBooleanExtra("isGroupChat", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingAFriendDropsItHereAndOnTheServer() {
        FriendPersinalInformation screen = open();
        screen.findViewById(R.id.friend_info_delete_textview).performClick();
        FriendsTests.waitFor(screen::isFinishing);
        // Deleting must reach the backend, remove user 200 from FriendStore, and flag the friend
        // list for refresh.
        assertFalse(FriendsBackend.areFriends("100", "200"));
        assertNull(FriendStore.getFriendUser("200"));
        assertTrue(FriendStore.isNeedRefresh);
    }
}
