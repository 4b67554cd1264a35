/*
 * Binds one grid cell's cover image, title and intro from a RecommendAlbumItem. If the item
 * already has a local file matching its middle cover URL, that file is shown through the shared
 * ThumbnailCache. Otherwise the image is cleared and a download starts, and its show callback
 * records the file on the item and displays it. The image view's tag holds the path expected now,
 * and the load callback only sets a bitmap whose path still equals that tag, so a recycled cell
 * does not show an older album's picture.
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
import com.ralnozo.xfxc.expert.view.ImageSquareView;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class RecommendGridItemHolder {
    private Context context;
    private ThumbnailCache bitmapCache;
    private ImageSquareView recomment_grid_item_image;
    private TextView recomment_grid_item_name;
    private TextView recomment_grid_item_content;
    /**
     * The item bound right now. setData replaces it, so download callbacks compare against the
     * latest album, not the one that started the download.
     */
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
                // The file is only applied if it matches the cover of the album bound now; a stale
                // download for a recycled cell does nothing here.
                if (ImageUtils.isMatchingImage(recommentAlbum.getAlbum().getCoverUrlMiddle(), filePath)) {
                    // Storing the path lets the next setData for this item take the cache branch
                    // instead of downloading again.
                    recommentAlbum.setLocalImageUrl(filePath);
                    // The tag is set before displayBmp so that the load callback's tag comparison
                    // accepts this path.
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
                    // A null bitmap is not filtered out here; it is still set whenever the path
                    // matches the tag.
                    if (path != null && path.equals(mImageView.getTag())) {
                        mImageView.setImageBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public RecommendGridItemHolder(Context context, View view, ThumbnailCache bitmapCache) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        init(view);
    }

    private void init(View view) {
        recomment_grid_item_image = (ImageSquareView) view.findViewById(R.id.recomment_grid_item_image);
        recomment_grid_item_name = (TextView) view.findViewById(R.id.recomment_grid_item_name);
        recomment_grid_item_content = (TextView) view.findViewById(R.id.recomment_grid_item_content);
    }

    public void setData(RecommendAlbumItem recommentAlbum) {
        try {
            this.recommentAlbum = recommentAlbum;
            if (!TextUtils.isEmpty(recommentAlbum.getAlbum().getCoverUrlMiddle())
                    && ImageUtils.isMatchingImage(recommentAlbum.getAlbum().getCoverUrlMiddle(), recommentAlbum.getLocalImageUrl())) {
                recomment_grid_item_image.setTag(recommentAlbum.getLocalImageUrl());
                bitmapCache.displayBmp(recomment_grid_item_image, "", recommentAlbum.getLocalImageUrl(),
                        callback);
            } else {
                // Clearing the tag makes any pending cache load for the previous album fail the
                // path check.
                recomment_grid_item_image.setTag(null);
                recomment_grid_item_image.setImageResource(R.color.touming);
                if (!TextUtils.isEmpty(recommentAlbum.getAlbum().getCoverUrlMiddle())) {
                    ImageUtils.downloadAsyncTask(recomment_grid_item_image, recommentAlbum.getAlbum().getCoverUrlMiddle(), downLoadFile);
                }
            }
            recomment_grid_item_name.setText(recommentAlbum.getAlbum().getAlbumTitle());
            recomment_grid_item_content.setText(recommentAlbum.getAlbum().getAlbumIntro());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
