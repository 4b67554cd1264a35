package com.ralnozo.selectphoto.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves picked pictures as JPEG files before they are uploaded. */
public class SdCardImageUtil {

    /** Writes bitmap to the app's picture folder as name.jpg and returns the file's path. */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = new File(PhotoHelper.context.getExternalCacheDir(), "photo");
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
