/*
 * Loads the friend list on the main screen's friends tab from FriendsBackend. It checks the sort
 * order, the letter headers, the pending request notice, the copy saved in shared preferences, and
 * the click into a friend's details. Emptying FriendStore and setting isNeedRefresh forces a fresh
 * load, and the flag turning false marks that the load has finished.
 */
package com.ralnozo.xfxc.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stub.FriendsBackend;

@RunWith(RobolectricTestRunner.class)
public class FriendListViewTest {

    @Test
    public void friendsComeSortedByPinyinWithLetterHeadersAndAreKept() {
        FriendsTests.login("100", "100", "张三");
        // Each friend's phone number is the prefix plus the ID, so ID 200 gets 1380000200.
        String[][] people = {{"200", "李四"}, {"300", "Bob"}, {"400", "王五"}};
        for (String[] p : people) {
            FriendsBackend.addUser(p[0], "1380000" + p[0], p[1]);
            FriendsBackend.makeFriends("100", p[0]);
        }
        // User 500 is only a pending request to 100 and is never added as a user.
        FriendsBackend.addRequest("500", "100");
        FriendStore.setFriendUsers(new ArrayList<>());
        FriendStore.isNeedRefresh = true;

        MainActivity main = FriendsTests.openFriendsTab();
        FriendsTests.waitFor(() -> !FriendStore.isNeedRefresh);
        ListView list = main.findViewById(R.id.contact_list);
        // The list has header views, so rows are read from the wrapped adapter, whose position 0
        // is the first friend.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Bob sorts before 李四 under L and 王五 under W. The file transfer row comes last with its
        // letter hidden, giving four rows for three friends.
        String[][] expected = {{"Bob", "B"}, {"李四", "L"}, {"王五", "W"}, {"文件传输助手", null}};
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getView(i, null, list);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.name)).getText().toString());
            TextView alpha = row.findViewById(R.id.alpha);
            assertEquals(expected[i][1] == null ? View.GONE : View.VISIBLE, alpha.getVisibility());
            if (expected[i][1] != null) {
                assertEquals(expected[i][1], alpha.getText().toString());
            }
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.fast_scroller).getVisibility());
        // the pending request shows on the list and on the address button
        FriendsTests.waitFor(() -> main.findViewById(R.id.new_friend_notice_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_address_text).getVisibility());

        // the list is kept for the next start
        FriendStore.setFriendUsers(new ArrayList<>());
        // Emptying the store and reading it back from preferences shows that the load saved all
        // three friends.
        FriendStore.getFriendFromSharedPreferences(main);
        assertEquals(3, FriendStore.getFriendUsers().size());
        assertEquals("李四", FriendStore.getNickNameFromFriends("200"));

        // Position 2 of the whole list, counting the header, opens 李四, which is row 1 of the
        // wrapped adapter.
        shadowOf(list).performItemClick(2);
        FriendsTests.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FriendPersinalInformation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李四", FriendPersinalInformation.loginUser.getNickName());
        // Opening a friend must not raise the refresh flag again.
        assertFalse(FriendStore.isNeedRefresh);
    }
}
