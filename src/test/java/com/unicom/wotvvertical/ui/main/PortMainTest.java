package com.unicom.wotvvertical.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralnozo.xfxc.wotv.WOTVFragmentActivity;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.view.AppNoticeDialog;
import com.unicom.common.view.UpdateVersionDialog;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.dialogs.InterestsDialog;
import com.unicom.wotvvertical.ui.dialogs.OrientationHintDialog;
import com.unicom.wotvvertical.ui.index.IndexFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.TvConfigBackend;
import stub.StubServer;

/** The TV main screen as the host app opens it (WOTVFragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class PortMainTest {

    /** Lets the app's timers and the servers' replies run for about the given time. */
    public static void run(int millis) throws Exception {
        // The main thread's animation clock keeps the last time an earlier test read from it, while
        // Robolectric starts each test's clock anew: scrolls started in a frame would stand still
        // until the clock caught up. Read outside a frame, it is set to now.
        AnimationUtils.currentAnimationTimeMillis();
        for (int t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
        }
    }

    /** Lets the app's timers and the servers' replies run until done holds (at most ten seconds of real time). */
    public static void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !done.call()) {
            run(200);
        }
        assertTrue(done.call());
    }

    public static PortMainActivity open(String phone) throws Exception {
        StubServer.start();
        SignInTest.login(phone);
        return start();
    }

    /** Opens the main screen as the host app's video entry does. */
    public static PortMainActivity start() throws Exception {
        PortMainActivity main = Robolectric.buildActivity(WOTVFragmentActivity.class,
                new Intent(AppManager.getInstance().getApplicationContext(), WOTVFragmentActivity.class)).setup().get();
        run(3000);
        return main;
    }

    /** Taps the index column of that name (the columns a user kept, in the user's order). */
    public static void openColumn(PortMainActivity main, String name) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                SmartTabLayout columns = (SmartTabLayout) fragment.getView().findViewById(R.id.viewpagertab);
                for (int i = 0; columns.getTabAt(i) != null; i++) {
                    if (name.equals(tabName(columns, i, R.id.tab_name_tv))) {
                        columns.getTabAt(i).performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no column " + name);
    }

    private static String tabName(SmartTabLayout tabs, int position, int textId) {
        return ((TextView) tabs.getTabAt(position).findViewById(textId)).getText().toString();
    }

    private static List<Dialog> dialogs() {
        return new ArrayList<>(ShadowDialog.getShownDialogs());
    }

    @Test
    public void fourTabsTheIndexColumnsAnUpdateOfferAndTwoBacksToLeave() throws Exception {
        TvConfigBackend.messages.put(new JSONObject().put("msgId", 9101).put("msgType", "9")
                .put("msgStart", "2020-01-01 00:00:00").put("msgEnd", "2099-01-01 00:00:00")
                .put("msgData", new JSONObject().put("versionName", "9.0").put("versionNum", "90")
                        .put("versionUrl", "http://update.app.example/download/wotv.apk").put("level", "1").put("text", "新版本")));
        StubServer.start();
        // the portrait setting fetches the start messages, the update among them; app type 0001
        // checks for updates
        SdkInitializer.getInstance().startSDK();
        AppManager.getInstance().getAppInfo().setAppType("0001");
        SignInTest.login("13800006666");
        PortMainActivity main = start();

        SmartTabLayout tabs = (SmartTabLayout) main.findViewById(R.id.viewpagertab);
        String[] names = {"首页", "发现", "VIP", "我的"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabName(tabs, i, R.id.home_tab_menu_txt_tv));
        }
        // the index tab shows the portal's home columns
        View index = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            index = fragment instanceof IndexFragment ? fragment.getView() : index;
        }
        SmartTabLayout columns = (SmartTabLayout) index.findViewById(R.id.viewpagertab);
        assertEquals("推荐", tabName(columns, 0, R.id.tab_name_tv));
        // the update the server announced is offered
        boolean offered = false;
        for (Dialog dialog : dialogs()) {
            offered |= dialog instanceof UpdateVersionDialog && dialog.isShowing();
        }
        assertTrue(offered);

        tabs.getTabAt(2).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.home_content_viewpager)).getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstStartHintsAndAsksForInterestsWhichAreUploaded() throws Exception {
        StubServer.start();
        SignInTest.login("13800007777");
        // a first start: the hints were never shown (the flags live in the module's settings)
        AppManager.getInstance().getAppInfo().setShowColumnTips(false);
        AppManager.getInstance().getAppInfo().setLandscapeIndexTips(false);
        PortMainActivity main = start();
        InterestsDialog interests = null;
        boolean hint = false;
        for (Dialog dialog : dialogs()) {
            hint |= dialog instanceof OrientationHintDialog;
            interests = dialog instanceof InterestsDialog ? (InterestsDialog) dialog : interests;
        }
        assertTrue(hint);
        assertTrue(interests.isShowing());

        RecyclerView likes = (RecyclerView) interests.findViewById(R.id.like_RecyclerView);
        assertEquals(3, likes.getAdapter().getItemCount());
        likes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_layout).performClick();
        int before = TvConfigBackend.userActions.length();
        interests.findViewById(R.id.select_enjoy_ok_btn).performClick();
        assertFalse(interests.isShowing());
        run(2000);
        boolean sent = false;
        for (int i = before; i < TvConfigBackend.userActions.length(); i++) {
            sent |= TvConfigBackend.userActions.getJSONObject(i).toString().contains("like_动作");
        }
        assertTrue(sent);
    }

    @Test
    public void theCatalogsPackIsRecommendedAndTheUnpaidOrderRefused() throws Exception {
        StubServer.start();
        SignInTest.login("13800008888");
        // the packs were not fetched today yet (the date lives in the module's settings)
        AppManager.getInstance().getAppInfo().setUpdateProductNotice("");
        PortMainActivity main = start();
        AppNoticeDialog offer = null;
        for (Dialog dialog : dialogs()) {
            offer = dialog instanceof AppNoticeDialog && dialog.isShowing() ? (AppNoticeDialog) dialog : offer;
        }
        int asked = StubServer.start().received("api.example", "/wovideo/3.0.0/charge/orderProduct").size();
        offer.findViewById(R.id.receive_now).performClick();
        // the billing stand-in answers unpaid
        runUntil(() -> "领取失败了！".equals(ShadowToast.getTextOfLatestToast()));
        List<StubServer.Request> orders = StubServer.start().received("api.example", "/wovideo/3.0.0/charge/orderProduct");
        assertEquals("p8-pack", TvConfigBackend.decodeParams(orders.get(asked)).get("productId"));
    }
}
