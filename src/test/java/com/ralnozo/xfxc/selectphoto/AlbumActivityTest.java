package com.ralnozo.xfxc.selectphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.selectphoto.util.SelectConfig;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.xfxc.selectphoto.activity.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** The device's media store, holding three photos in two folders. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and sort order, and writes a fresh 40×30 PNG into the cache
         * directory for each row. The cursor uses the caller's projection, so that projection must
         * have exactly five columns or addRow throws. Each row gives its ID, file path, folder
         * name twice and a long value.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File dir = getContext().getCacheDir();
            // The test expects photo1, whose last value 300 is the largest, at grid position 1,
            // right after the camera cell.
            Object[][] rows = {{"1", "Camera", 300L}, {"2", "Camera", 200L}, {"3", "Download", 100L}};
            for (Object[] row : rows) {
                File file = new File(dir, "photo" + row[0] + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    // query cannot throw checked exceptions, so write failures are rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                cursor.addRow(new Object[]{row[0], file.getPath(), row[1], row[1], row[2]});
            }
            return cursor;
        }

        /**
         * The provider is read-only here: type, insert, delete and update return null or 0.
         */
        @Override
        public String getType(Uri uri) {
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
    }

    @Before
    public void setUp() {
        // Registering under the MediaStore authority routes the activity's media queries to
        // Photos.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Photos.class));
        // The selection is static, so it is emptied before each test.
        BitmapUtils.clearImageItem();
    }

    /**
     * Builds a fresh cell for the position and clicks its choose button. The click is expected to
     * update the shared selection.
     */
    private static void choose(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        cell.findViewById(R.id.choosedbt).performClick();
    }

    /** A question asks for at most two pictures: the album lists all photos, refuses a third, previews and returns them. */
    @Test
    public void picksUpToTheLimitPreviewsAndReturnsTheSelection() {
        // Static setting read by the album. Here it allows 2 choices.
        SelectConfig.num = 2;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.myGrid);
        ListAdapter adapter = grid.getAdapter();
        assertEquals("the camera cell and three photos, newest first", 4, adapter.getCount());
        assertTrue(((com.ralnozo.selectphoto.util.ImageItem) adapter.getItem(1)).imagePath.endsWith("photo1.png"));
        // With nothing chosen yet, the OK button must not be clickable.
        assertFalse(album.findViewById(R.id.ok_button).isClickable());

        choose(grid, 1);
        choose(grid, 3);
        // A third choice goes over the limit of 2, so the selection stays at 2 and the limit toast
        // appears.
        choose(grid, 2);
        assertEquals(2, BitmapUtils.tempSelectBitmap.size());
        assertEquals(album.getString(R.string.only_choose_num), ShadowToast.getTextOfLatestToast());
        assertTrue(album.findViewById(R.id.ok_button).isClickable());

        album.findViewById(R.id.preview).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), preview.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, preview).setup().get();
        // The preview's choose button removes the photo it shows.
        gallery.findViewById(R.id.gallery_choose).performClick();
        assertEquals("the preview's delete takes the shown photo out", 1, BitmapUtils.tempSelectBitmap.size());

        album.findViewById(R.id.ok_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // false marks a selection from the album, as opposed to a camera shot.
        assertFalse(shadowOf(album).getResultIntent().getBooleanExtra("isTakePhoto", true));
        // Positions 1 and 3 were chosen (photo1 and photo3). After the preview removal, only
        // photo3 remains.
        assertTrue(BitmapUtils.tempSelectBitmap.get(0).imagePath.endsWith("photo3.png"));
    }

    /** The camera cell takes a photo, which is shown, then returned as a new capture. */
    @Test
    public void cameraShotIsReturned() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.myGrid);
        // Position 0 is the camera cell, and its toggle button starts the capture for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.toggle_button).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture's output path is kept so the later URL checks can compare against it.
        String path = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The result carries no data, so the album must rely on the output path it chose itself.
        shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // After the capture returns, the album is expected to start the confirm screen with that
        // path as "url".
        org.robolectric.shadows.ShadowActivity.IntentForResult show = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(path, show.intent.getStringExtra("url"));
        com.ralnozo.xfxc.selectphoto.activity.GalleryTakePhotoActivity shot = Robolectric.buildActivity(
                com.ralnozo.xfxc.selectphoto.activity.GalleryTakePhotoActivity.class, show.intent).setup().get();
        shot.findViewById(R.id.take_photo_ok).performClick();
        // Routes the confirm screen's result back. The album then finishes with RESULT_OK, the
        // take-photo flag set and the same URL.
        shadowOf(album).receiveResult(show.intent, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertTrue(shadowOf(album).getResultIntent().getBooleanExtra("isTakePhoto", false));
        assertEquals(path, shadowOf(album).getResultIntent().getStringExtra("url"));
    }

    /** A closed picker leaves no receiver behind. */
    @Test
    public void closedPickerUnregistersItsReceiver() {
        // Builds the album, then destroys it at once.
        Robolectric.buildActivity(AlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup().destroy();
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // No receiver for the album's broadcast action may still be registered after destroy.
            assertFalse(wrapper.getIntentFilter().hasAction("data.broadcast.action"));
        }
    }

    /** On Android 14 the picker opens, its receiver registered as the system requires. */
    @Test
    public void pickerOpensWhereReceiversMustBeMarked() {
        // This Robolectric property makes a receiver registration without an export flag fail. It
        // is cleared in finally so later tests in the same JVM are unaffected.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)).setup().get();
            assertFalse(album.isFinishing());
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    /** Scrolling a large album lets thumbnails scrolled past go, instead of keeping every one. */
    @Test
    public void thumbnailsScrolledPastAreLetGo() throws Exception {
        // Builds the adapter on a plain activity over 250 generated 720×479 PNGs, with an empty
        // selection list.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.ArrayList<com.ralnozo.selectphoto.util.ImageItem> photos = new java.util.ArrayList<>();
        for (int i = 0; i < 250; i++) {
            File file = new File(screen.getCacheDir(), "album" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(720, 479, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            com.ralnozo.selectphoto.util.ImageItem photo = new com.ralnozo.selectphoto.util.ImageItem();
            photo.imagePath = file.getPath();
            photos.add(photo);
        }
        com.ralnozo.xfxc.selectphoto.adapter.GridImageAdapter adapter =
                new com.ralnozo.xfxc.selectphoto.adapter.GridImageAdapter(screen, photos, new java.util.ArrayList<>());
        GridView grid = new GridView(screen);
        // A weak reference to the first cell's bitmap lets the test see whether anything still
        // holds it.
        View cell = adapter.getView(0, null, grid);
        java.lang.ref.WeakReference<Bitmap> first = new java.lang.ref.WeakReference<>(((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) cell.findViewById(R.id.image_view)).getDrawable()).getBitmap());
        // Rebinding the same cell for each later position mimics a grid that recycles one view
        // while scrolling.
        for (int i = 1; i < photos.size(); i++) {
            adapter.getView(i, cell, grid);
        }
        // Up to 10 rounds of collection, 50 ms apart. The bitmap can only be collected if the
        // adapter kept no strong reference to it.
        for (int i = 0; i < 10 && first.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertTrue(first.get() == null);
    }
}
