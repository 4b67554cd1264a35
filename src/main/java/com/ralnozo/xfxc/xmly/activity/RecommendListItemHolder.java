/*
 * Binds one list row: small cover image, title, intro, formatted play count, track count, and an
 * end image driven by the album's finished flag. A local file matching the small cover URL is
 * shown through the shared ThumbnailCache. Otherwise the image is blanked and ImageUtils downloads
 * it, calling show when done. The view tag carries the expected path, and both show and the load
 * callback check current state, so a reused row keeps only its own album's image.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class RecommendListItemHolder {
    private Context context;
    private ThumbnailCache bitmapCache;
    private ImageView recomment_list_item_image, recomment_list_item_end_image;
    private TextView recomment_list_item_name, recomment_list_item_content, recomment_list_item_play_count, recomment_list_item_track_count;
    private RecommendAlbumItem recommentAlbum;
    public MediaCallback downLoadFile = new MediaCallback() {
        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String fileUrl) {
        }

        @Override
        public void downloadFileFinished(String fileUrl) {
        }

        @Override
        public void downloadVideoFinished(String fileUrl, ImageView imageView) {
        }

        @Override
        public void play(String filePath) {
        }

        @Override
        public void show(ImageView imgID, String filePath) {
            try {
                // The small cover URL is compared because that is the URL setData downloads. A
                // file for a different album bound to this row earlier fails here and is dropped.
                if (ImageUtils.isMatchingImage(recommentAlbum.getAlbum().getCoverUrlSmall(), filePath)) {
                    // Caching the path on the item means that scrolling back to it reuses the file
                    // through the cache branch of setData.
                    recommentAlbum.setLocalImageUrl(filePath);
                    imgID.setTag(filePath);
                    bitmapCache.displayBmp(imgID, "", filePath,
                            callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView mImageView, Bitmap bitmap,
                              Object... params) {
            try {
                if (mImageView != null) {
                    String path = (String) params[0];
                    // A path that no longer equals the tag belongs to an earlier bind of this row
                    // and is discarded.
                    if (path != null && path.equals(mImageView.getTag())) {
                        mImageView.setImageBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public RecommendListItemHolder(Context context, View view, ThumbnailCache bitmapCache) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        init(view);
    }

    private void init(View view) {
        recomment_list_item_image = (ImageView) view.findViewById(R.id.recomment_list_item_image);
        recomment_list_item_end_image = (ImageView) view.findViewById(R.id.recomment_list_item_end_image);
        recomment_list_item_name = (TextView) view.findViewById(R.id.recomment_list_item_name);
        recomment_list_item_content = (TextView) view.findViewById(R.id.recomment_list_item_content);
        recomment_list_item_play_count = (TextView) view.findViewById(R.id.recomment_list_item_play_count);
        recomment_list_item_track_count = (TextView) view.findViewById(R.id.recomment_list_item_track_count);
    }

    public void setData(RecommendAlbumItem recommentAlbum) {
        try {
            this.recommentAlbum = recommentAlbum;
            if (!TextUtils.isEmpty(recommentAlbum.getAlbum().getCoverUrlSmall())
                    && ImageUtils.isMatchingImage(recommentAlbum.getAlbum().getCoverUrlSmall(), recommentAlbum.getLocalImageUrl())) {
                recomment_list_item_image.setTag(recommentAlbum.getLocalImageUrl());
                bitmapCache.displayBmp(recomment_list_item_image, "", recommentAlbum.getLocalImageUrl(),
                        callback);
            } else {
                recomment_list_item_image.setTag(null);
                // A color resource stays as the placeholder until the download finishes.
                recomment_list_item_image.setImageResource(R.color.touming);
                if (!TextUtils.isEmpty(recommentAlbum.getAlbum().getCoverUrlSmall())) {
                    ImageUtils.downloadAsyncTask(recomment_list_item_image, recommentAlbum.getAlbum().getCoverUrlSmall(), downLoadFile);
                }
            }
            recomment_list_item_name.setText(recommentAlbum.getAlbum().getAlbumTitle());
            recomment_list_item_content.setText(recommentAlbum.getAlbum().getAlbumIntro());
            // The play count text comes from the item, which scales large counts by a unit suffix.
            // The track count is the raw number with 集 appended.
            recomment_list_item_play_count.setText(recommentAlbum.getPlayCountString());
            recomment_list_item_track_count.setText(recommentAlbum.getAlbum().getIncludeTrackCount() + "集");
            // Only the value 2 shows the end image and every other value hides it, which also
            // resets a recycled row.
            if (recommentAlbum.getAlbum().getIsFinished() == 2) {
                recomment_list_item_end_image.setVisibility(View.VISIBLE);
            } else {
                recomment_list_item_end_image.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
