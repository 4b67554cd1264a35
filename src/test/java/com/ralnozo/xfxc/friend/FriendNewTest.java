/*
 * Handles incoming colleague requests from the friends tab. Two requests to user 100 are seeded
 * and the new-friends screen lists them. One request is accepted with its button, and the other is
 * removed through the long-click dialog. The refresh flag starts false, so its later true value
 * can only come from accepting.
 */
package com.ralnozo.xfxc.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.FriendsBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendNewTest {

    @Test
    public void requestsAreAcceptedOrRefused() {
        FriendsTests.login("100", "100", "张三");
        FriendsBackend.addUser("200", "13800000002", "李四");
        FriendsBackend.addUser("300", "13800000003", "王五");
        FriendsBackend.addRequest("200", "100");
        FriendsBackend.addRequest("300", "100");
        FriendStore.isNeedRefresh = false;

        MainActivity main = FriendsTests.openFriendsTab();
        main.findViewById(R.id.friend_new_relativeLayout).performClick();
        FriendNewActivity screen = Robolectric.buildActivity(FriendNewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.friend_new_list);
        // Both requests must load, and the screen must send its read-flag call to the server,
        // before the rows are inspected.
        FriendsTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        FriendsTests.waitFor(() -> !StubServer.start().received("api.app.example", "/Admin/DoChangeUserIsReadFlag").isEmpty());

        View li = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((TextView) li.findViewById(R.id.name)).getText().toString());
        TextView accept = li.findViewById(R.id.confirm_textview);
        assertEquals("添加", accept.getText().toString());
        // Accepting disables the button and relabels it once the backend has made 100 and 200
        // friends.
        accept.performClick();
        FriendsTests.waitFor(() -> !accept.isEnabled());
        assertEquals("已添加", accept.getText().toString());
        assertTrue(FriendsBackend.areFriends("100", "200"));
        assertTrue(FriendStore.isNeedRefresh);

        // The long-click listener is called directly for position 1, the second request, and the
        // delete entry of the dialog it opens is clicked.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.long_click_delete).performClick();
        FriendsTests.waitFor(() -> list.getAdapter().getCount() == 1);
        // Removing the request drops it without creating a friendship.
        assertFalse(FriendsBackend.hasRequest("300", "100"));
        assertFalse(FriendsBackend.areFriends("100", "300"));
    }
}
