/*
 * Checks the app updater against the stub update endpoint: a newer version is offered and
 * downloaded, the download lands in a private cache folder and opens through a content URI, and an
 * unchanged version brings no offer. check() counts version requests before it starts, waits for
 * the count to rise, then pauses so the reply can reach the dialog code.
 */
package com.ralnozo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralnozo.xfxc.dialog.UpdateProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Resets the backend's version, so each test starts from the same answer.
        AccountBackend.reset();
    }

    /** FileProvider keeps the folders it resolved first, but each test has its own app folders. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, cleared by reflection before and after each test.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private AppUpdater check() throws Exception {
        // Counting before the call keeps requests made by earlier tests from satisfying the wait.
        int before = server.received("update.app.example", "/Home/GetAppVersion").size();
        AppUpdater updater = new AppUpdater(Robolectric.buildActivity(Activity.class).setup().get());
        updater.Get_System_Update();
        Await.until(() -> server.received("update.app.example", "/Home/GetAppVersion").size() > before);
        // A request that has arrived is not yet a reply that has been handled; 200 ms gives the
        // reply time.
        Thread.sleep(200);
        return updater;
    }

    @Test
    public void offersAndDownloadsANewerVersion() throws Exception {
        // Raising the backend's version code to 2 makes the check offer an update titled with the
        // version name.
        AccountBackend.versionCode = 2;
        AccountBackend.versionName = "2.0";
        check();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本：2.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateProgressDialog);
        // Exactly one download request and a hidden progress dialog mark the download as finished.
        Await.until(() -> server.received("update.app.example", "/download/app-2.apk").size() == 1
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void keepsTheDownloadedPackagePrivateAndOffersItToTheInstaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdater updater = new AppUpdater(activity);
        File file = updater.downLoadFile("http://update.app.example/download/app-2.apk");
        // The package sits in an update folder under the cache dir, not in shared storage.
        assertEquals(new File(activity.getCacheDir(), "update"), file.getParentFile());
        updater.openFile(file, activity);
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent carries a content URI; reading it through the resolver returns what
        // the stub served for that path.
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertEquals("package /download/app-2.apk", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void doesNotOfferTheSameVersion() throws Exception {
        check();
        // With the backend version as reset, no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
