/*
 * Covers the path from a logged-out start to a logged-in main screen. logIn drains pending starts,
 * taps the question tab to reach Login, signs in, and builds a new MainActivity from the intent
 * Login starts. One test then checks the friends and groups fetched for the new user. The other
 * checks that online lessons show a first page of five before and after login, and that the footer
 * loads a sixth. Each test stops and destroys its final main screen.
 */
package com.ralnozo.xfxc.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.FriendsTests;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.agriculture.AgricultureTabsViewTest;
import com.ralnozo.xfxc.group.GroupMainActivity;
import com.ralnozo.xfxc.group.GroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stub.AccountBackend;
import stub.FriendsBackend;
import stub.FarmBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListsAfterLoginTest {

    /**
     * Builds a fresh row view for the position and returns its name text.
     */
    private static String name(ListAdapter rows, int row, ListView list) {
        return ((TextView) rows.getView(row, null, list).findViewById(R.id.name)).getText().toString();
    }

    /** Logs in from the logged-out main screen's question tab; the main screen Login starts. */
    private static ActivityController<MainActivity> logIn(ActivityController<MainActivity> loggedOut, AccountBackend.User me) {
        // Each call removes one queued start, and the loop ends when none is left. The next start
        // read is then the one caused by the tab click.
        while (shadowOf(loggedOut.get()).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        loggedOut.get().findViewById(R.id.main_bottom_question).performClick();
        Intent toLogin = shadowOf(loggedOut.get()).getNextStartedActivity();
        // The logged-out screen is paused and stopped while Login is in front, and destroyed only
        // after login finishes.
        loggedOut.pause().stop();
        Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_name_edittext)).setText(me.login);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(me.password);
        login.findViewById(R.id.login_btn).performClick();
        FriendsTests.waitFor(login::isFinishing);
        loggedOut.destroy();

        // Login finishes by starting the main screen, and that intent builds the logged-in
        // instance.
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        while (shadowOf(next.get()).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        return next;
    }

    @Test
    public void friendsAndGroupsShowAfterLoggingInFromTheLoggedOutStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start();
        AccountBackend.reset();
        FriendsBackend.reset();
        AccountBackend.User me = AccountBackend.addUser("13800000021", "pw1", "老张");
        // The account from AccountBackend is added to FriendsBackend under the same ID, so friend
        // and group lookups know it.
        FriendsBackend.addUser(me.id, me.login, me.nickName);
        FriendsBackend.addUser("200", "13800000022", "李四");
        FriendsBackend.makeFriends(me.id, "200");
        FriendsBackend.addGroup("周例会", me.id, "200");
        // a fresh start: nobody logged in, no friends or groups kept
        AccountSession.clearLoginUser(app);
        FriendStore.setFriendUsers(new ArrayList<>());
        FriendStore.saveFriendToSharedPreferences(app);
        GroupManager.setGroupBaseInfos(new ArrayList<>());
        GroupManager.saveGroupToSharedPreferences(app);
        // Both refresh flags are raised, so the logged-out screen runs its loads; the wait below
        // makes sure they are done before logging in.
        FriendStore.isNeedRefresh = true;
        GroupManager.isNeedRefresh = true;

        ActivityController<MainActivity> loggedOut = Robolectric.buildActivity(MainActivity.class).setup();
        FriendsTests.waitFor(() -> !FriendStore.isNeedRefresh && !GroupManager.isNeedRefresh);
        ActivityController<MainActivity> next = logIn(loggedOut, me);
        MainActivity main = next.get();
        main.findViewById(R.id.main_bottom_address).performClick();
        ListView friends = main.findViewById(R.id.contact_list);
        // The two rows are 李四 and one more after it, which shows that friend 200 was fetched for
        // the new user.
        FriendsTests.waitFor(() -> ((HeaderViewListAdapter) friends.getAdapter()).getWrappedAdapter().getCount() == 2);
        assertEquals("李四", name(((HeaderViewListAdapter) friends.getAdapter()).getWrappedAdapter(), 0, friends));

        // The group chat entry opens the group screen, which must list the single group 周例会.
        main.findViewById(R.id.group_chat_relativeLayout).performClick();
        GroupMainActivity groups = Robolectric.buildActivity(GroupMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = groups.findViewById(R.id.group_main_list);
        FriendsTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("周例会", name(list.getAdapter(), 0, list));
        next.pause().stop().destroy();
    }

    @Test
    public void lessonsShowOnceAfterLoggingInAndLoadMoreAppends() throws Exception {
        StubServer.start();
        AccountBackend.reset();
        FarmBackend.reset();
        AccountBackend.User me = AccountBackend.addUser("13800000021", "pw1", "老张");
        // Six lessons are seeded while a page shows five, so the sixth appears only after loading
        // more.
        for (int i = 1; i <= 6; i++) {
            FarmBackend.addLesson("课" + i, "王老师", "http://media.example/" + i + ".mp4");
        }
        AccountSession.clearLoginUser(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> loggedOut = Robolectric.buildActivity(MainActivity.class).setup();
        ListView before = loggedOut.get().findViewById(R.id.view_online_lesson_listview);
        // The logged-out screen already shows the first five lessons.
        FriendsTests.waitFor(() -> AgricultureTabsViewTest.items(before) == 5);
        ActivityController<MainActivity> next = logIn(loggedOut, me);
        ListView lessons = next.get().findViewById(R.id.view_online_lesson_listview);
        // After login there are still five lessons, not ten, so the first page is not added twice.
        FriendsTests.waitFor(() -> AgricultureTabsViewTest.items(lessons) == 5);
        // the load-more footer asks for the next page
        lessons.getAdapter().getView(lessons.getAdapter().getCount() - 1, null, lessons).performClick();
        // The last adapter position is the footer. Its view is clicked directly, and the next page
        // appends the sixth lesson.
        FriendsTests.waitFor(() -> AgricultureTabsViewTest.items(lessons) == 6);
        next.pause().stop().destroy();
    }
}
