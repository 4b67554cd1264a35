package com.ralnozo.messaging.push;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.CustomServiceList;
import com.ralnozo.xfxc.customserver.draft.DraftManager;
import com.ralnozo.xfxc.friend.FriendStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.ChatPushServer;
import stub.AccountBackend;
import stub.ChatBackend;
import stub.FriendsBackend;
import stub.StubServer;

/** Shared steps of the chat and call tests: two friends, the first logged in, push pointed here. */
public final class ChatSetup {
    public final AccountBackend.User me;
    public final AccountBackend.User friend;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<PushService> push;

    private ChatSetup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        StubServer.start();
        // Screens of earlier tests in this JVM leave these behind.
        DraftManager.getDraftInfos().clear();
        CustomServiceList.receiveMessage = null;
        AccountBackend.reset();
        ChatBackend.reset();
        FriendsBackend.reset();
        me = AccountBackend.addUser("13800000011", "pw1", "老张");
        friend = AccountBackend.addUser("13800000012", "pw2", "老李");
        me.token = "token-" + me.id;
        friend.token = "token-" + friend.id;
        FriendsBackend.addUser(me.id, me.login, me.nickName);
        FriendsBackend.addUser(friend.id, friend.login, friend.nickName);
        FriendsBackend.makeFriends(me.id, friend.id);
        MessageProtocol.HOST = "127.0.0.1";
        MessageProtocol.PORT = ChatPushServer.PORT;
        UserInfo user = new UserInfo();
        user.setID(me.id);
        user.setLoginName(me.login);
        user.setNickName(me.nickName);
        user.setLoginToken(me.token);
        user.setSocketToken(me.token);
        AccountSession.setLoginUser(user);
        AccountSession.saveLoginUserToSharedPreferences(RuntimeEnvironment.getApplication());
        UserInfo friendUser = new UserInfo();
        friendUser.setID(friend.id);
        friendUser.setLoginName(friend.login);
        friendUser.setNickName(friend.nickName);
        List<UserInfo> friends = new ArrayList<>();
        friends.add(friendUser);
        FriendStore.setFriendUsers(friends);
        FriendStore.saveFriendToSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static ChatSetup twoFriends() {
        return new ChatSetup();
    }

    /** Runs the push service the main screen started, once it has signed in. */
    public ServiceController<PushService> startedPush() {
        return startedPush(me.id);
    }

    /** Runs the push service the main screen started, once it has signed the user in; other services are passed over. */
    public ServiceController<PushService> startedPush(String userId) {
        Intent[] intent = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (PushService.class.getName().equals(next.getComponent().getClassName())) {
                    intent[0] = next;
                    return true;
                }
            }
            return false;
        });
        push = Robolectric.buildService(PushService.class, intent[0]).create().startCommand(0, 1);
        waitFor(() -> ChatBackend.pushServer().onlineUsers().contains(userId));
        return push;
    }

    /** Starts a screen as the app would with this intent; close() ends it. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Ends the screens opened here (newest first) and the push service, as leaving the app does. */
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that had closed itself
            }
        }
        if (push != null) {
            push.destroy();
        }
    }

    /** The next activity the context starts of the given class; others started before it are passed over. */
    public static Intent started(android.content.Context from, Class<?> activity) {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        org.robolectric.shadows.ShadowContextWrapper shadow = from instanceof android.app.Activity
                ? shadowOf((android.app.Activity) from) : app;
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadow.getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }
}
