/*
 * Lazily created singleton that, once init has given it a context, queries the media store's
 * external pictures newest-modified first. It groups the rows into ImageBucket objects by bucket
 * ID and keeps the resulting list for later calls.
 */
package com.ralnozo.selectphoto.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the pictures of the media store, grouped by folder, for the album picker. */
public class AlbumHelper {

    private static AlbumHelper instance;

    private Context context;
    private List<ImageBucket> buckets;

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Must be called before getImagesBucketList, which queries through this context.
     */
    public void init(Context context) {
        this.context = context;
    }

    /** The folders with their pictures; read again from the media store when refresh is set. */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // Returns the same list object, so changes a caller makes to it show in later calls.
        if (buckets != null && !refresh) {
            return buckets;
        }
        // Insertion order keeps the folders in order of first appearance, so the folder holding
        // the newest picture comes first.
        Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the map empty, and an empty list is cached.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    // The indexes follow the order of the columns array: 0 id, 1 path, 2 bucket
                    // id, 3 bucket name, 4 date modified.
                    item.imageId = cursor.getString(0);
                    item.imagePath = cursor.getString(1);
                    item.modifiedTime = cursor.getLong(4);
                    String bucketId = cursor.getString(2);
                    ImageBucket bucket = byId.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        // The folder name is taken from the first row seen for that bucket.
                        bucket.bucketName = cursor.getString(3);
                        byId.put(bucketId, bucket);
                    }
                    bucket.imageList.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        // A refresh builds a new list; callers holding the previous one keep the old contents.
        buckets = new ArrayList<ImageBucket>(byId.values());
        return buckets;
    }
}
