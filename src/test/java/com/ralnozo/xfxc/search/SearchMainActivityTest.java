/*
 * Checks that the search screen filters the friend and group stores by the typed text. Matches can
 * come through a name or its pinyin, and a group also matches through one of its members. Each
 * friend or group section is shown only when it has hits. A group hit opens a group chat by
 * numeric ID. No hits brings a posted "no results" toast, while blank input silently hides both
 * sections.
 */
package com.ralnozo.xfxc.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    private static UserInfo user(String id, String name) {
        UserInfo user = new UserInfo();
        user.setID(id);
        user.setNickName(name);
        return user;
    }

    /**
     * Members are copied into a mutable ArrayList.
     */
    private static GroupBaseInfo group(String id, String name, UserInfo... members) {
        GroupBaseInfo group = new GroupBaseInfo();
        group.setId(id);
        group.setNickName(name);
        group.setMemberUsers(new ArrayList<>(Arrays.asList(members)));
        return group;
    }

    /**
     * Builds each row from the adapter with no convertView and reads its R.id.name text, giving
     * the names in list order.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void friendsAndGroupsMatchTheTypedText() {
        FriendsTests.login("100", "100", "张三");
        UserInfo li = user("200", "李四");
        // Two friends. Group 1001 holds 200 and 300, group 1002 only 300, so a search for 200 can
        // match only group 1001.
        FriendStore.setFriendUsers(new ArrayList<>(Arrays.asList(li, user("300", "王五"))));
        GroupManager.setGroupBaseInfos(new ArrayList<>(Arrays.asList(group("1001", "周例会", li, user("300", "王五")),
                group("1002", "大棚组", user("300", "王五")))));

        SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.search_main_edittext);
        View friends = screen.findViewById(R.id.serach_friend_list_linearLayout);
        View groups = screen.findViewById(R.id.serach_group_list_linearLayout);
        // Before any input, both result sections are hidden.
        assertEquals(View.GONE, friends.getVisibility());
        assertEquals(View.GONE, groups.getVisibility());

        // by pinyin: 李四 himself, and the group he is in
        box.setText("lisi");
        assertEquals(Arrays.asList("李四"), names(screen.findViewById(R.id.serach_friend_list)));
        assertEquals(Arrays.asList("周例会"), names(screen.findViewById(R.id.serach_group_list)));
        assertEquals(View.VISIBLE, groups.getVisibility());

        // Chinese text matches group 1002 by its own name. No friend name contains it, so the
        // friend section hides.
        box.setText("大棚");
        assertEquals(View.GONE, friends.getVisibility());
        assertEquals(Arrays.asList("大棚组"), names(screen.findViewById(R.id.serach_group_list)));
        shadowOf((ListView) screen.findViewById(R.id.serach_group_list)).performItemClick(0);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The group ID string "1002" is passed as int 1002, together with the group chat flag.
        assertEquals(1002, chat.getIntExtra("userid", 0));
        assertTrue(chat.getBooleanExtra("isGroupChat", false));

        box.setText("xyz");
        assertEquals(View.GONE, friends.getVisibility());
        assertEquals(View.GONE, groups.getVisibility());
        // The no-results toast is posted rather than shown at once, so the looper is idled before
        // reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有搜索结果", ShadowToast.getTextOfLatestToast());

        // Clears the previous toast, so the null check below can only pass if blank input shows
        // none.
        ShadowToast.reset();
        // Whitespace-only input hides both sections without a toast and leaves the screen open.
        box.setText("  ");
        assertEquals(View.GONE, friends.getVisibility());
        assertEquals(View.GONE, groups.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
