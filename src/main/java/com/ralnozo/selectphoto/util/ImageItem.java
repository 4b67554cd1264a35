package com.ralnozo.selectphoto.util;

import android.graphics.Bitmap;

import java.io.IOException;

/** One picture of the media store (or a path the caller set), as the picker lists and selects it. */
public class ImageItem {

    public String imageId;
    public String imagePath;
    /** Last change, in seconds as the media store keeps it. */
    public long modifiedTime;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        bitmap = null;
    }

    /** The picture scaled to the screen width, decoded once and kept. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            try {
                bitmap = BitmapUtils.revitionOriginalImageSize(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /** Two items of the same file are the same pick, whichever screen made them. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem) || imagePath == null) {
            return false;
        }
        return imagePath.equals(((ImageItem) o).imagePath);
    }

    @Override
    public int hashCode() {
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}
