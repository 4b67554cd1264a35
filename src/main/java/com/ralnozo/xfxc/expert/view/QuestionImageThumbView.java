/*
 * A square thumbnail for one question image that shows a local copy through ThumbnailCache when
 * one matches the service URL, and otherwise downloads the image and shows it once the result is
 * accepted. Everything is set up in the constructor, so the info, cache and listener must be ready
 * before it is built. A tap reports the image's position to ReplyPositionListener, and each
 * accepted download writes its local path back into the shared ImageBaseInfo.
 */
package com.ralnozo.xfxc.expert.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.listener.ReplyPositionListener;
import com.ralnozo.xfxc.expert.model.ImageBaseInfo;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/**
 * 用户选择图片
 */

public class QuestionImageThumbView extends ImageSquareView {

    private ThumbnailCache bitmapCache;
    private ImageBaseInfo questionImageBaseInfo;
    private ReplyPositionListener questionImageInterface;

    /**
     * The bitmap is set only if args[0], the path it was loaded for, still equals the view's tag
     * set just before the load, so a late result for another path is dropped.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView v, Bitmap map, Object... args) {
            if (null == v || null == map) {
                return;
            }
            String path = (String) args[0];
            if (path != null && path.equals(v.getTag())) {// 判断下这个tag值
                v.setImageBitmap(map);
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

        // Both completion callbacks accept a path only when ImageUtils.isMatchingImage matches it
        // to this image's service URL, then record it in the info, tag the view and show it
        // through the cache.
        @Override
        public void downloadHeadPhotoFinished(ImageView v, String path) {
            try {
                if (ImageUtils.isMatchingImage(questionImageBaseInfo.getServiceImgUrl(), path)) {
                    questionImageBaseInfo.setLocalImgUrl(path);
                    v.setTag(path);
                    bitmapCache.displayBmp(v, "", path, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadFileFinished(String path) {
        }

        @Override
        public void downloadVideoFinished(String path, ImageView view) {

        }

        @Override
        public void show(ImageView v, String path) {
            try {
                if (ImageUtils.isMatchingImage(questionImageBaseInfo.getServiceImgUrl(), path)) {
                    questionImageBaseInfo.setLocalImgUrl(path);
                    v.setTag(path);
                    bitmapCache.displayBmp(v, "", path, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    public QuestionImageThumbView(Context context, ImageBaseInfo questionImageBaseInfo, ThumbnailCache bitmapCache, ReplyPositionListener questionImageInterface) {
        super(context);
        this.questionImageBaseInfo = questionImageBaseInfo;
        this.questionImageInterface = questionImageInterface;
        this.bitmapCache = bitmapCache;
        init();
    }

    private void init() {
        // Weight 1 lets several thumbnails share one LinearLayout; FIT_XY stretches the bitmap
        // over the square, and the transparent colour holds the space until an image arrives.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        setLayoutParams(params);
        setScaleType(ScaleType.FIT_XY);
        setImageResource(R.color.touming);
        setPadding(10, 10, 10, 10);
        // A negative position, or no info at all, leaves the thumbnail not clickable; with null
        // info nothing is loaded either.
        if (questionImageBaseInfo != null && questionImageBaseInfo.getPosition() >= 0) {
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        questionImageInterface.clickPosition(questionImageBaseInfo.getPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            setClickable(false);
        }
        if (questionImageBaseInfo != null)
            initImage();
    }

    private void initImage() {
        try {
            // A stored local path is reused only if it matches the service URL; otherwise the
            // placeholder stays and a download starts, unless the service URL is empty too, in
            // which case the thumbnail stays transparent.
            if (!TextUtils.isEmpty(questionImageBaseInfo.getLocalImgUrl()) && ImageUtils.isMatchingImage(questionImageBaseInfo.getServiceImgUrl(), questionImageBaseInfo.getLocalImgUrl())) {
                setTag(questionImageBaseInfo.getLocalImgUrl());
                bitmapCache.displayBmp(this, "", questionImageBaseInfo.getLocalImgUrl(), callback);
            } else {
                setImageResource(R.color.touming);
                if (!TextUtils.isEmpty(questionImageBaseInfo.getServiceImgUrl()))
                    ImageUtils.downloadHeadPhoto(this, questionImageBaseInfo.getServiceImgUrl(), downLoadImageFilePlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
