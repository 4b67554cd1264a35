/*
 * A removable preview of one picked image: a RelativeLayout with a 100dp image centred in it and a
 * delete badge pinned to the image's top-right corner. Both children are built only when an
 * ImageItem is given; with null the container stays empty. Tapping the badge hands the item's
 * image path to ReplyDeleteListener.
 */
package com.ralnozo.xfxc.expert.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.listener.ReplyDeleteListener;
import com.ralnozo.selectphoto.util.ImageItem;

/**
 * 底部图片回复
 */

public class ReplayBottomImageView extends RelativeLayout {

    private ImageView imageView;
    private ImageItem imageItem;
    private ReplyDeleteListener replayBottomImageInterface;
    private ThumbnailCache bitmapCache;
    private Context context;

    /**
     * The bitmap is applied only if args[0], the path it was loaded for, still equals the image
     * view's tag, set in initImage just before loading.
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

    public ReplayBottomImageView(Context context, ImageItem imageItem, ThumbnailCache bitmapCache, ReplyDeleteListener replayBottomImageInterface) {
        super(context);
        this.imageItem = imageItem;
        this.replayBottomImageInterface = replayBottomImageInterface;
        this.bitmapCache = bitmapCache;
        init(context);
    }

    private void init(Context context) {
        // Weight 1 takes effect when the parent is a LinearLayout, letting several previews share
        // its space.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        setLayoutParams(params);

        if (imageItem != null) {
            imageView = new ImageView(context);
            RelativeLayout.LayoutParams paramsImageView = new RelativeLayout.LayoutParams(CommonUtils.dip2px(context, 100), CommonUtils.dip2px(context, 100));
            paramsImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The fixed id is required because the badge's ALIGN_RIGHT and ALIGN_TOP rules refer
            // to this view by id; without it the badge would not be placed on the image's corner.
            imageView.setId(R.id.replay_bottom_imageview);
            imageView.setLayoutParams(paramsImageView);
            // CENTER draws the bitmap unscaled, so a picture larger than the 100dp box is cropped
            // to its middle.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.color.touming);
            initImage();
            addView(imageView);
            ImageView deleteImageView = new ImageView(context);
            RelativeLayout.LayoutParams paramsDelete = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsDelete.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
            paramsDelete.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
            deleteImageView.setLayoutParams(paramsDelete);
            deleteImageView.setBackgroundResource(R.drawable.personal_photo_delete_image);
            deleteImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // imageItem cannot be null here because the listener is only created inside
                    // the non-null branch; a null listener just makes the tap do nothing.
                    if (replayBottomImageInterface != null)
                        replayBottomImageInterface.delete(imageItem.getImagePath());
                }
            });
            addView(deleteImageView);
        }
    }

    private void initImage() {
        try {
            // An empty path keeps the transparent placeholder instead of asking the cache to load
            // it.
            if (!TextUtils.isEmpty(imageItem.getImagePath())) {
                imageView.setTag(imageItem.getImagePath());
                bitmapCache.displayBmp(imageView, "", imageItem.getImagePath(), callback);
            } else
                imageView.setImageResource(R.color.touming);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
