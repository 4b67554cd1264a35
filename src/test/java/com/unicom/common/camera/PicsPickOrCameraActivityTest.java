/*
 * Runs the avatar picker activity under Robolectric, with a fake media-store provider and real PNG
 * files in the app's external DCIM folder. The tests cover several paths: picking and previewing a
 * picture and returning it as the avatar; taking a photo that goes through the system crop action,
 * both with and without a cropped bitmap coming back; leaving while the media scan blocks;
 * skipping listed files that no longer exist; and opening the folder chooser without storage. Each
 * test starts the SDK and sets the external storage state. Where the result depends on the
 * selection, the test clears AppManager's selected-image list and creates IMG_PATH. It then waits
 * for the grid to get its adapter before reading it.
 */
package com.unicom.common.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.utils.AppConstants;
import com.unicom.wotvvertical.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

/** The avatar picker as the profile editor opens it: the phone's pictures, pick one, preview it, take it. */
@RunWith(RobolectricTestRunner.class)
public class PicsPickOrCameraActivityTest {

    /** The phone's media store, listing the given pictures. */
    private static void mediaStore(final File... pictures) {
        // With an empty scanning hook, the query answers at once.
        mediaStore(() -> { }, pictures);
    }

    /** The phone's media store, listing the given pictures once scanning has run. */
    private static void mediaStore(final Runnable scanning, final File... pictures) {
        // Registering a provider under MediaStore.AUTHORITY sends the picker's media-store queries
        // through the content resolver to this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The hook runs first, on the thread that queries. A test can use it to block the
                // scan or to learn which thread runs it.
                scanning.run();
                // Whatever the uri, projection or selection, the answer is one DATA column holding
                // each given file's path, in the order given.
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (File picture : pictures) {
                    rows.addRow(new Object[]{picture.getPath()});
                }
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                // Only query serves data; the other operations return null or 0.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    private static File picture(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40x40 PNG so the file exists and has content. The file name's
            // extension does not have to match the format, as b.jpg shows.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPictureIsPickedPreviewedAndTakenAsTheAvatar() throws Exception {
        SdkInitializer.getInstance().startSDK();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The pictures are written under the app's external files directory, and their paths are
        // what the fake media store lists.
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        mediaStore(picture(camera, "a.png"), picture(camera, "b.jpg"));
        // The selected-image list lives in the AppManager singleton, so it is emptied here to keep
        // a pick from another test out of the count.
        AppManager.getInstance().getSelectedImage().clear();

        ActivityController<PicsPickOrCameraActivity> controller = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup();
        PicsPickOrCameraActivity picker = controller.get();
        GridView grid = (GridView) picker.findViewById(R.id.show_pics_gridview);
        Await.until(() -> grid.getAdapter() != null);
        // The count label reflects the two listed pictures.
        assertEquals("有2张", ((TextView) picker.findViewById(R.id.pic_total_count)).getText().toString());
        // the first cell takes a photo, the pictures follow
        assertEquals(3, grid.getAdapter().getCount());

        // Position 0 is the photo cell, so position 1 is the first picture. Clicking its image
        // selects it.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.folder_first_pic_item_image).performClick();
        String chosen = AppManager.getInstance().getSelectedImage().get(0);
        // The test does not assert which of the two pictures comes first, only that the chosen one
        // lies in the DCIM folder.
        assertTrue(chosen.startsWith(camera.getPath() + "/"));
        // The finish button shows selected over allowed: one of one.
        assertEquals("完成(1/1)", ((TextView) picker.findViewById(R.id.pick_finish_btn)).getText().toString());

        picker.findViewById(R.id.pics_preview_bt).performClick();
        // Robolectric only records the started activity. The recorded intent is then used to build
        // the preview screen.
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(PicsPreviewByViewpagerActivity.class.getName(), preview.getComponent().getClassName());
        PicsPreviewByViewpagerActivity shown = Robolectric.buildActivity(PicsPreviewByViewpagerActivity.class, preview).setup().get();
        // The preview pager holds the single selected picture.
        assertEquals(1, ((android.support.v4.view.ViewPager) shown.findViewById(R.id.preview_pics_viewpager)).getAdapter().getCount());

        // the picture folder is made at the module's start; this run's storage is new
        new File(AppConstants.IMG_PATH).mkdirs();
        // Finishing sets RESULT_OK with the path in the imgPath extra. That file must have content
        // and must equal what the selection list holds afterwards.
        picker.findViewById(R.id.pick_finish_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String avatar = shadowOf(picker).getResultIntent().getStringExtra("imgPath");
        assertTrue(new File(avatar).length() > 0);
        assertEquals(avatar, AppManager.getInstance().getSelectedImage().get(0));
    }

    @Test
    public void aCropThatReturnsNoPictureEndsThePickerWithoutACrash() throws Exception {
        SdkInitializer.getInstance().startSDK();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        mediaStore(picture(camera, "a.png"));
        AppManager.getInstance().getSelectedImage().clear();
        new File(AppConstants.IMG_PATH).mkdirs();

        PicsPickOrCameraActivity picker = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.show_pics_gridview);
        Await.until(() -> grid.getAdapter() != null);
        // the first cell takes a photo; the camera writes a large one, which goes to the crop screen
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tack_pic_layout).performClick();
        // Robolectric records the camera intent instead of opening a camera. Its EXTRA_OUTPUT
        // uri's last path segment gives the file name under IMG_PATH.
        ShadowActivity.IntentForResult photo = shadowOf(picker).getNextStartedActivityForResult();
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(AppConstants.IMG_PATH, output.getLastPathSegment()))) {
            // Writes 200 * 1024 = 204800 zero bytes under the name the output uri gives.
            out.write(new byte[200 * 1024]);
        }
        // Delivering the camera's result to the picker leads it to start the next activity for a
        // result.
        shadowOf(picker).receiveResult(photo.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // The system crop action is what the picker starts next.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

        // the crop screen answers without the cropped picture
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Even without a cropped picture, the picker ends with RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void leavingThePickerWhileItStillScansDoesNotCrash() throws Exception {
        SdkInitializer.getInstance().startSDK();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        // a large media store: the scan is still running when the user leaves
        final CountDownLatch left = new CountDownLatch(1);
        final Thread[] scan = new Thread[1];
        final Throwable[] crash = new Throwable[1];
        mediaStore(() -> {
            scan[0] = Thread.currentThread();
            // An exception escaping the scan thread would not fail the test by itself, so it is
            // captured for the final assertion.
            scan[0].setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
            try {
                left.await();
            } catch (InterruptedException e) {
                // An interruption becomes an exception on the scan thread, which the handler above
                // records.
                throw new IllegalStateException(e);
            }
        }, picture(camera, "a.png"), picture(camera, "b.jpg"));

        ActivityController<PicsPickOrCameraActivity> controller = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup();
        // Seeing the hook run proves the scan is inside the query before the activity is torn
        // down.
        Await.until(() -> scan[0] != null);
        // Pause, stop and destroy run in that order, as when the user leaves the screen.
        controller.pause().stop().destroy();
        left.countDown();
        // The join is bounded at 10 000 ms so the test cannot hang on a stuck scan.
        scan[0].join(10000);
        // Running the main looper executes whatever the scan posted back, so a failure there also
        // surfaces before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(crash[0]);
    }

    @Test
    public void aPictureOfAFolderSinceRemovedIsLeftOutOfTheScan() throws Exception {
        SdkInitializer.getInstance().startSDK();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        // the media store still lists a picture of a folder the user has deleted
        mediaStore(new File(camera.getParentFile(), "Removed/old.jpg"), picture(camera, "a.png"));

        PicsPickOrCameraActivity picker = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.show_pics_gridview);
        Await.until(() -> grid.getAdapter() != null);
        // Only a.png counts: the listed path under Removed has no file behind it, so the label
        // shows one picture.
        assertEquals("有1张", ((TextView) picker.findViewById(R.id.pic_total_count)).getText().toString());
    }

    @Test
    public void theFirstFolderShowsOnlyItsPictures() throws Exception {
        SdkInitializer.getInstance().startSDK();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        // A hidden subfolder and a text file sit beside the pictures in the same folder; neither
        // may add a cell to the grid.
        new File(camera, ".thumbnails").mkdirs();
        new File(camera, "notes.txt").createNewFile();
        mediaStore(picture(camera, "a.png"), picture(camera, "b.jpg"));

        PicsPickOrCameraActivity picker = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.show_pics_gridview);
        Await.until(() -> grid.getAdapter() != null);
        // the photo cell, then the two pictures
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void theFolderChooserWithoutStorageDoesNotCrash() throws Exception {
        SdkInitializer.getInstance().startSDK();
        // With storage unmounted there is no folder list to offer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        PicsPickOrCameraActivity picker = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup().get();
        // The folder chooser is opened even though nothing was scanned.
        picker.findViewById(R.id.id_choose_dir).performClick();
        // no folder list to show, so the screen is not dimmed for one
        assertEquals(1.0f, picker.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aCroppedPhotoIsReturnedAsTheAvatar() throws Exception {
        SdkInitializer.getInstance().startSDK();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        mediaStore(picture(camera, "a.png"));
        AppManager.getInstance().getSelectedImage().clear();
        new File(AppConstants.IMG_PATH).mkdirs();

        PicsPickOrCameraActivity picker = Robolectric.buildActivity(PicsPickOrCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicsPickOrCameraActivity.class)).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.show_pics_gridview);
        Await.until(() -> grid.getAdapter() != null);
        // Position 0 is the photo cell; clicking its layout starts the camera for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tack_pic_layout).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(picker).getNextStartedActivityForResult();
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(AppConstants.IMG_PATH, output.getLastPathSegment()))) {
            out.write(new byte[200 * 1024]);
        }
        shadowOf(picker).receiveResult(photo.intent, Activity.RESULT_OK, null);
        // The 204800-byte photo leads the picker to start the crop for a result, as in the
        // no-picture case.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();

        // the crop screen answers with the cropped picture
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
        String avatar = shadowOf(picker).getResultIntent().getStringExtra("imgPath");
        // The returned avatar path is the camera output's file name under IMG_PATH, the same file
        // the photo was written to.
        assertEquals(new File(AppConstants.IMG_PATH, output.getLastPathSegment()).getPath(), avatar);
    }
}
