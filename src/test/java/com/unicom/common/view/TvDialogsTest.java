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

    @Test
    public void anUpdateDownloadsThePackageUnderANotificationThenOffersItsInstall() throws Exception {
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
        assertEquals("新增投屏;\n修复播放卡顿", ((TextView) dialog.findViewById(R.id.update_tips)).getText().toString());

        dialog.findViewById(R.id.update).performClick();
        assertTrue(chosen[0]);
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        Intent[] install = new Intent[1];
        Await.until(() -> (install[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("package /download/app-99.apk", new String(java.nio.file.Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aVrVideoOffersCachingAndPlaysOnlineWhenDeclined() throws Exception {
        StubServer.start();
        TvAuthBackend.addMedia("vr-1", "http://cdn.tv.example:8080/vr-1/4k.mp4?");
        SignInTest.login("13700000009");
        Await.until(() -> AppManager.getInstance().getAuthentication().canGetPlayVideoUrl());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Video vr = new Video();
        vr.setCid("vr-1");
        vr.setVideoName("vr-1");
        vr.setVideoType("0");
        vr.setGoToWhere(4);
        new VideoNavigator(list, new HttpRequestHelper("list")).openVideoDetail(vr);

        Await.until(() -> ShadowDialog.getLatestDialog() instanceof VRTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("VR视频文件较大，建议缓存后播放", ((TextView) tips.findViewById(R.id.app_version_intro_tv)).getText().toString());
        tips.findViewById(R.id.app_version_info_cancel_tv).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(IntentActions.ACTION_LAND_DETIALS_VR_PAGE, page.getAction());
        assertTrue(page.getDataString().startsWith("http://cdn.tv.example:8080/vr-1/4k.mp4"));
    }
}
