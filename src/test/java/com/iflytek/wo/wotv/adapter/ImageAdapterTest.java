package com.iflytek.wo.wotv.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.iflytek.wo.wotv.R;
import com.taobao.weex.WXSDKEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Test
    public void drawableUrlSetsThatDrawableAsBackground() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // the image loader that the app's Application gave the engine
        WXSDKEngine.getConfig().getImgAdapter().setImage("drawable://wotv_mic", view, null, null);
        assertEquals(R.drawable.wotv_mic, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    @Test
    public void otherUrlIsLoadedIntoTheView() throws Exception {
        File file = File.createTempFile("image", ".png");
        // A 4x4 bitmap compressed to PNG at quality 100 gives the loader a valid image file.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        WXSDKEngine.getConfig().getImgAdapter().setImage("file://" + file.getAbsolutePath(), view, null, null);
        // the loader decodes on its own threads and hands the image back on the main thread
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            // Each round moves the paused clock 100 ms and runs due main tasks, then sleeps 50 ms
            // for the loader threads; at most 100 rounds, about 5 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(view.getDrawable());
    }
}
