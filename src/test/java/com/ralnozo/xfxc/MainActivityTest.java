/*
 * Drives the main screen under Robolectric against a stub server, with a logged-in user seeded in
 * setUp so that MainActivity starts in its logged-in state. Each test calls start(), which builds
 * the activity, records the class names of the screens it launched and empties both start queues.
 * Later assertions therefore see only what the test's own clicks cause. The tests cover the top
 * popup menu and the search button, the QR scan that leads to the computer login confirmation, the
 * broadcast receivers and unread counts, the server's proxy setting, and the permission request
 * made at start. Steps that wait on a server answer use Await.until instead of a single check.
 */
package com.ralnozo.xfxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.karics.library.zxing.android.CaptureActivity;
import com.ralnozo.network.Await;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.PCLoginActivity;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.proxy.ProxyConfig;
import com.ralnozo.xfxc.util.BadgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.AccountBackend;
import stub.FriendsBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application is used to send broadcasts and, through its shadow, to read the latest popup
     * window and every broadcast the app sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /** What the main screen opened while starting. */
    private final List<String> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting the backend after starting the server gives each test a fresh account store,
        // so a token or status left by one test cannot leak into the next.
        StubServer.start();
        AccountBackend.reset();
        UserInfo user = new UserInfo();
        // The ID comes from the backend's seeded record, so requests the screen makes as this user
        // match a user the stub knows.
        user.setID(AccountBackend.users.get("13800138000").id);
        user.setLoginName("13800138000");
        AccountSession.setLoginUser(user);
        // The user is set in memory and also saved to preferences, so both copies of the session
        // name the same user.
        AccountSession.saveLoginUserToSharedPreferences(app);
    }

    private void start() {
        // setup() runs the activity through create, start and resume, so anything it launches at
        // startup is already queued when the loop below runs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        opened.clear();
        // Pops each started activity until the queue is empty, so opened holds every screen
        // launched during startup, in order.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        // Robolectric keeps starts made for a result in their own queue; emptying it here means
        // later getNextStartedActivityForResult calls return only starts caused by the test.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the same starts, kept apart for results
        }
    }

    /**
     * Clicks the top-right button to show the popup, then clicks the item inside the latest popup
     * window and returns the class name of the screen it started, or null if it started none.
     */
    private String openFromMenu(int item) {
        main.findViewById(R.id.btn_right).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theTopMenuAndTheSearchButtonOpenTheirScreens() {
        start();
        assertEquals("com.ralnozo.xfxc.friend.FriendAddActivity", openFromMenu(R.id.main_top_add_friend));
        assertEquals("com.ralnozo.xfxc.group.GroupSelectListActivity", openFromMenu(R.id.main_top_group_chat));
        assertEquals("com.ralnozo.xfxc.customserver.allchat.MultAllSelectMemberActivity", openFromMenu(R.id.main_top_chat));
        // Switches to the question tab first, because the search button is checked as shown only
        // after this click.
        main.findViewById(R.id.main_bottom_question).performClick();
        View search = main.findViewById(R.id.btn_search);
        assertTrue(search.isShown());
        search.performClick();
        assertEquals("com.ralnozo.xfxc.expert.activity.QuestionSearchActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanningAComputersCodeOpensItsLoginConfirmation() throws Exception {
        start();
        // newQrToken issues a token the stub backend knows; passing it as the "codedContent" extra
        // mimics the result the scanner returns.
        String token = AccountBackend.newQrToken();
        main.findViewById(R.id.btn_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_top_group_sao).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // receiveResult hands the scanner's result back to the activity with the original request
        // intent, as if the scan had finished.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", token));
        // The confirmation screen starts only after a server exchange, so the test waits for it
        // rather than reading the queue at once.
        Await.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent confirm = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PCLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(token, confirm.getStringExtra("token"));
        // The backend now holds the token at status 1; PCLoginActivityTest moves it on to 3 on
        // confirm or 2 on cancel.
        assertEquals(1, (int) AccountBackend.qrStatus.get(token));

        // The same code again is no longer valid.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", token));
        // A second delivery of the same token ends in the toast, not in a new start of the
        // confirmation screen.
        Await.until(() -> "二维码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theReceiversFollowTheScreenAndTheTabsShowTheCounts() throws Exception {
        FriendsBackend.reset();
        // The pending request from user "1" to the logged-in user is added before start(), so the
        // friends query made at startup finds it.
        FriendsBackend.addRequest("1", AccountSession.getLoginUser().getID() + "");
        start();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper; idling it runs the receiver before the
        // static flag is read.
        shadowOf(main.getMainLooper()).idle();
        assertFalse(MainActivity.isScreenOn);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(main.getMainLooper()).idle();
        assertTrue(MainActivity.isScreenOn);
        // Only checks that some receiver is registered for the connectivity action, not what it
        // does.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")).isEmpty());

        TextView unread = (TextView) main.findViewById(R.id.main_bottom_friend_text);
        // Two conversations with 3 and 4 unread add up to 7, shown on the tab and sent as the
        // badge count.
        main.setNoReadMessage(Arrays.asList(conversation(1, 3), conversation(2, 4)));
        shadowOf(main.getMainLooper()).idle();
        assertEquals("7", unread.getText().toString());
        assertEquals(7, lastBadge());
        // 150 is above the cap, so the tab shows "99+" and the badge carries 99.
        main.setNoReadMessage(Collections.singletonList(conversation(3, 150)));
        shadowOf(main.getMainLooper()).idle();
        assertEquals("99+", unread.getText().toString());
        assertEquals(99, lastBadge());
        // An empty list hides the label.
        main.setNoReadMessage(Collections.<CustomServiceInfo>emptyList());
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.GONE, unread.getVisibility());

        // a friend request not looked at yet, as the friends tab asks the server
        View newFriends = main.findViewById(R.id.main_bottom_address_text);
        Await.until(() -> newFriends.getVisibility() == View.VISIBLE);
    }

    /**
     * Builds the smallest conversation the unread count needs: a user id and its unread count.
     */
    private static CustomServiceInfo conversation(int userId, int unread) {
        CustomServiceInfo info = new CustomServiceInfo(false);
        info.setUserId(userId);
        info.setNoReadMessageCount(unread);
        return info;
    }

    /**
     * Scans the sent broadcasts newest first and returns the badge_count extra of the latest badge
     * update, or -1 when none was sent or the extra is missing.
     */
    private int lastBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (BadgeManager.ACTION_BADGE_COUNT_UPDATE.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void theProxySettingFromTheServerIsApplied() throws Exception {
        // The setting is stored before start(), because the screen asks the server for it while
        // starting.
        AccountBackend.proxy.put("isProxy", 1).put("ProxyUrl", "127.0.0.1").put("ProxyPort", "8090");
        start();
        Await.until(ProxyConfig::isProxy);
        assertEquals("127.0.0.1", ProxyConfig.getHost());
        assertEquals("8090", ProxyConfig.getPort());
        AccountBackend.proxy.put("isProxy", 0);
        // Starting again makes the screen ask once more; ProxyConfig is static, so the true value
        // from the first start stays until the new answer clears it.
        start();
        Await.until(() -> !ProxyConfig.isProxy());
    }

    @Test
    public void theStorageScreenAsksForTheStoragePermission() {
        start();
        // opened was filled by start() from the startup queue.
        assertTrue(opened.contains("com.yanzhenjie.permission.PermissionActivity"));
    }
}
