/*
 * Builds a full-screen page for one question image from an inflated layout holding a zoomable
 * PhotoView, and loads the picture either from a local copy through ThumbnailCache or by
 * downloading it from the service URL. The caller constructs it, adds the public view field to its
 * container, then calls init() to attach listeners and start loading; recycle() releases the
 * cached bitmap. The ImageBaseInfo is shared state: a finished download writes its local path into
 * it, and both recycle and the long-press save read that path back.
 */
package com.ralnozo.xfxc.expert.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.photo.LongClickSaveDialog;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.model.ImageBaseInfo;
import com.ralnozo.xfxc.selectphoto.zoom.PhotoView;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/**
 * 大图显示 - 图片
 */

public class QuestionGalleryImageView {

    public View view;
    private PhotoView photoView;
    private ThumbnailCache bitmapCache;
    private ImageBaseInfo questionImageBaseInfo;
    private Context context;

    /**
     * Applies a loaded bitmap only when args[0], the path it was loaded for, equals the view's
     * current tag, which is set just before each load, so a late result for another path is
     * dropped; the catch also covers a missing or non-String first argument.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView v, Bitmap map, Object... args) {
            if (null == v || null == map) {
                return;
            }
            try {
                String path = (String) args[0];
                if (path != null && path.equals(v.getTag())) {// 判断下这个tag值
                    v.setImageBitmap(map);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * 下载文件回调方法
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void play(String path) {

        }

        @Override
        public void downloadHeadPhotoFinished(ImageView v, String path) {

        }

        @Override
        public void downloadFileFinished(String path) {
        }

        @Override
        public void downloadVideoFinished(String path, ImageView view) {

        }

        // Only this callback does any work: the downloaded file's path is stored in the shared
        // info so recycle and save can find it, then tagged and shown through the cache like a
        // local copy.
        @Override
        public void show(ImageView v, String path) {
            try {
                questionImageBaseInfo.setLocalImgUrl(path);
                v.setTag(path);
                bitmapCache.displayBmp(v, "", path, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    public QuestionGalleryImageView(Context context, ImageBaseInfo questionImageBaseInfo, ThumbnailCache bitmapCache) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        this.questionImageBaseInfo = questionImageBaseInfo;
        // Inflated with no parent, so the caller must attach view itself; init() is not called
        // here.
        view = LayoutInflater.from(context).inflate(R.layout.question_gallery_image_view, null);
        photoView = (PhotoView) view.findViewById(R.id.gallery_photoview);
    }

    /**
     * 回收图片
     */

    public void recycle() {
        try {
            // Nothing is freed until a local path exists, for example while the download is still
            // running.
            if (!TextUtils.isEmpty(questionImageBaseInfo.getLocalImgUrl())) {
                String path = questionImageBaseInfo.getLocalImgUrl();
                bitmapCache.recycleImage(path);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void init() {
        photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // A tap closes the page; if the context is not a BaseActivity the cast fails,
                    // the exception is caught and the tap does nothing.
                    BaseActivity activity = (BaseActivity) context;
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initImageView();
        photoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                try {
                    // Saving is offered only once a local file exists; before that a long press
                    // shows no dialog.
                    if (!TextUtils.isEmpty(questionImageBaseInfo.getLocalImgUrl())) {
                        LongClickSaveDialog dialog = new LongClickSaveDialog(context, new LongClickSaveDialog.LongClickInterface() {

                            @Override
                            public void clickSave() {
                                try {
                                    // The copy is named from the current time in milliseconds plus
                                    // .jpg; an empty returned path counts as failure, and a
                                    // success is passed to the media scanner so gallery apps can
                                    // list the new file.
                                    String path = FileUtils.saveCopyFile(questionImageBaseInfo.getLocalImgUrl(), System.currentTimeMillis() + ".jpg");
                                    if (!TextUtils.isEmpty(path)) {
                                        Toast.makeText(context, "文件已保存至" + path, Toast.LENGTH_LONG).show();
                                        MediaScannerConnection.scanFile(context, new String[]{
                                                path
                                        }, null, null);
                                    } else {
                                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void initImageView() {
        // The local copy is reused only when it is set and ImageUtils.isMatchingImage accepts it
        // for the service URL; otherwise a black placeholder is shown while the image is
        // downloaded asynchronously.
        if (!TextUtils.isEmpty(questionImageBaseInfo.getLocalImgUrl()) && ImageUtils.isMatchingImage(questionImageBaseInfo.getServiceImgUrl(), questionImageBaseInfo.getLocalImgUrl())) {
            photoView.setTag(questionImageBaseInfo.getLocalImgUrl());
            bitmapCache.displayBmp(photoView, "", questionImageBaseInfo.getLocalImgUrl(), callback);
        } else {
            photoView.setImageResource(R.color.black);
            ImageUtils.downloadAsyncTask(photoView, questionImageBaseInfo.getServiceImgUrl(), downLoadImageFilePlay);
        }
    }
}
