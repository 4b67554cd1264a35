package com.ralnozo.selectphoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The album picker's shared selection (the screens that open the picker read and seed it) and
 * the decoding of a picked picture at a size fit for the screen.
 */
public class BitmapUtils {

    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
    /** How many of the selection a screen has drawn so far. */
    public static int max = 0;

    public static void clearImageItem() {
        tempSelectBitmap.clear();
        max = 0;
    }

    /** Decodes the file halving its size until it is no wider or higher than the screen width. */
    public static Bitmap revitionOriginalImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > PhotoHelper.screenWidth) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("can't decode " + path);
        }
        return bitmap;
    }
}
