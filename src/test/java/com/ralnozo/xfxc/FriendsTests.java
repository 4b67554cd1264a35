package com.ralnozo.xfxc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.contacts.ContactsCache;
import com.ralnozo.xfxc.friend.FriendStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stub.AccountBackend;
import stub.FriendsBackend;
import stub.StubServer;

/** Shared steps of the friends, groups, contacts, notices and search tests. */
public final class FriendsTests {

    private FriendsTests() {
    }

    /** A fresh backend and no friends or contacts kept here, with the given user in it and logged in. */
    public static UserInfo login(String id, String account, String nickName) {
        StubServer.start();
        // the push socket, where a send reaches it, goes to this machine's stand-in
        MessageProtocol.HOST = "127.0.0.1";
        AccountBackend.reset();
        FriendsBackend.reset();
        FriendsBackend.addUser(id, account, nickName);
        FriendStore.setFriendUsers(new ArrayList<>());
        ContactsCache.setCompanyContactBaseInfos(new ArrayList<>());
        ContactsCache.setUpdateTime(0);
        UserInfo user = new UserInfo();
        user.setID(id);
        user.setLoginName(account);
        user.setNickName(nickName);
        AccountSession.setLoginUser(user);
        return user;
    }

    /** Starts the main screen and turns to the friends page under the address button. */
    public static MainActivity openFriendsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_address).performClick();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened at its start (permissions)
        }
        return main;
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
