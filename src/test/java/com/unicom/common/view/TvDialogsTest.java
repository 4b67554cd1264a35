/*
 * Covers the update dialog and the VR tips dialog using Robolectric activities and stub backends.
 * One update case starts a download from the stub server. It must show a notification, then start
 * an install activity whose content URI reads back the downloaded bytes, and then clear the
 * notification. The other update case offers a package already in the cache folder. The VR case
 * signs in, opens a VR video through VideoNavigator and declines caching to reach the online VR
 * page. FileProvider's static root cache is cleared around every case.
 */
package com.unicom.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.auth.SignInTest;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.IntentActions;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.TvAuthBackend;
import stub.StubServer;

/** The update dialog, as the about page shows it, and the VR dialog, as the navigator opens a VR video. */
@RunWith(RobolectricTestRunner.class)
public class TvDialogsTest {

    /** FileProvider keeps the folders it resolved first, but each test has its own app folders. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection and read with a null
        // instance. Clearing it lets content URIs resolve against this case's own folders.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void anUpdateDownloadsThePackageUnderANotificationThenOffersItsInstall() throws Exception {
        // The stub server is started before the SDK and before the download the dialog will
        // request.
        StubServer.start();
        SdkInitializer.getInstance().startSDK();
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] chosen = new boolean[1];
        UpdateVersionDialog dialog = new UpdateVersionDialog(about);
        dialog.setDownloadMsg("http://update.app.example/download/app-99.apk", "9.9", false);
        dialog.setUpdateVersionTips("新增投屏;修复播放卡顿");
        dialog.setUpdateVersionListener(new UpdateVersionDialog.UpdateVersionListener() {
            @Override
            public void onUpdate(boolean checked) {
                chosen[0] = true;
            }

            @Override
            public void existForceUpdate() {
            }

            @Override
            public void cancel(boolean checked) {
            }

            @Override
            public void onForceUpdate() {
            }
        });
        dialog.show();
        // The dialog breaks the tips after each semicolon and keeps the semicolon, so two items
        // show as two lines.
        assertEquals("新增投屏;\n修复播放卡顿", ((TextView) dialog.findViewById(R.id.update_tips)).getText().toString());

        // The click must call onUpdate, and one notification must be up straight after it, before
        // the install is offered.
        dialog.findViewById(R.id.update).performClick();
        assertTrue(chosen[0]);
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes what it returns, so the lambda stores the intent in the
        // array instead of fetching it a second time.
        Await.until(() -> (install[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // useDelimiter("\\A") makes next() return the whole stream as one token, here the stub
        // server's body for the requested path.
        assertEquals("package /download/app-99.apk", new java.util.Scanner(about.getContentResolver().openInputStream(install[0].getData()), "UTF-8").useDelimiter("\\A").next());
        // The notification is gone by the time the install is offered.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aPackageKeptFromAnEarlierDownloadIsOfferedFromTheAppsOwnFolder() throws Exception {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        // The file name carries the same version, 9.8, that is passed to setDownloadMsg below.
        File kept = new File(about.getCacheDir(), "update/wotv_9.8.apk");
        kept.getParentFile().mkdirs();
        java.nio.file.Files.write(kept.toPath(), "package 9.8".getBytes("UTF-8"));
        UpdateVersionDialog dialog = new UpdateVersionDialog(about);
        dialog.setDownloadMsg("http://update.app.example/download/app-98.apk", "9.8", false);
        dialog.setUpdateVersionListener(new UpdateVersionDialog.UpdateVersionListener() {
            public void onUpdate(boolean checked) { }
            public void existForceUpdate() { }
            public void cancel(boolean checked) { }
            public void onForceUpdate() { }
        });
        dialog.show();
        // The install view is pressed directly, and the started intent's content must be the kept
        // file's text.
        dialog.findViewById(R.id.install_apk).performClick();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals("package 9.8", new java.util.Scanner(about.getContentResolver().openInputStream(install.getData()), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void aVrVideoOffersCachingAndPlaysOnlineWhenDeclined() throws Exception {
        StubServer.start();
        // The backend serves this media id with a play URL ending in '?', and the page's data is
        // checked against that prefix.
        TvAuthBackend.addMedia("vr-1", "http://cdn.tv.example:8080/vr-1/4k.mp4?");
        SignInTest.login("13700000009");
        // Waits until authentication reports that play URLs can be fetched before navigating.
        Await.until(() -> AppManager.getInstance().getAuthentication().canGetPlayVideoUrl());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Video vr = new Video();
        vr.setCid("vr-1");
        vr.setVideoName("vr-1");
        vr.setVideoType("0");
        vr.setGoToWhere(4);
        new VideoNavigator(list, new HttpRequestHelper("list")).openVideoDetail(vr);

        // The wait requires the latest dialog to be a VRTipsDialog and also to be showing.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof VRTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("VR视频文件较大，建议缓存后播放", ((TextView) tips.findViewById(R.id.app_version_intro_tv)).getText().toString());
        // The cancel view declines caching, and the navigator then starts the VR detail page.
        tips.findViewById(R.id.app_version_info_cancel_tv).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(IntentActions.ACTION_LAND_DETIALS_VR_PAGE, page.getAction());
        // startsWith allows for anything appended after the '?'.
        assertTrue(page.getDataString().startsWith("http://cdn.tv.example:8080/vr-1/4k.mp4"));
    }
}
