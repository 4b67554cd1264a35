/*
 * Drives the work pages under Robolectric against the StubServer, with user "7" signed in by setUp
 * before each test. One test feeds a gallery pick back through the WebView's file chooser. Two
 * open the server's notice list and check how a read notice is recorded: on the server for a
 * member, and in shared preferences for a visitor. The last test has a page receive a simulated
 * GPS fix through a JavaScript call, and waitFor lets background replies reach the UI by idling
 * the main looper between polls.
 */
package com.ralnozo.xfxc.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.webView.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.Callable;

import stub.FriendsBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkPagesTest {

    @Before
    public void setUp() {
        // The StubServer answers the app's requests; the user id 7 set below is the one the work
        // page URLs carry and the location call sends back.
        StubServer.start();
        UserInfo user = new UserInfo();
        user.setID("7");
        AccountSession.setLoginUser(user);
    }

    /**
     * Polls the condition every 50 ms and idles the main looper after each sleep, so callbacks
     * posted by network threads run; fails with "timed out" once 10 seconds pass without the
     * condition holding.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A work page loads, and its file field gets the picture picked from the gallery. */
    @Test
    public void workPageUploadsAPickedPicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkMainDetail.class);
        intent.putExtra("loadUrl", "http://api.app.example/Approval/Leave?userId=7");
        WorkMainDetail page = Robolectric.buildActivity(WorkMainDetail.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webView1);
        assertEquals("http://api.app.example/Approval/Leave?userId=7", shadowOf(web).getLastLoadedUrl());

        // A one-slot holder the anonymous callback can write into, since a captured local must
        // stay final.
        final Uri[][] chosen = new Uri[1][];
        // Calls the page's chrome client the way the WebView would for a file input; the page
        // answers by showing a dialog of picture sources.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of that dialog starts a gallery pick for a result, checked below by its
        // ACTION_PICK action.
        shadowOf(options).clickOnItem(0);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real file in the cache directory, whose path the returned URI points at.
        File picture = new File(page.getCacheDir(), "leave.jpg");
        assertTrue(picture.createNewFile());
        // Delivering RESULT_OK with the file's URI to the pick request must reach the chooser
        // callback, with that URI as its first element.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(chosen[0]);
        assertEquals(picture.getPath(), chosen[0][0].getPath());
    }

    /** The notices list comes from the server; opening one shows its page and marks it read. */
    @Test
    public void noticeOpensAndIsMarkedRead() throws Exception {
        // Empties the backend's notices and adds one, so the list must show exactly one row.
        FriendsBackend.reset();
        FriendsBackend.addNotice("41", "春耕通知", "2024-03-01", "http://wap.app.example/notice/41.html");
        // Counts the mark-read requests already received, so after the click the new request is
        // the one at index marked even if earlier tests sent some.
        int marked = StubServer.start().received("api.app.example", "/Home/NoticeIsReadInsertDate").size();
        ShowNoticeActivity notices = Robolectric.buildActivity(ShowNoticeActivity.class).setup().get();
        final ListView list = (ListView) notices.findViewById(R.id.notice_listView);
        // The list is filled from the server's reply on another thread, so the test waits for an
        // adapter with one row before clicking.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The click opens the notice's own URL in WebViewActivity.
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://wap.app.example/notice/41.html", open.getStringExtra("url"));
        // The mark-read request is sent asynchronously, so the test waits for the count to grow
        // before reading its ggid parameter.
        waitFor(() -> StubServer.start().received("api.app.example", "/Home/NoticeIsReadInsertDate").size() > marked);
        assertEquals("41", StubServer.start().received("api.app.example", "/Home/NoticeIsReadInsertDate").get(marked).param("ggid"));
    }

    /** A visitor's read notice stays read, though an id read before contains its id. */
    @Test
    public void visitorsReadNoticeIsRemembered() throws Exception {
        // A UserInfo with no id set, whose read notice this test then looks for in the gonggao
        // preferences.
        AccountSession.setLoginUser(new UserInfo());
        FriendsBackend.reset();
        FriendsBackend.addNotice("1", "春耕通知", "2024-03-01", "http://wap.app.example/notice/1.html");
        SharedPreferences read = RuntimeEnvironment.getApplication().getSharedPreferences("gonggao", Context.MODE_PRIVATE);
        // Read ids are stored as one comma-terminated string, and "11," already contains the text
        // "1".
        read.edit().putString("readede", "11,").commit();
        ShowNoticeActivity notices = Robolectric.buildActivity(ShowNoticeActivity.class).setup().get();
        final ListView list = (ListView) notices.findViewById(R.id.notice_listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Reading notice 1 must still append "1,", giving "11,1,".
        assertEquals("11,1,", read.getString("readede", ""));
    }

    /** A page asking for the location before the first fix gets it once the fix comes. */
    @Test
    public void workPageGetsTheLocationItAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission and hands the LocationManager shadow a GPS fix at 30.25, 120.15
        // before the page starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Intent intent = new Intent(app, WorkMainDetail.class).putExtra("loadUrl", "http://api.app.example/Approval/Sign?userId=7");
        WorkMainDetail page = Robolectric.buildActivity(WorkMainDetail.class, intent).setup().get();
        final WebView web = (WebView) page.findViewById(R.id.webView1);
        // Asks the page for the location; the answer arrives as a javascript: URL loaded into the
        // WebView, so the test waits for it.
        page.sendlocation();
        // The call passes the user id first, then longitude, then latitude: '7','120.15','30.25'
        // for this fix.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript: getAttribute('7','120.15','30.25'"));
    }
}
